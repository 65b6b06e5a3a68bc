/*
 * Exposes the pager item's media3 PlayerView for callers to configure directly. No bindable
 * variables are declared, so the binding itself sets nothing on the view.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoForViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.media3.ui.PlayerView playerView;
    protected ItemVideoForViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.media3.ui.PlayerView playerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }
}
