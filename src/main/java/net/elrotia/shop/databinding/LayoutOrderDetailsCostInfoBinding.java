/*
 * Holds the fifteen views of the order-details cost summary layout: fourteen
 * OrderDetailsKeyValueLayout rows plus one divider View. The rows run from order number and times
 * through amounts, discounts and VAT to paid and due. Callers reach it through the static bind and
 * inflate methods. The short forms supply DataBindingUtil's default component and forward to
 * deprecated overloads that take an explicit component; those resolve the layout id and cast the
 * result. The fields are assigned once in the constructor, which the concrete subclass calls with
 * the views in parameter order.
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

/**
 * Abstract: instances come from a subclass that supplies the views, and callers read the public
 * final fields.
 */
public abstract class LayoutOrderDetailsCostInfoBinding extends ViewDataBinding {
  @NonNull
  public final OrderDetailsKeyValueLayout layoutDue;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutOrderNo;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutOrderTime;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPaid;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPaymentAmount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPaymentMethod;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPaymentTime;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutProductsAmount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutPromotionDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutRedeemDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutShippingDiscount;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutShippingFee;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutVat;

  @NonNull
  public final OrderDetailsKeyValueLayout layoutVoucherDiscount;

  @NonNull
  public final View viewDivider;

  public LayoutOrderDetailsCostInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OrderDetailsKeyValueLayout layoutDue,
      OrderDetailsKeyValueLayout layoutOrderNo, OrderDetailsKeyValueLayout layoutOrderTime,
      OrderDetailsKeyValueLayout layoutPaid, OrderDetailsKeyValueLayout layoutPaymentAmount,
      OrderDetailsKeyValueLayout layoutPaymentMethod, OrderDetailsKeyValueLayout layoutPaymentTime,
      OrderDetailsKeyValueLayout layoutProductsAmount,
      OrderDetailsKeyValueLayout layoutPromotionDiscount,
      OrderDetailsKeyValueLayout layoutRedeemDiscount,
      OrderDetailsKeyValueLayout layoutShippingDiscount, OrderDetailsKeyValueLayout layoutShippingFee,
      OrderDetailsKeyValueLayout layoutVat, OrderDetailsKeyValueLayout layoutVoucherDiscount,
      View viewDivider) {
    // The parent receives the component, the root and the observed-field count; the subclass
    // passes 0, so no observable fields back this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDue = layoutDue;
    this.layoutOrderNo = layoutOrderNo;
    this.layoutOrderTime = layoutOrderTime;
    this.layoutPaid = layoutPaid;
    this.layoutPaymentAmount = layoutPaymentAmount;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPaymentTime = layoutPaymentTime;
    this.layoutProductsAmount = layoutProductsAmount;
    this.layoutPromotionDiscount = layoutPromotionDiscount;
    this.layoutRedeemDiscount = layoutRedeemDiscount;
    this.layoutShippingDiscount = layoutShippingDiscount;
    this.layoutShippingFee = layoutShippingFee;
    this.layoutVat = layoutVat;
    this.layoutVoucherDiscount = layoutVoucherDiscount;
    this.viewDivider = viewDivider;
  }

  public static LayoutOrderDetailsCostInfoBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout; the default component decides which binding
    // adapters apply.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsCostInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is checked against layout_order_details_cost_info: for a view tagged for another
    // layout, the helper throws instead of returning a mismatched binding.
    return (LayoutOrderDetailsCostInfoBinding)bind(component, view, R.layout.layout_order_details_cost_info);
  }

  @NonNull
  public static LayoutOrderDetailsCostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload at the end of the class, which inflates with a null
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOrderDetailsCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still supplies layout params, but the caller adds
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths that take a component meet in inflateInternal with this layout id; the
    // cast depends on that id mapping to this binding type.
    return (LayoutOrderDetailsCostInfoBinding)inflateInternal(inflater, R.layout.layout_order_details_cost_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsCostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (LayoutOrderDetailsCostInfoBinding)inflateInternal(inflater, R.layout.layout_order_details_cost_info, null, false, component);
  }
}
