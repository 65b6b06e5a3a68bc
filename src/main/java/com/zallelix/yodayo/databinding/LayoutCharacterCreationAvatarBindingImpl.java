/*
 * Binds the avatar layout. The layout includes an item_character_preview_fixed layout as a nested
 * data binding and forwards one UICharacter state variable to it. setState stores the value,
 * raises flag 0x1 and requests a rebind. executeBindings then passes the state to the nested
 * binding and runs that binding's work in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach into the nested binding, so the two stay in step.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class LayoutCharacterCreationAvatarBindingImpl extends LayoutCharacterCreationAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. setIncludes says the view at slot 1 contains the included preview
        // layout, whose binding object is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"item_character_preview_fixed"}
            , new int[] {2}
            , new int[] {R.layout.item_character_preview_fixed});
        // The id-mapped views take slots 3 to 6: appBarLayout, upload, avatarActionBtn and
        // historyRV.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.upload, 4);
        sViewsWithIds.put(R.id.avatarActionBtn, 5);
        sViewsWithIds.put(R.id.historyRV, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    public LayoutCharacterCreationAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 matches IncludedLayouts: root 0, LinearLayout 1, included binding 2, and the
        // four id-mapped views 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutCharacterCreationAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 already holds a binding rather than a view, so it is cast straight to
        // ItemCharacterPreviewFixedBinding.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.zallelix.yodayo.databinding.ItemCharacterPreviewFixedBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(this.characterImport);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the no-variable flag, meaning a full rebind. Together with 0x1 it lies
                // inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes it redo its own bindings on the next
        // pass.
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
        // Pending work in the included binding counts as pending for this binding too.
        if (characterImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the state. A value that is not a UICharacter throws ClassCastException
        // in the cast, and any other id returns false.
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
            // OR-ing keeps any flag already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this binding.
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
        // The state is read after the flags are cleared, so a later setState raises 0x1 again and
        // is picked up in the next pass.
        com.zallelix.yodayo.ui.model.tavern.UICharacter state = mState;

        // Either a state change (0x1) or a full invalidate (0x2) pushes the state down. For
        // example, right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the current
        // state is passed on even if setState was never called.
        if ((dirtyFlags & 0x3L) != 0) {
            this.characterImport.setState(state);
        }
        // Runs the included binding's pending work now, inside this pass.
        executeBindingsOn(characterImport);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
