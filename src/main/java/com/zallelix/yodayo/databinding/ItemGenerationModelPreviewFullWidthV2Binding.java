/*
 * Declares the binding type for a full-width model preview card and holds five child views in
 * final public fields that the constructor sets once. Among them are the card, an image, a model
 * name TextView and two FrameLayout containers. The UIImageGeneratorModel state is kept in mState
 * and returned by getState, which may return null. Subclasses store it through the abstract
 * setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationModelPreviewFullWidthV2Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.FrameLayout genCountContainer;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.FrameLayout likeContainer;
    @NonNull
    public final android.widget.TextView modelName;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel mState;
    /**
     * The views are stored in the order they are passed. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected ItemGenerationModelPreviewFullWidthV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.FrameLayout genCountContainer
        , android.widget.ImageView imageView2
        , android.widget.FrameLayout likeContainer
        , android.widget.TextView modelName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.genCountContainer = genCountContainer;
        this.imageView2 = imageView2;
        this.likeContainer = likeContainer;
        this.modelName = modelName;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel getState() {
        return mState;
    }
}
