/*
 * Concrete binding for the old chat message menu that finds its three text views once and binds no
 * data. mapBindings fills a four-slot array whose slot 0 is the root FrameLayout. executeBindings
 * only clears the dirty flag, and onFieldChange reports no change because no fields are observed
 * (localFieldCount is 0).
 */
package com.zallelix.yodayo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.R;

public class DialogChatMessageMenuOldBindingImpl extends DialogChatMessageMenuOldBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
  // Maps each view id to its index in the bound views array
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  
  static 
  {
    viewsWithIds.put(R.id.regenerate, 1);
    viewsWithIds.put(R.id.edit, 2);
    viewsWithIds.put(R.id.delete, 3);
  }

  
  /**
   * All bits are set until the constructor's invalidateAll lowers the value to 1; every access
   * goes through the object lock.
   */
  private long dirtyFlags = -1L;
  private final FrameLayout rootLayout;
  
  public DialogChatMessageMenuOldBindingImpl(DataBindingComponent component, View root) 
  {
    // Size 4 is one root slot plus the three ids put into viewsWithIds.
    this(component, root, mapBindings(component, root, 4, includes, viewsWithIds));
  }
  
  private DialogChatMessageMenuOldBindingImpl(DataBindingComponent component, View root, Object[] boundViews) 
  {
    // Parent order is delete, edit, regenerate, which takes slots 3, 2, 1, the reverse of the slot
    // order.
    super(component, root, 0, (TextView)boundViews[3], (TextView)boundViews[2], (TextView)boundViews[1]);
    this.rootLayout = ((FrameLayout)boundViews[0]);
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
    // Keeps no variables, so the id and value are ignored.
    return true;
  }
}
