/*
 * Gives final references to five TextViews of the dialog_selection_posts_category layout, named
 * for following, recommended, resent, top and trending. The constructor assigns them once in
 * alphabetical parameter order, and the Impl subclass supplies the views. inflate creates an
 * instance from the layout through the data binding runtime.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogSelectionPostsCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView followingBtn;
    @NonNull
    public final android.widget.TextView recommendedBtn;
    @NonNull
    public final android.widget.TextView resentBtn;
    @NonNull
    public final android.widget.TextView topBtn;
    @NonNull
    public final android.widget.TextView trendingBtn;

    /**
     * All five share the TextView type, so position alone decides which view lands in which field.
     */
    protected DialogSelectionPostsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView followingBtn
        , android.widget.TextView recommendedBtn
        , android.widget.TextView resentBtn
        , android.widget.TextView topBtn
        , android.widget.TextView trendingBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followingBtn = followingBtn;
        this.recommendedBtn = recommendedBtn;
        this.resentBtn = resentBtn;
        this.topBtn = topBtn;
        this.trendingBtn = trendingBtn;
    }

    @NonNull
    public static DialogSelectionPostsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToParent is false, so the caller attaches getRoot() itself.
        return ViewDataBinding.<DialogSelectionPostsCategoryBinding>inflateInternal(inflater, R.layout.dialog_selection_posts_category, null, false, DataBindingUtil.getDefaultComponent());
    }
}
