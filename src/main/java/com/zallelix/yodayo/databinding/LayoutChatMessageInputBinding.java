/*
 * Binds the chat input layout: a LinearLayout root containing an included edit layout, the
 * FrameLayout that holds it, a text field and a send button. bind wraps the included view with
 * LayoutChatMessageEditBinding.bind before checking the rest. As a result, a missing child of the
 * included layout surfaces from that call rather than from this one.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zallelix.yodayo.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutChatMessageInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding whose root is the view with id edit; its cancel button and message text are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutChatMessageEditBinding edit;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final EditText messageEditField;

  @NonNull
  public final ImageView sendBtn;

  private LayoutChatMessageInputBinding(@NonNull LinearLayout rootView, @NonNull LayoutChatMessageEditBinding edit, @NonNull FrameLayout editContainer, @NonNull EditText messageEditField, @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.edit = edit;
    this.editContainer = editContainer;
    this.messageEditField = messageEditField;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      // Looked up as a plain View because it is the root of the included edit layout, which the
      // next step wraps in its own binding.
      View edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }
      // If the included layout lacks cancelEditingBtn or message, this call throws naming that id,
      // and editContainer, messageEditField and sendBtn are never checked.
      LayoutChatMessageEditBinding binding_edit = LayoutChatMessageEditBinding.bind(edit);

      id = R.id.editContainer;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.messageEditField;
      EditText messageEditField = ViewBindings.findChildViewById(rootView, id);
      if (messageEditField == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the nested edit binding is passed in rather than its raw
      // view.
      return new LayoutChatMessageInputBinding((LinearLayout) rootView, binding_edit, editContainer, messageEditField, sendBtn);
    }
    // Reached only after a break; id still holds the view from this layout that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
