/*
 * Concrete binding for the imported-media card that drives the remove button's visibility from the
 * state's observable removeIconVisibility. Three dirty bits track work: 0x1 when that
 * ObservableInt changes, 0x2 when setState swaps the state, and 0x4 for a full invalidate.
 * executeBindings takes and clears the bits, re-reads the observable and re-registers a listener
 * on it in slot 0. Later changes then come back through onFieldChange and set 0x1 again.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemImportedMediaCardBindingImpl extends ItemImportedMediaCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only content is looked up by id, at slot 2. removeBtn at slot 1 is absent from this
        // table, so mapping finds it by its tag, which the constructor clears.
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    public ItemImportedMediaCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImportedMediaCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by updateRegistration(0, ...) for removeIconVisibility. Slot 2
        // becomes content and slot 1 becomes removeBtn, in the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cleared because removeBtn was found through its tag during mapping.
        this.removeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the 0x7 mask used by executeBindings, so a full invalidate re-reads
                // and re-applies the visibility.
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
        // Id 3 is the same id setState passes to notifyPropertyChanged. Any other id leaves
        // variableSet false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x2 marks the state reference as changed, so the next pass re-reads
            // removeIconVisibility from the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, so any other localFieldId is ignored.
            case 0 :
                return onChangeStateRemoveIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateRemoveIconVisibility(androidx.databinding.ObservableInt StateRemoveIconVisibility, int fieldId) {
        // fieldId 0 is the id an ObservableInt reports when its value is set. Other ids return
        // false, and the base class schedules no rebind for them.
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
            // Reading and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateRemoveIconVisibility = null;
        int stateRemoveIconVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.postCreation.UIImportedMedia state = mState;

        // Mask 0x7 covers all three bits, so a field change, a new state or a full invalidate each
        // re-read the value. Example: set(View.GONE) on the observable calls onFieldChange(0, ...,
        // 0), which sets 0x1, so this branch runs.
        if ((dirtyFlags & 0x7L) != 0) {

                // read state.removeIconVisibility
                if (state != null) {
                    stateRemoveIconVisibility = state.getRemoveIconVisibility();
                }
                // Runs even when state or the field is null. The slot is then pointed at the
                // current observable or emptied, so a replaced state's old field stops reporting
                // here.
                updateRegistration(0, stateRemoveIconVisibility);

                if (stateRemoveIconVisibility != null) {
                    // read state.removeIconVisibility.get()
                    stateRemoveIconVisibilityGet = stateRemoveIconVisibility.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If state or its observable is null the value stays 0, which is View.VISIBLE, so the
            // button shows by default.
            this.removeBtn.setVisibility(stateRemoveIconVisibilityGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.removeIconVisibility
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
