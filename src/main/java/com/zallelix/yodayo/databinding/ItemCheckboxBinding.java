/*
 * Exposes the checkbox of a one-checkbox item layout alongside a bindable UICheckbox state. A new
 * state is written through the abstract setState, which a subclass implements. getState simply
 * returns mState, so it yields null until a subclass stores a value there.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckboxBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @Bindable
    protected com.zallelix.yodayo.ui.model.UICheckbox mState;
    protected ItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.UICheckbox state);

    @Nullable
    public com.zallelix.yodayo.ui.model.UICheckbox getState() {
        return mState;
    }
}
