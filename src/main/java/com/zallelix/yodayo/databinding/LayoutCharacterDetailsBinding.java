/*
 * Holds typed references to the views of a character details layout whose root is a LinearLayout,
 * including a nested LayoutMediaActionHorizontalBinding for the like action. bind looks each child
 * up by id in a fixed order, stops at the first one not found and throws with that id's resource
 * name, so a successful call leaves every field non-null. The root view is stored twice, as
 * rootView and as container.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.customViews.TagsView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutCharacterDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final ProgressBar actionProgress;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final RecyclerView charactersRV;

  @NonNull
  public final ImageView chatMenuBtn;

  @NonNull
  public final ImageView commentsBtn;

  /**
   * bind does not look this up by its own id; it receives the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView description;

  /**
   * Nested binding for the included like-action layout; its own views are reached through its
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutMediaActionHorizontalBinding likeAction;

  @NonNull
  public final TextView messagesCount;

  @NonNull
  public final ImageView messagesIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TagsView tagsView;

  private LayoutCharacterDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn, @NonNull ProgressBar actionProgress, @NonNull LinearLayout authorLayout, @NonNull TextView authorName, @NonNull RecyclerView charactersRV, @NonNull ImageView chatMenuBtn, @NonNull ImageView commentsBtn, @NonNull LinearLayout container, @NonNull TextView createdAt, @NonNull TextView description, @NonNull LayoutMediaActionHorizontalBinding likeAction, @NonNull TextView messagesCount, @NonNull ImageView messagesIcon, @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull TagsView tagsView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionProgress = actionProgress;
    this.authorLayout = authorLayout;
    this.authorName = authorName;
    this.charactersRV = charactersRV;
    this.chatMenuBtn = chatMenuBtn;
    this.commentsBtn = commentsBtn;
    this.container = container;
    this.createdAt = createdAt;
    this.description = description;
    this.likeAction = likeAction;
    this.messagesCount = messagesCount;
    this.messagesIcon = messagesIcon;
    this.name = name;
    this.nameLayout = nameLayout;
    this.tagsView = tagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of an inflated details layout; every child is searched for
   * below that view by resource id.
   */
  @NonNull
  public static LayoutCharacterDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so after a break the error path names the exact view
    // that was missing. The first missing one in this order wins: if both description and name are
    // absent, description is reported.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.actionProgress;
      ProgressBar actionProgress = ViewBindings.findChildViewById(rootView, id);
      if (actionProgress == null) {
        break missingId;
      }

      id = R.id.authorLayout;
      LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorLayout == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.charactersRV;
      RecyclerView charactersRV = ViewBindings.findChildViewById(rootView, id);
      if (charactersRV == null) {
        break missingId;
      }

      id = R.id.chatMenuBtn;
      ImageView chatMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatMenuBtn == null) {
        break missingId;
      }

      id = R.id.commentsBtn;
      ImageView commentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsBtn == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.likeAction;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // wrapped by its own binding type.
      View likeAction = ViewBindings.findChildViewById(rootView, id);
      if (likeAction == null) {
        break missingId;
      }
      // Hands the included view to the nested binding's bind method before the remaining views
      // here are checked, so any failure inside that call comes first.
      LayoutMediaActionHorizontalBinding binding_likeAction = LayoutMediaActionHorizontalBinding.bind(likeAction);

      id = R.id.messagesCount;
      TextView messagesCount = ViewBindings.findChildViewById(rootView, id);
      if (messagesCount == null) {
        break missingId;
      }

      id = R.id.messagesIcon;
      ImageView messagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tagsView;
      TagsView tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and passed both as rootView and as container; a root of
      // another type fails here with ClassCastException.
      return new LayoutCharacterDetailsBinding((LinearLayout) rootView, actionBtn, actionProgress, authorLayout, authorName, charactersRV, chatMenuBtn, commentsBtn, (LinearLayout) rootView, createdAt, description, binding_likeAction, messagesCount, messagesIcon, name, nameLayout, tagsView);
    }
    // Reached only through a break, when id holds the first view the layout did not contain; the
    // numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
