/*
 * Holds final references to three views of a selection dialog: a TextView named applyBtn, an
 * ImageView named close and a RecyclerView named modelsRV, all set once by the constructor.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLlmModelsSelectionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView applyBtn;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView modelsRV;

    /**
     * Called by the Impl subclass with views already cast to these types.
     */
    protected DialogLlmModelsSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView applyBtn
        , android.widget.ImageView close
        , androidx.recyclerview.widget.RecyclerView modelsRV
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyBtn = applyBtn;
        this.close = close;
        this.modelsRV = modelsRV;
    }
}
