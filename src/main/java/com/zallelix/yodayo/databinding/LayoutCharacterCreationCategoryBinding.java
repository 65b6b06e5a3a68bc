/*
 * Binds a LinearLayout root to an included NSFW layout, a TagsView and a tags description text
 * view. bind looks the three up by id in order and wraps the included view in LayoutNsfwBinding as
 * soon as it is found. On the first missing id it throws a NullPointerException naming that
 * resource.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.customViews.TagsView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutCharacterCreationCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNsfwBinding nsfwImport;

  @NonNull
  public final TagsView tags;

  @NonNull
  public final TextView tagsDescription;

  private LayoutCharacterCreationCategoryBinding(@NonNull LinearLayout rootView, @NonNull LayoutNsfwBinding nsfwImport, @NonNull TagsView tags, @NonNull TextView tagsDescription) {
    this.rootView = rootView;
    this.nsfwImport = nsfwImport;
    this.tags = tags;
    this.tagsDescription = tagsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutCharacterCreationCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nsfwImport;
      // Fetched as a plain View because it is the root of an included layout. Its own binding is
      // built next.
      View nsfwImport = ViewBindings.findChildViewById(rootView, id);
      if (nsfwImport == null) {
        break missingId;
      }
      // LayoutNsfwBinding.bind runs before the remaining lookups, so anything it throws surfaces
      // before tags or tagsDescription are checked.
      LayoutNsfwBinding binding_nsfwImport = LayoutNsfwBinding.bind(nsfwImport);

      id = R.id.tags;
      TagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsDescription;
      TextView tagsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tagsDescription == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other type throws ClassCastException.
      return new LayoutCharacterCreationCategoryBinding((LinearLayout) rootView, binding_nsfwImport, tags, tagsDescription);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, a missing
    // tags view yields a message ending in the resource name of R.id.tags.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
