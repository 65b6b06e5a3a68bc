/*
 * Abstract binding for a category row with a title TextView and an nsfw TextView, backed by a
 * bindable UICharactersCategory in mState. The concrete subclass supplies setState. getState
 * returns the stored value, null before any is set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nsfw;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.zallelix.yodayo.ui.model.tavern.UICharactersCategory mState;
    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nsfw
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nsfw = nsfw;
        this.title = title;
    }

    /**
     * Accepts null.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UICharactersCategory state);

    @Nullable
    public com.zallelix.yodayo.ui.model.tavern.UICharactersCategory getState() {
        return mState;
    }
}
