/*
 * Binds the sign-in layout, which wraps an included layout_sign_in_root in a FrameLayout next to a
 * version text. mapBindings fills four slots: root 0, FrameLayout 1, included binding 2, version
 * 3. The included binding is linked as a contained binding, and invalidation, pending checks, the
 * lifecycle owner and execution are passed on to it. Bit 0x1 marks a reported change from
 * signInLayout, and bit 0x2 marks a full invalidate.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four entries, one per slot. The view at slot 1 contains the include tagged
        // layout_sign_in_root, whose binding is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sign_in_root"},
            new int[] {2},
            new int[] {R.layout.layout_sign_in_root});
        // Only version needs an id entry; it takes slot 3, after the root, the container and the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.version, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * The slot count of 4 must match the size given to IncludedLayouts and cover the highest slot
     * in use, which is 3.
     */
    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for signInLayout. Slot 2 is cast to the nested
        // binding type and slot 3 to the TextView.
        super(bindingComponent, root, 1
            , (com.zallelix.yodayo.databinding.LayoutSignInRootBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container has no public field, so it is kept privately and its lookup tag is cleared
        // here.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers this binding as the container of signInLayout, so the child's rebind requests
        // go through here.
        setContainedBinding(this.signInLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidate bit 0x2 and discards any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both are rebound in the next pass.
        signInLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the included layout keep this binding pending even when its own
        // flags are clear.
        if (signInLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same lifecycle owner that this binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        signInLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is signInLayout; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInLayout((LayoutSignInRootBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInLayout(LayoutSignInRootBinding SignInLayout, int fieldId) {
        // Only BR._all marks this binding dirty by ORing in 0x1. For example, 0x2 becomes 0x3. Any
        // other field id returns false.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and resets the flags under the lock, then runs signInLayout's pending bindings through
     * executeBindingsOn. This binding has no values of its own to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(signInLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInLayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
