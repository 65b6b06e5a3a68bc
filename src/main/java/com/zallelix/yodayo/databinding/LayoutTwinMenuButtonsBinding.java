/*
 * Abstract data-binding base exposing a left and a right TextView; a subclass finds both and
 * passes them in that order to the constructor, which stores them.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTwinMenuButtonsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView left;
    @NonNull
    public final android.widget.TextView right;
    protected LayoutTwinMenuButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView left
        , android.widget.TextView right
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.right = right;
    }
}
