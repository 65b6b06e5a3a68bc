/*
 * Gives typed access to the restore password screen: a back image, a back-to-login text, a
 * progress bar and a restore text. It also holds emailContainer, the binding of an included
 * input-field layout. FragmentRestorePasswordBindingImpl builds these references and passes them
 * to the protected constructor. inflate() creates the tree.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentRestorePasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView backToLogin;
    /**
     * This is a nested binding for the included layout, not a view; the input field's own views
     * are reached through it.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView restorePassword;

    /**
     * Stores the nested binding and the views unchanged after passing the count and root to
     * ViewDataBinding.
     */
    protected FragmentRestorePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView backToLogin
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer
        , android.widget.ProgressBar progress
        , android.widget.TextView restorePassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.backToLogin = backToLogin;
        this.emailContainer = emailContainer;
        this.progress = progress;
        this.restorePassword = restorePassword;
    }

    /**
     * Inflates R.layout.fragment_restore_password detached from any parent, using the default
     * binding component, which may be null.
     */
    @NonNull
    public static FragmentRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentRestorePasswordBinding>inflateInternal(inflater, R.layout.fragment_restore_password, null, false, DataBindingUtil.getDefaultComponent());
    }
}
