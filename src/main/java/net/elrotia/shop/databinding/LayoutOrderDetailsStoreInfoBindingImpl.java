/*
 * Concrete binding for the store-info layout, where all four views are found by tag, so no id
 * table is built. The constructor maps them into a four-slot array and passes them to the
 * superclass. It then clears every lookup tag, records the binding on the root and requests a
 * rebind that only resets the dirty flag.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutOrderDetailsStoreInfoBindingImpl extends LayoutOrderDetailsStoreInfoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public LayoutOrderDetailsStoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 4 equals the four tagged views in slots 0 to 3.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private LayoutOrderDetailsStoreInfoBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // bindings[1] becomes rvGoodsList, bindings[3] tvChatSeller, bindings[0] tvStoreName and
    // bindings[2] viewDivider.
    super(bindingComponent, roots[0], 0
        , (net.elrotia.shop.part.main.widgets.HomeRecyclerView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[0]
        , (android.view.View) bindings[2]
        );
    // All four views were found by tag, so all four lookup tags are cleared.
    this.rvGoodsList.setTag(null);
    this.tvChatSeller.setTag(null);
    this.tvStoreName.setTag(null);
    this.viewDivider.setTag(null);
    setRootTag(roots);
    // Last step, after every field is set, so the requested rebind sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that invalidateAll and executeBindings use to write the flag.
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
      // Zero observed fields were given to the superclass, so there is no change to react to.
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts at all ones until the constructor's invalidateAll sets it to 1; executeBindings later
   * sets it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
