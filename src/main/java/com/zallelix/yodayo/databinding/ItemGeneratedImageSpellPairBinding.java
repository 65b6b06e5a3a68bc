/*
 * Shows two spell entries side by side, each a nested ItemGeneratedImageSpellBinding, with the
 * right one placed inside rightContainer. The class stores these three references and declares no
 * bindable state, so each entry's views are reached through left and right.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGeneratedImageSpellPairBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemGeneratedImageSpellBinding left;
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemGeneratedImageSpellBinding right;
    @NonNull
    public final android.widget.FrameLayout rightContainer;
    protected ItemGeneratedImageSpellPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.ItemGeneratedImageSpellBinding left
        , com.zallelix.yodayo.databinding.ItemGeneratedImageSpellBinding right
        , android.widget.FrameLayout rightContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.right = right;
        this.rightContainer = rightContainer;
    }
}
