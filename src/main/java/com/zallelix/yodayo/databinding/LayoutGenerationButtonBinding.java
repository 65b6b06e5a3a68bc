/*
 * Binds the generate button layout: a LinearLayout root with an icon and a price text view. bind
 * looks up the icon first, then the price, and throws NullPointerException with the resource name
 * of the first one missing. LayoutGenerationActionsBinding uses it for its included generate
 * button.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutGenerationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  private LayoutGenerationButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView price) {
    this.rootView = rootView;
    this.icon = icon;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenerationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutGenerationButtonBinding((LinearLayout) rootView, icon, price);
    }
    // Reached only after a break, so id holds either icon or price, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
