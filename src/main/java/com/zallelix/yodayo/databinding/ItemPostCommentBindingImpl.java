/*
 * Binds one comment row to a UIComment whose thirteen display values are each an ObservableInt or
 * an ObservableField<String>, and drives the nested binding of the included "view more" layout.
 * Each observable has a registration slot from 0 to 12 and a dirty bit with the same index.
 * setState sets bit 13 and invalidateAll sets bit 14, so every mask in executeBindings is 0x6000
 * plus one field bit. A change to one field rewrites only its own view, while replacing the
 * comment refreshes all of them. Invalidation, pending checks, the lifecycle owner and the final
 * rebind are all passed on to the nested binding.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class ItemPostCommentBindingImpl extends ItemPostCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots are reserved. Slot 9 is the FrameLayout that hosts the include, and the
        // include's binding lands in slot 11 using the item_post_view_more layout named here.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(9
            , new String[] {"item_post_view_more"}
            , new int[] {11}
            , new int[] {R.layout.item_post_view_more});
        sViewsWithIds = new SparseIntArray();
        // Only the photo, the stats row and the option menu are found by id, in slots 12 to 14. No
        // binding expression writes to any of them.
        sViewsWithIds.put(R.id.profilePhoto, 12);
        sViewsWithIds.put(R.id.statsLayout, 13);
        sViewsWithIds.put(R.id.commentOptionMenu, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    public ItemPostCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPostCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen observable slots, one for each field read from the comment. The slot numbers
        // match the onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.zallelix.yodayo.databinding.ItemPostViewMoreBinding) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.comment.setTag(null);
        this.likeIcon.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.replyIcon.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Links viewMore to this binding as its container before the first invalidateAll, which
        // also invalidates viewMore.
        setContainedBinding(this.viewMore);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x4000. The nested binding is invalidated as well,
                // so its views are rewritten when this row rebinds.
                mDirtyFlags = 0x4000L;
        }
        viewMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding counts too, so a caller waiting for the row to
        // settle also waits for the "view more" part.
        if (viewMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setState((com.zallelix.yodayo.ui.model.posts.UIComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.zallelix.yodayo.ui.model.posts.UIComment State) {
        this.mState = State;
        synchronized(this) {
            // Bit 13 (0x2000) marks a new comment object. Every mask includes it, so the next pass
            // re-reads all thirteen fields and moves each listener onto the new object.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding receives the same lifecycle owner, so both bindings share one
        // lifecycle.
        viewMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. Each handler sets the bit equal to 1 shifted by its
        // slot index; for example, slot 5 sets 0x20. Returning true makes the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStateBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeStateAuthorName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStateComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStateLikeTint((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeStateLikeCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeStateLikeLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeStateLikeTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeStateReplyIconVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeStateReplyCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeStateReplayLabelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeStateShowReplyButtonVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeStateRepliesLoadingVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateBackground(androidx.databinding.ObservableInt StateBackground, int fieldId) {
        // Field id 0 is the id an observable reports when its whole value is set, so only that id
        // marks the background dirty. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateAuthorName(androidx.databinding.ObservableField<java.lang.String> StateAuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateDate(androidx.databinding.ObservableField<java.lang.String> StateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateComment(androidx.databinding.ObservableField<java.lang.String> StateComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLikeTint(androidx.databinding.ObservableInt StateLikeTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLikeCount(androidx.databinding.ObservableField<java.lang.String> StateLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLikeLabelVisibility(androidx.databinding.ObservableInt StateLikeLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLikeTextColor(androidx.databinding.ObservableInt StateLikeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateReplyIconVisibility(androidx.databinding.ObservableInt StateReplyIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateReplyCount(androidx.databinding.ObservableField<java.lang.String> StateReplyCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateReplayLabelVisibility(androidx.databinding.ObservableInt StateReplayLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateShowReplyButtonVisibility(androidx.databinding.ObservableInt StateShowReplyButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 and bit 0x1000 are the highest field bit. Bits 13 and 14 belong to setState and
     * invalidateAll, so adding a field means moving those two bits and every mask that contains
     * them.
     */
    private boolean onChangeStateRepliesLoadingVisibility(androidx.databinding.ObservableInt StateRepliesLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a field change that arrives while the
            // views are being written sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every observable and its unwrapped value start as null or 0. A block that is skipped
        // leaves them that way, but the matching write is skipped by the same mask, so these
        // defaults are only written when their own bit or the state or invalidate bit is set.
        androidx.databinding.ObservableInt stateBackground = null;
        int stateBackgroundGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateAuthorName = null;
        java.lang.String stateAuthorNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateDate = null;
        java.lang.String stateDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> stateComment = null;
        java.lang.String stateCommentGet = null;
        androidx.databinding.ObservableInt stateLikeTint = null;
        int stateLikeTintGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateLikeCount = null;
        java.lang.String stateLikeCountGet = null;
        androidx.databinding.ObservableInt stateLikeLabelVisibility = null;
        int stateLikeLabelVisibilityGet = 0;
        androidx.databinding.ObservableInt stateLikeTextColor = null;
        int stateLikeTextColorGet = 0;
        androidx.databinding.ObservableInt stateReplyIconVisibility = null;
        int stateReplyIconVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> stateReplyCount = null;
        java.lang.String stateReplyCountGet = null;
        androidx.databinding.ObservableInt stateReplayLabelVisibility = null;
        int stateReplayLabelVisibilityGet = 0;
        androidx.databinding.ObservableInt stateShowReplyButtonVisibility = null;
        int stateShowReplyButtonVisibilityGet = 0;
        androidx.databinding.ObservableInt stateRepliesLoadingVisibility = null;
        int stateRepliesLoadingVisibilityGet = 0;
        // mState is read once, so every block in this pass works on the same comment object.
        com.zallelix.yodayo.ui.model.posts.UIComment state = mState;

        // 0x6001 is 0x4000 | 0x2000 | 0x1. For example, if only likeCount changed, the flags are
        // 0x20. Then 0x20 & 0x6001 is 0, so this block is skipped while the 0x6020 block runs.
        if ((dirtyFlags & 0x6001L) != 0) {

                // read state.background
                if (state != null) {
                    stateBackground = state.getBackground();
                }
                // Called even when the observable is null, so the listener on a previous comment's
                // field is dropped.
                updateRegistration(0, stateBackground);

                if (stateBackground != null) {
                    // read state.background.get()
                    stateBackgroundGet = stateBackground.get();
                }
        }
        if ((dirtyFlags & 0x6002L) != 0) {

                // read state.authorName
                if (state != null) {
                    stateAuthorName = state.getAuthorName();
                }
                updateRegistration(1, stateAuthorName);

                if (stateAuthorName != null) {
                    // read state.authorName.get()
                    stateAuthorNameGet = stateAuthorName.get();
                }
        }
        if ((dirtyFlags & 0x6004L) != 0) {

                // read state.date
                if (state != null) {
                    stateDate = state.getDate();
                }
                updateRegistration(2, stateDate);

                if (stateDate != null) {
                    // read state.date.get()
                    stateDateGet = stateDate.get();
                }
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                // read state.comment
                if (state != null) {
                    stateComment = state.getComment();
                }
                updateRegistration(3, stateComment);

                if (stateComment != null) {
                    // read state.comment.get()
                    stateCommentGet = stateComment.get();
                }
        }
        if ((dirtyFlags & 0x6010L) != 0) {

                // read state.likeTint
                if (state != null) {
                    stateLikeTint = state.getLikeTint();
                }
                updateRegistration(4, stateLikeTint);

                if (stateLikeTint != null) {
                    // read state.likeTint.get()
                    stateLikeTintGet = stateLikeTint.get();
                }
        }
        if ((dirtyFlags & 0x6020L) != 0) {

                // read state.likeCount
                if (state != null) {
                    stateLikeCount = state.getLikeCount();
                }
                updateRegistration(5, stateLikeCount);

                if (stateLikeCount != null) {
                    // read state.likeCount.get()
                    stateLikeCountGet = stateLikeCount.get();
                }
        }
        if ((dirtyFlags & 0x6040L) != 0) {

                // read state.likeLabelVisibility
                if (state != null) {
                    stateLikeLabelVisibility = state.getLikeLabelVisibility();
                }
                updateRegistration(6, stateLikeLabelVisibility);

                if (stateLikeLabelVisibility != null) {
                    // read state.likeLabelVisibility.get()
                    stateLikeLabelVisibilityGet = stateLikeLabelVisibility.get();
                }
        }
        if ((dirtyFlags & 0x6080L) != 0) {

                // read state.likeTextColor
                if (state != null) {
                    stateLikeTextColor = state.getLikeTextColor();
                }
                updateRegistration(7, stateLikeTextColor);

                if (stateLikeTextColor != null) {
                    // read state.likeTextColor.get()
                    stateLikeTextColorGet = stateLikeTextColor.get();
                }
        }
        if ((dirtyFlags & 0x6100L) != 0) {

                // read state.replyIconVisibility
                if (state != null) {
                    stateReplyIconVisibility = state.getReplyIconVisibility();
                }
                updateRegistration(8, stateReplyIconVisibility);

                if (stateReplyIconVisibility != null) {
                    // read state.replyIconVisibility.get()
                    stateReplyIconVisibilityGet = stateReplyIconVisibility.get();
                }
        }
        if ((dirtyFlags & 0x6200L) != 0) {

                // read state.replyCount
                if (state != null) {
                    stateReplyCount = state.getReplyCount();
                }
                updateRegistration(9, stateReplyCount);

                if (stateReplyCount != null) {
                    // read state.replyCount.get()
                    stateReplyCountGet = stateReplyCount.get();
                }
        }
        if ((dirtyFlags & 0x6400L) != 0) {

                // read state.replayLabelVisibility
                if (state != null) {
                    stateReplayLabelVisibility = state.getReplayLabelVisibility();
                }
                updateRegistration(10, stateReplayLabelVisibility);

                if (stateReplayLabelVisibility != null) {
                    // read state.replayLabelVisibility.get()
                    stateReplayLabelVisibilityGet = stateReplayLabelVisibility.get();
                }
        }
        if ((dirtyFlags & 0x6800L) != 0) {

                // read state.showReplyButtonVisibility
                if (state != null) {
                    stateShowReplyButtonVisibility = state.getShowReplyButtonVisibility();
                }
                updateRegistration(11, stateShowReplyButtonVisibility);

                if (stateShowReplyButtonVisibility != null) {
                    // read state.showReplyButtonVisibility.get()
                    stateShowReplyButtonVisibilityGet = stateShowReplyButtonVisibility.get();
                }
        }
        // 0x7000 looks different only because adding bit 12 (0x1000) to 0x6000 carries into
        // 0x7000. It follows the same rule as the other masks.
        if ((dirtyFlags & 0x7000L) != 0) {

                // read state.repliesLoadingVisibility
                if (state != null) {
                    stateRepliesLoadingVisibility = state.getRepliesLoadingVisibility();
                }
                updateRegistration(12, stateRepliesLoadingVisibility);

                if (stateRepliesLoadingVisibility != null) {
                    // read state.repliesLoadingVisibility.get()
                    stateRepliesLoadingVisibilityGet = stateRepliesLoadingVisibility.get();
                }
        }
        // Writes come after all reads and reuse the read masks, so a view is touched only when its
        // own source may have changed.
        if ((dirtyFlags & 0x6001L) != 0) {
            // A background id of 0 means no drawable, so the container's background is set to null
            // instead of looking up resource 0, which is never a valid id.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, (stateBackgroundGet != 0) ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), stateBackgroundGet) : null);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stateAuthorNameGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stateDateGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, stateCommentGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // A tint id of 0 is passed as null through the boxed Integer, so setTintFromRes
            // receives no resource rather than 0.
            com.zallelix.yodayo.yoUtils.YoBindingAdapter.setTintFromRes(this.likeIcon, (stateLikeTintGet != 0) ? stateLikeTintGet : null);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            // mboundView6 is the like-count label. Its text, visibility and colour come from three
            // separate fields, using bits 5, 6 and 7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stateLikeCountGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.mboundView6.setVisibility(stateLikeLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // With a colour id of 0 the call is skipped, so the label keeps whatever colour it
            // already had, even one set while a previous comment was bound.
            if (stateLikeTextColorGet != 0) this.mboundView6.setTextColor(androidx.core.content.ContextCompat.getColor(getRoot().getContext(), stateLikeTextColorGet));
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // Visibility integers go straight to setVisibility. With a null state they stay 0,
            // which is View.VISIBLE.
            this.replyIcon.setVisibility(stateReplyIconVisibilityGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stateReplyCountGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // mboundView8 shows the reply count. Bit 9 sets its text and bit 10 sets its
            // visibility.
            this.mboundView8.setVisibility(stateReplayLabelVisibilityGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // mboundView9 is the frame hosting the included "view more" layout, so this value
            // shows or hides that whole section.
            this.mboundView9.setVisibility(stateShowReplyButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            // mboundView10 is a ProgressBar whose visibility comes from repliesLoadingVisibility
            // alone, through bit 12 and mask 0x7000.
            this.mboundView10.setVisibility(stateRepliesLoadingVisibilityGet);
        }
        // Runs the nested binding's pending work after this row's own views have been written.
        executeBindingsOn(viewMore);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.background
        flag 1 (0x2L): state.authorName
        flag 2 (0x4L): state.date
        flag 3 (0x8L): state.comment
        flag 4 (0x10L): state.likeTint
        flag 5 (0x20L): state.likeCount
        flag 6 (0x40L): state.likeLabelVisibility
        flag 7 (0x80L): state.likeTextColor
        flag 8 (0x100L): state.replyIconVisibility
        flag 9 (0x200L): state.replyCount
        flag 10 (0x400L): state.replayLabelVisibility
        flag 11 (0x800L): state.showReplyButtonVisibility
        flag 12 (0x1000L): state.repliesLoadingVisibility
        flag 13 (0x2000L): state
        flag 14 (0x4000L): null
    flag mapping end*/
}
