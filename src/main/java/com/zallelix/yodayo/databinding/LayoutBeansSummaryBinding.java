/*
 * Declares a binding with no view fields or variables. It only forwards the binding component, the
 * root view and the local field count to ViewDataBinding.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBeansSummaryBinding extends ViewDataBinding {
    protected LayoutBeansSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
