/*
 * Provides an abstract binding for the splash screen layout, which exposes no named views. inflate
 * creates the layout with the default binding component and without a parent, so the caller must
 * attach the returned root itself.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentSplashScreenBinding extends ViewDataBinding {

    protected FragmentSplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false for attachment means the parent argument is ignored and the view tree
        // stays unattached.
        return ViewDataBinding.<FragmentSplashScreenBinding>inflateInternal(inflater, R.layout.fragment_splash_screen, null, false, DataBindingUtil.getDefaultComponent());
    }
}
