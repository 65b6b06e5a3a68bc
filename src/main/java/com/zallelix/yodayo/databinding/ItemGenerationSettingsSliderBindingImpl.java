/*
 * Keeps a slider row in step with a UISettingsSlider: setState or a change in one of its five
 * observables raises a bit in mDirtyFlags and asks for a rebind, then executeBindings takes and
 * clears those bits and updates only the affected views. Bits 0–4 belong to the observables
 * registered at local ids 0–4, bit 5 to the state object and bit 6 to invalidateAll, so each view
 * update is guarded by its observable's bit plus 0x60. The methods read and write mDirtyFlags
 * under this object's lock.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

public class ItemGenerationSettingsSliderBindingImpl extends ItemGenerationSettingsSliderBinding {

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

    public ItemGenerationSettingsSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root layout, 2 the SeekBar, 1 and 3 the two
        // TextViews, in the order the casts in the private constructor read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable ids, 0 to 4, shared by updateRegistration and
        // onFieldChange; the view arguments must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 5
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slider.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Called last so the first rebind runs only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x40 lies in every mask used by executeBindings, so this one
                // bit forces a full rebind and also replaces the all-ones start value of the
                // field.
                mDirtyFlags = 0x40L;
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
        // Only id 3 is accepted; for it a value of another type throws ClassCastException, and any
        // other id returns false without changing mState.
        boolean variableSet = true;
        // 3 is the variable id of "state"
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider State) {
        // mState is written before 0x20 is raised, and executeBindings copies mState only after
        // taking the flags, so the pass sees the new object; 0x20 is in all six view masks, so
        // every view is redrawn and all five observables are re-registered.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so the cases must match it:
        // state.max, registered at slot 4, reaches onChangeStateMax and raises 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeStateProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateDisplayProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 3 :
                return onChangeStateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStateMax((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeStateProgress(androidx.databinding.ObservableInt State_progress, int fieldId) {
        // Returning true makes the base class request a rebind; a non-zero fieldId sets no bit and
        // returns false, so nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDisplayProgress(androidx.databinding.ObservableField<java.lang.String> State_displayProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateAlpha(androidx.databinding.ObservableFloat State_alpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnabled(androidx.databinding.ObservableBoolean State_enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateMax(androidx.databinding.ObservableInt State_max, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // a fresh bit and triggers another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when state or an observable is null: max and progress 0, alpha 0.0f
        // (a fully transparent row), a disabled slider, null value text and title resource 0.
        int stateMax = 0;
        java.lang.String stateDisplayProgressGet = null;
        float stateAlpha = 0.0f;
        int stateProgressGet = 0;
        androidx.databinding.ObservableInt stateProgress = null;
        int stateTitle = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider state = mState;
        androidx.databinding.ObservableField<java.lang.String> stateDisplayProgress = null;
        androidx.databinding.ObservableFloat stateAlpha1 = null;
        boolean stateEnabledGet = false;
        androidx.databinding.ObservableInt stateMax1 = null;
        androidx.databinding.ObservableBoolean stateEnabled = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // title is a plain int with no listener, so only a new state (0x20) or invalidateAll
            // (0x40) refreshes it.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (state != null) {
                        // read state.progress
                        stateProgress = state.getProgress();
                    }
                    // Runs even for a null state: registering null at slot 0 drops the listener on
                    // the previous progress observable, so an old state stops triggering rebinds.
                    updateRegistration(0, stateProgress);


                    if (stateProgress != null) {
                        // read state.progress.get()
                        stateProgressGet = stateProgress.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (state != null) {
                        // read state.displayProgress
                        stateDisplayProgress = state.getDisplayProgress();
                    }
                    updateRegistration(1, stateDisplayProgress);


                    if (stateDisplayProgress != null) {
                        // read state.displayProgress.get()
                        stateDisplayProgressGet = stateDisplayProgress.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (state != null) {
                        // read state.alpha
                        stateAlpha1 = state.getAlpha();
                    }
                    updateRegistration(2, stateAlpha1);


                    if (stateAlpha1 != null) {
                        // read state.alpha.get()
                        stateAlpha = stateAlpha1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (state != null) {
                        // read state.enabled
                        stateEnabled = state.getEnabled();
                    }
                    updateRegistration(3, stateEnabled);


                    if (stateEnabled != null) {
                        // read state.enabled.get()
                        stateEnabledGet = stateEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (state != null) {
                        // read state.max
                        stateMax1 = state.getMax();
                    }
                    updateRegistration(4, stateMax1);


                    if (stateMax1 != null) {
                        // read state.max.get()
                        stateMax = stateMax1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(stateAlpha);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Max goes before progress because the SeekBar clamps progress to its current max:
            // with old max 100 and new max 150, progress 120, the other order would leave the bar
            // at 100.
            this.slider.setMax(stateMax);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // The adapter writes the progress only if it differs from the SeekBar's current
                // value.
                SeekBarBindingAdapter.setProgress(this.slider, stateProgressGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.slider.setEnabled(stateEnabledGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.title.setText(stateTitle);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, stateDisplayProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.progress
        flag 1 (0x2L): state.displayProgress
        flag 2 (0x4L): state.alpha
        flag 3 (0x8L): state.enabled
        flag 4 (0x10L): state.max
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
