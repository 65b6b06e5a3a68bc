/*
 * Exposes typed references to the views of the fragment_user_profile layout: an app bar, a
 * swipe-to-refresh container, a tab strip, a content RecyclerView, and the binding of an included
 * header layout. inflate gives the layout to the data binding runtime, which constructs the
 * concrete subclass. That subclass passes every view through the protected constructor, which
 * stores each in a final field. Callers use these fields after inflation to attach listeners and
 * adapters.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView backgroundImage;
    /**
     * header is a nested binding object, not a view. Reach its widgets through its own fields and
     * its root through header.getRoot().
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutUserProfileHeaderBinding header;
    @NonNull
    public final android.widget.FrameLayout headerContainer;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout;
    @NonNull
    public final android.widget.TextView notFoundText;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView settingsBtn;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userContentRV;

    /**
     * Arguments follow field order. back, backgroundImage and settingsBtn are all ImageViews, so
     * swapping two of them would compile and bind the wrong view.
     */
    protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageView back
        , android.widget.ImageView backgroundImage
        , com.zallelix.yodayo.databinding.LayoutUserProfileHeaderBinding header
        , android.widget.FrameLayout headerContainer
        , androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout
        , android.widget.TextView notFoundText
        , android.widget.ProgressBar progress
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ImageView settingsBtn
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.LinearLayout toolbar
        , androidx.recyclerview.widget.RecyclerView userContentRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.backgroundImage = backgroundImage;
        this.header = header;
        this.headerContainer = headerContainer;
        this.mCoordinatorLayout = mCoordinatorLayout;
        this.notFoundText = notFoundText;
        this.progress = progress;
        this.refreshLayout = refreshLayout;
        this.settingsBtn = settingsBtn;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.userContentRV = userContentRV;
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, with a null parent and attach set to false. Place
        // getRoot() in a hierarchy before showing it.
        return ViewDataBinding.<FragmentUserProfileBinding>inflateInternal(inflater, R.layout.fragment_user_profile, null, false, DataBindingUtil.getDefaultComponent());
    }
}
