/*
 * Exposes the views of a chat list screen as typed, non-null fields: a back image, a
 * swipe-to-refresh container and the list inside it. The abstract class only keeps the references
 * its constructor receives. inflate creates the layout with the default binding component and no
 * parent, leaving the caller to attach the returned root.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserChatsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatsRV;
    /**
     * The refresh container is a field of its own, so a screen can control the refresh indicator
     * apart from the list.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * The arguments are stored in the order given, so a subclass must pass each view in exactly
     * this position.
     */
    protected FragmentUserChatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , androidx.recyclerview.widget.RecyclerView chatsRV
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.chatsRV = chatsRV;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentUserChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentUserChatsBinding>inflateInternal(inflater, R.layout.fragment_user_chats, null, false, DataBindingUtil.getDefaultComponent());
    }
}
