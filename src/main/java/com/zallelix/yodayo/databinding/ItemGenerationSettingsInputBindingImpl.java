/*
 * Shows a UISettingsInput in a settings row: its title resource goes into a TextView, and its
 * observable value string goes into an EditText. Three bits in mDirtyFlags record a changed value
 * field, a new state and a full refresh. setState, onFieldChange and invalidateAll set these bits
 * and request a rebind, and executeBindings clears them and updates only what they cover. The
 * value field is watched through a registered listener. The title is read as a plain int, so a
 * later change to it only shows after setState or invalidateAll.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGenerationSettingsInputBindingImpl extends ItemGenerationSettingsInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two icons are found by id, at slots 3 and 4; slots 0 to 2 hold the root layout, the
        // title TextView and the value EditText.
        sViewsWithIds.put(R.id.firstIcon, 3);
        sViewsWithIds.put(R.id.secondIcon, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    public ItemGenerationSettingsInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: the value field, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x7 and 0x6, so a full refresh rewrites both the
                // title and the value.
                mDirtyFlags = 0x4L;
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
        // 3 is the state variable's id; any other id is refused and returns false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateValue(androidx.databinding.ObservableField<java.lang.String> StateValue, int fieldId) {
        // Only field id 0 sets the value bit and returns true, which lets the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        int stateTitle = 0;
        androidx.databinding.ObservableField<java.lang.String> stateValue = null;
        java.lang.String stateValueGet = null;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsInput state = mState;

        // 0x7 covers value, state and full refresh. A value edit alone (0x1) passes this check but
        // fails the title mask 0x6, so the title is left untouched.
        if ((dirtyFlags & 0x7L) != 0) {

                // read state.value
                if (state != null) {
                    stateValue = state.getValue();
                }
                // A null here unregisters the old value field, so a replaced state stops driving
                // this view.
                updateRegistration(0, stateValue);

                if (stateValue != null) {
                    // read state.value.get()
                    stateValueGet = stateValue.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A title of 0, which includes the null-state case, skips setText, so the TextView
            // keeps whatever text it had before.
            if (stateTitle != 0) this.mboundView1.setText(stateTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, stateValueGet);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.value
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
