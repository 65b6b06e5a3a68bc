/*
 * Binds a collapsible settings section header to a UISettingSection: five ObservableInt values
 * give the icon drawable, the expand/collapse arrow drawable and its visibility, the copy button
 * visibility and the title string resource. It also owns an included settings binding,
 * mboundView0, which sits inside the container view. Invalidation, pending-bind checks, the
 * lifecycle owner and execution are all forwarded to that binding, so both update together.
 * Changes mark bits in mDirtyFlags; executeBindings clears them under the lock, re-reads only the
 * affected observables and refreshes the matching views before running the included binding.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zallelix.yodayo.R;

public class ItemGeneratedImageSettingsContainerBindingImpl extends ItemGeneratedImageSettingsContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 is the slot count of the whole binding array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The container view at slot 5 holds one included layout, whose binding is stored in slot
        // 6.
        sIncludes.setIncludes(5, 
            new String[] {"item_generated_image_settings"},
            new int[] {6},
            new int[] {R.layout.item_generated_image_settings});
        sViewsWithIds = new android.util.SparseIntArray();
        // The copyBtn frame has an id but no expressions, so it gets slot 7, after the include at
        // 6.
        sViewsWithIds.put(R.id.copyBtn, 7);
    }
    @NonNull
    private final android.widget.ImageView copyButton;
    @NonNull
    private final com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsBinding mboundView0;

    public ItemGeneratedImageSettingsContainerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 8 slots: root at 0, bound views at 1 to 5 (the container at 5),
        // the included binding at 6 and copyBtn at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGeneratedImageSettingsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, one for each ObservableInt that onFieldChange dispatches.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.imageView7.setTag(null);
        this.mainLayout.setTag(null);
        // Slot 3 is the ImageView whose visibility follows copyButtonVisibility; the frame at slot
        // 7 goes to the base class separately.
        this.copyButton = (android.widget.ImageView) bindings[3];
        this.copyButton.setTag(null);
        this.mboundView0 = (com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsBinding) bindings[6];
        // Marking the included binding as contained ties its rebinds to this binding, so it runs
        // inside this binding's pass.
        setContainedBinding(this.mboundView0);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every view mask in executeBindings contains it.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too; otherwise its views would keep old values after
        // a full refresh.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Sets the {@code state} variable, notifies property listeners and requests a rebind.
     *
     * @param state The variable value to set
     */
    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection state) {
        this.mState = state;
        synchronized(this) {
            // 0x20 makes every observable be re-read, because a new state may hold different
            // ObservableInt instances.
            mDirtyFlags |= 0x20L;
        }
        // Id 3 matches the only id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Sets the variable with the given id.
     *
     * @param variableId The ID of the variable in the expression
     * @param value      The variable value to set
     * @return whether this binding has a variable with that id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 3 is declared here; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the id of the state variable
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the lifecycle owner of this binding and of the included settings binding.
     *
     * @param lifecycleOwner the lifecycle owner for the data binding
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included binding under the same lifecycle owner as this one.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots: 0 arrow icon, 1 title, 2 icon, 3 copy visibility, 4 arrow visibility. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateExpandableStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateTitle((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeStateCopyButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeStateExpandableButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateExpandableStateIcon(androidx.databinding.ObservableInt State, int fieldId) {
        // Only fieldId 0, which an ObservableInt sends when its value is set, marks this bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTitle(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateIcon(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateCopyButtonVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateExpandableButtonVisibility(androidx.databinding.ObservableInt State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a change that arrives during
            // the bind schedules a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt stateExpandableStateIcon = null;
        int stateIconGet = 0;
        android.graphics.drawable.Drawable drawableIcon = null;
        com.zallelix.yodayo.ui.model.imageGeneration.settings.UISettingSection state = mState;
        androidx.databinding.ObservableInt stateCopyButtonVisibility = null;
        androidx.databinding.ObservableInt stateExpandableButtonVisibility = null;
        androidx.databinding.ObservableInt stateIcon = null;
        androidx.databinding.ObservableInt stateTitle = null;
        int stateExpandableButtonVisibilityGet = 0;
        android.graphics.drawable.Drawable drawableExpandableStateIcon = null;
        int stateExpandableStateIconGet = 0;
        int stateCopyButtonVisibilityGet = 0;
        int stateTitleGet = 0;

        // 0x7f is the union of all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the arrow icon (0x1), state (0x20) and full refresh (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                    if (state != null) {
                        // read state.expandableStateIcon
                        stateExpandableStateIcon = state.getExpandableStateIcon();
                    }
                updateRegistration(0, stateExpandableStateIcon);

                if (stateExpandableStateIcon != null) {
                    // read state.expandableStateIcon.get()
                    stateExpandableStateIconGet = stateExpandableStateIcon.get();
                }
                // The int read from the observable is used as a drawable resource id and is
                // resolved against the root view's context.
                drawableExpandableStateIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateExpandableStateIconGet);
            }
            // 0x62 is the title (0x2) plus the state and refresh bits.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (state != null) {
                        // read state.title
                        stateTitle = state.getTitle();
                    }
                updateRegistration(1, stateTitle);

                if (stateTitle != null) {
                    // read state.title.get()
                    stateTitleGet = stateTitle.get();
                }
            }
            // 0x64 is the icon (0x4) plus the state and refresh bits.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (state != null) {
                        // read state.icon
                        stateIcon = state.getIcon();
                    }
                updateRegistration(2, stateIcon);

                if (stateIcon != null) {
                    // read state.icon.get()
                    stateIconGet = stateIcon.get();
                }
                // As with the arrow, the icon value is treated as a drawable resource id.
                drawableIcon = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateIconGet);
            }
            // 0x68 is the copy button visibility (0x8) plus the state and refresh bits.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (state != null) {
                        // read state.copyButtonVisibility
                        stateCopyButtonVisibility = state.getCopyButtonVisibility();
                    }
                updateRegistration(3, stateCopyButtonVisibility);

                if (stateCopyButtonVisibility != null) {
                    // read state.copyButtonVisibility.get()
                    stateCopyButtonVisibilityGet = stateCopyButtonVisibility.get();
                }
            }
            // 0x70 is the arrow visibility (0x10) with state and refresh. For example, a change to
            // that observable alone sets 0x10; 0x10 & 0x70 is nonzero but 0x10 & 0x61 is zero, so
            // the arrow drawable is not reloaded.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (state != null) {
                        // read state.expandableButtonVisibility
                        stateExpandableButtonVisibility = state.getExpandableButtonVisibility();
                    }
                updateRegistration(4, stateExpandableButtonVisibility);

                if (stateExpandableButtonVisibility != null) {
                    // read state.expandableButtonVisibility.get()
                    stateExpandableButtonVisibilityGet = stateExpandableButtonVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, drawableIcon);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The arrow view gets its drawable here and its visibility below from two observables
            // with separate bits, so either can change without touching the other.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView7, drawableExpandableStateIcon);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The int goes straight to setVisibility, so the observable is expected to hold
            // VISIBLE, INVISIBLE or GONE.
            this.imageView7.setVisibility(stateExpandableButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Same visibility rule as the arrow, for the copy button ImageView from slot 3.
            this.copyButton.setVisibility(stateCopyButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // title holds a string resource id
            this.title.setText(stateTitleGet);
        }
        // Running the included binding last, in the same pass, brings its views up to date
        // together with the header.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.expandableStateIcon
        flag 1 (0x2L): state.title
        flag 2 (0x4L): state.icon
        flag 3 (0x8L): state.copyButtonVisibility
        flag 4 (0x10L): state.expandableButtonVisibility
        flag 5 (0x20L): state
        flag 6 (0x40L): null
    flag mapping end*/
}
