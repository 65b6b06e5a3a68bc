/*
 * Declares the abstract binding for the sign-in root layout. It holds four TextViews (links,
 * signInBtn, signInWithGoogle, signUpBtn) and a ProgressBar as public final fields, so callers
 * reach them without lookups. It has no data variables.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutSignInRootBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView links;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView signInBtn;
    @NonNull
    public final android.widget.TextView signInWithGoogle;
    @NonNull
    public final android.widget.TextView signUpBtn;
    /**
     * The parameters run in field-name order, which differs from the order of the views' indexes
     * in the mapped array.
     */
    protected LayoutSignInRootBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView links
        , android.widget.ProgressBar progress
        , android.widget.TextView signInBtn
        , android.widget.TextView signInWithGoogle
        , android.widget.TextView signUpBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.links = links;
        this.progress = progress;
        this.signInBtn = signInBtn;
        this.signInWithGoogle = signInWithGoogle;
        this.signUpBtn = signUpBtn;
    }
}
