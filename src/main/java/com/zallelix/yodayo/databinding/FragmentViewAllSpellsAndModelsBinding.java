/*
 * Exposes typed references to the views of the fragment_view_all_spells_and_models layout, among
 * them a ClearableEditText search field, a category label, a title and a RecyclerView. inflate
 * returns the concrete binding built by the data binding runtime, which stores each view in a
 * final field through the protected constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentViewAllSpellsAndModelsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView category;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.ClearableEditText searchView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView viewsRV;

    /**
     * category and title are both TextViews, so swapping them in the subclass call still compiles
     * but binds the wrong label.
     */
    protected FragmentViewAllSpellsAndModelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView category
        , android.widget.ImageView close
        , com.zallelix.yodayo.ui.customViews.ClearableEditText searchView
        , android.widget.TextView title
        , androidx.recyclerview.widget.RecyclerView viewsRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.close = close;
        this.searchView = searchView;
        this.title = title;
        this.viewsRV = viewsRV;
    }

    @NonNull
    public static FragmentViewAllSpellsAndModelsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned without a parent, so the caller must attach it or return it from
        // onCreateView.
        return ViewDataBinding.<FragmentViewAllSpellsAndModelsBinding>inflateInternal(inflater, R.layout.fragment_view_all_spells_and_models, null, false, DataBindingUtil.getDefaultComponent());
    }
}
