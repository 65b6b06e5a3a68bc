/*
 * Holds the control net settings screen's apply button, close icon, title, progress bar and two
 * RecyclerViews as final fields. A subclass passes them in once through the protected constructor,
 * and inflate builds a detached instance with the default binding component. No variables are
 * declared, so the fields are the class's whole interface.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentControlNetSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    /**
     * controlNetsRV and controlSettingsRV are two distinct lists, and they must not be swapped
     * when passed in.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView controlNetsRV;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView controlSettingsRV;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters are in field-name order, which differs from the slot order the subclass reads.
     */
    protected FragmentControlNetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView controlNetsRV
        , androidx.recyclerview.widget.RecyclerView controlSettingsRV
        , android.widget.ProgressBar progress
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.close = close;
        this.controlNetsRV = controlNetsRV;
        this.controlSettingsRV = controlSettingsRV;
        this.progress = progress;
        this.title = title;
    }

    @NonNull
    public static FragmentControlNetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root.
        return ViewDataBinding.<FragmentControlNetSettingsBinding>inflateInternal(inflater, R.layout.fragment_control_net_settings, null, false, DataBindingUtil.getDefaultComponent());
    }
}
