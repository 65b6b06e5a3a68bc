/*
 * Exposes five views of the image generation settings layout as final fields: a close image, a
 * title, a settings list, a progress bar and an apply button. A subclass supplies the located
 * views through the protected constructor, and inflate builds an instance from
 * R.layout.fragment_image_generation_settings.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentImageGenerationSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView settingsRV;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Stores the views exactly as passed; _localFieldCount is forwarded so ViewDataBinding can
     * size its observer slots.
     */
    protected FragmentImageGenerationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , android.widget.ProgressBar progress
        , androidx.recyclerview.widget.RecyclerView settingsRV
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.close = close;
        this.progress = progress;
        this.settingsRV = settingsRV;
        this.title = title;
    }

    @NonNull
    public static FragmentImageGenerationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentImageGenerationSettingsBinding>inflateInternal(inflater, R.layout.fragment_image_generation_settings, null, false, DataBindingUtil.getDefaultComponent());
    }
}
