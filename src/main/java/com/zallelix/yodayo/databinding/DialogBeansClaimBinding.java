/*
 * Exposes typed references to the eight views of the dialog_beans_claim layout and provides static
 * factories to create or attach them. Each public one- or three-argument factory passes
 * DataBindingUtil's default component to a deprecated overload. That overload hands the layout id
 * to ViewDataBinding's bind or inflateInternal and casts the result to this type. The view fields
 * are final and set once by the subclass constructor, so they stay fixed for the binding's life.
 */
package com.zallelix.yodayo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public abstract class DialogBeansClaimBinding extends ViewDataBinding 
{
	public final TextView claimBtn;
	public final TextView dialogDescription;
	public final TextView dialogTitle;
	public final ImageView image;
	public final LinearLayout linearLayout5;
	public final TextView purchaseBtn;
	public final TextView rewardCount;
	public final TextView title;

	/**
	 * localFieldCount is the number of observable fields the subclass watches; the views arrive
	 * already located in the inflated tree.
	 */
	protected DialogBeansClaimBinding(Object bindingComponent, View root, int localFieldCount, TextView claimBtn, TextView dialogDescription, TextView dialogTitle, ImageView image, LinearLayout linearLayout5, TextView purchaseBtn, TextView rewardCount, TextView title) 
	{
		super(bindingComponent, root, localFieldCount);
		this.claimBtn = claimBtn;
		this.dialogDescription = dialogDescription;
		this.dialogTitle = dialogTitle;
		this.image = image;
		this.linearLayout5 = linearLayout5;
		this.purchaseBtn = purchaseBtn;
		this.rewardCount = rewardCount;
		this.title = title;
	}

  	public static DialogBeansClaimBinding bind(View view)
  	{
    	return bind(view, DataBindingUtil.getDefaultComponent());
  	}

  	@Deprecated
  	public static DialogBeansClaimBinding bind(View view,Object component)
  	{
    	// Binds to an already inflated view; the cast holds only if the binding created for this
    	// layout id is of this type.
    	return (DialogBeansClaimBinding)bind(component, view,	R.layout.dialog_beans_claim);
  	}

  	public static DialogBeansClaimBinding inflate(LayoutInflater inflater)
  	{
    	return inflate(inflater, DataBindingUtil.getDefaultComponent());
  	}

  	public static DialogBeansClaimBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot)
  	{
	    return inflate(inflater, root, attachToRoot,	DataBindingUtil.getDefaultComponent());
  	}

  	@Deprecated
  	public static DialogBeansClaimBinding inflate(LayoutInflater inflater,Object component  )
  	{
    	// Inflates with no parent and attachToRoot false, so the returned root is detached and no
    	// parent supplies its layout parameters.
    	return (DialogBeansClaimBinding) inflateInternal(inflater, R.layout.dialog_beans_claim,  null, false,  component);
  	}

  	@Deprecated
  	public static DialogBeansClaimBinding inflate(LayoutInflater inflater, ViewGroup root,boolean attachToRoot,Object component)
  	{
    	return (DialogBeansClaimBinding)inflateInternal(inflater, R.layout.dialog_beans_claim, root,  attachToRoot,  component);
  	}
}
