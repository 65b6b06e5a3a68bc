/*
 * Typed binding for dialog_control_net_info holding an ImageView, a description TextView and an
 * action TextView. inflate creates the concrete subclass, whose constructor passes each view into
 * the final fields.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogControlNetInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionBtn;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView image;

    /**
     * Parameters are in alphabetical field order. Only image differs in type, so mixing up
     * actionBtn and description would still compile.
     */
    protected DialogControlNetInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionBtn
        , android.widget.TextView description
        , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.description = description;
        this.image = image;
    }

    /**
     * Inflates with no parent and no attachment through the default binding component.
     */
    @NonNull
    public static DialogControlNetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogControlNetInfoBinding>inflateInternal(inflater, R.layout.dialog_control_net_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
