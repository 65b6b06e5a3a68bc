/*
 * Declares the profile edit header binding, which exposes only the included user profile header
 * binding and holds no bindable state.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProfileEditHeaderBinding extends ViewDataBinding {
    /**
     * The subclass constructor builds this from the included header view.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutUserProfileHeaderBinding header;
    protected ItemProfileEditHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutUserProfileHeaderBinding header
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }
}
