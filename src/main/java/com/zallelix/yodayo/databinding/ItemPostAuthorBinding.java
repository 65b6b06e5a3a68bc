/*
 * Exposes the header views of a post's author row together with the author state they display. The
 * constructor only stores views that a subclass has already located and cast. setState is abstract
 * so the subclass can record the value and schedule its own rebind, while getState returns the
 * stored field without touching any view.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostAuthorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView authorName;
    @NonNull
    public final android.widget.ImageView closeBtn;
    @NonNull
    public final android.widget.ImageView editButton;
    @NonNull
    public final android.widget.TextView followButton;
    @NonNull
    public final android.widget.TextView postDate;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView unfollowButton;
    /**
     * Marked bindable so that replacing the author state can be announced to observers of the
     * binding. The subclass reads the state's observable name, date and visibility fields during
     * each rebind. The field is null before the first setState.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIPostAuthor mState;
    /**
     * _localFieldCount is the number of observable slots the subclass will register. The view
     * arguments must arrive in the same order the subclass passes them, because several share a
     * type and a swap would go unnoticed.
     */
    protected ItemPostAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView authorName
        , android.widget.ImageView closeBtn
        , android.widget.ImageView editButton
        , android.widget.TextView followButton
        , android.widget.TextView postDate
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView unfollowButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorName = authorName;
        this.closeBtn = closeBtn;
        this.editButton = editButton;
        this.followButton = followButton;
        this.postDate = postDate;
        this.profilePhoto = profilePhoto;
        this.unfollowButton = unfollowButton;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostAuthor state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIPostAuthor getState() {
        return mState;
    }
}
