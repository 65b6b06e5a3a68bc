/*
 * Holds the screen state for browsing and picking extra-network models ("spells") for image
 * generation. This covers the browse list, search or like results, category filter, loading
 * spinner, like-toggle look and the user's current picks. Pages arrive through
 * processNewModelPage, which marks already-picked items and sends the page to either the browse
 * list or the filtered list. Picks are kept twice, as an ordered list and as a map keyed by model
 * uuid, and every change to them rebuilds the observable tags. Changing the category or the like
 * filter refreshes both offset paginations.
 */
package com.zallelix.yodayo.ui.model.imageGeneration

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoExtraNetwork
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModel
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoModelCategoriesResponse
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoTextToImage
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.UISelectableTitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationState
import com.zallelix.yodayo.yoUtils.recyclerView.YoPaginationType

class UIImageGeneratorSpellsContainer {

    @Deprecated("by new api")
    var deprecatedSpells = ArrayList<UIImageGeneratorSpell>()
    @Deprecated("by new api")
    var filteredSpellsDeprecated = ArrayList<UIImageGeneratorSpell>()
    @Deprecated("by new api")
    val selectedSpellsIndexes = HashSet<Int>()

    val spinnerVisibility = ObservableInt(View.GONE)
    val likeTint = ObservableInt(R.color.icon_tint)
    val likeIcon = ObservableInt(R.drawable.ic_like_24dp)
    var likeSelected = false
    val likePagination = YoPaginationState(YoPaginationType.OFFSET, 50)

    fun loading( loading: Boolean) {
        spinnerVisibility.set(if (loading) View.VISIBLE else View.GONE)
    }

    val spells = ArrayList<UIImageGeneratorModel>()
    val spellsPagination = YoPaginationState(YoPaginationType.OFFSET, 50)
    /**
     * When non-empty, getSavedState returns filteredSpells instead of spells.
     */
    var lastSearchQuery = ""
    val searchPaginationState = YoPaginationState(YoPaginationType.PAGE, 50)
    val filteredSpells = ArrayList<UIImageGeneratorModel>()

    fun clearSearchResult() {
        filteredSpells.clear()
    }

    val tags = ObservableField<ArrayList<TagItem>>(ArrayList())

    val category = ObservableField<String>("")

    var tempSelectedCategory: ISelectableItem? = null
    var categories = arrayListOf<ISelectableItem>()
    /**
     * The identifier "all" means no filter: getSelectedCategories returns null for it.
     */
    var selectedCategory: ISelectableItem = UISelectableTitle("All", "all")


    /**
     * Returns null rather than an empty list when "all" is selected. Otherwise it returns a
     * one-element list holding the selected identifier.
     */
    fun getSelectedCategories(): List<String>? {
        return if (selectedCategory.getIdentifierAsString() == "all")
            null
        else
            listOf(selectedCategory.getIdentifierAsString())
    }

    fun selectCategory(item: ISelectableItem) {
        selectedCategory = item
        // Both paginations are refreshed because pages loaded so far belong to the previous
        // category.
        spellsPagination.refresh()
        likePagination.refresh()
        // The display name is cast to String, so a non-String value throws ClassCastException.
        this.category.set(item.getDisplayName() as String)
    }

    fun selectCategoryForSearch(item: ISelectableItem) {
        // Keeps the category that was active before the search category replaces it.
        tempSelectedCategory = selectedCategory
        selectCategory(item)
    }

    fun saveInitSpells(loraModels: ArrayList<YoModel>) {
        this.spells.clear()
        this.spells.addAll(loraModels.map { UIImageGeneratorModel(it) })
    }

    fun initCategories(categoriesResponse: YoModelCategoriesResponse) {
        this.categories.clear()
        categoriesResponse.categories?.forEach {
            categories.add(it)
        }
        // The current selection is inserted at index 0 to head the list. If the response already
        // contains it, it appears twice.
        categories.add(0, selectedCategory)
        selectCategory(selectedCategory)
    }

    val selectedSpells = arrayListOf<YoExtraNetwork>()
    val selectedSpellsDictionary = hashMapOf<String, YoExtraNetwork>()

    fun addSpell(spellConfiguration: YoExtraNetwork) {
        // A spell without model_uuid is not stored, but the tags are still rebuilt.
        spellConfiguration.model_uuid?.also { modelUUID ->
            var insertPosition = selectedSpells.indexOfFirst { it.model_uuid == modelUUID }
            // A spell whose uuid is already picked replaces the old entry in place, keeping its
            // order. For example, [A, B, C] with a new B' becomes [A, B', C].
            if (insertPosition < 0) {
                selectedSpells.add(spellConfiguration)
            } else {
                selectedSpells.removeAt(insertPosition)
                selectedSpells.add(insertPosition, spellConfiguration)
            }
            selectedSpellsDictionary[modelUUID] = spellConfiguration
        }
        fillTags()
    }

    fun removeSpell(modelUUID: String?) {
        selectedSpellsDictionary.remove(modelUUID)
        // With a null uuid, this removes every listed spell whose model_uuid is null.
        selectedSpells.removeIf { it.model_uuid == modelUUID }
        fillTags()
    }

    fun getSpellsForTextToImage(): List<YoExtraNetwork> {
        // Returns a copy, so callers cannot change the selection list.
        return selectedSpells.toList()
    }

    fun processNewModelPage(searchResult: Boolean = false,page: UIPaginatedPage<UIImageGeneratorModel>) {
        // Server pages carry no local selection, so items already picked are marked here.
        page.items.forEach { model ->
            if (selectedSpellsDictionary.containsKey(model.uuid))
                model.select(true)
        }
        // In like mode even non-search pages go to filteredSpells. A first page clears the target
        // list so it replaces the earlier results.
        if (searchResult || likeSelected) {
            if (page.firstPage) filteredSpells.clear()
            filteredSpells.addAll(page.items)
        } else {
            if (page.firstPage) spells.clear()
            spells.addAll(page.items)
        }
    }

    private fun fillTags() {
        // A new list instance is set each time, and null names or uuids become empty strings.
        tags.set(ArrayList(selectedSpells.map { TagItem(it.name ?: "", it.model_uuid ?: "", rawItem = it) }))
    }

    fun applySettingsFromTexToImage(textToImage: YoTextToImage) {
        // The selection is rebuilt from scratch. Entries without a uuid are skipped.
        selectedSpells.clear()
        selectedSpellsDictionary.clear()
        textToImage.extra_networks?.forEach { yoModel ->
            yoModel.uuid?.also { uuid ->
                val modelVersion = YoExtraNetwork(
                    yoModel.display_name,
                    yoModel.uuid,
                    yoModel.model_version?.uuid,
                    yoModel.strength,
                    yoModel.model_type,
                )
                selectedSpellsDictionary[uuid] = modelVersion
                selectedSpells.add(modelVersion)
            }
        }
        fillTags()
    }

    fun selectLike(likeSelected: Boolean) {
        if (likeSelected) {
            likeIcon.set(R.drawable.ic_like_fill_24dp)
            likeTint.set(R.color.primary)
        } else if (!likeSelected) {
            likeIcon.set(R.drawable.ic_like_24dp)
            likeTint.set(R.color.icon_tint)
        }
        likePagination.refresh()
        this.likeSelected = likeSelected
    }

    fun getSavedState() : ArrayList<UIImageGeneratorModel> {
        // Like mode is checked first. Both like mode and an active search use filteredSpells.
        return when {
            likeSelected -> filteredSpells
            lastSearchQuery.isNotEmpty() -> filteredSpells
            else -> spells
        }
    }

}
