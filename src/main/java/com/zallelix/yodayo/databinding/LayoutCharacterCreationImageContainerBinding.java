/*
 * Binds a FrameLayout root to a description TextView and three ImageViews named icon, image and
 * removeImg. bind looks them up by id in a fixed order and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutCharacterCreationImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView removeImg;

  private LayoutCharacterCreationImageContainerBinding(@NonNull FrameLayout rootView, @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView image, @NonNull ImageView removeImg) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.image = image;
    this.removeImg = removeImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutCharacterCreationImageContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to that lookup. For
    // example, if image is absent, id stays R.id.image, and removeImg is never searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.removeImg;
      ImageView removeImg = ViewBindings.findChildViewById(rootView, id);
      if (removeImg == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other view type throws ClassCastException here
      // instead of the NullPointerException below.
      return new LayoutCharacterCreationImageContainerBinding((FrameLayout) rootView, description, icon, image, removeImg);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
