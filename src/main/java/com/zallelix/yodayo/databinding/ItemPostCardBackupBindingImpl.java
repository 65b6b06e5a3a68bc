/*
 * Binds a UIPostPreview state to a post card layout that contains two included media-action
 * layouts. setState, or a change in one of the five observables the state exposes, sets a bit in a
 * shared dirty mask under the object lock. executeBindings later takes and clears that mask,
 * rereads only the sources whose bits are set, and moves the observable listeners onto the current
 * objects. It then writes text and visibility to the views and passes the state's comment and like
 * actions to the two included bindings. Those included bindings run their own pending work at the
 * end of each pass.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so bits set by setters
 * and listeners are never lost between passes; the meaning of each bit is given in the flag
 * mapping block at the end of the class.
 */
public class ItemPostCardBackupBindingImpl extends ItemPostCardBackupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots: index 0 is the root, 1 to 6 are tagged views, 7 and 8 hold the two included
        // bindings, and 9 to 12 hold views found by id; this count must equal the 13 passed to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The layout_media_action include sits inside the view at index 5, and its binding is
        // stored at index 7, which the constructor reads back as mboundView5.
        sIncludes.setIncludes(5, 
            new String[] {"layout_media_action"},
            new int[] {7},
            new int[] {R.layout.layout_media_action});
        // The layout_media_action_horizontal_small include sits inside the view at index 6, and
        // its binding is stored at index 8, read back as mboundView6.
        sIncludes.setIncludes(6, 
            new String[] {"layout_media_action_horizontal_small"},
            new int[] {8},
            new int[] {R.layout.layout_media_action_horizontal_small});
        // Views that have an id but no bound expression get the fixed indices 9 to 12, so the
        // constructor can pass them to the superclass by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.profilePhoto, 11);
        sViewsWithIds.put(R.id.actionBtn, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Included binding that receives the state's comment action in executeBindings.
     */
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionBinding mboundView5;
    /**
     * Included binding that receives the state's like action in executeBindings.
     */
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView6;

    /**
     * mapBindings walks the inflated root once and fills a 13-element array using sIncludes and
     * sViewsWithIds, then hands that array to the private constructor.
     */
    public ItemPostCardBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemPostCardBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable listener slots, matching the local ids 0 to 4 used by
        // updateRegistration and onFieldChange; each index is cast to the view type expected at
        // that position, so a mismatch throws ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags the layout used to mark these views now that mapBindings has found them.
        this.commentContainer.setTag(null);
        this.likeContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.zallelix.yodayo.databinding.LayoutMediaActionBinding) bindings[7];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[8];
        setContainedBinding(this.mboundView6);
        this.multiImages.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.videoContent.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; it must come after every field above is assigned, because
        // invalidateAll calls into mboundView5 and mboundView6.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with only the invalidate bit 0x40 rather than OR-ing it in, which also
        // overwrites the all-ones starting value; every mask tested in executeBindings contains
        // 0x40, so the next pass refreshes every view.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated as well, so their views are rebuilt on the same
        // pass.
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or either included binding is
     * pending; the children are checked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted, and it is routed to setState; any other id returns false. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.posts.UIPostPreview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 5 (0x20), which every mask in executeBindings includes, so a new state causes all
     * five observables and both actions to be reread.
     */
    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostPreview State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that bindable property 3 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to both included bindings, so they observe the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 multiImagesLabelVisibility, 1 title,
     * 2 videoLabelVisibility, 3 titleVisibility, 4 username; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateMultiImagesLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateVideoLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateTitleVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value change that ObservableInt and ObservableField
     * report when their value is set; it sets bit 0x1 and returns true so the base class requests
     * a rebind. The other four handlers follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeStateMultiImagesLabelVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateVideoLabelVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitleVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateUsername(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty bits in one locked step, so any change that arrives while views
     * are being written sets fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateLikeAction = null;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateUsernameGet = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateCommentAction = null;
        // mState is read once, so the whole pass works on a single state even if setState runs
        // meanwhile.
        com.zallelix.yodayo.ui.model.posts.UIPostPreview state = mState;
        int stateTitleVisibilityGet = 0;
        androidx.databinding.ObservableInt stateMultiImagesLabelVisibility = null;
        int stateMultiImagesLabelVisibilityGet = 0;
        int stateVideoLabelVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateUsername = null;
        androidx.databinding.ObservableInt stateTitleVisibility = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableInt stateVideoLabelVisibility = null;

        // 0x7f covers all seven flags; if none is set, no source is read and every view setter
        // below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the observable's own bit 0x1 plus the state bit 0x20 and the invalidate bit
            // 0x40, so this value is reread when it fired, when the state was replaced, or on a
            // full invalidate.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (state != null) {
                        // read state.multiImagesLabelVisibility
                        stateMultiImagesLabelVisibility = state.getMultiImagesLabelVisibility();
                    }
                    // Moves the listener in slot 0 onto the current observable and drops any
                    // listener on an earlier state's observable; with a null state it passes null,
                    // which only unregisters.
                    updateRegistration(0, stateMultiImagesLabelVisibility);


                    // With no state or no observable the value stays 0, which setVisibility treats
                    // as View.VISIBLE.
                    if (stateMultiImagesLabelVisibility != null) {
                        // read state.multiImagesLabelVisibility.get()
                        stateMultiImagesLabelVisibilityGet = stateMultiImagesLabelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    updateRegistration(1, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (state != null) {
                        // read state.videoLabelVisibility
                        stateVideoLabelVisibility = state.getVideoLabelVisibility();
                    }
                    updateRegistration(2, stateVideoLabelVisibility);


                    if (stateVideoLabelVisibility != null) {
                        // read state.videoLabelVisibility.get()
                        stateVideoLabelVisibilityGet = stateVideoLabelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                    if (state != null) {
                        // read state.titleVisibility
                        stateTitleVisibility = state.getTitleVisibility();
                    }
                    updateRegistration(3, stateTitleVisibility);


                    if (stateTitleVisibility != null) {
                        // read state.titleVisibility.get()
                        stateTitleVisibilityGet = stateTitleVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (state != null) {
                        // read state.username
                        stateUsername = state.getUsername();
                    }
                    updateRegistration(4, stateUsername);


                    if (stateUsername != null) {
                        // read state.username.get()
                        stateUsernameGet = stateUsername.get();
                    }
            }
            // The two actions are read through plain getters with no listener slot, so they
            // refresh only on a new state or a full invalidate (0x60), not when an observable
            // fires.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (state != null) {
                        // read state.likeAction
                        stateLikeAction = state.getLikeAction();
                        // read state.commentAction
                        stateCommentAction = state.getCommentAction();
                    }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The comment action goes to the include inside index 5 and the like action to the one
            // inside index 6; a null state passes null to both.
            this.mboundView5.setState(stateCommentAction);
            this.mboundView6.setState(stateLikeAction);
        }
        // Each setter uses the same mask as its read above, so a view is touched only when its
        // source may have changed.
        if ((dirtyFlags & 0x61L) != 0) {

            this.multiImages.setVisibility(stateMultiImagesLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, stateTitleGet);
        }
        // textView5 gets its title text under 0x62 and its visibility under 0x68, so a change to
        // one does not rewrite the other.
        if ((dirtyFlags & 0x68L) != 0) {

            this.textView5.setVisibility(stateTitleVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, stateUsernameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.videoContent.setVisibility(stateVideoLabelVisibilityGet);
        }
        // Runs the included bindings' pending work after their setState calls above, so they show
        // the new actions within this same pass.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.multiImagesLabelVisibility
        flag 1 (0x2L): state.title
        flag 2 (0x4L): state.videoLabelVisibility
        flag 3 (0x8L): state.titleVisibility
        flag 4 (0x10L): state.username
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
