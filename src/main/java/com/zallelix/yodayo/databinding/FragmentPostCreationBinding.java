/*
 * Declares typed references to the post-creation layout's close icon, create button, list and
 * progress bar, and inflates that layout. inflate asks ViewDataBinding for a binding of this type,
 * and the subclass it builds supplies the four views through the protected constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPostCreationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView createBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView postCreationRV;
    @NonNull
    public final android.widget.ProgressBar progress;

    protected FragmentPostCreationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , android.widget.TextView createBtn
        , androidx.recyclerview.widget.RecyclerView postCreationRV
        , android.widget.ProgressBar progress
    ) {
        // The superclass takes the root and field count first, and then the four final view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.createBtn = createBtn;
        this.postCreationRV = postCreationRV;
        this.progress = progress;
    }

    @NonNull
    public static FragmentPostCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the returned root must be added to a
        // container by the caller.
        return ViewDataBinding.<FragmentPostCreationBinding>inflateInternal(inflater, R.layout.fragment_post_creation, null, false, DataBindingUtil.getDefaultComponent());
    }
}
