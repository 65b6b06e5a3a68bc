/*
 * Declares the binding for the characters feed layout. Its public final fields expose the toolbar
 * buttons, title, app bar, refresh layout, list and two container frames, plus bindings for the
 * filters and last-chats layouts. The protected constructor only stores what a generated subclass
 * passes in. The static inflate and bind methods produce instances for
 * R.layout.fragment_characters_feed. The non-deprecated overloads use the default component from
 * DataBindingUtil, while the deprecated ones accept an explicit component.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentCharactersFeedBinding extends ViewDataBinding {

    public final android.widget.ImageView addCharacterBtn;

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * Holds a binding for the nested filters layout rather than a view. It is null when that view
     * is absent from the inflated tree.
     */
    public final com.zallelix.yodayo.databinding.LayoutTavernFiltersContainerBinding categories;

    public final android.widget.FrameLayout categoriesContainer;

    public final android.widget.ImageView charactersBtn;

    public final androidx.recyclerview.widget.RecyclerView charactersRV;

    /**
     * Binding for the included last-chats layout, whose changes the concrete subclass observes.
     */
    public final com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding lastChats;

    public final android.widget.FrameLayout lastChatsLayout;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments arrive in this order and are stored without checks.
     */
    protected FragmentCharactersFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addCharacterBtn
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.zallelix.yodayo.databinding.LayoutTavernFiltersContainerBinding categories
        , android.widget.FrameLayout categoriesContainer
        , android.widget.ImageView charactersBtn
        , androidx.recyclerview.widget.RecyclerView charactersRV
        , com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding lastChats
        , android.widget.FrameLayout lastChatsLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ImageView searchBtn
        , android.widget.TextView title
        , androidx.constraintlayout.widget.ConstraintLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCharacterBtn = addCharacterBtn;
        this.appBarLayout = appBarLayout;
        this.categories = categories;
        this.categoriesContainer = categoriesContainer;
        this.charactersBtn = charactersBtn;
        this.charactersRV = charactersRV;
        this.lastChats = lastChats;
        this.lastChatsLayout = lastChatsLayout;
        this.mCoordinatorLayout = mCoordinatorLayout;
        this.refreshLayout = refreshLayout;
        this.searchBtn = searchBtn;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Though declared after the constructor, these final fields are still assigned there, as Java
     * requires.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final android.widget.ImageView searchBtn;
    public final android.widget.TextView title;
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    @NonNull
    public static FragmentCharactersFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCharactersFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding. With attachToRoot false,
        // root only supplies layout parameters and the caller adds the view itself.
        return ((FragmentCharactersFeedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_characters_feed, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentCharactersFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCharactersFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and the layout parameters of its
        // root element are not applied yet.
        return ((FragmentCharactersFeedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_characters_feed, null, false, component));
    }
    @NonNull
    public static FragmentCharactersFeedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCharactersFeedBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes it came from
        // R.layout.fragment_characters_feed.
        return (FragmentCharactersFeedBinding)bind(component, view, R.layout.fragment_characters_feed);
    }
}
