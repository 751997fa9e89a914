/*
 * Abstract binding for the fragment_voucher_my_coupon layout, exposing three views as final
 * fields: the LinearLayout llUnLogin, the RefreshRecyclerViewLayout and the TextView tvErrorMsg.
 * The overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which inflate or bind against R.layout.fragment_voucher_my_coupon.
 * FragmentVoucherMyCouponBindingImpl does the view mapping and decides which array slot feeds each
 * field.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class FragmentVoucherMyCouponBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUnLogin;

  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Argument order is llUnLogin, recyclerView, tvErrorMsg; the subclass fills them from slots 2, 1
   * and 3, so the order here and the slot numbers there must change together.
   */
  public FragmentVoucherMyCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llUnLogin, RefreshRecyclerViewLayout recyclerView,
      TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUnLogin = llUnLogin;
    this.recyclerView = recyclerView;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static FragmentVoucherMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoucherMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherMyCouponBinding>inflateInternal(inflater, R.layout.fragment_voucher_my_coupon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherMyCouponBinding>inflateInternal(inflater, R.layout.fragment_voucher_my_coupon, null, false, component);
  }

  public static FragmentVoucherMyCouponBinding bind(@NonNull View view) {
    // Binds an existing root view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoucherMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVoucherMyCouponBinding)bind(component, view, R.layout.fragment_voucher_my_coupon);
  }
}
