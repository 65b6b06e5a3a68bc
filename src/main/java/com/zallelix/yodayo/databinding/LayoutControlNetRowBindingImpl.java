/*
 * Connects a UIControlNetTypeSettings state to the row's views: the state's slider supplies
 * display text, max, progress and enabled, each held in an observable. setState stores the state
 * and sets flag 0x10. executeBindings then re-reads only the parts whose flags are set, registers
 * each observable under local field ids 0 to 3 and pushes the values into the views. When one of
 * those observables changes, onFieldChange sets its own flag and returns true, letting the base
 * class schedule another pass that updates only the dependent view.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class LayoutControlNetRowBindingImpl extends LayoutControlNetRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with ids are mapped here, to slots 3 to 7; the constructor reads the root
        // from slot 0, an untagged TextView from slot 1 and the slider from slot 2.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.edit, 4);
        sViewsWithIds.put(R.id.remove, 5);
        sViewsWithIds.put(R.id.inputImage, 6);
        sViewsWithIds.put(R.id.outputImage, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    public LayoutControlNetRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 array slots: root, display text, slider and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutControlNetRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observed fields, one per slider property, matching the ids 0 to 3 used in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.slider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 (0x20) is set; because every mask in executeBindings includes it,
                // all four view updates run on the next pass.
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
        // Variable id 3 is the one this binding routes to setState; setState notifies with the
        // same id.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings State) {
        this.mState = State;
        synchronized(this) {
            // Flag 4 (0x10) marks the state object itself as replaced; every mask includes it, so
            // a new state refreshes all four views and re-registers their observables.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of the state property, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case casts to the type that executeBindings registered under the same id: 0
                // display text, 1 max, 2 progress, 3 enabled.
                return onChangeStateSliderDisplayProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateSliderMax((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateSliderProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateSliderEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateSliderDisplayProgress(androidx.databinding.ObservableField<java.lang.String> StateSliderDisplayProgress, int fieldId) {
        // Only fieldId 0 is handled; any other id returns false and leaves the flags unchanged, so
        // no rebind follows. The three handlers below follow the same rule with their own flag
        // bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderMax(androidx.databinding.ObservableInt StateSliderMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderProgress(androidx.databinding.ObservableInt StateSliderProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderEnabled(androidx.databinding.ObservableBoolean StateSliderEnabled, int fieldId) {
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
            // Swaps the flags out under the lock, so changes arriving during the pass set fresh
            // bits for the next pass instead of being cleared.
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider stateSlider = null;
        androidx.databinding.ObservableField<java.lang.String> stateSliderDisplayProgress = null;
        java.lang.String stateSliderDisplayProgressGet = null;
        androidx.databinding.ObservableInt stateSliderMax = null;
        int stateSliderMaxGet = 0;
        androidx.databinding.ObservableInt stateSliderProgress = null;
        int stateSliderProgressGet = 0;
        androidx.databinding.ObservableBoolean stateSliderEnabled = null;
        boolean stateSliderEnabledGet = false;
        // Reads the state once into a local, so every section below works from the same object.
        com.zallelix.yodayo.ui.model.imageGeneration.UIControlNetTypeSettings state = mState;

        // 0x31 is the display-text flag 0x1 plus state 0x10 plus full rebind 0x20. After only a
        // display-text change, dirtyFlags is 0x1, so just this section and the setText below run.
        if ((dirtyFlags & 0x31L) != 0) {

                // read state.slider
                if (state != null) {
                    // The slider is read again in each section because a section may run without
                    // the earlier ones, which would leave stateSlider null.
                    stateSlider = state.getSlider();
                }
                // read state.slider.displayProgress
                if (stateSlider != null) {
                    stateSliderDisplayProgress = stateSlider.getDisplayProgress();
                }
                // Called even when the observable is null, so field 0 follows whatever object the
                // current state holds, or none.
                updateRegistration(0, stateSliderDisplayProgress);

                // With no state, slider or observable, the text stays at its null default and
                // setText below receives null.
                if (stateSliderDisplayProgress != null) {
                    // read state.slider.displayProgress.get()
                    stateSliderDisplayProgressGet = stateSliderDisplayProgress.get();
                }
        }
        // 0x32 covers the max flag 0x2 with 0x10 and 0x20; if the observable is missing, the max
        // applied below is 0.
        if ((dirtyFlags & 0x32L) != 0) {

                // read state.slider
                if (state != null) {
                    stateSlider = state.getSlider();
                }
                // read state.slider.max
                if (stateSlider != null) {
                    stateSliderMax = stateSlider.getMax();
                }
                updateRegistration(1, stateSliderMax);

                if (stateSliderMax != null) {
                    // read state.slider.max.get()
                    stateSliderMaxGet = stateSliderMax.get();
                }
        }
        // 0x34 covers the progress flag 0x4 with 0x10 and 0x20; if the observable is missing, the
        // progress applied below is 0.
        if ((dirtyFlags & 0x34L) != 0) {

                // read state.slider
                if (state != null) {
                    stateSlider = state.getSlider();
                }
                // read state.slider.progress
                if (stateSlider != null) {
                    stateSliderProgress = stateSlider.getProgress();
                }
                updateRegistration(2, stateSliderProgress);

                if (stateSliderProgress != null) {
                    // read state.slider.progress.get()
                    stateSliderProgressGet = stateSliderProgress.get();
                }
        }
        // 0x38 covers the enabled flag 0x8 with 0x10 and 0x20; if the observable is missing, the
        // default false leaves the slider disabled.
        if ((dirtyFlags & 0x38L) != 0) {

                // read state.slider
                if (state != null) {
                    stateSlider = state.getSlider();
                }
                // read state.slider.enabled
                if (stateSlider != null) {
                    stateSliderEnabled = stateSlider.getEnabled();
                }
                updateRegistration(3, stateSliderEnabled);

                if (stateSliderEnabled != null) {
                    // read state.slider.enabled.get()
                    stateSliderEnabledGet = stateSliderEnabled.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateSliderDisplayProgressGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setMax runs before setProgress in this method, so when both flags are set, the new
            // progress is applied against the new max.
            this.slider.setMax(stateSliderMaxGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.slider, stateSliderProgressGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.slider.setEnabled(stateSliderEnabledGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.slider.displayProgress
        flag 1 (0x2L): state.slider.max
        flag 2 (0x4L): state.slider.progress
        flag 3 (0x8L): state.slider.enabled
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
