/*
 * Binds a LinearLayout root to its action button, beans count, description and title text views by
 * looking each one up by id. bind checks the ids in a fixed order and stops at the first one that
 * is missing. It turns that id's resource name into the NullPointerException message. The binding
 * is built only when all four views are found.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutBeansInfoWithActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final TextView beansCount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private LayoutBeansInfoWithActionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBtn, @NonNull TextView beansCount, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.beansCount = beansCount;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutBeansInfoWithActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed. For example, if beans_count is absent, id equals R.id.beans_count
    // and the message names that resource.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.beans_count;
      TextView beansCount = ViewBindings.findChildViewById(rootView, id);
      if (beansCount == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other view type throws
      // ClassCastException here.
      return new LayoutBeansInfoWithActionBinding((LinearLayout) rootView, actionBtn, beansCount, description, title);
    }
    // This line is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
