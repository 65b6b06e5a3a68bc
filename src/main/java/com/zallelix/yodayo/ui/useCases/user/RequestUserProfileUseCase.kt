package com.zallelix.yodayo.ui.useCases.user

import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.rest.api.user.model.uuid
import com.zallelix.yodayo.storages.userManager.UIUserProfileSummaryData
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIResultWrapper

/**
 * A user's profile summary with their social stats. A null uuid means the signed-in user. With
 * update, the result is stored as the signed-in user's own profile.
 */
class RequestUserProfileUseCase(
    private val repository: YoUserRepository = YoUserRepository()
) {

    suspend fun getUserProfile(uuid: String?, update: Boolean = false): UIResultWrapper<UIUserProfileSummaryData> {
        val userUUID = uuid ?: UserLocalManager.uuid
        val summary = when (val result = if (userUUID == null) repository.getMyUserProfile() else repository.getUserProfile(userUUID)) {
            is UIResultWrapper.Success -> result.value
            is UIResultWrapper.Error -> return result
        }
        val stats = when (val result = repository.getUserStats(userUUID ?: summary.uuid ?: "")) {
            is UIResultWrapper.Success -> result.value
            is UIResultWrapper.Error -> return result
        }
        if (update) {
            UserLocalManager.updateUserProfile(summary)
            UserLocalManager.updateUserStats(stats)
        }
        return UIResultWrapper.Success(UIUserProfileSummaryData(summary, stats))
    }
}
