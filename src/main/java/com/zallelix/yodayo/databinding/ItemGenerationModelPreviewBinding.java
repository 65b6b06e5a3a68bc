/*
 * Base type for the model-preview item binding. It holds the card, image and title views, keeps
 * the bound UIImageGeneratorModel in mState, and offers static helpers that inflate or bind
 * R.layout.item_generation_model_preview. setState is left to a subclass. Each helper without a
 * component argument passes DataBindingUtil's default component to the overload that takes one.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.imageGeneration.UIImageGeneratorModel;

public abstract class ItemGenerationModelPreviewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @Bindable
  protected UIImageGeneratorModel mState;

  protected ItemGenerationModelPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView cardView, ImageView image, TextView title) {
    // _localFieldCount is the number of observable slots the subclass tracks; the three view
    // references are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.title = title;
  }

  public abstract void setState(@Nullable UIImageGeneratorModel state);

  @Nullable
  public UIImageGeneratorModel getState() {
    return mState;
  }

  @NonNull
  public static ItemGenerationModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with DataBindingUtil's default component. With
    // attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGenerationModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGenerationModelPreviewBinding>inflateInternal(inflater, R.layout.item_generation_model_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGenerationModelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGenerationModelPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root view is not attached to any container.
    return ViewDataBinding.<ItemGenerationModelPreviewBinding>inflateInternal(inflater, R.layout.item_generation_model_preview, null, false, component);
  }

  @NonNull
  public static ItemGenerationModelPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGenerationModelPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout, and casts the result to
    // this type.
    return (ItemGenerationModelPreviewBinding)bind(component, view, R.layout.item_generation_model_preview);
  }
}
