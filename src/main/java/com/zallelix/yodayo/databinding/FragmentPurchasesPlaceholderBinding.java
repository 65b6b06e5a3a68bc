/*
 * Holds references to the purchases placeholder screen's views: a close button, sum and
 * description texts, a loader, a purchase button, and a FrameLayout container. It also holds
 * beansInfo, a nested binding for an included layout rather than a view.
 * FragmentPurchasesPlaceholderBindingImpl creates the nested binding, finds the views and passes
 * all of them to the protected constructor. inflate() builds the whole tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPurchasesPlaceholderBinding extends ViewDataBinding {
    /**
     * This is a child binding object, not a view. Its own views are reached through it, and its
     * root sits inside beansInfoContainer.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBeansInfoBinding beansInfo;
    @NonNull
    public final android.widget.FrameLayout beansInfoContainer;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ProgressBar loader;
    @NonNull
    public final android.widget.TextView purchaseBtn;
    @NonNull
    public final android.widget.TextView sum;

    /**
     * The nested binding and the views are stored exactly as passed. The subclass gives a local
     * field count of 1 so that the included binding can be tracked.
     */
    protected FragmentPurchasesPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutBeansInfoBinding beansInfo
        , android.widget.FrameLayout beansInfoContainer
        , android.widget.ImageView close
        , android.widget.TextView description
        , android.widget.ProgressBar loader
        , android.widget.TextView purchaseBtn
        , android.widget.TextView sum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beansInfo = beansInfo;
        this.beansInfoContainer = beansInfoContainer;
        this.close = close;
        this.description = description;
        this.loader = loader;
        this.purchaseBtn = purchaseBtn;
        this.sum = sum;
    }

    /**
     * Inflates R.layout.fragment_purchases_placeholder with no parent and no attachment, using
     * DataBindingUtil's default component, which may be null.
     */
    @NonNull
    public static FragmentPurchasesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPurchasesPlaceholderBinding>inflateInternal(inflater, R.layout.fragment_purchases_placeholder, null, false, DataBindingUtil.getDefaultComponent());
    }
}
