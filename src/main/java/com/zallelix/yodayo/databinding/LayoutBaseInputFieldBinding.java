/*
 * Holds direct references to three views: a title TextView, a Material TextInputLayout and a
 * Material TextInputEditText. The concrete subclass finds these views in the inflated layout and
 * passes them to the constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseInputFieldBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    @NonNull
    public final android.widget.TextView title;
    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view is stored once in a final field
     * and is never reassigned.
     */
    protected LayoutBaseInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText inputField
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.title = title;
    }
}
