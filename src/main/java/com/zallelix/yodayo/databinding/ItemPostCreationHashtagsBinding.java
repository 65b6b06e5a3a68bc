/*
 * Declares the typed handle for the post-creation hashtags row, exposing its add button and
 * TagsView and holding the UIHashTagsInfo state that subclasses set and getState returns.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCreationHashtagsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addBtn;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagsView;
    @Bindable
    protected com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo mState;
    /**
     * Both views arrive already cast from the layout; _localFieldCount is how many observables the
     * base class may watch.
     */
    protected ItemPostCreationHashtagsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addBtn
        , com.zallelix.yodayo.ui.customViews.TagsView tagsView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addBtn = addBtn;
        this.tagsView = tagsView;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo state);

    @Nullable
    public com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo getState() {
        return mState;
    }
}
