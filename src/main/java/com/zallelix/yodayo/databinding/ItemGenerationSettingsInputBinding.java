/*
 * Holds the two icon ImageViews and the value EditText of a settings input row, along with the
 * UISettingsInput it shows. A subclass supplies the views through the constructor and implements
 * setState. getState returns mState, which is null until setState stores a value.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.EditText value;
    /**
     * Bindable, so setState can announce a replacement through notifyPropertyChanged.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput mState;
    protected ItemGenerationSettingsInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView firstIcon
        , android.widget.ImageView secondIcon
        , android.widget.EditText value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.value = value;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput getState() {
        return mState;
    }
}
