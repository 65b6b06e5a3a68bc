/*
 * Shows a paged list of notifications in a RecyclerView, each row with an author photo, text, date
 * and an optional content image. Callers feed pages through submitList or restore a whole list
 * through submitSavedState. Both rewrite the shared items list, hand it to the AsyncListDiffer and
 * then force a full refresh. Counts, binding and clicks all read rows straight from items. Clicks
 * on a row forward uuids to the listener, which picks the callback by resource source.
 */
package com.zallelix.yodayo.ui.screens.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemDividerBinding
import com.zallelix.yodayo.databinding.ItemNotificationBinding
import com.zallelix.yodayo.rest.api.notifications.model.YoNotificationResourceSource
import com.zallelix.yodayo.ui.model.UIDivider
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.notifications.UINotification
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition

/**
 * items is the caller's own list and is changed in place by the submit methods. listener receives
 * every click callback from the row holders.
 */
class NotificationAdapter(val items: ArrayList<UINotification>,
                          val listener: INotificationAdapterListener) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        /**
         * These view type values are returned by getItemViewType and switched on in
         * onCreateViewHolder.
         */
        const val TYPE_NOTIFICATION = 1
        const val TYPE_DIVIDER = 2
    }

    private val diffCallback = NotificationItemDiffCallback()
    /**
     * The differ is bound to this adapter, and rows are compared with diffCallback.
     */
    private val differ = AsyncListDiffer<UINotification>(this, diffCallback)

    init {
        differ.submitList(items)
    }

    /**
     * Replaces every row, for example when restoring earlier state. Clearing and refilling keeps
     * the same list object the constructor received, so all reads of items see the new rows.
     */
    fun submitSavedState(allItems: ArrayList<UINotification>) {
        this.items.clear()
        this.items.addAll(allItems)
        differ.submitList(items)
        notifyDataSetChanged()
    }

    fun submitList(page: UIPaginatedPage<UINotification>) {
        // The first page replaces the rows and later pages append. For example, 20 rows plus a
        // later page of 20 gives 40 rows.
        if (page.firstPage) {
            items.clear()
            items.addAll(page.items)
        } else {
            items.addAll(page.items)
        }

        differ.submitList(items)
        // The full refresh redraws every row after the list has changed in place.
        notifyDataSetChanged()
    }

    /**
     * Every element of items is a UINotification, so this resolves to TYPE_NOTIFICATION.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item){
            is UINotification -> TYPE_NOTIFICATION
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    /**
     * Inflates the data-binding layout for the view type. attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NOTIFICATION -> {
                val itemBinding: ItemNotificationBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_notification,
                    parent,
                    false
                )
                NotificationViewHolder(itemBinding)
            }
            TYPE_DIVIDER -> {
                val itemBinding: ItemDividerBinding = DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.item_divider,
                    parent,
                    false
                )
                DividerViewHolder(itemBinding)
            }
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    /**
     * The count comes from items, not from the differ's current list.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Picks the bind call by the holder's class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is NotificationViewHolder -> holder.bind(item)
            is DividerViewHolder -> holder.bind(item as UIDivider)
            else -> throw IllegalStateException("Incorrect type of view holder")
        }
    }

    inner class NotificationViewHolder(val binding: ItemNotificationBinding) :
        BaseViewHolder<UINotification>(binding.root) {

        /**
         * Listeners are set once per holder rather than on each bind. Each click reads items at
         * the position passed in at click time, so a recycled holder acts on the row it currently
         * shows.
         */
        init {
            binding.profilePhoto.setOnClickListenerWithValidPosition(this) { position ->
                val authorUuid = items[position].author
                // A notification with no author triggers no callback.
                if (authorUuid != null) listener.onProfileClick(authorUuid)
            }

            binding.postLayout.setOnClickListenerWithValidPosition(this) { position ->
                val resource = items[position]
                // Without a resource uuid there is nothing to open.
                if (resource.resource_uuid == null) return@setOnClickListenerWithValidPosition

                // Only post and character sources lead anywhere; any other source is ignored.
                when (resource.resourceSource) {
                    YoNotificationResourceSource.post -> listener.onPostClick(resource.resource_uuid)
                    YoNotificationResourceSource.character -> listener.onCharacterClick(resource.resource_uuid)
                    else -> Unit
                }
            }

            // The content image routes exactly like postLayout.
            binding.postPhoto.setOnClickListenerWithValidPosition(this) { position ->
                val resource = items[position]
                if (resource.resource_uuid == null) return@setOnClickListenerWithValidPosition

                when (resource.resourceSource) {
                    YoNotificationResourceSource.post -> listener.onPostClick(resource.resource_uuid)
                    YoNotificationResourceSource.character -> listener.onCharacterClick(resource.resource_uuid)
                    else -> Unit
                }
            }
        }

        override fun bind(item: UINotification) {
            // executePendingBindings applies the bound state at once rather than on the next
            // frame.
            binding.state = item
            binding.executePendingBindings()

            binding.title.text = item.text
            binding.date.text = item.date

            // A null or empty photo url loads the placeholder drawable as the image itself.
            if (item.photoUrl.isNullOrEmpty()) {
                GlideApp.with(binding.profilePhoto)
                    .load(R.drawable.im_user_profile_placeholder)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            } else {
                GlideApp.with(binding.profilePhoto)
                    .load(item.photoUrl)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }

            // Clearing the Glide request keeps an earlier load for a recycled row from landing in
            // the hidden view.
            if (item.contentUrl.isNullOrEmpty()) {
                binding.postPhoto.visibility = View.GONE
                GlideApp.with(binding.postPhoto)
                    .clear(binding.postPhoto)
            } else {
                binding.postPhoto.visibility = View.VISIBLE
                GlideApp.with(binding.postPhoto)
                    .load(item.contentUrl)
                    .into(binding.postPhoto)
            }
        }
    }

    inner class DividerViewHolder(val binding: ItemDividerBinding) :
        BaseViewHolder<UIDivider>(binding.root) {
        /**
         * A divider has no data of its own to set.
         */
        override fun bind(item: UIDivider) {
            binding.executePendingBindings()
        }
    }

    /**
     * Rows match by uuid. Contents also compare only uuid, so a notification whose text changed
     * but whose uuid stayed the same counts as unchanged for the diff.
     */
    inner class NotificationItemDiffCallback : DiffUtil.ItemCallback<UINotification>() {
        override fun areItemsTheSame(oldItem: UINotification, newItem: UINotification): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: UINotification, newItem: UINotification): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }
}
