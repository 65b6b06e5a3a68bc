/*
 * Binds a UIImageGeneratorModelsContainer to the models section: the like button's icon and tint,
 * and the loader's visibility. Three observable ints are watched, with bits 0x1 (tint), 0x2
 * (loader visibility) and 0x4 (icon). setState sets 0x8 and invalidateAll sets 0x10, and both bits
 * appear in every mask. executeBindings re-reads only the observables whose bit is set,
 * re-registers their listeners and applies the values. The title texts, search field and list are
 * only located for the public fields and are never written here.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer;

public class ItemGenerationModelsBindingImpl extends ItemGenerationModelsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding tag, so mapBindings places them by resource id into slots 3
        // to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.hubTitle, 4);
        sViewsWithIds.put(R.id.viewAll, 5);
        sViewsWithIds.put(R.id.searchView, 6);
        sViewsWithIds.put(R.id.modelsRV, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGenerationModelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Eight slots: root at 0, the tagged loader and like views at 1 and 2, and the id-mapped
        // views at 3 to 7.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    private ItemGenerationModelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching observable ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.zallelix.yodayo.ui.customViews.ClearableEditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views need their tags cleared. The id-mapped views were found without
        // tags.
        this.like.setTag(null);
        this.loader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is set in every mask (0x19, 0x1a, 0x1c), so this one bit forces all three
                // blocks to run.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only accepted variable. Other ids return false.
        if (3 == variableId) {
            setState((UIImageGeneratorModelsContainer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable UIImageGeneratorModelsContainer State) {
        this.mState = State;
        synchronized(this) {
            // 0x8 is in every mask, so a new model re-reads all three observables and moves each
            // listener onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot used by updateRegistration below. Returning true asks the
        // base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLikeTint((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateSpinnerVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateLikeIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLikeTint(androidx.databinding.ObservableInt StateLikeTint, int fieldId) {
        // Only field id 0, the observable's own value change, marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSpinnerVisibility(androidx.databinding.ObservableInt StateSpinnerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLikeIcon(androidx.databinding.ObservableInt StateLikeIcon, int fieldId) {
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
        // The bits are taken and cleared together under the lock, so changes arriving mid-bind set
        // new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable stateLikeIconDrawable = null;
        androidx.databinding.ObservableInt stateLikeTint = null;
        androidx.databinding.ObservableInt stateSpinnerVisibility = null;
        com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModelsContainer state = mState;
        androidx.databinding.ObservableInt stateLikeIcon = null;
        int stateLikeTintInt1 = 0;
        int stateSpinnerVisibilityInt4 = 0;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the tint bit 0x1 plus state 0x8 plus full refresh 0x10. For example, a tint
            // change alone sets 0x1, so this block and the tint update run while the icon and
            // loader blocks are skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read state.likeTint
                    stateLikeTint = (state != null) ? state.getLikeTint() : null;
                    updateRegistration(0, stateLikeTint);
                    // read state.likeTint.get()
                    stateLikeTintInt1 = (stateLikeTint != null) ? stateLikeTint.get() : 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read state.spinnerVisibility
                    stateSpinnerVisibility = (state != null) ? state.getSpinnerVisibility() : null;
                    // With no model the value stays 0, which is View.VISIBLE, so the loader shows
                    // until a model says otherwise.
                    updateRegistration(1, stateSpinnerVisibility);
                    // read state.spinnerVisibility.get()
                    stateSpinnerVisibilityInt4 = (stateSpinnerVisibility != null) ? stateSpinnerVisibility.get() : 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read state.likeIcon
                    stateLikeIcon = (state != null) ? state.getLikeIcon() : null;
                    // The observed int is treated as a drawable resource id and resolved against
                    // the root view's context.
                    updateRegistration(2, stateLikeIcon);
                    // read getRoot().getContext()
                    android.content.Context rootContext = getRoot().getContext();
                    // read state.likeIcon.get()
                    int stateLikeIconInt2 = (stateLikeIcon != null) ? stateLikeIcon.get() : 0;

                    // read getDrawable(getRoot().getContext(), state.likeIcon.get())
                    stateLikeIconDrawable = androidx.core.content.ContextCompat.getDrawable(rootContext, stateLikeIconInt2);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // The raw int from likeTint is handed to YoBindingAdapter.setTintFromRes for the like
            // view.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.setTintFromRes(this.like, stateLikeTintInt1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The icon is updated only when its own bit, the model or a full refresh is set,
            // independently of the tint.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.like, stateLikeIconDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Nothing is bound to any included layout here, so the pass ends without flushing
            // child bindings.
            this.loader.setVisibility(stateSpinnerVisibilityInt4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.likeTint
        flag 1 (0x2L): state.spinnerVisibility
        flag 2 (0x4L): state.likeIcon
        flag 3 (0x8L): state
        flag 4 (0x10L): null
    flag mapping end*/
}
