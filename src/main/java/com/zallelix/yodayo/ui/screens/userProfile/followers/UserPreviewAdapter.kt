/*
 * Shows a paginated list of user previews, each row with a title, a photo and a follow or unfollow
 * button. The adapter keeps its own mutable items list. Page loads and restored state either
 * replace that list or extend it. Binding and click handlers read rows straight from the list by
 * position. Row and button clicks go out through the listener, and the follow buttons flip the
 * row's following flag in place before rebinding it.
 */
package com.zallelix.yodayo.ui.screens.userProfile.followers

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
import com.zallelix.yodayo.databinding.ItemDividerBinding
import com.zallelix.yodayo.databinding.ItemUserPreviewBinding
import com.zallelix.yodayo.ui.model.UIDivider
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.user.UIUserPreview
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * items is the caller's list itself, mutated in place, so the caller's reference sees every
 * change.
 */
class UserPreviewAdapter(
    val items: ArrayList<UIUserPreview>,
    val listener: IUserPreviewAdapterListener
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    companion object {
        const val TYPE_USER_PREVIEW = 1
    }

    private val diffCallback = UserPreviewDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * The initial contents are handed to the differ at construction.
     */
    init {
        differ.submitList(items)
    }

    /**
     * Replaces all rows with a saved list. Clearing and refilling keeps the same list instance
     * that holders and the differ already refer to.
     */
    fun submitSavedState(allItems: ArrayList<UIUserPreview>) {
        items.clear()
        items.addAll(allItems)
        differ.submitList(items)
        notifyDataSetChanged()
    }

    fun submitList(page: UIPaginatedPage<UIUserPreview>) {
        // A first page replaces the current rows and any later page is appended, so two pages of
        // 20 give 40 rows.
        if (page.firstPage) {
            items.clear()
            items.addAll(page.items)
        } else {
            items.addAll(page.items)
        }

        differ.submitList(items)
        // Forces every visible row to rebind from items.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Every element of items is typed UIUserPreview, so the else branch is not reachable
        // through this list.
        return when (items[position]) {
            is UIUserPreview -> TYPE_USER_PREVIEW
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USER_PREVIEW -> UserPreviewViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_user_preview,
                    parent,
                    false
                ) as ItemUserPreviewBinding
            )
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is UserPreviewViewHolder -> holder.bind(item)
            is DividerViewHolder -> holder.bind(item as UIDivider)
            else -> {
                throw IllegalStateException("Incorrect type of view holder")
            }
        }
    }

    inner class UserPreviewViewHolder(
        val binding: ItemUserPreviewBinding
    ) : BaseViewHolder<UIUserPreview>(binding.root) {
        /**
         * Loaded once per holder and reused on every bind, both as the fallback image and as the
         * loading placeholder.
         */
        private val userPlaceholder: Drawable? =
            ContextCompat.getDrawable(binding.root.context, R.drawable.im_user_profile_placeholder)

        init {
            // The helper passes this holder's position to the lambda. The row is looked up in
            // items at click time rather than captured at bind time.
            binding.root.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                listener.onProfileClick(item)
            }

            binding.followBtn.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                // The flag is flipped before the listener is called, so follow receives an item
                // already marked as following.
                item.following = !item.following

                listener.follow(item)
                // Rebinding the row runs bind again, which swaps which of the two buttons is
                // visible.
                notifyItemChanged(pos)
            }

            // Mirrors the follow handler: the flag is flipped first, so unfollow receives an item
            // already marked as not following.
            binding.unfollowBtn.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                item.following = !item.following

                listener.unfollow(item)
                notifyItemChanged(pos)
            }
        }

        override fun bind(item: UIUserPreview) {
            binding.state = item
            binding.executePendingBindings()

            binding.title.text = item.title

            // A null or empty URL loads the placeholder drawable itself instead of a remote image.
            if (item.photoUrl.isNullOrEmpty()) {
                GlideApp.with(binding.profilePhoto).load(userPlaceholder)
                    .placeholder(userPlaceholder)
                    .into(binding.profilePhoto)
            } else {
                GlideApp.with(binding.profilePhoto).load(item.photoUrl)
                    .placeholder(userPlaceholder)
                    .into(binding.profilePhoto)
            }

            // Exactly one of the two buttons is visible, chosen by the current following flag.
            if (item.following) {
                binding.unfollowBtn.visibility = View.VISIBLE
                binding.followBtn.visibility = View.GONE
            } else {
                binding.unfollowBtn.visibility = View.GONE
                binding.followBtn.visibility = View.VISIBLE
            }
        }
    }

    inner class DividerViewHolder(
        val binding: ItemDividerBinding
    ) : BaseViewHolder<UIDivider>(binding.root) {

        override fun bind(item: UIDivider) {
            binding.executePendingBindings()
        }
    }

    inner class UserPreviewDiffCallback : DiffUtil.ItemCallback<UIUserPreview>() {
        override fun areItemsTheSame(
            oldItem: UIUserPreview,
            newItem: UIUserPreview
        ): Boolean {
            // Rows count as the same user when their uuid values match.
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: UIUserPreview,
            newItem: UIUserPreview
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }
}
