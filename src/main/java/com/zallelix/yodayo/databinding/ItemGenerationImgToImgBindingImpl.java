/*
 * Drives an image-to-image settings section from a state object. Its fields set the visibility of
 * the picked image, its delete button and a nested container, the visibility of the upload
 * controls and of a preview, and an expand/collapse icon. A nested slider object supplies the
 * slider's progress, max, enabled flag and display text. Eight observables use slots 0 to 7 with
 * bits 0x1 to 0x80; setState sets 0x100 and invalidateAll sets 0x200. Changes only set bits and
 * request a rebind. executeBindings then takes and clears the bits, re-reads and re-registers only
 * the flagged fields, and writes them to the views, setting the slider's max before its progress.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class ItemGenerationImgToImgBindingImpl extends ItemGenerationImgToImgBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title, container and sliderTitle have ids but no expressions. They sit at slots 10 to
        // 12, after the ten bound views, giving the 13 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.sliderTitle, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;

    public ItemGenerationImgToImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array from the inflated root, and the private constructor
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemGenerationImgToImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, one per onChange handler. Ten array entries go to
        // the parent class, among them the three id-only views.
        super(bindingComponent, root, 8
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to find each bound view.
        this.deleteImageBtn.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.imagePreview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.pickImage.setTag(null);
        this.slider.setTag(null);
        this.value.setTag(null);
        // Links the root back to this binding, then sets bit 0x200 so the first pass writes every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other pending bits. That is harmless, since 0x200 is part
                // of every mask tested in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is pending; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable handled here. Other ids return false, and an object of another
        // type throws ClassCastException at the cast.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img State) {
        // Bit 0x100 makes the next pass read every field from the new object, the nested slider
        // included.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that property 3 changed, apart from requesting the
        // rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 slider progress, 1
        // contentVisibility, 2 slider max, 3 uploadBtnVisibility, 4 expandableStateIcon, 5
        // previewImageVisibility, 6 slider displayProgress, 7 slider enabled. The slot numbers do
        // not follow the order in which fields are read.
        switch (localFieldId) {
            case 0 :
                return onChangeStateSliderProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateContentVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateSliderMax((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateUploadBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateExpandableStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStatePreviewImageVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeStateSliderDisplayProgress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeStateSliderEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateSliderProgress(androidx.databinding.ObservableInt State, int fieldId) {
        // fieldId 0 is the value-changed notice from these observable wrappers. Only then is the
        // bit set and true returned, which makes the caller request a rebind; other ids are
        // ignored. The handlers below repeat this with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateContentVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderMax(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateUploadBtnVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateExpandableStateIcon(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatePreviewImageVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderDisplayProgress(androidx.databinding.ObservableField<java.lang.String> State, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSliderEnabled(androidx.databinding.ObservableBoolean State, int fieldId) {
        // The boolean wrapper follows the same rule as the int and string ones: only fieldId 0
        // sets bit 0x80.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorImg2Img state = mState;
        int stateContentVisibilityGet = 0;
        int stateSliderProgressGet = 0;
        int stateSliderMaxGet = 0;
        java.lang.String stateSliderDisplayProgressGet = null;
        boolean stateSliderEnabledGet = false;
        int stateUploadBtnVisibilityGet = 0;
        int stateExpandableStateIconGet = 0;
        android.graphics.drawable.Drawable stateExpandableStateIconDrawable = null;
        int statePreviewImageVisibilityGet = 0;
        androidx.databinding.ObservableInt stateContentVisibility = null;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingsSlider stateSlider = null;
        androidx.databinding.ObservableInt stateSliderProgress = null;
        androidx.databinding.ObservableInt stateSliderMax = null;
        androidx.databinding.ObservableField<java.lang.String> stateSliderDisplayProgress = null;
        androidx.databinding.ObservableBoolean stateSliderEnabled = null;
        androidx.databinding.ObservableInt stateUploadBtnVisibility = null;
        androidx.databinding.ObservableInt stateExpandableStateIcon = null;
        androidx.databinding.ObservableInt statePreviewImageVisibility = null;

        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x302 is bit 0x2 plus 0x100 and 0x200. Each field uses this pattern of one
            // field bit plus the two whole-state bits.
            if ((dirtyFlags & 0x302L) != 0) {
                    // read state.contentVisibility
                    stateContentVisibility = (state != null) ? state.getContentVisibility() : null;
                    updateRegistration(1, stateContentVisibility);


                    if (stateContentVisibility != null) {
                        // read state.contentVisibility.get()
                        stateContentVisibilityGet = stateContentVisibility.get();
                    }
            }
            // 0x3c5 joins the four slider bits (0x1, 0x4, 0x40 and 0x80) with 0x100 and 0x200, so
            // state.slider is read whenever any of its observables needs a refresh.
            if ((dirtyFlags & 0x3c5L) != 0) {


                    // read state.slider
                    stateSlider = (state != null) ? state.getSlider() : null;


                // state.slider itself is not registered, only its four observables. So a slider
                // object replaced on the state is not picked up until setState or invalidateAll
                // runs. For example, dirtyFlags 0x4 (max changed) passes only 0x3c5 and 0x304, so
                // progress, text and enabled are skipped.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read state.slider.progress
                        stateSliderProgress = (stateSlider != null) ? stateSlider.getProgress() : null;
                        // A null slider leaves this observable null, which empties slot 0 and
                        // keeps the progress at 0.
                        updateRegistration(0, stateSliderProgress);


                        if (stateSliderProgress != null) {
                            // read state.slider.progress.get()
                            stateSliderProgressGet = stateSliderProgress.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        // read state.slider.max
                        stateSliderMax = (stateSlider != null) ? stateSlider.getMax() : null;
                        updateRegistration(2, stateSliderMax);


                        if (stateSliderMax != null) {
                            // read state.slider.max.get()
                            stateSliderMaxGet = stateSliderMax.get();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        // read state.slider.displayProgress
                        stateSliderDisplayProgress = (stateSlider != null) ? stateSlider.getDisplayProgress() : null;
                        updateRegistration(6, stateSliderDisplayProgress);


                        if (stateSliderDisplayProgress != null) {
                            // read state.slider.displayProgress.get()
                            stateSliderDisplayProgressGet = stateSliderDisplayProgress.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        // read state.slider.enabled
                        stateSliderEnabled = (stateSlider != null) ? stateSlider.getEnabled() : null;
                        updateRegistration(7, stateSliderEnabled);


                        if (stateSliderEnabled != null) {
                            // read state.slider.enabled.get()
                            stateSliderEnabledGet = stateSliderEnabled.get();
                        }
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    // read state.uploadBtnVisibility
                    stateUploadBtnVisibility = (state != null) ? state.getUploadBtnVisibility() : null;
                    updateRegistration(3, stateUploadBtnVisibility);

                if (stateUploadBtnVisibility != null) {
                    // read state.uploadBtnVisibility.get()
                    stateUploadBtnVisibilityGet = stateUploadBtnVisibility.get();
                }
            }
            // Unlike the other fields, the icon id falls back to 0 inline when its observable is
            // null. It is then resolved into a Drawable against the root view's context each time
            // bit 0x10 or a whole-state bit is set.
            if ((dirtyFlags & 0x310L) != 0) {


                    // read state.expandableStateIcon
                    stateExpandableStateIcon = (state != null) ? state.getExpandableStateIcon() : null;
                    updateRegistration(4, stateExpandableStateIcon);

                    // read state.expandableStateIcon.get()
                    stateExpandableStateIconGet = (stateExpandableStateIcon != null) ? stateExpandableStateIcon.get() : 0;
                    // the icon value is a drawable resource id
                    stateExpandableStateIconDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateExpandableStateIconGet);
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    // read state.previewImageVisibility
                    statePreviewImageVisibility = (state != null) ? state.getPreviewImageVisibility() : null;
                    updateRegistration(5, statePreviewImageVisibility);

                if (statePreviewImageVisibility != null) {
                    // read state.previewImageVisibility.get()
                    statePreviewImageVisibilityGet = statePreviewImageVisibility.get();
                }
            }
        }
        // contentVisibility drives three views at once, so the image, its delete button and the
        // nested container show or hide together.
        if ((dirtyFlags & 0x302L) != 0) {

            this.deleteImageBtn.setVisibility(stateContentVisibilityGet);
            this.image.setVisibility(stateContentVisibilityGet);
            this.mboundView7.setVisibility(stateContentVisibilityGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, stateExpandableStateIconDrawable);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.imagePreview.setVisibility(statePreviewImageVisibilityGet);
        }
        // uploadBtnVisibility drives its two views together in the same way.
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView4.setVisibility(stateUploadBtnVisibilityGet);
            this.pickImage.setVisibility(stateUploadBtnVisibilityGet);
        }
        // Slider writes come in the order enabled, max, progress. Max must come before progress
        // because a SeekBar clamps progress to its current max. With an old max of 10, and a new
        // max of 50 and progress of 30 arriving together, setting progress first would leave it at
        // 10.
        if ((dirtyFlags & 0x380L) != 0) {

            this.slider.setEnabled(stateSliderEnabledGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.slider.setMax(stateSliderMaxGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.slider, stateSliderProgressGet);
        }
        // The text beside the slider comes from its own displayProgress observable rather than
        // from progress, so the two update independently.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, stateSliderDisplayProgressGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.slider.progress
        flag 1 (0x2L): state.contentVisibility
        flag 2 (0x4L): state.slider.max
        flag 3 (0x8L): state.uploadBtnVisibility
        flag 4 (0x10L): state.expandableStateIcon
        flag 5 (0x20L): state.previewImageVisibility
        flag 6 (0x40L): state.slider.displayProgress
        flag 7 (0x80L): state.slider.enabled
        flag 8 (0x100L): state
        flag 9 (0x200L): null
    flag mapping end*/
}
