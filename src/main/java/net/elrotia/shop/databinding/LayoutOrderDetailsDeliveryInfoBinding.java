/*
 * Gives typed access to each view of the order-details delivery-info layout as a final field, and
 * provides static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_order_details_delivery_info. Every bind
 * overload ends in ViewDataBinding.bind with the same layout id, so the concrete subclass returned
 * is chosen from that id. The fields are set once in the constructor and never change afterwards.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Abstract: callers get instances only through the inflate and bind methods below, which return a
 * subclass that fills every field.
 */
public abstract class LayoutOrderDetailsDeliveryInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddressInfo;

  @NonNull
  public final ConstraintLayout clDeliveryInfo;

  @NonNull
  public final ImageView ivAddressInfo;

  @NonNull
  public final ImageView ivDeliveryInfo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final View viewDivider;

  /**
   * Stores views the subclass has already found; _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  public LayoutOrderDetailsDeliveryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAddressInfo, ConstraintLayout clDeliveryInfo,
      ImageView ivAddressInfo, ImageView ivDeliveryInfo, ImageView ivMore, TextView tvAddressInfo,
      TextView tvContactName, TextView tvContactPhone, TextView tvDeliveryDate,
      TextView tvDeliveryInfo, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAddressInfo = clAddressInfo;
    this.clDeliveryInfo = clDeliveryInfo;
    this.ivAddressInfo = ivAddressInfo;
    this.ivDeliveryInfo = ivDeliveryInfo;
    this.ivMore = ivMore;
    this.tvAddressInfo = tvAddressInfo;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static LayoutOrderDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component DataBindingUtil holds, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view stays detached, and LayoutInflater
    // ignores the layout_ attributes of the root element because no parent can build its
    // LayoutParams.
    return ViewDataBinding.<LayoutOrderDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.layout_order_details_delivery_info, null, false, component);
  }

  @NonNull
  public static LayoutOrderDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the root's layout_ attributes take effect; with attachToRoot true the
    // inflated view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.layout_order_details_delivery_info, root, attachToRoot, component);
  }

  public static LayoutOrderDetailsDeliveryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsDeliveryInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding mapper pick the matching subclass; the cast holds only when
    // view is the root of this layout.
    return (LayoutOrderDetailsDeliveryInfoBinding)bind(component, view, R.layout.layout_order_details_delivery_info);
  }
}
