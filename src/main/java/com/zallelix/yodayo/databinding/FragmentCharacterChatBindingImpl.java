/*
 * Binds the character chat screen's layout to its base class. A static table maps twelve view ids
 * to slots 1 to 12, and mapBindings fills a 13-slot array from the inflated tree. The private
 * constructor then passes each slot to the superclass, wrapping slot 12 in a
 * LayoutChatMessageInputBinding. The layout declares no variables, so the dirty-flag methods only
 * track whether a rebind is pending: invalidateAll sets flag 0 and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentCharacterChatBindingImpl extends FragmentCharacterChatBinding  {

    /**
     * Stays null, so no included layout is recorded here; the view in slot 12 gets its own binding
     * in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indices into the bindings array; slot 0 is left for the root FrameLayout read
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.beans_count_2, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.beans_count, 5);
        sViewsWithIds.put(R.id.menuBtn, 6);
        sViewsWithIds.put(R.id.connectionStatus, 7);
        sViewsWithIds.put(R.id.chatRV, 8);
        sViewsWithIds.put(R.id.info, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.messageInputLayout, 11);
        sViewsWithIds.put(R.id.messageInput, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCharacterChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 covers slot 0 plus the id slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCharacterChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not slot number: backBtn from slot 2 comes first and
        // background from slot 1 second, so any edit must keep casts and order in step with the
        // superclass constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zallelix.yodayo.ui.customViews.CharacterBackgroundView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (bindings[12] != null) ? com.zallelix.yodayo.databinding.LayoutChatMessageInputBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Narrows the all-ones start value of mDirtyFlags to flag 0 and queues the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1L marks everything dirty; the lock pairs with the
                // one in executeBindings.
                mDirtyFlags = 0x1L;
        }
        // The pass runs later through requestRebind rather than synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, since the layout has no variables, and
        // reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock as invalidateAll means an invalidation
            // either lands before the clear or comes after it and stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
