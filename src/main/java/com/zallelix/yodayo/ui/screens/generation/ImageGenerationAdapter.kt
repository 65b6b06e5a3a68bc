/*
 * Renders the image-generation form as a single RecyclerView whose rows are separate model
 * objects: prompt, negative prompt, model and spell carousels, img2img, control net, switch,
 * settings, progress and a reset button. getItemViewType maps each item's class to a TYPE
 * constant, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder
 * casts the item back and calls the holder's bind. Each holder attaches its listeners once, in
 * init, and forwards user actions to IImageGenerationEventListener, either directly or through
 * helper listener objects that are given the adapter and often the holder. The two horizontal
 * carousels share adapter-level inner adapters. Their scroll positions are saved in positionList
 * when a holder is recycled and restored on the next bind. The public apply and update methods
 * change items in place and then notify only the affected row.
 */
package com.zallelix.yodayo.ui.screens.generation

import android.net.Uri
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.geometry.Size
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemActionButtonBinding
import com.zallelix.yodayo.databinding.ItemGenerationImgToImgBinding
import com.zallelix.yodayo.databinding.ItemGenerationModelsBinding
import com.zallelix.yodayo.databinding.ItemGenerationNegativePromptFieldBinding
import com.zallelix.yodayo.databinding.ItemGenerationProcessBinding
import com.zallelix.yodayo.databinding.ItemGenerationPromptFieldBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSwitchBinding
import com.zallelix.yodayo.databinding.ItemGenerationSpellsBinding
import com.zallelix.yodayo.databinding.ItemImageGenerationControlNetBinding
import com.zallelix.yodayo.ui.model.UIButton
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.spell
import com.zallelix.yodayo.ui.model.imageGeneration.firstInputUrl
import com.zallelix.yodayo.ui.model.imageGeneration.firstOutputUrl
import com.zallelix.yodayo.ui.model.imageGeneration.secondInputUrl
import com.zallelix.yodayo.ui.model.imageGeneration.secondOutputUrl
import com.zallelix.yodayo.yoUtils.delayedTextWatcher.DelayedTextWatcher
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.PaginatedScrollListener
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * items is kept by reference, and refresh clears and refills this same list object, so the
 * caller's list changes along with the adapter's contents.
 */
class ImageGenerationAdapter(val items: ArrayList<Any>, val listener: IImageGenerationEventListener) :
    RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Both indices stay at -1 until refresh runs, and they are -1 again after a refresh whose list
     * has no container of that type, because indexOfFirst returns -1 when nothing matches.
     */
    var modelsContainerIndex = -1
    var spellsContainerIndex = -1

    // First visible position of the horizontal lists, keyed by adapter position
    private val positionList = SparseIntArray()

    /**
     * Listeners are attached in init, so each holder registers them once and they stay in place
     * across rebinds. Anything that depends on the current row has to be looked up when the event
     * fires, not captured here.
     */
    inner class PromptViewHolder(val binding: ItemGenerationPromptFieldBinding) :
        BaseViewHolder<UIImageGeneratorPrompt>(binding.root) {

        init {
            // The text reaches the adapter-level listener only through this watcher, which is
            // built with a 500 ms delay. The separate watcher below sees every change immediately.
            binding.promptInputField.addTextChangedListener(
                DelayedTextWatcher(
                    delayMillis = 500L,
                    listener = PromptTextChangeListener(this, this@ImageGenerationAdapter)
                )
            )
            binding.promptInputField.addTextChangedListener(PromptAfterTextChangedWatcher(this))
            binding.copyPrompt.setOnClickListenerWithValidPosition(this, PromptCopyClickListener(this@ImageGenerationAdapter, this))
            binding.generateRandomPromptBtn.setOnClickListenerWithValidPosition(
                this,
                GenerateRandomPromptClickListener(this@ImageGenerationAdapter, this)
            )
        }

        override fun bind(item: UIImageGeneratorPrompt) {
            // executePendingBindings applies the new state right away rather than on the next
            // frame, so a reused row never draws the previous item's text first.
            binding.setState(item)
            binding.executePendingBindings()
        }

    }

    inner class NegativePromptViewHolder(val binding: ItemGenerationNegativePromptFieldBinding) :
        BaseViewHolder<UIImageGeneratorNegativePrompt>(binding.root) {

        /**
         * Both fields are copied from the bound item in bind, so the helper listeners that receive
         * this holder can read the values of whichever item is currently bound.
         */
        var originalPrompt: String? = null
        var isEditByUser: Boolean = false

        init {
            binding.title.setOnClickListenerWithValidPosition(this, NegativePromptTitleClickListener(this@ImageGenerationAdapter, this))

            // This row uses the same split as the prompt row: a watcher with a 500 ms delay, plus
            // a separate watcher that sees every change immediately.
            binding.negativePromptInputField.addTextChangedListener(DelayedTextWatcher(
                delayMillis = 500L,
                listener = NegativePromptTextChangeListener(this, this@ImageGenerationAdapter)
            ))
            binding.negativePromptInputField.addTextChangedListener(NegativePromptAfterTextChangedWatcher(this, this@ImageGenerationAdapter))
            binding.resetToDefault.setOnClickListenerWithValidPosition(this, ResetToDefaultClickListener(this@ImageGenerationAdapter, this))
        }

        override fun bind(item: UIImageGeneratorNegativePrompt) {
            binding.setState(item)
            binding.executePendingBindings()
            // The fields are set after executePendingBindings, so any watcher fired while the text
            // is being applied still sees the values from the previous bind.
            originalPrompt = item.originalPrompt
            isEditByUser = item.editByUser
        }

    }

    inner class Image2ImageViewHolder(val binding: ItemGenerationImgToImgBinding) :
        BaseViewHolder<UIImageGeneratorImg2Img>(binding.root) {

        init {
            binding.slider.setOnSeekBarChangeListener(Image2ImageSeekBarListener(this, this@ImageGenerationAdapter))
            binding.title.setOnClickListenerWithValidPosition(this, Image2ImageTitleClickListener(this@ImageGenerationAdapter, this))
            // The pick button and the image itself both call the same listener method directly, so
            // either tap opens the picker without any position lookup.
            binding.pickImage.setOnClickListener { listener.img2imgPickImage() }
            binding.image.setOnClickListener { listener.img2imgPickImage() }
            binding.deleteImageBtn.setOnClickListenerWithValidPosition(this, DeleteImageClickListener(this@ImageGenerationAdapter))
        }

        override fun bind(item: UIImageGeneratorImg2Img) {
            binding.setState(item)
            binding.executePendingBindings()
            // Both branches are needed because holders are reused. Setting only GONE would leave a
            // collapsed state behind for the next, expanded item.
            if (item.collapsed) {
                binding.container.visibility = View.GONE
            } else {
                binding.container.visibility = View.VISIBLE
            }

            // With a non-null uri, the same source is loaded twice: once unchanged into image, and
            // once center-cropped with corners of 6 converted by getPx into imagePreview. A null
            // uri skips both loads.
            item.uri?.let {
                Glide
                    .with(binding.image)
                    .load(it)
                    .into(binding.image)

                Glide
                    .with(binding.image)
                    .load(it)
                    .transform(CenterCrop(), RoundedCorners(6.getPx()))
                    .into(binding.imagePreview)
            }
        }

    }

    inner class ControlNetViewHolder(val binding: ItemImageGenerationControlNetBinding) :
        BaseViewHolder<UIImageGenerationControlNet>(binding.root) {

        /**
         * These four references are read once from the nested import bindings so that bind does
         * not walk the binding hierarchy on every call.
         */
        val firstInputImageView: ImageView = binding.firstImport.inputImage
        val firstOutputImageView: ImageView = binding.firstImport.outputImage
        val secondInputImageView: ImageView = binding.secondImport.inputImage
        val secondOutputImageView: ImageView = binding.secondImport.outputImage

        init {
            binding.firstImport.slider.setOnSeekBarChangeListener(FirstControlNetSeekBarListener(this, this@ImageGenerationAdapter))
            binding.secondImport.slider.setOnSeekBarChangeListener(SecondControlNetSeekBarListener(this, this@ImageGenerationAdapter))
            binding.title.setOnClickListenerWithValidPosition(this, ControlNetTitleClickListener(this@ImageGenerationAdapter, this))
            binding.addControlNet.setOnClickListenerWithValidPosition(this, AddControlNetClickListener(this@ImageGenerationAdapter))

            binding.firstImport.edit.setOnClickListenerWithValidPosition(this, FirstControlNetEditClickListener(this@ImageGenerationAdapter))
            binding.firstImport.remove.setOnClickListenerWithValidPosition(this, FirstControlNetRemoveClickListener(this@ImageGenerationAdapter))
            binding.secondImport.edit.setOnClickListenerWithValidPosition(this, SecondControlNetEditClickListener(this@ImageGenerationAdapter))
            binding.secondImport.remove.setOnClickListenerWithValidPosition(this, SecondControlNetRemoveClickListener(this@ImageGenerationAdapter))
        }

        override fun bind(item: UIImageGenerationControlNet) {
            binding.setState(item)
            binding.executePendingBindings()
            if (item.collapsed) {
                binding.container.visibility = View.GONE
            } else {
                binding.container.visibility = View.VISIBLE
            }

            // When raw is null, the safe call yields null and the section title is set to null
            // text.
            binding.firstImport.title.text = item.firstControlType.raw?.display_name
            binding.secondImport.title.text = item.secondControlType.raw?.display_name

            // The add-control-net layout is hidden when both sections already have settings or
            // when the card is collapsed. For example, if only the first section has settings and
            // the card is expanded, the layout stays visible.
            if ((item.firstControlType.hasSettings() && item.secondControlType.hasSettings()) || item.collapsed) {
                binding.createControlNetLayout.visibility = View.GONE
            } else {
                binding.createControlNetLayout.visibility = View.VISIBLE
            }

            // A null URL clears the view through Glide, which also cancels any pending request on
            // it, so a recycled holder does not keep showing the previous item's image. The same
            // pattern repeats for the other three views.
            if (item.firstInputUrl != null) {
                GlideApp
                    .with(firstInputImageView)
                    .load(item.firstInputUrl)
                    .into(firstInputImageView)
            } else {
                GlideApp.with(firstInputImageView).clear(firstInputImageView)
            }

            if (item.firstOutputUrl != null) {
                GlideApp
                    .with(firstOutputImageView)
                    .load(item.firstOutputUrl)
                    .into(firstOutputImageView)
            } else {
                GlideApp.with(firstOutputImageView).clear(firstOutputImageView)
            }

            if (item.secondInputUrl != null) {
                GlideApp
                    .with(secondInputImageView)
                    .load(item.secondInputUrl)
                    .into(secondInputImageView)
            } else {
                GlideApp.with(secondInputImageView).clear(secondInputImageView)
            }

            if (item.secondOutputUrl != null) {
                GlideApp
                    .with(secondOutputImageView)
                    .load(item.secondOutputUrl)
                    .into(secondOutputImageView)
            } else {
                GlideApp.with(secondOutputImageView).clear(secondOutputImageView)
            }
        }

    }

    /**
     * Routing depends on two flags. A spell goes to onSpellSelectedV2. A model that is already
     * selected opens its details, and an unselected model is selected. Both carousel adapters
     * share this single listener.
     */
    val loraSelectionListener = object : ImageGenerationSpellsAdapter.ISpellSelectionListener {
        override fun selectSpell(lora: UIImageGeneratorModel) {
            when (lora.spell) {
                true -> listener.onSpellSelectedV2(lora)
                false -> {
                    when (lora.selected) {
                        true -> listener.showModelDetails(lora)
                        false -> listener.onModelSelected(lora)
                    }

                }
            }
        }
    }

    /**
     * The adapter is created once per outer adapter, not once per holder. Its contents and paging
     * survive holder recycling, and modelPaginationUpdate can deliver pages even while no models
     * row is bound.
     */
    val modelsAdapter = ImageGenerationSpellsAdapter(ArrayList(), loraSelectionListener)

    inner class ModelsContainerViewHolder(val binding: ItemGenerationModelsBinding) :
        BaseViewHolder<UIImageGeneratorModelsContainer>(binding.root) {

        val mLayoutManager: LinearLayoutManager

        init {
            // The layout manager is kept as a field so that onViewRecycled can read the first
            // visible position and onBindViewHolder can scroll it.
            mLayoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.hubTitle.setOnClickListener { listener.navigateToModelsHub() }
            binding.like.setOnClickListenerWithValidPosition(this, ModelsLikeClickListener(this@ImageGenerationAdapter, this))
            // Every ModelsContainerViewHolder attaches the same shared modelsAdapter, so the data
            // shown comes from that adapter's current state, not from this holder.
            binding.modelsRV.adapter = modelsAdapter
            binding.modelsRV.layoutManager = mLayoutManager
            // Scroll events pass through PaginatedScrollListener with preloaderPageIndex 50 and
            // pageSize 25, and its callbacks go to ModelsPaginationListener on this adapter.
            binding.modelsRV.addOnScrollListener(
                PaginatedScrollListener(
                    listener = ModelsPaginationListener(this@ImageGenerationAdapter),
                    preloaderPageIndex = 50,
                    pageSize = 25
                )
            )
            binding.viewAll.setOnClickListener { listener.viewAllModels() }
            binding.searchView.addDelayedListener(ModelsSearchListener(this, this@ImageGenerationAdapter))
        }

        override fun bind(item: UIImageGeneratorModelsContainer) {
            // The last query is written back into the search view on every bind, so a reused row
            // shows this item's query and not the previous one's.
            binding.searchView.setText(item.lastSearchQuery)

            binding.setState(item)
            binding.executePendingBindings()
            // The saved state is handed to the shared adapter before the scroll below, so the
            // scroll target is computed against the submitted content.
            modelsAdapter.submitSavedState(item.getSavedState())
            var index = -1
            // The search uses the unfiltered models when the query is empty and filteredModels
            // otherwise, and takes the index of the first selected entry. For example, with an
            // empty query and models [a, b(selected), c], index becomes 1.
            if (item.lastSearchQuery.isEmpty()) {
                for ((idx, lora) in item.models.withIndex()) {
                    if (lora.selected) {
                        index = idx
                        break
                    }
                }
            } else {
                for ((idx, lora) in item.filteredModels.withIndex()) {
                    if (lora.selected) {
                        index = idx
                        break
                    }
                }
            }

            // With no selected entry, index stays -1 and the carousel keeps its current scroll.
            // onBindViewHolder may still override this afterwards from a saved position.
            if (index >= 0) {
                binding.modelsRV.scrollToPosition(index)
            }

        }

    }

    inner class GenerationViewHolder(val binding: ItemGenerationProcessBinding) :
        BaseViewHolder<UIImageGenerationProgress>(binding.root) {

        init {
            binding.cancelBtn.setOnClickListener { listener.cancelGeneration() }
            binding.generateAnotherBtn.setOnClickListener { listener.generateMore() }
            // The icon goes through a helper listener that receives the adapter, while the other
            // buttons call the event listener directly.
            binding.icon.setOnClickListenerWithValidPosition(this, GenerationIconClickListener(this@ImageGenerationAdapter))
            // A tap on the image-size view triggers downloadImage, not a size-related action.
            binding.imageSize.setOnClickListener { listener.downloadImage() }
        }

        override fun bind(item: UIImageGenerationProgress) {
            binding.setState(item)
            binding.executePendingBindings()
        }

    }

    inner class SwitchViewHolder(val binding: ItemGenerationSettingsSwitchBinding) :
        BaseViewHolder<UIImageGenerationSwitch>(binding.root) {

        init {
            binding.mSwitch.setOnClickListenerWithValidPosition(this, SwitchClickListener(this@ImageGenerationAdapter, this))
        }

        override fun bind(item: UIImageGenerationSwitch) {
            binding.setState(item)
            binding.executePendingBindings()
        }

    }

    inner class SettingsViewHolder(val binding: ItemGenerationSettingsBinding) :
        BaseViewHolder<UIImageGeneratorHiresFixSettings>(binding.root) {

        init {
            // The whole settings row is the click target, so a tap anywhere on it opens the
            // enhance settings.
            binding.root.setOnClickListener { listener.onEnhanceSettingsClick() }
        }

        override fun bind(item: UIImageGeneratorHiresFixSettings) {
            binding.setState(item)
            binding.executePendingBindings()
        }

    }

    /**
     * Like modelsAdapter, this is one shared instance for every spells row, fed by
     * spellsPaginationUpdate and by submitSavedState in bind.
     */
    val spellsAdapter = ImageGenerationSpellsAdapter(ArrayList(), loraSelectionListener)

    inner class SpellsContainerViewHolder(val binding: ItemGenerationSpellsBinding) :
        BaseViewHolder<UIImageGeneratorSpellsContainer>(binding.root) {

        val mLayoutManager: LinearLayoutManager

        init {
            // The layout manager is kept as a field so that its first visible position can be
            // saved on recycle and restored on bind.
            mLayoutManager = LinearLayoutManager(binding.spellsRV.context, LinearLayoutManager.HORIZONTAL, false)
            binding.like.setOnClickListenerWithValidPosition(this, SpellsLikeClickListener(this@ImageGenerationAdapter))
            binding.spellsRV.adapter = spellsAdapter
            binding.spellsRV.layoutManager = mLayoutManager
            binding.spellsRV.addOnScrollListener(
                PaginatedScrollListener(
                    listener = SpellsPaginationListener(this@ImageGenerationAdapter),
                    preloaderPageIndex = 50,
                    pageSize = 25
                )
            )
            // Tag clicks and tag removals are handled by separate helper listeners, each given the
            // adapter.
            binding.tagView.setOnTagClickListener(SpellsTagClickListener(this@ImageGenerationAdapter))
            binding.tagView.setOnTagRemoveClickListener(SpellsTagRemoveClickListener(this@ImageGenerationAdapter))
            binding.viewAll.setOnClickListener { listener.viewAllSpells() }
            binding.category.setOnClickListenerWithValidPosition(this, SpellsCategoryClickListener(this, this@ImageGenerationAdapter))
            binding.searchView.addDelayedListener(SpellsSearchListener(this, this@ImageGenerationAdapter))
        }

        override fun bind(item: UIImageGeneratorSpellsContainer) {
            binding.searchView.setText(item.lastSearchQuery)
            binding.setState(item)
            binding.executePendingBindings()
            // Unlike the models row, bind does not scroll to a selected entry. The carousel
            // position comes only from the restore step in onBindViewHolder.
            spellsAdapter.submitSavedState(item.getSavedState())
        }

    }

    inner class ButtonViewHolder(val binding: ItemActionButtonBinding) :
        BaseViewHolder<UIButton>(binding.root) {

        init {
            // The button always triggers a reset, whatever label the bound UIButton carries.
            binding.root.setOnClickListener {
                listener.resetImageGenerationState()
            }
        }

        override fun bind(item: UIButton) {
            binding.setState(item)
            binding.executePendingBindings()
        }

    }

    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        // bindingAdapterPosition is negative (NO_POSITION) when the row is no longer bound to an
        // item. In that case nothing is saved, since there is no key to store it under.
        val position = holder.bindingAdapterPosition
        if (position < 0) {
            return
        }

        when (holder) {
            is SpellsContainerViewHolder -> {
                // findFirstVisibleItemPosition can return NO_POSITION (-1) for an empty carousel.
                // That value is stored anyway, and the restore treats any negative value as
                // "skip".
                val visPos = holder.mLayoutManager.findFirstVisibleItemPosition()
                positionList.put(position, visPos)
            }
            is ModelsContainerViewHolder -> {
                val visPos = holder.mLayoutManager.findFirstVisibleItemPosition()
                positionList.put(position, visPos)
            }
        }
        // super is called after the saved position is stored, so the holder's layout manager is
        // read before the base class handles the recycled holder.
        super.onViewRecycled(holder)
    }

    /**
     * positionList is not cleared here, so saved carousel positions stay keyed by their old
     * adapter positions and are applied to whichever container lands at that position after the
     * refresh.
     */
    fun refresh(item: ArrayList<Any>) {
        items.clear()
        items.addAll(item)

        modelsContainerIndex = items.indexOfFirst { it is UIImageGeneratorModelsContainer }
        spellsContainerIndex = items.indexOfFirst { it is UIImageGeneratorSpellsContainer }
        // notifyDataSetChanged rebinds every visible row, which reruns every bind and restores the
        // carousel scroll positions.
        notifyDataSetChanged()
    }

    fun isGenerationRunning(): Boolean {
        // Only the first progress item is checked. Without one, the method returns false.
        val result = items.find { it is UIImageGenerationProgress } as? UIImageGenerationProgress
        result?.let {
            // Running means that the progress item's observable loading visibility currently
            // equals VISIBLE. Both INVISIBLE and GONE count as not running.
            return it.loadingViewVisibility.get() == View.VISIBLE
        } ?: return false
    }

    /**
     * viewType always comes from getItemViewType, so each branch here corresponds to one item
     * class. Layouts are inflated with attachToRoot false, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PROMPT -> PromptViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_prompt_field, parent, false)
            )
            TYPE_MODELS_CONTAINER -> ModelsContainerViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_models, parent, false)
            )
            TYPE_SPELLS_CONTAINER -> SpellsContainerViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_spells, parent, false)
            )
            TYPE_NEGATIVE_PROMPT -> NegativePromptViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_negative_prompt_field, parent, false)
            )
            TYPE_SETTINGS -> SettingsViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_settings, parent, false)
            )
            TYPE_GENERATION_VIEW -> GenerationViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_process, parent, false)
            )
            TYPE_SWITCH -> SwitchViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_settings_switch, parent, false)
            )
            TYPE_IMG2IMG -> Image2ImageViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_generation_img_to_img, parent, false)
            )
            TYPE_BUTTON -> ButtonViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_action_button, parent, false)
            )
            TYPE_CONTROL_NET -> ControlNetViewHolder(
                DataBindingUtil.inflate(inflater, R.layout.item_image_generation_control_net, parent, false)
            )
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each cast holds because the holder was created from the view type of the item at this
     * position. Changing items without notifying the adapter could break that pairing and throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is PromptViewHolder -> holder.bind(items[position] as UIImageGeneratorPrompt)
            is ModelsContainerViewHolder -> {
                holder.bind(items[position] as UIImageGeneratorModelsContainer)
                // The restore runs after bind, so it overrides the scroll to the selected model
                // that bind performs. When nothing was saved for this position, the default of -1
                // leaves the scroll that bind set.
                val offset = positionList.get(position, -1)
                // -1 here is a saved NO_POSITION or no saved value. Returning skips the restore and
                // leaves the scroll that bind set.
                if (offset < 0) {
                    return
                }
                holder.mLayoutManager.scrollToPositionWithOffset(offset, 0)
            }
            is SpellsContainerViewHolder -> {
                holder.bind(items[position] as UIImageGeneratorSpellsContainer)
                // This branch defaults to 0 instead of -1, so a spells row with nothing saved
                // scrolls to the start. A saved NO_POSITION still skips the restore.
                val offset = positionList.get(position, 0)
                if (offset < 0) {
                    return
                }
                // With an offset of 0, the saved first visible item lines up exactly with the
                // carousel's leading edge.
                holder.mLayoutManager.scrollToPositionWithOffset(offset, 0)
            }
            is NegativePromptViewHolder -> holder.bind(items[position] as UIImageGeneratorNegativePrompt)
            is SettingsViewHolder -> holder.bind(items[position] as UIImageGeneratorHiresFixSettings)
            is GenerationViewHolder -> holder.bind(items[position] as UIImageGenerationProgress)
            is SwitchViewHolder -> holder.bind(items[position] as UIImageGenerationSwitch)
            is Image2ImageViewHolder -> holder.bind(items[position] as UIImageGeneratorImg2Img)
            is ButtonViewHolder -> holder.bind(items[position] as UIButton)
            is ControlNetViewHolder -> holder.bind(items[position] as UIImageGenerationControlNet)
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    /**
     * Any class not listed here throws as soon as the list reaches it, so every new row type needs
     * a matching branch here and in both create and bind.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIImageGeneratorPrompt -> TYPE_PROMPT
            is UIImageGeneratorModelsContainer -> TYPE_MODELS_CONTAINER
            is UIImageGeneratorSpellsContainer -> TYPE_SPELLS_CONTAINER
            is UIImageGeneratorNegativePrompt -> TYPE_NEGATIVE_PROMPT
            is UIImageGeneratorHiresFixSettings -> TYPE_SETTINGS
            is UIImageGenerationProgress -> TYPE_GENERATION_VIEW
            is UIImageGenerationSwitch -> TYPE_SWITCH
            is UIImageGeneratorImg2Img -> TYPE_IMG2IMG
            is UIButton -> TYPE_BUTTON
            is UIImageGenerationControlNet -> TYPE_CONTROL_NET
            else -> throw IllegalStateException("Incorrect type of item")
        }

    }

    /**
     * Only the first img2img item is updated. If there is none, the call is ignored. The item is
     * changed in place, and notifyItemChanged rebinds just that row, which reruns the Glide loads
     * for the new uri.
     */
    fun applyImg2Img(uri: Uri, image: ByteArray?, mimeType: String?, size: Size) {
        val indexOfItem = items.indexOfFirst { it is UIImageGeneratorImg2Img }
        if (indexOfItem < 0) {
            return
        }
        val img2img = items[indexOfItem] as UIImageGeneratorImg2Img
        img2img.applyImage(uri, image, mimeType, size)
        notifyItemChanged(indexOfItem)
    }

    fun isImg2Img(): Boolean {
        // Returns true only if an img2img item exists and reports that it has an image. A missing
        // item yields false.
        return (items.find { it is UIImageGeneratorImg2Img } as? UIImageGeneratorImg2Img)?.hasImage() ?: false
    }

    /**
     * firstSection is passed straight to updateSettings on the first control-net item. Rebinding
     * that row refreshes its titles, images and the visibility of the add layout.
     */
    fun applyControlNet(firstSection: Boolean, settings: UIControlNetTypeSettings) {
        val indexOfItem = items.indexOfFirst { it is UIImageGenerationControlNet }
        if (indexOfItem < 0) {
            return
        }
        val controlNet = items[indexOfItem] as UIImageGenerationControlNet
        controlNet.updateSettings(firstSection, settings)
        notifyItemChanged(indexOfItem)
    }

    fun spellsPaginationUpdate(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // The page goes to the shared spells adapter, so it arrives whether or not a spells row is
        // currently on screen.
        spellsAdapter.submitMyList(page)
    }

    fun modelPaginationUpdate(page: UIPaginatedPage<UIImageGeneratorModel>) {
        // The page goes to the shared models adapter in the same way that spellsPaginationUpdate
        // feeds the spells adapter.
        modelsAdapter.submitMyList(page)
    }

    /**
     * These values are the RecyclerView view types. They must stay distinct, because RecyclerView
     * pools holders by view type.
     */
    companion object {
        const val TYPE_PROMPT = 1
        const val TYPE_MODELS_CONTAINER = 2
        const val TYPE_SPELLS_CONTAINER = 3
        const val TYPE_NEGATIVE_PROMPT = 4
        const val TYPE_SETTINGS = 5
        const val TYPE_GENERATION_VIEW = 6
        const val TYPE_SWITCH = 7
        const val TYPE_IMG2IMG = 8
        const val TYPE_BUTTON = 9
        const val TYPE_CONTROL_NET = 10
    }

}
