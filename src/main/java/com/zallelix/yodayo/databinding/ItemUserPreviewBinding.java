/*
 * Holds the user preview row's photo, title, follow and unfollow views as public fields, plus a
 * bindable UIUserPreview state. The subclass stores the state in setState and schedules a rebind,
 * and getState returns the value last stored, or null. No view is filled from the state by this
 * binding, so callers set the photo, title and button handling themselves through the fields.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemUserPreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView followBtn;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView unfollowBtn;
    @Bindable
    protected com.zallelix.yodayo.ui.model.user.UIUserPreview mState;
    protected ItemUserPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView followBtn
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView title
        , android.widget.TextView unfollowBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followBtn = followBtn;
        this.profilePhoto = profilePhoto;
        this.title = title;
        this.unfollowBtn = unfollowBtn;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.user.UIUserPreview state);

    @Nullable
    public com.zallelix.yodayo.ui.model.user.UIUserPreview getState() {
        return mState;
    }
}
