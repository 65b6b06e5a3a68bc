/*
 * Declares the views of a chat message row and the bindable UIChatMessage state that a subclass
 * watches to update them. The views are two avatars, edit and regenerate buttons, a container and
 * the message text. The views are fixed at construction, and the state changes only through the
 * abstract setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChatMessageBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView botAvatar;
    @NonNull
    public final android.widget.ImageView editBtn;
    @NonNull
    public final android.widget.ImageView generateAgainBtn;
    @NonNull
    public final android.widget.LinearLayout messageContainer;
    @NonNull
    public final android.widget.TextView messageContent;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView userAvatar;
    /**
     * Written by the subclass's setState; getState returns it as it stands, which may be null
     * before any state is set.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.chat.UIChatMessage mState;
    protected ItemChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView botAvatar
        , android.widget.ImageView editBtn
        , android.widget.ImageView generateAgainBtn
        , android.widget.LinearLayout messageContainer
        , android.widget.TextView messageContent
        , com.google.android.material.imageview.ShapeableImageView userAvatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.botAvatar = botAvatar;
        this.editBtn = editBtn;
        this.generateAgainBtn = generateAgainBtn;
        this.messageContainer = messageContainer;
        this.messageContent = messageContent;
        this.userAvatar = userAvatar;
    }

    /**
     * Implementations store the value in mState and schedule a rebind; the Nullable annotation
     * allows null to be passed.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.chat.UIChatMessage state);

    @Nullable
    public com.zallelix.yodayo.ui.model.chat.UIChatMessage getState() {
        return mState;
    }
}
