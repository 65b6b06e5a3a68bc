/*
 * Typed binding for the dialog_alert layout that exposes seven TextViews: title, description and
 * details, plus four action views. The concrete subclass hands each view to the constructor, which
 * stores it in a final field; inflate builds that subclass from the layout.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogAlertBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView desctructiveBtn;
    @NonNull
    public final android.widget.TextView details;
    @NonNull
    public final android.widget.TextView negativeBtn;
    @NonNull
    public final android.widget.TextView primaryBtn;
    @NonNull
    public final android.widget.TextView secondaryBtn;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so the subclass must
     * pass each slot in the matching position. Swapping two TextView arguments would still compile
     * but wire the wrong views.
     */
    protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.TextView desctructiveBtn
        , android.widget.TextView details
        , android.widget.TextView negativeBtn
        , android.widget.TextView primaryBtn
        , android.widget.TextView secondaryBtn
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.desctructiveBtn = desctructiveBtn;
        this.details = details;
        this.negativeBtn = negativeBtn;
        this.primaryBtn = primaryBtn;
        this.secondaryBtn = secondaryBtn;
        this.title = title;
    }

    /**
     * Inflates detached with the default binding component; the caller attaches the root.
     */
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_alert, null, false, DataBindingUtil.getDefaultComponent());
    }
}
