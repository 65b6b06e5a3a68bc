/*
 * Binds a UISettingsSelector to a row: its title resource goes into a TextView, and its observable
 * alpha float sets the whole row's opacity. The value TextView is looked up by id but never
 * written here. setState, onFieldChange and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits under the lock and rewrites only the properties they
 * cover.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemGenerationSettingsSelectorBindingImpl extends ItemGenerationSettingsSelectorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // value is the only view found by id, at slot 2; slot 0 is the root layout and slot 1 is
        // the title TextView.
        sViewsWithIds.put(R.id.value, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    public ItemGenerationSettingsSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGenerationSettingsSelectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single watched observable is the alpha field, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, 0x7 and 0x6, so a full refresh applies both the alpha and
                // the title.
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
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector State) {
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
                // The cast relies on only the ObservableFloat alpha field, or null, being
                // registered under local id 0.
                return onChangeStateAlpha((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateAlpha(androidx.databinding.ObservableFloat StateAlpha, int fieldId) {
        // Only field id 0 marks the alpha bit and returns true, which triggers a rebind.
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
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableFloat stateAlpha = null;
        // Defaults to 0f, so with no state or no alpha field the row is made fully transparent
        // rather than left as it was.
        float stateAlphaGet = 0f;
        int stateTitle = 0;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSelector state = mState;

        // Mask 0x7 covers an alpha change, a new state or a full refresh. For example, an alpha
        // change sets 0x1, which reaches setAlpha but not the title write.
        if ((dirtyFlags & 0x7L) != 0) {

                // read state.alpha
                if (state != null) {
                    stateAlpha = state.getAlpha();
                }
                // Passing null drops the listener on the previous alpha field.
                updateRegistration(0, stateAlpha);

                if (stateAlpha != null) {
                    // read state.alpha.get()
                    stateAlphaGet = stateAlpha.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setAlpha(stateAlphaGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A title of 0 skips the write, leaving the previous text in place.
            if (stateTitle != 0) this.mboundView1.setText(stateTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.alpha
        flag 1 (0x2L): state
        flag 2 (0x4L): null
    flag mapping end*/
}
