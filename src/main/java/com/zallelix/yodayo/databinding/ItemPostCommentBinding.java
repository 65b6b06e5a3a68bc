/*
 * Declares the view handles of a comment row, the nested binding of its included "view more"
 * layout, and the comment state on display. The constructor only stores views and the nested
 * binding once a subclass has located them. setState is abstract so the subclass can store into
 * mState and request a rebind, while getState returns mState, which is null before any setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCommentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView comment;
    @NonNull
    public final android.widget.ImageView commentOptionMenu;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.ImageView replyIcon;
    @NonNull
    public final android.widget.LinearLayout statsLayout;
    /**
     * The included layout is held as its own binding object rather than a view, so callers reach
     * its views through viewMore. The subclass forwards invalidation, the lifecycle owner and
     * rebinds to it.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemPostViewMoreBinding viewMore;
    /**
     * Marked bindable so replacing the comment can be announced to observers. The subclass
     * re-reads the comment's many observable fields whenever it changes.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIComment mState;
    protected ItemPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView comment
        , android.widget.ImageView commentOptionMenu
        , android.widget.LinearLayout container
        , android.widget.ImageView likeIcon
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.ImageView replyIcon
        , android.widget.LinearLayout statsLayout
        , com.zallelix.yodayo.databinding.ItemPostViewMoreBinding viewMore
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = comment;
        this.commentOptionMenu = commentOptionMenu;
        this.container = container;
        this.likeIcon = likeIcon;
        this.profilePhoto = profilePhoto;
        this.replyIcon = replyIcon;
        this.statsLayout = statsLayout;
        this.viewMore = viewMore;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIComment state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIComment getState() {
        return mState;
    }
}
