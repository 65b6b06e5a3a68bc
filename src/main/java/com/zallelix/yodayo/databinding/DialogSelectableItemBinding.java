/*
 * Holds final references to a title TextView and a RecyclerView named selectableRV, assigned once
 * from views that the Impl subclass passes in.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectableItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectableRV;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The base class receives the component, the root and a local field count before either view
     * is stored.
     */
    protected DialogSelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView selectableRV
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectableRV = selectableRV;
        this.title = title;
    }
}
