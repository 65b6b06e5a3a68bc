/*
 * Declares the five views of the item_generation_negative_prompt_field layout as public final
 * fields and holds the bound UIImageGeneratorNegativePrompt, which subclasses set through
 * setState. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt;

public abstract class ItemGenerationNegativePromptFieldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.EditText negativePromptInputField;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout promptContainer;
    @NonNull
    public final android.widget.TextView resetToDefault;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Set by a subclass's setState and returned unchanged by getState. It may be null.
     */
    @Bindable
    protected UIImageGeneratorNegativePrompt mState;

    /**
     * Keeps views that were already found in the inflated tree. _localFieldCount tells the base
     * class how many observables a subclass may register.
     */
    protected ItemGenerationNegativePromptFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , EditText negativePromptInputField
        , ConstraintLayout promptContainer
        , TextView resetToDefault
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.negativePromptInputField = negativePromptInputField;
        this.promptContainer = promptContainer;
        this.resetToDefault = resetToDefault;
        this.title = title;
    }

    /**
     * A concrete binding stores the negative-prompt model here and schedules a rebind.
     */
    public abstract void setState(@Nullable UIImageGeneratorNegativePrompt State);
    @Nullable
    public UIImageGeneratorNegativePrompt getState() {
        return mState;
}
    @NonNull
    public static ItemGenerationNegativePromptFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewgroup, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, viewgroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationNegativePromptFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewgroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_generation_negative_prompt_field into viewgroup, attaching the root only
        // when attachToRoot is true.
        return ViewDataBinding.<ItemGenerationNegativePromptFieldBinding>inflateInternal(inflater, R.layout.item_generation_negative_prompt_field, viewgroup, attachToRoot, component);
    }
    @NonNull
    public static ItemGenerationNegativePromptFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationNegativePromptFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the caller must place the root view
        // itself.
        return ViewDataBinding.<ItemGenerationNegativePromptFieldBinding>inflateInternal(inflater, R.layout.item_generation_negative_prompt_field, null, false, component);
    }
    @NonNull
    public static ItemGenerationNegativePromptFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGenerationNegativePromptFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an
        // item_generation_negative_prompt_field layout.
        return (ItemGenerationNegativePromptFieldBinding)bind(component, view, R.layout.item_generation_negative_prompt_field);
    }
}
