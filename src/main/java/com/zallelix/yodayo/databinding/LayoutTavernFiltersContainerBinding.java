/*
 * Holds typed references to a LinearLayout root and four children: a RecyclerView of categories,
 * two TextView selectors and a liked ImageView. bind looks each one up by id beneath the given
 * root and returns a holder only when all four exist. Otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTavernFiltersContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRV;

  @NonNull
  public final TextView categorySelector;

  @NonNull
  public final ImageView liked;

  @NonNull
  public final TextView periodSelector;

  private LayoutTavernFiltersContainerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categoriesRV, @NonNull TextView categorySelector, @NonNull ImageView liked, @NonNull TextView periodSelector) {
    this.rootView = rootView;
    this.categoriesRV = categoriesRV;
    this.categorySelector = categorySelector;
    this.liked = liked;
    this.periodSelector = periodSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTavernFiltersContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order categoriesRV, categorySelector, liked, periodSelector and stop at
    // the first null. Example: with liked absent, id is R.id.liked when the block is left, so the
    // message names liked and periodSelector is never searched.
    missingId: {
      id = R.id.categoriesRV;
      RecyclerView categoriesRV = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRV == null) {
        break missingId;
      }

      id = R.id.categorySelector;
      TextView categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.liked;
      ImageView liked = ViewBindings.findChildViewById(rootView, id);
      if (liked == null) {
        break missingId;
      }

      id = R.id.periodSelector;
      TextView periodSelector = ViewBindings.findChildViewById(rootView, id);
      if (periodSelector == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new LayoutTavernFiltersContainerBinding((LinearLayout) rootView, categoriesRV, categorySelector, liked, periodSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
