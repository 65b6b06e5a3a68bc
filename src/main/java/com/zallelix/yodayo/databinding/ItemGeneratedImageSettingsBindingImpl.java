/*
 * Binds the settings row whose two halves are included layouts. mapBindings fills five slots: 0
 * the root, 1 and 2 the frames that host the includes, 3 and 4 the included bindings themselves.
 * Once the children are registered with setContainedBinding, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on left and right, so the pair refreshes
 * together with this binding.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGeneratedImageSettingsBindingImpl extends ItemGeneratedImageSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the left frame, hosts one item_into_title_subtitle include whose binding lands
        // in slot 3; the next call does the same for slot 2, the right container, into slot 4.
        sIncludes.setIncludes(1
            , new String[] {"item_into_title_subtitle"}
            , new int[] {3}
            , new int[] {R.layout.item_into_title_subtitle});
        sIncludes.setIncludes(2
            , new String[] {"item_into_title_subtitle"}
            , new int[] {4}
            , new int[] {R.layout.item_into_title_subtitle});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    public ItemGeneratedImageSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGeneratedImageSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // left and right come from slots 3 and 4 as ready bindings, while rightContainer is the
        // plain frame in slot 2.
        super(bindingComponent, root, 0
            , (com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding) bindings[3]
            , (com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Must follow the super call, which assigns left; registering makes this binding the
        // containing one for the child.
        setContainedBinding(this.left);
        this.rightContainer.setTag(null);
        setContainedBinding(this.right);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are invalidated too, so a full refresh here also rebinds both included entries.
        left.invalidateAll();
        right.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, pending work in either child makes the
        // whole row report pending.
        if (left.hasPendingBindings()) {
            return true;
        }
        if (right.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        left.setLifecycleOwner(lifecycleOwner);
        right.setLifecycleOwner(lifecycleOwner);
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
        // Children are executed after this binding's flags are cleared.
        executeBindingsOn(left);
        executeBindingsOn(right);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
