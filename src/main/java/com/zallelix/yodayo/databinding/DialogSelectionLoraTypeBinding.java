/*
 * Holds final references to three TextViews named all, models and spells from a dialog layout,
 * assigned once by the constructor that the Impl subclass calls with views already cast.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSelectionLoraTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView all;
    @NonNull
    public final android.widget.TextView models;
    @NonNull
    public final android.widget.TextView spells;

    /**
     * The field order here matches the Impl's index order 1, 2, 3.
     */
    protected DialogSelectionLoraTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView all
        , android.widget.TextView models
        , android.widget.TextView spells
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.all = all;
        this.models = models;
        this.spells = spells;
    }
}
