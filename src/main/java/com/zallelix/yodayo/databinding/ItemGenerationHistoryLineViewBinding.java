/*
 * Declares the binding type for a generation history list row and holds six child views in final
 * public fields that the constructor sets once. Among them are a plain CardView and a prompt
 * TextView. The shown entry is kept in mState and read through getState, which may return null,
 * and subclasses store it through the abstract setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationHistoryLineViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView actionBtn;
    @NonNull
    public final androidx.cardview.widget.CardView cardView2;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView model;
    @NonNull
    public final android.widget.TextView prompt;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory mState;
    /**
     * The views are stored in the same order they are passed. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ItemGenerationHistoryLineViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionBtn
        , androidx.cardview.widget.CardView cardView2
        , android.widget.TextView date
        , android.widget.ImageView image
        , android.widget.TextView model
        , android.widget.TextView prompt
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.cardView2 = cardView2;
        this.date = date;
        this.image = image;
        this.model = model;
        this.prompt = prompt;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory getState() {
        return mState;
    }
}
