/*
 * Shows comments and replies in a RecyclerView, using an items list that the caller passes in and
 * the adapter changes in place. submitList replaces the list for a first page and appends to it
 * otherwise, addNewComment puts a comment at the top and removeComment drops matching entries.
 * Each row is a CommentViewHolder whose click handlers are set once, when the holder is created.
 * At click time they look up the current item by adapter position and pass it to
 * ICommentsListener. bind fills the row from one UIComment: the reply indent, the replies toggle
 * text, the avatar and clickable links.
 */
package com.zallelix.yodayo.ui.screens.comments

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemPostCommentBinding
import com.zallelix.yodayo.ui.model.UIPaginatedPage
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.hasReplies
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.ui.setOnDoubleClickListener

/**
 * items is typed Any, but getItemViewType throws for anything that is not a UIComment, so only
 * comments may be stored in it.
 */
class CommentsAdapter(
    val items: ArrayList<Any>,
    val listener: ICommentsListener,
    val settings: UIChatGeneralSettings
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    fun submitList(uiPaginatedPage: UIPaginatedPage<UIComment>) {
        // For example, a first page of 10 replaces 30 existing rows with those 10, and a following
        // page of 10 brings the list to 20.
        if (uiPaginatedPage.firstPage) {
            items.clear()
            items.addAll(uiPaginatedPage.items)
        } else {
            items.addAll(uiPaginatedPage.items)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIComment -> TYPE_COMMENT
            else -> {
                throw IllegalStateException("Incorrect type of view")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_COMMENT -> {
                val binding = DataBindingUtil.inflate<ItemPostCommentBinding>(
                    inflater,
                    R.layout.item_post_comment,
                    parent,
                    false
                )
                CommentViewHolder(binding)
            }
            else -> throw IllegalStateException("Incorrect type of view holder")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]
        // Only CommentViewHolder is ever created, so this single case covers every row.
        when (holder) {
            is CommentViewHolder -> holder.bind(item as UIComment)
        }
    }

    fun addNewComment(it: UIComment) {
        items.add(0, it)
        // Only the new top row is announced; all the other rows move down by one position.
        notifyItemInserted(0)
    }

    fun removeComment(comment: UIComment) {
        // Matching uses ==, so every entry equal to the comment is removed, and the whole list is
        // refreshed because the removed positions are not tracked.
        items.removeIf { it == comment }
        notifyDataSetChanged()
    }

    inner class CommentViewHolder(
        val binding: ItemPostCommentBinding
    ) : BaseViewHolder<UIComment>(binding.root) {

        /**
         * Each handler reads items at click time, so a recycled holder reports the comment it
         * shows now, not the one it showed when it was created.
         */
        init {
            binding.viewMore.root.setOnClickListenerWithValidPosition(this) { position ->
                listener.onViewMoreClick(items[position] as UIComment)
            }

            binding.profilePhoto.setOnClickListenerWithValidPosition(this) { position ->
                listener.onProfileClick(items[position] as UIComment)
            }

            binding.container.setOnDoubleClickListener {
                val position = bindingAdapterPosition
                // Double clicks are ignored while the holder has no adapter position, for example
                // while its row is being removed.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCommentDoubleClick(items[position] as UIComment)
                }
            }

            binding.replyIcon.setOnClickListenerWithValidPosition(this) { position ->
                listener.onReplyClick(items[position] as UIComment)
            }
            binding.likeIcon.setOnClickListenerWithValidPosition(this) { position ->
                listener.onLikeClick(items[position] as UIComment)
            }
            binding.commentOptionMenu.setOnClickListenerWithValidPosition(this) { position ->
                listener.onOptionMenuClick(items[position] as UIComment)
            }
        }

        override fun bind(item: UIComment) {
            binding.state = item
            // Applies the new state to the views right away rather than on a later frame, before
            // the manual changes below.
            binding.executePendingBindings()

            if (item.reply) {
                // Both branches set the padding because rows are recycled; without the else, a
                // top-level comment reusing a reply's row would keep the wider getPx(60) start
                // inset.
                binding.container.setPadding(getPx(60), 0, getPx(16), 0)
            } else {
                binding.container.setPadding(getPx(16), 0, getPx(16), 0)
            }

            if (item.hasReplies) {
                // Loading takes priority: a comment with both repliesLoading and repliesVisible
                // set shows the loading text.
                when {
                    item.repliesLoading -> {
                        binding.viewMore.title.text = binding.root.context.resources
                            .getString(R.string.Loading)
                    }
                    item.repliesVisible -> {
                        // For Hide_replies the count only chooses the plural form, while
                        // View_x_replies also fills the count into the text, so a count of 3 reads
                        // as three replies.
                        binding.viewMore.title.text = binding.root.context.resources
                            .getQuantityString(R.plurals.Hide_replies, item.replyCountValue)
                    }
                    else -> {
                        binding.viewMore.title.text = binding.root.context.resources
                            .getQuantityString(R.plurals.View_x_replies, item.replyCountValue, item.replyCountValue)
                    }
                }
            }

            // A null or empty URL loads the placeholder itself instead of attempting a request.
            if (item.profileUrl.isNullOrEmpty()) {
                Glide.with(binding.profilePhoto)
                    .load(R.drawable.im_user_profile_placeholder)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            } else {
                Glide.with(binding.profilePhoto)
                    .load(item.profileUrl)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }

            // Linkify runs after the binding has set the comment text, and LinkMovementMethod is
            // what makes the detected links respond to taps.
            Linkify.addLinks(binding.comment, Linkify.WEB_URLS)
            binding.comment.movementMethod = LinkMovementMethod.getInstance()

            // The stats row is hidden if either setting is GONE; for example, likes shown but
            // replies GONE still hides it.
            if (settings.likeVisibility == View.GONE || settings.replyVisibility == View.GONE) {
                binding.statsLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The only view type this adapter creates.
         */
        const val TYPE_COMMENT = 1
    }
}
