/*
 * Binds the restore password layout, which includes layout_base_input_field inside a FrameLayout.
 * mapBindings fills seven slots, with the root at 0, the FrameLayout at 1, the included binding at
 * 2 and the plain views at 3 to 6. The FrameLayout stays a private field instead of a public one.
 * Invalidation, pending checks, the lifecycle owner and execution are all passed to
 * emailContainer. Bit 0x1 records a change reported by the included binding, and bit 0x2 records a
 * full invalidate.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentRestorePasswordBindingImpl extends FragmentRestorePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven entries, one per binding slot. The view at slot 1 contains the include tagged
        // layout_base_input_field, and its binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_input_field"},
            new int[] {2},
            new int[] {R.layout.layout_base_input_field});
        // The plain views take slots 3 to 6 because slots 0 to 2 are used by the root, the
        // container and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.restorePassword, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.backToLogin, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Held only privately, because the parent class exposes no field for this container.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentRestorePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRestorePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for emailContainer. For example, back is slot 3 but
        // the first argument, while emailContainer comes from slot 2 as a binding object.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container's lookup tag is cleared once the view is stored, just as the root's tag
        // is.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one, so rebinds it requests are routed through this
        // binding.
        setContainedBinding(this.emailContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set; any earlier 0x1 is dropped because a full
                // pass covers the included binding too.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidate into the included binding so its views are rebound as well.
        emailContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in emailContainer makes this binding pending as well.
        if (emailContainer.hasPendingBindings()) {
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
     * The included binding gets the same lifecycle owner, so its observers follow this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emailContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is tracked; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailContainer((LayoutBaseInputFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailContainer(LayoutBaseInputFieldBinding EmailContainer, int fieldId) {
        // A BR._all change ORs in 0x1. For example, flags of 0x2 after invalidateAll become 0x3.
        // Changes to any other field id return false and cause no rebind.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * After the locked read-and-clear, the only work is running emailContainer's pending bindings
     * through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(emailContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailContainer
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
