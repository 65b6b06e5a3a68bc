/*
 * Holds the description TextView and TabLayout of its layout, set once in the constructor from
 * views a subclass looks up. It adds no variables or bind logic.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCharacterSummaryPublicStatusBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected ItemCharacterSummaryPublicStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , com.google.android.material.tabs.TabLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.tabLayout = tabLayout;
    }
}
