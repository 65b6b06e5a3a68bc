/*
 * Declares the typed view fields and the state variable of the control-net item layout, along with
 * static entry points that inflate that layout or bind an existing view to it. firstImport and
 * secondImport are bindings of an included row layout, not plain views. Each inflate and bind
 * overload without a component argument forwards to its counterpart using DataBindingUtil's
 * default component. The component overloads go through ViewDataBinding, which builds the concrete
 * binding for R.layout.item_image_generation_control_net. setState is abstract, so a subclass
 * decides how a new state marks the views for rebinding.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGenerationControlNet;

public abstract class ItemImageGenerationControlNetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addControlNet;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout createControlNetLayout;

  @NonNull
  public final FrameLayout first;

  @NonNull
  public final LayoutControlNetRowBinding firstImport;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout second;

  @NonNull
  public final LayoutControlNetRowBinding secondImport;

  @NonNull
  public final LinearLayout title;

  /**
   * Written only through the subclass's setState; getState returns it unchanged, and it may be
   * null.
   */
  @Bindable
  protected UIImageGenerationControlNet mState;

  /**
   * _localFieldCount sizes the table of observables the subclass can register. The views arrive in
   * the same order in which the subclass casts its mapped array slots.
   */
  protected ItemImageGenerationControlNetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addControlNet, LinearLayout container,
      LinearLayout createControlNetLayout, FrameLayout first,
      LayoutControlNetRowBinding firstImport, ImageView icon, FrameLayout second,
      LayoutControlNetRowBinding secondImport, LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addControlNet = addControlNet;
    this.container = container;
    this.createControlNetLayout = createControlNetLayout;
    this.first = first;
    this.firstImport = firstImport;
    this.icon = icon;
    this.second = second;
    this.secondImport = secondImport;
    this.title = title;
  }

  public abstract void setState(@Nullable UIImageGenerationControlNet state);

  @Nullable
  public UIImageGenerationControlNet getState() {
    return mState;
  }

  @NonNull
  public static ItemImageGenerationControlNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageGenerationControlNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageGenerationControlNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageGenerationControlNetBinding>inflateInternal(inflater, R.layout.item_image_generation_control_net, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageGenerationControlNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageGenerationControlNetBinding>inflateInternal(inflater, R.layout.item_image_generation_control_net, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_image_generation_control_net, using the default
   * component.
   */
  public static ItemImageGenerationControlNetBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageGenerationControlNetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemImageGenerationControlNetBinding)bind(component, view, R.layout.item_image_generation_control_net);
  }
}
