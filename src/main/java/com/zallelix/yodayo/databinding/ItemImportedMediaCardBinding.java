/*
 * Abstract binding for an imported-media card holding a content image, a remove button and a
 * UIImportedMedia state. The subclass's setState stores the state in mState and schedules a
 * rebind. getState returns that field, which is null until set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImportedMediaCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView content;
    @NonNull
    public final android.widget.ImageView removeBtn;
    @Bindable
    protected com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia mState;
    protected ItemImportedMediaCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView content
        , android.widget.ImageView removeBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.removeBtn = removeBtn;
    }

    /**
     * Implementations must store the value in mState, because getState reads only that field.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia state);

    @Nullable
    public com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia getState() {
        return mState;
    }
}
