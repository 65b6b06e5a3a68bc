/*
 * Declares the abstract binding for the horizontal media-action layout. It exposes the likeIcon
 * and likeCount views as public fields and holds one UIMediaAction state, which subclasses set
 * through setState.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class LayoutMediaActionHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView likeCount;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIMediaAction mState;
    /**
     * The views arrive already found in the inflated hierarchy; the parameter order is likeCount,
     * then likeIcon.
     */
    protected LayoutMediaActionHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView likeCount
        , android.widget.ImageView likeIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIMediaAction state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIMediaAction getState() {
        return mState;
    }

    @NonNull
    public static LayoutMediaActionHorizontalBinding bind(@NonNull View view) {
        return (LayoutMediaActionHorizontalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_media_action_horizontal);
    }
}
