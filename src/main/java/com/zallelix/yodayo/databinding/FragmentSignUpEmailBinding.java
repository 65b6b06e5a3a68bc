/*
 * Exposes the views of the email sign-up layout as typed, non-null fields: an agreement checkbox,
 * a back image, a progress bar, a sign-up button, and four nested input-field bindings. The
 * abstract class only stores the references its constructor receives, and a subclass locates them
 * and passes them in. inflate builds the layout with the default binding component and no parent,
 * so the caller attaches the returned root itself.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentSignUpEmailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer;
    /**
     * The name, email, password and confirmation containers are each a nested binding of the
     * shared input-field layout, so their inner views are reached through these fields.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding nameContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordConfirmContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordContainer;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView signUpBtn;

    /**
     * The arguments are stored as given, so a subclass must pass each reference in exactly this
     * order.
     */
    protected FragmentSignUpEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox agreeCheckBox
        , android.widget.ImageView back
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding emailContainer
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding nameContainer
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordConfirmContainer
        , com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding passwordContainer
        , android.widget.ProgressBar progress
        , android.widget.TextView signUpBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.back = back;
        this.emailContainer = emailContainer;
        this.nameContainer = nameContainer;
        this.passwordConfirmContainer = passwordConfirmContainer;
        this.passwordContainer = passwordContainer;
        this.progress = progress;
        this.signUpBtn = signUpBtn;
    }

    @NonNull
    public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentSignUpEmailBinding>inflateInternal(inflater, R.layout.fragment_sign_up_email, null, false, DataBindingUtil.getDefaultComponent());
    }
}
