/*
 * Gives typed access to the four views of the fragment_user_profile_edit layout: a close icon, a
 * progress bar, a save button and a RecyclerView. inflate returns the concrete binding from the
 * data binding runtime, and its constructor stores each view in a final field.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentUserProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView saveBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userProfileRV;

    protected FragmentUserProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , android.widget.ProgressBar progress
        , android.widget.TextView saveBtn
        , androidx.recyclerview.widget.RecyclerView userProfileRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.progress = progress;
        this.saveBtn = saveBtn;
        this.userProfileRV = userProfileRV;
    }

    @NonNull
    public static FragmentUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, with a null parent and attach set to false. The caller
        // must add it to a hierarchy.
        return ViewDataBinding.<FragmentUserProfileEditBinding>inflateInternal(inflater, R.layout.fragment_user_profile_edit, null, false, DataBindingUtil.getDefaultComponent());
    }
}
