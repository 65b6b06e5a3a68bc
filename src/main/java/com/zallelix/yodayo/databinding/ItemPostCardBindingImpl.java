/*
 * Binds a UIPostPreview to the item_post_card views: title and username text, four visibility
 * values, and two media actions handed to included layouts. Six observables from the state, each
 * in its own listener slot, plus a state bit and a full-invalidate bit make up an eight-bit dirty
 * mask that setState and onFieldChange set under the object lock. executeBindings takes and clears
 * that mask, rereads only the sources whose bits are set, and re-registers their listeners. It
 * then writes the values to the views and runs the included bindings.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

/**
 * Every read and write of mDirtyFlags is inside synchronized(this); the meaning of each bit is
 * given in the flag mapping block at the end of the class.
 */
public class ItemPostCardBindingImpl extends ItemPostCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root, 1 to 7 are tagged views, 8 and 9 are the included bindings, and
        // 10 to 13 are views found by id; the count must match the 14 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // layout_media_action is included inside commentContainer (index 5), and its binding is
        // stored at index 8, which the constructor reads back as mboundView5.
        sIncludes.setIncludes(5, 
            new String[] {"layout_media_action"},
            new int[] {8},
            new int[] {R.layout.layout_media_action});
        // layout_media_action_horizontal_small is included inside likeContainer (index 7), and its
        // binding is stored at index 9, read back as mboundView7.
        sIncludes.setIncludes(7, 
            new String[] {"layout_media_action_horizontal_small"},
            new int[] {9},
            new int[] {R.layout.layout_media_action_horizontal_small});
        // cardView, actionBtn, authorContainer and profilePhoto have ids but no bound expression,
        // so they get the fixed slots 10 to 13 and are passed to the superclass by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 10);
        sViewsWithIds.put(R.id.actionBtn, 11);
        sViewsWithIds.put(R.id.authorContainer, 12);
        sViewsWithIds.put(R.id.profilePhoto, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionBinding mboundView5;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView7;

    /**
     * mapBindings fills a 14-element array from the inflated root using sIncludes and
     * sViewsWithIds, before the private constructor assigns the fields.
     */
    public ItemPostCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemPostCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 observable slots match local ids 0 to 5; each bindings index is cast to the type
        // the superclass expects at that parameter position.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the marker tags now that mapBindings has located these views.
        this.commentContainer.setTag(null);
        this.imageView4.setTag(null);
        this.likeContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The included bindings are read from slots 8 and 9 and registered as children of this
        // binding.
        this.mboundView5 = (com.zallelix.yodayo.databinding.LayoutMediaActionBinding) bindings[8];
        setContainedBinding(this.mboundView5);
        this.mboundView7 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[9];
        setContainedBinding(this.mboundView7);
        this.multiImages.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.videoContent.setTag(null);
        setRootTag(root);
        // The first full bind is scheduled last, after mboundView5 and mboundView7 exist, because
        // invalidateAll calls into both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the mask to exactly 0x80, the invalidate bit contained in every mask in
        // executeBindings, so the next pass refreshes every view; the included bindings are
        // invalidated too.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        mboundView5.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any of this binding's bits is set or an included binding reports
     * pending work.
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
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 is the only id this binding maps, to setState; any other id returns false.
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

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIPostPreview State) {
        this.mState = State;
        // Bit 0x40 is in every executeBindings mask, so a new state causes all six observables and
        // both actions to be reread.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 3 changed, before requestRebind
        // schedules the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Keeps both included bindings on the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots follow the updateRegistration ids: 0 title, 1 username, 2 multiImagesLabelVisibility,
     * 3 videoLabelVisibility, 4 cardTitleVisibility, 5 infoIconVisibility; a returned true means a
     * bit was set and a rebind is due.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateMultiImagesLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateVideoLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateCardTitleVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateInfoIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        // Reacts only to fieldId 0, the change an ObservableField reports when its value is set;
        // the five handlers below each set their own bit in the same way, 0x2 through 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateUsername(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateMultiImagesLabelVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateVideoLabelVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCardTitleVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateInfoIconVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags in one locked step; a change that arrives while views are
     * being written marks bits again and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateUsernameGet = null;
        java.lang.String stateTitleGet = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateCommentAction = null;
        androidx.databinding.ObservableField<java.lang.String> stateUsername = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateLikeAction = null;
        int stateMultiImagesLabelVisibilityGet = 0;
        androidx.databinding.ObservableInt stateCardTitleVisibility = null;
        // A null state leaves every text null and every visibility 0 (View.VISIBLE), and the
        // updateRegistration calls then empty all six listener slots.
        com.zallelix.yodayo.ui.model.posts.UIPostPreview state = mState;
        int stateCardTitleVisibilityGet = 0;
        int stateVideoLabelVisibilityGet = 0;
        int stateInfoIconVisibilityGet = 0;
        androidx.databinding.ObservableInt stateMultiImagesLabelVisibility = null;
        androidx.databinding.ObservableInt stateVideoLabelVisibility = null;
        androidx.databinding.ObservableInt stateInfoIconVisibility = null;

        // 0xff is all eight bits; if none is set, the pass only runs the included bindings.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is invalidate 0x80 plus state 0x40 plus title 0x1. For example, a title change
            // alone gives dirtyFlags 0x1, which passes this check but fails 0xc0, 0xc2, 0xc4,
            // 0xc8, 0xd0 and 0xe0, so only textView5's text is rewritten.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                    // Slot 0 now listens to the current title observable; an earlier state's
                    // observable is unregistered, and a null one leaves the slot empty.
                    updateRegistration(0, stateTitle);


                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
            }
            // The actions have no listener slot, so they change only with a new state or a full
            // invalidate (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (state != null) {
                        // read state.commentAction
                        stateCommentAction = state.getCommentAction();
                        // read state.likeAction
                        stateLikeAction = state.getLikeAction();
                    }
            }
            // 0xc2 adds the username bit 0x2 to the state and invalidate bits.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (state != null) {
                        // read state.username
                        stateUsername = state.getUsername();
                    }
                    updateRegistration(1, stateUsername);


                    if (stateUsername != null) {
                        // read state.username.get()
                        stateUsernameGet = stateUsername.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (state != null) {
                        // read state.multiImagesLabelVisibility
                        stateMultiImagesLabelVisibility = state.getMultiImagesLabelVisibility();
                    }
                    updateRegistration(2, stateMultiImagesLabelVisibility);


                    if (stateMultiImagesLabelVisibility != null) {
                        // read state.multiImagesLabelVisibility.get()
                        stateMultiImagesLabelVisibilityGet = stateMultiImagesLabelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (state != null) {
                        // read state.videoLabelVisibility
                        stateVideoLabelVisibility = state.getVideoLabelVisibility();
                    }
                    updateRegistration(3, stateVideoLabelVisibility);


                    if (stateVideoLabelVisibility != null) {
                        // read state.videoLabelVisibility.get()
                        stateVideoLabelVisibilityGet = stateVideoLabelVisibility.get();
                    }
            }
            // 0xd0 is invalidate plus state plus the cardTitleVisibility bit 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (state != null) {
                        // read state.cardTitleVisibility
                        stateCardTitleVisibility = state.getCardTitleVisibility();
                    }
                    updateRegistration(4, stateCardTitleVisibility);


                    if (stateCardTitleVisibility != null) {
                        // read state.cardTitleVisibility.get()
                        stateCardTitleVisibilityGet = stateCardTitleVisibility.get();
                    }
            }
            // 0xe0 is invalidate plus state plus the infoIconVisibility bit 0x20.
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (state != null) {
                        // read state.infoIconVisibility
                        stateInfoIconVisibility = state.getInfoIconVisibility();
                    }
                    updateRegistration(5, stateInfoIconVisibility);


                    if (stateInfoIconVisibility != null) {
                        // read state.infoIconVisibility.get()
                        stateInfoIconVisibilityGet = stateInfoIconVisibility.get();
                    }
            }
        }
        // imageView4 is shown or hidden by infoIconVisibility, under the same 0xe0 mask that read
        // it.
        if ((dirtyFlags & 0xe0L) != 0) {

            this.imageView4.setVisibility(stateInfoIconVisibilityGet);
        }
        // The comment action goes to the include inside commentContainer and the like action to
        // the one inside likeContainer.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView5.setState(stateCommentAction);
            this.mboundView7.setState(stateLikeAction);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.multiImages.setVisibility(stateMultiImagesLabelVisibilityGet);
        }
        // Uses the same mask as the title read above, so the text is rewritten only when the title
        // or the state may have changed.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, stateTitleGet);
        }
        // textView5's visibility comes from cardTitleVisibility and is written apart from its
        // text.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.textView5.setVisibility(stateCardTitleVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, stateUsernameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.videoContent.setVisibility(stateVideoLabelVisibilityGet);
        }
        // The included bindings run after receiving their new actions, so both update within this
        // same pass.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.username
        flag 2 (0x4L): state.multiImagesLabelVisibility
        flag 3 (0x8L): state.videoLabelVisibility
        flag 4 (0x10L): state.cardTitleVisibility
        flag 5 (0x20L): state.infoIconVisibility
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
}
