/*
 * Binds a hires-fix settings row to a UIImageGeneratorHiresFixSettings. Six observables on the
 * state drive an icon, a title string resource, a description text and its color, and a settings
 * text and its visibility. The root and four child views are kept in private fields. setState and
 * the change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits and re-reads each observable whose own bit, state bit 0x40 or full-rebind
 * bit 0x80 is set. It then re-registers listeners and writes the values.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGenerationSettingsBindingImpl extends ItemGenerationSettingsBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    public ItemGenerationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array. With no id tables, mapBindings puts the root at index 0 and
        // the icon, title, description and settings views at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, one for each state field passed to updateRegistration, in
        // the order of flags 0 to 5.
        super(bindingComponent, root, 6
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's mapping tag is cleared before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 7 is part of every mask in executeBindings, so this alone re-applies all
                // six values on the next pass.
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
        // Id 3 is the state variable. Any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings State) {
        this.mState = State;
        synchronized(this) {
            // Flag 6 is in every mask, so a new state, even null, refreshes all six values. For
            // example, 0x40 & 0xd0 is 0x40, which is nonzero, so the settings text is re-read.
            mDirtyFlags |= 0x40L;
        }
        // Listeners on property 3 are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls: 0 icon, 1 title, 2 description, 3
        // description color, 4 settings text and 5 settings visibility. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateDescriptionColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateSettingsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStateSettingsVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableInt StateIcon, int fieldId) {
        // fieldId 0 is the whole-value change that set reports. Only then is the flag marked and
        // true returned so a rebind follows. The five callbacks below apply the same rule with
        // bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt StateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescription(androidx.databinding.ObservableField<java.lang.String> StateDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescriptionColor(androidx.databinding.ObservableInt StateDescriptionColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSettingsText(androidx.databinding.ObservableField<java.lang.String> StateSettingsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSettingsVisibility(androidx.databinding.ObservableInt StateSettingsVisibility, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the state or an observable is null, ints default to 0 and strings to null. The view
        // code below then clears the icon, keeps the title and description color, passes null
        // text, and sets visibility 0, which is View.VISIBLE.
        androidx.databinding.ObservableInt stateIcon = null;
        int stateIconGet = 0;
        androidx.databinding.ObservableInt stateTitle = null;
        int stateTitleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateDescription = null;
        java.lang.String stateDescriptionGet = null;
        androidx.databinding.ObservableInt stateDescriptionColor = null;
        int stateDescriptionColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateSettingsText = null;
        java.lang.String stateSettingsTextGet = null;
        androidx.databinding.ObservableInt stateSettingsVisibility = null;
        int stateSettingsVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorHiresFixSettings state = mState;

        // 0xc1 combines flags 0, 6 and 7, so the icon is re-read when its observable changed, when
        // the state was replaced or when a full rebind is due. A description-only change (0x4)
        // skips this block.
        if ((dirtyFlags & 0xc1L) != 0) {

                // read state.icon
                if (state != null) {
                    stateIcon = state.getIcon();
                }
                // Registering a null observable still matters. It removes the listener left on the
                // previous state's icon, so that state can no longer mark this binding dirty.
                updateRegistration(0, stateIcon);

                if (stateIcon != null) {
                    // read state.icon.get()
                    stateIconGet = stateIcon.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                updateRegistration(1, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // read state.description
                if (state != null) {
                    stateDescription = state.getDescription();
                }
                updateRegistration(2, stateDescription);

                if (stateDescription != null) {
                    // read state.description.get()
                    stateDescriptionGet = stateDescription.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                // read state.descriptionColor
                if (state != null) {
                    stateDescriptionColor = state.getDescriptionColor();
                }
                updateRegistration(3, stateDescriptionColor);

                if (stateDescriptionColor != null) {
                    // read state.descriptionColor.get()
                    stateDescriptionColorGet = stateDescriptionColor.get();
                }
        }
        // 0xd0 is flag 4 together with the state and full-rebind flags.
        if ((dirtyFlags & 0xd0L) != 0) {

                // read state.settingsText
                if (state != null) {
                    stateSettingsText = state.getSettingsText();
                }
                updateRegistration(4, stateSettingsText);

                if (stateSettingsText != null) {
                    // read state.settingsText.get()
                    stateSettingsTextGet = stateSettingsText.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                // read state.settingsVisibility
                if (state != null) {
                    stateSettingsVisibility = state.getSettingsVisibility();
                }
                updateRegistration(5, stateSettingsVisibility);

                if (stateSettingsVisibility != null) {
                    // read state.settingsVisibility.get()
                    stateSettingsVisibilityGet = stateSettingsVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The int is a drawable resource id. A value of 0 sets a null drawable and clears the
            // icon, unlike the title and color below, which keep their old value on 0.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, (stateIconGet != 0) ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateIconGet) : null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // setText(int) loads a string resource, so the title value must be a resource id. A
            // value of 0 skips the call.
            if (stateTitleGet != 0) this.mboundView2.setText(stateTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The description text and the color below both go to the same view, each under its
            // own flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateDescriptionGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The color is a color resource id resolved with the root's context. A value of 0
            // leaves the current color in place.
            if (stateDescriptionColorGet != 0) this.mboundView3.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), stateDescriptionColorGet));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stateSettingsTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The raw int goes straight to setVisibility, so the observable must hold
            // View.VISIBLE, INVISIBLE or GONE. A null state gives 0, which is VISIBLE.
            this.mboundView4.setVisibility(stateSettingsVisibilityGet);
        }
    }
    /**
     * Every bit starts set, so a pass is pending from construction. invalidateAll then narrows it
     * to 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.icon
        flag 1 (0x2L): state.title
        flag 2 (0x4L): state.description
        flag 3 (0x8L): state.descriptionColor
        flag 4 (0x10L): state.settingsText
        flag 5 (0x20L): state.settingsVisibility
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
}
