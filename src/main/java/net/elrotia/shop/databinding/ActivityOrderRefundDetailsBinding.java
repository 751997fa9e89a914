/*
 * Holds typed references to the views of the activity_order_refund_details layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with that one layout id, so the object
 * a caller gets back is the concrete subclass that fills these fields from its view array. The
 * two-argument forms use DataBindingUtil's default component, while the deprecated forms take a
 * component directly. The fields are final and set once in the constructor, so a binding stays
 * tied to the views it was built with.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ActivityOrderRefundDetailsBinding extends ViewDataBinding {
    /**
     * The concrete subclass supplies each reference once from its slot in the mapped view array,
     * for example llContent from slot 4, and none is ever reassigned.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout llDiscount;
    @NonNull
    public final RelativeLayout llItemTotal;
    @NonNull
    public final LinearLayout llRefundAccount;
    @NonNull
    public final RelativeLayout rlRefundChannnel;
    @NonNull
    public final RelativeLayout rlRefundMethod;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextViewNotPaddingView tvAfterSaleId;
    @NonNull
    public final TextViewNotPaddingView tvDiscountTitle;
    @NonNull
    public final TextViewNotPaddingView tvOrderSerial;
    @NonNull
    public final TextViewNotPaddingView tvPostage;
    @NonNull
    public final TextViewNotPaddingView tvRedeemDiscount;
    @NonNull
    public final TextViewNotPaddingView tvRefundAccount;
    @NonNull
    public final TextViewNotPaddingView tvRefundChannel;
    @NonNull
    public final TextView tvRefundMessage;
    @NonNull
    public final TextViewNotPaddingView tvRefundMethod;
    @NonNull
    public final TextViewNotPaddingView tvRefundSlipId;
    @NonNull
    public final TextViewNotPaddingView tvRefundStatus;
    @NonNull
    public final TextView tvVatTitle;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then stores each view
     * in the order given. The subclass passes 0 as the count. Arguments are matched only by
     * position, and several share a type, so reordering them in a caller swaps views without a
     * compile error.
     */
    public ActivityOrderRefundDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llContent, RelativeLayout llDiscount, RelativeLayout llItemTotal,
        LinearLayout llRefundAccount, RelativeLayout rlRefundChannnel, RelativeLayout rlRefundMethod,
        MaterialToolbar toolbar, TextViewNotPaddingView tvAfterSaleId,
        TextViewNotPaddingView tvDiscountTitle, TextViewNotPaddingView tvOrderSerial,
        TextViewNotPaddingView tvPostage, TextViewNotPaddingView tvRedeemDiscount,
        TextViewNotPaddingView tvRefundAccount, TextViewNotPaddingView tvRefundChannel,
        TextView tvRefundMessage, TextViewNotPaddingView tvRefundMethod,
        TextViewNotPaddingView tvRefundSlipId, TextViewNotPaddingView tvRefundStatus,
        TextView tvVatTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.llDiscount = llDiscount;
        this.llItemTotal = llItemTotal;
        this.llRefundAccount = llRefundAccount;
        this.rlRefundChannnel = rlRefundChannnel;
        this.rlRefundMethod = rlRefundMethod;
        this.toolbar = toolbar;
        this.tvAfterSaleId = tvAfterSaleId;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvOrderSerial = tvOrderSerial;
        this.tvPostage = tvPostage;
        this.tvRedeemDiscount = tvRedeemDiscount;
        this.tvRefundAccount = tvRefundAccount;
        this.tvRefundChannel = tvRefundChannel;
        this.tvRefundMessage = tvRefundMessage;
        this.tvRefundMethod = tvRefundMethod;
        this.tvRefundSlipId = tvRefundSlipId;
        this.tvRefundStatus = tvRefundStatus;
        this.tvVatTitle = tvVatTitle;
    }

  /**
   * When attachToRoot is true, the inflated view is added to root. When it is false, root only
   * lends layout parameters, and a null root leaves the view without them.
   */
  @NonNull
  public static ActivityOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRefundDetailsBinding>inflateInternal(inflater, R.layout.activity_order_refund_details, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attachToRoot, so the root view is neither attached nor
   * given parent layout parameters until the caller places it.
   */
  @NonNull
  public static ActivityOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderRefundDetailsBinding>inflateInternal(inflater, R.layout.activity_order_refund_details, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one. The deprecated
   * overload casts ViewDataBinding.bind's result for this layout id to this type.
   */
  public static ActivityOrderRefundDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderRefundDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityOrderRefundDetailsBinding)bind(component, view, R.layout.activity_order_refund_details);
  }
}
