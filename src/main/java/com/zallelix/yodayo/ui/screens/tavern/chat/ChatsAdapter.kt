/*
 * Shows chat messages in a RecyclerView: new messages go in at index 0, and pages after the first
 * are appended at the end. Each public mutator locks the shared items list, changes it, resubmits
 * it to the AsyncListDiffer and sends its own notify calls. After each change, the topmost bot or
 * user message gets its actions enabled again, and the one it replaces is disabled. Row taps look
 * the message up in items by adapter position and forward it to IChatMessageListener.
 */
package com.zallelix.yodayo.ui.screens.tavern.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallelix.yodayo.GlideApp
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemChatMessageBinding
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.chat.UIChatMessage
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.setOnLongClickListenerWithValidPosition

class ChatsAdapter(
    val items: ArrayList<UIChatMessage>,
    val listener: IChatMessageListener,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    private val diffCallback = ChatItemDiffCallback()
    /**
     * getItem reads from differ.currentList while getItemCount reads items, so every change to
     * items is submitted here again to keep both readers in the same order.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    init {
        differ.submitList(items)
    }

    // Submit first means need to insert new item in chat.
    // Does nothing if a message with the same uuid is already in chat.
    fun submitFirst(message: UIChatMessage) {
        // The duplicate check runs before the lock is taken.
        if (items.find { it.uuid == message.uuid } != null) return
        synchronized(items) {
            // Chat need to be prepared for a new message:
            // disabling actions of the latest message from the same sender.
            // 1) Prepare chat for a bot message.
            if (message.botMessage) {
                // Example: for [bot A, user B, bot C], a new bot D disables A at index 0 and sends
                // notifyItemChanged(0), then the insert below gives [D, A, B, C].
                prepareChatForNewBotMessage()
            }
            // 2) Prepare chat for a user message.
            else if (!message.botMessage) {
                prepareChatForNewUserMessage()
            }
            // The new message becomes the only enabled message on its sender's side.
            message.enableActions()

            // Inserting after the prepare step keeps the notifyItemChanged position valid, since
            // it was computed before this shift.
            items.add(0, message)
            differ.submitList(items)
            notifyItemInserted(0)
        }
    }

    fun submitList(uiPaginatedPage: UIPaginatedPage<UIChatMessage>) {
        synchronized(items) {
            // A first page replaces the whole chat, and any later page is added after the existing
            // messages.
            if (uiPaginatedPage.firstPage) {
                // Clear all existing message from chat for a fresh page load.
                items.clear()
                notifyDataSetChanged()

                items.addAll(uiPaginatedPage.items)
                // Try to find new actual first bot message after page was loaded, and new first user message
                findNewFirstBotMessage()
                findNewFirstUserMessage()

            } else {
                items.addAll(uiPaginatedPage.items)
            }
            differ.submitList(items)
            notifyDataSetChanged()
        }
    }

    // Need to submit list after state was restored.
    fun submitSavedState(items: ArrayList<UIChatMessage>) {
        // items is a val shared with the click handlers, so its content is replaced in place.
        synchronized(this.items) {
            this.items.clear()
            notifyDataSetChanged()
            this.items.addAll(items)
            differ.submitList(this.items)
            notifyDataSetChanged()
        }
    }

    fun removeItem(message: UIChatMessage, position: Int) {
        synchronized(items) {
            val isBot = message.botMessage
            // The message is found by uuid, not by the passed position, and an unknown uuid
            // returns with nothing changed.
            val pos = items.indexOfFirst { it.uuid == message.uuid }
            if (pos < 0) return
            items.removeAt(pos)

            differ.submitList(items)
            notifyItemRemoved(pos)

            // Find new actual first bot message after message remove.
            if (isBot) {
                findNewFirstBotMessage()
            }
            // Find new actual first user message after message remove.
            else if (!isBot) {
                findNewFirstUserMessage()
            }
        }
    }

    // Responsible for finding uuids of items in chat that are
    // upper in scroll position (items with position < passed position).
    fun getUUIDsUpperPosition(position: Int): List<String> {
        return synchronized(items) {
            // Position 0 or any position at or past the end gives an empty list; e.g. position 3
            // of five items gives the uuids at indexes 0 to 2, dropping null uuids.
            if (position <= 0 || position >= items.size) {
                return emptyList()
            }
            val itemsDeleteChatFromThisPosition = items.subList(0, position)
            itemsDeleteChatFromThisPosition.mapNotNull { it.uuid }
        }
    }

    fun removeItems(uuidsForRemove: HashSet<String>) {
        synchronized(items) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (uuidsForRemove.contains(item.uuid)) {
                    iterator.remove()
                }
            }
            differ.submitList(items)
            notifyDataSetChanged()
            // After items removed, need to check if there is new actual first bot message in chat.
            findNewFirstBotMessage()
            // Both sides are checked because the removed set may hold bot and user messages alike.
            findNewFirstUserMessage()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemChatMessageBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_chat_message, parent, false)
        // Every row uses this one holder type, so no other view type is needed.
        return MessagePreviewViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val event = getItem(position)
        when (holder) {
            is MessagePreviewViewHolder -> holder.bind(event)
        }
    }

    /**
     * Click handlers read items directly instead, so both sources must hold the same order.
     */
    private fun getItem(position: Int) = differ.currentList[position]

    private fun findNewFirstBotMessage() {
        var newFirstBotMessagePosition = items.indexOfFirst { it.botMessage }
        // Actions are enabled only when the first bot message is at the top of the chat.
        if (newFirstBotMessagePosition < items.size && newFirstBotMessagePosition >= 0) {
            if (newFirstBotMessagePosition == 0) {
                val firstBotMessage = items[newFirstBotMessagePosition]
                firstBotMessage.enableActions()
            }
        }
    }

    private fun findNewFirstUserMessage() {
        items.firstOrNull { !it.botMessage }
            ?.enableActions()
    }

    private fun prepareChatForNewBotMessage() {
        val bottomMostBotMessagePosition = items.indexOfFirst { it.botMessage }
        // indexOfFirst returns -1 when there is no bot message, and this range check skips that
        // case.
        if (bottomMostBotMessagePosition in 0 until items.size) {
            val bottomMostBotMessage = items[bottomMostBotMessagePosition]
            bottomMostBotMessage.disableActions()
            notifyItemChanged(bottomMostBotMessagePosition)
        }
    }

    private fun prepareChatForNewUserMessage() {
        val bottomMostUserMessagePosition = items.indexOfFirst { !it.botMessage }
        if (bottomMostUserMessagePosition in 0 until items.size) {
            val bottomMostUserMessage = items[bottomMostUserMessagePosition]
            bottomMostUserMessage.disableActions()
            notifyItemChanged(bottomMostUserMessagePosition)
        }
    }

    fun enableActions(enable: Boolean) {
        // Only messages already flagged canMakeAnyActions are toggled, and no adapter notification
        // is sent here.
        items
            .filter { it.canMakeAnyActions }
            .forEach {
                it.enableEditing(enable)
                it.enableRegeneration(enable)
            }
    }

    inner class MessagePreviewViewHolder(
        val binding: ItemChatMessageBinding,
    ) : BaseViewHolder<UIChatMessage>(binding.root) {

        init {
            // Handlers are attached once per holder and read items[pos] at tap time, so they
            // follow the row's current position rather than the item last bound.
            binding.botAvatar.setOnClickListener { listener.onCharacterAvatarClick() }

            binding.root.setOnLongClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                // Placeholder rows show no message menu.
                if (item.placeholder) return@setOnLongClickListenerWithValidPosition
                listener.showMessageMenu(binding.messageContent, item, pos)
            }

            binding.generateAgainBtn.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                if (item.placeholder) return@setOnClickListenerWithValidPosition
                // A bot message without canMakeAnyActions ignores the tap, while a user message
                // passes this check whatever its flag.
                if (!item.canMakeAnyActions && item.botMessage) {
                    return@setOnClickListenerWithValidPosition
                }
                listener.generateMessageAgain(item, pos)
            }

            binding.editBtn.setOnClickListenerWithValidPosition(this) { pos ->
                val item = items[pos]
                if (item.placeholder) return@setOnClickListenerWithValidPosition
                // Same gate as regeneration: placeholders and bot messages without actions are
                // ignored.
                if (!item.canMakeAnyActions && item.botMessage) {
                    return@setOnClickListenerWithValidPosition
                }
                listener.editMessage(item, pos)
            }
        }

        override fun bind(item: UIChatMessage) {
            binding.setState(item)
            // Applies the bound values right away, so the row is complete before the layout and
            // avatar changes below.
            binding.executePendingBindings()

            binding.messageContent.setTextIsSelectable(false)

            if (item.botMessage) {
                val botMsgLayoutParams = binding.messageContainer.layoutParams as FrameLayout.LayoutParams
                // Gravity is set in both branches because a recycled holder keeps the params of
                // its previous message.
                botMsgLayoutParams.gravity = Gravity.START
                if (!item.avatarURL.isNullOrEmpty()) {
                    GlideApp.with(binding.botAvatar)
                        .load(item.avatarURL)
                        .centerCrop()
                        .placeholder(R.drawable.im_user_profile_placeholder)
                        .into(binding.botAvatar)
                } else {
                    // Loading the placeholder drawable explicitly replaces any avatar left in a
                    // recycled row.
                    GlideApp.with(binding.botAvatar)
                        .load(R.drawable.im_user_profile_placeholder)
                        .centerCrop()
                        .placeholder(R.drawable.im_user_profile_placeholder)
                        .into(binding.botAvatar)
                }
            } else {
                val botMsgLayoutParams = binding.messageContainer.layoutParams as FrameLayout.LayoutParams
                botMsgLayoutParams.gravity = Gravity.END
                if (!item.avatarURL.isNullOrEmpty()) {
                    GlideApp.with(binding.userAvatar)
                        .load(item.avatarURL)
                        .centerCrop()
                        .placeholder(R.drawable.im_user_profile_placeholder)
                        .into(binding.userAvatar)
                } else {
                    GlideApp.with(binding.userAvatar)
                        .load(R.drawable.im_user_profile_placeholder)
                        .centerCrop()
                        .placeholder(R.drawable.im_user_profile_placeholder)
                        .into(binding.userAvatar)
                }
            }
        }
    }

    class ChatItemDiffCallback : DiffUtil.ItemCallback<UIChatMessage>() {
        override fun areItemsTheSame(oldItem: UIChatMessage, newItem: UIChatMessage): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: UIChatMessage, newItem: UIChatMessage): Boolean {
            // Contents count as equal whenever the uuids match, so the differ reports no content
            // change and changed rows depend on notifyItemChanged, as the prepare methods send.
            return oldItem.uuid == newItem.uuid
        }
    }
}
