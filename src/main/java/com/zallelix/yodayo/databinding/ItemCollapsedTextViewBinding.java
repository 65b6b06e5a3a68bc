/*
 * Holds the copy button, the row layout and the text view of a collapsed text item, together with
 * a bindable UIExpandedInfoField state. The constructor only stores the three views it is handed.
 * setState is abstract, so a subclass decides how a new state is stored and shown. getState reads
 * mState back and returns null before any state is stored.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCollapsedTextViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView copyBtn;
    @NonNull
    public final android.widget.LinearLayout linearLayout6;
    @NonNull
    public final android.widget.TextView promptInputField;
    @Bindable
    protected com.zallelix.yodayo.ui.model.UIExpandedInfoField mState;
    protected ItemCollapsedTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView copyBtn
        , android.widget.LinearLayout linearLayout6
        , android.widget.TextView promptInputField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyBtn = copyBtn;
        this.linearLayout6 = linearLayout6;
        this.promptInputField = promptInputField;
    }

    public abstract void setState(@Nullable com.zallelix.yodayo.ui.model.UIExpandedInfoField state);

    @Nullable
    public com.zallelix.yodayo.ui.model.UIExpandedInfoField getState() {
        return mState;
    }
}
