/*
 * Exposes the views of one notification row together with the notification object the row
 * displays. setState is left to the subclass, which records the value in mState and schedules a
 * rebind. getState simply returns that field, which is null until the first setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemNotificationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.LinearLayout postLayout;
    @NonNull
    public final android.widget.ImageView postPhoto;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Marked bindable so observers of the binding can be told when the notification object is
     * replaced. It stays null until setState is first called.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.notifications.UINotification mState;
    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView date
        , android.widget.LinearLayout postLayout
        , android.widget.ImageView postPhoto
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.postLayout = postLayout;
        this.postPhoto = postPhoto;
        this.profilePhoto = profilePhoto;
        this.title = title;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.notifications.UINotification state);

    @Nullable
    public com.zallelix.yodayo.ui.model.notifications.UINotification getState() {
        return mState;
    }
}
