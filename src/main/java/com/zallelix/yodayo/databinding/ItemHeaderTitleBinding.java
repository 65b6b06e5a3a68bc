/*
 * Abstract binding for a header item layout that exposes one title TextView; a subclass
 * constructor finds that view in the inflated tree and passes it to the constructor here.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderTitleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    protected ItemHeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
}
