/*
 * Holds direct references to the footer layout's logout and version text views, plus the bindable
 * UILogout state shown in them. Subclasses store a new state through setState, and getState
 * returns the value last stored, or null before any call.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProfileMenuFooterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView logout;
    @NonNull
    public final android.widget.TextView version;
    @Bindable
    protected com.zallelix.yodayo.ui.model.user.UILogout mState;

    protected ItemProfileMenuFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView logout
        , android.widget.TextView version
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logout = logout;
        this.version = version;
    }

    /**
     * Implementations must store the value in mState and schedule a rebind so the version text
     * follows the new state.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.user.UILogout state);

    @Nullable
    public com.zallelix.yodayo.ui.model.user.UILogout getState() {
        return mState;
    }
}
