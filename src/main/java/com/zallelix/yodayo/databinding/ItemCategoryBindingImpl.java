/*
 * Binds a category item: the LinearLayout root's background, the title text and the nsfw view's
 * visibility all come from three observables on a UICharactersCategory state. Each observable has
 * its own local field slot (title 0, background 1, nsfwVisibility 2), so a change to one sets only
 * its own bit. executeBindings then re-reads and re-applies only the groups whose mask hits a set
 * bit. Replacing the state sets 0x8 and invalidateAll sets 0x10; both bits appear in every mask,
 * so either one refreshes all three views. Flags are read and reset under the instance lock.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCategoryBindingImpl extends ItemCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, title at 1 and nsfw at 2, all located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable on the state.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nsfw.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, included in every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
            setState((com.zallelix.yodayo.ui.model.tavern.UICharactersCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.tavern.UICharactersCategory State) {
        this.mState = State;
        synchronized(this) {
            // 0x8 marks the state as replaced, which forces all three observables to be re-read
            // and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot to the handler that sets bit 1 shifted by the slot: slot 0 sets
        // 0x1, slot 1 sets 0x2 and slot 2 sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateNsfwVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        // Only field id 0, the whole-value notification, marks the title dirty; any other id
        // returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateBackground(androidx.databinding.ObservableInt StateBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateNsfwVisibility(androidx.databinding.ObservableInt StateNsfwVisibility, int fieldId) {
        if (fieldId == 0) {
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
        int stateNsfwVisibilityGet = 0;
        androidx.databinding.ObservableInt stateBackground = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        android.graphics.drawable.Drawable stateBackgroundDrawable = null;
        com.zallelix.yodayo.ui.model.tavern.UICharactersCategory state = mState;
        int stateBackgroundGet = 0;
        androidx.databinding.ObservableInt stateNsfwVisibility = null;

        // Takes a snapshot of the flags and clears them in one locked step, so changes during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x19 is 0x10 plus 0x8 plus 0x1, so the title is re-read on a full rebind, a new state or
        // a title change.
        if ((dirtyFlags & 0x19L) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.title
                    stateTitle = null;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateTitle = state.getTitle();
                    }

                    // Re-points slot 0 at the current title observable, or drops it when the state
                    // or title is null.
                    updateRegistration(0, stateTitle);

                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
        }
        // 0x1a is 0x10 plus 0x8 plus 0x2, the background group.
        if ((dirtyFlags & 0x1aL) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.background
                    stateBackground = null;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateBackground = state.getBackground();
                    }

                    updateRegistration(1, stateBackground);

                    if (stateBackground != null) {
                        // read state.background.get()
                        stateBackgroundGet = stateBackground.get();
                    }

                    // The int is resolved as a drawable resource id against the root view's
                    // context.
                    stateBackgroundDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateBackgroundGet);
        }
        // 0x1c is 0x10 plus 0x8 plus 0x4, the nsfw visibility group.
        if ((dirtyFlags & 0x1cL) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.nsfwVisibility
                    stateNsfwVisibility = null;
                    // read state.nsfwVisibility.get()
                    stateNsfwVisibilityGet = 0;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateNsfwVisibility = state.getNsfwVisibility();
                    }

                    updateRegistration(2, stateNsfwVisibility);

                    if (stateNsfwVisibility != null) {
                        // read state.nsfwVisibility.get()
                        stateNsfwVisibilityGet = stateNsfwVisibility.get();
                    }
        }
        // Writes come after all reads and use the same masks. For example, flags of 0x1 alone give
        // 0x1 & 0x1a = 0 and 0x1 & 0x1c = 0, so only the title is written.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, stateBackgroundDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The int goes straight to setVisibility. The default of 0 when there is no state
            // equals View.VISIBLE.
            this.nsfw.setVisibility(stateNsfwVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Sets a null title when there is no state or no title observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stateTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.background
        flag 2 (0x4L): state.nsfwVisibility
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
