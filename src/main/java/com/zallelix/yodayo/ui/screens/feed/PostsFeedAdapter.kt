/*
 * Shows post previews as cards in a RecyclerView and passes taps, double taps, long presses and
 * like or menu taps to an IPostListener. The adapter keeps one mutable list, items, which is also
 * the list handed to an AsyncListDiffer, so the item count (from items) and row lookups (through
 * the differ) see the same posts. Pages come in through submitList and saved lists through
 * submitSavedState, and each call redraws every row.
 */
package com.zallelix.yodayo.ui.screens.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemPostCardBinding
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.yoUtils.hapticConfirm
import com.zallelix.yodayo.yoUtils.hapticLongPress
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.setSingleAndDoubleClickListener
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation

class PostsFeedAdapter(
    val items: ArrayList<UIPostPreview>, val listener: IPostListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val diffCallback = ImageItemDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        // Stable ids come from displayId, so each post in the list needs its own displayId.
        setHasStableIds(true)
        differ.submitList(items)
    }

    override fun getItemId(position: Int) = items[position].displayId

    /**
     * A first page replaces the list and a later page is appended: a 20-post first page and then a
     * 20-post second page leave 40 posts. notifyDataSetChanged then rebinds every row.
     */
    fun submitList(uiPaginatedPage: UIPaginatedPage<UIPostPreview>) {
        if (uiPaginatedPage.firstPage) {
            items.clear()
            items.addAll(uiPaginatedPage.items)
        } else items.addAll(uiPaginatedPage.items)
        differ.submitList(this.items)
        notifyDataSetChanged()
    }

    /**
     * The contents are replaced in place, so the differ and anyone holding items keep the same
     * list object.
     */
    fun submitSavedState(items: ArrayList<UIPostPreview>) {
        this.items.clear()
        this.items.addAll(items)
        differ.submitList(this.items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val binding = DataBindingUtil.inflate<ItemPostCardBinding>(
            LayoutInflater.from(parent.context), R.layout.item_post_card, parent, false
        )
        return CardPostViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        if (holder is CardPostViewHolder) {
            holder.bind(item)
        }
    }

    inner class CardPostViewHolder(val binding: ItemPostCardBinding) :
        BaseViewHolder<UIPostPreview>(binding.root) {

        private val postPlaceHolder: Drawable? = ContextCompat.getDrawable(
            binding.root.context, R.drawable.bg_placeholder_history_greed
        )
        private val avatarPlaceHolder: Drawable? = ContextCompat.getDrawable(
            binding.root.context, R.drawable.im_user_profile_placeholder
        )
        /**
         * Read before any bind changes the card's params, so a recycled row whose post has no
         * ratio goes back to the layout's own value.
         */
        private val defaultRatio: String? =
            (binding.cardView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
        /**
         * Passed to showMenu as the menu's anchor; this class only reads them.
         */
        var lastTouchX: Int = 0
        var lastTouchY: Int = 0

        init {
            // A post whose preview URL is null, empty or only whitespace opens a not-found dialog
            // instead of reaching onPostClick.
            binding.root.setOnClickListenerWithValidPosition(this) {
                val item = getItem(it)
                if (item.imagePreviewUrl.isNullOrEmpty() || item.imagePreviewUrl.trim().isEmpty()) {
                    DialogBuilder.showPostNotFoundDialog(binding.root.context)
                    return@setOnClickListenerWithValidPosition
                }
                listener.onPostClick(item)
            }
            binding.likeContainer.setOnClickListenerWithValidPosition(this) {
                listener.likeClick(getItem(it))
            }
            // A long press gives a haptic cue and then clicks the action button, so it opens the
            // same menu; returning true consumes the press.
            binding.cardView.setOnLongClickListener {
                binding.root.hapticLongPress()
                binding.actionBtn.performClick()
                true
            }
            binding.actionBtn.setOnClickListenerWithValidPosition(this) {
                val item = getItem(it)
                listener.showMenu(item, binding.actionBtn, lastTouchX, lastTouchY)
            }

            // The position is read at tap time, and the tap is ignored when the row is no longer
            // bound.
            binding.cardView.setSingleAndDoubleClickListener(singleTap = {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.apply {
                    val item = getItem(this)
                    if (item.imagePreviewUrl.isNullOrEmpty() || item.imagePreviewUrl.trim()
                            .isEmpty()
                    ) {
                        DialogBuilder.showPostNotFoundDialog(binding.root.context)
                        return@setSingleAndDoubleClickListener
                    }
                    listener.onPostClick(item)
                }
            }, doubleTap = {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.apply {
                    // A double tap sends a like even when the preview URL is blank.
                    val item = getItem(this)
                    listener.likeClick(item)
                    binding.cardView.hapticConfirm()
                }
            })
        }

        override fun bind(item: UIPostPreview) {
            binding.state = item
            // Applies the bound state at once, before the ratio and image steps below.
            binding.executePendingBindings()

            // The item's aspect ratio is used when it supplies one, else the layout's own ratio.
            if (item.ratio != null) {
                val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = item.ratio
                binding.cardView.layoutParams = params
            } else {
                val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = defaultRatio
                binding.cardView.layoutParams = params
            }

            // Blur applies only when the post is marked nsfw, is not the user's own and the user's
            // setting asks for it; with no URL the placeholder drawable is shown.
            if (!item.imagePreviewUrl.isNullOrEmpty())
                if (item.raw.nsfw == true && !item.raw.injectedIsMyPost && UserLocalManager.needToBlurNSFWImage()) GlideApp.with(binding.cardView).load(item.imagePreviewUrl).centerInside()
                    .transform(BlurTransformation(35, 3)).placeholder(postPlaceHolder)
                    .into(binding.cardView)
                else GlideApp.with(binding.cardView).load(item.imagePreviewUrl).centerInside()
                    .placeholder(postPlaceHolder).into(binding.cardView)
            else GlideApp.with(binding.cardView).load(R.drawable.bg_placeholder_history_greed)
                .into(binding.cardView)
            // With no author URL the placeholder itself is loaded, so a recycled holder drops the
            // previous author's photo.
            if (!item.authorImageUrl.isNullOrEmpty()) GlideApp.with(binding.profilePhoto)
                .load(item.authorImageUrl).centerInside().placeholder(avatarPlaceHolder)
                .into(binding.profilePhoto)
            else GlideApp.with(binding.profilePhoto).load(avatarPlaceHolder).centerInside()
                .placeholder(avatarPlaceHolder).into(binding.profilePhoto)
        }
    }

    internal fun getItem(position: Int) = differ.currentList[position]

    /**
     * Posts match on uuid, and their contents count as unchanged while the preview URL is also
     * equal, whatever other fields differ.
     */
    class ImageItemDiffCallback : DiffUtil.ItemCallback<UIPostPreview>() {
        override fun areItemsTheSame(
            oldItem: UIPostPreview, newItem: UIPostPreview
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: UIPostPreview, newItem: UIPostPreview
        ): Boolean {
            return oldItem.uuid == newItem.uuid && oldItem.imagePreviewUrl == newItem.imagePreviewUrl
        }
    }

}
