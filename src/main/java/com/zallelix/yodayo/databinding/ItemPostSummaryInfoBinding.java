/*
 * Declares the post summary binding: a description TextView, a TagsView and a bindable
 * UIPostPreview state. The subclass supplies setState, and getState returns whatever was last
 * stored.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostSummaryInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagsView;
    /**
     * The subclass listens to this state's title, title visibility and description as observables,
     * so the views update when those values change without a new setState.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIPostPreview mState;
    protected ItemPostSummaryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , com.zallelix.yodayo.ui.customViews.TagsView tagsView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.tagsView = tagsView;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostPreview state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIPostPreview getState() {
        return mState;
    }
}
