/*
 * Concrete binding for the claim dialog layout that locates its views once and has no data
 * expressions to apply. The constructor collects views into a nine-slot array, passes them to the
 * parent in its argument order, tags the root, then marks the binding dirty. dirtyFlags is shared
 * under the object lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it without touching any view.
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class DialogBeansClaimBindingImpl extends DialogBeansClaimBinding
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  // Maps each view id to its index in the bound views array
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  static 
  {
    viewsWithIds.put(R.id.image, 1);
    viewsWithIds.put(R.id.linearLayout5, 2);
    viewsWithIds.put(R.id.title, 3);
    viewsWithIds.put(R.id.rewardCount, 4);
    viewsWithIds.put(R.id.dialogTitle, 5);
    viewsWithIds.put(R.id.dialogDescription, 6);
    viewsWithIds.put(R.id.claimBtn, 7);
    viewsWithIds.put(R.id.purchaseBtn, 8);
  }
  
  /**
   * Starts with every bit set so the binding counts as pending even before the constructor's
   * invalidateAll runs; any nonzero value means a rebind is due.
   */
  private long dirtyFlags = -1L;
  private final FrameLayout rootLayout;
  
  public DialogBeansClaimBindingImpl(DataBindingComponent component, View root) 
  {
    // Nine slots: index 0 holds the root FrameLayout and indexes 1 to 8 hold the views keyed in
    // viewsWithIds.
    this(component, root, mapBindings(component, root, 9, includes, viewsWithIds));
  }
  
  private DialogBeansClaimBindingImpl(DataBindingComponent component, View root, Object[] boundViews) 
  {
    // Arguments follow the parent's parameter order, not slot order: claimBtn is slot 7,
    // dialogDescription 6, dialogTitle 5, and title, the last argument, is slot 3.
    super(component, root, 0, (TextView)boundViews[7], (TextView)boundViews[6], (TextView)boundViews[5], (ImageView)boundViews[1], (LinearLayout)boundViews[2], (TextView)boundViews[8], (TextView)boundViews[4], (TextView)boundViews[3]);
    this.rootLayout = ((FrameLayout)boundViews[0]);
    // Clears the root's tag; setRootTag then stores this binding on the root view so it can be
    // looked up from that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() 
  {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() 
  {
    synchronized (this) {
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
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) 
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object value) 
  {
    return true;
  }
}
