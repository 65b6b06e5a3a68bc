/*
 * Declares the typed view fields and the bindable UIPostPreview state for the item_post_card
 * layout, together with static factories that inflate that layout or bind an already inflated view
 * to it. The constructor only stores views handed in by a subclass, and setState is left abstract,
 * so the subclass decides how a new state marks views for rebinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallelix.yodayo.R;
import com.zallelix.yodayo.ui.model.posts.UIPostPreview;

public abstract class ItemPostCardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView actionBtn;

  @NonNull
  public final LinearLayout authorContainer;

  @NonNull
  public final ImageView cardView;

  @NonNull
  public final FrameLayout commentContainer;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FrameLayout likeContainer;

  @NonNull
  public final ImageView multiImages;

  @NonNull
  public final ShapeableImageView profilePhoto;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView videoContent;

  /**
   * Assigned by the subclass in setState; getState returns it without reading any of its
   * observables.
   */
  @Bindable
  protected UIPostPreview mState;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views are
   * stored in the order passed, so the subclass must supply them in exactly this parameter order.
   */
  protected ItemPostCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionBtn, LinearLayout authorContainer, ImageView cardView,
      FrameLayout commentContainer, ImageView imageView4, FrameLayout likeContainer,
      ImageView multiImages, ShapeableImageView profilePhoto, TextView textView5,
      TextView textView6, ImageView videoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtn = actionBtn;
    this.authorContainer = authorContainer;
    this.cardView = cardView;
    this.commentContainer = commentContainer;
    this.imageView4 = imageView4;
    this.likeContainer = likeContainer;
    this.multiImages = multiImages;
    this.profilePhoto = profilePhoto;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.videoContent = videoContent;
  }

  public abstract void setState(@Nullable UIPostPreview state);

  @Nullable
  public UIPostPreview getState() {
    return mState;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPostCardBinding>inflateInternal(inflater, R.layout.item_post_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPostCardBinding>inflateInternal(inflater, R.layout.item_post_card, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from item_post_card, using the default component.
   */
  public static ItemPostCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPostCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPostCardBinding)bind(component, view, R.layout.item_post_card);
  }
}
