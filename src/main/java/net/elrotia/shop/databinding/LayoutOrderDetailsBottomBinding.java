/*
 * Declares the view handles for the order-details bottom bar layout and the static entry points
 * that produce them. A caller gets them either by inflating that layout or by binding a view that
 * already holds it. Each entry point without a component argument fills in DataBindingUtil's
 * default component and forwards to a deprecated overload that takes one. Those overloads pass the
 * layout id to the ViewDataBinding helpers and cast the result. The sixteen view fields are set
 * once in the constructor, which the concrete subclass calls with views in parameter order.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutOrderDetailsBottomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPrePayment;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final TextView tvBuyAgain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCodPay;

  @NonNull
  public final TextView tvCodTips;

  @NonNull
  public final TextView tvConfirmReceipt;

  @NonNull
  public final TextView tvCurrentPay;

  @NonNull
  public final TextView tvCurrentPayKey;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPayNow;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReviewNow;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTrackOrder;

  public LayoutOrderDetailsBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPrePayment, FrameLayout flMore, TextView tvBuyAgain, TextView tvCancel,
      TextView tvCodPay, TextView tvCodTips, TextView tvConfirmReceipt, TextView tvCurrentPay,
      TextView tvCurrentPayKey, TextView tvMore, TextView tvPayNow, TextView tvRefundStatus,
      TextView tvReminder, TextView tvReviewNow, TextView tvTotal, TextView tvTrackOrder) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPrePayment = clPrePayment;
    this.flMore = flMore;
    this.tvBuyAgain = tvBuyAgain;
    this.tvCancel = tvCancel;
    this.tvCodPay = tvCodPay;
    this.tvCodTips = tvCodTips;
    this.tvConfirmReceipt = tvConfirmReceipt;
    this.tvCurrentPay = tvCurrentPay;
    this.tvCurrentPayKey = tvCurrentPayKey;
    this.tvMore = tvMore;
    this.tvPayNow = tvPayNow;
    this.tvRefundStatus = tvRefundStatus;
    this.tvReminder = tvReminder;
    this.tvReviewNow = tvReviewNow;
    this.tvTotal = tvTotal;
    this.tvTrackOrder = tvTrackOrder;
  }

  /**
   * Wraps a view already inflated from layout_order_details_bottom; the binding helpers check the
   * view's tag against this layout and throw when it belongs to another one.
   */
  public static LayoutOrderDetailsBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the returned binding to layout_order_details_bottom, and the cast depends
    // on that id resolving to this type.
    return (LayoutOrderDetailsBottomBinding)bind(component, view, R.layout.layout_order_details_bottom);
  }

  @NonNull
  public static LayoutOrderDetailsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload at the end of
    // the class.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOrderDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new hierarchy is added to root; when root is null the inflated
    // root gets no layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below; inflateInternal inflates the layout
    // id and returns the matching binding, which is cast to this type.
    return (LayoutOrderDetailsBottomBinding)inflateInternal(inflater, R.layout.layout_order_details_bottom, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the caller must
    // add the returned root to a container itself.
    return (LayoutOrderDetailsBottomBinding)inflateInternal(inflater, R.layout.layout_order_details_bottom, null, false, component);
  }
}
