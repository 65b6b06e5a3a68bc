/*
 * Holds the chat settings screen's action button, close icon, progress bar and settings list as
 * final fields, which a subclass fills once through the protected constructor. inflate builds a
 * detached instance with the default binding component. There are no variables to set.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentChatSettingsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView settingsRV;

    /**
     * actionBtn is the first parameter here, although the subclass reads it from the last slot, 4.
     */
    protected FragmentChatSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionBtn
        , android.widget.ImageView close
        , android.widget.ProgressBar progress
        , androidx.recyclerview.widget.RecyclerView settingsRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.close = close;
        this.progress = progress;
        this.settingsRV = settingsRV;
    }

    @NonNull
    public static FragmentChatSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // The caller must attach the returned root.
        return ViewDataBinding.<FragmentChatSettingsBinding>inflateInternal(inflater, R.layout.fragment_chat_settings, null, false, DataBindingUtil.getDefaultComponent());
    }
}
