/*
 * Holds the model-picker state for image generation: the full paged model list with a UUID index,
 * a separate filtered list for search and liked results, and the single selected model. Incoming
 * pages go to the full list or the filtered list depending on the like toggle. Selection keeps one
 * model marked selected and adds models picked from the filtered list to the front of the full
 * list. getSavedState picks which of the two lists is current.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View

import androidx.databinding.ObservableInt

import com.zallelix.yodayo.R
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType

import java.util.ArrayList
import java.util.HashMap

class UIImageGeneratorModelsContainer {
    val spinnerVisibility = ObservableInt(View.GONE)
    val modelsDictionary = HashMap<String, UIImageGeneratorModel>()
    val models = ArrayList<UIImageGeneratorModel>()
    /**
     * Paging for the full model list is offset-based, while search paging further down is
     * page-based. Both use a page size of 50.
     */
    val modelsPagination = YoPaginationState(YoPaginationType.OFFSET, 50)
    var lastSearchQuery = ""
    val searchPagination = YoPaginationState(YoPaginationType.PAGE, 50)
    val filteredModels = ArrayList<UIImageGeneratorModel>()
    var selectedModel: UIImageGeneratorModel? = null
    val likeTint = ObservableInt(R.color.icon_tint)
    val likeIcon = ObservableInt(R.drawable.ic_like_24dp)
    val likePagination = YoPaginationState(YoPaginationType.OFFSET, 50)
    var likeSelected = false


    fun loading(loading: Boolean) {
        spinnerVisibility.set(if (loading) View.VISIBLE else View.GONE)
    }

    /**
     * While the like toggle is on, pages are treated as filtered results and never reach models or
     * the UUID index.
     */
    fun processNewModelPage(page: UIPaginatedPage<UIImageGeneratorModel>) {
        if (likeSelected) {
            addSearchResult(page)
        } else {
            models.addAll(page.items)
            // Models with a null uuid all share one key, so only the last of them stays in the
            // dictionary.
            modelsDictionary.putAll(page.items.associateBy { it.raw.uuid ?: "" })
            checkSelectedModel()
        }
    }

    fun checkSelectedModel() {
        if (selectedModel == null) {
            // This only acts when nothing is selected, so the first loaded page selects its first
            // model. Later pages keep the existing selection.
            selectedModel = models.firstOrNull()?.also { it.select(true) }
        }
    }

    fun getModelByUUID(uuid: String?): UIImageGeneratorModel? {
        return if (uuid == null) {
            null
        } else {
            modelsDictionary[uuid]
        }
    }

    /**
     * Passing null leaves selectedModel unchanged unless none is set yet.
     */
    fun selectModel(model: UIImageGeneratorModel?) {
        filteredModels.forEach { it.select(false) }
        model?.select(true)
        if (model == null) {
            checkSelectedModel()
            return
        }
        val uuid = model.raw.uuid
        if (uuid != null && modelsDictionary.containsKey(uuid)) {
            processSelection(modelsDictionary[uuid])
        } else {
            // A model not in the index is wrapped again from its raw data and put at the front of
            // models. It is only indexed when its uuid is non-null.
            UIImageGeneratorModel(model.raw).apply {
                raw.uuid?.also { uuid -> modelsDictionary[uuid] = this }
            }.also {
                models.add(0, it)
                processSelection(it)
            }
        }
    }

    private fun processSelection(model: UIImageGeneratorModel?) {
        selectedModel?.select(false)
        selectedModel = model
        selectedModel?.select(true)
    }

    fun clearSearchResult() {
        filteredModels.clear()
    }

    fun addSearchResult(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // This re-marks the current selection inside new result pages and copies its chosen
        // version. If nothing is selected, an item with a null uuid matches.
        page.items.find { it.raw.uuid == selectedModel?.raw?.uuid }?.also {
            it.select(true)
            selectedModel?.selectedModelVersion?.also {
                modelVersion -> it.selectModelVersion(modelVersion)
            }
        }
        filteredModels.addAll(page.items)
    }

    fun selectLike(likeSelected: Boolean) {
        when {
            likeSelected -> {
                likeIcon.set(R.drawable.ic_like_fill_24dp)
                likeTint.set(R.color.primary)
            }
            !likeSelected -> {
                likeIcon.set(R.drawable.ic_like_24dp)
                likeTint.set(R.color.icon_tint)
            }
        }
        // The pagination refresh runs on every call, even when the flag value doesn't change.
        likePagination.refresh()
        this.likeSelected = likeSelected
    }

    // Liked or searched models live in the filtered list
    fun getSavedState(): ArrayList<UIImageGeneratorModel> {
        return if (likeSelected || lastSearchQuery.isNotEmpty()) {
            // The live list field itself is returned, not a copy.
            filteredModels
        } else {
            models
        }
    }
}
