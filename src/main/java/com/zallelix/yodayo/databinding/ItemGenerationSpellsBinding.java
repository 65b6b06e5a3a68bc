/*
 * Gives direct access to the views of a spells container item: a category label, a like icon, a
 * loading indicator, a ClearableEditText search field, a RecyclerView of spells, a TagsView, a
 * plain text label and a view-all label. It also holds the UIImageGeneratorSpellsContainer they
 * represent. A subclass supplies all eight views through the constructor in the order of its
 * parameters and implements setState. getState returns mState, which is null until setState stores
 * one.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSpellsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView category;
    @NonNull
    public final android.widget.ImageView like;
    @NonNull
    public final android.widget.ProgressBar loader;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.ClearableEditText searchView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView spellsRV;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagView;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView viewAll;
    /**
     * Bindable, so setState can publish a replacement through notifyPropertyChanged.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer mState;
    /**
     * The parameter order must match the order in which a subclass passes its views; swapping two
     * views of the same type, such as the TextViews, would compile but wire the wrong fields.
     */
    protected ItemGenerationSpellsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView category
        , android.widget.ImageView like
        , android.widget.ProgressBar loader
        , com.zallelix.yodayo.ui.customViews.ClearableEditText searchView
        , androidx.recyclerview.widget.RecyclerView spellsRV
        , com.zallelix.yodayo.ui.customViews.TagsView tagView
        , android.widget.TextView textView
        , android.widget.TextView viewAll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.like = like;
        this.loader = loader;
        this.searchView = searchView;
        this.spellsRV = spellsRV;
        this.tagView = tagView;
        this.textView = textView;
        this.viewAll = viewAll;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer getState() {
        return mState;
    }
}
