/*
 * Concrete binding for the characters feed layout. mapBindings fills a 14-slot array from the
 * static id and include tables, and the private constructor hands those slots to the base class. A
 * two-bit dirty word tracks refreshes. No variable is stored, so executeBindings only clears the
 * flags and lets the included last-chats binding run its own pending work. Invalidation,
 * pending-binding checks and the lifecycle owner are forwarded to that include.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class FragmentCharactersFeedBindingImpl extends FragmentCharactersFeedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts the last-chats include, whose root goes to slot 4. The filters layout in
        // slot 3 is not a tracked include and is wrapped by hand in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_tavern_last_chats_container"},
            new int[] {4},
            new int[] {R.layout.layout_tavern_last_chats_container});
        // Slots 0, 1 and 2 have no id entry and are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categories, 3);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.addCharacterBtn, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.charactersBtn, 8);
        sViewsWithIds.put(R.id.searchBtn, 9);
        sViewsWithIds.put(R.id.mCoordinatorLayout, 10);
        sViewsWithIds.put(R.id.appBarLayout, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.charactersRV, 13);
    }
    /**
     * The root ConstraintLayout from slot 0, kept privately because the base class has no field
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCharactersFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCharactersFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the last-chats include, reported to onFieldChange as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (bindings[3] != null) ? com.zallelix.yodayo.databinding.LayoutTavernFiltersContainerBinding.bind((View) bindings[3]) : null
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.categoriesContainer.setTag(null);
        // Marks the include as contained, so this binding drives its rebinding.
        setContainedBinding((com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding) bindings[4]);
        this.lastChatsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 marks a change reported by the last-chats
                // include.
                mDirtyFlags = 0x2L;
        }
        lastChats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lastChats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and the result is true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lastChats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the last-chats include, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLastChats((com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLastChats(com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBinding lastChats, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared without being read, since nothing bound here depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include's own pending bindings run on every pass.
        executeBindingsOn(lastChats);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
