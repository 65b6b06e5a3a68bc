/*
 * Binds the purchases placeholder layout, which includes layout_beans_info inside a FrameLayout.
 * mapBindings walks the tree with the include table and the id table, fills eight slots and
 * creates the nested binding for slot 2. Invalidation, pending checks, lifecycle owner and binding
 * execution are each passed on to beansInfo, so both bindings stay in step. Dirty bits: 0x1 marks
 * a change reported by beansInfo, and 0x2 marks a full invalidate.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentPurchasesPlaceholderBindingImpl extends FragmentPurchasesPlaceholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the eight binding slots. The include rule says the view at slot 1 (the
        // FrameLayout) holds the layout tagged layout_beans_info, whose binding goes into slot 2
        // and is built from R.layout.layout_beans_info.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_beans_info"},
            new int[] {2},
            new int[] {R.layout.layout_beans_info});
        // Slots 0 to 2 are already taken by the root, the container and the included binding, so
        // the plain views start at slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.sum, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.purchaseBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPurchasesPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPurchasesPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for watching beansInfo. bindings[2] holds a binding object
        // rather than a view, which is why it can be cast to LayoutBeansInfoBinding.
        super(bindingComponent, root, 1
            , (com.zallelix.yodayo.databinding.LayoutBeansInfoBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // The container kept its marker tag from the tree walk; it is cleared here because the
        // view is now held in beansInfoContainer.
        this.beansInfoContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of beansInfo, so a rebind requested by the included
        // binding is forwarded to this one.
        setContainedBinding(this.beansInfo);
        setRootTag(root);
        // Runs last so that beansInfo is already linked before invalidation reaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x2 and drops any pending 0x1, since a full
                // pass covers the included binding anyway.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so its own views are rebound in the same pass.
        beansInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (beansInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to beansInfo so that the included binding follows the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        beansInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Any other id is not tracked and returns false, so
        // no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeBeansInfo((LayoutBeansInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeansInfo(LayoutBeansInfoBinding BeansInfo, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty. For example, after
        // invalidateAll the flags are 0x2, and a BR._all report ORs in 0x1, giving 0x3. A change
        // to any other single field id returns false.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then runs the included binding's pending bindings through
     * executeBindingsOn. There are no views of its own to update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(beansInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): beansInfo
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
