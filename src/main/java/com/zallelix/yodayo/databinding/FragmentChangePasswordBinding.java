/*
 * Declares a binding with no view fields; the constructor forwards the component, root and local
 * field count to ViewDataBinding unchanged.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {

    protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
