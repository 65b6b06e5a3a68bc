/*
 * Holds direct references to the width and height EditTexts and the title TextView of a canvas
 * size settings item, together with the UICustomCanvasSize it shows. A subclass passes the views
 * into the constructor and implements setState. getState only returns mState, so it reflects
 * whatever setState last stored there, or null before the first call.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGenerationSettingsCanvasSizeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText height;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.EditText width;
    /**
     * Bindable, so setState implementations can report a new value through notifyPropertyChanged
     * under this property's id.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize mState;
    protected ItemGenerationSettingsCanvasSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText height
        , android.widget.TextView title
        , android.widget.EditText width
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.height = height;
        this.title = title;
        this.width = width;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize getState() {
        return mState;
    }
}
