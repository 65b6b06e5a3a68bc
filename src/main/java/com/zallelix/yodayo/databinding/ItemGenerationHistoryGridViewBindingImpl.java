/*
 * Binds one grid cell of generation history to a UIImageGenerationHistory: two ObservableField
 * strings fill the model and date texts. Four ObservableInt values give the status text resource,
 * the status visibility, the enhance icon visibility and the visibility of the whole cell. Each
 * observable has its own dirty bit, with 0x40 for a new state and 0x80 for a full refresh.
 * onFieldChange sets the bits, and executeBindings clears them under the lock, re-reads and
 * re-registers only the affected observables, then pushes the values to the views.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class ItemGenerationHistoryGridViewBindingImpl extends ItemGenerationHistoryGridViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // cardView, image, infoContainer and actionBtn have ids but no expressions here, so they
        // take slots 5 to 8, after the root and the four bound views.
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.infoContainer, 7);
        sViewsWithIds.put(R.id.actionBtn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.ImageView enhanceIcon;

    public ItemGenerationHistoryGridViewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root at 0, bound views at 1 to 4, and id-only views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGenerationHistoryGridViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots, one for each field dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.date.setTag(null);
        // The root, status text and enhance icon are not passed to the base constructor, so this
        // class keeps its own references for executeBindings.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.enhanceIcon = (android.widget.ImageView) bindings[3];
        this.enhanceIcon.setTag(null);
        this.model.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every view mask below includes it.
                mDirtyFlags = 0x80L;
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


    /**
     * Sets the {@code state} variable, notifies property listeners and requests a rebind.
     *
     * @param state The variable value to set
     */
    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state) {
        this.mState = state;
        synchronized(this) {
            // 0x40 makes all six observables be re-read and re-registered against the new state.
            mDirtyFlags |= 0x40L;
        }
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
        // Only id 3 is declared; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the id of the state variable
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots: 0 status visibility, 1 model, 2 status, 3 date, 4 enhance icon visibility, 5 root
        // visibility. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateStatusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateEnhanceIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateRootVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateStatusVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        // Only fieldId 0, which is sent when the observable's value is set, marks the bit and
        // returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModel(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateStatus(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDate(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnhanceIconVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateRootVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The bits are taken and zeroed together under the lock, so changes made during the
            // bind are not lost.
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state = mState;
        androidx.databinding.ObservableInt stateStatusVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> stateModel = null;
        java.lang.String stateDateGet = null;
        int stateStatusVisibilityGet = 0;
        androidx.databinding.ObservableInt stateEnhanceIconVisibility = null;
        int stateRootVisibilityGet = 0;
        int stateStatusGet = 0;
        int stateEnhanceIconVisibilityGet = 0;
        androidx.databinding.ObservableInt stateStatus = null;
        androidx.databinding.ObservableField<java.lang.String> stateDate = null;
        androidx.databinding.ObservableInt stateRootVisibility = null;
        java.lang.String stateModelGet = null;

        // 0xff is the union of all eight bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is status visibility (0x1), state (0x40) and full refresh (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                if (state != null) {
                    // read state.statusVisibility
                    stateStatusVisibility = state.getStatusVisibility();
                }
                // Re-registering slot 0 moves the listener to the current observable; with no
                // state it registers null and drops the old one.
                updateRegistration(0, stateStatusVisibility);

                if (stateStatusVisibility != null) {
                    // read state.statusVisibility.get()
                    stateStatusVisibilityGet = stateStatusVisibility.get();
                }
            }
            // 0xc2 is the model text (0x2) with the state and refresh bits.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (state != null) {
                    // read state.model
                    stateModel = state.getModel();
                }
                updateRegistration(1, stateModel);

                if (stateModel != null) {
                    // read state.model.get()
                    stateModelGet = stateModel.get();
                }
            }
            // 0xc4 is the status resource (0x4). Status and its visibility have separate bits, so
            // a visibility change does not re-set the text.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (state != null) {
                    // read state.status
                    stateStatus = state.getStatus();
                }
                updateRegistration(2, stateStatus);

                if (stateStatus != null) {
                    // read state.status.get()
                    stateStatusGet = stateStatus.get();
                }
            }
            // 0xc8 is the date (0x8) with the state and refresh bits.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (state != null) {
                    // read state.date
                    stateDate = state.getDate();
                }
                updateRegistration(3, stateDate);

                if (stateDate != null) {
                    // read state.date.get()
                    stateDateGet = stateDate.get();
                }
            }
            // 0xd0 is the enhance icon visibility (0x10) with the state and refresh bits.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (state != null) {
                    // read state.enhanceIconVisibility
                    stateEnhanceIconVisibility = state.getEnhanceIconVisibility();
                }
                updateRegistration(4, stateEnhanceIconVisibility);

                if (stateEnhanceIconVisibility != null) {
                    // read state.enhanceIconVisibility.get()
                    stateEnhanceIconVisibilityGet = stateEnhanceIconVisibility.get();
                }
            }
            // 0xe0 is root visibility (0x20) with state and refresh. For example, a change to
            // rootVisibility alone sets 0x20; 0x20 & 0xe0 is nonzero, while every other mask ANDed
            // with 0x20 gives zero.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (state != null) {
                    // read state.rootVisibility
                    stateRootVisibility = state.getRootVisibility();
                }
                updateRegistration(5, stateRootVisibility);

                if (stateRootVisibility != null) {
                    // read state.rootVisibility.get()
                    stateRootVisibilityGet = stateRootVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The model string is null when there is no state or no model observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.model, stateModelGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Hiding the root hides the whole cell, including views with no bindings such as the
            // card and the action button.
            this.rootLayout.setVisibility(stateRootVisibilityGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // status holds a string resource id
            this.statusText.setText(stateStatusGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The status text and its visibility are applied in separate blocks, so an item can
            // hide the status without clearing it.
            this.statusText.setVisibility(stateStatusVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The int goes straight to setVisibility, so it is expected to be VISIBLE, INVISIBLE
            // or GONE.
            this.enhanceIcon.setVisibility(stateEnhanceIconVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The date string is null when there is no state or no date observable.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, stateDateGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.statusVisibility
        flag 1 (0x2L): state.model
        flag 2 (0x4L): state.status
        flag 3 (0x8L): state.date
        flag 4 (0x10L): state.enhanceIconVisibility
        flag 5 (0x20L): state.rootVisibility
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
}
