/*
 * Pushes a UIImageGeneratorSpellsContainer's observable values into a spells-list item: category
 * text, like icon and tint, loader visibility and tag items. setState stores the model and sets
 * the state bit. Each observable is registered under its own local field id, so onFieldChange can
 * set one dirty bit when that observable fires. executeBindings then snapshots and clears the
 * bits, re-reads only the observables whose bit (or the state or invalidate bit) is set, and
 * writes those values to views. Bits 0x1 to 0x10 follow field ids 0 to 4, 0x20 stands for the
 * state variable and 0x40 forces a full rebind.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGenerationSpellsBindingImpl extends ItemGenerationSpellsBinding {

    /**
     * Null here because the layout has no included layouts, so mapBindings gets nothing to map for
     * them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id take array slots 5 to 8, after the root at slot 0 and the four
        // bound views at slots 1 to 4; the constructor reads them back from the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.viewAll, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.spellsRV, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Resolves the inflated layout into a nine-slot array (the root plus eight views) and hands it
     * to the private constructor.
     */
    public ItemGenerationSpellsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order; 5 is the number of local
     * observable fields, matching the ids 0 to 4 used by updateRegistration and onFieldChange.
     */
    private ItemGenerationSpellsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.zallelix.yodayo.ui.customViews.ClearableEditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.zallelix.yodayo.ui.customViews.TagsView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Views located through their binding tags have those tags cleared once the mapping has
        // captured them.
        this.category.setTag(null);
        this.like.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tagView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts with a full rebind so the first pass writes every view even before a state is
        // set; with a null state the text and tag list are null and the loader visibility is 0
        // (visible).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs because bit 0x40 alone is enough: every mask in executeBindings
        // includes it, e.g. 0x40 & 0x61 != 0.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit has not been applied yet; executeBindings clears them all at its
     * start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than the one this layout declares, so callers can
     * tell that the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "state" variable
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x20 is set, but every mask in executeBindings includes 0x20, so a new state
     * re-reads all five observables and registers listeners on the new object's fields in place of
     * the old ones. notifyPropertyChanged(3) tells listeners on this binding that the state
     * changed.
     */
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that was passed to updateRegistration for that observable, so each
     * case maps one observable to its dirty bit; an id outside 0..4 returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateLikeTint((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateSpinnerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateLikeIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateCategory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateTags((androidx.databinding.ObservableField<java.util.ArrayList<com.zallelix.yodayo.ui.customViews.TagItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableInt and ObservableField send on set. Any
     * other id is ignored and returns false, so no rebind is requested. The bit set here, 0x1, is
     * read back by mask 0x61 for the like tint.
     */
    private boolean onChangeStateLikeTint(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is read back by mask 0x62, which updates the loader's visibility.
     */
    private boolean onChangeStateSpinnerVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is read back by mask 0x64, which re-resolves the like drawable.
     */
    private boolean onChangeStateLikeIcon(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is read back by mask 0x68, which sets the category text.
     */
    private boolean onChangeStateCategory(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is read back by mask 0x70, which refreshes the tag view.
     */
    private boolean onChangeStateTags(androidx.databinding.ObservableField<java.util.ArrayList<com.zallelix.yodayo.ui.customViews.TagItem>> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty flags under the lock, then works only on the copy. A change that
     * fires while views are being written sets a fresh bit and triggers another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statelikeTintGet = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorSpellsContainer state = mState;
        androidx.databinding.ObservableInt statespinnerVisibility = null;
        int stateSpinnerVisibilityGet = 0;
        androidx.databinding.ObservableInt stateLikeIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateSpinnerVisibilityGetInt0 = 0;
        int stateLikeIconGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateCategory = null;
        java.lang.String stateCategoryGet = null;
        androidx.databinding.ObservableInt stateLikeTint = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateLikeIconGet = null;
        androidx.databinding.ObservableField<java.util.ArrayList<com.zallelix.yodayo.ui.customViews.TagItem>> stateTags = null;
        java.util.ArrayList<com.zallelix.yodayo.ui.customViews.TagItem> stateTagsGet = null;

        // 0x7f covers all seven bits; when none is set, nothing is read and no view block below
        // runs either.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 joins the likeTint bit with the state and invalidate bits. For example, a
            // likeTint change gives 0x1 & 0x61 = 0x1 and runs this block, while a tags change
            // gives 0x10 & 0x61 = 0 and skips it.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (state != null) {
                        // read state.likeTint
                        stateLikeTint = state.getLikeTint();
                    }
                    // Registering even a null observable matters: it drops the listener on the
                    // previous state's field, so an old state can no longer mark this binding
                    // dirty.
                    updateRegistration(0, stateLikeTint);


                    // With a null state or a null field, the tint stays 0 and is passed on
                    // unchanged to setTintFromRes.
                    if (stateLikeTint != null) {
                        // read state.likeTint.get()
                        statelikeTintGet = stateLikeTint.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (state != null) {
                        // read state.spinnerVisibility
                        statespinnerVisibility = state.getSpinnerVisibility();
                    }
                    updateRegistration(1, statespinnerVisibility);


                    if (statespinnerVisibility != null) {
                        // read state.spinnerVisibility.get()
                        stateSpinnerVisibilityGet = statespinnerVisibility.get();
                    }

                    androidxDatabindingViewDataBindingSafeUnboxStateSpinnerVisibilityGetInt0 = stateSpinnerVisibilityGet;
            }
            // The icon value is an int resource id, resolved to a drawable against the root view's
            // context each time this block runs.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (state != null) {
                        // read state.likeIcon
                        stateLikeIcon = state.getLikeIcon();
                    }
                    updateRegistration(2, stateLikeIcon);


                    if (stateLikeIcon != null) {
                        // read state.likeIcon.get()
                        stateLikeIconGet = stateLikeIcon.get();
                    }

                    // resolve state.likeIcon.get() to a drawable
                    androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateLikeIconGet = ContextCompat.getDrawable(getRoot().getContext(), stateLikeIconGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (state != null) {
                        // read state.category
                        stateCategory = state.getCategory();
                    }
                    updateRegistration(3, stateCategory);


                    if (stateCategory != null) {
                        // read state.category.get()
                        stateCategoryGet = stateCategory.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (state != null) {
                        // read state.tags
                        stateTags = state.getTags();
                    }
                    updateRegistration(4, stateTags);


                    if (stateTags != null) {
                        // read state.tags.get()
                        stateTagsGet = stateTags.get();
                    }
            }
        }
        // The view writes reuse the same masks as the reads above, so a view is written only when
        // the value it shows was re-read in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.category, stateCategoryGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.like, androidxDatabindingViewDataBindingSafeUnboxToDrawableGetRootContextStateLikeIconGet);
        }
        // When both the icon and the tint bits are dirty, the drawable is set first and the tint
        // is applied after it.
        if ((dirtyFlags & 0x61L) != 0) {

            com.zallelix.yodayo.yoUtils.YoBindingAdapter.setTintFromRes(this.like, statelikeTintGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.loader.setVisibility(androidxDatabindingViewDataBindingSafeUnboxStateSpinnerVisibilityGetInt0);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // tagView receives the list object itself, which is null when the state or its tags
            // field is null.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.setTagsItems(this.tagView, stateTagsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
