/*
 * Holds final references for the sign-in screen: signInLayout, a binding for an included layout,
 * and a version TextView. FragmentSignInBindingImpl supplies both through the protected
 * constructor, and inflate() builds the tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentSignInBinding extends ViewDataBinding {
    /**
     * This is the binding object of the included layout; the views are reached through it, not
     * through this class.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutSignInRootBinding signInLayout;
    @NonNull
    public final android.widget.TextView version;

    protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutSignInRootBinding signInLayout
        , android.widget.TextView version
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signInLayout = signInLayout;
        this.version = version;
    }

    /**
     * Inflates R.layout.fragment_sign_in without a parent or attachment, using DataBindingUtil's
     * default component, which may be null.
     */
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, DataBindingUtil.getDefaultComponent());
    }
}
