/*
 * Concrete binding for the feed post popup menu that nests three child bindings for included
 * twin-button rows. The include table tells mapBindings which container view holds each include
 * and which slot receives the child binding. The constructor then casts the slots into fields and
 * links each child with setContainedBinding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each pass the call on to the three children. Dirty flags 0x1, 0x2 and 0x4
 * mark likeActions, firstLine and secondLine, and 0x8 marks this binding itself.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class DialogFeedPostPopupMenuBindingImpl extends DialogFeedPostPopupMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 3 are the container views, and 4 to 6 are the included
        // child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // View 1 holds an include of layout_twin_menu_buttons whose binding goes to slot 4;
        // likewise view 2 feeds slot 5 and view 3 feeds slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_twin_menu_buttons"},
            new int[] {4},
            new int[] {R.layout.layout_twin_menu_buttons});
        sIncludes.setIncludes(2, 
            new String[] {"layout_twin_menu_buttons"},
            new int[] {5},
            new int[] {R.layout.layout_twin_menu_buttons});
        sIncludes.setIncludes(3, 
            new String[] {"layout_twin_menu_buttons"},
            new int[] {6},
            new int[] {R.layout.layout_twin_menu_buttons});
        // With no id map, views are found only through their binding tags and the include table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;

    public DialogFeedPostPopupMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFeedPostPopupMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per child binding: 0 likeActions, 1 firstLine, 2 secondLine,
        // matching onFieldChange. Tracing the table: slot 5 came from the include in view 2, so
        // firstLine sits inside firstReportLine, while likeActions is slot 4 in view 1 and
        // secondLine is slot 6 in view 3.
        super(bindingComponent, root, 3
            , (com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding) bindings[4]
            , (com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBinding) bindings[6]
            );
        // firstReportLine is assigned by the superclass, so its tag can be cleared only after
        // super returns.
        this.firstReportLine.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links each child to this binding, so its rebinds are driven through the parent instead
        // of being scheduled on their own.
        setContainedBinding(this.likeActions);
        setContainedBinding(this.firstLine);
        setContainedBinding(this.secondLine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the self flag 0x8 is raised here; the children are invalidated directly
                // below instead of through their bits.
                mDirtyFlags = 0x8L;
        }
        // Invalidating the children too makes the next pass rebind every row, not just this
        // binding.
        likeActions.invalidateAll();
        firstLine.invalidateAll();
        secondLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the whole dialog, so the children are
        // checked after this binding's own flags.
        if (likeActions.hasPendingBindings()) {
            return true;
        }
        if (firstLine.hasPendingBindings()) {
            return true;
        }
        if (secondLine.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        likeActions.setLifecycleOwner(lifecycleOwner);
        firstLine.setLifecycleOwner(lifecycleOwner);
        secondLine.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order passed to super: 0 likeActions, 1 firstLine, 2
        // secondLine; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLikeActions((LayoutTwinMenuButtonsBinding) object, fieldId);
            case 1 :
                return onChangeFirstLine((LayoutTwinMenuButtonsBinding) object, fieldId);
            case 2 :
                return onChangeSecondLine((LayoutTwinMenuButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLikeActions(LayoutTwinMenuButtonsBinding LikeActions, int fieldId) {
        // Only a whole-binding change (BR._all) sets the row's bit and returns true; a change to a
        // single property id leaves the flags alone and returns false. For example, flags at 0x8
        // become 0x9 here.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstLine(LayoutTwinMenuButtonsBinding FirstLine, int fieldId) {
        // Same rule for firstLine with bit 0x2: flags at 0x8 become 0xA.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondLine(LayoutTwinMenuButtonsBinding SecondLine, int fieldId) {
        // Same rule for secondLine with bit 0x4, so all three rows dirty plus the self flag gives
        // 0xF.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing happens before the children run, so a change raised while they execute is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(likeActions);
        // Each child executes its pending bindings in turn: likeActions, then firstLine, then
        // secondLine. The snapshot taken above does not limit which children run.
        executeBindingsOn(firstLine);
        executeBindingsOn(secondLine);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): likeActions
        flag 1 (0x2L): firstLine
        flag 2 (0x4L): secondLine
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
