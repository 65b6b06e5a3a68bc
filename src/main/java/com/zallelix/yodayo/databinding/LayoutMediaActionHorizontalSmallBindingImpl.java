/*
 * Binds a UIMediaAction to the small horizontal layout: a LinearLayout holding an ImageView for
 * the icon and its tint, and a TextView for the value and its visibility. Changes are recorded as
 * bits in mDirtyFlags, from setState for the whole state and from onFieldChange for each of the
 * four observables. Each rebind request leads to executeBindings, which applies only the groups
 * whose bits are set. Reading an observable re-registers a listener on it, so later changes to
 * that field reach onFieldChange.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutMediaActionHorizontalSmallBindingImpl extends LayoutMediaActionHorizontalSmallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id or included, so the three views are located by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    public LayoutMediaActionHorizontalSmallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has three entries: 0 the root LinearLayout, 1 the ImageView, 2 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMediaActionHorizontalSmallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four slots hold listeners for icon, iconTint, value and valueVisibility, numbered 0 to 3
        // in that order.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first pass, so every view receives its
        // initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This one bit is enough for a full rebind because every mask in executeBindings
                // contains 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet applied it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is state. Other ids are rejected with false and have no effect.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.posts.UIMediaAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIMediaAction State) {
        // A new state, the same one again, or null all set bit 0x10, so every group is re-read.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies this binding's listeners of variable 3, then asks for a binding pass rather
        // than running one now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number selects the handler and the type of cast. Slots outside 0 to 3 return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateIconTint((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateValueVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableInt StateIcon, int fieldId) {
        // A whole-value change of the ObservableInt arrives as fieldId 0 and sets bit 0x1.
        // Returning true asks the base class for a rebind, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIconTint(androidx.databinding.ObservableInt StateIconTint, int fieldId) {
        // Same as above, with bit 0x2 for the tint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateValue(androidx.databinding.ObservableField<java.lang.String> StateValue, int fieldId) {
        // Bit 0x4 for the text value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateValueVisibility(androidx.databinding.ObservableInt StateValueVisibility, int fieldId) {
        // Bit 0x8 for the text's visibility.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock keeps any bit set during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateIcon = null;
        int stateIconGet = 0;
        androidx.databinding.ObservableInt stateIconTint = null;
        int stateIconTintGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateValue = null;
        java.lang.String stateValueGet = null;
        androidx.databinding.ObservableInt stateValueVisibility = null;
        int stateValueVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction state = mState;

        // Mask 0x31 combines the icon bit with the state and invalidate-all bits. For example,
        // after only iconTint changes, dirtyFlags is 0x2, so this group is skipped and only the
        // 0x32 group runs.
        if ((dirtyFlags & 0x31L) != 0) {

                // read state.icon
                if (state != null) {
                    stateIcon = state.getIcon();
                }
                // Points slot 0 at the icon observable of the state now held, or clears it for a
                // null state, so a discarded state's icon no longer triggers rebinds.
                updateRegistration(0, stateIcon);

                // The icon id stays 0 when state or icon is null.
                if (stateIcon != null) {
                    // read state.icon.get()
                    stateIconGet = stateIcon.get();
                }
        }
        // The tint group follows the same steps as the icon, with slot 1.
        if ((dirtyFlags & 0x32L) != 0) {

                // read state.iconTint
                if (state != null) {
                    stateIconTint = state.getIconTint();
                }
                updateRegistration(1, stateIconTint);

                if (stateIconTint != null) {
                    // read state.iconTint.get()
                    stateIconTintGet = stateIconTint.get();
                }
        }
        // The value group uses slot 2; its string stays null if state or value is null.
        if ((dirtyFlags & 0x34L) != 0) {

                // read state.value
                if (state != null) {
                    stateValue = state.getValue();
                }
                updateRegistration(2, stateValue);

                if (stateValue != null) {
                    // read state.value.get()
                    stateValueGet = stateValue.get();
                }
        }
        // The visibility group uses slot 3 and defaults to 0.
        if ((dirtyFlags & 0x38L) != 0) {

                // read state.valueVisibility
                if (state != null) {
                    stateValueVisibility = state.getValueVisibility();
                }
                updateRegistration(3, stateValueVisibility);

                if (stateValueVisibility != null) {
                    // read state.valueVisibility.get()
                    stateValueVisibilityGet = stateValueVisibility.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A zero icon id leaves the image with no drawable. Other ids are loaded with the root
            // view's context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, (stateIconGet != 0) ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateIconGet) : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A zero tint is sent as null rather than as a resource id.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.setTintFromRes(this.mboundView1, (stateIconTintGet != 0) ? stateIconTintGet : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // stateValueGet is null when no state or value is present.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stateValueGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The value is applied directly as a visibility; the default 0 equals View.VISIBLE.
            this.mboundView2.setVisibility(stateValueVisibilityGet);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.icon
        flag 1 (0x2L): state.iconTint
        flag 2 (0x4L): state.value
        flag 3 (0x8L): state.valueVisibility
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
