/*
 * Exposes the character details screen's views as final fields, including a
 * LayoutCharacterDetailsBinding for an included layout. The protected constructor stores whatever
 * a subclass passes in, and inflate builds a detached instance with the default binding component.
 * The screen declares no variables, so there are no getters or setters beyond the view fields.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentCharacterDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatarPreview;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.CharacterBackgroundView background;
    @NonNull
    public final android.widget.ImageView characterMenu;
    @NonNull
    public final android.widget.TextView creatorDescription;
    /**
     * This is a binding, not a view; the included layout's views are reached through its own
     * fields.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterDetailsBinding details;
    @NonNull
    public final android.widget.ProgressBar progress;

    /**
     * View parameters are in field-name order, and a subclass must match that order when it casts
     * its slots.
     */
    protected FragmentCharacterDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarPreview
        , android.widget.ImageView back
        , com.zallelix.yodayo.ui.customViews.CharacterBackgroundView background
        , android.widget.ImageView characterMenu
        , android.widget.TextView creatorDescription
        , com.zallelix.yodayo.databinding.LayoutCharacterDetailsBinding details
        , android.widget.ProgressBar progress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarPreview = avatarPreview;
        this.back = back;
        this.background = background;
        this.characterMenu = characterMenu;
        this.creatorDescription = creatorDescription;
        this.details = details;
        this.progress = progress;
    }

    @NonNull
    public static FragmentCharacterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, so the caller must add
        // it.
        return ViewDataBinding.<FragmentCharacterDetailsBinding>inflateInternal(inflater, R.layout.fragment_character_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
