/*
 * Binds a model preview item to a UIImageGeneratorModel. The card's stroke width, the image URL,
 * the title text and the title color each come from an observable on the state. setState and the
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and re-reads each observable whose own bit, state bit 0x10 or full-rebind
 * bit 0x20 is set. It then re-registers listeners on those observables and writes their values
 * into the views.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGenerationModelPreviewBindingImpl extends ItemGenerationModelPreviewBinding {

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
    private final android.widget.FrameLayout mboundView0;
    public ItemGenerationModelPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array for the root plus the card, image and title at indexes 1 to
        // 3. With no id table, every slot is filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGenerationModelPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the number of observable slots, 0 to 3, one per watched state field, in the
        // same order as flags 0 to 3.
        super(bindingComponent, root, 4
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's mapping tag is cleared before setRootTag attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set, but every mask in executeBindings includes it, so the next
                // pass re-reads and re-applies all four values.
                mDirtyFlags = 0x20L;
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
        // Id 3 is the state variable. Any other id returns false and nothing is stored.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel State) {
        this.mState = State;
        synchronized(this) {
            // Flag 4 is in every mask, so replacing the state, even with null, refreshes all four
            // views. For example, 0x10 & 0x34 is nonzero, so the title is re-read.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on property 3 are told about the new state first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one given to updateRegistration: 0 is the border width, 1 the image, 2
        // the title and 3 the title color. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeStateSelectedBorderWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateTitleTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateSelectedBorderWidth(androidx.databinding.ObservableInt StateSelectedBorderWidth, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt and ObservableField report from
        // set. Only then is the flag marked and true returned so a rebind follows. The three
        // callbacks below apply the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateImage(androidx.databinding.ObservableField<java.lang.String> StateImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitleTextColor(androidx.databinding.ObservableInt StateTitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        // These defaults apply when the state or one of its observables is null: width 0, a null
        // URL, null title text and color 0.
        androidx.databinding.ObservableInt stateSelectedBorderWidth = null;
        int stateSelectedBorderWidthGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateImage = null;
        java.lang.String stateImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableInt stateTitleTextColor = null;
        int stateTitleTextColorGet = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state = mState;

        // 0x31 combines flags 0, 4 and 5, so the width is re-read if it changed, if the state was
        // replaced or if a full rebind is due. A title-only change (0x4) skips this block.
        if ((dirtyFlags & 0x31L) != 0) {

                // read state.selectedBorderWidth
                if (state != null) {
                    stateSelectedBorderWidth = state.getSelectedBorderWidth();
                }
                // Registering a null observable still matters. It drops the listener left on the
                // previous state's field, so that state can no longer mark this binding dirty.
                updateRegistration(0, stateSelectedBorderWidth);

                if (stateSelectedBorderWidth != null) {
                    // read state.selectedBorderWidth.get()
                    stateSelectedBorderWidthGet = stateSelectedBorderWidth.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read state.image
                if (state != null) {
                    stateImage = state.getImage();
                }
                updateRegistration(1, stateImage);

                if (stateImage != null) {
                    // read state.image.get()
                    stateImageGet = stateImage.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                updateRegistration(2, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // read state.titleTextColor
                if (state != null) {
                    stateTitleTextColor = state.getTitleTextColor();
                }
                updateRegistration(3, stateTitleTextColor);

                if (stateTitleTextColor != null) {
                    // read state.titleTextColor.get()
                    stateTitleTextColorGet = stateTitleTextColor.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With a null state or observable, this writes a width of 0.
            this.cardView.setStrokeWidth(stateSelectedBorderWidthGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.bindUrlImageRaw(this.image, stateImageGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, stateTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The int is treated as a color resource id and resolved against the root's context. A
            // value of 0 skips the call, so the old color is kept rather than reset.
            if (stateTitleTextColorGet != 0) this.title.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), stateTitleTextColorGet));
        }
    }
    /**
     * Every bit starts set, so work is pending from construction. invalidateAll then narrows it to
     * 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.selectedBorderWidth
        flag 1 (0x2L): state.image
        flag 2 (0x4L): state.title
        flag 3 (0x8L): state.titleTextColor
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
