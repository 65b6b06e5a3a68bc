/*
 * Keeps the width and height EditTexts of a canvas size item in step with a UICustomCanvasSize and
 * its two observable text fields. Each source of change sets its own bit in mDirtyFlags and then
 * asks for a rebind: setState for a new state object, onFieldChange for an edited text field, and
 * invalidateAll for a full refresh. executeBindings later takes and clears the bits. It re-reads
 * only the fields whose bits say they may have changed, moves the listeners onto the current
 * fields and writes the strings into the views. Every read and write of the flags happens under
 * the instance lock.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGenerationSettingsCanvasSizeBindingImpl extends ItemGenerationSettingsCanvasSizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by view id, at slot 3 of the bindings array; slots 0 to 2 hold
        // the root layout, the width field and the height field.
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    public ItemGenerationSettingsCanvasSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the width field, the height field and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsCanvasSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding listens to: the width text field at
        // local id 0 and the height text field at local id 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.width.setTag(null);
        this.height.setTag(null);
        setRootTag(root);
        // Schedules a first bind even before any state is set; with a null state both EditTexts
        // receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed in. Bit 0x8 on its own falls inside both masks used
                // in executeBindings (0xd and 0xe), so both texts are re-read.
                mDirtyFlags = 0x8L;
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
        // 3 is the id this layout gives its state variable. Any other id returns false, so the
        // caller learns that the variable does not belong here.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers of the bindable state property hear of the change at once, while the views are
        // only updated on the rebind requested next.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast holds because executeBindings only ever registers the width
                // ObservableField<String>, or null, under local id 0.
                return onChangeStateWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateWidthText(androidx.databinding.ObservableField<java.lang.String> StateWidthText, int fieldId) {
        // Only field id 0 sets the width bit and returns true, which lets the base class schedule
        // a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateHeightText(androidx.databinding.ObservableField<java.lang.String> StateHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing the flags inside the lock means a change that arrives while binding is
            // running sets fresh bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateWidthText = null;
        java.lang.String stateWidthTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateHeightText = null;
        java.lang.String stateHeightTextGet = null;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UICustomCanvasSize state = mState;

        // 0xd covers widthText, state and full refresh. For example, a height edit sets only 0x2,
        // and 0x2 & 0xd is 0, so the width is neither re-read nor rewritten.
        if ((dirtyFlags & 0xdL) != 0) {

                // read state.widthText
                if (state != null) {
                    stateWidthText = state.getWidthText();
                }
                // Registering null when the state or field is missing drops the listener on the
                // previous field, so edits to an old state no longer mark this binding dirty.
                updateRegistration(0, stateWidthText);

                if (stateWidthText != null) {
                    // read state.widthText.get()
                    stateWidthTextGet = stateWidthText.get();
                }
        }
        // 0xe covers heightText, state and full refresh, mirroring the width check above.
        if ((dirtyFlags & 0xeL) != 0) {

                // read state.heightText
                if (state != null) {
                    stateHeightText = state.getHeightText();
                }
                updateRegistration(1, stateHeightText);

                if (stateHeightText != null) {
                    // read state.heightText.get()
                    stateHeightTextGet = stateHeightText.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null string, from a missing state or field, leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.width, stateWidthTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.height, stateHeightTextGet);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.widthText
        flag 1 (0x2L): state.heightText
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
