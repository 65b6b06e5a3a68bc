package com.zallelix.yodayo.ui.screens.feed

import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.useCases.reports.RequestReportsReasonsUseCase
import com.zallelix.yodayo.ui.useCases.user.RequestUserProfileUseCase

/**
 * What the feed's post menu needs besides the posts: the report reasons (the full reason list and
 * the check of the quick-report ids). Loaded once; a failed load is tried again on the next
 * category selection.
 */
suspend fun PostsFeedViewModel.loadCategoryExtras() {
    if (!ReportsLocalManager.hasDataForSubject(ReportReasonSubject.other)) {
        RequestReportsReasonsUseCase().get()
    }
}

/**
 * The signed-in user's profile, which tells the user's own posts and comments from the others'.
 * Loaded once for the feed that is shown first.
 */
suspend fun loadCategoryExtrasFor(viewModel: PostsFeedViewModel) {
    if (UserLocalManager.needToRequestData()) {
        RequestUserProfileUseCase().getUserProfile(null, update = true)
    }
}
