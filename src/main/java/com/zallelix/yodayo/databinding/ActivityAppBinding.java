/*
 * Typed binding for the activity_app layout that holds its bottom navigation bar. inflate builds
 * the concrete binding from the layout, and the subclass constructor supplies the view.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class ActivityAppBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view found in the inflated tree.
     */
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;

    protected ActivityAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
    }

    /**
     * Inflates without a parent and without attaching, through the default binding component; the
     * caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAppBinding>inflateInternal(inflater, R.layout.activity_app, null, false, DataBindingUtil.getDefaultComponent());
    }
}
