/*
 * Abstract data-binding base that exposes the chats RecyclerView and the viewAll TextView;
 * subclasses find both views and pass them to the constructor, which stores them unchanged.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTavernLastChatsContainerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatsRV;
    @NonNull
    public final android.widget.TextView viewAll;
    protected LayoutTavernLastChatsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView chatsRV
        , android.widget.TextView viewAll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatsRV = chatsRV;
        this.viewAll = viewAll;
    }
}
