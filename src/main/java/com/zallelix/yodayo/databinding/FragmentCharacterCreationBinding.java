/*
 * Holds typed references to the character creation screen's views, its four included sub-layout
 * bindings, and one bindable UICharacter state. A subclass builds it by passing every view into
 * the protected constructor, which stores each in a final field. Callers then read the fields
 * directly and push state through setState. inflate creates the layout with no parent and the
 * default binding component, so the caller must attach the returned root, for example as a
 * fragment's view.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.tavern.UICharacter;

/**
 * Abstract because setState is left to a subclass; this class only stores views and returns the
 * current state.
 */
public abstract class FragmentCharacterCreationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionBtn;
    @NonNull
    public final android.widget.ProgressBar actionProgress;
    @NonNull
    public final android.widget.FrameLayout avatarContainer;
    /**
     * This is a binding for an included layout, not a View; that layout's views are reached
     * through its own fields.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding avatarContainerImport;
    @NonNull
    public final android.widget.FrameLayout backgroundContainer;
    /**
     * Also a binding for an included layout; backgroundContainer below is the FrameLayout that
     * holds it.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding backgroundImport;
    @NonNull
    public final android.widget.FrameLayout categoriesContainer;
    /**
     * Binding for the included category layout, which is held in categoriesContainer.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationCategoryBinding categoriesImport;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputFiled;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputFiledLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputNameFiled;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputNameLayout;
    @NonNull
    public final android.widget.TextView inputTitle;
    @NonNull
    public final android.widget.ImageView menu;
    /**
     * A Material linear indicator, separate from the ProgressBar in actionProgress.
     */
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progress;
    @NonNull
    public final android.widget.FrameLayout summaryContainer;
    /**
     * Binding for the included summary layout, which is held in summaryContainer.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationSummaryBinding summaryContainerImport;
    @NonNull
    public final android.widget.LinearLayout textInputContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

    @Bindable
    protected UICharacter mState;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch;
     * the views arrive already cast, in this parameter order.
     */
    protected FragmentCharacterCreationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionBtn
        , android.widget.ProgressBar actionProgress
        , android.widget.FrameLayout avatarContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding avatarContainerImport
        , android.widget.FrameLayout backgroundContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding backgroundImport
        , android.widget.FrameLayout categoriesContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationCategoryBinding categoriesImport
        , android.widget.ImageView close
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.google.android.material.textfield.TextInputEditText inputFiled
        , com.google.android.material.textfield.TextInputLayout inputFiledLayout
        , com.google.android.material.textfield.TextInputEditText inputNameFiled
        , com.google.android.material.textfield.TextInputLayout inputNameLayout
        , android.widget.TextView inputTitle
        , android.widget.ImageView menu
        , com.google.android.material.progressindicator.LinearProgressIndicator progress
        , android.widget.FrameLayout summaryContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationSummaryBinding summaryContainerImport
        , android.widget.LinearLayout textInputContainer
        , androidx.constraintlayout.widget.ConstraintLayout toolbar
    ) {
        // ViewDataBinding must be set up first; each view field is final and is assigned exactly
        // once below.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.actionProgress = actionProgress;
        this.avatarContainer = avatarContainer;
        this.avatarContainerImport = avatarContainerImport;
        this.backgroundContainer = backgroundContainer;
        this.backgroundImport = backgroundImport;
        this.categoriesContainer = categoriesContainer;
        this.categoriesImport = categoriesImport;
        this.close = close;
        this.container = container;
        this.inputFiled = inputFiled;
        this.inputFiledLayout = inputFiledLayout;
        this.inputNameFiled = inputNameFiled;
        this.inputNameLayout = inputNameLayout;
        this.inputTitle = inputTitle;
        this.menu = menu;
        this.progress = progress;
        this.summaryContainer = summaryContainer;
        this.summaryContainerImport = summaryContainerImport;
        this.textInputContainer = textInputContainer;
        this.toolbar = toolbar;
    }

    /**
     * The subclass decides how a new state is stored and when views refresh; null is allowed.
     */
    public abstract void setState(@Nullable UICharacter state);

    /**
     * Returns mState, which stays null until a subclass assigns it.
     */
    @Nullable
    public UICharacter getState() {
        return mState;
    }

    @NonNull
    public static FragmentCharacterCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached tree, so no parent layout
        // params are applied.
        return ViewDataBinding.<FragmentCharacterCreationBinding>inflateInternal(inflater, R.layout.fragment_character_creation, null, false, DataBindingUtil.getDefaultComponent());
    }
}
