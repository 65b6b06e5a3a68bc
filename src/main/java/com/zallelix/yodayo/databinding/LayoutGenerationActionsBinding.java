/*
 * Binds a generation actions bar whose LinearLayout root holds a settings button, three
 * FrameLayout action slots (enhance, post and upscale), each with an included icon-and-text button
 * layout, and a generate slot with an included LayoutGenerationButtonBinding. bind resolves the
 * views in declaration order and wraps each included root with its own binding's bind right after
 * finding it. The first missing view ends the method with a NullPointerException naming its
 * resource id.
 */
package com.zallelix.yodayo.databinding;

import android.view.View;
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

public final class LayoutGenerationActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout enhance;

  /**
   * Binding of the included button inside the enhance slot; its views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutTextButtomWithIconBinding enhanceContainer;

  /**
   * Nested binding exposing the generate button's icon and price text.
   */
  @NonNull
  public final LayoutGenerationButtonBinding generateButtonContainer;

  @NonNull
  public final FrameLayout generateButtonLayout;

  @NonNull
  public final FrameLayout post;

  @NonNull
  public final LayoutTextButtomWithIconBinding postContainer;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final FrameLayout upscale;

  @NonNull
  public final LayoutTextButtomWithIconBinding upscaleContainer;

  private LayoutGenerationActionsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout enhance, @NonNull LayoutTextButtomWithIconBinding enhanceContainer, @NonNull LayoutGenerationButtonBinding generateButtonContainer, @NonNull FrameLayout generateButtonLayout, @NonNull FrameLayout post, @NonNull LayoutTextButtomWithIconBinding postContainer, @NonNull ImageView settingsButton, @NonNull FrameLayout upscale, @NonNull LayoutTextButtomWithIconBinding upscaleContainer) {
    this.rootView = rootView;
    this.enhance = enhance;
    this.enhanceContainer = enhanceContainer;
    this.generateButtonContainer = generateButtonContainer;
    this.generateButtonLayout = generateButtonLayout;
    this.post = post;
    this.postContainer = postContainer;
    this.settingsButton = settingsButton;
    this.upscale = upscale;
    this.upscaleContainer = upscaleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenerationActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the exception names the first absent view in this
    // order: with both post and upscale missing, it reports post.
    missingId: {
      id = R.id.enhance;
      FrameLayout enhance = ViewBindings.findChildViewById(rootView, id);
      if (enhance == null) {
        break missingId;
      }

      id = R.id.enhanceContainer;
      // Looked up as a plain View because it is the root of an included layout, wrapped in its
      // binding on the next step.
      View enhanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (enhanceContainer == null) {
        break missingId;
      }
      LayoutTextButtomWithIconBinding binding_enhanceContainer = LayoutTextButtomWithIconBinding.bind(enhanceContainer);

      id = R.id.generateButtonContainer;
      View generateButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (generateButtonContainer == null) {
        break missingId;
      }
      // LayoutGenerationButtonBinding.bind throws its own exception, naming icon or price, if
      // either is absent; that happens before generateButtonLayout and the later views are
      // checked.
      LayoutGenerationButtonBinding binding_generateButtonContainer = LayoutGenerationButtonBinding.bind(generateButtonContainer);

      id = R.id.generateButtonLayout;
      FrameLayout generateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (generateButtonLayout == null) {
        break missingId;
      }

      id = R.id.post;
      FrameLayout post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postContainer;
      View postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }
      LayoutTextButtomWithIconBinding binding_postContainer = LayoutTextButtomWithIconBinding.bind(postContainer);

      id = R.id.settingsButton;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.upscale;
      FrameLayout upscale = ViewBindings.findChildViewById(rootView, id);
      if (upscale == null) {
        break missingId;
      }

      id = R.id.upscaleContainer;
      View upscaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (upscaleContainer == null) {
        break missingId;
      }
      LayoutTextButtomWithIconBinding binding_upscaleContainer = LayoutTextButtomWithIconBinding.bind(upscaleContainer);

      // The root must be a LinearLayout; the nested bindings are passed in place of the raw
      // included views.
      return new LayoutGenerationActionsBinding((LinearLayout) rootView, enhance, binding_enhanceContainer, binding_generateButtonContainer, generateButtonLayout, post, binding_postContainer, settingsButton, upscale, binding_upscaleContainer);
    }
    // Reached only after a break, with id holding the first view this layout did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
