/*
 * Binds one notification row, whose only bound expression shows or hides a marker view according
 * to the notification's unseen flag. There are two dirty bits: setState sets bit 0 and
 * invalidateAll sets bit 1. executeBindings re-reads the state when either bit is set. The
 * constructor maps seven slots, clears the tags of the mapped views, and invalidates the binding
 * so the first pass sets the marker's visibility.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map views to slots 2 to 6. Slot 0 is the root and slot 1 is the marker view,
        // which has no entry in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profilePhoto, 2);
        sViewsWithIds.put(R.id.postLayout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.date, 5);
        sViewsWithIds.put(R.id.postPhoto, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    public ItemNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered because unseen is read as a plain value. Changing
        // it inside the same object therefore does not redraw the row until setState or
        // invalidateAll marks the binding dirty.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 3 is the state variable. Any other id leaves the binding untouched and returns false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.notifications.UINotification) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.notifications.UINotification State) {
        this.mState = State;
        synchronized(this) {
            // ORs in bit 0 so that an invalidate bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners about the binding's own property 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateUnseen = false;
        com.zallelix.yodayo.ui.model.notifications.UINotification state = mState;

        // Mask 0x3 covers both the state bit and the invalidate bit. For example, after setState
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the marker is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // read state.unseen
                if (state != null) {
                    stateUnseen = state.getUnseen();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null state leaves stateUnseen false, so the marker becomes GONE rather than
            // VISIBLE.
            this.mboundView1.setVisibility(stateUnseen ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
