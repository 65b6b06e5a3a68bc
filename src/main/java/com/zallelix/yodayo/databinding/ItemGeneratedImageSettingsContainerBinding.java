/*
 * Holds the views of a settings section: a title, an icon, a second image, a copy button frame, a
 * content container and the constraint layout around them, together with a bindable
 * UISettingSection state. The constructor stores the six views after the base binding is built.
 * setState is abstract, so a subclass decides how a section reaches mState and the views. getState
 * just returns mState, which is null until one is stored.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGeneratedImageSettingsContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.FrameLayout copyBtn;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection mState;
    protected ItemGeneratedImageSettingsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.FrameLayout copyBtn
        , android.widget.ImageView icon
        , android.widget.ImageView imageView7
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.copyBtn = copyBtn;
        this.icon = icon;
        this.imageView7 = imageView7;
        this.mainLayout = mainLayout;
        this.title = title;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection getState() {
        return mState;
    }
}
