/*
 * Holds two FrameLayout containers and two nested LayoutCharacterCreationImageContainerBinding
 * instances, one named for the background and one for the foreground. Each nested binding gives
 * access to the description, icon, image and remove views of an image container. The subclass
 * supplies all four references.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCharacterCreationBackgroundItemsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout backgroundContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding backgroundImport;
    @NonNull
    public final android.widget.FrameLayout foregroundContainer;
    @NonNull
    public final com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding foregroundImport;
    /**
     * The nested bindings are plain view bindings, so they take no part in this binding's rebind
     * cycle.
     */
    protected LayoutCharacterCreationBackgroundItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout backgroundContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding backgroundImport
        , android.widget.FrameLayout foregroundContainer
        , com.zallelix.yodayo.databinding.LayoutCharacterCreationImageContainerBinding foregroundImport
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundContainer = backgroundContainer;
        this.backgroundImport = backgroundImport;
        this.foregroundContainer = foregroundContainer;
        this.foregroundImport = foregroundImport;
    }
}
