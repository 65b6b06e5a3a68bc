/*
 * Lays out two settings entries side by side, each a nested ItemIntoTitleSubtitleBinding, with the
 * right one sitting inside rightContainer. Callers reach each entry's views through left and
 * right, since this class adds no bindable state of its own.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGeneratedImageSettingsBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding left;
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding right;
    @NonNull
    public final android.widget.FrameLayout rightContainer;
    protected ItemGeneratedImageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding left
        , com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding right
        , android.widget.FrameLayout rightContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.right = right;
        this.rightContainer = rightContainer;
    }
}
