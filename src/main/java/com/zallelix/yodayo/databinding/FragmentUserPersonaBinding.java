/*
 * Holds typed references to the views of the fragment_user_persona layout, so callers reach each
 * widget through a field instead of a lookup. The static inflate method hands the layout to the
 * data binding runtime, which builds the concrete subclass. That subclass passes every view to the
 * protected constructor, and the constructor stores each one in a final field. Callers then wire
 * behaviour through these fields, such as the prompt input field, the two switches and the
 * progress bar. No bindable variable is declared here.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserPersonaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat mSwitchForAll;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText promptInputField;
    @NonNull
    public final android.widget.LinearLayout switchAllContainer;
    @NonNull
    public final android.widget.LinearLayout switchContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textInputLayout;
    @NonNull
    public final android.widget.TextView titleDescription;

    /**
     * Parameters come in the same order as the fields. The subclass passes each view already cast,
     * so swapping two same-typed arguments still compiles but wires the wrong view. For example,
     * the three LinearLayout containers share a type, as do the two SwitchCompat views.
     */
    protected FragmentUserPersonaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionBtn
        , android.widget.ImageView close
        , android.widget.LinearLayout container
        , androidx.appcompat.widget.SwitchCompat mSwitch
        , androidx.appcompat.widget.SwitchCompat mSwitchForAll
        , android.widget.ProgressBar progress
        , com.google.android.material.textfield.TextInputEditText promptInputField
        , android.widget.LinearLayout switchAllContainer
        , android.widget.LinearLayout switchContainer
        , com.google.android.material.textfield.TextInputLayout textInputLayout
        , android.widget.TextView titleDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.close = close;
        this.container = container;
        this.mSwitch = mSwitch;
        this.mSwitchForAll = mSwitchForAll;
        this.progress = progress;
        this.promptInputField = promptInputField;
        this.switchAllContainer = switchAllContainer;
        this.switchContainer = switchContainer;
        this.textInputLayout = textInputLayout;
        this.titleDescription = titleDescription;
    }

    @NonNull
    public static FragmentUserPersonaBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false returns a root that belongs to no hierarchy. The
        // caller must add getRoot() to a container or return it from onCreateView.
        return ViewDataBinding.<FragmentUserPersonaBinding>inflateInternal(inflater, R.layout.fragment_user_persona, null, false, DataBindingUtil.getDefaultComponent());
    }
}
