/*
 * Declares typed references to the six views of the LoRA model details layout and inflates it.
 * inflate asks ViewDataBinding for a binding of this type, and the subclass it builds supplies the
 * views through the protected constructor. The trigger-word list, select-all text, apply button,
 * close icon, title and progress bar are reachable directly from the binding.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentLoraModelDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView selectAll;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView triggerWordsRV;

    protected FragmentLoraModelDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , android.widget.ProgressBar progress
        , android.widget.TextView selectAll
        , android.widget.TextView title
        , androidx.recyclerview.widget.RecyclerView triggerWordsRV
    ) {
        // The superclass is initialized with the root and field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.close = close;
        this.progress = progress;
        this.selectAll = selectAll;
        this.title = title;
        this.triggerWordsRV = triggerWordsRV;
    }

    @NonNull
    public static FragmentLoraModelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachToParent is false, so the root is returned detached, and
        // attaching it is left to the caller.
        return ViewDataBinding.<FragmentLoraModelDetailsBinding>inflateInternal(inflater, R.layout.fragment_lora_model_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
