/*
 * Declares the views of the item_generation_models layout as public final fields and holds the
 * bound UIImageGeneratorModelsContainer, which subclasses set through setState. The static inflate
 * and bind overloads all end in ViewDataBinding.inflateInternal or bind with that layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.customViews.ClearableEditText;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer;

public abstract class ItemGenerationModelsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView hubTitle;
    @NonNull
    public final android.widget.ImageView like;
    @NonNull
    public final android.widget.ProgressBar loader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView modelsRV;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.ClearableEditText searchView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView viewAll;
    /**
     * Written by a subclass's setState and returned as-is by getState. It may be null.
     */
    @Bindable
    protected UIImageGeneratorModelsContainer mState;

    /**
     * Receives views already located in the inflated tree and keeps them. _localFieldCount is the
     * number of observables the concrete binding will watch.
     */
    protected ItemGenerationModelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView hubTitle
        , ImageView like
        , ProgressBar loader
        , RecyclerView modelsRV
        , ClearableEditText searchView
        , TextView textView
        , TextView viewAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hubTitle = hubTitle;
        this.like = like;
        this.loader = loader;
        this.modelsRV = modelsRV;
        this.searchView = searchView;
        this.textView = textView;
        this.viewAll = viewAll;
    }

    /**
     * A concrete binding stores the model and schedules a rebind here.
     */
    public abstract void setState(@Nullable UIImageGeneratorModelsContainer State);
    @Nullable
    public UIImageGeneratorModelsContainer getState() {
        return mState;
}
    @NonNull
    public static ItemGenerationModelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewgroup, boolean attachToRoot) {
        // Supplies the app-wide default binding component to the component-taking overload.
        return inflate(inflater, viewgroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationModelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewgroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_generation_models into viewgroup. When attachToRoot is true the new root
        // is added to viewgroup.
        return ViewDataBinding.<ItemGenerationModelsBinding>inflateInternal(inflater, R.layout.item_generation_models, viewgroup, attachToRoot, component);
    }
    @NonNull
    public static ItemGenerationModelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationModelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<ItemGenerationModelsBinding>inflateInternal(inflater, R.layout.item_generation_models, null, false, component);
    }
    @NonNull
    public static ItemGenerationModelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationModelsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_generation_models layout, since the result is cast
        // to this binding type.
        return (ItemGenerationModelsBinding)bind(component, view, R.layout.item_generation_models);
    }
}
