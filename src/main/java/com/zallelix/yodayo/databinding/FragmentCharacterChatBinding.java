/*
 * Holds final references to the views of the fragment_character_chat layout: back and menu
 * ImageViews, a CharacterBackgroundView, several TextViews, a chat RecyclerView, a ProgressBar and
 * a FrameLayout, plus a nested LayoutChatMessageInputBinding. The constructor assigns all twelve
 * once, in alphabetical parameter order, and inflate builds an instance from the layout resource
 * through the data binding runtime.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentCharacterChatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backBtn;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.CharacterBackgroundView background;
    @NonNull
    public final android.widget.TextView beansCount;
    @NonNull
    public final android.widget.TextView beansCount2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView chatRV;
    @NonNull
    public final android.widget.TextView connectionStatus;
    @NonNull
    public final android.widget.TextView info;
    @NonNull
    public final android.widget.ImageView menuBtn;
    /**
     * A nested binding object rather than a view: the message input's views are reached through
     * its own fields, while messageInputLayout is a separate FrameLayout field of this binding.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutChatMessageInputBinding messageInput;
    @NonNull
    public final android.widget.FrameLayout messageInputLayout;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Arguments are positional, and several share the TextView or ImageView type, so swapping two
     * of them would compile and silently swap the fields.
     */
    protected FragmentCharacterChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backBtn
        , com.zallelix.yodayo.ui.customViews.CharacterBackgroundView background
        , android.widget.TextView beansCount
        , android.widget.TextView beansCount2
        , androidx.recyclerview.widget.RecyclerView chatRV
        , android.widget.TextView connectionStatus
        , android.widget.TextView info
        , android.widget.ImageView menuBtn
        , com.zallelix.yodayo.databinding.LayoutChatMessageInputBinding messageInput
        , android.widget.FrameLayout messageInputLayout
        , android.widget.ProgressBar progress
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.background = background;
        this.beansCount = beansCount;
        this.beansCount2 = beansCount2;
        this.chatRV = chatRV;
        this.connectionStatus = connectionStatus;
        this.info = info;
        this.menuBtn = menuBtn;
        this.messageInput = messageInput;
        this.messageInputLayout = messageInputLayout;
        this.progress = progress;
        this.title = title;
    }

    @NonNull
    public static FragmentCharacterChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so getRoot() is not attached to any container
        // until the caller places it.
        return ViewDataBinding.<FragmentCharacterChatBinding>inflateInternal(inflater, R.layout.fragment_character_chat, null, false, DataBindingUtil.getDefaultComponent());
    }
}
