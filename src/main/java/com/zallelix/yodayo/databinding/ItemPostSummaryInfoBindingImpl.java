/*
 * Binds a post preview's title, title visibility and description onto a LinearLayout with two
 * TextViews; the TagsView is only found by id. Each of the three values is an observable on the
 * state. executeBindings registers a listener on each one under local ids 0 to 2, and a later
 * change arrives through onFieldChange, which sets that value's own bit. Bits 0x8 (new state) and
 * 0x10 (full invalidation) refresh all three values, while an observable's bit refreshes only its
 * own view.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemPostSummaryInfoBindingImpl extends ItemPostSummaryInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the TagsView is found by id here, at slot 3; the title (slot 1) and the description
        // (slot 2) are bound views found without this table.
        sViewsWithIds.put(R.id.tagsView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    public ItemPostSummaryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPostSummaryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can listen to: title, title visibility
        // and description.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (com.zallelix.yodayo.ui.customViews.TagsView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x10 alone marks a full invalidation, and every mask in executeBindings
                // includes it, so all three views are refreshed.
                mDirtyFlags = 0x10L;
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
            setState((com.zallelix.yodayo.ui.model.posts.UIPostPreview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostPreview State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the title, 1 the title
        // visibility and 2 the description. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateTitleVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        // Only a change reported with field id 0 sets the title bit. Returning true asks for a
        // rebind, and returning false leaves the binding alone.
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
    private boolean onChangeStateDescription(androidx.databinding.ObservableField<java.lang.String> StateDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        androidx.databinding.ObservableField<java.lang.String> stateDescription = null;
        java.lang.String stateDescriptionGet = null;
        com.zallelix.yodayo.ui.model.posts.UIPostPreview state = mState;

        // The mask 0x19 is 0x10 | 0x8 | 0x1: a full invalidation, a new state or a title change.
        // For example, a title change alone leaves the flags at 0x1, which passes this test but
        // fails 0x1a and 0x1c, so only the title text is reset.
        if ((dirtyFlags & 0x19L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                // Points listener slot 0 at the current title observable. When there is no state
                // or no title, null is passed, which drops any listener left from an earlier
                // state.
                updateRegistration(0, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read state.titleVisibility
                if (state != null) {
                    stateTitleVisibility = state.getTitleVisibility();
                }
                updateRegistration(1, stateTitleVisibility);

                // Without a state or an observable the value stays 0, which setVisibility treats
                // as VISIBLE.
                if (stateTitleVisibility != null) {
                    // read state.titleVisibility.get()
                    stateTitleVisibilityGet = stateTitleVisibility.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read state.description
                if (state != null) {
                    stateDescription = state.getDescription();
                }
                // Slot 2 follows the description observable in the same way that slot 0 follows
                // the title.
                updateRegistration(2, stateDescription);

                if (stateDescription != null) {
                    // read state.description.get()
                    stateDescriptionGet = stateDescription.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title text goes to the TextView in slot 1, and a null string is passed on to the
            // adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView1.setVisibility(stateTitleVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, stateDescriptionGet);
        }
    }
    /**
     * The constructor's invalidateAll replaces this value with 0x10 before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.titleVisibility
        flag 2 (0x4L): state.description
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
