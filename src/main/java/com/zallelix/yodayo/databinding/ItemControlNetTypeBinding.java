/*
 * Holds the picture, info button and title views of one ControlNet type item, taking them from its
 * constructor after the base binding is set up; it declares no bindable state, so every value
 * shown must be set on these views by the caller.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemControlNetTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView infoBtn;
    @NonNull
    public final android.widget.TextView title;
    protected ItemControlNetTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.ImageView infoBtn
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.infoBtn = infoBtn;
        this.title = title;
    }
}
