/*
 * Shows a mixed list in a RecyclerView: model info cards, sliders, trigger-word tag groups and
 * headers. getItemViewType maps each item's runtime class to a view-type constant, and
 * onCreateViewHolder inflates the matching data-binding layout for that constant. onBindViewHolder
 * then casts the item back to the type its holder expects. Holders attach their click and seek
 * listeners once, in init, and pass this adapter to them. The shared items list is changed in
 * place by refresh and processMultipleSpellSelection, and both then rebind every row.
 */
package com.zallelix.yodayo.ui.screens.generation.spellConfiguration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderV2Binding
import com.zallelix.yodayo.databinding.ItemLoraInfoBinding
import com.zallelix.yodayo.databinding.ItemSpellTriggerWordsContainerBinding
import com.zallelix.yodayo.databinding.ItemTriggerWrodsHeaderBinding
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.customViews.TagsView
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * Items is held by reference and mutated in place, so its elements must each be one of the four
 * classes recognised by getItemViewType.
 */
class TriggerWordsAdapter(
    val items: ArrayList<Any>,
    val listener: ISpellConfigurationListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * These values key both getItemViewType and onCreateViewHolder, so they must stay distinct and
     * match in both places.
     */
    companion object {

        const val TYPE_LORA_MODEL = 1

        const val TYPE_SLIDER = 2

        const val TYPE_TRIGGER_WORDS = 3

        const val TYPE_TRIGGER_WORDS_HEADER = 4

    }

    /**
     * Dispatch is by runtime class; for example, a UISettingsSliderV2 at position 3 yields 2,
     * while an element of any other class throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is UIImageGeneratorModel -> TYPE_LORA_MODEL
            is UISettingsSliderV2 -> TYPE_SLIDER
            is UITriggerWordsContainer -> TYPE_TRIGGER_WORDS
            is UITriggerWordsHeader -> TYPE_TRIGGER_WORDS_HEADER
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LORA_MODEL -> LoraModelViewHolder(
                DataBindingUtil.inflate(layoutInflater, R.layout.item_lora_info, parent, false)
            )
            TYPE_SLIDER -> SliderV2ViewHolder(
                DataBindingUtil.inflate(layoutInflater, R.layout.item_generation_settings_slider_v2, parent, false)
            )
            TYPE_TRIGGER_WORDS -> TriggerWordsViewHolder(
                DataBindingUtil.inflate(layoutInflater, R.layout.item_spell_trigger_words_container, parent, false)
            )
            TYPE_TRIGGER_WORDS_HEADER -> TriggerWordsHeaderViewHolder(
                DataBindingUtil.inflate(layoutInflater, R.layout.item_trigger_wrods_header, parent, false)
            )
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The cast assumes the holder was created for this position's view type, which holds because
     * both sides derive from the same class check.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is TriggerWordsViewHolder -> holder.bind(items[position] as UITriggerWordsContainer)
            is SliderV2ViewHolder -> holder.bind(items[position] as UISettingsSliderV2)
            is LoraModelViewHolder -> holder.bind(items[position] as UIImageGeneratorModel)
            is TriggerWordsHeaderViewHolder -> holder.bind(items[position] as UITriggerWordsHeader)
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    inner class TriggerWordsHeaderViewHolder(val binding: ItemTriggerWrodsHeaderBinding) :
        BaseViewHolder<UITriggerWordsHeader>(binding.root) {

        override fun bind(item: UITriggerWordsHeader) {
            binding.setState(item)
            // Forcing pending bindings makes the row show the new state at once, before the
            // RecyclerView measures it.
            binding.executePendingBindings()
        }
    }

    inner class TriggerWordsViewHolder(val binding: ItemSpellTriggerWordsContainerBinding) :
        BaseViewHolder<UITriggerWordsContainer>(binding.root) {

        /**
         * Init runs once per holder and not on each bind, so listeners set here stay attached
         * across recycled positions.
         */
        init {
            binding.tagView.setTagViewType(TagViewType.SELECTOR)
            binding.tagView.setOnTagClickListener(TriggerWordsTagClickListener(this@TriggerWordsAdapter))
        }

        override fun bind(item: UITriggerWordsContainer) {
            binding.setState(item)
            binding.executePendingBindings()
            // Tags are added after the binding has run, from the container's own triggerWords
            // list.
            binding.tagView.addTags(item.triggerWords)
        }
    }

    inner class SliderV2ViewHolder(val binding: ItemGenerationSettingsSliderV2Binding) :
        BaseViewHolder<UISettingsSliderV2>(binding.root) {

        init {
            // Unlike the trigger-word listener, this one also receives the holder itself.
            binding.slider.setOnSeekBarChangeListener(SliderV2SeekBarListener(this, this@TriggerWordsAdapter))
        }

        override fun bind(item: UISettingsSliderV2) {
            binding.setState(item)
            binding.executePendingBindings()
        }
    }

    inner class LoraModelViewHolder(val binding: ItemLoraInfoBinding) :
        BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        init {
            binding.likeContainer.setOnClickListenerWithValidPosition(this, LoraModelLikeListener(this@TriggerWordsAdapter))
            // Static title text is set once here; only the description body changes per bind.
            binding.description.title.setText(R.string.Description)
            binding.versions.setTagViewType(TagViewType.CATEGORIES_PLUS)
            binding.versions.setOnTagClickListener(LoraModelVersionTagClickListener(this, this@TriggerWordsAdapter))
        }

        override fun bind(item: UIImageGeneratorModel) {
            binding.setState(item)
            binding.executePendingBindings()

            // The description body is set directly from the item, outside the data binding.
            binding.description.description.setText(item.description.get())

            binding.versions.addTags(item.getVersionsAsTags())

            // With no selected version, none of the image or version-description code below runs;
            // the image loads only when the first photo has a non-null URL.
            item.selectedModelVersion?.let { modelVersion ->
                modelVersion.photos?.firstOrNull()?.url?.let {
                    GlideApp.with(binding.image.context)
                        .load(it)
                        .into(binding.image)
                }

                val versionDesc = modelVersion.description?.trim()
                // Trimming is used only for the emptiness test, so a description of "  " hides the
                // container, yet any non-blank text is shown untrimmed.
                if (!versionDesc.isNullOrEmpty()) {
                    binding.descriptionVersion.title.setText(R.string.Version_Description)
                    binding.descriptionVersion.description.setText(modelVersion.description ?: "")
                    binding.descriptionVersionContainer.visibility = View.VISIBLE
                } else {
                    binding.descriptionVersionContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Contents are replaced in place so the list reference stays the same, then every row rebinds.
     */
    fun refresh(mItems: ArrayList<Any>) {
        items.clear()
        items.addAll(mItems)
        notifyDataSetChanged()
    }

    /**
     * Sets the flag on every trigger word in every container and reports each one to the listener;
     * two containers of 3 and 2 words give 5 callbacks, then a full rebind redraws the tags.
     */
    fun processMultipleSpellSelection(selected: Boolean) {
        items.mapNotNull { it as? UITriggerWordsContainer }.forEach {
            it.triggerWords.forEach { spell ->
                spell.selected = selected
                listener.onTriggerWordSelected(spell)
            }
        }
        notifyDataSetChanged()
    }

}
