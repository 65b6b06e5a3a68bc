/*
 * Typed binding for the post-details actions dialog that exposes its menu list as a RecyclerView
 * field, set once by the concrete subclass.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogActionsPostDetailsBinding extends ViewDataBinding {
    /**
     * Only the view reference is held; no adapter or layout manager is configured here.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView menuRV;

    protected DialogActionsPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView menuRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuRV = menuRV;
    }
}
