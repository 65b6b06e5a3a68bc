/*
 * Runs a RecyclerView of image generation settings rows, backed by one mutable items list that
 * also serves as the source for building request settings. getItemViewType maps each row model's
 * class to a view type constant. onCreateViewHolder inflates the matching data-binding layout and
 * wraps it in an inner holder, and onBindViewHolder casts the model at that position to that
 * holder's type. Holders attach listener objects that receive the adapter or the holder, and
 * SliderViewHolder reads and changes sibling slider models directly through the shared list. The
 * getCurrent… and ControlNet methods walk that same list, so they return whatever state the rows
 * have written into their models.
 */
package com.zallelix.yodayo.ui.screens.generation.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemControlNetPhotosBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsCanvasSizeBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsInputBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSelectorBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderBinding
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderV2Binding
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSamplingMethod
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGCanvasSize
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGEnhanceSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGUpscaleSettings
import com.zallelix.yodayo.storages.imageGenerationManager.model.IGUpscaler
import com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UIImageGenerationSettingsType
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.imageGeneration.settings.getProgressValue
import com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * items is read by every holder and by every settings method, and refresh and
 * addCustomSizeSettings change it in place. Each element must be one of the six model classes
 * handled in getItemViewType, or getItemViewType throws IllegalStateException for that position.
 */
class ImageGenerationSettingsAdapter(
    val items: ArrayList<Any>,
    val listener: ISettingEventListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    inner class SelectorViewHolder(val binding: ItemGenerationSettingsSelectorBinding) :
        BaseViewHolder<UISettingsSelector>(binding.root) {
        /**
         * The listener is attached once per holder, when it is created, not on each bind, so a
         * recycled holder keeps the same listener object for whatever item it shows later.
         */
        init {
            binding.root.setOnClickListenerWithValidPosition(
                this,
                SelectorClickListener(this@ImageGenerationSettingsAdapter)
            )
        }

        override fun bind(item: UISettingsSelector) {
            // displayName is either a ready String or an Int string resource id. Any other type
            // leaves value showing its previous text, which on a recycled row belongs to the last
            // item bound there.
            when (item.displayName) {
                is String -> binding.value.text = item.displayName as String
                is Int -> binding.value.text = binding.root.context.resources.getString(item.displayName as Int)
            }
            binding.state = item
            // executePendingBindings applies the new state right away instead of on the next
            // frame, so a recycled row doesn't briefly show the previous item's values.
            binding.executePendingBindings()
        }
    }

    inner class SliderViewHolder(val binding: ItemGenerationSettingsSliderBinding) :
        BaseViewHolder<UISettingsSlider>(binding.root) {
        init {
            binding.slider.setOnSeekBarChangeListener(
                SliderSeekBarChangeListener(this, this@ImageGenerationSettingsAdapter)
            )
        }

        override fun bind(item: UISettingsSlider) {
            binding.state = item
            binding.executePendingBindings()
        }


        /**
         * Keeps upscaling and explicit resizing exclusive. A non-zero UPSCALE locks both resize
         * sliders, and zero unlocks them. A resize slider locks UPSCALE unless it and its opposite
         * slider are both zero. Only the models' lock state changes here: this method calls no
         * notify method, so visible rows update only when something else rebinds them.
         */
        fun checkUpscaleAndWidth(item: UISettingsSlider) {
            if (item.type == UIImageGenerationSettingsType.UPSCALE) {
                // Example: UPSCALE moved to 0 unlocks every RESIZE_WIDTH and RESIZE_HEIGHT slider
                // in items. Moving it to 2 locks them all.
                if (item.currentValue == 0) {
                    this@ImageGenerationSettingsAdapter.items
                        .filterIsInstance<UISettingsSlider>()
                        .filter { it.type == UIImageGenerationSettingsType.RESIZE_WIDTH || it.type == UIImageGenerationSettingsType.RESIZE_HEIGHT }
                        .forEach { it.unlock() }
                } else {
                    this@ImageGenerationSettingsAdapter.items
                        .filterIsInstance<UISettingsSlider>()
                        .filter { it.type == UIImageGenerationSettingsType.RESIZE_WIDTH || it.type == UIImageGenerationSettingsType.RESIZE_HEIGHT }
                        .forEach { it.lock() }
                }
            } else if (item.type == UIImageGenerationSettingsType.RESIZE_WIDTH || item.type == UIImageGenerationSettingsType.RESIZE_HEIGHT) {
                // The first slider of the other resize type is taken as the opposite one. If
                // several exist, the later ones are ignored.
                val oppositeObj = when (item.type) {
                    UIImageGenerationSettingsType.RESIZE_WIDTH -> {
                        this@ImageGenerationSettingsAdapter.items
                            .filterIsInstance<UISettingsSlider>()
                            .find { it.type == UIImageGenerationSettingsType.RESIZE_HEIGHT }
                    }
                    UIImageGenerationSettingsType.RESIZE_HEIGHT -> {
                        this@ImageGenerationSettingsAdapter.items
                            .filterIsInstance<UISettingsSlider>()
                            .find { it.type == UIImageGenerationSettingsType.RESIZE_WIDTH }
                    }
                    else -> return
                }
                // With no opposite slider in the list, UPSCALE is left as it is.
                oppositeObj ?: return
                // Example: width 512 and height 0 locks UPSCALE. Setting width back to 0 while
                // height is 0 unlocks it.
                if (item.currentValue == 0 && oppositeObj.currentValue == 0) {
                    this@ImageGenerationSettingsAdapter.items
                        .filterIsInstance<UISettingsSlider>()
                        .filter { it.type == UIImageGenerationSettingsType.UPSCALE }
                        .forEach { it.unlock() }
                } else {
                    this@ImageGenerationSettingsAdapter.items
                        .filterIsInstance<UISettingsSlider>()
                        .filter { it.type == UIImageGenerationSettingsType.UPSCALE }
                        .forEach { it.lock() }
                }
            }
        }
    }

    inner class SliderV2ViewHolder(val binding: ItemGenerationSettingsSliderV2Binding) :
        BaseViewHolder<UISettingsSliderV2>(binding.root) {
        init {
            // The listener is given both the holder and the adapter, the same pairing
            // SliderViewHolder uses, but it is a separate listener class for the V2 model.
            binding.slider.setOnSeekBarChangeListener(
                SliderV2SeekBarChangeListener(this, this@ImageGenerationSettingsAdapter)
            )
        }

        override fun bind(item: UISettingsSliderV2) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class InputViewHolder(val binding: ItemGenerationSettingsInputBinding) :
        BaseViewHolder<UISettingsInput>(binding.root) {
        init {
            binding.value.addTextChangedListener(
                InputTextWatcher(this, this@ImageGenerationSettingsAdapter)
            )

            // setText fires the InputTextWatcher registered above, so the "-1" written here
            // reaches the model the same way typed text does.
            binding.firstIcon.setOnClickListener {
                binding.value.setText("-1")
            }

            // Unlike firstIcon, this icon goes through setOnClickListenerWithValidPosition with a
            // listener that gets both the adapter and this holder.
            binding.secondIcon.setOnClickListenerWithValidPosition(
                this,
                InputSecondIconClickListener(this@ImageGenerationSettingsAdapter, this)
            )
        }

        override fun bind(item: UISettingsInput) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class CanvasViewHolder(val binding: ItemGenerationSettingsCanvasSizeBinding) :
        BaseViewHolder<UICustomCanvasSize>(binding.root) {

        /**
         * Both colors are resolved once, when the holder is created, rather than on each bind.
         */
        val errorColor = binding.root.context.getColor(R.color.fail)
        val defaultColor = binding.root.context.getColor(R.color.text_details)

        init {
            // Width and height each get their own watcher, and both receive this holder and the
            // adapter.
            binding.width.addTextChangedListener(
                CanvasWidthTextWatcher(this, this@ImageGenerationSettingsAdapter)
            )
            binding.height.addTextChangedListener(
                CanvasHeightTextWatcher(this, this@ImageGenerationSettingsAdapter)
            )
        }

        override fun bind(item: UICustomCanvasSize) {
            binding.state = item
            binding.executePendingBindings()
            // The title is rebuilt on every bind because each UICustomCanvasSize carries its own
            // availableSize, which supplies the format arguments.
            binding.title.text =
                binding.root.context.getString(
                    R.string.Width_and_Height_must_be_at_most_W_H,
                    item.availableSize.first, item.availableSize.first,
                    item.availableSize.second, item.availableSize.second
                )
        }
    }

    inner class ControlNetPhotoViewHolder(val binding: ItemControlNetPhotosBinding) :
        BaseViewHolder<UIControlNetTypeSettings>(binding.root) {
        init {
            // This setup doesn't depend on the item, so it runs once per holder. bind never
            // touches the output icon, description or remove button again, so they stay hidden for
            // the holder's lifetime.
            binding.inputImport.description.setText(
                binding.root.context.getText(R.string.Please_select_input_image)
            )

            binding.outputImport.icon.visibility = View.GONE
            binding.outputImport.description.visibility = View.GONE
            binding.outputImport.removeImg.visibility = View.GONE

            binding.inputImport.image.setOnClickListenerWithValidPosition(
                this,
                ControlNetPhotoClickListener(this@ImageGenerationSettingsAdapter)
            )
            binding.inputImport.removeImg.setOnClickListenerWithValidPosition(
                this,
                ControlNetRemoveClickListener(this@ImageGenerationSettingsAdapter)
            )
        }

        override fun bind(item: UIControlNetTypeSettings) {
            // Visibility is written in both branches because a recycled holder may still show the
            // previous item's progress state.
            if (item.inProgress)
                binding.progress.visibility = View.VISIBLE
            else
                binding.progress.visibility = View.GONE

            // INVISIBLE rather than GONE keeps the output area's space, so the layout doesn't
            // shift when processing is toggled.
            if (item.shouldRunProcess) {
                binding.outputContainer.visibility = View.VISIBLE
            } else {
                binding.outputContainer.visibility = View.INVISIBLE
            }

            // When an input image exists, the placeholder icon and hint are hidden and the remove
            // button is shown. The output image is handled separately below.
            if (item.getMediaUrl() != null) {
                GlideApp.with(binding.inputImport.image).load(item.getMediaUrl()).into(binding.inputImport.image)
                binding.inputImport.icon.visibility = View.GONE
                binding.inputImport.description.visibility = View.GONE
                binding.inputImport.removeImg.visibility = View.VISIBLE
            } else {
                // Glide requests on both image views are cleared so a recycled row can't keep, or
                // later receive, a picture from the item it showed before.
                GlideApp.with(binding.inputImport.image).clear(binding.inputImport.image)
                GlideApp.with(binding.outputImport.image).clear(binding.outputImport.image)
                binding.inputImport.removeImg.visibility = View.GONE
                binding.inputImport.description.visibility = View.VISIBLE
                binding.inputImport.icon.visibility = View.VISIBLE
            }

            // An empty URL is treated like null. The image view is cleared and hidden instead of
            // loading an empty path.
            if (item.outputPhotoUrl.isNullOrEmpty()) {
                GlideApp.with(binding.outputImport.image).clear(binding.outputImport.image)
                binding.outputImport.image.visibility = View.GONE
            } else {
                binding.outputImport.image.visibility = View.VISIBLE
                GlideApp.with(binding.outputImport.image).load(item.outputPhotoUrl).into(binding.outputImport.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, so each constant here must match the one returned
        // there for the same model class.
        val binding = when (viewType) {
            TYPE_SELECTOR -> DataBindingUtil.inflate<ItemGenerationSettingsSelectorBinding>(
                inflater,
                R.layout.item_generation_settings_selector,
                parent,
                false
            )
            TYPE_SLIDER -> DataBindingUtil.inflate<ItemGenerationSettingsSliderBinding>(
                inflater,
                R.layout.item_generation_settings_slider,
                parent,
                false
            )
            TYPE_INPUT -> DataBindingUtil.inflate<ItemGenerationSettingsInputBinding>(
                inflater,
                R.layout.item_generation_settings_input,
                parent,
                false
            )
            TYPE_CANVAS_SIZE -> DataBindingUtil.inflate<ItemGenerationSettingsCanvasSizeBinding>(
                inflater,
                R.layout.item_generation_settings_canvas_size,
                parent,
                false
            )
            TYPE_CONTROL_NET_PHOTO -> DataBindingUtil.inflate<ItemControlNetPhotosBinding>(
                inflater,
                R.layout.item_control_net_photos,
                parent,
                false
            )
            TYPE_SLIDER_V2 -> DataBindingUtil.inflate<ItemGenerationSettingsSliderV2Binding>(
                inflater,
                R.layout.item_generation_settings_slider_v2,
                parent,
                false
            )
            else -> throw IllegalStateException("Incorrect type of item")
        }

        // The holder is chosen from the binding's class, so each layout is tied to exactly one
        // holder type.
        return when (binding) {
            is ItemGenerationSettingsSelectorBinding -> SelectorViewHolder(binding)
            is ItemGenerationSettingsSliderBinding -> SliderViewHolder(binding)
            is ItemGenerationSettingsInputBinding -> InputViewHolder(binding)
            is ItemGenerationSettingsCanvasSizeBinding -> CanvasViewHolder(binding)
            is ItemControlNetPhotosBinding -> ControlNetPhotoViewHolder(binding)
            is ItemGenerationSettingsSliderV2Binding -> SliderV2ViewHolder(binding)
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The cast relies on getItemViewType having picked this holder type for the item's class.
        // A list changed without a notify call could hand a holder an item of another class and
        // fail here with ClassCastException.
        when (holder) {
            is SelectorViewHolder -> holder.bind(items[position] as UISettingsSelector)
            is SliderViewHolder -> holder.bind(items[position] as UISettingsSlider)
            is InputViewHolder -> holder.bind(items[position] as UISettingsInput)
            is CanvasViewHolder -> holder.bind(items[position] as UICustomCanvasSize)
            is ControlNetPhotoViewHolder -> holder.bind(items[position] as UIControlNetTypeSettings)
            is SliderV2ViewHolder -> holder.bind(items[position] as UISettingsSliderV2)
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins. A class that extends one checked earlier would get that
        // earlier view type.
        return when (items[position]) {
            is UISettingsSelector -> TYPE_SELECTOR
            is UISettingsSlider -> TYPE_SLIDER
            is UISettingsInput -> TYPE_INPUT
            is UICustomCanvasSize -> TYPE_CANVAS_SIZE
            is UIControlNetTypeSettings -> TYPE_CONTROL_NET_PHOTO
            is UISettingsSliderV2 -> TYPE_SLIDER_V2
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    /**
     * Builds IGSettings by walking items in order, so for each field the last matching model in
     * the list wins. A field with no matching row keeps whatever IGSettings(null) starts with.
     */
    fun getCurrentSettings(): IGSettings {
        val imageGenerationSettings = IGSettings(null)

        items.forEach { obj ->
            when (obj) {
                is UISettingsSelector -> {
                    if (obj.type == UIImageGenerationSettingsType.SAMPLING_METHODS) {
                        // A selector whose selectedItem is null or of another class leaves
                        // samplingMethod unchanged.
                        if (obj.selectedItem != null && obj.selectedItem is YoSamplingMethod) {
                            imageGenerationSettings.samplingMethod = obj.selectedItem!! as YoSamplingMethod
                        }
                    }

                    if (obj.type == UIImageGenerationSettingsType.CANVAS_SIZE) {
                        if (obj.selectedItem != null && obj.selectedItem is IGCanvasSize) {
                            imageGenerationSettings.canvasSize = obj.selectedItem!! as IGCanvasSize
                        }
                    }
                }
                is UISettingsSlider -> {
                    // Only SCALE and STEPS sliders are read here. Enhance and upscale sliders are
                    // read by the two methods below.
                    if (obj.type == UIImageGenerationSettingsType.SCALE) {
                        imageGenerationSettings.scale = obj.getProgressValue()
                    } else if (obj.type == UIImageGenerationSettingsType.STEPS) {
                        imageGenerationSettings.steps = obj.getProgressValue()
                    }
                }
                is UISettingsSliderV2 -> {
                    if (obj.type == UIImageGenerationSettingsType.CLIP_SKIP) {
                        // The slider's current value is truncated toward zero by toInt, so 2.9
                        // becomes 2.
                        imageGenerationSettings.clipSkip = obj.getCurrentValue().toInt()
                    }
                }
                is UISettingsInput -> {
                    if (obj.type == UIImageGenerationSettingsType.SEED) {
                        imageGenerationSettings.seed = obj.currentValue
                    }
                }
                is UICustomCanvasSize -> {
                    // invalidData is a Boolean, so exactly one branch runs. Because items is
                    // walked in order, an invalid UICustomCanvasSize after the CANVAS_SIZE
                    // selector replaces that selector's canvasSize with defaultPreset. A valid one
                    // switches to custom width and height.
                    when {
                        obj.invalidData -> {
                            imageGenerationSettings.canvasSize = obj.defaultPreset
                            imageGenerationSettings.customCanvasSize = false
                        }
                        !obj.invalidData -> {
                            imageGenerationSettings.customCanvasSize = true
                            imageGenerationSettings.customWidth = obj.width
                            imageGenerationSettings.customHeight = obj.height
                        }
                    }
                }
            }
        }

        return imageGenerationSettings
    }

    /**
     * enable is taken from the caller, not from any row. Sliders and selectors missing from items
     * leave the matching fields at the values IGEnhanceSettings() starts with.
     */
    fun getCurrentEnhanceSettings(enabled: Boolean): IGEnhanceSettings {
        val imageGenerationEnhanceSettings = IGEnhanceSettings()
        imageGenerationEnhanceSettings.enable = enabled
        items.forEach { obj ->
            when (obj) {
                is UISettingsSlider -> {
                    when (obj.type) {
                        UIImageGenerationSettingsType.UPSCALE -> imageGenerationEnhanceSettings.scale = obj.getProgressValue()
                        UIImageGenerationSettingsType.RESIZE_WIDTH -> imageGenerationEnhanceSettings.width = obj.getProgressValue()
                        UIImageGenerationSettingsType.RESIZE_HEIGHT -> imageGenerationEnhanceSettings.height = obj.getProgressValue()
                        UIImageGenerationSettingsType.HIRES_STEPS -> imageGenerationEnhanceSettings.hiresSteps = obj.getProgressValue()
                        UIImageGenerationSettingsType.DENOISING_STRENGTH -> imageGenerationEnhanceSettings.denoisingStrength = obj.getProgressValue()
                        else -> {}
                    }
                }
                is UISettingsSelector -> {
                    // Only the UPSCALER_METHOD selector feeds this object. UPSCALE_UPSCALER_METHOD
                    // is read by getCurrentUpscaleSettings instead, so the two upscaler choices
                    // stay independent.
                    if (obj.type == UIImageGenerationSettingsType.UPSCALER_METHOD) {
                        if (obj.selectedItem != null && obj.selectedItem is IGUpscaler) {
                            imageGenerationEnhanceSettings.upscaler = obj.selectedItem!! as IGUpscaler
                        }
                    }
                }
            }
        }
        return imageGenerationEnhanceSettings
    }

    /**
     * Reads only the UPSCALE_SCALE_FACTOR slider and the UPSCALE_UPSCALER_METHOD selector. Every
     * other row leaves IGUpscaleSettings unchanged.
     */
    fun getCurrentUpscaleSettings(): IGUpscaleSettings {
        val imageGenerationUpscaleSettings = IGUpscaleSettings()
        items.forEach { obj ->
            when (obj) {
                is UISettingsSlider -> {
                    when (obj.type) {
                        UIImageGenerationSettingsType.UPSCALE_SCALE_FACTOR -> imageGenerationUpscaleSettings.scaleFactor = obj.getProgressValue()
                        else -> {}
                    }
                }
                is UISettingsSelector -> {
                    if (obj.type == UIImageGenerationSettingsType.UPSCALE_UPSCALER_METHOD) {
                        if (obj.selectedItem != null && obj.selectedItem is IGUpscaler) {
                            imageGenerationUpscaleSettings.upscaler = obj.selectedItem!! as IGUpscaler
                        }
                    }
                }
            }
        }
        return imageGenerationUpscaleSettings
    }

    /**
     * Only slider and selector models are locked. Inputs, V2 sliders, canvas size and ControlNet
     * rows are untouched, and no notify call is made here.
     */
    fun lockSettings() {
        items.forEach {
            when (it) {
                is UISettingsSlider -> it.lock()
                is UISettingsSelector -> it.lock()
            }
        }
    }

    /**
     * This mirrors lockSettings for the same two model classes. It also unlocks resize or upscale
     * sliders that checkUpscaleAndWidth had locked.
     */
    fun unlockSettings() {
        items.forEach {
            when (it) {
                is UISettingsSlider -> it.unlock()
                is UISettingsSelector -> it.unlock()
            }
        }
    }

    /**
     * At most one UICustomCanvasSize can be in the list, and a second call is ignored even when
     * given a different object. The new row is appended at the end, with no notify call.
     */
    fun addCustomSizeSettings(canvasSize: UICustomCanvasSize) {
        val obj = items.find { it is UICustomCanvasSize }
        if (obj != null) return
        items.add(canvasSize)
    }

    /**
     * items stays the same instance: its contents are replaced by the argument's elements and the
     * whole list is redrawn.
     */
    fun refresh(item: ArrayList<Any>) {
        items.clear()
        items.addAll(item)
        notifyDataSetChanged()
    }

    /**
     * Attaches the imported media to the first ControlNet model and marks it in progress. It then
     * copies the current preprocessor, model and weight choices into that model and redraws only
     * that row. Returns null and changes nothing if the list has no ControlNet row.
     */
    fun fillControlNetImage(media: UIImportedMedia): UIControlNetTypeSettings? {
        val index = items.indexOfFirst { it is UIControlNetTypeSettings }
        if (index < 0) return null
        val cnSettings = items[index] as UIControlNetTypeSettings
        cnSettings.setupPhoto(media)
        cnSettings.inProgress = true

        val selectorPre = items.find { it is UISettingsSelector && it.type == UIImageGenerationSettingsType.CN_PREPROCESSOR } as? UISettingsSelector
        // If no CN_PREPROCESSOR selector exists, module is set to null rather than left at its
        // previous value. The same applies to model below.
        cnSettings.module = selectorPre?.selectedValue

        val selectorMod = items.find { it is UISettingsSelector && it.type == UIImageGenerationSettingsType.CN_MODELS } as? UISettingsSelector
        cnSettings.model = selectorMod?.selectedValue

        val slider = items.find { it is UISettingsSlider && it.type == UIImageGenerationSettingsType.WEIGHT } as? UISettingsSlider
        if (slider != null) {
            // The weight is copied only when a WEIGHT slider exists. Otherwise the ControlNet
            // slider keeps its previous progress.
            cnSettings.slider.changeProgress(slider.getProgressValue())
        }
        notifyItemChanged(index)

        return cnSettings
    }

    /**
     * This repeats the preprocessor, model and weight sync of fillControlNetImage without touching
     * the photo or inProgress. It makes no notify call, so the row isn't redrawn even though its
     * model changes.
     */
    fun getControlNetSettings(): UIControlNetTypeSettings? {
        val index = items.indexOfFirst { it is UIControlNetTypeSettings }
        if (index < 0) return null
        val cnSettings = items[index] as UIControlNetTypeSettings

        val selectorPre = items.find { it is UISettingsSelector && it.type == UIImageGenerationSettingsType.CN_PREPROCESSOR } as? UISettingsSelector
        cnSettings.module = selectorPre?.selectedValue

        val selectorMod = items.find { it is UISettingsSelector && it.type == UIImageGenerationSettingsType.CN_MODELS } as? UISettingsSelector
        cnSettings.model = selectorMod?.selectedValue

        val slider = items.find { it is UISettingsSlider && it.type == UIImageGenerationSettingsType.WEIGHT } as? UISettingsSlider
        if (slider != null) {
            cnSettings.slider.changeProgress(slider.getProgressValue())
        }

        return cnSettings
    }


    /**
     * The view types of onCreateViewHolder and getItemViewType.
     */
    companion object {
        const val TYPE_SELECTOR = 1
        const val TYPE_SLIDER = 2
        const val TYPE_INPUT = 3
        const val TYPE_CANVAS_SIZE = 4
        const val TYPE_CONTROL_NET_PHOTO = 5
        const val TYPE_SLIDER_V2 = 6
    }
}
