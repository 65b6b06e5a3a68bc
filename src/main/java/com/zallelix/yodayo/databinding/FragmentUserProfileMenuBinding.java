/*
 * Holds typed references to the close icon and the menu RecyclerView of the
 * fragment_user_profile_menu layout. inflate lets the data binding runtime create the concrete
 * subclass, which stores both views through the protected constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserProfileMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView profileMenuRV;

    protected FragmentUserProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView profileMenuRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.profileMenuRV = profileMenuRV;
    }

    @NonNull
    public static FragmentUserProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must place the root in a hierarchy.
        return ViewDataBinding.<FragmentUserProfileMenuBinding>inflateInternal(inflater, R.layout.fragment_user_profile_menu, null, false, DataBindingUtil.getDefaultComponent());
    }
}
