/*
 * Toggles a post's like on the server. Only after a successful reply does it copy the new state
 * into the post's raw data, its like counter and its like action.
 */
package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.posts.YoPostRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.posts.liked

/**
 * Likes the post, or unlikes it when already liked; the post's state and counter follow once the
 * server has agreed.
 */
class LikePostUseCase(
    private val repository: YoPostRepository = YoPostRepository()
) {

    suspend fun processLike(post: UIPostPreview): UIResultWrapper<*> {
        // Without a uuid, no request is made and the error is returned at once.
        val uuid = post.uuid ?: return UIResultWrapper.Error(UIError(R.string.error_summary, "no post uuid"))
        val like = !post.liked
        val result = if (like) repository.likePost(uuid) else repository.unlikePost(uuid)
        if (result is UIResultWrapper.Success) {
            post.raw.liked = like
            // The clamp keeps the counter from going negative. For example, a null count with an
            // unlike gives 0 + -1 = -1, which is kept at 0.
            post.raw.likes = ((post.raw.likes ?: 0) + if (like) 1 else -1).coerceAtLeast(0)
            post.likeAction.interact(like)
        }
        return result
    }
}
