/*
 * Exposes the four category buttons of the dialog_selection_characters_category layout as final
 * TextView fields and offers static bind and inflate factories. Calls without a component supply
 * DataBindingUtil's default one and forward to the deprecated overloads. There the layout id goes
 * to ViewDataBinding's bind or inflateInternal, and the result is cast to this type. The fields
 * are fixed at construction by the subclass, which passes them in the order followingBtn,
 * resentBtn, topBtn, trendingBtn.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogSelectionCharactersCategoryBinding extends ViewDataBinding 
{
  public final TextView followingBtn;
  public final TextView resentBtn;
  public final TextView topBtn;
  public final TextView trendingBtn;
  
  protected DialogSelectionCharactersCategoryBinding(Object bindingComponent, View root, int localFieldCount, TextView followingBtn, TextView resentBtn, TextView topBtn, TextView trendingBtn)
  {
    super(bindingComponent, root, localFieldCount);
    this.followingBtn = followingBtn;
    this.resentBtn = resentBtn;
    this.topBtn = topBtn;
    this.trendingBtn = trendingBtn;
  }
  
  public static DialogSelectionCharactersCategoryBinding bind(View view) 
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DialogSelectionCharactersCategoryBinding bind(View view, Object component) 
  {
    // For a view already inflated from this layout; the cast requires the layout's registered
    // binding to be of this type.
    return (DialogSelectionCharactersCategoryBinding)bind(component, view, R.layout.dialog_selection_characters_category);
  }
  
  public static DialogSelectionCharactersCategoryBinding inflate(LayoutInflater inflater) 
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static DialogSelectionCharactersCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) 
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DialogSelectionCharactersCategoryBinding inflate(LayoutInflater inflater, Object component) 
  {
    return (DialogSelectionCharactersCategoryBinding)inflateInternal(inflater, R.layout.dialog_selection_characters_category, null, false, component);
  }
  
  @Deprecated
  public static DialogSelectionCharactersCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) 
  {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (DialogSelectionCharactersCategoryBinding)inflateInternal(inflater, R.layout.dialog_selection_characters_category, root, attachToRoot, component);
  }
}
