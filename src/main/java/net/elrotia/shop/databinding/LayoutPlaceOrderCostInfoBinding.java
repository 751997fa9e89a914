/*
 * Exposes the eight cost rows of the place-order cost layout as OrderDetailsKeyValueLayout fields,
 * plus static ways to inflate R.layout.layout_place_order_cost_info or bind to a view already
 * inflated from it. The short inflate and bind overloads add DataBindingUtil's default component
 * and forward to the component-taking versions, which call ViewDataBinding's inflateInternal or
 * bind with the fixed layout id. A concrete subclass looks up the rows and passes them to the
 * constructor, which stores them in the public final fields that callers then read.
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
import net.elrotia.shop.part.order.widgets.OrderDetailsKeyValueLayout;

public abstract class LayoutPlaceOrderCostInfoBinding extends ViewDataBinding {
  @NonNull
  public final OrderDetailsKeyValueLayout layoutCoinsDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPaymentAmount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutProductsAmount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPromotionDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutShippingDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutShippingFee;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutVat;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutVoucherDiscount;

  /**
   * All eight rows share one type, so arguments passed in the wrong order would go to the wrong
   * field with no cast error. The subclass must keep to this exact parameter order.
   */
  public LayoutPlaceOrderCostInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OrderDetailsKeyValueLayout layoutCoinsDiscount,
      OrderDetailsKeyValueLayout layoutPaymentAmount,
      OrderDetailsKeyValueLayout layoutProductsAmount,
      OrderDetailsKeyValueLayout layoutPromotionDiscount,
      OrderDetailsKeyValueLayout layoutShippingDiscount,
      OrderDetailsKeyValueLayout layoutShippingFee, OrderDetailsKeyValueLayout layoutVat,
      OrderDetailsKeyValueLayout layoutVoucherDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCoinsDiscount = layoutCoinsDiscount;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.layoutProductsAmount = layoutProductsAmount;
    this.layoutPromotionDiscount = layoutPromotionDiscount;
    this.layoutShippingDiscount = layoutShippingDiscount;
    this.layoutShippingFee = layoutShippingFee;
    this.layoutVat = layoutVat;
    this.layoutVoucherDiscount = layoutVoucherDiscount;
  }

  @NonNull
  public static LayoutPlaceOrderCostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the overload taking a component; the
    // caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaceOrderCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice straight on, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single inflation point for the layout; inflateInternal returns the binding for the inflated
    // root, which is added to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutPlaceOrderCostInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_cost_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlaceOrderCostInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_cost_info, null, false, component);
  }

  public static LayoutPlaceOrderCostInfoBinding bind(@NonNull View view) {
    // Binds to a view that already exists; the result is cast to this type, so the view must have
    // been inflated from layout_place_order_cost_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaceOrderCostInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPlaceOrderCostInfoBinding)bind(component, view, R.layout.layout_place_order_cost_info);
  }
}
