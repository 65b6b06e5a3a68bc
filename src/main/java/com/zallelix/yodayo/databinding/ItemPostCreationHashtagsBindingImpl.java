/*
 * Binds the hashtags row so addBtn and tagsView take their visibility from two ObservableInt
 * fields of UIHashTagsInfo. setState marks the whole state dirty, while a change inside either
 * observable reaches onFieldChange, which marks just that field dirty; either way requestRebind
 * leads to executeBindings. That method re-reads each dirty field, re-registers its listener on
 * the current observable and copies the int into setVisibility. The dirty masks keep the two views
 * independent, so a button change leaves the tags view alone.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPostCreationHashtagsBindingImpl extends ItemPostCreationHashtagsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all three views by their binding tags alone, filling
        // slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public ItemPostCreationHashtagsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostCreationHashtagsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observables this binding can watch, matching local field ids 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.zallelix.yodayo.ui.customViews.TagsView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addBtn.setTag(null);
        this.tagsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit is set, yet it belongs to both masks 0xd and 0xe, so
                // the next pass rebinds both views.
                mDirtyFlags = 0x8L;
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
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the button visibility and 1 the hashtag view visibility, the
                // same ids passed to updateRegistration in executeBindings.
                return onChangeStateButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateHashtagViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateButtonVisibility(androidx.databinding.ObservableInt StateButtonVisibility, int fieldId) {
        // Field id 0 is what ObservableInt.set reports, meaning the whole value changed; returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHashtagViewVisibility(androidx.databinding.ObservableInt StateHashtagViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateButtonVisibility = null;
        int stateButtonVisibilityGet = 0;
        androidx.databinding.ObservableInt stateHashtagViewVisibility = null;
        int stateHashtagViewVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.postCreation.UIHashTagsInfo state = mState;

        // 0xd covers bits 0x1, 0x4 and 0x8: a button visibility change, a new state or an
        // invalidate-all. For example, a new hashtag visibility value sets only 0x2, and 0x2 & 0xd
        // is 0, so this block and the addBtn update are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                // read state.buttonVisibility
                if (state != null) {
                    stateButtonVisibility = state.getButtonVisibility();
                }
                // Called even when the observable is null, so the listener on a previous state's
                // observable is dropped and that object no longer triggers rebinds.
                updateRegistration(0, stateButtonVisibility);

                if (stateButtonVisibility != null) {
                    // read state.buttonVisibility.get()
                    stateButtonVisibilityGet = stateButtonVisibility.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // read state.hashtagViewVisibility
                if (state != null) {
                    stateHashtagViewVisibility = state.getHashtagViewVisibility();
                }
                updateRegistration(1, stateHashtagViewVisibility);

                if (stateHashtagViewVisibility != null) {
                    // read state.hashtagViewVisibility.get()
                    stateHashtagViewVisibilityGet = stateHashtagViewVisibility.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When state or its observable is null the value stays 0, which is View.VISIBLE, so
            // the button is shown.
            this.addBtn.setVisibility(stateButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tagsView.setVisibility(stateHashtagViewVisibilityGet);
        }
    }
    /**
     * Initially all bits, replaced by 0x8 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.buttonVisibility
        flag 1 (0x2L): state.hashtagViewVisibility
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
