/*
 * Binds an action button layout whose single TextView shows the text of a UIButton state. setState
 * stores the state and sets its dirty bit. The ObservableInt returned by state.getText is
 * registered as local field 0, so its changes set a separate bit through onFieldChange.
 * executeBindings snapshots the bits, re-registers whichever observable the current state holds,
 * and writes its value to the button. The three bits of mDirtyFlags are listed in the flag mapping
 * comment at the end, and they are always read and reset under the instance lock.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemActionButtonBindingImpl extends ItemActionButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemActionButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at 0 and the button at 1. Both are found by tag, which
        // is why sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemActionButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the state's text observable.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag mapped to null, meaning a full rebind. It falls inside the 0x7
                // mask in executeBindings, so an invalidate re-reads the text even when nothing
                // else changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, routed to setState. Any other id returns false, so the
        // caller can tell the variable was not taken.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.UIButton) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.UIButton State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x2 marks the state itself as replaced. notifyPropertyChanged(3) then tells
            // listeners on this binding that the bindable state changed, and requestRebind
            // schedules the write.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slot 0 holds state.text.
        switch (localFieldId) {
            case 0 :
                return onChangeStateText((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateText(androidx.databinding.ObservableInt StateText, int fieldId) {
        // ObservableInt.set notifies with field id 0, the whole-value change, so only that id
        // marks the text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int stateTextGet = 0;
        androidx.databinding.ObservableInt stateText = null;
        com.zallelix.yodayo.ui.model.UIButton state = mState;

        // Copies and clears the flags together under the lock, so a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers all three bits, so a text change, a new state or a full invalidate each lead
        // to a re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.text
                    stateText = null;
                    // read state.text.get()
                    stateTextGet = 0;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateText = state.getText();
                    }

                    // Moves the slot-0 listener onto the observable the current state holds, or
                    // removes it when that is null. Text changes on a replaced state then no
                    // longer mark this binding dirty.
                    updateRegistration(0, stateText);

                    // When the state or its text is null, stateTextGet keeps its default of 0.
                    if (stateText != null) {
                        // read state.text.get()
                        stateTextGet = stateText.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The int goes to TextView.setText(int), which treats it as a string resource id.
            this.button.setText(stateTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.text
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
