package com.zallelix.yodayo.storages.userManager

import com.zallelix.yodayo.rest.api.user.model.YoUserProfileSummary
import com.zallelix.yodayo.rest.api.user.model.YoUserStats

/**
 * A user's profile summary together with its stats.
 */
data class UIUserProfileSummaryData(
    val profileSummaryData: YoUserProfileSummary,
    val profileStats: YoUserStats
)
