/*
 * Abstract binding for a single TextView button driven by a bindable UIButton held in mState.
 * setState is left to a subclass, and getState returns whatever mState holds, which is null until
 * a state is set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionButtonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView button;
    @Bindable
    protected com.zallelix.yodayo.ui.model.UIButton mState;
    protected ItemActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Accepts null.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.UIButton state);

    @Nullable
    public com.zallelix.yodayo.ui.model.UIButton getState() {
        return mState;
    }
}
