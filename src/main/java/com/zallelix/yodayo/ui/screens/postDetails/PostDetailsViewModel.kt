/*
 * Backs the post details screen. loadPost fetches the post, the author's follow state and the
 * comments, and emits them as one list on uiStateFlow. Every other method makes one server call
 * for a single action on the post or a comment, and reports the result on its own flow. Every
 * failure goes to uiErrorFlow. postUUID is shared state set by loadPost: refreshPost, reportPost,
 * deletePost and sendComment read it, and all of them but reportPost return early while it is
 * null. The flows are SharedFlows with no replay, so an emission made while nobody collects is
 * dropped.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.comments.YoCommentsRepository
import com.zallelix.yodayo.rest.api.posts.YoPostRepository
import com.zallelix.yodayo.rest.api.posts.model.authorUUID
import com.zallelix.yodayo.rest.api.report.ReportReasonSubject
import com.zallelix.yodayo.rest.api.report.YoReportRepository
import com.zallelix.yodayo.rest.api.report.model.YoCommentReport
import com.zallelix.yodayo.rest.api.report.model.YoPostReport
import com.zallelix.yodayo.rest.api.user.YoUserRepository
import com.zallelix.yodayo.storages.TemporaryStorage
import com.zallelix.yodayo.storages.reports.ReportsLocalManager
import com.zallelix.yodayo.storages.userManager.UserLocalManager
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UICommentsSection
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostPreview
import com.zallelix.yodayo.ui.model.posts.UIRepliesResponseResult
import com.zallelix.yodayo.ui.model.posts.getAsListForUI
import com.zallelix.yodayo.ui.useCases.posts.CollectPostUseCase
import com.zallelix.yodayo.ui.useCases.posts.LikePostUseCase
import com.zallelix.yodayo.ui.useCases.posts.ReportPostUseCase
import com.zallelix.yodayo.ui.useCases.reports.RequestReportsReasonsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PostDetailsViewModel : ViewModel() {

    private val postRepository = YoPostRepository()
    private val commentsRepository = YoCommentsRepository()
    private val userRepository = YoUserRepository()
    private val reportRepository = YoReportRepository()
    private val likeUseCase = LikePostUseCase()
    private val collectUseCase = CollectPostUseCase()
    private val reportPostUseCase = ReportPostUseCase(reportRepository)

    /**
     * Set first in loadPost, before any network call, so the actions that read it work even if
     * loading the post failed.
     */
    var postUUID: String? = null
    /**
     * Set only after the details load succeeds, so a failed load keeps the previous value, or
     * null.
     */
    var post: UIPostPreview? = null

    /** The whole list of the screen: the post's rows, the comments header and the comments. */
    private val _uiStateFlow = MutableSharedFlow<ArrayList<Any>>()
    val uiStateFlow: SharedFlow<ArrayList<Any>> = _uiStateFlow.asSharedFlow()
    /**
     * Receives the error of every failed call in this class.
     */
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()
    /**
     * Replies of one comment, tagged with the position that was passed to loadReplies.
     */
    private val _uiRepliesFlow = MutableSharedFlow<UIRepliesResponseResult>()
    val uiRepliesFlow: SharedFlow<UIRepliesResponseResult> = _uiRepliesFlow.asSharedFlow()
    /**
     * Either a new top-level comment or a reply with its parent's uuid; see sendComment.
     */
    private val _uiNewCommentFlow = MutableSharedFlow<PostCreationCommentResult>()
    val uiNewCommentFlow: SharedFlow<PostCreationCommentResult> = _uiNewCommentFlow.asSharedFlow()

    /** A comment whose row must be drawn again (its like changed). */
    private val _uiCommentChangedFlow = MutableSharedFlow<UIComment>()
    val uiCommentChangedFlow: SharedFlow<UIComment> = _uiCommentChangedFlow.asSharedFlow()
    /**
     * A comment deleted on the server, emitted as the same object so the collector can find its
     * row.
     */
    private val _uiCommentDeletedFlow = MutableSharedFlow<UIComment>()
    val uiCommentDeletedFlow: SharedFlow<UIComment> = _uiCommentDeletedFlow.asSharedFlow()
    /**
     * Emits true once the server has deleted the post.
     */
    private val _uiPostDeletedFlow = MutableSharedFlow<Boolean>()
    val uiPostDeletedFlow: SharedFlow<Boolean> = _uiPostDeletedFlow.asSharedFlow()
    /**
     * The uuid of an author the user just blocked.
     */
    private val _uiAuthorBlockedFlow = MutableSharedFlow<String>()
    val uiAuthorBlockedFlow: SharedFlow<String> = _uiAuthorBlockedFlow.asSharedFlow()
    /**
     * Shared by post and comment reports, so either one gives true.
     */
    private val _uiReportSentFlow = MutableSharedFlow<Boolean>()
    val uiReportSentFlow: SharedFlow<Boolean> = _uiReportSentFlow.asSharedFlow()

    /**
     * Builds the list in a fixed order: the post's own rows, then the comments header, then the
     * comments. If the post fails to load, only the error is emitted. If only the comments fail,
     * the list still goes out with the header and no comments.
     */
    fun loadPost(uuid: String) {
        postUUID = uuid
        viewModelScope.launch {
            // The report menus of the post and its comments need the reasons.
            if (!ReportsLocalManager.hasDataForSubject(ReportReasonSubject.comment)) {
                // Started as a child coroutine, so the post starts loading without waiting for the
                // reasons; its result is not read here.
                launch { RequestReportsReasonsUseCase().get() }
            }

            // On error the coroutine ends here, so nothing reaches uiStateFlow.
            val raw = when (val result = postRepository.getPostDetails(uuid)) {
                is UIResultWrapper.Success -> result.value
                is UIResultWrapper.Error -> {
                    _uiErrorFlow.emit(result.error)
                    return@launch
                }
            }
            raw.injectMyUserUUID(UserLocalManager.uuid)
            val uiPost = UIPostPreview(raw)
            post = uiPost

            val items = uiPost.getAsListForUI()
            // The author row shows follow or unfollow as the author's profile tells.
            val author = items.firstOrNull { it is UIPostAuthor } as? UIPostAuthor
            val authorUUID = raw.authorUUID
            // The profile is fetched only for someone else's post with a known author uuid. If the
            // profile call fails, the row's follow state is left as it was and no error is
            // emitted.
            if (author != null && !author.isMine && authorUUID != null) {
                val profile = userRepository.getUserProfile(authorUUID)
                if (profile is UIResultWrapper.Success) {
                    // following == true counts a null value as not following.
                    author.following(profile.value.following == true)
                }
            }

            // The header goes in whether or not the comments then load.
            items.add(UICommentsSection())
            when (val comments = postRepository.getPostComments(uuid)) {
                is UIResultWrapper.Success -> comments.value.comments?.forEach { items.add(UIComment(it)) }
                is UIResultWrapper.Error -> _uiErrorFlow.emit(comments.error)
            }
            // Emitted once, after every request above has returned.
            _uiStateFlow.emit(items)
        }
    }

    /**
     * Does nothing before the first loadPost; after that it reloads the same uuid.
     */
    fun refreshPost() {
        postUUID?.let { loadPost(it) }
    }

    /**
     * Only an error is passed on; a success emits nothing here.
     */
    fun like(post: UIPostPreview) {
        viewModelScope.launch {
            val result = likeUseCase.processLike(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    /**
     * Like like: only an error is passed on.
     */
    fun collect(post: UIPostPreview) {
        viewModelScope.launch {
            val result = collectUseCase.processCollect(post)
            if (result is UIResultWrapper.Error) _uiErrorFlow.emit(result.error)
        }
    }

    /**
     * An author without a uuid is ignored. The row's follow state changes only after the server
     * has accepted the call.
     */
    fun follow(author: UIPostAuthor, follow: Boolean) {
        val uuid = author.uuid ?: return
        viewModelScope.launch {
            val result = if (follow) userRepository.followUser(uuid) else userRepository.unfollowUser(uuid)
            when (result) {
                is UIResultWrapper.Success -> author.following(follow)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Reports the uuid set by loadPost; success goes out on the same flow as comment reports.
     */
    fun reportPost(reason: String) {
        viewModelScope.launch {
            when (val result = reportPostUseCase.report(YoPostReport(postUUID, reason))) {
                is UIResultWrapper.Success -> _uiReportSentFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    fun deletePost() {
        val uuid = postUUID ?: return
        viewModelScope.launch {
            when (val result = postRepository.deletePost(uuid)) {
                is UIResultWrapper.Success -> {
                    // Recorded in TemporaryStorage before uiPostDeletedFlow fires.
                    TemporaryStorage.addDeletedPost(uuid)
                    _uiPostDeletedFlow.emit(true)
                }

                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Writes a comment on the post, or a reply when replyTo is given.
     */
    fun sendComment(text: String, replyTo: UIComment?) {
        // No comment can be sent before loadPost has set postUUID.
        val uuid = postUUID ?: return
        viewModelScope.launch {
            // replyTo's uuid is sent as the parent, and null makes a top-level comment. A
            // top-level result fills newComment; a reply fills originalCommentUUID and newReply,
            // which is built with reply = true.
            when (val result = commentsRepository.createComment(uuid, text, replyTo?.uuid)) {
                is UIResultWrapper.Success -> _uiNewCommentFlow.emit(
                    if (replyTo == null) PostCreationCommentResult(newComment = UIComment(result.value))
                    else PostCreationCommentResult(originalCommentUUID = replyTo.uuid, newReply = UIComment(result.value, reply = true))
                )

                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Loads the replies of the comment at position; the comment shows its loading state meanwhile.
     */
    fun loadReplies(comment: UIComment, position: Int) {
        val uuid = comment.uuid ?: return
        // Set before the request so the row can show loading at once. On error, hideReplies undoes
        // it and the row is redrawn through uiCommentChangedFlow before the error goes out.
        comment.loadReplies()
        viewModelScope.launch {
            // A null reply list gives an empty list, each reply is marked reply = true, and
            // position is passed back unchanged.
            when (val result = commentsRepository.getReplies(uuid)) {
                is UIResultWrapper.Success -> _uiRepliesFlow.emit(
                    UIRepliesResponseResult(position, result.value.comments.orEmpty().map { UIComment(it, reply = true) })
                )

                is UIResultWrapper.Error -> {
                    comment.hideReplies()
                    _uiCommentChangedFlow.emit(comment)
                    _uiErrorFlow.emit(result.error)
                }
            }
        }
    }

    fun likeComment(comment: UIComment) {
        val uuid = comment.uuid ?: return
        // The new state is the opposite of the raw flag, with null counted as not liked. For
        // example, liked = null gives like = true, so likeComment is called.
        val like = comment.raw.liked != true
        viewModelScope.launch {
            val result = if (like) commentsRepository.likeComment(uuid) else commentsRepository.unlikeComment(uuid)
            when (result) {
                is UIResultWrapper.Success -> {
                    // The model changes only after the server accepts; then the row is redrawn.
                    comment.liked(like)
                    _uiCommentChangedFlow.emit(comment)
                }

                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * The comment itself is emitted; removing its row is left to the collector.
     */
    fun deleteComment(comment: UIComment) {
        val uuid = comment.uuid ?: return
        viewModelScope.launch {
            when (val result = commentsRepository.deleteComment(uuid)) {
                is UIResultWrapper.Success -> _uiCommentDeletedFlow.emit(comment)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Calls the repository directly rather than ReportPostUseCase; success goes out on the same
     * flow as post reports.
     */
    fun reportComment(comment: UIComment, reason: String) {
        viewModelScope.launch {
            when (val result = reportRepository.reportComment(YoCommentReport(comment.uuid, reason))) {
                is UIResultWrapper.Success -> _uiReportSentFlow.emit(true)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }

    /**
     * Blocks the comment's author; the screen then drops that author's comments.
     */
    fun blockCommentAuthor(comment: UIComment) {
        // Nothing happens for a comment without an author uuid. On success the author's uuid, not
        // the comment, is emitted.
        val uuid = comment.authorUUID ?: return
        viewModelScope.launch {
            when (val result = userRepository.blockUser(uuid)) {
                is UIResultWrapper.Success -> _uiAuthorBlockedFlow.emit(uuid)
                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}
