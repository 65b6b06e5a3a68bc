/*
 * Abstract binding for a title/subtitle item layout, exposing its title and description TextViews
 * so a parent layout that includes it can reach them directly.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIntoTitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView title;
    protected ItemIntoTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView description
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.title = title;
    }
}
