/*
 * Declares the binding type for a generation history grid item and holds its six child views in
 * final public fields that the constructor sets once. The history entry the item shows lives in
 * mState. getState returns it and may return null, and subclasses write it through the abstract
 * setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationHistoryGridViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView actionBtn;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.LinearLayout infoContainer;
    @NonNull
    public final android.widget.TextView model;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory mState;
    /**
     * The views arrive in the same order as the fields and are stored unchanged. _localFieldCount
     * goes to ViewDataBinding as the number of observable slots.
     */
    protected ItemGenerationHistoryGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionBtn
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.TextView date
        , android.widget.ImageView image
        , android.widget.LinearLayout infoContainer
        , android.widget.TextView model
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.cardView = cardView;
        this.date = date;
        this.image = image;
        this.infoContainer = infoContainer;
        this.model = model;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory getState() {
        return mState;
    }
}
