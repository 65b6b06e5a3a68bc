package com.zallelix.yodayo.ui.model.posts

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.rest.api.posts.model.YoPostPreview
import com.zallelix.yodayo.rest.api.posts.model.authorImageUrl
import com.zallelix.yodayo.rest.api.posts.model.authorUUID
import com.zallelix.yodayo.yoUtils.calculateTimeDifference

/**
 * The author row of a post: the owner gets the edit button, others the follow button.
 */
class UIPostAuthor(raw: YoPostPreview, val isMine: Boolean) {
    val uuid: String? = raw.authorUUID
    val profileImageUrl: String? = raw.authorImageUrl
    val name = ObservableField(raw.profile?.name ?: "")
    val date = ObservableField(raw.created_at?.calculateTimeDifference() ?: "")
    val editVisibility = ObservableInt(if (isMine) View.VISIBLE else View.GONE)
    val followVisibility = ObservableInt(if (isMine) View.GONE else View.VISIBLE)
    val unfollowVisibility = ObservableInt(View.GONE)

    /** Shows the follow or the unfollow button; the owner sees neither. */
    fun following(following: Boolean) {
        if (isMine) return
        followVisibility.set(if (following) View.GONE else View.VISIBLE)
        unfollowVisibility.set(if (following) View.VISIBLE else View.GONE)
    }
}
