/*
 * Declares typed references to the full-screen post-content layout's close icon and ViewPager2 and
 * inflates that layout. inflate gets a binding from ViewDataBinding, whose subclass passes both
 * views through the protected constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentPostContentFullScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 contentViewPager;

    protected FragmentPostContentFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , androidx.viewpager2.widget.ViewPager2 contentViewPager
    ) {
        // The base class is set up with the root and field count before the two view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.contentViewPager = contentViewPager;
    }

    @NonNull
    public static FragmentPostContentFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root comes back unattached, and the
        // caller must attach it.
        return ViewDataBinding.<FragmentPostContentFullScreenBinding>inflateInternal(inflater, R.layout.fragment_post_content_full_screen, null, false, DataBindingUtil.getDefaultComponent());
    }
}
