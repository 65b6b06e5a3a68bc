/*
 * Abstract base for a ControlNet row binding that holds the row's two action icons, input and
 * output images, slider and title, plus a bindable state object. Subclasses implement setState to
 * store the state and schedule a rebind. getState returns whatever was last stored, or null before
 * any set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutControlNetRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView edit;
    @NonNull
    public final android.widget.ImageView inputImage;
    @NonNull
    public final android.widget.ImageView outputImage;
    @NonNull
    public final android.widget.ImageView remove;
    @NonNull
    public final android.widget.SeekBar slider;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Protected so the implementing class can assign it in setState; executeBindings reads it to
     * fill the slider and its label.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings mState;
    protected LayoutControlNetRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView edit
        , android.widget.ImageView inputImage
        , android.widget.ImageView outputImage
        , android.widget.ImageView remove
        , android.widget.SeekBar slider
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.inputImage = inputImage;
        this.outputImage = outputImage;
        this.remove = remove;
        this.slider = slider;
        this.title = title;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings getState() {
        return mState;
    }
}
