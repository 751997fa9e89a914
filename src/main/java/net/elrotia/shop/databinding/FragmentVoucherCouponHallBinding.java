/*
 * Abstract binding for the fragment_voucher_coupon_hall layout, holding its
 * RefreshRecyclerViewLayout in a final field for callers. Each short inflate or bind overload
 * fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload taking an
 * explicit component. That overload names R.layout.fragment_voucher_coupon_hall when calling
 * inflateInternal or bind. The view lookup and rebind behaviour live in
 * FragmentVoucherCouponHallBindingImpl.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class FragmentVoucherCouponHallBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;

  /**
   * Subclasses pass the recycler view they found while mapping the tree; it is stored once and
   * never reassigned.
   */
  public FragmentVoucherCouponHallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshRecyclerViewLayout recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentVoucherCouponHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoucherCouponHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherCouponHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentVoucherCouponHallBinding>inflateInternal(inflater, R.layout.fragment_voucher_coupon_hall, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherCouponHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherCouponHallBinding>inflateInternal(inflater, R.layout.fragment_voucher_coupon_hall, null, false, component);
  }

  public static FragmentVoucherCouponHallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoucherCouponHallBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, so view should be the root of this layout.
    return (FragmentVoucherCouponHallBinding)bind(component, view, R.layout.fragment_voucher_coupon_hall);
  }
}
