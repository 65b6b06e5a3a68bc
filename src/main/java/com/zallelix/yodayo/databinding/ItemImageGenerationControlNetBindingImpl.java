/*
 * Binds the control-net item layout to a UIImageGenerationControlNet and drives two included row
 * bindings from it. Three observable ints from the state set the visibility of the two row
 * containers and the expand icon. The two control-type settings are read through plain getters and
 * handed to each row's setState. onFieldChange sets one dirty bit per local field, and
 * executeBindings applies only the parts whose bits are set before running the rows' pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to both rows.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemImageGenerationControlNetBindingImpl extends ItemImageGenerationControlNetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two includes sit inside the FrameLayouts at slots 2 and 3; their bindings land in
        // slots 4 and 5, the same slots the constructor casts to LayoutControlNetRowBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"layout_control_net_row"},
            new int[] {4},
            new int[] {R.layout.layout_control_net_row});
        sIncludes.setIncludes(3, 
            new String[] {"layout_control_net_row"},
            new int[] {5},
            new int[] {R.layout.layout_control_net_row});
        // Views found only by id take slots 6 to 9, completing the ten-slot array passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.createControlNetLayout, 8);
        sViewsWithIds.put(R.id.addControlNet, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemImageGenerationControlNetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemImageGenerationControlNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the 5 local fields, ids 0 to 2 belong to the state's observable ints and ids 3 and 4
        // to the two row bindings, as routed by onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zallelix.yodayo.databinding.LayoutControlNetRowBinding) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.zallelix.yodayo.databinding.LayoutControlNetRowBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.first.setTag(null);
        // Links the row binding to this one so that its rebinds run through this binding's pass
        // rather than being scheduled on their own; secondImport is linked the same way below.
        setContainedBinding(this.firstImport);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.second.setTag(null);
        setContainedBinding(this.secondImport);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Besides forcing bit 0x40 here, both rows are invalidated as well, so a full rebind also
     * refreshes every row view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        firstImport.invalidateAll();
        secondImport.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or either row still has unapplied changes; a row's own flags clear
     * only when executeBindingsOn runs it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstImport.hasPendingBindings()) {
            return true;
        }
        if (secondImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "state" variable
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears in every mask of executeBindings, so a new state re-registers all three
     * observables and re-reads both control types for the rows.
     */
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The rows get the same lifecycle owner as this binding, so any lifecycle-aware values in
     * their layouts follow the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstImport.setLifecycleOwner(lifecycleOwner);
        this.secondImport.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0 to 2 are the state's observable ints, and ids 3 and 4 carry change events from the two
     * rows; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateSecondContainerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateExpandableStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateFirstContainerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeFirstImport((com.zallelix.yodayo.databinding.LayoutControlNetRowBinding) object, fieldId);
            case 4 :
                return onChangeSecondImport((com.zallelix.yodayo.databinding.LayoutControlNetRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableInt sends on set, and other ids are
     * ignored. Bit 0x1 is read back by mask 0x61 for the second container.
     */
    private boolean onChangeStateSecondContainerVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateExpandableStateIcon(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateFirstContainerVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests bit 0x8 or 0x10, so the bits set by the two row handlers
     * only keep hasPendingBindings true until the next pass clears them.
     */
    private boolean onChangeFirstImport(com.zallelix.yodayo.databinding.LayoutControlNetRowBinding FirstImport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondImport(com.zallelix.yodayo.databinding.LayoutControlNetRowBinding SecondImport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock first, so changes arriving during the pass set new
     * bits for a later pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateExpandableStateIconGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateSecondContainerVisibilityGetInt0 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxStateFirstContainerVisibilityGetInt0 = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings stateSecondControlType = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings stateFirstControlType = null;
        androidx.databinding.ObservableInt stateSecondContainerVisibility = null;
        androidx.databinding.ObservableInt stateExpandableStateIcon = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet state = mState;
        int stateExpandableStateIconGet = 0;
        androidx.databinding.ObservableInt stateFirstContainerVisibility = null;
        int stateSecondContainerVisibilityGet = 0;
        int stateFirstContainerVisibilityGet = 0;

        // 0x67 is the three observable bits plus the state and invalidate bits; the row bits 0x8
        // and 0x10 on their own skip every read.
        if ((dirtyFlags & 0x67L) != 0) {


            // For example, a secondContainerVisibility change sets 0x1; 0x1 & 0x61 != 0 runs this
            // block and second.setVisibility below, while 0x1 & 0x64 = 0 leaves the first
            // container untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (state != null) {
                        // read state.secondContainerVisibility
                        stateSecondContainerVisibility = state.getSecondContainerVisibility();
                    }
                    // Registers the current observable, or null when there is no state, which
                    // moves the listener off any previous state's field.
                    updateRegistration(0, stateSecondContainerVisibility);


                    if (stateSecondContainerVisibility != null) {
                        // read state.secondContainerVisibility.get()
                        stateSecondContainerVisibilityGet = stateSecondContainerVisibility.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxStateSecondContainerVisibilityGetInt0 = stateSecondContainerVisibilityGet;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (state != null) {
                        // read state.expandableStateIcon
                        stateExpandableStateIcon = state.getExpandableStateIcon();
                    }
                    updateRegistration(1, stateExpandableStateIcon);


                    // The icon value is a resource id, turned into a drawable with the root view's
                    // context.
                    if (stateExpandableStateIcon != null) {
                        // read state.expandableStateIcon.get()
                        stateExpandableStateIconGet = stateExpandableStateIcon.get();
                    }

                    // resolve state.expandableStateIcon.get() to a drawable
                    androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateExpandableStateIconGet = ContextCompat.getDrawable(getRoot().getContext(), stateExpandableStateIconGet);
            }
            // Mask 0x60 holds only the state and invalidate bits. The control types are not
            // observable, so a change inside them is picked up only when a new state is set or
            // everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (state != null) {
                        // read state.secondControlType
                        stateSecondControlType = state.getSecondControlType();
                        // read state.firstControlType
                        stateFirstControlType = state.getFirstControlType();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (state != null) {
                        // read state.firstContainerVisibility
                        stateFirstContainerVisibility = state.getFirstContainerVisibility();
                    }
                    updateRegistration(2, stateFirstContainerVisibility);


                    if (stateFirstContainerVisibility != null) {
                        // read state.firstContainerVisibility.get()
                        stateFirstContainerVisibilityGet = stateFirstContainerVisibility.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxStateFirstContainerVisibilityGetInt0 = stateFirstContainerVisibilityGet;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.first.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateFirstContainerVisibilityGetInt0);
        }
        // Both rows receive their settings, which may be null, only when the state or invalidate
        // bit is set.
        if ((dirtyFlags & 0x60L) != 0) {

            this.firstImport.setState(stateFirstControlType);
            this.secondImport.setState(stateSecondControlType);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateExpandableStateIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.second.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateSecondContainerVisibilityGetInt0);
        }
        // The rows run last so that values handed over by setState just above are applied in this
        // same pass.
        executeBindingsOn(firstImport);
        executeBindingsOn(secondImport);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.secondContainerVisibility
        flag 1 (0x2L): state.expandableStateIcon
        flag 2 (0x4L): state.firstContainerVisibility
        flag 3 (0x8L): firstImport
        flag 4 (0x10L): secondImport
        flag 5 (0x20L): state
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
