/*
 * Declares the menu row binding: final references to an icon, a switch, a trailing image and a
 * title, plus a bindable UIMenu state. A concrete subclass implements setState, and getState
 * returns the last model stored, or null.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitch;
    @NonNull
    public final android.widget.ImageView right;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.zallelix.yodayo.ui.model.menu.UIMenu mState;

    /**
     * The view arguments are stored as given into final fields. _localFieldCount is forwarded so
     * the base class can size its observer slots.
     */
    protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , androidx.appcompat.widget.SwitchCompat mSwitch
        , android.widget.ImageView right
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mSwitch = mSwitch;
        this.right = right;
        this.title = title;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.menu.UIMenu state);

    @Nullable
    public com.zallelix.yodayo.ui.model.menu.UIMenu getState() {
        return mState;
    }
}
