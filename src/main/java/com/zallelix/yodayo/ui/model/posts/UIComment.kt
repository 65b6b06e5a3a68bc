/*
 * Wraps a YoComment for data binding in a comment list. The init block copies the author name,
 * relative date and text into observable fields, then derives the like and reply display state.
 * processLikes and processReplies turn the raw counts into visibility, text and colour. liked and
 * addNewReply change a count and rerun the matching one, so bound views refresh. The loading and
 * visibility flags for replies are plain vars that callers read and set through loadReplies,
 * repliesLoaded and hideReplies.
 */
package com.zallelix.yodayo.ui.model.posts

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.posts.model.YoComment
import com.zallelix.yodayo.yoUtils.calculateTimeDifference

/**
 * When reply is true the comment is shown nested under another one, and every reply control stays
 * hidden.
 */
class UIComment(
    val raw: YoComment,
    val reply: Boolean = false
) {

    val uuid = raw.uuid
    val authorUUID = raw.user_uuid

    val authorName = ObservableField<String>("")
    val profileUrl = raw.profile?.profile_photo?.url
    val date = ObservableField<String>("")
    val comment = ObservableField<String>("")

    val likeCount = ObservableField<String>("")
    val likeLabelVisibility = ObservableInt(View.GONE)
    /**
     * The like fields hold colour resource ids, not resolved colours, so the binding layer must
     * resolve them.
     */
    val likeTint = ObservableInt(R.color.icon_tint)
    val likeTextColor = ObservableInt(R.color.text_primary)

    val replyIconVisibility = ObservableInt(View.GONE)
    /**
     * A mutable copy of the reply count, with null read as 0; the raw value is never written back.
     */
    var replyCountValue = raw.replies_count ?: 0
    val replyCount = ObservableField<String>("")
    val replayLabelVisibility = ObservableInt(View.GONE)
    val showReplyButtonVisibility = ObservableInt(View.VISIBLE)

    val background = ObservableInt(R.drawable.bg_base_rounded_corners)

    val repliesLoadingVisibility = ObservableInt(View.GONE)
    /**
     * These two flags are not observable, so changing them does not update any bound view.
     */
    var repliesLoading = false
    var repliesVisible = false

    init {
        raw.profile?.let {
            authorName.set(it.name)
        }
        raw.created_at?.let {
            date.set(it.calculateTimeDifference())
        }
        raw.text?.let {
            comment.set(it)
        }
        processLikes()
        // Replies cannot have their own replies
        if (reply) {
            replyIconVisibility.set(View.GONE)
            replayLabelVisibility.set(View.GONE)
            showReplyButtonVisibility.set(View.GONE)
        } else {
            replyIconVisibility.set(View.VISIBLE)
            processReplies()
        }
    }

    /**
     * With a count of 3, the label and button become visible and the label reads "3". With 0, both
     * are hidden and the old label text stays.
     */
    private fun processReplies() {
        if (replyCountValue == 0) {
            replayLabelVisibility.set(View.GONE)
            showReplyButtonVisibility.set(View.GONE)
        } else {
            replayLabelVisibility.set(View.VISIBLE)
            replyCount.set(replyCountValue.toString())
            showReplyButtonVisibility.set(View.VISIBLE)
        }
    }

    private fun processLikes() {
        // A null like count and a count of 0 both hide the label.
        if (raw.likes == null || raw.likes == 0) {
            likeLabelVisibility.set(View.GONE)
        } else {
            likeLabelVisibility.set(View.VISIBLE)
            likeCount.set(raw.likes.toString())
        }
        // A null liked flag is treated as not liked.
        if (raw.liked == true) {
            likeTint.set(R.color.primary)
            likeTextColor.set(R.color.primary)
        } else {
            likeTint.set(R.color.icon_tint)
            likeTextColor.set(R.color.text_primary)
        }
    }

    /**
     * The caller picks one of these drawables by where the comment sits in a visual group: first,
     * last, alone, or in between.
     */
    fun setFirstBackground() {
        background.set(R.drawable.bg_base_top_corners)
    }

    fun setLastBackground() {
        background.set(R.drawable.bg_base_bottom_corners)
    }

    fun setSingleBackground() {
        background.set(R.drawable.bg_base_rounded_corners)
    }

    fun setDefaultBackground() {
        background.set(R.drawable.bg_base)
    }

    fun loadReplies() {
        repliesLoadingVisibility.set(View.VISIBLE)
        repliesLoading = true
    }

    /**
     * This stores the new count but does not call processReplies, so the label text changes only
     * on a later addNewReply.
     */
    fun repliesLoaded(count: Int) {
        repliesLoadingVisibility.set(View.GONE)
        repliesLoading = false
        repliesVisible = true
        replyCountValue = count
    }

    fun hideReplies() {
        repliesVisible = false
        repliesLoading = false
    }

    /**
     * For example, a count of 0 becomes 1, which makes the label visible with "1".
     */
    fun addNewReply() {
        replyCountValue ++
        processReplies()
    }

    /**
     * The raw model is changed in place. Liking when likes is null gives 1; unliking at 1 gives 0,
     * which hides the label.
     */
    fun liked(liked: Boolean) {
        raw.liked = liked
        if (liked) {
            raw.likes = (raw.likes ?: 0) + 1
        } else if (!liked) {
            raw.likes = (raw.likes ?: 0) - 1
        }
        processLikes()
    }
}
