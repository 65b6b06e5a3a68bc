/*
 * Declares the typed binding for the item_generated_image layout. It exposes five views for
 * callers to use directly and holds the bindable UIImageGenerationHistory state. Its static
 * inflate and bind factories all resolve to that one layout, through inflateInternal or the base
 * bind call. ItemGeneratedImageBindingImpl supplies setState and the view updates driven by the
 * state.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory;

public abstract class ItemGeneratedImageBinding extends ViewDataBinding {

    /**
     * Changed only through setState; getState returns whatever was last set, possibly null.
     */
    @Bindable
    protected UIImageGenerationHistory mState;

    public final ImageView icon;
    public final MaterialCardView imageLayout;
    public final ImageView removeBtn;
    public final ImageView saveBtn;
    public final TextView useSettingsForGenerationBtn;

    public UIImageGenerationHistory getState() {
        return mState;
    }

    /**
     * _localFieldCount is how many observable slots the subclass tracks, 4 in
     * ItemGeneratedImageBindingImpl. The views are taken as already found and stored as given.
     */
    protected ItemGeneratedImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
             MaterialCardView imageLayout, ImageView removeBtn, ImageView saveBtn,  TextView useSettingsForGenerationBtn) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.imageLayout = imageLayout;
        this.removeBtn = removeBtn;
        this.saveBtn = saveBtn;
        this.useSettingsForGenerationBtn = useSettingsForGenerationBtn;
    }

    public abstract void setState(UIImageGenerationHistory state);

    public static ItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_generated_image and casts the result; the cast holds because that layout's
        // binding is this type.
        return (ItemGeneratedImageBinding) ViewDataBinding.inflateInternal(inflater, com.zallelix.yodayo.R.layout.item_generated_image, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGeneratedImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (ItemGeneratedImageBinding) ViewDataBinding.inflateInternal(inflater, com.zallelix.yodayo.R.layout.item_generated_image, null, false, component);
    }
    @NonNull
    public static ItemGeneratedImageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGeneratedImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view, which must come from item_generated_image for the cast
        // to succeed.
        return (ItemGeneratedImageBinding)bind(component, view, com.zallelix.yodayo.R.layout.item_generated_image);
    }


}
