/*
 * Declares the binding type for a layout whose one exposed child is a LinearLayout container,
 * passed in by subclasses through the constructor and kept in a final public field.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGeneratedImageSpellsContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    protected ItemGeneratedImageSpellsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
