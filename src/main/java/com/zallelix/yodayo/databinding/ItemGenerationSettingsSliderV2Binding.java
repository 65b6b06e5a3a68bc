/*
 * Holds the SeekBar, the title TextView and the value TextView of a slider settings row bound to a
 * UISettingsSliderV2. The view set matches the UISettingsSlider binding; only the state type
 * differs. A subclass passes the views in and implements setState. getState returns mState, or
 * null before the first call.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsSliderV2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.SeekBar slider;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView value;
    /**
     * Bindable, so a replacement can be announced through notifyPropertyChanged.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2 mState;
    protected ItemGenerationSettingsSliderV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.SeekBar slider
        , android.widget.TextView title
        , android.widget.TextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slider = slider;
        this.title = title;
        this.value = value;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2 state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSliderV2 getState() {
        return mState;
    }
}
