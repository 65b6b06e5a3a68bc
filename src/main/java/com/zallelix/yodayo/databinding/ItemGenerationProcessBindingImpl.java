/*
 * Drives the generation-progress item from a UIImageGenerationProgress state that holds six
 * observables: image size text and its visibility, an image string and its visibility, status as
 * an int, and a shared loading visibility. Each observable owns one bit in mDirtyFlags (bits 0 to
 * 5), setState sets bit 6, and invalidateAll sets bit 7. executeBindings snapshots the bits,
 * rereads and re-registers only the observables whose masks match, then pushes the values to the
 * views. Every mask includes bits 6 and 7, so a new state or a full invalidation refreshes all
 * six.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ItemGenerationProcessBindingImpl extends ItemGenerationProcessBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views: the root and all six child views carry binding tags, so
        // mapBindings places each of them by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemGenerationProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root at 0 and the six views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGenerationProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 listener slots, one per observable, match registration indices 0 to 5 in
        // executeBindings. The casts place progress at 1, status at 2, cancel at 3,
        // generate-another at 4, icon at 5 and image size at 6.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cancelBtn.setTag(null);
        this.generateAnotherBtn.setTag(null);
        this.icon.setTag(null);
        this.imageSize.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        // Every bound view's tag is cleared after mapping, and setRootTag then ties this binding
        // to the root view.
        this.status.setTag(null);
        setRootTag(root);
        // Leaves only bit 7 set, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 alone matches all six masks, 0xc1 through 0xe0, so assigning rather than
                // OR-ing still refreshes everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only property ID 3, the one setState reports, is accepted. Other IDs return false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
        }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress State) {
        this.mState = State;
        synchronized(this) {
            // Bit 6 sits in every mask, so setting a new state, or the same one again, makes the
            // next pass reread and re-register all six observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateRegistration: 0 image size visibility, 1 image
        // size, 2 image visibility, 3 loading visibility, 4 status, 5 image.
        switch (localFieldId) {
            case 0 :
                return onChangeStateImageSizeVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateImageSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateImageVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateLoadingViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateImageSizeVisibility(androidx.databinding.ObservableInt StateImageSizeVisibility, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt and ObservableField report on
        // set. Each handler below sets only its own bit and returns true to schedule a rebind, and
        // any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateImageSize(androidx.databinding.ObservableField<java.lang.String> StateImageSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateImageVisibility(androidx.databinding.ObservableInt StateImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLoadingViewVisibility(androidx.databinding.ObservableInt StateLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateStatus(androidx.databinding.ObservableInt StateStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateImage(androidx.databinding.ObservableField<java.lang.String> StateImage, int fieldId) {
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
            // Taking and clearing the flags under the lock lets a change that lands mid-pass set
            // new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        // Each value keeps its null or 0 default whenever state or the matching observable is
        // null, and that default is what reaches the view.
        java.lang.String stateImageGet = null;
        androidx.databinding.ObservableInt stateLoadingViewVisibility = null;
        java.lang.String stateImageSizeGet = null;
        int stateLoadingViewVisibilityGet = 0;
        androidx.databinding.ObservableInt stateImageSizeVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> stateImageSize = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress state = mState;
        androidx.databinding.ObservableInt stateStatus = null;
        androidx.databinding.ObservableInt stateImageVisibility = null;
        int stateImageSizeVisibilityGet = 0;
        int stateImageVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateImage = null;
        int stateStatusGet = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // Every mask is the observable's own bit plus 0xc0 (state and invalidate all). For
            // example, 0xc1 covers bits 0, 6 and 7.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (state != null) {
                            // read state.imageSizeVisibility
                            stateImageSizeVisibility = state.getImageSizeVisibility();
                        }
                        // Registering null drops this slot's listener, so an observable from a
                        // replaced state no longer triggers this binding.
                        updateRegistration(0, stateImageSizeVisibility);


                        if (stateImageSizeVisibility != null) {
                                // read state?.imageSizeVisibility?.get()
                                stateImageSizeVisibilityGet = stateImageSizeVisibility.get();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (state != null) {
                            // read state.imageSize
                            stateImageSize = state.getImageSize();
                        }
                        updateRegistration(1, stateImageSize);


                        if (stateImageSize != null) {
                                // read state?.imageSize?.get()
                                stateImageSizeGet = stateImageSize.get();
                        }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (state != null) {
                            // read state.imageVisibility
                            stateImageVisibility = state.getImageVisibility();
                        }
                        updateRegistration(2, stateImageVisibility);


                        if (stateImageVisibility != null) {
                                // read state?.imageVisibility?.get()
                                stateImageVisibilityGet = stateImageVisibility.get();
                        }
            }
            // Worked case: when loading visibility fires, dirtyFlags is 0x8. 0x8 & 0xc8 is
            // nonzero, so this block runs, while 0xc1, 0xc2, 0xc4, 0xd0 and 0xe0 each give 0,
            // leaving the other observables unread.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (state != null) {
                            // read state.loadingViewVisibility
                            stateLoadingViewVisibility = state.getLoadingViewVisibility();
                        }
                        updateRegistration(3, stateLoadingViewVisibility);


                        if (stateLoadingViewVisibility != null) {
                                // read state?.loadingViewVisibility?.get()
                                stateLoadingViewVisibilityGet = stateLoadingViewVisibility.get();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (state != null) {
                            // read state.status
                            stateStatus = state.getStatus();
                        }
                        updateRegistration(4, stateStatus);


                        if (stateStatus != null) {
                                // read state?.status?.get()
                                stateStatusGet = stateStatus.get();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (state != null) {
                            // read state.image
                            stateImage = state.getImage();
                        }
                        updateRegistration(5, stateImage);


                        if (stateImage != null) {
                                // read state?.image?.get()
                                stateImageGet = stateImage.get();
                        }
            }
        }
        // One loading-visibility value drives four views: cancel, generate-another, progress bar
        // and status.
        if ((dirtyFlags & 0xc8L) != 0) {
            this.cancelBtn.setVisibility(stateLoadingViewVisibilityGet);
            this.generateAnotherBtn.setVisibility(stateLoadingViewVisibilityGet);
            this.progress.setVisibility(stateLoadingViewVisibilityGet);
            this.status.setVisibility(stateLoadingViewVisibilityGet);
        }
        // Icon visibility and the image go through separate masks, so a visibility change alone
        // does not hand the image to the adapter again.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.icon.setVisibility(stateImageVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // bindUrlImageRaw receives the icon view and the image string, which is null when
            // state or its image observable is null.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.bindUrlImageRaw(this.icon, stateImageGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imageSize, stateImageSizeGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The image size view's text and visibility use separate bits, so either can change
            // without touching the other.
            this.imageSize.setVisibility(stateImageSizeVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // stateStatusGet is an int, so this calls TextView.setText(int), which treats it as a
            // string resource ID rather than showing the number.
            this.status.setText(stateStatusGet);
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with bit 7
     * alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.imageSizeVisibility
        flag 1 (0x2L): state.imageSize
        flag 2 (0x4L): state.imageVisibility
        flag 3 (0x8L): state.loadingViewVisibility
        flag 4 (0x10L): state.status
        flag 5 (0x20L): state.image
        flag 6 (0x40L): state
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
