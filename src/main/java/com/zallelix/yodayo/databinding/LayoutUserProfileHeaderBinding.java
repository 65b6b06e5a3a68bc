/*
 * Wraps an inflated user-profile header layout and exposes its views as typed final fields, so
 * callers never look them up by ID themselves. Both inflate overloads inflate the layout resource
 * and hand the root to bind. bind finds each required view in a fixed order and wraps the four
 * stats sub-layouts in their own LayoutStatsBinding. It then builds the immutable binding, or
 * throws naming the first view it could not find.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.customViews.TagsView;

public final class LayoutUserProfileHeaderBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot so callers reach
   * it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * This and the followers, following and likes fields are nested bindings rather than views, each
   * wrapping an included stats sub-layout whose own children were already resolved during bind.
   */
  @NonNull
  public final LayoutStatsBinding chatMessageCount;

  @NonNull
  public final ImageView editAvatarButton;

  @NonNull
  public final ImageView editBgButton;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final LayoutStatsBinding followers;

  @NonNull
  public final LayoutStatsBinding following;

  @NonNull
  public final TextView joinDate;

  @NonNull
  public final LayoutStatsBinding likes;

  @NonNull
  public final ShapeableImageView profilePhoto;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TagsView tagView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unfollowBtn;

  @NonNull
  public final TextView userBio;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field is
   * non-null once the object exists.
   */
  private LayoutUserProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionContainer, @NonNull ImageView backgroundImage,
      @NonNull LayoutStatsBinding chatMessageCount, @NonNull ImageView editAvatarButton,
      @NonNull ImageView editBgButton, @NonNull TextView followBtn,
      @NonNull LayoutStatsBinding followers, @NonNull LayoutStatsBinding following,
      @NonNull TextView joinDate, @NonNull LayoutStatsBinding likes,
      @NonNull ShapeableImageView profilePhoto, @NonNull LinearLayout statsContainer,
      @NonNull TagsView tagView, @NonNull TextView title, @NonNull TextView unfollowBtn,
      @NonNull TextView userBio) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.backgroundImage = backgroundImage;
    this.chatMessageCount = chatMessageCount;
    this.editAvatarButton = editAvatarButton;
    this.editBgButton = editBgButton;
    this.followBtn = followBtn;
    this.followers = followers;
    this.following = following;
    this.joinDate = joinDate;
    this.likes = likes;
    this.profilePhoto = profilePhoto;
    this.statsContainer = statsContainer;
    this.tagView = tagView;
    this.title = title;
    this.unfollowBtn = unfollowBtn;
    this.userBio = userBio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually afterwards, so root
    // stays the inflated layout rather than the parent. A true flag with a null parent would fail
    // at the addView call.
    View root = inflater.inflate(R.layout.layout_user_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each lookup breaks out of this block on the first null, skipping the constructor and falling
    // through to the error path. Missing views are therefore reported one at a time, in this
    // order.
    missingId: {
      id = R.id.actionContainer;
      FrameLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.chat_message_count;
      // Looked up as a plain View because it is an included layout. LayoutStatsBinding.bind then
      // resolves that sub-layout's own children and may throw for its own missing IDs before later
      // views here are checked.
      View chatMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCount == null) {
        break missingId;
      }
      LayoutStatsBinding binding_chatMessageCount = LayoutStatsBinding.bind(chatMessageCount);

      id = R.id.edit_avatar_button;
      ImageView editAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarButton == null) {
        break missingId;
      }

      id = R.id.edit_bg_button;
      ImageView editBgButton = ViewBindings.findChildViewById(rootView, id);
      if (editBgButton == null) {
        break missingId;
      }

      id = R.id.followBtn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.followers;
      View followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }
      LayoutStatsBinding binding_followers = LayoutStatsBinding.bind(followers);

      id = R.id.following;
      View following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }
      LayoutStatsBinding binding_following = LayoutStatsBinding.bind(following);

      id = R.id.joinDate;
      TextView joinDate = ViewBindings.findChildViewById(rootView, id);
      if (joinDate == null) {
        break missingId;
      }

      id = R.id.likes;
      View likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }
      LayoutStatsBinding binding_likes = LayoutStatsBinding.bind(likes);

      id = R.id.profilePhoto;
      ShapeableImageView profilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoto == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagsView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unfollowBtn;
      TextView unfollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (unfollowBtn == null) {
        break missingId;
      }

      id = R.id.userBio;
      TextView userBio = ViewBindings.findChildViewById(rootView, id);
      if (userBio == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even if every child view was found.
      return new LayoutUserProfileHeaderBinding((ConstraintLayout) rootView, actionContainer,
          backgroundImage, binding_chatMessageCount, editAvatarButton, editBgButton, followBtn,
          binding_followers, binding_following, joinDate, binding_likes, profilePhoto,
          statsContainer, tagView, title, unfollowBtn, userBio);
    }
    // Turns the numeric ID into its full resource name, for example an ID named title becomes
    // com.zallelix.yodayo:id/title, so the error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException because a required view resolved to null. There is no
    // partial binding, so callers either get every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
