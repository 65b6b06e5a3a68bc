/*
 * Wraps an included character preview binding and forwards a single UICharacter into it. The
 * static include table tells mapBindings to put the included binding in slot 1, and the
 * constructor registers that binding as contained and invalidates both. Two dirty bits drive
 * updates: setState sets 0x1, invalidateAll sets 0x2, and executeBindings pushes the state to the
 * child when either is set, then runs the child's pending bindings at once. hasPendingBindings and
 * setLifecycleOwner also reach the child, so the pair acts as one binding.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemCharacterPreviewFixedBindingImpl extends ItemCharacterPreviewFixedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has two slots: 0 for the root FrameLayout and 1 for the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Records that the view in slot 0 includes item_character_preview, whose binding fills
        // slot 1.
        sIncludes.setIncludes(0
            , new String[] {"item_character_preview"}
            , new int[] {1}
            , new int[] {R.layout.item_character_preview});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    public ItemCharacterPreviewFixedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 matches the two slots declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCharacterPreviewFixedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zallelix.yodayo.databinding.ItemCharacterPreviewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child routes its rebind requests through this binding, so both update in
        // one pass.
        setContainedBinding(this.characterImport);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 already means a full refresh. The child is
                // invalidated too, so its own views are redrawn.
                mDirtyFlags = 0x2L;
        }
        characterImport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have a dirty child, so both are checked.
        if (characterImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, and the cast throws ClassCastException if the value is not a
        // UICharacter. Any other id returns false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.tavern.UICharacter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UICharacter State) {
        this.mState = State;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 as setVariable to tell property listeners the state changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware observation inside it follows this
        // binding's owner.
        characterImport.setLifecycleOwner(lifecycleOwner);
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
        com.zallelix.yodayo.ui.model.tavern.UICharacter state = mState;

        // 0x3 covers both bits. After setState the flags are 0x1, and 0x1 & 0x3 = 1. After
        // invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either way the child receives the current
        // state, even null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.characterImport.setState(state);
        }
        // Runs the child's pending work in this same pass instead of waiting for a separate one.
        executeBindingsOn(characterImport);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
