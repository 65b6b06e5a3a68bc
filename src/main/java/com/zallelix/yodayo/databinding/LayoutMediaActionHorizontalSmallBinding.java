/*
 * Declares the abstract binding for the small horizontal media-action layout. It holds a single
 * UIMediaAction in mState, which subclasses assign through setState and getState returns, null
 * until set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutMediaActionHorizontalSmallBinding extends ViewDataBinding {
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIMediaAction mState;
    protected LayoutMediaActionHorizontalSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations also schedule the views to refresh from the new state.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIMediaAction state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIMediaAction getState() {
        return mState;
    }
}
