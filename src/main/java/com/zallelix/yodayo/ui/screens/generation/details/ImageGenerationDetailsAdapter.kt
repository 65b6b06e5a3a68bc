/*
 * Shows the details of one generated image as a mixed RecyclerView list: the image card with its
 * actions, copyable info fields, settings sections, the model and the spells used. getItemViewType
 * maps each item's runtime class to a type constant, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the item to the class that holder expects, so these three
 * methods must agree. The items list is shared state: refresh rewrites it in place, the inner
 * holders index into it when clicked, and SettingsSectionViewHolder receives the same reference.
 * User actions and image-load completion are reported through listener.
 */
package com.zallelix.yodayo.ui.screens.generation.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemCollapsedTextViewBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageModelBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageSpellPairBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageSpellsContainerBinding
import com.zallelix.yodayo.rest.api.imageGeneration.model.YoSpell
import com.zallelix.yodayo.rest.api.imageGeneration.model.imageUrl
import com.zallelix.yodayo.rest.api.imageGeneration.model.originUrl
import com.zallelix.yodayo.ui.model.UIExpandedInfoField
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel
import com.zallelix.yodayo.ui.model.imageGeneration.UISpellsSection
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.ui.viewHolders.SettingsSectionViewHolder
import com.zallelix.yodayo.yoUtils.copyToClipboard
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import java.util.Locale

/**
 * The adapter keeps and mutates the list it is given, so the caller's list changes whenever
 * refresh runs.
 */
class ImageGenerationDetailsAdapter(
    val items: ArrayList<Any>,
    val listener: IImageDetailsAdapter
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * The list is cleared before copying, so mItems must be a different list from items; passing
     * items itself would leave the adapter empty.
     */
    fun refresh(mItems: ArrayList<Any>) {
        items.clear()
        items.addAll(mItems)
        // Every row is rebound with no item animations, because no finer change information is
        // kept.
        notifyDataSetChanged()
    }

    /**
     * The type depends only on the item's class. Every item must be one of these five classes, or
     * layout fails with an exception here.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        return when (data) {
            is UIImageGenerationHistory -> {
                TYPE_IMAGE
            }
            is UIExpandedInfoField -> {
                TYPE_INFO_FIELD
            }
            is UISettingSection -> {
                TYPE_SETTINGS_SECTION
            }
            is UIImageGeneratorModel -> {
                TYPE_MODEL
            }
            is UISpellsSection -> {
                TYPE_SPELLS
            }
            else -> {
                throw IllegalStateException("Incorrect type of item")
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType always comes from getItemViewType, so only the five constants below can arrive.
        return when (viewType) {
            TYPE_IMAGE -> {
                ImageHistoryViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_generated_image,
                        parent,
                        false
                    )
                )
            }
            TYPE_INFO_FIELD -> {
                ExpandedInfoFieldViewHolder(
                    DataBindingUtil.inflate(layoutInflater, R.layout.item_collapsed_text_view, parent, false)
                )
            }
            TYPE_SETTINGS_SECTION -> {
                // This holder also gets the items list itself, not just the section it binds.
                SettingsSectionViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_generated_image_settings_container,
                        parent,
                        false
                    ),
                    items
                )
            }
            TYPE_MODEL -> {
                ModelViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_generated_image_model,
                        parent,
                        false
                    )
                )
            }
            TYPE_SPELLS -> {
                SpellsViewHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.item_generated_image_spells_container,
                        parent,
                        false
                    )
                )
            }
            else -> {
                throw IllegalStateException("Incorrect type of item")
            }
        }
    }

    /**
     * The count follows the current contents of the shared list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int
    ) {
        val data = items[position]
        // The holder's class stands for its view type. The casts hold only while each type
        // constant maps to the same item class in getItemViewType and the same holder in
        // onCreateViewHolder.
        when (holder) {
            is ImageHistoryViewHolder -> holder.bind(data as UIImageGenerationHistory)
            is ExpandedInfoFieldViewHolder -> holder.bind(data as UIExpandedInfoField)
            is SettingsSectionViewHolder -> holder.bind(data as UISettingSection)
            is ModelViewHolder -> holder.bind(data as UIImageGeneratorModel)
            is SpellsViewHolder -> holder.bind(data as UISpellsSection)
            else -> {
                throw IllegalStateException("Incorrect type of view holder")
            }
        }
    }

    /**
     * Shows a generated image card and sends its use-settings, remove and save actions to the
     * listener.
     */
    inner class ImageHistoryViewHolder(val binding: ItemGeneratedImageBinding) :
        BaseViewHolder<UIImageGenerationHistory>(
            binding.root
        ) {

        /**
         * Click listeners are set once per holder. At click time they read the item at the
         * position passed in, not an item captured during bind, so a recycled holder acts on the
         * row it currently shows.
         */
        init {
            binding.apply {
                useSettingsForGenerationBtn.apply {
                    setOnClickListenerWithValidPosition(this@ImageHistoryViewHolder) {
                        val item = items[it] as UIImageGenerationHistory
                        listener.useSettingsForGeneration(item.raw)
                    }
                }
                removeBtn.apply {
                    setOnClickListenerWithValidPosition(this@ImageHistoryViewHolder) {
                        val item = items[it] as UIImageGenerationHistory
                        // The remove request is sent only when the item has a uuid; with a null
                        // uuid the click does nothing.
                        item.uuid?.let { uuid -> listener.removeItem(uuid) }
                    }
                }
                saveBtn.apply {
                    setOnClickListenerWithValidPosition(this@ImageHistoryViewHolder) {
                        val item = items[it] as UIImageGenerationHistory
                        // The save action uses originUrl, while bind displays imageUrl; with a
                        // null originUrl nothing is saved.
                        item.raw.originUrl?.let { originUrl -> listener.saveImage(originUrl) }
                    }
                }
            }
        }

        /**
         * listener.onImageLoaded is reached in every case: on Picasso success, on Picasso error,
         * or at once when there is no URL.
         */
        override fun bind(item: UIImageGenerationHistory) {
            val url = item.raw.imageUrl
            if (!url.isNullOrEmpty()) {
                Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.bg_placeholder_history_horizontal)
                    .error(R.drawable.bg_placeholder_history_horizontal)
                    .into(binding.icon, picassoListener)
            } else {
                // Any pending load from an earlier bind of this recycled holder is cancelled, so
                // it cannot later replace the placeholder.
                Picasso.get().cancelRequest(binding.icon)
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.bg_placeholder_history_horizontal
                    )
                )
                listener.onImageLoaded()
            }

            // The data-bound fields are set after the image request and applied immediately, so
            // the row is complete before it is drawn.
            binding.state = item
            binding.executePendingBindings()
        }

        /**
         * Although it is declared after bind, this property is initialised when the holder is
         * constructed, before the adapter can call bind.
         */
        private val picassoListener = object : Callback {
            override fun onSuccess() {
                listener.onImageLoaded()
            }

            override fun onError(e: Exception?) {
                listener.onImageLoaded()
            }
        }
    }

    inner class ExpandedInfoFieldViewHolder(val binding: ItemCollapsedTextViewBinding) :
        BaseViewHolder<UIExpandedInfoField>(binding.root) {

        init {
            // The text to copy comes from the on-screen field rather than the bound item, and the
            // clipboard label is empty.
            binding.copyBtn.setOnClickListener {
                val text = binding.promptInputField.text.toString()
                copyToClipboard(text, "", binding.root.context)
            }
        }

        override fun bind(item: UIExpandedInfoField) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class ModelViewHolder(val binding: ItemGeneratedImageModelBinding) :
        BaseViewHolder<UIImageGeneratorModel>(binding.root) {

        override fun bind(item: UIImageGeneratorModel) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class SpellsViewHolder(val binding: ItemGeneratedImageSpellsContainerBinding) :
        BaseViewHolder<UISpellsSection>(binding.root) {

        /**
         * One inflater and one LayoutParams instance are created per holder and reused for every
         * spell row it adds.
         */
        val layoutInflater: LayoutInflater = LayoutInflater.from(binding.root.context)
        val layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        init {
            // Each row gets a bottom margin of 8.getPx() and no other margins.
            layoutParams.setMargins(0, 0, 0, 8.getPx())
        }

        override fun bind(item: UISpellsSection) {
            // The spell rows are rebuilt from scratch on every bind.
            buildSettingsView(binding.container, item.spellsPair)
        }

        private fun buildSettingsView(container: LinearLayout, spellsPairs: ArrayList<Pair<YoSpell, YoSpell?>>) {
            // Old rows are removed first; otherwise a recycled holder would keep the rows of its
            // previous item.
            container.removeAllViews()

            if (spellsPairs.isEmpty()) {
                return
            }

            // Each pair becomes one row, with first on the left and the optional second on the
            // right. For example, two pairs where the second pair's partner is null produce two
            // rows, and the second row hides its right half.
            spellsPairs.forEachIndexed { _, elem ->
                val first = elem.first
                val second = elem.second

                // The row is inflated without a parent; its size and margin come from layoutParams
                // when it is added below.
                val itemBinding = DataBindingUtil.inflate<ItemGeneratedImageSpellPairBinding>(
                    layoutInflater,
                    R.layout.item_generated_image_spell_pair,
                    null,
                    false
                )

                itemBinding.apply {
                    left.apply {
                        title.text = first.display_name
                        // Locale.ROOT keeps the uppercasing independent of the device locale. A
                        // null category shows as empty text.
                        description.text = first.category?.uppercase(Locale.ROOT) ?: ""
                        // With no image URL no request is made, and the icon keeps whatever the
                        // freshly inflated layout shows.
                        if (!first.image_url.isNullOrEmpty()) {
                            Picasso.get()
                                .load(first.image_url)
                                .placeholder(R.drawable.bg_placeholder_history_greed)
                                .error(R.drawable.bg_placeholder_history_greed)
                                .into(this.icon)
                        }
                    }

                    if (second != null) {
                        right.apply {
                            title.text = second.display_name
                            description.text = second.category?.uppercase(Locale.ROOT) ?: ""
                            if (!second.image_url.isNullOrEmpty()) {
                                Picasso.get()
                                    .load(second.image_url)
                                    .placeholder(R.drawable.bg_placeholder_history_greed)
                                    .error(R.drawable.bg_placeholder_history_greed)
                                    .into(this.icon)
                            }
                        }
                    } else {
                        // Every row is newly inflated, so this hidden state never has to be undone
                        // for a later pair.
                        this.rightContainer.visibility = View.GONE
                    }
                }

                container.addView(itemBinding.root, layoutParams)
            }
        }
    }

    /**
     * View type ids only need to differ from each other and match the checks above.
     * TYPE_SETTINGS_SECTION is 5, and no type uses 2.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_INFO_FIELD = 1
        const val TYPE_SETTINGS_SECTION = 5
        const val TYPE_MODEL = 3
        const val TYPE_SPELLS = 4
    }
}
