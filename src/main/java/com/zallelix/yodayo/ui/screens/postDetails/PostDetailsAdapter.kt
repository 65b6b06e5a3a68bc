/*
 * Shows one post's detail screen as a single RecyclerView list that mixes media, action bar,
 * author, summary, generation settings, info fields, a comments header, comments and replies, and
 * a button. The adapter owns the `items` list and changes it in place. getItemViewType picks a row
 * type from each element's runtime class, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the element back to that class. Each holder attaches its click handlers
 * once when it is created and reaches the current row through its adapter position, the shared
 * `items` list or `listener`. Loaded replies and newly posted comments are spliced into the same
 * list and announced with fine-grained notify calls, so the existing rows stay in place.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.ItemActionButtonBinding
import com.zallelix.yodayo.databinding.ItemCollapsedTextViewBinding
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsContainerBinding
import com.zallelix.yodayo.databinding.ItemPostAuthorBinding
import com.zallelix.yodayo.databinding.ItemPostCommentBinding
import com.zallelix.yodayo.databinding.ItemPostCommentHeaderBinding
import com.zallelix.yodayo.databinding.ItemPostImageActionsBinding
import com.zallelix.yodayo.databinding.ItemPostImageBinding
import com.zallelix.yodayo.databinding.ItemPostSummaryInfoBinding
import com.zallelix.yodayo.ui.customViews.TagViewType
import com.zallelix.yodayo.ui.model.UIButton
import com.zallelix.yodayo.ui.model.UIExpandedInfoField
import com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UICommentsSection
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions
import com.zallelix.yodayo.ui.model.posts.UIPostMedia
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.posts.UIRepliesResponseResult
import com.zallelix.yodayo.ui.model.posts.hasReplies
import com.zallelix.yodayo.ui.viewHolders.SettingsSectionViewHolder
import com.zallelix.yodayo.yoUtils.getPx
import com.zallelix.yodayo.yoUtils.recyclerView.BaseViewHolder
import com.zallelix.yodayo.yoUtils.recyclerView.video.OnVideoPreparedListener
import com.zallelix.yodayo.yoUtils.setOnClickListenerWithValidPosition
import com.zallelix.yodayo.yoUtils.ui.setOnDoubleClickListener

/**
 * `items` is shared by reference with SettingsSectionViewHolder and with every click handler that
 * reads `items[pos]`, so it has to remain the same ArrayList instance for the adapter's whole
 * lifetime.
 */
class PostDetailsAdapter(
    val items: ArrayList<Any>,
    val listener: IPostDetailsListener,
    var videoPreparedListener: OnVideoPreparedListener,
    val context: Context,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * These view type codes link getItemViewType to onCreateViewHolder, so a new row kind needs a
     * constant here and a branch in both methods.
     */
    companion object {
        const val TYPE_MEDIA_IMAGE = 0
        const val TYPE_MEDIA_ACTIONS = 1
        const val TYPE_SUMMARY = 2
        const val TYPE_SETTINGS = 3
        const val TYPE_AUTHOR = 4
        const val TYPE_INFO = 5
        const val TYPE_COMMENT_HEADER = 6
        const val TYPE_COMMENT = 7
        const val TYPE_BUTTON = 8

        /**
         * Equal to the -1 that indexOfFirst returns when no element matches.
         */
        const val UNKNOWN_POSITION = -1
    }

    /**
     * Copies into the existing list instead of assigning a new one, so holders and handlers that
     * captured `items` keep seeing the current content.
     */
    fun refresh(_items: ArrayList<Any>) {
        items.clear()
        items.addAll(_items)
        notifyDataSetChanged()
    }

    /**
     * Splices a comment's loaded replies directly below it. For example, a comment at position 5
     * with 3 replies puts the replies at 6..8, announces the range (6, 3), and then rebinds row 5
     * so its "view more" label changes. A stale position past the end of the list, or a row that
     * is no longer a comment, is silently ignored.
     */
    fun insertReplies(repliesResult: UIRepliesResponseResult) {
        if (repliesResult.position >= items.size)
            return

        val item = items[repliesResult.position]
        if (item !is UIComment)
            return

        // The parent's reply state is updated before anything is announced, so the
        // notifyItemChanged rebind below already reads the new state.
        item.repliesLoaded(repliesResult.replies.size)

        val startingPosition = repliesResult.position + 1

        items.addAll(startingPosition, repliesResult.replies)
        notifyItemRangeInserted(startingPosition, repliesResult.replies.size)
        notifyItemChanged(repliesResult.position)
    }

    /**
     * Handles a posted comment or reply. If the list has no comments header, nothing is inserted.
     * A top-level comment goes directly under the header, so the newest one appears first. A reply
     * needs both the parent UUID and the reply object; otherwise the call does nothing.
     */
    fun insertNewComment(commentResult: PostCreationCommentResult) {
        val headerPos = items.indexOfFirst { it is UICommentsSection }

        if (headerPos == UNKNOWN_POSITION)
            return

        // For example, a header at position 4 puts a new top-level comment at position 5.
        var insertionPos = headerPos + 1

        if (commentResult.newComment != null) {
            items.add(insertionPos, commentResult.newComment)
            notifyItemInserted(insertionPos)
        } else if (commentResult.originalCommentUUID != null && commentResult.newReply != null) {
            // Finds the parent by matching the UUID of its underlying raw comment, not by object
            // identity.
            val commentPos = items.indexOfFirst {
                it is UIComment && it.raw.uuid == commentResult.originalCommentUUID
            }
            if (commentPos == UNKNOWN_POSITION)
                return

            val uiComment = items[commentPos] as UIComment
            // The parent's reply state is updated and rebound even when its replies are collapsed,
            // so the counter on its "view more" label stays correct.
            uiComment.addNewReply()
            notifyItemChanged(commentPos)

            // When the replies are hidden, only the parent row changes and the reply is not added
            // to the list.
            if (!uiComment.repliesVisible) {
                return
            }

            // The new reply goes right under its parent, ahead of any replies already shown. A
            // parent at 7 puts it at 8.
            insertionPos = commentPos + 1
            items.add(insertionPos, commentResult.newReply)
            notifyItemInserted(insertionPos)

        }
    }

    /**
     * The first matching `is` branch decides the row type. An element of any other class makes the
     * list crash here rather than show a blank row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is UIPostMedia -> TYPE_MEDIA_IMAGE
            is UIPostDetailsActions -> TYPE_MEDIA_ACTIONS
            is UIPostAuthor -> TYPE_AUTHOR
            is UIPostPreview -> TYPE_SUMMARY
            is UISettingSection -> TYPE_SETTINGS
            is UIExpandedInfoField -> TYPE_INFO
            is UIComment -> TYPE_COMMENT
            is UICommentsSection -> TYPE_COMMENT_HEADER
            is UIButton -> TYPE_BUTTON
            else -> throw IllegalStateException("Incorrect type of view")
        }
    }

    /**
     * Each layout is inflated with attachToParent set to false because RecyclerView attaches the
     * returned holder's view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MEDIA_IMAGE -> {
                ImageMediaViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_image,
                        parent,
                        false))
            }

            TYPE_MEDIA_ACTIONS -> {
                ImageActionsViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_image_actions,
                        parent,
                        false))
            }

            TYPE_SUMMARY -> {
                PostSummaryViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_summary_info,
                        parent,
                        false))
            }

            TYPE_SETTINGS -> {
                // Only this holder receives the adapter's item list directly.
                SettingsSectionViewHolder(
                    DataBindingUtil.inflate<ItemGeneratedImageSettingsContainerBinding>(inflater,
                        R.layout.item_generated_image_settings_container,
                        parent,
                        false), items = items)
            }

            TYPE_AUTHOR -> {
                PostAuthorViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_author,
                        parent,
                        false))
            }

            TYPE_INFO -> {
                ExpandedInfoFieldViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_collapsed_text_view,
                        parent,
                        false))
            }

            TYPE_COMMENT_HEADER -> {
                CommentHeaderViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_comment_header,
                        parent,
                        false))
            }

            TYPE_COMMENT -> {
                CommentViewHolder(
                    DataBindingUtil.inflate(inflater,
                        R.layout.item_post_comment,
                        parent,
                        false))
            }

            TYPE_BUTTON -> ButtonViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_action_button, parent, false))

            else -> {
                throw IllegalStateException("Incorrect type of view holder")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on the holder's class and casts the element at the same position. This works
     * because getItemViewType chose the holder from that element's class, so the two must stay in
     * sync.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is ImageMediaViewHolder -> holder.bind(items[position] as UIPostMedia)
            is ImageActionsViewHolder -> holder.bind(items[position] as UIPostDetailsActions)
            is PostSummaryViewHolder -> holder.bind(items[position] as UIPostPreview)
            is PostAuthorViewHolder -> holder.bind(items[position] as UIPostAuthor)
            is ExpandedInfoFieldViewHolder -> holder.bind(items[position] as UIExpandedInfoField)
            is CommentViewHolder -> holder.bind(items[position] as UIComment)
            is SettingsSectionViewHolder -> holder.bind(items[position] as UISettingSection)
            is CommentHeaderViewHolder -> holder.bind(items[position] as UICommentsSection)
            is ButtonViewHolder -> holder.bind(items[position] as UIButton)
            else -> throw IllegalStateException("Incorrect type of view holder")
        }
    }

    /**
     * Each media holder owns its own pager adapter. The pager height follows the first image's
     * aspect ratio, capped at a share of the screen.
     */
    inner class ImageMediaViewHolder(val binding: ItemPostImageBinding) :
        BaseViewHolder<UIPostMedia>(binding.root) {

        /**
         * Starts empty and is filled by bind through refresh.
         */
        val viewPagerAdapter: PostImageViewPagerAdapter =
            PostImageViewPagerAdapter(ArrayList(), listener, videoPreparedListener, context)

        val displayMetrics: DisplayMetrics = DisplayMetrics()
        val maxImageHeight: Int
        val maxImageWidth: Int

        /**
         * Screen metrics are read once per holder, and the limits stay fixed for as long as the
         * holder lives.
         */
        init {
            val wm = binding.root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // Media may take at most 60% of the screen height
            maxImageHeight = (displayMetrics.heightPixels * 0.6F).toInt()
            maxImageWidth = displayMetrics.widthPixels

            binding.imagesViewPager.adapter = viewPagerAdapter
            // The page callback receives the adapter, not this holder.
            binding.imagesViewPager.registerOnPageChangeCallback(ImagePageCallback(this@PostDetailsAdapter))
            binding.dotsIndicator.setViewPager2(binding.imagesViewPager)
        }

        /**
         * Worked example on a 1080x2400 screen: maxImageHeight is 1440. A 1024x1536 image gives
         * 1536*1080/1024 = 1620, which is clamped to 1440. When the size is missing, width 1080
         * and height 1440 give 1440. Missing or zero sizes are replaced by the screen limits,
         * which also keeps calculateNewHeight from dividing by zero.
         */
        override fun bind(item: UIPostMedia) {
            val imageWidth = item.firstImageWidth() ?: maxImageWidth
            val imageHeight = item.firstImageHeight() ?: maxImageHeight

            val imageHeightResized = calculateNewHeight(if (imageWidth == 0) maxImageWidth else imageWidth,
                if (imageHeight == 0) maxImageHeight else imageHeight, maxImageWidth)

            // Tall images are clamped. The height is set on every bind because a recycled holder
            // may still carry a previous post's height.
            if (imageHeightResized > maxImageHeight)
                binding.imagesViewPager.layoutParams.height = maxImageHeight
            else binding.imagesViewPager.layoutParams.height = imageHeightResized

            viewPagerAdapter.refresh(item.media)
            binding.state = item
            binding.executePendingBindings()
        }

        // Scales the height so the aspect ratio is kept at the new width
        private fun calculateNewHeight(w: Int, h: Int, width: Int): Int {
            // Integer math multiplies before dividing to keep precision, and the result is
            // truncated toward zero.
            return ((h * width) / w)
        }
    }

    /**
     * Its click handlers are registered once in init, not in bind, so recycling never stacks extra
     * listeners.
     */
    inner class ImageActionsViewHolder(val binding: ItemPostImageActionsBinding) :
        BaseViewHolder<UIPostDetailsActions>(binding.root) {

        init {
            binding.likeContainer.setOnClickListenerWithValidPosition(this, ImageLikeClick(this@PostDetailsAdapter))
            binding.collectContainer.setOnClickListenerWithValidPosition(this, ImageCollectClick(this@PostDetailsAdapter))
            binding.menuContainer.setOnClickListenerWithValidPosition(this, ImageMenuClick(this@PostDetailsAdapter))
        }

        override fun bind(item: UIPostDetailsActions) {
            binding.state = item
            binding.executePendingBindings()
        }

    }

    inner class PostAuthorViewHolder(val binding: ItemPostAuthorBinding) :
        BaseViewHolder<UIPostAuthor>(binding.root) {

        /**
         * Looks up the author at click time from the current adapter position. A holder with
         * NO_POSITION, or an author without a UUID, produces no navigation.
         */
        private val authorClickListener: View.OnClickListener = View.OnClickListener {
            val pos = bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                val item = items[pos] as UIPostAuthor

                item.uuid?.let {
                    listener.onProfileClick(it)
                }
            }
        }

        init {
            // Closing does not depend on the row's position, so it calls the listener directly.
            binding.closeBtn.setOnClickListener {
                listener.close()
            }
            binding.editButton.setOnClickListenerWithValidPosition(this, PostAuthorEditClick(this@PostDetailsAdapter))
            binding.followButton.setOnClickListenerWithValidPosition(this, PostAuthorFollowClick(this@PostDetailsAdapter))
            binding.unfollowButton.setOnClickListenerWithValidPosition(this, PostAuthorUnfollowClick(this@PostDetailsAdapter))

            // The photo, name and date share one listener, so all three open the same profile.
            binding.profilePhoto.setOnClickListener(authorClickListener)
            binding.authorName.setOnClickListener(authorClickListener)
            binding.postDate.setOnClickListener(authorClickListener)
        }

        override fun bind(item: UIPostAuthor) {
            binding.state = item
            binding.executePendingBindings()

            // The placeholder is loaded explicitly when there is no URL because loading into the
            // view replaces any request left from the row's earlier author, so a recycled row
            // cannot keep a stale photo.
            if (!item.profileImageUrl.isNullOrEmpty()) {
                Glide.with(binding.profilePhoto)
                    .load(item.profileImageUrl!!)
                    .placeholder(R.drawable.im_user_profile_placeholder).into(binding.profilePhoto)
            } else {
                Glide.with(binding.profilePhoto).load(R.drawable.im_user_profile_placeholder)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }
        }
    }

    inner class PostSummaryViewHolder(val binding: ItemPostSummaryInfoBinding) :
        BaseViewHolder<UIPostPreview>(binding.root) {

        init {
            // The tag style and the click handler are set once. Tags are added on each bind.
            binding.tagsView.setTagViewType(TagViewType.HASHTAGS)
            binding.tagsView.setOnTagClickListener(PostSummaryTagClick(this@PostDetailsAdapter))
        }

        override fun bind(item: UIPostPreview) {
            binding.tagsView.addTags(item.hashTags)

            binding.state = item
            binding.executePendingBindings()

            // Linkify scans the text currently in the view, so it has to run after
            // executePendingBindings has written the description. LinkMovementMethod is what makes
            // the added URL spans respond to taps.
            Linkify.addLinks(binding.description, Linkify.WEB_URLS)
            binding.description.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    inner class ExpandedInfoFieldViewHolder(val binding: ItemCollapsedTextViewBinding) :
        BaseViewHolder<UIExpandedInfoField>(binding.root) {

        override fun bind(item: UIExpandedInfoField) {
            binding.state = item
            binding.executePendingBindings()
        }

    }

    inner class ButtonViewHolder(val binding: ItemActionButtonBinding) : BaseViewHolder<UIButton>(binding.root) {

        init {
            binding.button.setOnClickListener {
                // Reads the action-bar state from the list when the button is clicked. If the list
                // has no such row, the click does nothing.
                val state = items.firstOrNull { it is UIPostDetailsActions } as? UIPostDetailsActions ?: return@setOnClickListener
                listener.useSettingsForGeneration(state.post)
            }
        }

        override fun bind(item: UIButton) {
            binding.state = item
            binding.executePendingBindings()
        }
    }

    inner class CommentHeaderViewHolder(val binding: ItemPostCommentHeaderBinding) :
        BaseViewHolder<UICommentsSection>(binding.root) {

        init {
            binding.newCommentBtn.setOnClickListener {
                // Starting a comment needs no row data, so the button calls the listener without a
                // position.
                listener.comment()
            }
        }

        override fun bind(item: UICommentsSection) {
            binding.state = item
            binding.executePendingBindings()
        }

    }

    inner class CommentViewHolder(val binding: ItemPostCommentBinding) : BaseViewHolder<UIComment>(binding.root) {

        init {
            binding.viewMore.root.setOnClickListenerWithValidPosition(this, CommentMoreClick(this@PostDetailsAdapter))
            binding.profilePhoto.setOnClickListenerWithValidPosition(this, CommentProfileClick(this@PostDetailsAdapter))
            // The double-click handler also receives this holder itself, unlike the single-click
            // handlers.
            binding.container.setOnDoubleClickListener(CommentDoubleClick(this, this@PostDetailsAdapter))
            binding.replyIcon.setOnClickListenerWithValidPosition(this, CommentReplyClick(this@PostDetailsAdapter))
            binding.likeIcon.setOnClickListenerWithValidPosition(this, CommentLikeClick(this@PostDetailsAdapter))
            binding.commentOptionMenu.setOnClickListenerWithValidPosition(this, CommentOptionsClick(this@PostDetailsAdapter))
        }

        override fun bind(item: UIComment) {
            binding.state = item
            binding.executePendingBindings()

            // Replies are indented to 60 dp and top-level comments to 16 dp. Both branches set the
            // padding because a recycled holder can switch between a reply and a comment.
            if (item.reply)
                binding.container.setPadding(60.getPx(), 0, 16.getPx(), 0)
            else
                binding.container.setPadding(16.getPx(), 0, 16.getPx(), 0)

            // Loading takes priority over the expanded state. With replyCountValue 3 and replies
            // collapsed, View_x_replies is chosen by quantity 3 and also formats 3 into the text.
            // Hide_replies is chosen by quantity only.
            if (item.hasReplies) {
                when {
                    item.repliesLoading -> binding.viewMore.title.text = binding.root.context.resources.getString(R.string.Loading)
                    item.repliesVisible -> {
                        val text = binding.root.context.resources.getQuantityString(R.plurals.Hide_replies, item.replyCountValue)
                        binding.viewMore.title.text = text
                    }
                    else -> {
                        val text =
                            binding.root.context.resources.getQuantityString(R.plurals.View_x_replies, item.replyCountValue, item.replyCountValue)
                        binding.viewMore.title.text = text
                    }
                }
            }

            // Same explicit-placeholder pattern as the author row, so a recycled comment never
            // shows another user's photo.
            if (!item.profileUrl.isNullOrEmpty()) {
                Glide.with(binding.profilePhoto)
                    .load(item.profileUrl!!)
                    .placeholder(R.drawable.im_user_profile_placeholder).into(binding.profilePhoto)
            } else {
                Glide.with(binding.profilePhoto).load(R.drawable.im_user_profile_placeholder)
                    .placeholder(R.drawable.im_user_profile_placeholder)
                    .into(binding.profilePhoto)
            }

            // Runs after the binding has set the comment text, for the same reason as in the
            // summary row.
            Linkify.addLinks(binding.comment, Linkify.WEB_URLS)
            binding.comment.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
