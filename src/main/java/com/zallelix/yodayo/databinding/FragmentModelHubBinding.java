/*
 * Declares typed references to the nine views of the model hub layout and inflates that layout.
 * The views include a toolbar LinearLayout with back and title, top and trending buttons, period
 * and category selectors, the model list and a progress bar. inflate obtains a binding through
 * ViewDataBinding, and its subclass passes each found view through the protected constructor in
 * the parameter order shown.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class FragmentModelHubBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.TextView categorySelector;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView modelsRV;
    @NonNull
    public final android.widget.TextView periodSelector;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.LinearLayout toolbar;
    @NonNull
    public final android.widget.TextView topBtn;
    @NonNull
    public final android.widget.TextView trendingBtn;

    protected FragmentModelHubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.TextView categorySelector
        , androidx.recyclerview.widget.RecyclerView modelsRV
        , android.widget.TextView periodSelector
        , android.widget.ProgressBar progress
        , android.widget.TextView title
        , android.widget.LinearLayout toolbar
        , android.widget.TextView topBtn
        , android.widget.TextView trendingBtn
    ) {
        // The root and field count go to the superclass first, and the nine final view fields are
        // assigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.categorySelector = categorySelector;
        this.modelsRV = modelsRV;
        this.periodSelector = periodSelector;
        this.progress = progress;
        this.title = title;
        // The toolbar is kept as a LinearLayout reference, so code holding the binding can reach
        // the container as well as the views listed alongside it.
        this.toolbar = toolbar;
        this.topBtn = topBtn;
        this.trendingBtn = trendingBtn;
    }

    @NonNull
    public static FragmentModelHubBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent and with attachToParent false means the returned root is not
        // yet in any hierarchy, and the caller must attach it.
        return ViewDataBinding.<FragmentModelHubBinding>inflateInternal(inflater, R.layout.fragment_model_hub, null, false, DataBindingUtil.getDefaultComponent());
    }
}
