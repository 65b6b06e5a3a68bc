/*
 * Abstract binding for an image item in a view pager that exposes its one icon ImageView, which a
 * subclass constructor locates in the inflated layout and passes here.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageForViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    protected ItemImageForViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
