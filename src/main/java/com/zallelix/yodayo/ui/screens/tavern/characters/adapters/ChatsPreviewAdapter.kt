/*
 * Shows chat previews in a RecyclerView, either as cards or as single lines with a date, and the
 * inlineView flag picks one layout for every row. Rows are read from the items list the caller
 * passes in. submitList, submitSavedState and deleteChat change that list in place before telling
 * the view, so the caller and the adapter share it. Clicks and long clicks look up the row's
 * current position and hand its item to the listener.
 */
package com.zallelix.yodayo.ui.screens.tavern.characters.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemChatPreviewBinding
import com.zallelix.yodayo.databinding.ItemChatPreviewLineBinding
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.chat.UIChatPreview
import com.zallelix.yodayo.yoUtils.hapticLongPress
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import java.util.UUID

class ChatsPreviewAdapter(
    val items: ArrayList<UIChatPreview>,
    val listener: IChatsPreviewListener,
    val inlineView: Boolean = false
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    init {
        setHasStableIds(true)
    }

    // Items without a uuid get an id from the item instance's identity hash
    override fun getItemId(position: Int): Long {
        val uuid = items[position].uuid ?: return System.identityHashCode(items[position]).toLong()
        // Only the upper 64 bits of the parsed UUID become the id, and a uuid that is not valid
        // UUID text makes fromString throw.
        return UUID.fromString(uuid).mostSignificantBits
    }

    private val diffCallback = ChatItemDiffCallback()
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * A first page replaces every row, and any later page appends. For example, 20 rows plus a
     * second page of 20 gives 40 rows.
     */
    fun submitList(uiPaginatedPage: UIPaginatedPage<UIChatPreview>) {
        if (uiPaginatedPage.firstPage) {
            this.items.clear()
            this.items.addAll(uiPaginatedPage.items)
        } else {
            this.items.addAll(uiPaginatedPage.items)
        }
        differ.submitList(items)
        // The whole list is redrawn rather than animated, because the rows are read from items and
        // not from the differ.
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows with no first-page check, so it suits restoring a list that was already
     * built.
     */
    fun submitSavedState(items: ArrayList<UIChatPreview>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Card row showing the name and photo only.
     */
    inner class ChatPreviewViewHolder(val binding: ItemChatPreviewBinding) :
        BaseViewHolder<UIChatPreview>(binding.root) {

        init {
            binding.root.setOnClickListenerWithValidPosition(
                this
            ) { position -> listener.onChatClick(getItem(position)) }

            binding.root.setOnLongClickListener {
                val pos = absoluteAdapterPosition
                // A negative position means the holder is no longer tied to a row. The event is
                // still consumed (true), so no click fires after it.
                if (pos < 0) return@setOnLongClickListener true
                binding.root.hapticLongPress()
                listener.onChatLongClick(getItem(pos))
                return@setOnLongClickListener true
            }
        }

        override fun bind(item: UIChatPreview) {
            binding.title.text = item.name
            // A null or empty URL loads the placeholder drawable directly. This replaces any image
            // a recycled view still shows from an earlier row.
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                GlideApp.with(binding.profilePhoto)
                    .load(item.thumbnailUrl)
                    .centerInside()
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            } else {
                GlideApp.with(binding.profilePhoto)
                    .load(R.drawable.im_user_profile_placeholder)
                    .centerInside()
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }
        }
    }

    /**
     * Single-line row that also shows the chat's date.
     */
    inner class ChatPreviewLineViewHolder(val binding: ItemChatPreviewLineBinding) :
        BaseViewHolder<UIChatPreview>(binding.root) {

        init {
            binding.root.setOnClickListenerWithValidPosition(
                this
            ) { position -> listener.onChatClick(getItem(position)) }

            binding.root.setOnLongClickListener {
                val pos = absoluteAdapterPosition
                if (pos < 0) return@setOnLongClickListener true
                binding.root.hapticLongPress()
                listener.onChatLongClick(getItem(pos))
                return@setOnLongClickListener true
            }
        }

        override fun bind(item: UIChatPreview) {
            binding.title.text = item.name
            binding.date.text = item.date
            if (!item.thumbnailUrl.isNullOrEmpty()) {
                GlideApp.with(binding.profilePhoto)
                    .load(item.thumbnailUrl)
                    .centerInside()
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            } else {
                GlideApp.with(binding.profilePhoto)
                    .load(R.drawable.im_user_profile_placeholder)
                    .centerInside()
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // viewType is not used here. inlineView alone decides the holder type for all rows.
        return if (inlineView) {
            val binding = DataBindingUtil.inflate<ItemChatPreviewLineBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_chat_preview_line,
                parent,
                false
            )
            ChatPreviewLineViewHolder(binding)
        } else {
            val binding = DataBindingUtil.inflate<ItemChatPreviewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_chat_preview,
                parent,
                false
            )
            ChatPreviewViewHolder(binding)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound, because the when has no else.
        when (holder) {
            is ChatPreviewViewHolder -> holder.bind(item)
            is ChatPreviewLineViewHolder -> holder.bind(item)
        }
    }

    fun getItem(pos: Int) = items[pos]

    /**
     * Matches by uuid and removes only the first match, so a chat with a null uuid removes the
     * first row whose uuid is also null. If nothing matches, the list and view stay unchanged.
     */
    fun deleteChat(chat: UIChatPreview) {
        val indexOfFirst = this.items.indexOfFirst { it.uuid == chat.uuid }
        if (indexOfFirst < 0) return
        items.removeAt(indexOfFirst)
        notifyItemRemoved(indexOfFirst)
    }

    class ChatItemDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<UIChatPreview>() {
        override fun areItemsTheSame(
            oldItem: UIChatPreview,
            newItem: UIChatPreview
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(
            oldItem: UIChatPreview,
            newItem: UIChatPreview
        ): Boolean {
            // Only uuid and thumbnailUrl are compared, so a change to just the name or date counts
            // as the same content.
            return oldItem.uuid == newItem.uuid &&
                    oldItem.thumbnailUrl == newItem.thumbnailUrl
        }
    }
}
