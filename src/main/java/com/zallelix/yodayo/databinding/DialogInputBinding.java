/*
 * Gives typed access to the views of the dialog_input layout: a title and description TextView, an
 * EditText input field, and two TextViews for the primary and negative actions. The constructor
 * fixes these references once, and inflate builds an instance from the layout resource.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final android.widget.TextView negativeBtn;
    @NonNull
    public final android.widget.TextView primaryBtn;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Views arrive already located in the inflated tree, and every field is final, so a binding
     * never points at a different view after construction.
     */
    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.EditText inputField
        , android.widget.TextView negativeBtn
        , android.widget.TextView primaryBtn
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.inputField = inputField;
        this.negativeBtn = negativeBtn;
        this.primaryBtn = primaryBtn;
        this.title = title;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the caller must add getRoot() to a dialog
        // or container itself.
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, DataBindingUtil.getDefaultComponent());
    }
}
