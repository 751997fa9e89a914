/*
 * Concrete binding for the discount layout. It locates sixteen views in two ways: slots 0 to 4 by
 * binding tag and slots 5 to 15 through a static map from view id to slot index. It passes fifteen
 * of them to the base constructor and keeps slot 0 privately. A dirty flag with no expressions
 * behind it is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class LayoutPlaceOrderDiscountBindingImpl extends LayoutPlaceOrderDiscountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_coins_discount_title, 5);
    sViewsWithIds.put(R.id.tv_coins_discount_amount, 6);
    sViewsWithIds.put(R.id.iv_coins_check, 7);
    sViewsWithIds.put(R.id.tv_voucher_discount_title, 8);
    sViewsWithIds.put(R.id.tv_voucher_discount_amount, 9);
    sViewsWithIds.put(R.id.tv_shipping_voucher_discount_amount, 10);
    sViewsWithIds.put(R.id.tv_voucher_available_count, 11);
    sViewsWithIds.put(R.id.tv_promotion_discount_title, 12);
    sViewsWithIds.put(R.id.tv_promotion_discount_amount, 13);
    sViewsWithIds.put(R.id.tv_free_shipping_discount_title, 14);
    sViewsWithIds.put(R.id.tv_free_shipping_discount_amount, 15);
  }
  /**
   * Slot 0 has no base-class field; it is kept here so its tag can be cleared.
   */
  @NonNull
  private final TextView mboundView0;

  public LayoutPlaceOrderDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Sixteen slots, 0 to 15, matching the highest index 15 in the id map. A new id entry at 16 or
    // above would need a larger count here.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
  }
  private LayoutPlaceOrderDiscountBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Fields don't map to slots in order: llCoinsDiscount is slot 1 but llFreeShippingDiscount is
    // slot 4, and tvVoucherDiscountTitle is slot 8 while tvVoucherDiscountAmount is slot 9.
    super(bindingComponent, roots[0], 0
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[15]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        );
    // Only the tag-found views, slots 0 to 4, have their tags cleared; views found through the id
    // map are left untouched.
    this.llCoinsDiscount.setTag(null);
    this.llFreeShippingDiscount.setTag(null);
    this.llPromotionDiscount.setTag(null);
    this.llVoucherDiscount.setTag(null);
    this.mboundView0 = (TextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(roots);
    // Moves the flags from all ones to bit 1 and schedules the first rebind pass.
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
   * All bits start set, so a check made before invalidateAll in the constructor also sees pending
   * work.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
