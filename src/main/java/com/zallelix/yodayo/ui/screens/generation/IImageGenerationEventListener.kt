/*
 * Declares a stateless interface of callbacks, each returning Unit, for an implementer to handle
 * image generation events; it sets no call order, so any ordering rests with callers and the
 * implementer.
 */
package com.zallelix.yodayo.ui.screens.generation

import com.zallelix.yodayo.rest.api.imageGeneration.model.YoPriorityType
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import java.util.ArrayList

/**
 * Callbacks for the image generation screen. Every nullable parameter here may arrive as null, so
 * implementations must handle that case. The signatures follow ImageGenerationFragment, the
 * implementer.
 */
interface IImageGenerationEventListener {
    fun onModelSelected(model: UIImageGeneratorModel)
    fun onImageClick(url: String)
    fun resetImageGenerationState()
    fun onPromptUpdate(prompt: String)
    fun onNegativePromptUpdate(prompt: String)
    fun onPriceUpdateRequired()
    fun downloadImage()
    fun generateMore()
    fun viewAllModels()
    fun viewAllSpells()
    /**
     * With a nullable query, an implementation must decide its own behaviour when no search text
     * is given.
     */
    fun searchModels(searchQuery: String?)
    fun onSpellSelectedV2(spell: UIImageGeneratorModel)
    /**
     * Only the uuid is guaranteed, so removal has to work even when no model object comes with it.
     */
    fun onSpellRemoved(uuid: String, spell: UIImageGeneratorModel?)
    fun onSpellTagClick(spellTag: TagItem)
    /**
     * Categories are typed as java.util.ArrayList rather than List, so callers must pass that
     * concrete class.
     */
    fun onSpellsCategoryClick(spellsContainer: UIImageGeneratorSpellsContainer, searchQuery: String, categories: ArrayList<ISelectableItem>)
    /**
     * Each argument may be null on its own, giving four combinations to accept.
     */
    fun searchSpells(searchQuery: String?, category: String?)
    fun onPriorityChanged(priority: YoPriorityType)
    fun onEnhanceSettingsClick()
    fun showConflictDialogRequired()
    fun cancelGeneration()
    fun navigateToModelsHub()
    fun img2imgPickImage()
    fun img2imgClearImage(image: UIImageGeneratorImg2Img)
    fun loadMoreModels()
    fun loadMoreSpells()
    fun controlNetOpenSettings(firstSection: Boolean, edit: Boolean)
    fun showModelDetails(item: UIImageGeneratorModel)
    fun loadLikedLoras(spell: Boolean, liked: Boolean)
}
