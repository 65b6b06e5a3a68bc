/*
 * Concrete binding for an LLM model preview row: name, title and description texts plus a
 * selection image, all read from a UILLMModel whose four properties are observables. Each
 * observable has a listener slot (0 name, 1 selected, 2 title, 3 description) and a matching dirty
 * bit 0x1 to 0x8. setState adds 0x10 and invalidateAll sets 0x20. executeBindings tests each view
 * against a mask of its own bit plus 0x10 and 0x20, so one field change updates one view while a
 * new state or full invalidate refreshes all four.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemLlmModelPreviewBindingImpl extends ItemLlmModelPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only graph is found by id, at slot 5. Slots 1 to 4 are the tagged bound views and slot 0
        // is the root LinearLayout, six entries in all.
        sViewsWithIds.put(R.id.graph, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    public ItemLlmModelPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLlmModelPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one for each state property registered in executeBindings.
        super(bindingComponent, root, 4
            , (com.zallelix.yodayo.ui.customViews.roundGraphView.YoRoundGraphView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapping has located it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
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
                // 0x20 appears in every update mask below (0x31, 0x32, 0x34, 0x38), so a full
                // invalidate refreshes every view.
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
        // Id 3 is the id setState reports through notifyPropertyChanged. Any other id is refused
        // with false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.tavern.UILLMModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UILLMModel State) {
        this.mState = State;
        synchronized(this) {
            // 0x10 is also in every mask, so swapping the state rebinds all four views and
            // re-registers each listener against the new state's observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The cast for each case must match
        // the observable type registered in that slot, or a ClassCastException follows.
        switch (localFieldId) {
            case 0 :
                return onChangeStateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateName(androidx.databinding.ObservableField<java.lang.String> StateName, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports on set, marks bit 0x1.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSelected(androidx.databinding.ObservableBoolean StateSelected, int fieldId) {
        // Same pattern for the selected flag, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        // Title changes mark bit 0x4, matched only by the 0x34 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescription(androidx.databinding.ObservableField<java.lang.String> StateDescription, int fieldId) {
        // Description changes mark bit 0x8, matched only by the 0x38 mask.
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
            // Bits are read and cleared under the lock, so changes during this pass set fresh bits
            // and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateName = null;
        java.lang.String stateNameGet = null;
        androidx.databinding.ObservableBoolean stateSelected = null;
        boolean stateSelectedGet = false;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateDescription = null;
        java.lang.String stateDescriptionGet = null;
        com.zallelix.yodayo.ui.model.tavern.UILLMModel state = mState;

        // Example: after stateName.set(...), dirtyFlags is 0x1. Then 0x1 & 0x31 is nonzero, so the
        // name is re-read, while 0x1 & 0x32, 0x34 and 0x38 are zero and the other views are left
        // alone.
        if ((dirtyFlags & 0x31L) != 0) {

                // read state.name
                if (state != null) {
                    stateName = state.getName();
                }
                // Called even when stateName is null, so a listener left on an earlier state's
                // field is removed from slot 0.
                updateRegistration(0, stateName);

                if (stateName != null) {
                    // read state.name.get()
                    stateNameGet = stateName.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read state.selected
                if (state != null) {
                    stateSelected = state.getSelected();
                }
                // Slot 1 follows the selected observable; when it is null the slot is emptied the
                // same way.
                updateRegistration(1, stateSelected);

                if (stateSelected != null) {
                    // read state.selected.get()
                    stateSelectedGet = stateSelected.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                updateRegistration(2, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // read state.description
                if (state != null) {
                    stateDescription = state.getDescription();
                }
                updateRegistration(3, stateDescription);

                if (stateDescription != null) {
                    // read state.description.get()
                    stateDescriptionGet = stateDescription.get();
                }
        }
        // Writes run after all reads, each guarded by the same mask that decided whether its value
        // was read.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null state or observable leaves stateSelectedGet false. The image is then hidden
            // with GONE, which also frees its space.
            this.mboundView2.setVisibility(stateSelectedGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stateDescriptionGet);
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.name
        flag 1 (0x2L): state.selected
        flag 2 (0x4L): state.title
        flag 3 (0x8L): state.description
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
