/*
 * Concrete binding for the cost layout: the constructor collects nine views by binding tag, passes
 * eight of them to the base class, and keeps slot 0 privately. The remaining methods form a flag
 * cycle with no expressions: invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings clears the flag that hasPendingBindings checks.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout;

public class LayoutPlaceOrderCostInfoBindingImpl extends LayoutPlaceOrderCostInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Slot 0 has no field in the base class, so it is held here; the shown code uses it only to
   * clear its tag.
   */
  @NonNull
  private final TextView mboundView0;

  public LayoutPlaceOrderCostInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Nine slots, 0 to 8, each found by tag because no include list or id map is given.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
  }
  private LayoutPlaceOrderCostInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The mapping is not in field order: layoutProductsAmount is slot 1, layoutVat slot 2, and
    // layoutPaymentAmount slot 8. A wrong index here would not throw, because every slot is cast
    // to the same type.
    super(bindingComponent, roots[0], 0
        , (OrderDetailsKeyValueLayout) bindings[6]
        , (OrderDetailsKeyValueLayout) bindings[8]
        , (OrderDetailsKeyValueLayout) bindings[1]
        , (OrderDetailsKeyValueLayout) bindings[4]
        , (OrderDetailsKeyValueLayout) bindings[7]
        , (OrderDetailsKeyValueLayout) bindings[3]
        , (OrderDetailsKeyValueLayout) bindings[2]
        , (OrderDetailsKeyValueLayout) bindings[5]
        );
    this.layoutCoinsDiscount.setTag(null);
    this.layoutPaymentAmount.setTag(null);
    this.layoutProductsAmount.setTag(null);
    this.layoutPromotionDiscount.setTag(null);
    this.layoutShippingDiscount.setTag(null);
    this.layoutShippingFee.setTag(null);
    this.layoutVat.setTag(null);
    this.layoutVoucherDiscount.setTag(null);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the tags before this leaves the binding as the only link from these views to their
    // slots.
    setRootTag(roots);
    // Sets the single dirty bit and schedules the first pass, which executeBindings completes by
    // clearing it.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all 64 bits set, which makes hasPendingBindings true until executeBindings runs;
   * the constructor narrows it to 1 first.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
