/*
 * Declares the view handles for a post-preview card and the preview state bound into it. The
 * constructor only stores views that a subclass has already located and cast, and the state field
 * starts as null. setState is abstract so the subclass can record the value and schedule its own
 * rebind. getState just returns the stored field without touching the views.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCardBackupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView actionBtn;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.FrameLayout commentContainer;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.FrameLayout likeContainer;
    @NonNull
    public final android.widget.ImageView multiImages;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView profilePhoto;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.ImageView videoContent;
    /**
     * Marked bindable so that replacing the preview can be reported to observers of the binding.
     * It stays null until the first setState.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIPostPreview mState;
    /**
     * The view parameters come in alphabetical order of their field names, and the subclass's
     * super call must use the same order. Several parameters share the types ImageView, TextView
     * or FrameLayout, so a mismatch would compile and silently swap views, such as textView5 with
     * textView6.
     */
    protected ItemPostCardBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionBtn
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.FrameLayout commentContainer
        , android.widget.ImageView image
        , android.widget.FrameLayout likeContainer
        , android.widget.ImageView multiImages
        , com.google.android.material.imageview.ShapeableImageView profilePhoto
        , android.widget.TextView textView5
        , android.widget.TextView textView6
        , android.widget.ImageView videoContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.cardView = cardView;
        this.commentContainer = commentContainer;
        this.image = image;
        this.likeContainer = likeContainer;
        this.multiImages = multiImages;
        this.profilePhoto = profilePhoto;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.videoContent = videoContent;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostPreview state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIPostPreview getState() {
        return mState;
    }
}
