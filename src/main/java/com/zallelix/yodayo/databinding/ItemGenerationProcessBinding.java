/*
 * Declares the views and state holder for the generation-progress item layout, plus static
 * factories that either inflate R.layout.item_generation_process or bind an existing view of it.
 * Each factory returns the concrete binding the data binding library creates for that layout.
 * setState is left to that subclass, which reads mState when it binds.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationProgress;

public abstract class ItemGenerationProcessBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView generateAnotherBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView imageSize;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView status;

  @Bindable
  protected UIImageGenerationProgress mState;

  /**
   * _localFieldCount sets how many observables the subclass may register listeners on. The view
   * arguments are stored exactly as given.
   */
  protected ItemGenerationProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView generateAnotherBtn, ImageView icon, TextView imageSize,
      ProgressBar progress, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.generateAnotherBtn = generateAnotherBtn;
    this.icon = icon;
    this.imageSize = imageSize;
    this.progress = progress;
    this.status = status;
  }

  public abstract void setState(@Nullable UIImageGenerationProgress state);

  @Nullable
  public UIImageGenerationProgress getState() {
    return mState;
  }

  @NonNull
  public static ItemGenerationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The forms without a component pass DataBindingUtil's default component to the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGenerationProcessBinding>inflateInternal(inflater, R.layout.item_generation_process, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenerationProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGenerationProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, inflation uses null and false, so the caller attaches the returned root view
    // itself.
    return ViewDataBinding.<ItemGenerationProcessBinding>inflateInternal(inflater, R.layout.item_generation_process, null, false, component);
  }

  public static ItemGenerationProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerationProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to create for a view already inflated
    // from this layout.
    return (ItemGenerationProcessBinding)bind(component, view, R.layout.item_generation_process);
  }
}
