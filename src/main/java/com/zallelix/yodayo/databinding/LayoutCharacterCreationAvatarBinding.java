/*
 * Exposes an app bar, two text views named for avatar actions and uploads, a history RecyclerView
 * and a nested ItemCharacterPreviewFixedBinding, plus a bindable UICharacter state. The subclass
 * supplies the views and implements setState. getState just returns the value last stored.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCharacterCreationAvatarBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView avatarActionBtn;
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemCharacterPreviewFixedBinding characterImport;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyRV;
    @NonNull
    public final android.widget.TextView upload;
    /**
     * setState in the subclass sets this field. It stays null until a state is given.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.tavern.UICharacter mState;
    protected LayoutCharacterCreationAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView avatarActionBtn
        , com.zallelix.yodayo.databinding.ItemCharacterPreviewFixedBinding characterImport
        , androidx.recyclerview.widget.RecyclerView historyRV
        , android.widget.TextView upload
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.avatarActionBtn = avatarActionBtn;
        this.characterImport = characterImport;
        this.historyRV = historyRV;
        this.upload = upload;
    }

    /**
     * Abstract so that the implementation can mark the state dirty and schedule a rebind in
     * addition to storing the value.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UICharacter state);

    @Nullable
    public com.zallelix.yodayo.ui.model.tavern.UICharacter getState() {
        return mState;
    }
}
