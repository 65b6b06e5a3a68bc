/*
 * Binds the character preview item from a UICharacter state. The name goes to title, the messages
 * count to an unnamed TextView, and nsfw visibility to plus18. The like action goes to an included
 * small horizontal media action layout that has its own binding. The three observables sit in
 * local slots 0 to 2, each setting its own dirty bit on change. Replacing the state (0x8) or a
 * full invalidate (0x10) refreshes everything. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the included binding, and it is bound
 * after this binding's own views.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemCharacterPreviewBindingImpl extends ItemCharacterPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 10 slots. The include entry says the view in slot 4 (likeContainer) hosts
        // layout_media_action_horizontal_small, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(4
            , new String[] {"layout_media_action_horizontal_small"}
            , new int[] {5}
            , new int[] {R.layout.layout_media_action_horizontal_small});
        // Slots 6 to 9 are views with ids but no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardContainer, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.messageCountContainer, 8);
        sViewsWithIds.put(R.id.author, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView4;

    public ItemCharacterPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indices 0 to 9, matching the included-layouts table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCharacterPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields for name, messagesCount and nsfwVisibility. The like action is not
        // observable, so it gets no slot.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.zallelix.yodayo.ui.customViews.ImageViewTopCrop) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.likeContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Slot 5 holds the included binding rather than a view. Registering it as contained routes
        // its rebind requests through this binding.
        this.mboundView4 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[5];
        setContainedBinding(this.mboundView4);
        this.plus18.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, present in every mask below.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has pending work.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x8 marks the state as replaced, which re-reads every group, including the like
            // action.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included binding follows the same lifecycle.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the name, 1 the messages count and 2 nsfw visibility; each handler sets bit 1
        // shifted by its slot.
        switch (localFieldId) {
            case 0 :
                return onChangeStateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateMessagesCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateNsfwVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateName(androidx.databinding.ObservableField<java.lang.String> StateName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateMessagesCount(androidx.databinding.ObservableField<java.lang.String> StateMessagesCount, int fieldId) {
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
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateLikeAction = null;
        androidx.databinding.ObservableField<java.lang.String> stateName = null;
        java.lang.String stateNameGet = null;
        java.lang.String stateMessagesCountGet = null;
        com.zallelix.yodayo.ui.model.tavern.UICharacter state = mState;
        androidx.databinding.ObservableField<java.lang.String> stateMessagesCount = null;
        androidx.databinding.ObservableInt stateNsfwVisibility = null;

        // Copies and clears the flags in one locked step, so changes arriving during the pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x19 is 0x10 plus 0x8 plus 0x1, the name group.
        if ((dirtyFlags & 0x19L) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.name
                    stateName = null;
                    // read state.name.get()
                    stateNameGet = null;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateName = state.getName();
                    }

                    // Re-points slot 0 at the current name observable, or drops it when the state
                    // or name is null.
                    updateRegistration(0, stateName);

                    if (stateName != null) {
                        // read state.name.get()
                        stateNameGet = stateName.get();
                    }
        }
        // 0x1a is 0x10 plus 0x8 plus 0x2, the messages count group.
        if ((dirtyFlags & 0x1aL) != 0) {

                    // read state != null
                    boolean stateJavaLangObjectNull = false;
                    // read state.messagesCount
                    stateMessagesCount = null;
                    // read state.messagesCount.get()
                    stateMessagesCountGet = null;

                    stateJavaLangObjectNull = (state) != (null);
                    if (stateJavaLangObjectNull) {
                        stateMessagesCount = state.getMessagesCount();
                    }

                    updateRegistration(1, stateMessagesCount);

                    if (stateMessagesCount != null) {
                        // read state.messagesCount.get()
                        stateMessagesCountGet = stateMessagesCount.get();
                    }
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

        // 0x18 is 0x10 plus 0x8 only, so the like action is re-read just on a new state or a full
        // rebind. Flags of 0x1 alone skip it, and with no state it stays null.
        if (((dirtyFlags & 0x18L) != 0) && (state != null)) {
            // read state.likeAction
            stateLikeAction = state.getLikeAction();
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stateMessagesCountGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Passes the action, possibly null, to the included binding, which then marks its own
            // state dirty.
            this.mboundView4.setState(stateLikeAction);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The 0 default used when there is no state equals View.VISIBLE.
            this.plus18.setVisibility(stateNsfwVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stateNameGet);
        }
        // Runs the included binding's pending work after its state has been set, so it shows the
        // new action in the same pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.name
        flag 1 (0x2L): state.messagesCount
        flag 2 (0x4L): state.nsfwVisibility
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
