/*
 * Holds references to seven views: an app bar, a tab layout, a CharacterBackgroundView, a history
 * RecyclerView, and three text views named for changing the background, the avatar action and
 * uploading. There are no bindable variables. The concrete subclass locates each view and passes
 * it to the constructor, which keeps it in a final field so callers use the views directly.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCharacterCreationBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView avatarActionBtn;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.CharacterBackgroundView backgroundView;
    @NonNull
    public final android.widget.TextView changeBackgroundBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyRV;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView upload;
    /**
     * Parameters come in alphabetical field order, not in layout order. The subclass maps each
     * array slot to the matching parameter, so both must change together.
     */
    protected LayoutCharacterCreationBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView avatarActionBtn
        , com.zallelix.yodayo.ui.customViews.CharacterBackgroundView backgroundView
        , android.widget.TextView changeBackgroundBtn
        , androidx.recyclerview.widget.RecyclerView historyRV
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView upload
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.avatarActionBtn = avatarActionBtn;
        this.backgroundView = backgroundView;
        this.changeBackgroundBtn = changeBackgroundBtn;
        this.historyRV = historyRV;
        this.tabLayout = tabLayout;
        this.upload = upload;
    }
}
