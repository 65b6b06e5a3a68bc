/*
 * Declares typed references to the four views of the model hub detail-info layout and inflates
 * that layout. inflate gets a binding of this type from ViewDataBinding, and the subclass it
 * constructs passes the close icon, info list, progress bar and title through the protected
 * constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentModelHubDetailInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView modelInfoRV;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView title;

    protected FragmentModelHubDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView modelInfoRV
        , android.widget.ProgressBar progress
        , android.widget.TextView title
    ) {
        // The base class takes the root and field count before the four view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.modelInfoRV = modelInfoRV;
        this.progress = progress;
        this.title = title;
    }

    @NonNull
    public static FragmentModelHubDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and attachToParent false returns a detached root, which the caller
        // must add to a container.
        return ViewDataBinding.<FragmentModelHubDetailInfoBinding>inflateInternal(inflater, R.layout.fragment_model_hub_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
