/*
 * Keeps a chat message row in step with a UIChatMessage. Ten observable properties of that object
 * drive the avatar visibility, bubble background, message text and the edit and regenerate
 * buttons. setState, or a change in one of those observables, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes the flags and re-reads only the properties whose masks
 * match. It re-registers listeners on those properties and pushes their values into the views.
 * Listener slots 0 to 9 line up with flag bits 0 to 9; bit 10 marks a new state object and bit 11
 * a full invalidation.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemChatMessageBindingImpl extends ItemChatMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is found by id; mapBindings places the other views in slots 1 to 6 by
        // their binding tags, which the constructor clears afterward.
        sViewsWithIds.put(R.id.messageContainer, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    public ItemChatMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root FrameLayout at 0, the bound views at 1 to 6 (with the background
        // LinearLayout at 2) and the container at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 reserves one listener slot per observable property of the state, matching the ten
        // cases in onFieldChange.
        super(bindingComponent, root, 10
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each view located through its binding tag has that tag cleared once mapping is done.
        this.botAvatar.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.messageContent.setTag(null);
        this.editBtn.setTag(null);
        this.generateAgainBtn.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-invalidation bit, and every mask in executeBindings includes
                // it, so the next pass re-reads and re-applies every property. Plain assignment is
                // enough because this bit already covers anything else pending.
                mDirtyFlags = 0x800L;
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
        // 3 is the variable id for state. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the variable was not handled.
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.chat.UIChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.chat.UIChatMessage State) {
        // There is no equality check, so even the same reference sets bit 0x400. That bit is in
        // every mask, so all ten properties are re-read on the next pass.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of the state property, using the same id that setVariable accepts,
        // and then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered in slot localFieldId changes. The slot numbers
        // match those given to updateRegistration in executeBindings, and each handler marks only
        // its own bit. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLeftIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeStateTempMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateSecondaryTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateEditVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeStateEditBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStateRegenerateVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeStateRegenerationBtnEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeStateRightIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLeftIconVisibility(androidx.databinding.ObservableInt StateLeftIconVisibility, int fieldId) {
        // Field id 0 is what an ObservableInt or ObservableField reports when its whole value
        // changes. Returning true tells the base class a rebind is needed, and bit 0x1 limits that
        // rebind to the left avatar's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateBackground(androidx.databinding.ObservableInt StateBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateTempMessage(androidx.databinding.ObservableField<java.lang.String> StateTempMessage, int fieldId) {
        // Bits 0x4, 0x8 and 0x10 all fall in the 0xc1c mask, so a change to the temporary message,
        // the user name or the secondary color re-runs formatText with all three values.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateUserName(androidx.databinding.ObservableField<java.lang.String> StateUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateSecondaryTextColor(androidx.databinding.ObservableInt StateSecondaryTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEditVisibility(androidx.databinding.ObservableInt StateEditVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateEditBtnEnable(androidx.databinding.ObservableBoolean StateEditBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateRegenerateVisibility(androidx.databinding.ObservableInt StateRegenerateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateRegenerationBtnEnable(androidx.databinding.ObservableBoolean StateRegenerationBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateRightIconVisibility(androidx.databinding.ObservableInt StateRightIconVisibility, int fieldId) {
        // 0x200 is the last per-property bit; the next two bits belong to the state object and to
        // full invalidation.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at its default, so a null state or a null observable yields 0, false
        // or null. Visibility 0 shows the view, a background of 0 clears it, and the buttons end
        // up disabled.
        androidx.databinding.ObservableInt stateLeftIconVisibility = null;
        int stateLeftIconVisibilityGet = 0;
        androidx.databinding.ObservableInt stateBackground = null;
        int stateBackgroundGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateTempMessage = null;
        java.lang.String stateTempMessageGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateUserName = null;
        java.lang.String stateUserNameGet = null;
        androidx.databinding.ObservableInt stateSecondaryTextColor = null;
        int stateSecondaryTextColorGet = 0;
        androidx.databinding.ObservableInt stateEditVisibility = null;
        int stateEditVisibilityGet = 0;
        androidx.databinding.ObservableBoolean stateEditBtnEnable = null;
        boolean stateEditBtnEnableGet = false;
        androidx.databinding.ObservableInt stateRegenerateVisibility = null;
        int stateRegenerateVisibilityGet = 0;
        androidx.databinding.ObservableBoolean stateRegenerationBtnEnable = null;
        boolean stateRegenerationBtnEnableGet = false;
        androidx.databinding.ObservableInt stateRightIconVisibility = null;
        int stateRightIconVisibilityGet = 0;
        com.zallelix.yodayo.ui.model.chat.UIChatMessage state = mState;

        // Each mask is the property's own bit or'ed with 0x400 and 0x800. For example, 0xc01
        // matches a leftIconVisibility change (0x1), a new state (0x400) or invalidateAll (0x800),
        // and this block is skipped when only, say, 0x20 is set.
        if ((dirtyFlags & 0xc01L) != 0) {

                // read state.leftIconVisibility
                if (state != null) {
                    stateLeftIconVisibility = state.getLeftIconVisibility();
                }
                // Registering in slot 0 moves the listener off any observable previously held
                // there, so swapping state objects moves the listener with it; passing null just
                // clears the slot.
                updateRegistration(0, stateLeftIconVisibility);

                if (stateLeftIconVisibility != null) {
                    // read state.leftIconVisibility.get()
                    stateLeftIconVisibilityGet = stateLeftIconVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                // read state.background
                if (state != null) {
                    stateBackground = state.getBackground();
                }
                updateRegistration(1, stateBackground);

                if (stateBackground != null) {
                    // read state.background.get()
                    stateBackgroundGet = stateBackground.get();
                }
        }
        // The message text, user name and secondary color share mask 0xc1c (0x4, 0x8 and 0x10 plus
        // the two global bits) because a single formatText call uses all three. A change to the
        // name alone, bit 0x8, therefore still re-reads the message and the color.
        if ((dirtyFlags & 0xc1cL) != 0) {

                // read state.tempMessage
                if (state != null) {
                    stateTempMessage = state.getTempMessage();
                }
                updateRegistration(2, stateTempMessage);

                if (stateTempMessage != null) {
                    // read state.tempMessage.get()
                    stateTempMessageGet = stateTempMessage.get();
                }
        }
        if ((dirtyFlags & 0xc1cL) != 0) {

                // read state.userName
                if (state != null) {
                    stateUserName = state.getUserName();
                }
                updateRegistration(3, stateUserName);

                if (stateUserName != null) {
                    // read state.userName.get()
                    stateUserNameGet = stateUserName.get();
                }
        }
        if ((dirtyFlags & 0xc1cL) != 0) {

                // read state.secondaryTextColor
                if (state != null) {
                    stateSecondaryTextColor = state.getSecondaryTextColor();
                }
                updateRegistration(4, stateSecondaryTextColor);

                if (stateSecondaryTextColor != null) {
                    // read state.secondaryTextColor.get()
                    stateSecondaryTextColorGet = stateSecondaryTextColor.get();
                }
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                // read state.editVisibility
                if (state != null) {
                    stateEditVisibility = state.getEditVisibility();
                }
                updateRegistration(5, stateEditVisibility);

                if (stateEditVisibility != null) {
                    // read state.editVisibility.get()
                    stateEditVisibilityGet = stateEditVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                // read state.editBtnEnable
                if (state != null) {
                    stateEditBtnEnable = state.getEditBtnEnable();
                }
                updateRegistration(6, stateEditBtnEnable);

                if (stateEditBtnEnable != null) {
                    // read state.editBtnEnable.get()
                    stateEditBtnEnableGet = stateEditBtnEnable.get();
                }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                // read state.regenerateVisibility
                if (state != null) {
                    stateRegenerateVisibility = state.getRegenerateVisibility();
                }
                updateRegistration(7, stateRegenerateVisibility);

                if (stateRegenerateVisibility != null) {
                    // read state.regenerateVisibility.get()
                    stateRegenerateVisibilityGet = stateRegenerateVisibility.get();
                }
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                // read state.regenerationBtnEnable
                if (state != null) {
                    stateRegenerationBtnEnable = state.getRegenerationBtnEnable();
                }
                updateRegistration(8, stateRegenerationBtnEnable);

                if (stateRegenerationBtnEnable != null) {
                    // read state.regenerationBtnEnable.get()
                    stateRegenerationBtnEnableGet = stateRegenerationBtnEnable.get();
                }
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                // read state.rightIconVisibility
                if (state != null) {
                    stateRightIconVisibility = state.getRightIconVisibility();
                }
                updateRegistration(9, stateRightIconVisibility);

                if (stateRightIconVisibility != null) {
                    // read state.rightIconVisibility.get()
                    stateRightIconVisibilityGet = stateRightIconVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.botAvatar.setVisibility(stateLeftIconVisibilityGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // A background value of 0 counts as no resource and sets a null background; any other
            // value is loaded as a drawable resource through the root's context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, (stateBackgroundGet != 0) ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateBackgroundGet) : null);
        }
        if ((dirtyFlags & 0xc1cL) != 0) {
            // formatText runs only when both strings are non-null and the color is non-zero;
            // otherwise the text view keeps what it already shows. For instance, a new state whose
            // userName holds null leaves the old message text in place.
            if (stateTempMessageGet != null && stateUserNameGet != null && stateSecondaryTextColorGet != 0) com.zallelix.yodayo.yoUtils.YoBindingAdapter.formatText(this.messageContent, stateTempMessageGet, stateUserNameGet, stateSecondaryTextColorGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.editBtn.setVisibility(stateEditVisibilityGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The edit button's visibility and enabled state come from separate properties with
            // separate bits, so either can change without the other.
            this.editBtn.setEnabled(stateEditBtnEnableGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.generateAgainBtn.setVisibility(stateRegenerateVisibilityGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.generateAgainBtn.setEnabled(stateRegenerationBtnEnableGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.userAvatar.setVisibility(stateRightIconVisibilityGet);
        }
    }
    /**
     * The initializer runs right after the super call, so invalidateAll in the constructor
     * replaces this all-ones value with 0x800 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.leftIconVisibility
        flag 1 (0x2L): state.background
        flag 2 (0x4L): state.tempMessage
        flag 3 (0x8L): state.userName
        flag 4 (0x10L): state.secondaryTextColor
        flag 5 (0x20L): state.editVisibility
        flag 6 (0x40L): state.editBtnEnable
        flag 7 (0x80L): state.regenerateVisibility
        flag 8 (0x100L): state.regenerationBtnEnable
        flag 9 (0x200L): state.rightIconVisibility
        flag 10 (0x400L): state
        flag 11 (0x800L): null
    flag mapping end*/
}
