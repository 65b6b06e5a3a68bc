/*
 * Gives a fragment typed access to the image generation screen: a progress bar, a counter text, a
 * history image, the result list, a FrameLayout and the binding of an included actions layout. The
 * subclass resolves the views and the nested binding, then hands them to the protected
 * constructor. The static inflate method builds the whole structure from
 * R.layout.fragment_image_generation.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentImageGenerationBinding extends ViewDataBinding {
    /**
     * Holds a binding object rather than a view, so the included layout's views are reached
     * through this object's own fields.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutGenerationActionsBinding actionsContainer;
    @NonNull
    public final android.widget.FrameLayout actionsLayout;
    @NonNull
    public final android.widget.TextView beansCount;
    @NonNull
    public final android.widget.ImageView historyBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageGenerationRV;
    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * Stores the values it receives and looks nothing up; the nested binding arrives already
     * created by the subclass.
     */
    protected FragmentImageGenerationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutGenerationActionsBinding actionsContainer
        , android.widget.FrameLayout actionsLayout
        , android.widget.TextView beansCount
        , android.widget.ImageView historyBtn
        , androidx.recyclerview.widget.RecyclerView imageGenerationRV
        , android.widget.ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsContainer = actionsContainer;
        this.actionsLayout = actionsLayout;
        this.beansCount = beansCount;
        this.historyBtn = historyBtn;
        this.imageGenerationRV = imageGenerationRV;
        this.progress = progress;
    }

    @NonNull
    public static FragmentImageGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentImageGenerationBinding>inflateInternal(inflater, R.layout.fragment_image_generation, null, false, DataBindingUtil.getDefaultComponent());
    }
}
