/*
 * Binds one list item to a UIImageGeneratorModel: its title and description observables fill two
 * TextViews, and its image observable fills an ImageView through bindUrlImage. Setting state, or a
 * change in any of the three observables, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose bits are set. Bit 0x10, set by invalidateAll, refreshes every view, and a new state (0x8)
 * re-reads and re-registers all three observables.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class ItemGeneratedImageModelBindingImpl extends ItemGeneratedImageModelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The card has an id but no binding expression, so it takes slot 4, after the root at 0
        // and the three bound views at 1 to 3.
        sViewsWithIds.put(R.id.materialCardView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemGeneratedImageModelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array from the view tree: the root, three bound views and the
        // card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGeneratedImageModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can listen to: title, description
        // and image, which are local field ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The layout tags used to locate bound views are cleared once the views are mapped.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view even before any state is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every view mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including one left by a change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets the {@code state} variable, notifies property listeners and requests a rebind.
     *
     * @param state The variable value to set
     */
    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state) {
        // Only the dirty bits are guarded by the lock; the field itself is written before it.
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 3 is the state variable, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Sets the variable with the given id.
     *
     * @param variableId The ID of the variable in the expression
     * @param value      The variable value to set
     * @return whether this binding has a variable with that id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 3 is accepted; any other id leaves the binding unchanged and returns false, so
        // the caller learns that this binding does not declare that variable.
        boolean variableSet = true;
        // 3 is the id of the state variable
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 description, 2 image.
        // Any other slot returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        // fieldId 0 is what ObservableField reports when its value is set, so only that marks the
        // title dirty; returning true lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDescription(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateImage(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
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
        synchronized(this) {
            // Copying and then zeroing the bits under the lock means a change that arrives during
            // the bind sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateTitleGet = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state = mState;
        java.lang.String stateImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateDescription = null;
        java.lang.String stateDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateImage = null;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;

        // 0x1f is the union of all five bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is title (0x1), state (0x8) and full refresh (0x10). For example, after
            // setState only 0x8 is set, 0x8 & 0x19 is nonzero, and the title is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                // Registering slot 0 with the current observable moves the listener onto this
                // state's title; a null state registers null, which drops the old listener.
                updateRegistration(0, stateTitle);


                if ((dirtyFlags & 0x19L) != 0) {
                    if (stateTitle != null) {
                        // read state.title.get()
                        stateTitleGet = stateTitle.get();
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (state != null) {
                        // read state.description
                        stateDescription = state.getDescription();
                    }
                updateRegistration(1, stateDescription);


                if ((dirtyFlags & 0x1aL) != 0) {
                    if (stateDescription != null) {
                        // read state.description.get()
                        stateDescriptionGet = stateDescription.get();
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (state != null) {
                        // read state.image
                        stateImage = state.getImage();
                    }
                updateRegistration(2, stateImage);


                if ((dirtyFlags & 0x1cL) != 0) {
                    if (stateImage != null) {
                        // read state.image.get()
                        stateImageGet = stateImage.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // When there is no state or no title observable, the title passed here is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, stateTitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // bindUrlImage receives the image string, which is null when state or its image
            // observable is null.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.bindUrlImage(this.icon, stateImageGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, stateDescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.description
        flag 2 (0x4L): state.image
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
