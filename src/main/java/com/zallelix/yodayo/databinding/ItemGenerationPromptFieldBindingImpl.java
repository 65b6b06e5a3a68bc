/*
 * Keeps the prompt input field in step with the state's value string. setState sets bit 1 and a
 * change in the value observable sets bit 0. executeBindings then takes and clears the bits under
 * the lock, rereads the value, re-registers its listener and writes it to the field. Only one
 * observable is tracked, so any dirty bit leads to the same full refresh.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallelix.yodayo.R;

public class ItemGenerationPromptFieldBindingImpl extends ItemGenerationPromptFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title, copy button, random-prompt button and inner layout are found by id in slots 2 to
        // 5. The root and the input field come from binding tags at 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.copyPrompt, 3);
        sViewsWithIds.put(R.id.generateRandomPromptBtn, 4);
        sViewsWithIds.put(R.id.constraintLayout, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGenerationPromptFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGenerationPromptFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is a single listener slot, used for the value observable registered at index 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the input field carried binding tags, so only those two are cleared.
        this.promptInputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone lies within mask 0x7, which is enough for the first pass to set the
                // text.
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
        // Property ID 3 is the one setState reports. Other IDs return false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt State) {
        this.mState = State;
        synchronized(this) {
            // Bit 1 is within 0x7, so even setting the same state again rereads the value and
            // moves the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateValue(androidx.databinding.ObservableField<java.lang.String> StateValue, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField sends on set. Returning true
        // schedules a rebind, and other fieldIds are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets an edit arriving mid-pass set a new bit for
            // another pass.
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt state = mState;
        java.lang.String stateValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateValue = null;

        // Mask 0x7 covers all three bits. For example, a value change gives 0x1, and 0x1 & 0x7 is
        // nonzero, so the value is reread.
        if ((dirtyFlags & 0x7L) != 0) {



                if (state != null) {
                    // read state.value
                    stateValue = state.getValue();
                }
                // Passing null here, when state or its value is null, removes the listener from
                // the slot.
                updateRegistration(0, stateValue);


                if (stateValue != null) {
                        // read state?.value?.get()
                        stateValueGet = stateValue.get();
                }
        }
        // This uses the same mask as the read, so the field gets null text when state or its value
        // is null.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptInputField, stateValueGet);
        }
    }
    /**
     * Bits follow the mapping below. The constructor replaces this all-ones start with bit 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.value
        flag 1 (0x2L): state
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
