/*
 * Exposes four views of the image generation details layout as final fields: a close image, a
 * details list, a progress bar and a title. A subclass fills them through the protected
 * constructor. inflate builds an instance from R.layout.fragment_image_generation_details.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentImageGenerationDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageDetailsRV;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView title;

    /**
     * Only assigns the given views; _localFieldCount is forwarded so ViewDataBinding can size its
     * observer slots.
     */
    protected FragmentImageGenerationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView imageDetailsRV
        , android.widget.ProgressBar progress
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.imageDetailsRV = imageDetailsRV;
        this.progress = progress;
        this.title = title;
    }

    @NonNull
    public static FragmentImageGenerationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentImageGenerationDetailsBinding>inflateInternal(inflater, R.layout.fragment_image_generation_details, null, false, DataBindingUtil.getDefaultComponent());
    }
}
