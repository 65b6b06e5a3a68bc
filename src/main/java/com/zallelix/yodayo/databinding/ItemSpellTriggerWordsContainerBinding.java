/*
 * Holds the trigger-words container's root layout and TagsView, plus its bindable
 * UITriggerWordsContainer state. setState is left to the subclass, which also watches the state's
 * title fields, and getState returns the last stored state or null. The TagsView is only exposed
 * here; nothing in this binding fills it with tags.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSpellTriggerWordsContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.zallelix.yodayo.ui.customViews.TagsView tagView;
    @Bindable
    protected com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer mState;
    protected ItemSpellTriggerWordsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , com.zallelix.yodayo.ui.customViews.TagsView tagView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tagView = tagView;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer state);

    @Nullable
    public com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer getState() {
        return mState;
    }
}
