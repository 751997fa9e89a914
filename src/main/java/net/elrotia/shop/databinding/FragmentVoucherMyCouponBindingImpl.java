/*
 * Maps a fragment_voucher_my_coupon tree into a four-slot array, keeps the root LinearLayout
 * privately and passes the other three views to FragmentVoucherMyCouponBinding. With nothing
 * bound, invalidateAll sets one dirty bit and executeBindings clears it.
 */
package net.elrotia.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public class FragmentVoucherMyCouponBindingImpl extends FragmentVoucherMyCouponBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 1 to 3 in the order recycler view, llUnLogin, tvErrorMsg, while slot 0
    // holds the root; hence the count of 4.
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.ll_un_login, 2);
    sViewsWithIds.put(R.id.tv_error_msg, 3);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public FragmentVoucherMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentVoucherMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 goes first because the superclass constructor takes llUnLogin before the recycler
    // view and the text view.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[2]
      , (net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Every variable id is accepted and ignored, as the layout declares none.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No views depend on data, so executeBindings only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
