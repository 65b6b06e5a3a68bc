/*
 * Binds a UIMenu model to a menu row. Each of six observables on the state drives one view
 * property: row background, switch checked state, icon, trailing image visibility, switch
 * visibility and title. setState, invalidateAll and field-change callbacks only set dirty bits and
 * request a rebind. executeBindings then reads the flagged values, re-registers the observers and
 * updates only the views whose masks match.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMenuBindingImpl extends ItemMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings receives null for
        // both.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The five slots are: 0 for the root row, 1 for icon, 2 for title, 3 for the switch and 4 for
     * the trailing image.
     */
    public ItemMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable local fields are tracked, numbered 0 to 5 in the same order as
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mSwitch.setTag(null);
        this.right.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
            setState((com.zallelix.yodayo.ui.model.menu.UIMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.menu.UIMenu State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateRightIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateSwitchVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateBackground(androidx.databinding.ObservableInt StateBackground, int fieldId) {
        // Only a whole-object change reported as BR._all marks the flag. Any other field id is
        // ignored and returns false.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateChecked(androidx.databinding.ObservableBoolean StateChecked, int fieldId) {
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableInt StateIcon, int fieldId) {
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateRightIconVisibility(androidx.databinding.ObservableInt StateRightIconVisibility, int fieldId) {
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSwitchVisibility(androidx.databinding.ObservableInt StateSwitchVisibility, int fieldId) {
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt StateTitle, int fieldId) {
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared atomically, so changes that arrive during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateBackground = null;
        int stateBackgroundGet = 0;
        androidx.databinding.ObservableBoolean stateChecked = null;
        boolean stateCheckedGet = false;
        androidx.databinding.ObservableInt stateIcon = null;
        int stateIconGet = 0;
        androidx.databinding.ObservableInt stateRightIconVisibility = null;
        int stateRightIconVisibilityGet = 0;
        androidx.databinding.ObservableInt stateSwitchVisibility = null;
        int stateSwitchVisibilityGet = 0;
        androidx.databinding.ObservableInt stateTitle = null;
        int stateTitleGet = 0;
        com.zallelix.yodayo.ui.model.menu.UIMenu state = mState;

        // The outer mask 0xff covers every bit. Each inner mask joins one field bit with 0x40 and
        // 0x80; for example, 0xc1 = 0x1 | 0x40 | 0x80 for the background.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (state != null) {
                        // read state.background
                        stateBackground = state.getBackground();
                    }
                    // A null state or null observable clears registration slot 0, so an old
                    // background observable stops triggering rebinds.
                    updateRegistration(0, stateBackground);


                    if (stateBackground != null) {
                        // read state.background.get()
                        stateBackgroundGet = stateBackground.get();
                    }
            }

            if ((dirtyFlags & 0xc2L) != 0) {

                    if (state != null) {
                        // read state.checked
                        stateChecked = state.getChecked();
                    }
                    // When state is null, checked falls back to false.
                    updateRegistration(1, stateChecked);


                    if (stateChecked != null) {
                        // read state.checked.get()
                        stateCheckedGet = stateChecked.get();
                    }
            }

            if ((dirtyFlags & 0xc4L) != 0) {

                    if (state != null) {
                        // read state.icon
                        stateIcon = state.getIcon();
                    }
                    updateRegistration(2, stateIcon);


                    if (stateIcon != null) {
                        // read state.icon.get()
                        stateIconGet = stateIcon.get();
                    }
            }

            if ((dirtyFlags & 0xc8L) != 0) {

                    if (state != null) {
                        // read state.rightIconVisibility
                        stateRightIconVisibility = state.getRightIconVisibility();
                    }
                    updateRegistration(3, stateRightIconVisibility);


                    if (stateRightIconVisibility != null) {
                        // read state.rightIconVisibility.get()
                        stateRightIconVisibilityGet = stateRightIconVisibility.get();
                    }
            }

            if ((dirtyFlags & 0xd0L) != 0) {

                    if (state != null) {
                        // read state.switchVisibility
                        stateSwitchVisibility = state.getSwitchVisibility();
                    }
                    updateRegistration(4, stateSwitchVisibility);


                    if (stateSwitchVisibility != null) {
                        // read state.switchVisibility.get()
                        stateSwitchVisibilityGet = stateSwitchVisibility.get();
                    }
            }

            // title is an ObservableInt, so its value is passed to setText below as a string
            // resource id, not as literal text.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    updateRegistration(5, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // With no state the value is 0, and setBackgroundResource(0) removes the row
            // background.
            this.mboundView0.setBackgroundResource(stateBackgroundGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The adapter skips setChecked when the switch already holds that value, which avoids
            // firing its change listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mSwitch, stateCheckedGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.icon.setImageResource(stateIconGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.right.setVisibility(stateRightIconVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The switch takes its visibility and its checked value from separate observables, so
            // either one can change without rewriting the other.
            this.mSwitch.setVisibility(stateSwitchVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.title.setText(stateTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.background
        flag 1 (0x2L): state.checked
        flag 2 (0x4L): state.icon
        flag 3 (0x8L): state.rightIconVisibility
        flag 4 (0x10L): state.switchVisibility
        flag 5 (0x20L): state.title
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
