/*
 * Binds a UIImageGenerationHistory to a generated-image item. It sets a status text and its
 * visibility, and the visibility of the save and reuse-settings buttons. Four observable fields
 * use bits 0x1 to 0x8, a new state uses 0x10 and a full refresh uses 0x20. setState and the field
 * listeners set bits and request a rebind. executeBindings snapshots and clears them, re-reads
 * only flagged fields and updates their views. The image card, icon and remove button are only
 * located and exposed; no state value reaches them here.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGeneratedImageBindingImpl extends ItemGeneratedImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These three views have no bound values; they are found by id into slots 4, 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageLayout, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.removeBtn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Starts at -1 with all bits set, and is touched only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemGeneratedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 3 found by tag, 4 to 6 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGeneratedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots. The slot order is icon 5, image card 4, remove 6, save 2, reuse
        // 3, matching the base constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Only tag-located views have their tags cleared; the id-located ones are left as they
        // are.
        this.saveBtn.setTag(null);
        this.useSettingsForGenerationBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, so all four fields are re-read and all bound views
                // are set.
                mDirtyFlags = 0x20L;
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
        // 3 is the state variable's id; other ids return false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory State) {
        this.mState = State;
        synchronized(this) {
            // 0x10 marks a new state object, which is part of each field mask, so all four fields
            // are re-read from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateRegistration: 0 status visibility, 1 save button visibility, 2
        // status, 3 reuse button visibility. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateStatusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateSaveButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateReuseButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateStatusVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        // Only field id 0, a value change, sets the bit and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSaveButtonVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateStatus(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateReuseButtonVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps bits set during the bind for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four values fall back to 0 when state or a field is null.
        int stateStatusVisibilityGet = 0;
        int stateSaveButtonVisibilityGet = 0;
        int stateStatusGet = 0;
        int stateReuseButtonVisibilityGet = 0;
        androidx.databinding.ObservableInt stateStatusVisibility = null;
        androidx.databinding.ObservableInt stateSaveButtonVisibility = null;
        androidx.databinding.ObservableInt stateStatus = null;
        androidx.databinding.ObservableInt stateReuseButtonVisibility = null;
        com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state = mState;

        // 0x3f covers all six bits; with none set, no field is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a status change alone sets 0x04. 0x04 & 0x31 is zero, so visibility is
            // skipped; 0x04 & 0x34 is nonzero, so only the status is re-read and its text set.
            if ((dirtyFlags & 0x31L) != 0) {

                if (state != null) {
                    // read state.statusVisibility
                    stateStatusVisibility = state.getStatusVisibility();
                }
                // Re-points slot 0's listener at the current observable, or clears it when that is
                // null, so later changes reach onFieldChange case 0.
                updateRegistration(0, stateStatusVisibility);


                if (stateStatusVisibility != null) {
                    // read state.statusVisibility.get()
                    stateStatusVisibilityGet = stateStatusVisibility.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (state != null) {
                    // read state.saveButtonVisibility
                    stateSaveButtonVisibility = state.getSaveButtonVisibility();
                }
                updateRegistration(1, stateSaveButtonVisibility);


                if (stateSaveButtonVisibility != null) {
                    // read state.saveButtonVisibility.get()
                    stateSaveButtonVisibilityGet = stateSaveButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (state != null) {
                    // read state.status
                    stateStatus = state.getStatus();
                }
                updateRegistration(2, stateStatus);


                if (stateStatus != null) {
                    // read state.status.get()
                    stateStatusGet = stateStatus.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (state != null) {
                    // read state.reuseButtonVisibility
                    stateReuseButtonVisibility = state.getReuseButtonVisibility();
                }
                updateRegistration(3, stateReuseButtonVisibility);


                if (stateReuseButtonVisibility != null) {
                    // read state.reuseButtonVisibility.get()
                    stateReuseButtonVisibilityGet = stateReuseButtonVisibility.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // The status is a string resource id. It shares mboundView1 with the status
            // visibility, but the two are set under separate masks.
            this.mboundView1.setText(stateStatusGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView1.setVisibility(stateStatusVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The save and reuse buttons each take their visibility from their own observable and
            // are updated independently.
            this.saveBtn.setVisibility(stateSaveButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.useSettingsForGenerationBtn.setVisibility(stateReuseButtonVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state.statusVisibility
        flag 1 (0x2L): state.saveButtonVisibility
        flag 2 (0x4L): state.status
        flag 3 (0x8L): state.reuseButtonVisibility
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
