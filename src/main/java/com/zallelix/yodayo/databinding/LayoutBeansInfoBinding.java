/*
 * Exposes two nested bindings of the same action-info layout, one for the free container and one
 * for the paid container. The subclass builds both bindings and passes them in.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBeansInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBeansInfoWithActionBinding freeContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBeansInfoWithActionBinding paidContainer;
    /**
     * Both nested bindings are fixed at construction and stored as given.
     */
    protected LayoutBeansInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutBeansInfoWithActionBinding freeContainer
        , com.zallelix.yodayo.databinding.LayoutBeansInfoWithActionBinding paidContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeContainer = freeContainer;
        this.paidContainer = paidContainer;
    }
}
