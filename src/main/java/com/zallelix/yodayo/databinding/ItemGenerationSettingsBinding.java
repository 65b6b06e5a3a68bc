/*
 * Declares the binding type for a settings row whose state is a UIImageGeneratorHiresFixSettings,
 * with no public child views. The state sits in mState and is returned by getState.
 * ItemGenerationSettingsBindingImpl stores it through the abstract setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsBinding extends ViewDataBinding {
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings mState;
    protected ItemGenerationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings getState() {
        return mState;
    }
}
