/*
 * Finds the sign-in layout's views and its two nested input-field bindings in one pass, and keeps
 * them in step. mapBindings fills a ten-slot array: slots 0 to 2 hold the root and two frames, 3
 * and 4 the included bindings, and 5 to 9 the views with ids. The private constructor casts these
 * slots into the parent's fields. A single dirty-flag word holds the state: bits 0 and 1 mark a
 * changed container and bit 2 a full refresh. executeBindings clears the word and then runs each
 * container's pending bindings.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class FragmentSignInEmailBindingImpl extends FragmentSignInEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in all, and the same count is passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The frame at slot 1 hosts the input-field include stored at slot 3, and the frame at
        // slot 2 hosts the one at slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_input_field"},
            new int[] {3},
            new int[] {R.layout.layout_base_input_field});
        sIncludes.setIncludes(2, 
            new String[] {"layout_base_input_field"},
            new int[] {4},
            new int[] {R.layout.layout_base_input_field});
        // The slot a view is given, not its id, decides which constructor argument it becomes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.resetPassword, 6);
        sViewsWithIds.put(R.id.signInBtn, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.links, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentSignInEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSignInEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two containers, which onFieldChange numbers 0 for
        // email and 1 for password. For example, slot 9 becomes links and slot 5 becomes back.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.zallelix.yodayo.databinding.LayoutBaseInputFieldBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and frames carry tags only so that mapBindings can find them, and clearing the
        // tags leaves these views untagged.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Marks both nested bindings as owned by this one, so their rebinds run through this
        // binding.
        setContainedBinding(this.emailContainer);
        setContainedBinding(this.passwordContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with bit 2, which drops any pending container bits; the
                // containers are invalidated directly below instead.
                mDirtyFlags = 0x4L;
        }
        emailContainer.invalidateAll();
        passwordContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either container has work waiting. The lock is released
     * before the containers are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emailContainer.hasPendingBindings()) {
            return true;
        }
        if (passwordContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout has no variables, so nothing is stored and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that both nested bindings share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        emailContainer.setLifecycleOwner(lifecycleOwner);
        passwordContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An id other than 0 or 1 returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailContainer((LayoutBaseInputFieldBinding) object, fieldId);
            case 1 :
                return onChangePasswordContainer((LayoutBaseInputFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailContainer(LayoutBaseInputFieldBinding EmailContainer, int fieldId) {
        // Only a whole-object change (BR._all) counts. It sets bit 0 and returns true, which makes
        // the base class schedule a rebind; any other field id is ignored.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordContainer(LayoutBaseInputFieldBinding PasswordContainer, int fieldId) {
        // Applies the same rule to the password container, using bit 1.
        if (fieldId == com.zallelix.yodayo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so a change that arrives mid-run sets fresh bits
     * for the next pass. The run then executes the email container's pending bindings, followed by
     * the password container's.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(emailContainer);
        executeBindingsOn(passwordContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emailContainer
        flag 1 (0x2L): passwordContainer
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
