/*
 * Base for a layout that exposes no views or variables; it only forwards the binding component,
 * root and observable slot count to ViewDataBinding.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatMessageV2Binding extends ViewDataBinding {
    protected ItemChatMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
