/*
 * Binds the message edit layout: a LinearLayout root holding a cancel button image and a message
 * text view. bind finds both children and throws NullPointerException naming the first one absent.
 * LayoutChatMessageInputBinding uses it for its included edit section.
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

public final class LayoutChatMessageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelEditingBtn;

  @NonNull
  public final TextView message;

  private LayoutChatMessageEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelEditingBtn, @NonNull TextView message) {
    this.rootView = rootView;
    this.cancelEditingBtn = cancelEditingBtn;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageEditBinding bind(@NonNull View rootView) {
    int id;
    // The cancel button is checked first; if both children are missing, the exception names
    // cancelEditingBtn.
    missingId: {
      id = R.id.cancelEditingBtn;
      ImageView cancelEditingBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditingBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutChatMessageEditBinding((LinearLayout) rootView, cancelEditingBtn, message);
    }
    // Reached only after a break, with id still holding the view that could not be found; its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
