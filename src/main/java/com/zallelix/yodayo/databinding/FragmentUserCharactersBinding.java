/*
 * Exposes the views of a character list screen as typed, non-null fields: a back image, an add
 * button, a swipe-to-refresh container and the list it holds. The abstract class only stores the
 * references its constructor receives, and a subclass finds them. inflate builds the layout with
 * the default binding component and no parent, so the caller attaches the returned root itself.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserCharactersBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addCharacterBtn;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView charactersRV;
    /**
     * The refresh container and the list are separate fields, so a screen can drive the refresh
     * indicator independently of the list's adapter.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * References are stored in argument order, so a subclass must pass them in exactly this order.
     */
    protected FragmentUserCharactersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addCharacterBtn
        , android.widget.ImageView back
        , androidx.recyclerview.widget.RecyclerView charactersRV
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCharacterBtn = addCharacterBtn;
        this.back = back;
        this.charactersRV = charactersRV;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentUserCharactersBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentUserCharactersBinding>inflateInternal(inflater, R.layout.fragment_user_characters, null, false, DataBindingUtil.getDefaultComponent());
    }
}
