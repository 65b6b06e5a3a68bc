/*
 * Binds one UIImageGeneratorModel to a preview card: card stroke width, preview image, version
 * label text and visibility, title text and color, and two included action rows. setState stores
 * the model and sets bit 0x40, and observable-field changes arriving through onFieldChange set
 * bits 0x1 to 0x20. executeBindings takes and clears those bits under the lock and re-reads only
 * the fields whose bit, or the state bit 0x40, or the full-refresh bit 0x80 is set. It
 * re-registers a listener on each observable it reads, pushes the values into the views, and then
 * flushes the two included bindings.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel;

public class ItemGenerationModelPreviewFullWidthV2BindingImpl extends ItemGenerationModelPreviewFullWidthV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: index 0 is the root, 1 to 6 are tagged views, and 7 and 8 hold the
        // included bindings. Slots 4 and 5 are the frames that each include one copy of the small
        // horizontal media action layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, 
            new String[] {"layout_media_action_horizontal_small"},
            new int[] {7},
            new int[] {R.layout.layout_media_action_horizontal_small});
        sIncludes.setIncludes(5, 
            new String[] {"layout_media_action_horizontal_small"},
            new int[] {8},
            new int[] {R.layout.layout_media_action_horizontal_small});
        // No view has to be found by resource id, because every bound view is located through its
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView4;
    @NonNull
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView5;

    public ItemGenerationModelPreviewFullWidthV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and fills a 9-entry array in the slot order set up
        // by sIncludes.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private ItemGenerationModelPreviewFullWidthV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observables this binding can listen to, matching local field ids
        // 0 to 5 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these views, now that each one
        // is held in a field.
        this.cardView.setTag(null);
        this.genCountContainer.setTag(null);
        this.imageView2.setTag(null);
        this.likeContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[7];
        // Registers the included binding as a child, so it is linked to this binding rather than
        // standing alone.
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[8];
        setContainedBinding(this.mboundView5);
        this.modelName.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind, so views show the initial (empty-state) values before any
        // setState call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xc0, 0xe0), so one bit forces every block to re-run. Assigning rather than
                // OR-ing loses nothing, since that bit already covers every other bit.
                mDirtyFlags = 0x80L;
        }
        // The included rows keep their own dirty bits, so they have to be invalidated separately.
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here means either a local bit is set or either included binding still
            // has something to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this layout accepts, and it is routed to setState. Any
        // other id returns false so the caller knows the value was not taken.
        if (3 == variableId) {
            setState((UIImageGeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable UIImageGeneratorModel State) {
        // The field is written before the bit is set, so a rebind triggered by that bit always
        // reads the new model.
        this.mState = State;
        synchronized(this) {
            // 0x40 appears in every mask, so replacing the model refreshes every view and
            // re-registers every observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to both included bindings as well as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration for that observable. Returning
        // true tells the base class a rebind is needed, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateSelectedBorderWidth((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateTitleTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateVersionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateVersionVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateSelectedBorderWidth(androidx.databinding.ObservableInt StateSelectedBorderWidth, int fieldId) {
        // An ObservableInt or ObservableField reports a change of its own value with field id 0,
        // and only that id marks bit 0x1. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitleTextColor(androidx.databinding.ObservableInt StateTitleTextColor, int fieldId) {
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
    private boolean onChangeStateVersionName(androidx.databinding.ObservableField<java.lang.String> StateVersionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateVersionVisibility(androidx.databinding.ObservableInt StateVersionVisibility, int fieldId) {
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
        // The bits are copied and cleared in one locked step. A change that arrives while the
        // views are being updated sets fresh bits and leads to another pass instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateSelectedBorderWidthInt0 = 0;
        androidx.databinding.ObservableInt stateSelectedBorderWidth = null;
        androidx.databinding.ObservableInt stateTitleTextColor = null;
        int stateTitleTextColorColor = 0;
        java.lang.String stateTitleString = null;
        java.lang.String stateVersionNameString = null;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateInteractedLikeState = null;
        androidx.databinding.ObservableInt stateVersionVisibility = null;
        java.lang.String stateImageString = null;
        int stateVersionVisibilityInt4 = 0;
        androidx.databinding.ObservableField<java.lang.String> stateVersionName = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state = mState;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateGenerationCountState = null;
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        androidx.databinding.ObservableField<java.lang.String> stateImage = null;

        // 0xff is all eight bits, so nothing below runs when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the border-width bit 0x1 plus state 0x40 plus full refresh 0x80. For
            // example, an onFieldChange for id 0 sets only 0x1, so this block and the stroke
            // update run while the title and image blocks are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {
                    // read state.selectedBorderWidth
                    stateSelectedBorderWidth = (state != null) ? state.getSelectedBorderWidth() : null;
                    // updateRegistration moves the listener for slot 0 to the current observable,
                    // so an observable from a replaced model no longer marks this binding dirty.
                    updateRegistration(0, stateSelectedBorderWidth);
                    // read state.selectedBorderWidth.get()
                    stateSelectedBorderWidthInt0 = (stateSelectedBorderWidth != null) ? stateSelectedBorderWidth.get() : 0;
            }
            // The observed int is handed to ContextCompat.getColor as a color resource id and
            // resolved against the root view's context into an ARGB color.
            if ((dirtyFlags & 0xc2L) != 0) {
                    // read state.titleTextColor
                    stateTitleTextColor = (state != null) ? state.getTitleTextColor() : null;
                    updateRegistration(1, stateTitleTextColor);
                    // read getRoot().getContext()
                    android.content.Context rootContext = getRoot().getContext();
                    // read state.titleTextColor.get()
                    int stateTitleTextColorInt0 = (stateTitleTextColor != null) ? stateTitleTextColor.get() : 0;

                    // read getColor(getRoot().getContext(), state.titleTextColor.get())
                    stateTitleTextColorColor = androidx.core.content.ContextCompat.getColor(rootContext, stateTitleTextColorInt0);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    // read state.title
                    stateTitle = (state != null) ? state.getTitle() : null;
                    // The title string is null when the model or its field is null, and that null
                    // is passed on to setText.
                    updateRegistration(2, stateTitle);


                    // read state.title.get()
                    stateTitleString = (stateTitle != null) ? stateTitle.get() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    // read state.versionName
                    stateVersionName = (state != null) ? state.getVersionName() : null;
                    updateRegistration(3, stateVersionName);


                    // read state.versionName.get()
                    stateVersionNameString = (stateVersionName != null) ? stateVersionName.get() : null;
            }
            // 0xd0 is the visibility bit 0x10 plus 0x40 and 0x80. With no model the value stays 0,
            // which is View.VISIBLE.
            if ((dirtyFlags & 0xd0L) != 0) {
                    // read state.versionVisibility
                    stateVersionVisibility = (state != null) ? state.getVersionVisibility() : null;
                    updateRegistration(4, stateVersionVisibility);
                    // read state.versionVisibility.get()
                    stateVersionVisibilityInt4 = (stateVersionVisibility != null) ? stateVersionVisibility.get() : 0;
            }
            // The two action states are plain getters with no updateRegistration, so they are
            // refreshed only when the model is replaced (0x40) or everything is invalidated
            // (0x80).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (state != null) {
                        // read state.interactedLikeState
                        stateInteractedLikeState = state.getInteractedLikeState();
                        // read state.generationCountState
                        stateGenerationCountState = state.getGenerationCountState();
                    }
            }
            // 0xe0 is the image bit 0x20 plus 0x40 and 0x80. The string is null when the model or
            // its image field is null.
            if ((dirtyFlags & 0xe0L) != 0) {
                    // read state.image
                    stateImage = (state != null) ? state.getImage() : null;
                    updateRegistration(5, stateImage);


                    // read state.image.get()
                    stateImageString = (stateImage != null) ? stateImage.get() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // With no model the width read above stays 0, so the card is drawn without a stroke.
            this.cardView.setStrokeWidth(stateSelectedBorderWidthInt0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The image string, possibly null, is handed to YoBindingAdapter.bindUrlImageRaw for
            // the preview view.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.bindUrlImageRaw(this.imageView2, stateImageString);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateVersionNameString);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Text and visibility of the version label have separate bits, so a visibility change
            // does not reset the text.
            this.mboundView3.setVisibility(stateVersionVisibilityInt4);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The first included row gets the interacted-like state and the second gets the
            // generation-count state.
            this.mboundView4.setState(stateInteractedLikeState);
            this.mboundView5.setState(stateGenerationCountState);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelName, stateTitleString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.modelName.setTextColor(stateTitleTextColorColor);
        }
        // The included bindings are flushed on every pass, even when no local bit touched them, so
        // their own pending changes are applied in the same frame.
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.selectedBorderWidth
        flag 1 (0x2L): state.titleTextColor
        flag 2 (0x4L): state.title
        flag 3 (0x8L): state.versionName
        flag 4 (0x10L): state.versionVisibility
        flag 5 (0x20L): state.image
        flag 6 (0x40L): state
        flag 7 (0x80L): null
    flag mapping end*/
}
