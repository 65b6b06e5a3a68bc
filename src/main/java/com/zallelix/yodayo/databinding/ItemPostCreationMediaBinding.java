/*
 * Declares the typed handle for the post-creation media row, exposing its RecyclerView and holding
 * the UIPostCreationMedia state that subclasses store through setState and getState returns.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostCreationMediaBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mediaRV;
    @Bindable
    protected com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia mState;
    /**
     * mediaRV is assigned once here; a subclass supplies it already cast from the layout's mapped
     * views.
     */
    protected ItemPostCreationMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView mediaRV
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaRV = mediaRV;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia state);

    @Nullable
    public com.zallelix.yodayo.ui.model.postCreation.UIPostCreationMedia getState() {
        return mState;
    }
}
