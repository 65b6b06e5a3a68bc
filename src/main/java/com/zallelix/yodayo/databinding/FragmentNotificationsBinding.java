/*
 * Declares typed references to the notifications layout's swipe-to-refresh container and its list,
 * and inflates that layout. inflate obtains the binding from ViewDataBinding, and the subclass it
 * builds passes both views through the protected constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView notificationsRV;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView notificationsRV
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        // The superclass receives the root and field count before the two view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationsRV = notificationsRV;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and no attach, so adding getRoot() to a container
        // is the caller's job.
        return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, DataBindingUtil.getDefaultComponent());
    }
}
