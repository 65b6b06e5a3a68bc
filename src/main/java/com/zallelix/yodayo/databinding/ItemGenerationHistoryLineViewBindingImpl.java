/*
 * Pushes the fields of a generation-history state object into one row layout: a status text with
 * its own visibility, a model name, a prompt, a date and an icon's visibility. Each of the six
 * observable fields has a local slot from 0 to 5 and a matching bit in mDirtyFlags. setState sets
 * bit 0x40 and invalidateAll sets bit 0x80. A change only records bits and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, re-reads only the fields whose
 * bits are set, moves the listeners onto them, and writes the values to the views.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class ItemGenerationHistoryLineViewBindingImpl extends ItemGenerationHistoryLineViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no expressions. They take slots 6 to 8, after the six bound
        // views, which is why mapBindings is asked for nine slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView2, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.actionBtn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ItemGenerationHistoryLineViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 9-entry array, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGenerationHistoryLineViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, one for each onChange handler. Array entries 8,
        // 6, 4, 7, 3 and 2 go to the parent class in the order its constructor takes them.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to locate each bound view, so the tag no longer
        // holds layout data.
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.model.setTag(null);
        this.prompt.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then sets bit 0x80,
        // so the first pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any other pending bit is dropped. That is
                // harmless because 0x80 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since the layout holds no child bindings to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one handled. Any other id returns false so the caller can tell
        // it was not used. A value of the wrong type fails with ClassCastException at the cast.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory State) {
        // The field is written before the lock. The 0x40 bit then makes every field read in the
        // next pass run against the new object.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that property 3 changed, separately from the rebind
        // request.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // statusVisibility, 1 model, 2 prompt, 3 status, 4 date and 5 enhanceIconVisibility. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateStatusVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateModel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStatePrompt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeStateEnhanceIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateStatusVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        // Only fieldId 0, the value-changed notice these observable wrappers send, sets the bit.
        // Returning true makes the caller request a rebind, and any other id is ignored. The five
        // handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateModel(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatePrompt(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateStatus(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDate(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEnhanceIconVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory state = mState;
        int stateStatusVisibilityGet = 0;
        java.lang.String stateModelGet = null;
        java.lang.String statePromptGet = null;
        int stateStatusGet = 0;
        java.lang.String stateDateGet = null;
        int stateEnhanceIconVisibilityGet = 0;
        androidx.databinding.ObservableInt stateStatusVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> stateModel = null;
        androidx.databinding.ObservableField<java.lang.String> statePrompt = null;
        androidx.databinding.ObservableInt stateStatus = null;
        androidx.databinding.ObservableField<java.lang.String> stateDate = null;
        androidx.databinding.ObservableInt stateEnhanceIconVisibility = null;

        // 0xff covers all eight bits. When none is set, no field is read and no registration
        // changes.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is one field bit plus 0x40 and 0x80. For example, if only the date
            // observable fired, dirtyFlags is 0x10. Only the 0xd0 test passes, so the other five
            // fields are neither read nor written.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read state.statusVisibility
                    stateStatusVisibility = (state != null) ? state.getStatusVisibility() : null;
                    // Moves the slot-0 listener onto the current observable. If the state or its
                    // field is null, the slot is emptied and the value stays 0, which equals
                    // View.VISIBLE.
                    updateRegistration(0, stateStatusVisibility);


                    if (stateStatusVisibility != null) {
                        // read state.statusVisibility.get()
                        stateStatusVisibilityGet = stateStatusVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {


                    // read state.model
                    stateModel = (state != null) ? state.getModel() : null;
                    // Registering again on each pass is what lets a new state object, or a
                    // replaced observable, send its change notices to onFieldChange.
                    updateRegistration(1, stateModel);

                if (stateModel != null) {
                    // read state.model.get()
                    stateModelGet = stateModel.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                    // read state.prompt
                    statePrompt = (state != null) ? state.getPrompt() : null;
                    updateRegistration(2, statePrompt);

                if (statePrompt != null) {
                    // read state.prompt.get()
                    statePromptGet = statePrompt.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                    // read state.status
                    stateStatus = (state != null) ? state.getStatus() : null;
                    updateRegistration(3, stateStatus);

                if (stateStatus != null) {
                    // read state.status.get()
                    stateStatusGet = stateStatus.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                    // read state.date
                    stateDate = (state != null) ? state.getDate() : null;
                    updateRegistration(4, stateDate);

                if (stateDate != null) {
                    // read state.date.get()
                    stateDateGet = stateDate.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                    // read state.enhanceIconVisibility
                    stateEnhanceIconVisibility = (state != null) ? state.getEnhanceIconVisibility() : null;
                    updateRegistration(5, stateEnhanceIconVisibility);

                if (stateEnhanceIconVisibility != null) {
                    // read state.enhanceIconVisibility.get()
                    stateEnhanceIconVisibilityGet = stateEnhanceIconVisibility.get();
                }
            }
        }
        // Writes run only for fields whose bit was set, using the values read above. A null state
        // or field leaves a string null, which empties that text view.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, stateDateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // status holds a string resource id
            this.mboundView1.setText(stateStatusGet);
        }
        // The status text and its visibility share one view but use separate bits, so either can
        // change without rewriting the other.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mboundView1.setVisibility(stateStatusVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The int goes straight to setVisibility, so it has to be one of the View visibility
            // constants.
            this.mboundView5.setVisibility(stateEnhanceIconVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.model, stateModelGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prompt, statePromptGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.statusVisibility
        flag 1 (0x2L): state.model
        flag 2 (0x4L): state.prompt
        flag 3 (0x8L): state.status
        flag 4 (0x10L): state.date
        flag 5 (0x20L): state.enhanceIconVisibility
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
}
