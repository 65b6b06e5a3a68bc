/*
 * Binds an input row so a title TextView and the edit text's hint follow two ObservableInt fields
 * of UIPostCreationInputField that hold string resource ids. setState dirties both, while a change
 * inside either observable dirties only its own bit through onFieldChange. executeBindings reads
 * the dirty fields, re-registers listeners on the current observables and applies an id only when
 * it is non-zero, so a zero or missing value leaves the previous text or hint on screen.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemPostCreationInputFieldBindingImpl extends ItemPostCreationInputFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textInputLayout has no binding expression, so it is located by id into slot 3; slots 0
        // to 2 are the container, the title and the edit text.
        sViewsWithIds.put(R.id.textInputLayout, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    public ItemPostCreationInputFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPostCreationInputFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.container.setTag(null);
        // The title TextView is held privately because the abstract base exposes no field for it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.promptInputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks 0xd and 0xe, so the first pass reads both title and
                // hint.
                mDirtyFlags = 0x8L;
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
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateHint((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt StateTitle, int fieldId) {
        // Only field id 0, the whole-value change ObservableInt.set sends, marks the title dirty;
        // other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHint(androidx.databinding.ObservableInt StateHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateTitle = null;
        int stateTitleGet = 0;
        androidx.databinding.ObservableInt stateHint = null;
        int stateHintGet = 0;
        com.zallelix.yodayo.ui.model.postCreation.UIPostCreationInputField state = mState;

        if ((dirtyFlags & 0xdL) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                updateRegistration(0, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        // 0xe covers bits 0x2, 0x4 and 0x8. For example, a hint change sets 0x2: 0x2 & 0xd is 0,
        // so the title block is skipped, while 0x2 & 0xe is 2, so only the hint is re-read.
        if ((dirtyFlags & 0xeL) != 0) {

                // read state.hint
                if (state != null) {
                    stateHint = state.getHint();
                }
                // Registering null removes the listener from an observable belonging to an earlier
                // state.
                updateRegistration(1, stateHint);

                if (stateHint != null) {
                    // read state.hint.get()
                    stateHintGet = stateHint.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setText(int) takes a resource id and 0 is never a valid one, so the guard skips it;
            // with a null state the title keeps whatever text it had.
            if (stateTitleGet != 0) this.mboundView1.setText(stateTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The hint goes on the TextInputEditText, not the TextInputLayout, and gets the same
            // zero guard.
            if (stateHintGet != 0) this.promptInputField.setHint(stateHintGet);
        }
    }
    /**
     * All bits at first, then just 0x8 once the constructor's invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.hint
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
