/*
 * Locates the sign-up layout's views and its four nested input-field bindings in one pass, and
 * keeps them in step. mapBindings fills thirteen slots: 0 to 4 hold the root and four frames, 5 to
 * 8 the included bindings, and 9 to 12 the views with ids. The constructor casts these slots into
 * the parent's fields and registers the containers. A single dirty-flag word tracks changes, with
 * bits 0 to 3 for the containers and bit 4 for a full refresh. executeBindings clears the word and
 * then runs each container's bindings in turn.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentSignUpEmailBindingImpl extends FragmentSignUpEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots, and this count must equal the 13 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Frames 1 to 4 host the includes stored at slots 5 to 8 respectively; for example, frame
        // 3 holds the binding at slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_input_field"},
            new int[] {5},
            new int[] {R.layout.layout_base_input_field});
        sIncludes.setIncludes(2, 
            new String[] {"layout_base_input_field"},
            new int[] {6},
            new int[] {R.layout.layout_base_input_field});
        sIncludes.setIncludes(3, 
            new String[] {"layout_base_input_field"},
            new int[] {7},
            new int[] {R.layout.layout_base_input_field});
        sIncludes.setIncludes(4, 
            new String[] {"layout_base_input_field"},
            new int[] {8},
            new int[] {R.layout.layout_base_input_field});
        // The slot each id maps to, not the id itself, picks the constructor argument its view
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.agreeCheckBox, 10);
        sViewsWithIds.put(R.id.signUpBtn, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public FragmentSignUpEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 covers the containers, which onFieldChange numbers 0 name, 1
        // email, 2 password and 3 confirmation. The casts follow the slots, not the argument
        // order: slot 6 becomes emailContainer and slot 5 becomes nameContainer.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[6]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[5]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[8]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and frames are tagged only so that mapBindings can locate them, and clearing
        // the tags leaves these views untagged.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Marks all four nested bindings as owned by this binding, so their rebind requests pass
        // through it.
        setContainedBinding(this.nameContainer);
        setContainedBinding(this.emailContainer);
        setContainedBinding(this.passwordContainer);
        setContainedBinding(this.passwordConfirmContainer);
        // Stores this binding on the root view so it can be fetched back from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 4 and discards any container bits, because each container is
                // invalidated directly afterwards.
                mDirtyFlags = 0x10L;
        }
        nameContainer.invalidateAll();
        emailContainer.invalidateAll();
        passwordContainer.invalidateAll();
        passwordConfirmContainer.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or any container has work waiting. The containers are
        // checked in order only after the lock is released, and the first one with work ends the
        // search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nameContainer.hasPendingBindings()) {
            return true;
        }
        if (emailContainer.hasPendingBindings()) {
            return true;
        }
        if (passwordContainer.hasPendingBindings()) {
            return true;
        }
        if (passwordConfirmContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so nothing is kept and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to every nested container so that they all follow this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nameContainer.setLifecycleOwner(lifecycleOwner);
        emailContainer.setLifecycleOwner(lifecycleOwner);
        passwordContainer.setLifecycleOwner(lifecycleOwner);
        passwordConfirmContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a whole-object change on the password container arrives as local field 2
        // and sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeNameContainer((LayoutBaseInputFieldBinding) object, fieldId);
            case 1 :
                return onChangeEmailContainer((LayoutBaseInputFieldBinding) object, fieldId);
            case 2 :
                return onChangePasswordContainer((LayoutBaseInputFieldBinding) object, fieldId);
            case 3 :
                return onChangePasswordConfirmContainer((LayoutBaseInputFieldBinding) object, fieldId);
        }
        // A local field id outside 0 to 3 is ignored, and no rebind is scheduled.
        return false;
    }
    private boolean onChangeNameContainer(LayoutBaseInputFieldBinding NameContainer, int fieldId) {
        // Only BR._all marks the name container dirty, setting bit 0; the true result prompts the
        // base class to schedule a rebind.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailContainer(LayoutBaseInputFieldBinding EmailContainer, int fieldId) {
        // The email container follows the same rule, using bit 1.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordContainer(LayoutBaseInputFieldBinding PasswordContainer, int fieldId) {
        // The password container follows the same rule, using bit 2.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordConfirmContainer(LayoutBaseInputFieldBinding PasswordConfirmContainer, int fieldId) {
        // The confirmation container follows the same rule, using bit 3.
        if (fieldId == com.zallelix.yodayo.BR._all) {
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
            // Clearing the flags under the lock means a change that arrives during this run leaves
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(nameContainer);
        executeBindingsOn(emailContainer);
        executeBindingsOn(passwordContainer);
        executeBindingsOn(passwordConfirmContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nameContainer
        flag 1 (0x2L): emailContainer
        flag 2 (0x4L): passwordContainer
        flag 3 (0x8L): passwordConfirmContainer
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
