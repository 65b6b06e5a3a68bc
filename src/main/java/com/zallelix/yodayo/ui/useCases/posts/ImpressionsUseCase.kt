package com.zallelix.yodayo.ui.useCases.posts

import com.zallelix.yodayo.rest.api.posts.YoPostRepository

/**
 * Tells the server which posts were seen. Each post is reported once per use case instance.
 */
class ImpressionsUseCase(
    private val repository: YoPostRepository = YoPostRepository()
) {

    private val impressed = hashSetOf<String>()

    suspend fun impressNewPosts(uuids: HashSet<String>) {
        val newPosts = uuids.filter { it !in impressed }
        if (newPosts.isEmpty()) return
        repository.registerImpressions(newPosts)
        impressed.addAll(newPosts)
    }
}
