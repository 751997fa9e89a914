/*
 * Concrete binding for the key-value layout, where all three views are found through their tags,
 * so no id table is needed and sViewsWithIds stays null. Construction maps the views, clears their
 * tags, records the binding on the root and requests a first rebind. That rebind only resets the
 * dirty flag, as no variable or observed field feeds the views.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailsKeyValueBindingImpl extends LayoutOrderDetailsKeyValueBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public LayoutOrderDetailsKeyValueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 3 matches the three tagged views in slots 0 to 2.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }
  private LayoutOrderDetailsKeyValueBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // bindings[2] becomes tvCopy, bindings[0] tvKey and bindings[1] tvValue, following the
    // superclass parameter order.
    super(bindingComponent, roots[0], 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    this.tvCopy.setTag(null);
    this.tvKey.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending until executeBindings sets it back to zero.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts at all ones; the constructor's invalidateAll sets it to 1 and executeBindings sets it
   * to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
