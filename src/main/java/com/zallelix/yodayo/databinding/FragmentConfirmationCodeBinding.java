/*
 * Exposes the confirmation code screen's back icon, confirm and resend text views, code input and
 * progress bar as final fields. A subclass fills them once through the protected constructor.
 * inflate creates a detached instance with the default binding component, and no variables are
 * declared.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentConfirmationCodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView confirm;
    @NonNull
    public final android.widget.EditText pinView;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView resendCode;

    /**
     * Parameters are in field-name order, and the subclass maps its slots onto this order.
     */
    protected FragmentConfirmationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView confirm
        , android.widget.EditText pinView
        , android.widget.ProgressBar progress
        , android.widget.TextView resendCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.pinView = pinView;
        this.progress = progress;
        this.resendCode = resendCode;
    }

    @NonNull
    public static FragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller must add it.
        return ViewDataBinding.<FragmentConfirmationCodeBinding>inflateInternal(inflater, R.layout.fragment_confirmation_code, null, false, DataBindingUtil.getDefaultComponent());
    }
}
