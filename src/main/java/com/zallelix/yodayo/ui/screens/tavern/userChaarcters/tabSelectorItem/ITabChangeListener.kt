/*
 * Receives the publish-status tab the user picks in the tab row.
 */
package com.zallelix.yodayo.ui.screens.tavern.userChaarcters.tabSelectorItem

import com.zallelix.yodayo.ui.screens.tavern.userChaarcters.UserCharactersPublishStatus

interface ITabChangeListener {
    fun onCharacterTabSelected(tab: UserCharactersPublishStatus)
}
