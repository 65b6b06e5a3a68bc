/*
 * Holds the value TextView of a settings selector row and the UISettingsSelector it shows. A
 * subclass passes the view in and implements setState. getState simply returns the last stored
 * mState, or null before the first call.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsSelectorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView value;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector mState;
    protected ItemGenerationSettingsSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.value = value;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector getState() {
        return mState;
    }
}
