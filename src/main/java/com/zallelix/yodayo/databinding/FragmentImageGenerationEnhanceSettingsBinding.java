/*
 * Gives a fragment typed access to the eight id-bearing views of the enhance settings layout.
 * These are a close image, a title, a container holding a switch and its label, a settings list, a
 * progress bar and an apply button. A subclass passes the located views to the protected
 * constructor, and inflate builds an instance from
 * R.layout.fragment_image_generation_enhance_settings.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentImageGenerationEnhanceSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    /**
     * Typed as AppCompat's SwitchCompat, so the cast in the subclass requires that exact widget
     * type, or a subclass of it, in the layout.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitch;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView settingsRV;
    /**
     * Typed as a LinearLayout, so it is the container view itself, separate from the switch and
     * the label held in the other fields.
     */
    @NonNull
    public final android.widget.LinearLayout switchContainer;
    @NonNull
    public final android.widget.TextView switchTitle;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Receives the views in parameter order and only stores them; _localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected FragmentImageGenerationEnhanceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , androidx.appcompat.widget.SwitchCompat mSwitch
        , android.widget.ProgressBar progress
        , androidx.recyclerview.widget.RecyclerView settingsRV
        , android.widget.LinearLayout switchContainer
        , android.widget.TextView switchTitle
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.close = close;
        this.mSwitch = mSwitch;
        this.progress = progress;
        this.settingsRV = settingsRV;
        this.switchContainer = switchContainer;
        this.switchTitle = switchTitle;
        this.title = title;
    }

    @NonNull
    public static FragmentImageGenerationEnhanceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentImageGenerationEnhanceSettingsBinding>inflateInternal(inflater, R.layout.fragment_image_generation_enhance_settings, null, false, DataBindingUtil.getDefaultComponent());
    }
}
