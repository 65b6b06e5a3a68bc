/*
 * Holds the icon, card and two text views of an image generator model item, plus a bindable
 * UIImageGeneratorModel state. The constructor stores the four views it receives after the base
 * binding is built. setState is abstract, so storing and showing a new model belongs to a
 * subclass. getState only returns mState, which is null until such a subclass stores a value.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGeneratedImageModelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView materialCardView;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView4;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel mState;
    protected ItemGeneratedImageModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , com.google.android.material.card.MaterialCardView materialCardView
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.materialCardView = materialCardView;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel getState() {
        return mState;
    }
}
