/*
 * Holds the SwitchCompat and the title TextView of a switch settings row, together with the
 * UIImageGenerationSwitch it shows. A subclass supplies the two views through the constructor and
 * implements setState. getState returns whatever mState holds, which is null until setState runs.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitch;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Bindable, giving setState a property id for change notices.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch mState;
    protected ItemGenerationSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat mSwitch
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSwitch = mSwitch;
        this.title = title;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch getState() {
        return mState;
    }
}
