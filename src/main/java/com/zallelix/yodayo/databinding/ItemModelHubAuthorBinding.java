/*
 * Holds typed references to the profile photo and the "try it" label of one inflated item layout.
 * The constructor stores views that a subclass has already located and cast from that layout.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemModelHubAuthorBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView tryIt;
    protected ItemModelHubAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView tryIt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profilePhoto = profilePhoto;
        this.tryIt = tryIt;
    }
}
