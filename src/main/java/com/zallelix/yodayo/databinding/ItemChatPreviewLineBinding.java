/*
 * Holds a chat preview line's date and title text views and its profile photo, set once through
 * the constructor from views a subclass looks up. There are no bindable variables or bind logic
 * here.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatPreviewLineBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView title;
    protected ItemChatPreviewLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView date
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.profilePhoto = profilePhoto;
        this.title = title;
    }
}
