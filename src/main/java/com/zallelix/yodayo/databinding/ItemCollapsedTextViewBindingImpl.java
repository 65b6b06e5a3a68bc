/*
 * Binds a UIExpandedInfoField to a collapsible text row: an icon drawable and its visibility, a
 * title resource, a copy button's visibility and a string shown in promptInputField. It uses the
 * same dirty-bit scheme as the checkbox binding. Five observable fields map to bits 0x1 to 0x10, a
 * new state to 0x20 and a full refresh to 0x40. executeBindings takes and clears the bits,
 * re-reads only the affected fields and updates their views. The icon value is a drawable resource
 * id, which is resolved through the root view's context before it reaches the ImageView.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemCollapsedTextViewBindingImpl extends ItemCollapsedTextViewBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // linearLayout6 has no bound value; it is found by id and stored in slot 5 so the base
        // class can expose it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout6, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Starts at -1 with all bits set, and is touched only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemCollapsedTextViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: four tagged views are found by tag, and slot 5 by the id in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCollapsedTextViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, ids 0 to 4. Slots 3, 5 and 4 go to the base class as copyBtn, the
        // linear layout and promptInputField, in that argument order.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.copyBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The linear layout's tag is not cleared because it was located by id, not by a binding
        // tag.
        this.promptInputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask tested in executeBindings, so this forces all five fields
                // to be re-read and all views to be set.
                mDirtyFlags = 0x40L;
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
        // 3 is the state variable's id; other ids return false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.UIExpandedInfoField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.UIExpandedInfoField State) {
        // Setting 0x20 after storing the new state makes the next bind read all five fields from
        // it.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow updateRegistration: 0 icon visibility, 1 title, 2 copy icon visibility, 3
        // text, 4 icon. Case 3 casts to ObservableField of String, while the others are
        // ObservableInt.
        switch (localFieldId) {
            case 0 :
                return onChangeStateIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateCopyIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateIconVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        // Field id 0 means the observable's value changed; other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCopyIconVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8 so that only the promptInputField text is re-read and reset.
     */
    private boolean onChangeStateText(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy-and-clear under the lock keeps changes that arrive during the bind for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateIconVisibilityGet = 0;
        int stateTitleGet = 0;
        int stateCopyIconVisibilityGet = 0;
        // The text falls back to null and the ints to 0 when state or a field is null.
        java.lang.String stateTextGet = null;
        // Holds the resolved icon drawable. It is assigned and read only under the same 0x70 mask,
        // so the null default is never passed on by itself.
        android.graphics.drawable.Drawable androidxCoreContentContextCompatGetDrawableStateIconGetRootGetContextStateIconGet = null;
        int stateIconGet = 0;
        androidx.databinding.ObservableInt stateIconVisibility = null;
        androidx.databinding.ObservableInt stateTitle = null;
        androidx.databinding.ObservableInt stateCopyIconVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> stateText = null;
        androidx.databinding.ObservableInt stateIcon = null;
        com.zallelix.yodayo.ui.model.UIExpandedInfoField state = mState;

        // 0x7f covers all seven bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a copy icon visibility change sets 0x04. Only the 0x64 test passes, so only
            // that observable is re-read and only copyBtn's visibility is set.
            if ((dirtyFlags & 0x61L) != 0) {

                if (state != null) {
                    // read state.iconVisibility
                    stateIconVisibility = state.getIconVisibility();
                }
                updateRegistration(0, stateIconVisibility);


                if (stateIconVisibility != null) {
                    // read state.iconVisibility.get()
                    stateIconVisibilityGet = stateIconVisibility.get();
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
                    // read state.copyIconVisibility
                    stateCopyIconVisibility = state.getCopyIconVisibility();
                }
                updateRegistration(2, stateCopyIconVisibility);


                if (stateCopyIconVisibility != null) {
                    // read state.copyIconVisibility.get()
                    stateCopyIconVisibilityGet = stateCopyIconVisibility.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (state != null) {
                    // read state.text
                    stateText = state.getText();
                }
                updateRegistration(3, stateText);


                if (stateText != null) {
                    // read state.text.get()
                    stateTextGet = stateText.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (state != null) {
                    // read state.icon
                    stateIcon = state.getIcon();
                }
                // Re-points slot 4's listener at the current icon observable, or clears it when
                // that is null.
                updateRegistration(4, stateIcon);


                if (stateIcon != null) {
                    // read state.icon.get()
                    stateIconGet = stateIcon.get();
                }


                // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), state.icon)
                androidxCoreContentContextCompatGetDrawableStateIconGetRootGetContextStateIconGet = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateIconGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            this.copyBtn.setVisibility(stateCopyIconVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The icon's drawable and its visibility are set under separate masks, 0x70 and 0x61,
            // so each changes on its own.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, androidxCoreContentContextCompatGetDrawableStateIconGetRootGetContextStateIconGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView1.setVisibility(stateIconVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView2.setText(stateTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Goes through the library adapter, which leaves the field untouched when the new text
            // matches what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promptInputField, stateTextGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): state.iconVisibility
        flag 1 (0x2L): state.title
        flag 2 (0x4L): state.copyIconVisibility
        flag 3 (0x8L): state.text
        flag 4 (0x10L): state.icon
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
