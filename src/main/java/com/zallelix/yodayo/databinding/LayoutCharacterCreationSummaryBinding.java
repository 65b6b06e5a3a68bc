/*
 * Wraps a summary layout whose root is a FrameLayout and keeps a direct reference to its single
 * RecyclerView, so callers avoid repeated lookups. bind resolves that child once and throws at
 * once if it is absent.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutCharacterCreationSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView summaryRV;

  private LayoutCharacterCreationSummaryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView summaryRV) {
    this.rootView = rootView;
    this.summaryRV = summaryRV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCharacterCreationSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.summaryRV;
      RecyclerView summaryRV = ViewBindings.findChildViewById(rootView, id);
      if (summaryRV == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a FrameLayout; a root of any other type throws
      // ClassCastException here instead of producing a binding.
      return new LayoutCharacterCreationSummaryBinding((FrameLayout) rootView, summaryRV);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
