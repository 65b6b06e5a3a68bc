/*
 * Gives final, typed references to six views of the post details layout, so callers reach them
 * without looking views up by id. The concrete subclass in FragmentPostDetailsBindingImpl finds
 * the views in the inflated tree and hands them to the protected constructor. inflate() is the
 * entry point: it builds the tree and returns the binding for it.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPostDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout commentContainer;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postDetailsRV;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView sendBtn;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable local fields
     * the binding tracks. Each view argument is stored as given, in the same order as the public
     * fields.
     */
    protected FragmentPostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout commentContainer
        , android.widget.EditText inputField
        , androidx.recyclerview.widget.RecyclerView postDetailsRV
        , android.widget.ProgressBar progress
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ImageView sendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentContainer = commentContainer;
        this.inputField = inputField;
        this.postDetailsRV = postDetailsRV;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.sendBtn = sendBtn;
    }

    /**
     * Inflates R.layout.fragment_post_details with a null parent and attachToParent false, so the
     * caller must add the returned root to a container. The binding component comes from
     * DataBindingUtil's global default, which stays null unless one was set.
     */
    @NonNull
    public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPostDetailsBinding>inflateInternal(inflater, R.layout.fragment_post_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
