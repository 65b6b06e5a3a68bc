/*
 * Shows a model's detail screen as a RecyclerView list of mixed rows: the model card, title rows,
 * settings sections, a trigger-words header and trigger-words chips. Each row's class decides its
 * view type, the view type picks the holder and layout to inflate, and the holder's class picks
 * the cast used in binding. The shared `items` list is read by the adapter, handed to each
 * `SettingsSectionViewHolder` and replaced in place by `refresh`. Taps in the model card go to
 * `IModelHubDetailsListener` along with the adapter position.
 */
package com.zallelix.yodayo.ui.screens.modelHub.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsContainerBinding
import com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding
import com.zallelix.yodayo.databinding.ItemLoraInfoV2Binding
import com.zallelix.yodayo.databinding.ItemSpellTriggerWordsContainerBinding
import com.zallelix.yodayo.databinding.ItemTriggerWrodsHeaderBinding
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.model.UITitleSubtitle
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer
import com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader
import com.zallelix.yodayo.ui.viewHolders.SettingsSectionViewHolder
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder

/**
 * The unchecked-cast suppression covers the generic `BaseViewHolder<*>` holders, which are bound
 * through explicit casts.
 */
@Suppress("UNCHECKED_CAST")
class ModelHubDetailAdapter(val items: ArrayList<Any>,
                            val listener: IModelHubDetailsListener) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * View type ids that join `getItemViewType` to `onCreateViewHolder`; each value must be used
     * by both `when` blocks.
     */
    companion object {
        const val TYPE_MODEL = 1
        const val TYPE_TITLE = 2
        const val TYPE_SETTINGS = 3
        const val TYPE_TRIGGER_WORDS = 4
        const val TYPE_TRIGGER_WORDS_HEADER = 5
    }

    /**
     * Maps the row's runtime class to a view type. For example, a `UITitleSubtitle` at position 0
     * gives 2, so an `ItemTitleSubtitleViewHolder` is created for it. Any other class in `items`
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIImageGeneratorModel -> TYPE_MODEL
            is UITitleSubtitle -> TYPE_TITLE
            is UISettingSection -> TYPE_SETTINGS
            is UITriggerWordsContainer -> TYPE_TRIGGER_WORDS
            is UITriggerWordsHeader -> TYPE_TRIGGER_WORDS_HEADER
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    /**
     * Each layout is inflated with `parent` but not attached, so the root view gets
     * `RecyclerView.LayoutParams`. The trigger-words holders cast their params to that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MODEL -> LoraModelViewHolder(
                DataBindingUtil.inflate<ItemLoraInfoV2Binding>(inflater, R.layout.item_lora_info_v2, parent, false))
            TYPE_TITLE -> ItemTitleSubtitleViewHolder(
                DataBindingUtil.inflate<ItemIntoTitleSubtitleBinding>(inflater, R.layout.item_into_title_subtitle, parent, false))
            // The settings holder gets the same `items` list object as this adapter, not a copy.
            TYPE_SETTINGS -> SettingsSectionViewHolder(
                DataBindingUtil.inflate<ItemGeneratedImageSettingsContainerBinding>(inflater, R.layout.item_generated_image_settings_container, parent, false), items = items)
            TYPE_TRIGGER_WORDS -> TriggerWordsViewHolder(
                DataBindingUtil.inflate<ItemSpellTriggerWordsContainerBinding>(inflater, R.layout.item_spell_trigger_words_container, parent, false))
            TYPE_TRIGGER_WORDS_HEADER -> TriggerWordsHeaderViewHolder(
                DataBindingUtil.inflate<ItemTriggerWrodsHeaderBinding>(inflater, R.layout.item_trigger_wrods_header, parent, false))
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatch uses the holder's class, not the item's class. The cast only succeeds while the
     * item at `position` still has the class that produced this holder's view type; otherwise it
     * throws `ClassCastException`.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is TriggerWordsHeaderViewHolder -> holder.bind(item as UITriggerWordsHeader)
            is TriggerWordsViewHolder -> holder.bind(item as UITriggerWordsContainer)
            is LoraModelViewHolder -> holder.bind(item as UIImageGeneratorModel)
            is ItemTitleSubtitleViewHolder -> holder.bind(item as UITitleSubtitle)
            is SettingsSectionViewHolder -> holder.bind(item as UISettingSection)
            else -> throw IllegalStateException("Incorrect type of item")
        }
    }

    /**
     * Swaps the contents of the existing list so that holders keeping a reference to `items` see
     * the new rows. `notifyDataSetChanged` then rebinds every visible row.
     */
    fun refresh(mItems: ArrayList<Any>) {
        this.items.clear()
        this.items.addAll(mItems)
        notifyDataSetChanged()
    }

    /**
     * Header row of the trigger-words block. It sets 16dp side margins once, when the holder is
     * created.
     */
    inner class TriggerWordsHeaderViewHolder(val binding: ItemTriggerWrodsHeaderBinding)
        : BaseViewHolder<UITriggerWordsHeader>(binding.root) {

        // Adds 16dp horizontal margins to the header row
        val newLayoutParams =
            (binding.triggerWordsHeader.layoutParams as RecyclerView.LayoutParams).apply {
                leftMargin = 16.getPx
                rightMargin = 16.getPx
            }

        /**
         * Assigning the layout params again, even to the same mutated object, makes the view take
         * the new margins.
         */
        init {
            binding.triggerWordsHeader.layoutParams = newLayoutParams
        }

        /**
         * `executePendingBindings` applies the bound state right away, so the row is measured with
         * its data and not one frame later.
         */
        override fun bind(item: UITriggerWordsHeader) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    /**
     * Chip row of trigger words, shown as hashtag-style tags with the same 16dp side margins.
     */
    inner class TriggerWordsViewHolder(val binding: ItemSpellTriggerWordsContainerBinding)
        : BaseViewHolder<UITriggerWordsContainer>(binding.root) {

        // Adds 16dp horizontal margins to the trigger words row
        val newLayoutParams =
            (binding.rootLayout.layoutParams as RecyclerView.LayoutParams).apply {
                leftMargin = 16.getPx
                rightMargin = 16.getPx
            }

        init {
            binding.tagView.setTagViewType(TagViewType.HASHTAGS)
            binding.rootLayout.layoutParams = newLayoutParams
        }

        /**
         * The tags are added after the data binding has been applied, using the item's
         * `triggerWords`.
         */
        override fun bind(item: UITriggerWordsContainer) {
            binding.state = item
            binding.executePendingBindings()
            binding.tagView.addTags(item.triggerWords)
        }
    }

    inner class ItemTitleSubtitleViewHolder(val binding: ItemIntoTitleSubtitleBinding)
        : BaseViewHolder<UITitleSubtitle>(binding.root) {

        override fun bind(item: UITitleSubtitle) {
        }
    }

    /**
     * Model card. Its click listeners are set once in `init` and read the holder's current adapter
     * position when tapped, so they stay correct after the holder is reused for another row.
     */
    inner class LoraModelViewHolder(val binding: ItemLoraInfoV2Binding)
        : BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        init {
            binding.description.title.setText(R.string.Description)
            binding.versions.setTagViewType(TagViewType.CATEGORIES_PLUS)
            // A version tag tap reports `bindingAdapterPosition` together with the tapped
            // `TagItem`.
            binding.versions.setOnTagClickListener { tag: TagItem ->
                listener.onVersionClicked(bindingAdapterPosition, tag)
            }
            binding.likeContainer.setOnClickListenerWithValidPosition(this) { position ->
                listener.onLikeClicked(position)
            }
            binding.likeStatsContainer.setOnClickListenerWithValidPosition(this) { position ->
                listener.onLikeStatsClicked(position)
            }
            binding.author.tryIt.setOnClickListenerWithValidPosition(this) { position ->
                listener.onTryItClicked(position)
            }
            binding.tags.setTagViewType(TagViewType.HASHTAGS)
        }

        /**
         * Binds the model data first, then loads the author photo and the version tags. Only after
         * that does it fill the parts that depend on the selected version.
         */
        override fun bind(item: UIImageGeneratorModel) {
            binding.state = item
            binding.executePendingBindings()

            // With a null or empty URL the placeholder drawable itself is loaded. Otherwise the
            // placeholder shows until the URL image arrives.
            if (item.author.profileImageUrl.isNullOrEmpty()) {
                Glide.with(binding.author.profilePhoto)
                    .load(R.drawable.im_user_profile_placeholder)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.author.profilePhoto)
            } else {
                Glide.with(binding.author.profilePhoto)
                    .load(item.author.profileImageUrl)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.author.profilePhoto)
            }

            binding.description.description.setText(item.description.get())
            binding.versions.addTags(item.getVersionsAsTags())
            // The tag row's visibility follows `raw.hashtags`, while the chips come from
            // `item.tags`.
            binding.tags.visibility = if (item.raw.hashtags.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tags.addTags(item.tags)

            // With no selected version, the bind stops here, and the image and version description
            // are not set in this call.
            val currentModel = item.selectedModelVersion ?: return
            // Only the first photo of the selected version is shown. If `photos` is null or empty,
            // or the first photo has no URL, nothing is loaded.
            currentModel.photos?.firstOrNull()?.url?.let {
                GlideApp.with(binding.image.context)
                    .load(it)
                    .into(binding.image)
            }

            // A description made only of whitespace counts as empty and hides the version
            // description block.
            if (currentModel.description?.trim().isNullOrEmpty()) {
                binding.descriptionVersionContainer.visibility = View.GONE
            } else {
                binding.descriptionVersion.title.setText(R.string.Version_Description)
                binding.descriptionVersion.description.setText(currentModel.description ?: "")
                binding.descriptionVersionContainer.visibility = View.VISIBLE
            }
        }
    }
}
