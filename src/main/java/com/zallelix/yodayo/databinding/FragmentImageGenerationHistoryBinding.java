/*
 * Declares the binding for the image generation history layout. Its public final fields give the
 * back button, grid and list toggles, a remove-items button, a ClearableEditText search field,
 * title, toolbar, action row, refresh layout and history list. The protected constructor stores
 * what a generated subclass passes. The static inflate and bind methods return instances for
 * R.layout.fragment_image_generation_history. The non-deprecated overloads pass the default
 * component from DataBindingUtil, while the deprecated ones take an explicit component.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentImageGenerationHistoryBinding extends ViewDataBinding {

    public final android.widget.ImageView back;

    public final android.widget.ImageView gridViewBtn;

    public final android.widget.LinearLayout historyActionsLayout;

    public final androidx.recyclerview.widget.RecyclerView historyRV;

    public final android.widget.ImageView listViewBtn;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    public final android.widget.ImageView removeItems;

    public final com.zallelix.yodayo.ui.customViews.ClearableEditText searchView;

    public final android.widget.TextView title;

    public final android.widget.LinearLayout toolbar;

    /**
     * The views arrive in this fixed order and must match the subclass's slot casts one for one.
     */
    protected FragmentImageGenerationHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.ImageView gridViewBtn
        , android.widget.LinearLayout historyActionsLayout
        , androidx.recyclerview.widget.RecyclerView historyRV
        , android.widget.ImageView listViewBtn
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.ImageView removeItems
        , com.zallelix.yodayo.ui.customViews.ClearableEditText searchView
        , android.widget.TextView title
        , android.widget.LinearLayout toolbar
    ) {
        // _localFieldCount sizes the observer slots that ViewDataBinding keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.gridViewBtn = gridViewBtn;
        this.historyActionsLayout = historyActionsLayout;
        this.historyRV = historyRV;
        this.listViewBtn = listViewBtn;
        this.refreshLayout = refreshLayout;
        this.removeItems = removeItems;
        this.searchView = searchView;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentImageGenerationHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageGenerationHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view; with true, the inflated view is added to root.
        return ((FragmentImageGenerationHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_generation_history, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentImageGenerationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageGenerationHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent, so the root element's layout parameters are not applied until the
        // view is attached.
        return ((FragmentImageGenerationHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_generation_history, null, false, component));
    }
    @NonNull
    public static FragmentImageGenerationHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImageGenerationHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated, which must come from
        // R.layout.fragment_image_generation_history.
        return (FragmentImageGenerationHistoryBinding)bind(component, view, R.layout.fragment_image_generation_history);
    }
}
