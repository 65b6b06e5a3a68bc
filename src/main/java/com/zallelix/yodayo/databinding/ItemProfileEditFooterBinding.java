/*
 * Declares the profile edit footer binding, which exposes no views and only a bindable UILogout
 * state. The subclass writes the state in setState and getState reads it back.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProfileEditFooterBinding extends ViewDataBinding {
    /**
     * This is null until setState is called.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.user.UILogout mState;
    protected ItemProfileEditFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.user.UILogout state);

    @Nullable
    public com.zallelix.yodayo.ui.model.user.UILogout getState() {
        return mState;
    }
}
