/*
 * Gives a fragment typed, final access to the five views of the followers layout that carry ids:
 * the back image, the title, the refresh container, the user list and the empty-state text. A
 * subclass locates those views and passes them to the protected constructor. The static inflate
 * method builds a complete instance from R.layout.fragment_followers through the data binding
 * library.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentFollowersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView notFoundText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView usersRV;

    /**
     * Stores views that the subclass has already found and does not look anything up itself;
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it.
     */
    protected FragmentFollowersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView notFoundText
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView title
        , androidx.recyclerview.widget.RecyclerView usersRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.notFoundText = notFoundText;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.usersRV = usersRV;
    }

    @NonNull
    public static FragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentFollowersBinding>inflateInternal(inflater, R.layout.fragment_followers, null, false, DataBindingUtil.getDefaultComponent());
    }
}
