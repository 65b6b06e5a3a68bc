package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.posts.YoPostRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.posts.collected

/**
 * Adds the post to the user's collection, or takes it out when it is already there; the post's
 * state and counter follow once the server has agreed.
 */
class CollectPostUseCase(
    private val repository: YoPostRepository = YoPostRepository()
) {

    suspend fun processCollect(post: UIPostPreview): UIResultWrapper<*> {
        val uuid = post.uuid ?: return UIResultWrapper.Error(UIError(R.string.error_summary, "no post uuid"))
        val collect = !post.collected
        val result = if (collect) repository.collectPost(uuid) else repository.uncollectPost(uuid)
        if (result is UIResultWrapper.Success) {
            post.raw.collected = collect
            post.raw.collect = ((post.raw.collect ?: 0) + if (collect) 1 else -1).coerceAtLeast(0)
            post.collectAction.interact(collect)
        }
        return result
    }
}
