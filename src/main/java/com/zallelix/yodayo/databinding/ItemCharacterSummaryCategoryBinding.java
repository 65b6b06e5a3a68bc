/*
 * Abstract binding for a summary category row with an edit ImageView and a TagsView. It declares
 * no bindable variable, and the protected constructor only stores the two views a subclass
 * supplies.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCharacterSummaryCategoryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView edit;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tags;
    protected ItemCharacterSummaryCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView edit
        , com.zallelix.yodayo.ui.customViews.TagsView tags
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edit = edit;
        this.tags = tags;
    }
}
