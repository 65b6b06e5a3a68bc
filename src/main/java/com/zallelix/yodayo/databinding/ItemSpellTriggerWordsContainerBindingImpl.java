/*
 * Binds a UITriggerWordsContainer to its layout, pushing the state's observable title into the
 * header text view and its observable visibility into that view's visibility. setState marks bit
 * 0x4. When either observable later fires, onFieldChange marks bit 0x1 or 0x2 and returns true so
 * a rebind follows. executeBindings reads the flags once under the lock, re-registers listeners on
 * whichever observables the current state returns, and writes only the view properties whose bits
 * are dirty. Local field slot 0 tracks the title and slot 1 the visibility, which is why the
 * constructor passes 2 as the field count.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemSpellTriggerWordsContainerBindingImpl extends ItemSpellTriggerWordsContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the TagsView needs an id entry. The root (slot 0) and the title text view (slot 1)
        // are filled without one.
        sViewsWithIds.put(R.id.tagView, 2);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    public ItemSpellTriggerWordsContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSpellTriggerWordsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (com.zallelix.yodayo.ui.customViews.TagsView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces both updates, because it falls inside both the 0xd and 0xe masks
                // in executeBindings.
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
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x4 belongs to both masks. A new state therefore re-reads the title and its
            // visibility and moves the listeners to the new observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the state's title, registered by updateRegistration(0, ...) in
                // executeBindings; the cast relies on that pairing.
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateTitleVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        // fieldId 0 is the whole-object id used when the observable's value is set. Other ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitleVisibility(androidx.databinding.ObservableInt StateTitleVisibility, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableInt stateTitleVisibility = null;
        int stateTitleVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.triggerWords.UITriggerWordsContainer state = mState;

        // 0xd combines bits 0x1, 0x4 and 0x8: the title changed, the state was replaced, or
        // everything was invalidated. For example, after setState alone the flags are 0x4; 0x4 &
        // 0xd is nonzero, so the title is re-read.
        if ((dirtyFlags & 0xdL) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                // This is called even when stateTitle is null, so a registration left from a
                // previous state's title is replaced or removed.
                updateRegistration(0, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        // 0xe combines bits 0x2, 0x4 and 0x8. A title-only change (flags 0x1) gives 0x1 & 0xe = 0,
        // so this block is skipped and the visibility is left untouched.
        if ((dirtyFlags & 0xeL) != 0) {

                // read state.titleVisibility
                if (state != null) {
                    stateTitleVisibility = state.getTitleVisibility();
                }
                updateRegistration(1, stateTitleVisibility);

                // With no state or no observable, stateTitleVisibilityGet stays 0, which is
                // View.VISIBLE, so the title is shown by default.
                if (stateTitleVisibility != null) {
                    // read state.titleVisibility.get()
                    stateTitleVisibilityGet = stateTitleVisibility.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When the state or its title is null, null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(stateTitleVisibilityGet);
        }
    }
    /**
     * invalidateAll in the constructor replaces this with 0x8 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.titleVisibility
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
