/*
 * Declares the views and state field for the prompt-field item layout, plus static factories that
 * either inflate R.layout.item_generation_prompt_field or bind an existing view of it. The
 * concrete work, including setState, lives in the subclass the library creates for the layout.
 * This class holds only the views passed in and the last state set.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorPrompt;

public abstract class ItemGenerationPromptFieldBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView copyPrompt;

  @NonNull
  public final TextView generateRandomPromptBtn;

  @NonNull
  public final EditText promptInputField;

  @NonNull
  public final TextView title;

  @Bindable
  protected UIImageGeneratorPrompt mState;

  /**
   * The five views are stored exactly as passed. _localFieldCount sizes the listener slots the
   * subclass may register.
   */
  protected ItemGenerationPromptFieldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ImageView copyPrompt,
      TextView generateRandomPromptBtn, EditText promptInputField, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.copyPrompt = copyPrompt;
    this.generateRandomPromptBtn = generateRandomPromptBtn;
    this.promptInputField = promptInputField;
    this.title = title;
  }

  public abstract void setState(@Nullable UIImageGeneratorPrompt state);

  @Nullable
  public UIImageGeneratorPrompt getState() {
    return mState;
  }

  @NonNull
  public static ItemGenerationPromptFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The forms without a component forward to the deprecated overloads with DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerationPromptFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGenerationPromptFieldBinding>inflateInternal(inflater, R.layout.item_generation_prompt_field, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenerationPromptFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerationPromptFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree.
    return ViewDataBinding.<ItemGenerationPromptFieldBinding>inflateInternal(inflater, R.layout.item_generation_prompt_field, null, false, component);
  }

  public static ItemGenerationPromptFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerationPromptFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID lets the library pick the binding class for a view already inflated from this
    // layout.
    return (ItemGenerationPromptFieldBinding)bind(component, view, R.layout.item_generation_prompt_field);
  }
}
