/*
 * Exposes the single image view of a full-screen image item; no bindable state is declared, so the
 * image must be set on photoView directly.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFullScreenImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView photoView;
    protected ItemFullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView photoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }
}
