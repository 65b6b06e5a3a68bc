/*
 * Binds a UICheckbox state object to a checkbox row: the box's checked and enabled flags, the
 * root's clickability, a title, and a description with its visibility. Setting the state, or a
 * change in any of its five observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under one lock. It re-reads only the fields
 * whose bits are set, re-registers listeners on them and writes the values to the views. Bits 0x1
 * to 0x10 stand for the five fields, 0x20 for the state object and 0x40 for a full refresh.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCheckboxBindingImpl extends ItemCheckboxBinding  {

    /**
     * No included layouts and no id lookups: mapBindings finds all four views by their binding
     * tags, and the constructor clears those tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Root layout; its clickable flag follows state.enabled, like the checkbox's enabled flag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the title, set as a string resource id.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the description resource and takes its visibility from state.descriptionVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts at -1 with all bits set, so the binding counts as pending until the first
     * executeBindings. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots mapBindings fills: indices 0 to 3, read back in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots the base class tracks, ids 0 to 4, matching
        // updateRegistration and onFieldChange. bindings[1] becomes the base class's checkBox.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view before invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings. Any single-field bits are therefore covered, and all five
                // fields are re-read and all views set.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any set bit until executeBindings copies and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The 3 is the id of the bindable state variable. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.UICheckbox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.UICheckbox State) {
        // The new state is stored before the 0x20 bit is set, so the next executeBindings reads
        // all five fields from it. notifyPropertyChanged(3) tells property listeners that the
        // state itself changed.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 title, 1
        // description visibility, 2 checked, 3 enabled, 4 description. Returning true asks the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateDescriptionVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStateEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStateDescription((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt State, int fieldId) {
        // Only field id 0, the id these observables report a value change with, marks the title
        // dirty; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescriptionVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateChecked(androidx.databinding.ObservableBoolean State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnabled(androidx.databinding.ObservableBoolean State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescription(androidx.databinding.ObservableInt State, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set adds a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fallbacks used when state or one of its fields is null: a null state leaves the box
        // unchecked and disabled and passes 0 as each resource id and visibility.
        int stateTitleGet = 0;
        int stateDescriptionVisibilityGet = 0;
        boolean stateCheckedGet = false;
        boolean stateEnabledGet = false;
        int stateDescriptionGet = 0;
        androidx.databinding.ObservableInt stateTitle = null;
        androidx.databinding.ObservableInt stateDescriptionVisibility = null;
        androidx.databinding.ObservableBoolean stateChecked = null;
        androidx.databinding.ObservableBoolean stateEnabled = null;
        androidx.databinding.ObservableInt stateDescription = null;
        com.zallelix.yodayo.ui.model.UICheckbox state = mState;

        // 0x7f covers all seven bits; with none set, no field is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if only the title changed, the flags are 0x01. 0x01 & 0x61 is nonzero, so
            // the title is re-read; 0x01 & 0x62 is zero, so description visibility is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                if (state != null) {
                    // read state.title
                    stateTitle = state.getTitle();
                }
                // Moves the slot 0 listener to the current title observable, or drops it when that
                // is null, so later title changes reach onFieldChange case 0.
                updateRegistration(0, stateTitle);


                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (state != null) {
                    // read state.descriptionVisibility
                    stateDescriptionVisibility = state.getDescriptionVisibility();
                }
                updateRegistration(1, stateDescriptionVisibility);


                if (stateDescriptionVisibility != null) {
                    // read state.descriptionVisibility.get()
                    stateDescriptionVisibilityGet = stateDescriptionVisibility.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (state != null) {
                    // read state.checked
                    stateChecked = state.getChecked();
                }
                updateRegistration(2, stateChecked);


                if (stateChecked != null) {
                    // read state.checked.get()
                    stateCheckedGet = stateChecked.get();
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
                    // read state.description
                    stateDescription = state.getDescription();
                }
                updateRegistration(4, stateDescription);


                if (stateDescription != null) {
                    // read state.description.get()
                    stateDescriptionGet = stateDescription.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Uses the library adapter, which calls setChecked only when the box's state differs,
            // so an unchanged value fires no check-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, stateCheckedGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // One enabled value drives both the checkbox and whether the whole row accepts clicks.
            this.checkBox.setEnabled(stateEnabledGet);
            this.mboundView0.setClickable(stateEnabledGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView2.setText(stateTitleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Description text and visibility are under separate masks, so a visibility change
            // alone does not reset the text.
            this.mboundView3.setText(stateDescriptionGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView3.setVisibility(stateDescriptionVisibilityGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.descriptionVisibility
        flag 2 (0x4L): state.checked
        flag 3 (0x8L): state.enabled
        flag 4 (0x10L): state.description
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
