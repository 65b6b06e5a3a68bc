/*
 * Binds the character creation screen. A static table tells mapBindings where each view sits in a
 * 21-slot array, including the two tracked includes, avatar and background. The private
 * constructor hands those slots to the base class, and a dirty-flag word drives rebinding. A
 * UICharacter passed to setState or setVariable is stored, flagged and pushed into the avatar
 * include on the next executeBindings pass. Invalidation, pending-binding checks and the lifecycle
 * owner are forwarded to both includes, so the three bindings update together.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class FragmentCharacterCreationBindingImpl extends FragmentCharacterCreationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 3 host includes: the avatar layout's root lands in slot 7 and the background
        // layout's in slot 8, and mapBindings builds their bindings there. The imports in slots 5
        // and 6 are not tracked includes and are wrapped by hand in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_character_creation_avatar"},
            new int[] {7},
            new int[] {R.layout.layout_character_creation_avatar});
        sIncludes.setIncludes(3, 
            new String[] {"layout_character_creation_background"},
            new int[] {8},
            new int[] {R.layout.layout_character_creation_background});
        // Slots 0 to 4 have no entry here, so mapBindings finds those views through their binding
        // tags instead of their ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categoriesImport, 5);
        sViewsWithIds.put(R.id.summaryContainerImport, 6);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.progress, 11);
        sViewsWithIds.put(R.id.menu, 12);
        sViewsWithIds.put(R.id.textInputContainer, 13);
        sViewsWithIds.put(R.id.inputTitle, 14);
        sViewsWithIds.put(R.id.inputNameLayout, 15);
        sViewsWithIds.put(R.id.inputNameFiled, 16);
        sViewsWithIds.put(R.id.inputFiledLayout, 17);
        sViewsWithIds.put(R.id.inputFiled, 18);
        sViewsWithIds.put(R.id.actionProgress, 19);
        sViewsWithIds.put(R.id.actionBtn, 20);
    }

    public FragmentCharacterCreationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 covers the highest slot used, 20, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentCharacterCreationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the two include bindings, reported to
        // onFieldChange as ids 0 and 1. Each cast must match the base constructor's parameter
        // order. Slots 5 and 6 are wrapped with bind, or passed as null when the view is absent.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[5] != null) ? com.zallelix.yodayo.databinding.LayoutCharacterCreationCategoryBinding.bind((View) bindings[5]) : null
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (bindings[6] != null) ? com.zallelix.yodayo.databinding.LayoutCharacterCreationSummaryBinding.bind((View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.avatarContainer.setTag(null);
        // Registers the include as contained, so its rebinding is driven from this binding.
        setContainedBinding((com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding) bindings[7]);
        this.backgroundContainer.setTag(null);
        setContainedBinding((com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding) bindings[8]);
        this.categoriesContainer.setTag(null);
        this.container.setTag(null);
        this.summaryContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag word with the single full-refresh bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 avatar include changed, 0x2 background include changed, 0x4
                // state changed, 0x8 full refresh.
                mDirtyFlags = 0x8L;
        }
        // The includes are invalidated too, so a full refresh redraws them and not only this
        // layout.
        avatarContainerImport.invalidateAll();
        backgroundImport.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clean flag word, work is pending if either include still has some.
        if (avatarContainerImport.hasPendingBindings()) {
            return true;
        }
        if (backgroundImport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 3 leaves the value unused and returns false, so the caller can tell it
        // was not accepted.
        boolean variableSet = true;
        // 3 is the id of the "state" variable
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
        // Stores the character, sets bit 0x4, notifies observers of property 3 and schedules a
        // rebind. Flags accumulate, so the next pass reads whichever character was stored last.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so both includes share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        avatarContainerImport.setLifecycleOwner(lifecycleOwner);
        backgroundImport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the avatar include and 1 the background include; any other id returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarContainerImport((com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding) object, fieldId);
            case 1 :
                return onChangeBackgroundImport((com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatarContainerImport(com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBinding AvatarContainerImport, int fieldId) {
        // Only fieldId 0 marks the include dirty; other property ids are ignored.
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
    private boolean onChangeBackgroundImport(com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBinding BackgroundImport, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and is bound on the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.tavern.UICharacter state = mState;
        // state changed or everything invalidated
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: after setState the copy is 0x4, and 0x4 & 0xc is nonzero, so state is
            // pushed. After only an avatar change the copy is 0x1, and 0x1 & 0xc is 0, so the push
            // is skipped.
            avatarContainerImport.setState(state);
        }
        // Each include then runs its own pending bindings, whether or not this pass pushed state.
        executeBindingsOn(avatarContainerImport);
        executeBindingsOn(backgroundImport);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
