/*
 * Typed binding for the chat message menu with four TextView actions: copy, regenerate, edit and
 * delete. The fields are final and set only through the constructor from the concrete subclass.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogChatMessageMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView copyBtn;
    @NonNull
    public final android.widget.TextView delete;
    @NonNull
    public final android.widget.TextView edit;
    @NonNull
    public final android.widget.TextView regenerate;

    /**
     * Arguments follow alphabetical field order, so callers must match positions exactly; all four
     * share the TextView type, and the compiler would not catch a swap.
     */
    protected DialogChatMessageMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView copyBtn
        , android.widget.TextView delete
        , android.widget.TextView edit
        , android.widget.TextView regenerate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyBtn = copyBtn;
        this.delete = delete;
        this.edit = edit;
        this.regenerate = regenerate;
    }
}
