/*
 * Binds a UILogout state to the profile menu footer. setState or setVariable records the value and
 * marks a dirty bit, requestRebind schedules executeBindings, and executeBindings copies the
 * state's appInfo text into the version view. Every method shares the bits in mDirtyFlags, which
 * are read and cleared under the instance lock, so a change made during a rebind is kept for the
 * next pass. The logout view is only looked up by id; nothing here writes to it.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemProfileMenuFooterBindingImpl extends ItemProfileMenuFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the logout id to slot 2 of the bindings array. The version view and the root fill
        // slots 1 and 0 without an id entry.
        sViewsWithIds.put(R.id.logout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemProfileMenuFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: root, version and logout. The private constructor casts each one
        // by position, so the indices here and in the id map must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemProfileMenuFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.version.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. Because 0x2 falls inside the 0x3 mask in executeBindings,
                // the version text is rebound even if no state was ever set.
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
        // 3 is the id for the state variable. Any other id is refused with false, so the caller
        // can tell it was not used.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.user.UILogout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.user.UILogout State) {
        this.mState = State;
        synchronized(this) {
            // OR-ing keeps any bit already pending. Bit 0x1 falls inside the 0x3 mask and triggers
            // the version update on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared together under the lock, so bits set during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateAppInfo = null;
        com.zallelix.yodayo.ui.model.user.UILogout state = mState;

        if ((dirtyFlags & 0x3L) != 0) {

                // read state.appInfo
                if (state != null) {
                    // A null state leaves stateAppInfo null, so the version view is given null
                    // text.
                    stateAppInfo = state.getAppInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.version, stateAppInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
