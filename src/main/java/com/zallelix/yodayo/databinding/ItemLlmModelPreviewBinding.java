/*
 * Abstract binding for an LLM model preview row that exposes a YoRoundGraphView and holds a
 * UILLMModel state. setState is implemented by the subclass, which stores into mState and
 * schedules a rebind. getState returns that field, null until set.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLlmModelPreviewBinding extends ViewDataBinding {
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.roundGraphView.YoRoundGraphView graph;
    @Bindable
    protected com.zallelix.yodayo.ui.model.tavern.UILLMModel mState;
    protected ItemLlmModelPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zallelix.yodayo.ui.customViews.roundGraphView.YoRoundGraphView graph
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.graph = graph;
    }

    /**
     * Implementations must write mState, because getState returns only that field.
     */
    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UILLMModel state);

    @Nullable
    public com.zallelix.yodayo.ui.model.tavern.UILLMModel getState() {
        return mState;
    }
}
