/*
 * Concrete binding for the category selection dialog, whose root is a LinearLayout, with four
 * mapped buttons and no bound expressions. The constructor maps views into five slots and hands
 * them to the parent. It then clears the root's tag, stores this binding on the root and
 * invalidates. dirtyFlags is guarded by the object lock and drives hasPendingBindings.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class DialogSelectionCharactersCategoryBindingImpl
	extends DialogSelectionCharactersCategoryBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
	// Maps each view id to its index in the bound views array
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static 
	{
    	viewsWithIds.put(R.id.resentBtn, 1);
    	viewsWithIds.put(R.id.trendingBtn, 2);
    	viewsWithIds.put(R.id.topBtn, 3);
    	viewsWithIds.put(R.id.followingBtn, 4);
  	}
	
  	private long dirtyFlags = -1L;
  	private final LinearLayout rootLayout;
  
  	public DialogSelectionCharactersCategoryBindingImpl(DataBindingComponent component, View root) 
  	{
    	// Five slots: 0 for the root plus the four ids in viewsWithIds.
    	this(component, root, mapBindings(component, root, 5, includes, viewsWithIds));
  	}
  
  	private DialogSelectionCharactersCategoryBindingImpl(DataBindingComponent component, View root, Object[] boundViews) 
  	{
    	// followingBtn is slot 4, resentBtn 1, topBtn 3 and trendingBtn 2, matching the parent's
    	// parameter order.
    	super(component, root, 0, (TextView)boundViews[4], (TextView)boundViews[1], (TextView)boundViews[3], (TextView)boundViews[2]);
    	this.rootLayout = ((LinearLayout)boundViews[0]);
    	this.rootLayout.setTag(null);
    	setRootTag(root);
    	invalidateAll();
  	}
  
  	@Override
  	public void invalidateAll() 
  	{
    	synchronized (this) 
    	{
      		this.dirtyFlags = 1L;
    	}
    	// Schedules executeBindings through the library; here that pass only resets dirtyFlags to
    	// 0.
    	requestRebind();
  	}
  
  	@Override
  	public boolean hasPendingBindings() 
  	{
    	synchronized (this) 
    	{
      		if (this.dirtyFlags != 0L)
      		{
        		return true;
      		}
      		return false;
    	} 
  	}
  
  	@Override
  	protected void executeBindings() 
  	{
    	synchronized (this) 
    	{
      		this.dirtyFlags = 0L;
    	} 
  	}
  
  	@Override
  	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
  	{
    	// No observable fields are registered, so no change ever triggers a rebind.
    	return false;
  	}
  
  	@Override
  	public boolean setVariable(int variableId, Object value) 
  	{
    	return true;
  	}
}
