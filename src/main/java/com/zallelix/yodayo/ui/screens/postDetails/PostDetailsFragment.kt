/*
 * Shows one post as rows of a PostDetailsAdapter and implements every row callback. On start the
 * viewmodel loads the post by the UUID argument. Its shared flows then replace all rows, insert
 * replies and new comments, redraw changed comments, drop deleted or blocked comments, or leave
 * the screen. Between full refreshes, the fragment edits mAdapter.items in place and notifies the
 * adapter of each change, keeping list and adapter in step. Video players reported by the adapter
 * are kept in exoPlayerItems to play, pause and release. replyTo decides whether the input field
 * comments on the post or answers a comment.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zallelix.yodayo.R
import com.zallelix.yodayo.databinding.FragmentPostDetailsBinding
import com.zallelix.yodayo.rest.api.posts.model.settings
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.services.events.MenuNavigationEvent
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.dialogs.actions.ActionsDialogBuilder
import com.zallelix.yodayo.ui.dialogs.actions.ICommentActionsDialogListener
import com.zallelix.yodayo.ui.dialogs.actions.IPostDetailsActionsDialogListener
import com.zallelix.yodayo.ui.dialogs.baseDialog.DialogBuilder
import com.zallelix.yodayo.ui.dialogs.baseDialog.IDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.ISelectableDialogListener
import com.zallelix.yodayo.ui.dialogs.itemSelectableDialog.SelectableDialog
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.ui.model.menu.UIMenu
import com.zallelix.yodayo.ui.model.menu.UIMenuType
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostMedia
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.screens.feed.search.PostsFeedSearchFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationFragment
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationStorage
import com.zallelix.yodayo.ui.screens.postCreation.PostCreationType
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.PostContentFullScreenFragment
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.PostContentLocalStorage
import com.zallelix.yodayo.ui.screens.postDetails.fullScreenView.PostContentViewType
import com.zallelix.yodayo.ui.screens.userProfile.UserProfileFragment
import com.zallelix.yodayo.yoUtils.ImageSavingManager
import com.zallelix.yodayo.yoUtils.collectSharedFlow
import com.zallelix.yodayo.yoUtils.focusAndShowKeyboard
import com.zallelix.yodayo.yoUtils.hideKeyboard
import com.zallelix.yodayo.yoUtils.launchOnStart
import com.zallelix.yodayo.yoUtils.navigateBack
import com.zallelix.yodayo.yoUtils.navigateTo
import com.zallelix.yodayo.yoUtils.recyclerView.video.ExoPlayerItem
import com.zallelix.yodayo.yoUtils.recyclerView.video.OnVideoPreparedListener
import com.zallelix.yodayo.yoUtils.shareContent
import com.zallelix.yodayo.yoUtils.showRestError
import com.zallelix.yodayo.yoUtils.showToast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * One post (KEY_POST_UUID): media, actions, author, summary, generation settings and comments,
 * with a field at the bottom to comment on the post or reply to a comment.
 */
class PostDetailsFragment : Fragment(), IPostDetailsListener {

    companion object {
        /**
         * Argument read in onViewCreated; without it no post is loaded.
         */
        const val KEY_POST_UUID = "KEY_POST_UUID"
    }

    private var _binding: FragmentPostDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!
    private val viewModel: PostDetailsViewModel by viewModels()
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: PostDetailsAdapter

    /** The players of the video pages bound so far, with their page positions. */
    private val exoPlayerItems = arrayListOf<ExoPlayerItem>()

    /** The comment the field answers; null while it writes a comment on the post. */
    private var replyTo: UIComment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPostDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postUUID = arguments?.getString(KEY_POST_UUID)

        // The fragment itself is the rows' listener. Each prepared video player is recorded so
        // that page changes, onPause and releasePlayers reach it.
        mAdapter = PostDetailsAdapter(ArrayList(), this, object : OnVideoPreparedListener {
            override fun onVideoPrepared(exoPlayerItem: ExoPlayerItem) {
                exoPlayerItems.add(exoPlayerItem)
            }
        }, requireContext())
        binding.postDetailsRV.adapter = mAdapter
        binding.postDetailsRV.layoutManager = LinearLayoutManager(requireContext())

        // The spinner is stopped by whichever flow answers: the new rows or the error.
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshPost() }
        binding.sendBtn.setOnClickListener { sendComment() }

        collectSharedFlow(viewModel.uiStateFlow) { items ->
            binding.refreshLayout.isRefreshing = false
            // The old rows' players are released before the rows are replaced, so exoPlayerItems
            // keeps no player of a page that is gone.
            releasePlayers()
            mAdapter.refresh(items)
        }
        collectSharedFlow(viewModel.uiErrorFlow) { error ->
            binding.refreshLayout.isRefreshing = false
            // On success the progress view is hidden by onImageLoaded instead.
            binding.progress.visibility = View.GONE
            showRestError(error)
        }
        collectSharedFlow(viewModel.uiRepliesFlow) { mAdapter.insertReplies(it) }
        // After a sent comment or reply, the field is emptied and set back to commenting on the
        // post.
        collectSharedFlow(viewModel.uiNewCommentFlow) { result ->
            mAdapter.insertNewComment(result)
            binding.inputField.text?.clear()
            setReplyTo(null)
            hideKeyboard()
        }
        // indexOf gives -1 when the comment is no longer listed, for example after it was removed;
        // then nothing is redrawn.
        collectSharedFlow(viewModel.uiCommentChangedFlow) { comment ->
            val index = mAdapter.items.indexOf(comment)
            if (index != -1) mAdapter.notifyItemChanged(index)
        }
        // Identity, not equality, picks the deleted comment; if it is a top-level comment, its
        // shown replies go with it.
        collectSharedFlow(viewModel.uiCommentDeletedFlow) { deleted -> removeComments { it === deleted } }
        // Every comment by the blocked author goes, along with the replies shown under their
        // top-level comments.
        collectSharedFlow(viewModel.uiAuthorBlockedFlow) { uuid -> removeComments { it.authorUUID == uuid } }
        collectSharedFlow(viewModel.uiPostDeletedFlow) { navigateBack() }
        collectSharedFlow(viewModel.uiReportSentFlow) { showToast(R.string.Report_has_been_sent) }

        launchOnStart {
            postUUID?.let { viewModel.loadPost(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Players are paused, not released, so selecting a page later can play them again.
        exoPlayerItems.forEach { it.exoPlayer.pause() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Players are released with the view, since their pages go with it.
        releasePlayers()
        _binding = null
    }

    /** Called by the edit sheet once the post was saved. */
    fun refreshPost() {
        viewModel.refreshPost()
    }

    private fun releasePlayers() {
        // Clearing after release keeps page selection and onPause from using released players.
        exoPlayerItems.forEach { it.exoPlayer.release() }
        exoPlayerItems.clear()
    }

    private fun sendComment() {
        // Null, empty or blank text sends nothing; with replyTo null the text becomes a comment on
        // the post.
        val text = binding.inputField.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        viewModel.sendComment(text, replyTo)
    }

    private fun setReplyTo(comment: UIComment?) {
        replyTo = comment
        // For a comment with an author name the hint becomes '@' plus that name; otherwise it is
        // the default Your_comment hint.
        binding.inputField.hint = comment?.authorName?.get()?.let { "@$it" } ?: getString(R.string.Your_comment)
    }

    /**
     * Drops the comments that match, and with a comment on the post also the replies shown under
     * it.
     */
    private fun removeComments(predicate: (UIComment) -> Boolean) {
        val items = mAdapter.items
        // The index only advances on kept rows, because removeAt shifts the next row into i. A
        // removed top-level comment sets removingReplies, and the next kept top-level comment
        // clears it, so the reply rows in between are removed too. Example: with [A, a1, a2, B,
        // b1] and the predicate matching A, the loop removes A, a1 and a2; B resets the flag and
        // b1 stays. A matching reply on its own leaves the flag as it was.
        var removingReplies = false
        var i = 0
        while (i < items.size) {
            val item = items[i]
            if (item is UIComment && (predicate(item) || (removingReplies && item.reply))) {
                if (!item.reply) removingReplies = true
                items.removeAt(i)
                // Each removal is notified at its own index, matching the list as it is at that
                // moment.
                mAdapter.notifyItemRemoved(i)
            } else {
                if (item is UIComment && !item.reply) removingReplies = false
                i++
            }
        }
    }

    // ============================================== MEDIA ==============================================
    override fun onImageLoaded() {
        // An image load can finish after the view is gone, hence the null-safe binding.
        _binding?.progress?.visibility = View.GONE
    }

    override fun onPostMediaClick(position: Int) {
        // The full-screen screen reads the media from PostContentLocalStorage, so it is stored
        // before navigating; it is null when no media row is listed. position picks the page to
        // open.
        PostContentLocalStorage.media = mAdapter.items.firstOrNull { it is UIPostMedia } as? UIPostMedia
        navigateTo(
            R.id.postDetailsFragment,
            R.id.action_postDetailsFragment_to_mediaContentActivity,
            bundleOf(
                PostContentFullScreenFragment.KEY_POSITION to position,
                PostContentFullScreenFragment.KEY_VIEW_TYPE to PostContentViewType.POST_GALLERY.name
            )
        )
    }

    /** Only the video of the page shown plays. */
    override fun onMediaPageSelected(position: Int) {
        exoPlayerItems.forEach {
            // Players are matched by the page position they were bound with.
            if (it.position == position) it.exoPlayer.play() else it.exoPlayer.pause()
        }
    }

    // ============================================== POST ==============================================
    override fun onLikeClick(post: UIPostPreview) {
        viewModel.like(post)
    }

    override fun onCollectClick(post: UIPostPreview) {
        viewModel.collect(post)
    }

    override fun onMenuClick(post: UIPostPreview) {
        ActionsDialogBuilder.showPostDetailsActionsDialog(requireContext(), post, object : IPostDetailsActionsDialogListener {
            override fun onMenuClick(menu: UIMenu) {
                when (menu.type) {
                    // Sharing needs a link; other menu types are ignored.
                    UIMenuType.POST_SHARE -> post.raw.link?.let { shareContent(it) }
                    UIMenuType.POST_SAVE -> saveToGallery(post)
                    UIMenuType.POST_USE_SETTINGS -> useSettingsForGeneration(post)
                    UIMenuType.POST_DELETE -> showDeletePostDialog()
                    UIMenuType.POST_REPORT -> showPostReportReasons()
                    else -> {}
                }
            }
        })
    }

    private fun saveToGallery(post: UIPostPreview) {
        // The context is taken before launching, while the fragment is attached; the coroutine
        // runs in the view's lifecycle scope and ends with the view.
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            // The preview image URL is saved, and the toast reports whether saving worked.
            val saved = ImageSavingManager(context).saveImageToGallery(post.imagePreviewUrl)
            showToast(if (saved) R.string.Saved_to_gallery else R.string.Failed)
        }
    }

    private fun showDeletePostDialog() {
        DialogBuilder.showDeleteConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onDestructiveButtonClick() {
                // The result arrives on uiPostDeletedFlow, whose collector leaves the screen.
                viewModel.deletePost()
            }
        })
    }

    private fun showPostReportReasons() {
        SelectableDialog.buildDialog(
            requireContext(),
            object : ISelectableDialogListener {
                override fun select(item: ISelectableItem) {
                    // The chosen reason's identifier is sent; the confirmation toast is shown by
                    // the uiReportSentFlow collector.
                    viewModel.reportPost(item.identifierAsString)
                }
            },
            items = ReportsLocalManager.getItemsForSelect(),
            ReportsLocalManager.lastReportsData?.title
        )
    }

    override fun useSettingsForGeneration(post: UIPostPreview) {
        // The generation screen applies pending settings when it loads its state.
        val settings = post.raw.settings ?: return
        // Stored before the navigation event is posted; a post without settings has already
        // returned with neither step done.
        TemporaryStorage.setPendingTextToImageSettings(Pair(settings, false))
        EventBus.getDefault().post(MenuNavigationEvent(R.id.imageGenerationFragment))
    }

    override fun onTagClick(tag: TagItem) {
        // Falls back to the tag title when the tag has no identifier.
        navigateTo(
            R.id.postDetailsFragment,
            R.id.action_postDetailsFragment_to_postsFeedSearchFragment,
            bundleOf(PostsFeedSearchFragment.KEY_HASHTAG to (tag.identifier ?: tag.title))
        )
    }

    // ============================================== AUTHOR ==============================================
    override fun onProfileClick(uuid: String) {
        navigateTo(
            R.id.postDetailsFragment,
            R.id.action_postDetailsFragment_to_userProfileFragment,
            bundleOf(UserProfileFragment.KEY_USER_UUID to uuid)
        )
    }

    override fun close() {
        navigateBack()
    }

    override fun onEditClick() {
        // Nothing happens until the post is loaded; the creation storage is filled from it before
        // the edit sheet opens.
        val post = viewModel.post ?: return
        PostCreationStorage.setupDataFromPost(post.raw)
        PostCreationFragment.newInstance(PostCreationType.EDIT).show(childFragmentManager, "PostCreationFragment")
    }

    override fun onFollowClick(author: UIPostAuthor) {
        // Follow goes straight through; unfollow below asks for confirmation first.
        viewModel.follow(author, true)
    }

    override fun onUnfollowClick(author: UIPostAuthor) {
        DialogBuilder.showUnfollowConfirmationDialog(requireContext(), object : IDialogListener {
            override fun onPrimaryButtonClick() {
                viewModel.follow(author, false)
            }
        })
    }

    // ============================================== COMMENTS ==============================================
    override fun comment() {
        // Resets any reply target, so the text goes to the post.
        setReplyTo(null)
        binding.inputField.focusAndShowKeyboard()
    }

    override fun onReplyClick(comment: UIComment) {
        setReplyTo(comment)
        binding.inputField.focusAndShowKeyboard()
    }

    /** Shows the replies under the comment, or hides them when shown. */
    override fun onRepliesClick(comment: UIComment, position: Int) {
        // Taps while replies load are ignored, so the same replies are not requested twice.
        if (comment.repliesLoading) return
        if (comment.repliesVisible) {
            val items = mAdapter.items
            // The loop counts the reply rows right after the comment, stopping at the first
            // non-reply or at the list end. Example: comment at 5, replies at 6 and 7, next
            // comment at 8 gives start 6 and count 2. removeAt(6) then runs twice and drops both,
            // since the list shifts after each removal.
            val start = position + 1
            var count = 0
            while (start + count < items.size && (items[start + count] as? UIComment)?.reply == true) count++
            repeat(count) { items.removeAt(start) }
            mAdapter.notifyItemRangeRemoved(start, count)
            comment.hideReplies()
        } else {
            // The replies come back on uiRepliesFlow and the adapter inserts them.
            viewModel.loadReplies(comment, position)
        }
        // The comment row is redrawn in both cases to show its new replies state.
        mAdapter.notifyItemChanged(position)
    }

    override fun onCommentLikeClick(comment: UIComment) {
        viewModel.likeComment(comment)
    }

    override fun onCommentOptionsClick(comment: UIComment) {
        // These actions only call the viewmodel; the rows are removed by the uiCommentDeletedFlow
        // and uiAuthorBlockedFlow collectors.
        ActionsDialogBuilder.showCommentsActionsDialog(requireContext(), object : ICommentActionsDialogListener {
            override fun report() {
                SelectableDialog.buildDialog(
                    requireContext(),
                    object : ISelectableDialogListener {
                        override fun select(item: ISelectableItem) {
                            // Comment reports use the comment reason list and title, while post
                            // reports use the default list.
                            viewModel.reportComment(comment, item.identifierAsString)
                        }
                    },
                    items = ReportsLocalManager.getItemsForSelect(ReportReasonSubject.comment),
                    ReportsLocalManager.getReportTitle(ReportReasonSubject.comment)
                )
            }

            override fun blockAuthor() {
                viewModel.blockCommentAuthor(comment)
            }

            override fun delete() {
                viewModel.deleteComment(comment)
            }
        }, comment)
    }
}
