/*
 * Holds final references to six views of the posts feed layout: two text selectors, two image
 * buttons, the list and its swipe-refresh container. FragmentPostsFeedBindingImpl locates these
 * views and passes them into the protected constructor. Callers obtain an instance through
 * inflate(), which builds the view tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPostsFeedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView categorySelector;
    @NonNull
    public final android.widget.ImageView createPostBtn;
    @NonNull
    public final android.widget.TextView periodSelector;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postsRV;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView searchBtn;

    /**
     * Stores each view exactly as passed. The subclass decides which array slot feeds which
     * parameter, so the argument order must stay in step with the field list.
     */
    protected FragmentPostsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView categorySelector
        , android.widget.ImageView createPostBtn
        , android.widget.TextView periodSelector
        , androidx.recyclerview.widget.RecyclerView postsRV
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ImageView searchBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categorySelector = categorySelector;
        this.createPostBtn = createPostBtn;
        this.periodSelector = periodSelector;
        this.postsRV = postsRV;
        this.refreshLayout = refreshLayout;
        this.searchBtn = searchBtn;
    }

    /**
     * Builds R.layout.fragment_posts_feed detached from any parent; attaching the root is left to
     * the caller. The default binding component from DataBindingUtil is used, and it may be null.
     */
    @NonNull
    public static FragmentPostsFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPostsFeedBinding>inflateInternal(inflater, R.layout.fragment_posts_feed, null, false, DataBindingUtil.getDefaultComponent());
    }
}
