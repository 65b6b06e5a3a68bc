/*
 * Concrete binding for a Lora info item. It shows the state's title, toggles an sdxl label, sets a
 * model-type string resource and forwards the like state into an included small media-action
 * layout. Two included title/subtitle bindings sit under the root and the version container. The
 * three observables get listener slots 0 to 2 and dirty bits 0x1, 0x2 and 0x4; setState adds 0x8
 * and invalidateAll sets 0x10. Invalidation, pending checks, lifecycle owner and execution all
 * recurse into the three included bindings, which executeBindings runs last.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemLoraInfoBindingImpl extends ItemLoraInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, the same count passed to mapBindings: root at 0, bound views 1 to 5,
        // includes 6 to 8, and id-found views 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view at slot 4 (likeContainer) holds the included media-action layout, whose binding
        // lands in slot 6.
        sIncludes.setIncludes(4
            , new String[] {"layout_media_action_horizontal_small"}
            , new int[] {6}
            , new int[] {R.layout.layout_media_action_horizontal_small});
        // The root includes an item_into_title_subtitle layout bound into slot 7, which becomes
        // description.
        sIncludes.setIncludes(0
            , new String[] {"item_into_title_subtitle"}
            , new int[] {7}
            , new int[] {R.layout.item_into_title_subtitle});
        // The container at slot 5 includes a second title/subtitle layout at slot 8, which becomes
        // descriptionVersion.
        sIncludes.setIncludes(5
            , new String[] {"item_into_title_subtitle"}
            , new int[] {8}
            , new int[] {R.layout.item_into_title_subtitle});
        sViewsWithIds = new SparseIntArray();
        // Only image and versions are found by id; every other slot comes from tags or includes.
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.versions, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding mboundView6;
    public ItemLoraInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLoraInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots. Arguments follow the base constructor's order: description,
        // descriptionVersion, container, image, likeContainer, sdxl, versions.
        super(bindingComponent, root, 3
            , (com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding) bindings[7]
            , (com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.zallelix.yodayo.ui.customViews.TagsView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.sdxl.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.likeContainer.setTag(null);
        this.mboundView6 = (com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBinding) bindings[6];
        // Marking each included binding as contained routes its rebind requests through this
        // binding, so it is rebound along with the parent.
        setContainedBinding(this.mboundView6);
        setContainedBinding(this.description);
        this.descriptionVersionContainer.setTag(null);
        setContainedBinding(this.descriptionVersion);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every update mask (0x19, 0x1a, 0x1c, 0x18), so a full invalidate
                // refreshes every view.
                mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own dirty flags and are invalidated explicitly, so the
        // executeBindingsOn calls below find work to do.
        mboundView6.invalidateAll();
        description.invalidateAll();
        descriptionVersion.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, even when this binding's own flags are
        // clear.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (description.hasPendingBindings()) {
            return true;
        }
        if (descriptionVersion.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 matches the id setState passes to notifyPropertyChanged; any other id returns
        // false.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel State) {
        this.mState = State;
        synchronized(this) {
            // 0x8 is in every mask, so a new state re-reads all three observables, re-registers
            // their listeners and re-reads likeState.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed down so the included layouts observe with the same owner
        // as the parent.
        mboundView6.setLifecycleOwner(lifecycleOwner);
        description.setLifecycleOwner(lifecycleOwner);
        descriptionVersion.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 must match the observable types registered by updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeStateSdxlVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateLoraModelType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableField<java.lang.String> StateTitle, int fieldId) {
        // fieldId 0 is the whole-value change reported on set; it marks 0x1 and asks for a rebind
        // by returning true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSdxlVisible(androidx.databinding.ObservableInt StateSdxlVisible, int fieldId) {
        // sdxlVisible changes mark 0x2, matched only by the 0x1a mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLoraModelType(androidx.databinding.ObservableInt StateLoraModelType, int fieldId) {
        // loraModelType changes mark 0x4, matched only by the 0x1c mask.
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
            // Flags are read and cleared under the lock, so changes during this pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> stateTitle = null;
        java.lang.String stateTitleGet = null;
        androidx.databinding.ObservableInt stateSdxlVisible = null;
        int stateSdxlVisibleGet = 0;
        androidx.databinding.ObservableInt stateLoraModelType = null;
        int stateLoraModelTypeGet = 0;
        com.zallelix.yodayo.ui.model.posts.UIMediaAction stateLikeState = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel state = mState;

        // Masks: 0x19 for title, 0x1a for sdxl, 0x1c for model type and 0x18 for likeState. Each
        // includes 0x8 (new state) and 0x10 (full invalidate). Example: a title change gives 0x1,
        // and only 0x19 matches.
        if ((dirtyFlags & 0x19L) != 0) {

                // read state.title
                if (state != null) {
                    stateTitle = state.getTitle();
                }
                // Always runs when the mask hits, so a null title or state empties slot 0 and
                // drops the old listener.
                updateRegistration(0, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // read state.sdxlVisible
                if (state != null) {
                    stateSdxlVisible = state.getSdxlVisible();
                }
                updateRegistration(1, stateSdxlVisible);

                if (stateSdxlVisible != null) {
                    // read state.sdxlVisible.get()
                    stateSdxlVisibleGet = stateSdxlVisible.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                // read state.loraModelType
                if (state != null) {
                    stateLoraModelType = state.getLoraModelType();
                }
                updateRegistration(2, stateLoraModelType);

                if (stateLoraModelType != null) {
                    // read state.loraModelType.get()
                    stateLoraModelTypeGet = stateLoraModelType.get();
                }
        }
        // likeState is read but never registered as observed, so it refreshes only when the state
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

                // read state.likeState
                if (state != null) {
                    stateLikeState = state.getLikeState();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stateTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null state leaves the value 0, which is View.VISIBLE, so the sdxl label shows by
            // default.
            this.sdxl.setVisibility(stateSdxlVisibleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The value is used as a string resource id, and 0 means none, so the text is left
            // unchanged. A null state or observable also yields 0 here.
            if (stateLoraModelTypeGet != 0) this.mboundView3.setText(stateLoraModelTypeGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Hands the like state to the included action layout, which renders it when
            // executeBindingsOn runs it below.
            this.mboundView6.setState(stateLikeState);
        }
        // Included bindings run after the parent's own views are set, so values pushed into them
        // in this pass, such as the like state, are applied in the same pass.
        executeBindingsOn(mboundView6);
        executeBindingsOn(description);
        executeBindingsOn(descriptionVersion);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.title
        flag 1 (0x2L): state.sdxlVisible
        flag 2 (0x4L): state.loraModelType
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
