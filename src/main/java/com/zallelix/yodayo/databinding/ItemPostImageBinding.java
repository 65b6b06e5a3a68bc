/*
 * Declares the post image binding: a ViewPager2 for the post's images with a DotsIndicator, and a
 * bindable UIPostMedia state whose setter the subclass supplies while getState returns the stored
 * value.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPostImageBinding extends ViewDataBinding {
    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 imagesViewPager;
    /**
     * This stays null until setState runs; the subclass assigns it before it flags a rebind.
     */
    @Bindable
    protected com.zallelix.yodayo.ui.model.posts.UIPostMedia mState;
    protected ItemPostImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.tbuonomo.viewpagerdotsindicator.DotsIndicator dotsIndicator
        , androidx.viewpager2.widget.ViewPager2 imagesViewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotsIndicator = dotsIndicator;
        this.imagesViewPager = imagesViewPager;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostMedia state);

    @Nullable
    public com.zallelix.yodayo.ui.model.posts.UIPostMedia getState() {
        return mState;
    }
}
