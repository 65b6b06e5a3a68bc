/*
 * Binds a post's action row by handing each of the three actions in a UIPostDetailsActions state
 * to its own included horizontal action layout. The root LinearLayout holds the like, collect and
 * menu containers, and each container hosts one included binding in slot 4, 5 or 6. setState
 * stores the state and raises bit 0x1, then executeBindings reads the three actions, passes them
 * to the included bindings and runs their bindings in the same pass. Invalidation, pending checks
 * and the lifecycle owner are forwarded to all three children, so the row behaves as one unit.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemPostImageActionsBindingImpl extends ItemPostImageActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root in 0, the containers in 1 to 3 and the included layouts
        // in 4 to 6. Each setIncludes call says that the container at the given slot holds one
        // layout_media_action_horizontal whose binding goes to the listed slot, for example
        // container 1 to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"layout_media_action_horizontal"}
            , new int[] {4}
            , new int[] {R.layout.layout_media_action_horizontal});
        sIncludes.setIncludes(2
            , new String[] {"layout_media_action_horizontal"}
            , new int[] {5}
            , new int[] {R.layout.layout_media_action_horizontal});
        sIncludes.setIncludes(3
            , new String[] {"layout_media_action_horizontal"}
            , new int[] {6}
            , new int[] {R.layout.layout_media_action_horizontal});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding mboundView4;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding mboundView5;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding mboundView6;
    public ItemPostImageActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPostImageActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order here: slot 2 is collectContainer and slot 1 is
        // likeContainer. If these casts were swapped, the public likeContainer field would point
        // at the container that shows the collect action.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.likeContainer.setTag(null);
        this.mboundView4 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding) bindings[4];
        // Registers the included binding as a child of this one, so it is rebound along with the
        // row.
        setContainedBinding(this.mboundView4);
        this.collectContainer.setTag(null);
        this.mboundView5 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.menuContainer.setTag(null);
        this.mboundView6 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full refresh also redraws each included action
        // layout.
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while any included layout has unapplied changes, even
        // when this binding's own flags are clear.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that observable data inside the included layouts follows the
        // same lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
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
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateLikeAction = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateCollectAction = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateMenuAction = null;
        com.zallelix.yodayo.ui.model.posts.UIPostDetailsActions state = mState;

        // The mask 0x3 covers both a new state (0x1) and a full invalidation (0x2). With a null
        // state all three actions stay null, and each included layout is given null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read state.likeAction
                if (state != null) {
                    stateLikeAction = state.getLikeAction();
                }
                // read state.collectAction
                if (state != null) {
                    stateCollectAction = state.getCollectAction();
                }
                // read state.menuAction
                if (state != null) {
                    stateMenuAction = state.getMenuAction();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView4.setState(stateLikeAction);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView5.setState(stateCollectAction);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView6.setState(stateMenuAction);
        }
        // Runs the children's pending bindings right away, so they show the actions just handed to
        // them within this same pass.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    /**
     * The all-ones starting value is replaced with 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): null
    flag mapping end*/
}
