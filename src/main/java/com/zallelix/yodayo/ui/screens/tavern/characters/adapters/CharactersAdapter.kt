/*
 * Shows character preview cards in a RecyclerView, in one of two layouts chosen once at
 * construction, and sends like and open taps to an ICharacterListener. The caller's ArrayList is
 * the backing data: paging and restore calls mutate it in place, hand it to an AsyncListDiffer,
 * then redraw every row. Rows are read back through the differ's current list. Each holder wires
 * its click handlers once and resolves the row at tap time. Each bind loads the thumbnail through
 * Glide, blurred when the item is NSFW and the user's blur setting asks for it.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemCharacterPreviewBinding
import com.zallelix.yodayo.databinding.ItemCharacterPreviewFixedBinding
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.tavern.UICharacter
import com.zallelix.yodayo.ui.model.tavern.getHasMessages
import com.zallelix.yodayo.ui.model.tavern.isMy
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.setSingleAndDoubleClickListener
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * When fixedViewHolder is true, every row uses the fixed layout; the view type is never consulted.
 */
class CharactersAdapter(
    val items: ArrayList<UICharacter>,
    val listener: ICharacterListener,
    val fixedViewHolder: Boolean = false
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val diffCallback = ImageItemDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        // Stable ids come from displayId, so each item's displayId must be distinct. The diff
        // callback instead matches items by uuid.
        setHasStableIds(true)
        // The first submit to an empty differ takes this exact list instance. From then on,
        // currentList reflects later changes made to items.
        differ.submitList(items)
    }

    override fun getItemId(position: Int): Long {
        return items[position].displayId
    }


    /**
     * A first page replaces the contents and any later page appends. For example, with 20 loaded
     * and a 20-item second page, the list grows to 40.
     */
    fun submitList(uiPaginatedPage: UIPaginatedPage<UICharacter>) {
        if (uiPaginatedPage.firstPage) {
            items.clear()
            items.addAll(uiPaginatedPage.items)
        } else {
            items.addAll(uiPaginatedPage.items)
        }
        // Because the differ already holds this same instance, the full redraw comes from
        // notifyDataSetChanged.
        differ.submitList(items)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents with a saved copy, such as after restoring a screen, and redraws every
     * row.
     */
    fun submitSavedState(items: ArrayList<UICharacter>) {
        this.items.clear()
        this.items.addAll(items)
        differ.submitList(this.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        if (fixedViewHolder) {
            val binding: ItemCharacterPreviewFixedBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_character_preview_fixed,
                parent,
                false
            )
            return CharacterPreviewFixedViewHolder(binding)
        } else {
            val binding: ItemCharacterPreviewBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_character_preview,
                parent,
                false
            )
            return CharacterPreviewViewHolder(binding)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Each bind branch fills the same card data into its own layout.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        if (holder is CharacterPreviewViewHolder) {
            holder.bind(item)
        } else if (holder is CharacterPreviewFixedViewHolder) {
            holder.bind(item)
        }
    }

    /**
     * Reads through the differ's list, which is the same list that getItemCount sizes.
     */
    fun getItem(position: Int): UICharacter = differ.currentList[position]

    inner class CharacterPreviewViewHolder(
        val binding: ItemCharacterPreviewBinding
    ) : BaseViewHolder<UICharacter>(binding.root) {
        /**
         * Listeners are attached once per holder. They look up the row when tapped, so a recycled
         * holder always reports its current item.
         */
        init {
            binding.likeContainer.setOnClickListenerWithValidPosition(this) { position ->
                listener.likeClick(getItem(position))
            }

            binding.image.setSingleAndDoubleClickListener(
                singleTap = {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        listener.onCharacterClick(getItem(position))
                    }
                },
                doubleTap = {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        val item = getItem(position)
                        // A double tap likes the card the same way the like button does, plus
                        // haptic feedback.
                        listener.likeClick(item)
                        binding.cardContainer.hapticConfirm()
                    }
                }
            )
        }

        override fun bind(item: UICharacter) {
            binding.state = item
            // Applies the layout's bound values now, before the manual view changes below.
            binding.executePendingBindings()
            // Both branches set visibility, so a recycled view never keeps the previous item's
            // message counter.
            if (item.getHasMessages()) {
                binding.messageCountContainer.visibility = View.VISIBLE
            } else if (!item.getHasMessages()) {
                binding.messageCountContainer.visibility = View.GONE
            }
            binding.author.text = binding.root.context.getString(R.string.by_username, item.author)
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                // Blurs only when all three hold: the item is flagged NSFW, it is not the user's
                // own character, and the stored preference asks for blurring. A null raw counts as
                // not NSFW.
                val needBlur = item.raw?.nsfw == true &&
                        !item.isMy() &&
                        UserLocalManager.needToBlurNSFWImage()
                if (needBlur) {
                    // Every branch starts a load into the same ImageView, so Glide replaces any
                    // request still running from the holder's previous item.
                    GlideApp.with(binding.image)
                        .load(item.thumbnailUrl)
                        .centerInside()
                        .transform(BlurTransformation(35, 3))
                        .placeholder(R.drawable.bg_placeholder_greed_light)
                        .into(binding.image)
                } else {
                    GlideApp.with(binding.image)
                        .load(item.thumbnailUrl)
                        .centerInside()
                        .placeholder(R.drawable.bg_placeholder_greed_light)
                        .into(binding.image)
                }
            } else {
                // With no thumbnail URL, the placeholder drawable itself is loaded, which clears
                // any image left from recycling.
                GlideApp.with(binding.image)
                    .load(R.drawable.bg_placeholder_greed_light)
                    .placeholder(R.drawable.bg_placeholder_greed_light)
                    .into(binding.image)
            }
        }
    }

    inner class CharacterPreviewFixedViewHolder(
        val binding: ItemCharacterPreviewFixedBinding
    ) : BaseViewHolder<UICharacter>(binding.root) {
        /**
         * Resolved once per holder and reused for every bind, as both the placeholder and the
         * image shown when there is no thumbnail.
         */
        val placeholder: Drawable? =
            ContextCompat.getDrawable(binding.root.context, R.drawable.bg_placeholder_greed_light)
        init {
            binding.characterImport.likeContainer.setOnClickListenerWithValidPosition(this) { position ->
                listener.likeClick(getItem(position))
            }

            // Here taps are taken on the whole card container rather than on the image alone.
            binding.characterImport.cardContainer.setSingleAndDoubleClickListener(
                singleTap = {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        listener.onCharacterClick(getItem(position))
                    }
                },
                doubleTap = {
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        val item = getItem(position)
                        listener.likeClick(item)
                        binding.characterImport.cardContainer.hapticConfirm()
                    }
                }
            )
        }

        override fun bind(item: UICharacter) {
            binding.state = item
            binding.executePendingBindings()
            if (item.getHasMessages()) {
                binding.characterImport.messageCountContainer.visibility = View.VISIBLE
            } else if (!item.getHasMessages()) {
                binding.characterImport.messageCountContainer.visibility = View.GONE
            }
            binding.characterImport.author.text =
                binding.root.context.getString(R.string.by_username, item.author)
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                // Unlike the standard layout, there is no ownership check here, so the user's own
                // NSFW characters are blurred too when the preference is on.
                val needBlur = item.raw?.nsfw == true && UserLocalManager.needToBlurNSFWImage()
                if (needBlur) {
                    GlideApp.with(binding.characterImport.image)
                        .load(item.thumbnailUrl)
                        .centerInside()
                        .transform(BlurTransformation(35, 3))
                        .placeholder(placeholder)
                        .into(binding.characterImport.image)
                } else {
                    GlideApp.with(binding.characterImport.image)
                        .load(item.thumbnailUrl)
                        .centerInside()
                        .placeholder(placeholder)
                        .into(binding.characterImport.image)
                }
            } else {
                GlideApp.with(binding.characterImport.image)
                    .load(placeholder)
                    .placeholder(placeholder)
                    .into(binding.characterImport.image)
            }
        }
    }

    /**
     * Items match by uuid. Contents count as unchanged unless the thumbnail URL differs, so
     * changes to other fields alone are not reported as changes by the differ.
     */
    class ImageItemDiffCallback : DiffUtil.ItemCallback<UICharacter>() {
        override fun areItemsTheSame(oldItem: UICharacter, newItem: UICharacter): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: UICharacter, newItem: UICharacter): Boolean {
            return oldItem.uuid == newItem.uuid && oldItem.thumbnailUrl == newItem.thumbnailUrl
        }
    }
}
