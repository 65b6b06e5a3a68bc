/*
 * Typed binding for the dialog_creation_saving layout with no named views; inflate yields the
 * concrete subclass, and getRoot() returns the tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogCreationSavingBinding extends ViewDataBinding {

    protected DialogCreationSavingBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Inflates detached with the default binding component; attaching is up to the caller.
     */
    @NonNull
    public static DialogCreationSavingBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogCreationSavingBinding>inflateInternal(inflater, R.layout.dialog_creation_saving, null, false, DataBindingUtil.getDefaultComponent());
    }
}
