/*
 * Fetches the next page of models when the list nears its end, continuing either the plain listing
 * or the active search.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationListener

class ModelsPaginationListener(private val adapter: ImageGenerationAdapter) : YoPaginationListener {
    override fun loadMore() {
        // A negative index means the list holds no models container, so there is nothing to page.
        if (adapter.modelsContainerIndex < 0) {
            return
        }
        val item: UIImageGeneratorModelsContainer =
            adapter.items[adapter.modelsContainerIndex] as UIImageGeneratorModelsContainer
        if (item.lastSearchQuery.isEmpty()) {
            adapter.listener.loadMoreModels()
        } else {
            adapter.listener.searchModels(item.lastSearchQuery)
        }
    }
}
