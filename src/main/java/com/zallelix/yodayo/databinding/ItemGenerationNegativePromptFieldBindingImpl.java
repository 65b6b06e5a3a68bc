/*
 * Binds a negative-prompt row by putting the state's value text into the input field and its
 * reset-button visibility int onto the reset view. setState, or a change in either observable,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the object's lock and refreshes only the views whose mask matches. Each pass
 * re-registers listeners on the observables it just read, so only the current state's observables
 * trigger later rebinds.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zallelix.yodayo.R;

public class ItemGenerationNegativePromptFieldBindingImpl extends ItemGenerationNegativePromptFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The id map gives slots 3 to 5 to views found only by id,
        // while the root and the two bound views come from their binding tags in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.promptContainer, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGenerationNegativePromptFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has six slots: the root at 0 plus five child views. mapBindings fills it
        // before the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGenerationNegativePromptFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can listen to, matching registration
        // slots 0 and 1 used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Binding tags are no longer needed once the views are mapped, so they are cleared.
        // setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        this.negativePromptInputField.setTag(null);
        this.resetToDefault.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit, so the first executeBindings reads both
        // observables and sets both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because bit 3 alone matches both masks,
                // 0xd and 0xe, in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from setState or from an observable
            // change not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the property ID that setState reports through notifyPropertyChanged. Any other ID
        // returns false, so callers can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt State) {
        this.mState = State;
        synchronized(this) {
            // Bit 2 falls inside both masks 0xd and 0xe, so a new state rereads and re-registers
            // both observables, even when the same object is set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateRegistration: 0 for the value and 1 for
                // the reset-button visibility. Unknown slots report no change.
                return onChangeStateValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateResetBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateValue(androidx.databinding.ObservableField<java.lang.String> StateValue, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableInt send on set.
        // Returning true makes the binding schedule executeBindings, and other fieldIds are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateResetBtnVisibility(androidx.databinding.ObservableInt StateResetBtnVisibility, int fieldId) {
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
            // Clearing the flags inside the lock means a change arriving while views are being set
            // adds fresh bits and triggers another pass, instead of being lost.
            mDirtyFlags = 0;
        }
        int stateResetBtnVisibilityGet = 0;
        androidx.databinding.ObservableInt stateResetBtnVisibility = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorNegativePrompt state = mState;
        androidx.databinding.ObservableField<java.lang.String> stateValue = null;
        java.lang.String stateValueGet = null;

        // Worked case: if only the value observable fired, dirtyFlags is 0x1. Then 0x1 & 0xd is
        // nonzero, so the text is read and set, while 0x1 & 0xe is 0, so the reset view is left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    if (state != null) {
                        // read state.value
                        stateValue = state.getValue();
                    }
                    // When state is null this registers null, which drops the slot 0 listener, so
                    // an old state's observable stops triggering rebinds.
                    updateRegistration(0, stateValue);

                    if (stateValue != null) {
                        // read state?.value?.get()
                        stateValueGet = stateValue.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (state != null) {
                        // read state.resetBtnVisibility
                        stateResetBtnVisibility = state.getResetBtnVisibility();
                    }
                    // With a null state or observable the int stays 0, which is View.VISIBLE, so
                    // the reset view is shown.
                    updateRegistration(1, stateResetBtnVisibility);

                    if (stateResetBtnVisibility != null) {
                        // read state?.resetBtnVisibility?.get()
                        stateResetBtnVisibilityGet = stateResetBtnVisibility.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This runs under the same 0xd mask as the read above, so stateValueGet is freshly
            // read whenever it is used here, and is null if state or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativePromptInputField, stateValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.resetToDefault.setVisibility(stateResetBtnVisibilityGet);
        }
    }
    /**
     * Bits follow the mapping below. The constructor's invalidateAll replaces this all-ones start
     * with the invalidate-all bit alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.value
        flag 1 (0x2L): state.resetBtnVisibility
        flag 2 (0x4L): state
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
