/*
 * Declares the abstract binding for layout_nsfw, which has no data variables and only exposes its
 * SwitchCompat as mSwitch. bind attaches the binding to an already inflated view with the default
 * component.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class LayoutNsfwBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitch;
    protected LayoutNsfwBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat mSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSwitch = mSwitch;
    }

    @NonNull
    public static LayoutNsfwBinding bind(@NonNull View view) {
        return (LayoutNsfwBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_nsfw);
    }
}
