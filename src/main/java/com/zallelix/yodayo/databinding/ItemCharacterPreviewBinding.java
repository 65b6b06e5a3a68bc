/*
 * Abstract base for the character preview item binding. It holds final references to the layout's
 * views, keeps the bound UICharacter in mState for a subclass to set and for callers to read, and
 * offers static inflate and bind factories. Every factory goes through ViewDataBinding with
 * R.layout.item_character_preview. The deprecated overloads take an explicit binding component;
 * the others pass DataBindingUtil's default component.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.customViews.ImageViewTopCrop;
import com.zallelix.yodayo.ui.model.tavern.UICharacter;

public abstract class ItemCharacterPreviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView author;
    @NonNull
    public final MaterialCardView cardContainer;
    @NonNull
    public final ImageViewTopCrop image;
    @NonNull
    public final FrameLayout likeContainer;
    @NonNull
    public final LinearLayout messageCountContainer;
    @NonNull
    public final TextView plus18;
    @NonNull
    public final TextView title;
    @Bindable
    protected UICharacter mState;
    /**
     * Each view field is assigned once here from a slot the subclass has mapped. _localFieldCount
     * is the number of observable slots the subclass watches.
     */
    protected ItemCharacterPreviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView author, MaterialCardView cardContainer,
        ImageViewTopCrop image, FrameLayout likeContainer, LinearLayout messageCountContainer,
        TextView plus18, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.cardContainer = cardContainer;
        this.image = image;
        this.likeContainer = likeContainer;
        this.messageCountContainer = messageCountContainer;
        this.plus18 = plus18;
        this.title = title;
    }
    /**
     * Implementations store the state, mark it dirty and schedule a rebind.
     */
    public abstract void setState(@Nullable UICharacter State);
    @Nullable
    public UICharacter getState() {
        return mState;
    }
    @NonNull
    public static ItemCharacterPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCharacterPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding created for it.
        return ViewDataBinding.<ItemCharacterPreviewBinding>inflateInternal(inflater, R.layout.item_character_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCharacterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCharacterPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ItemCharacterPreviewBinding>inflateInternal(inflater, R.layout.item_character_preview, null, false, component);
    }
    public static ItemCharacterPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCharacterPreviewBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view inflated from item_character_preview.
        return (ItemCharacterPreviewBinding)bind(component, view, R.layout.item_character_preview);
    }
}
