/*
 * Exposes final, typed references to the six views of the post search layout, including a
 * TagsView, so screen code can use them directly. The Impl subclass locates the views and supplies
 * them through the protected constructor. inflate() is how callers create the view tree together
 * with its binding.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPostsFeedSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final android.widget.TextView notFoundText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postsRV;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagsView;

    /**
     * Passes the binding component, root and local field count up to ViewDataBinding, then keeps
     * each view argument in the field of the same name.
     */
    protected FragmentPostsFeedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , android.widget.EditText inputField
        , android.widget.TextView notFoundText
        , androidx.recyclerview.widget.RecyclerView postsRV
        , android.widget.ProgressBar progress
        , com.zallelix.yodayo.ui.customViews.TagsView tagsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.inputField = inputField;
        this.notFoundText = notFoundText;
        this.postsRV = postsRV;
        this.progress = progress;
        this.tagsView = tagsView;
    }

    /**
     * Inflates R.layout.fragment_posts_feed_search without a parent and without attaching, so the
     * root must be added by the caller. The global default binding component is used, which is
     * null unless one was registered.
     */
    @NonNull
    public static FragmentPostsFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentPostsFeedSearchBinding>inflateInternal(inflater, R.layout.fragment_posts_feed_search, null, false, DataBindingUtil.getDefaultComponent());
    }
}
