/*
 * Holds the views of the place-order discount layout: four LinearLayout rows, for coins, voucher,
 * promotion and free-shipping discounts, together with their title and amount text, the voucher
 * count text and the coins check image. Its static inflate and bind overloads all go through
 * ViewDataBinding with R.layout.layout_place_order_discount, and the short forms add
 * DataBindingUtil's default component. The subclass finds the fifteen views and passes them to the
 * constructor; after that, callers read them from the public final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutPlaceOrderDiscountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCoinsCheck;

  @NonNull
  public final LinearLayout llCoinsDiscount;

  @NonNull
  public final LinearLayout llFreeShippingDiscount;

  @NonNull
  public final LinearLayout llPromotionDiscount;

  @NonNull
  public final LinearLayout llVoucherDiscount;

  @NonNull
  public final TextView tvCoinsDiscountAmount;

  @NonNull
  public final TextView tvCoinsDiscountTitle;

  @NonNull
  public final TextView tvFreeShippingDiscountAmount;

  @NonNull
  public final TextView tvFreeShippingDiscountTitle;

  @NonNull
  public final TextView tvPromotionDiscountAmount;

  @NonNull
  public final TextView tvPromotionDiscountTitle;

  @NonNull
  public final TextView tvShippingVoucherDiscountAmount;

  @NonNull
  public final TextView tvVoucherAvailableCount;

  @NonNull
  public final TextView tvVoucherDiscountAmount;

  @NonNull
  public final TextView tvVoucherDiscountTitle;

  /**
   * Takes one ImageView, four LinearLayouts and ten TextViews. The type casts in the subclass only
   * protect the ImageView and the split between layouts and text views; a swap among the ten
   * TextView arguments would go unnoticed, so their order must stay as declared.
   */
  public LayoutPlaceOrderDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCoinsCheck, LinearLayout llCoinsDiscount,
      LinearLayout llFreeShippingDiscount, LinearLayout llPromotionDiscount,
      LinearLayout llVoucherDiscount, TextView tvCoinsDiscountAmount, TextView tvCoinsDiscountTitle,
      TextView tvFreeShippingDiscountAmount, TextView tvFreeShippingDiscountTitle,
      TextView tvPromotionDiscountAmount, TextView tvPromotionDiscountTitle,
      TextView tvShippingVoucherDiscountAmount, TextView tvVoucherAvailableCount,
      TextView tvVoucherDiscountAmount, TextView tvVoucherDiscountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCoinsCheck = ivCoinsCheck;
    this.llCoinsDiscount = llCoinsDiscount;
    this.llFreeShippingDiscount = llFreeShippingDiscount;
    this.llPromotionDiscount = llPromotionDiscount;
    this.llVoucherDiscount = llVoucherDiscount;
    this.tvCoinsDiscountAmount = tvCoinsDiscountAmount;
    this.tvCoinsDiscountTitle = tvCoinsDiscountTitle;
    this.tvFreeShippingDiscountAmount = tvFreeShippingDiscountAmount;
    this.tvFreeShippingDiscountTitle = tvFreeShippingDiscountTitle;
    this.tvPromotionDiscountAmount = tvPromotionDiscountAmount;
    this.tvPromotionDiscountTitle = tvPromotionDiscountTitle;
    this.tvShippingVoucherDiscountAmount = tvShippingVoucherDiscountAmount;
    this.tvVoucherAvailableCount = tvVoucherAvailableCount;
    this.tvVoucherDiscountAmount = tvVoucherDiscountAmount;
    this.tvVoucherDiscountTitle = tvVoucherDiscountTitle;
  }

  @NonNull
  public static LayoutPlaceOrderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component overload, which inflates without a parent and with attachToRoot false, so
    // the caller adds the root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaceOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; inflateInternal inflates the fixed layout id, attaches to
    // root only when attachToRoot is true, and returns the binding.
    return ViewDataBinding.<LayoutPlaceOrderDiscountBinding>inflateInternal(inflater, R.layout.layout_place_order_discount, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlaceOrderDiscountBinding>inflateInternal(inflater, R.layout.layout_place_order_discount, null, false, component);
  }

  public static LayoutPlaceOrderDiscountBinding bind(@NonNull View view) {
    // Wraps an already inflated view; since the result is cast to this type, the view must come
    // from layout_place_order_discount.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaceOrderDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind is given this layout id together with the view, and its result is
    // narrowed to this class.
    return (LayoutPlaceOrderDiscountBinding)bind(component, view, R.layout.layout_place_order_discount);
  }
}
