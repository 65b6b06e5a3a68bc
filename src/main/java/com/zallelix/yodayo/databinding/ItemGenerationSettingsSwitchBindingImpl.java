/*
 * Mirrors a UIImageGenerationSwitch onto a switch row: its switchState observable drives the
 * SwitchCompat's checked state and its title observable supplies the title text resource. Setting
 * state or a change in either observable sets a bit in mDirtyFlags (0x1 switchState, 0x2 title,
 * 0x4 state, 0x8 invalidateAll) and requests a rebind, and executeBindings clears the bits and
 * updates only the views they cover.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGenerationSettingsSwitchBindingImpl extends ItemGenerationSettingsSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGenerationSettingsSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, a TextView at 1 and the SwitchCompat at 2, read by
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local ids 0 and 1, the switchState and title observables handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both view masks, 0xd and 0xe, so it alone forces a complete
                // rebind.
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
        // 3 is the variable id of "state"
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch State) {
        // Bit 0x4 sits in both masks, so a new state rechecks the switch, rereads the title and
        // re-registers both observables.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the switchState observable and slot 1 the title, matching the
        // updateRegistration calls; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateSwitchState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeStateSwitchState(androidx.databinding.ObservableBoolean State_switchState, int fieldId) {
        // A true result makes the base class request a rebind; non-zero field ids set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt State_title, int fieldId) {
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
        // The snapshot and reset share one lock so a change during the pass raises a new bit for
        // the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null state or observable the switch ends unchecked and the title gets resource 0.
        int stateSwitchStateGet = 0;
        androidx.databinding.ObservableInt stateTitle = null;
        androidx.databinding.ObservableBoolean stateSwitchState = null;
        int stateTitleGet = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationSwitch state = mState;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: invalidateAll, a new state or a switchState change; 0xe
            // swaps 0x1 for 0x2 to cover the title.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (state != null) {
                        // read state.switchState
                        stateSwitchState = state.getSwitchState();
                    }
                    // Registering null when state is null detaches the listener from the previous
                    // switchState observable.
                    updateRegistration(0, stateSwitchState);


                    // The boolean becomes 1 or 0 here and is turned back into a boolean by the !=
                    // 0 test below, so false and a missing observable both give an unchecked
                    // switch.
                    if (stateSwitchState != null) {
                        // read state.switchState.get()
                        stateSwitchStateGet = stateSwitchState.get() ? 1 : 0;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    updateRegistration(1, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter changes the switch only when its checked state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mSwitch, ((stateSwitchStateGet) != 0 ? true : false));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.title.setText(stateTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.switchState
        flag 1 (0x2L): state.title
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
