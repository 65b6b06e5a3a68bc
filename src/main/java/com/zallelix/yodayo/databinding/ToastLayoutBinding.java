/*
 * Abstract data-binding base with no exposed views, passing the component, root and field count to
 * ViewDataBinding.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToastLayoutBinding extends ViewDataBinding {

    protected ToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
