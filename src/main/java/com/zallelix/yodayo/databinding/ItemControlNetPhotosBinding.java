/*
 * Groups the views of an item that has an input image slot, an output slot inside a frame, and a
 * progress bar. Both image slots are bindings of the same included layout type, so callers reach
 * their inner views through inputImport and outputImport rather than through this class. The class
 * declares no bindable state and only stores the references its constructor receives.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemControlNetPhotosBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding inputImport;
    @NonNull
    public final android.widget.FrameLayout outputContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding outputImport;
    @NonNull
    public final android.widget.ProgressBar progress;
    protected ItemControlNetPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding inputImport
        , android.widget.FrameLayout outputContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding outputImport
        , android.widget.ProgressBar progress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputImport = inputImport;
        this.outputContainer = outputContainer;
        this.outputImport = outputImport;
        this.progress = progress;
    }
}
