/*
 * Function objects, each bound to one PostDetailsAdapter, that rows can hold as plain handlers.
 * The position-based ones read adapter.items at that position and cast it to the row type they
 * expect. The position passed in must therefore belong to a row of that type, or the cast throws
 * ClassCastException. ImagePageCallback is the ViewPager2 page listener, and CommentDoubleClick
 * reads its position from its view holder.
 */
package com.zallelix.yodayo.ui.screens.postDetails

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zallelix.yodayo.ui.customViews.TagItem
import com.zallelix.yodayo.ui.model.posts.UIComment
import com.zallelix.yodayo.ui.model.posts.UIPostAuthor
import com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions

/*
 * Click handlers of PostDetailsAdapter's rows. Each gets the row's position at click time and
 * hands the row's item to the adapter's listener.
 */

class ImagePageCallback(private val adapter: PostDetailsAdapter) : ViewPager2.OnPageChangeCallback() {
    /**
     * position is the page index in the media pager; the listener plays the video on that page and
     * pauses the others.
     */
    override fun onPageSelected(position: Int) {
        adapter.listener.onMediaPageSelected(position)
    }
}

class ImageLikeClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The actions row holds the post it acts on, so like, collect and menu all forward that
        // same post.
        adapter.listener.onLikeClick((adapter.items[position] as UIPostDetailsActions).post)
    }
}

class ImageCollectClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onCollectClick((adapter.items[position] as UIPostDetailsActions).post)
    }
}

class ImageMenuClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onMenuClick((adapter.items[position] as UIPostDetailsActions).post)
    }
}

class PostAuthorEditClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The position is not read; the listener edits the post it has loaded itself.
        adapter.listener.onEditClick()
    }
}

class PostAuthorFollowClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Here the row item is the UIPostAuthor itself, passed whole to the listener.
        adapter.listener.onFollowClick(adapter.items[position] as UIPostAuthor)
    }
}

class PostAuthorUnfollowClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onUnfollowClick(adapter.items[position] as UIPostAuthor)
    }
}

class PostSummaryTagClick(private val adapter: PostDetailsAdapter) : (TagItem) -> Unit {
    override fun invoke(tag: TagItem) {
        // Tags come from the summary's tag view, so a TagItem is passed rather than a position.
        adapter.listener.onTagClick(tag)
    }
}

class CommentMoreClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The position goes along with the comment, since reply rows are inserted or removed right
        // after it.
        adapter.listener.onRepliesClick(adapter.items[position] as UIComment, position)
    }
}

class CommentProfileClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    /**
     * A comment without an author UUID opens no profile.
     */
    override fun invoke(position: Int) {
        (adapter.items[position] as UIComment).authorUUID?.let { adapter.listener.onProfileClick(it) }
    }
}

/**
 * A double tap likes the comment (or takes the like back), as the heart does.
 */
class CommentDoubleClick(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: PostDetailsAdapter
) : () -> Unit {
    override fun invoke() {
        // This handler gets no position from its caller, so it reads the holder's current one.
        // While the row is being removed the holder reports NO_POSITION, and the tap is ignored.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.onCommentLikeClick(adapter.items[position] as UIComment)
        }
    }
}

class CommentReplyClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onReplyClick(adapter.items[position] as UIComment)
    }
}

class CommentLikeClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Same listener call as a double tap on the comment.
        adapter.listener.onCommentLikeClick(adapter.items[position] as UIComment)
    }
}

class CommentOptionsClick(private val adapter: PostDetailsAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        adapter.listener.onCommentOptionsClick(adapter.items[position] as UIComment)
    }
}
