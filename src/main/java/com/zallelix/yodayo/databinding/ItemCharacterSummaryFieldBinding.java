/*
 * Abstract binding for a summary field row: title, content and show-more TextViews, an avatar
 * ImageView and two edit ImageViews. It has no bindable state, and its protected constructor
 * stores each view a subclass supplies.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCharacterSummaryFieldBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.ImageView edit;
    @NonNull
    public final android.widget.ImageView editAvatar;
    @NonNull
    public final android.widget.TextView showMore;
    @NonNull
    public final android.widget.TextView title;
    /**
     * avatar, edit and editAvatar are all ImageViews, and title, content and showMore are all
     * TextViews. A swapped argument still compiles, so only the argument order keeps each field on
     * the right view.
     */
    protected ItemCharacterSummaryFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.TextView content
        , android.widget.ImageView edit
        , android.widget.ImageView editAvatar
        , android.widget.TextView showMore
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.content = content;
        this.edit = edit;
        this.editAvatar = editAvatar;
        this.showMore = showMore;
        this.title = title;
    }
}
