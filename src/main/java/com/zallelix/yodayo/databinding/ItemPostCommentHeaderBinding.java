/*
 * Declares the typed handle for a comment-header row: it exposes the row's one TextView and holds
 * the UICommentsSection state, which subclasses store through setState and getState returns as is,
 * null until first set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCommentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView newCommentBtn;
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UICommentsSection mState;
    /**
     * Subclasses pass the button already cast from the layout's mapped views; _localFieldCount
     * tells the base class how many observables it may track.
     */
    protected ItemPostCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView newCommentBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newCommentBtn = newCommentBtn;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UICommentsSection state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UICommentsSection getState() {
        return mState;
    }
}
