package com.zallelix.yodayo.ui.screens.userProfile

import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData

/**
 * A null field leaves the matching views as they are.
 */
class UserProfileScreenState(
    val progressVisibility: Int? = null,
    val userData: UIUserProfileSummaryData? = null
)
