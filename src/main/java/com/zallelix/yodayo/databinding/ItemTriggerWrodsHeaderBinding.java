/*
 * Holds the trigger-words header's FrameLayout root and a bindable UITriggerWordsHeader state. The
 * subclass stores a new state and schedules a rebind in setState, and getState returns the last
 * state stored, or null before the first call. The state is kept for getState; no view in the
 * layout is written from it.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTriggerWrodsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout triggerWordsHeader;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader mState;
    protected ItemTriggerWrodsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout triggerWordsHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.triggerWordsHeader = triggerWordsHeader;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsHeader getState() {
        return mState;
    }
}
