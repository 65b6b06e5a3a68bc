/*
 * Abstract binding that wraps another binding, ItemCharacterPreviewBinding, in characterImport and
 * carries a bindable UICharacter in mState. The concrete subclass implements setState. getState
 * returns the stored value, null before any is set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCharacterPreviewFixedBinding extends ViewDataBinding {
    /**
     * This is a binding, not a view: its widgets are reached through its own fields.
     */
    @NonNull
    public final com.zallelix.yodayo.databinding.ItemCharacterPreviewBinding characterImport;
    @Bindable
    protected com.zallelix.yodayo.ui.model.tavern.UICharacter mState;
    protected ItemCharacterPreviewFixedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.databinding.ItemCharacterPreviewBinding characterImport
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.characterImport = characterImport;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UICharacter state);

    @Nullable
    public com.zallelix.yodayo.ui.model.tavern.UICharacter getState() {
        return mState;
    }
}
