/*
 * Holds typed references to the regenerate, edit and delete text views of the
 * dialog_chat_message_menu_old layout, with static factories that create the binding. The
 * non-deprecated overloads fill in DataBindingUtil's default component and forward to deprecated
 * ones. Those pass this layout id to ViewDataBinding's bind or inflateInternal and cast the
 * result.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogChatMessageMenuOldBinding extends ViewDataBinding 
{
  public final TextView delete;
  public final TextView edit;
  public final TextView regenerate;
  
  protected DialogChatMessageMenuOldBinding(Object bindingComponent, View root, int localFieldCount, TextView delete, TextView edit, TextView regenerate) 
  {
    super(bindingComponent, root, localFieldCount);
    this.delete = delete;
    this.edit = edit;
    this.regenerate = regenerate;
  }
  
  public static DialogChatMessageMenuOldBinding bind(View view) 
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DialogChatMessageMenuOldBinding bind(View view, Object component) 
  {
    // Attaches to a view already inflated from this layout; the cast expects the binding
    // registered for the layout to be of this type.
    return (DialogChatMessageMenuOldBinding)bind(component, view, R.layout.dialog_chat_message_menu_old);
  }
  
  public static DialogChatMessageMenuOldBinding inflate(LayoutInflater inflater) 
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static DialogChatMessageMenuOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) 
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DialogChatMessageMenuOldBinding inflate(LayoutInflater inflater, Object component) 
  {
    // Uses no parent and attachToRoot false, so the inflated root is returned unattached.
    return (DialogChatMessageMenuOldBinding)inflateInternal(inflater, R.layout.dialog_chat_message_menu_old, null, false, component);
  }
  
  @Deprecated
  public static DialogChatMessageMenuOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) 
  {
    return (DialogChatMessageMenuOldBinding)inflateInternal(inflater, R.layout.dialog_chat_message_menu_old, root, attachToRoot, component);
  }
}
