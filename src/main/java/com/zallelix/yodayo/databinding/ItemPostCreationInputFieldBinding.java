/*
 * Declares the typed handle for a post-creation input row: a container LinearLayout, a
 * TextInputLayout and its TextInputEditText, plus the UIPostCreationInputField state that
 * subclasses set and getState returns. Callers reach the views through the final fields, which the
 * constructor assigns once.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCreationInputFieldBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText promptInputField;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;
    @Bindable
    protected com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField mState;
    /**
     * Views are passed in the order container, edit text, input layout; a subclass must keep that
     * order when casting its bindings array.
     */
    protected ItemPostCreationInputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , com.google.android.material.textfield.TextInputEditText promptInputField
        , com.google.android.material.textfield.TextInputLayout textInputLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.promptInputField = promptInputField;
        this.textInputLayout = textInputLayout;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField state);

    @Nullable
    public com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField getState() {
        return mState;
    }
}
