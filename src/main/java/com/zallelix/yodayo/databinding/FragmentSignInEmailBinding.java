/*
 * Exposes the views of the email sign-in layout as typed, non-null fields, so a screen can reach
 * them without looking them up. The abstract class only keeps what its constructor is handed, and
 * a subclass finds the views and passes them in. inflate builds the layout unattached to any
 * parent, so the caller must add the returned root itself.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentSignInEmailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    /**
     * The email and password containers are nested bindings for the shared input-field layout
     * rather than views, and their inner views are reached through them.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer;
    @NonNull
    public final android.widget.TextView links;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordContainer;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView resetPassword;
    @NonNull
    public final android.widget.TextView signInBtn;

    /**
     * _localFieldCount tells the base class how many nested bindings or observables a subclass
     * tracks for change events.
     */
    protected FragmentSignInEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer
        , android.widget.TextView links
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordContainer
        , android.widget.ProgressBar progress
        , android.widget.TextView resetPassword
        , android.widget.TextView signInBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.emailContainer = emailContainer;
        this.links = links;
        this.passwordContainer = passwordContainer;
        this.progress = progress;
        this.resetPassword = resetPassword;
        this.signInBtn = signInBtn;
    }

    @NonNull
    public static FragmentSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSignInEmailBinding>inflateInternal(inflater, R.layout.fragment_sign_in_email, null, false, DataBindingUtil.getDefaultComponent());
    }
}
