/*
 * Declares the post image actions binding: three FrameLayout containers for the like, collect and
 * menu actions, plus a bindable UIPostDetailsActions state whose setter the subclass supplies
 * while getState returns the stored value.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostImageActionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout collectContainer;
    @NonNull
    public final android.widget.FrameLayout likeContainer;
    @NonNull
    public final android.widget.FrameLayout menuContainer;
    /**
     * The subclass's setState writes it and getState only reads it back, so it is null until a
     * state is set.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions mState;
    protected ItemPostImageActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout collectContainer
        , android.widget.FrameLayout likeContainer
        , android.widget.FrameLayout menuContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectContainer = collectContainer;
        this.likeContainer = likeContainer;
        this.menuContainer = menuContainer;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions getState() {
        return mState;
    }
}
