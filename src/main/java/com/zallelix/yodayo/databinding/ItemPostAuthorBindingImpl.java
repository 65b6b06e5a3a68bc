/*
 * Binds an author row to a UIPostAuthor whose name and date are ObservableField strings and whose
 * three button visibilities are ObservableInts. Each of the five observables has its own
 * registration slot and dirty bit, so a change to one of them, such as the date, re-reads and
 * rewrites only the matching view. setState sets bit 5 and invalidateAll sets bit 6. Every binding
 * mask includes both bits, so either call refreshes all five views. executeBindings first reads
 * every needed value, re-registering listeners on the current observables, and then writes the
 * views.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemPostAuthorBindingImpl extends ItemPostAuthorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the photo and the close button are found by id, and no binding writes to either of
        // them. Slot 0 holds the root and slots 1 to 5 hold the bound views.
        sViewsWithIds.put(R.id.profilePhoto, 6);
        sViewsWithIds.put(R.id.closeBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public ItemPostAuthorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPostAuthorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, numbered 0 to 4 in the same order as the onFieldChange cases and
        // the updateRegistration calls.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and on the five bound views.
        this.authorName.setTag(null);
        this.postDate.setTag(null);
        this.followButton.setTag(null);
        this.unfollowButton.setTag(null);
        this.editButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 6. Each mask below contains 0x40, so this bit alone makes every
                // block run.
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
        boolean variableSet = true;
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.posts.UIPostAuthor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostAuthor State) {
        this.mState = State;
        synchronized(this) {
            // Bit 5 marks the whole state as replaced. The next pass re-reads all five observables
            // and moves the listener registrations onto the new object's fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. A true result makes the
        // base class request a rebind, while false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeStateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateFollowVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateUnfollowVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateEditVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateName(androidx.databinding.ObservableField<java.lang.String> StateName, int fieldId) {
        // Field id 0 is what an observable field reports when its whole value is set, so only that
        // id marks the name dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDate(androidx.databinding.ObservableField<java.lang.String> StateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The integer observables follow the same pattern: follow sets 0x4, unfollow sets 0x8 and edit
     * sets 0x10. Bits accumulate through OR until executeBindings clears them.
     */
    private boolean onChangeStateFollowVisibility(androidx.databinding.ObservableInt StateFollowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateUnfollowVisibility(androidx.databinding.ObservableInt StateUnfollowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEditVisibility(androidx.databinding.ObservableInt StateEditVisibility, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and zeroed under the lock. A change that arrives while the views
            // are being written then sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateName = null;
        java.lang.String stateNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateDate = null;
        java.lang.String stateDateGet = null;
        androidx.databinding.ObservableInt stateFollowVisibility = null;
        int stateFollowVisibilityGet = 0;
        androidx.databinding.ObservableInt stateUnfollowVisibility = null;
        int stateUnfollowVisibilityGet = 0;
        androidx.databinding.ObservableInt stateEditVisibility = null;
        int stateEditVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.posts.UIPostAuthor state = mState;

        // 0x61 is 0x40 | 0x20 | 0x1, meaning invalidate, a new state or a name change. For
        // example, after only setState the flags are 0x20, and 0x20 & 0x61 is 0x20, so the name is
        // re-read.
        if ((dirtyFlags & 0x61L) != 0) {

                // read state.name
                if (state != null) {
                    stateName = state.getName();
                }
                // Registering even when stateName is null drops the listener on the previous
                // state's field, so an old author object can no longer mark this row dirty.
                updateRegistration(0, stateName);

                if (stateName != null) {
                    // read state.name.get()
                    stateNameGet = stateName.get();
                }
        }
        // 0x62 swaps the name bit for the date bit. A name-only change (flags 0x1) gives 0x1 &
        // 0x62 = 0, so the date is neither re-read nor rewritten.
        if ((dirtyFlags & 0x62L) != 0) {

                // read state.date
                if (state != null) {
                    stateDate = state.getDate();
                }
                updateRegistration(1, stateDate);

                if (stateDate != null) {
                    // read state.date.get()
                    stateDateGet = stateDate.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                // read state.followVisibility
                if (state != null) {
                    stateFollowVisibility = state.getFollowVisibility();
                }
                updateRegistration(2, stateFollowVisibility);

                // With a null state or a null observable, the value stays 0, which equals
                // View.VISIBLE, so the follow button is shown rather than hidden.
                if (stateFollowVisibility != null) {
                    // read state.followVisibility.get()
                    stateFollowVisibilityGet = stateFollowVisibility.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // read state.unfollowVisibility
                if (state != null) {
                    stateUnfollowVisibility = state.getUnfollowVisibility();
                }
                updateRegistration(3, stateUnfollowVisibility);

                if (stateUnfollowVisibility != null) {
                    // read state.unfollowVisibility.get()
                    stateUnfollowVisibilityGet = stateUnfollowVisibility.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                // read state.editVisibility
                if (state != null) {
                    stateEditVisibility = state.getEditVisibility();
                }
                updateRegistration(4, stateEditVisibility);

                if (stateEditVisibility != null) {
                    // read state.editVisibility.get()
                    stateEditVisibilityGet = stateEditVisibility.get();
                }
        }
        // Writes happen only after all reads and reuse the read masks, so each view is touched
        // only when its own source may have changed.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, stateNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postDate, stateDateGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The integer goes straight to setVisibility, so the state must hold View.VISIBLE,
            // INVISIBLE or GONE values.
            this.followButton.setVisibility(stateFollowVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.unfollowButton.setVisibility(stateUnfollowVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.editButton.setVisibility(stateEditVisibilityGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.name
        flag 1 (0x2L): state.date
        flag 2 (0x4L): state.followVisibility
        flag 3 (0x8L): state.unfollowVisibility
        flag 4 (0x10L): state.editVisibility
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
