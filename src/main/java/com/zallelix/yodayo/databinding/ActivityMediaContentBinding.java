/*
 * Typed binding for the activity_media_content layout, which exposes no named views; inflate
 * creates the concrete binding, and getRoot() gives the inflated tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class ActivityMediaContentBinding extends ViewDataBinding {

    protected ActivityMediaContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMediaContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent with the default binding component; attaching the root
        // is left to the caller.
        return ViewDataBinding.<ActivityMediaContentBinding>inflateInternal(inflater, R.layout.activity_media_content, null, false, DataBindingUtil.getDefaultComponent());
    }
}
