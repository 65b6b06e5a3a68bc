package com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem

import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

/**
 * The row of publish-status tabs, with the tab to show selected.
 */
class CharacterTabSelector(val selectedTab: UserCharactersPublishStatus)
