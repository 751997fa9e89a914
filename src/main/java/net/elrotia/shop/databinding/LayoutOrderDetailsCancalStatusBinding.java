/*
 * Exposes the four named views of the order-details cancellation status layout and the static ways
 * to get them, by binding an existing view or inflating the layout. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * ones. Those pass the layout id to the ViewDataBinding helpers and cast the result to this type.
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

public abstract class LayoutOrderDetailsCancalStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCancelStatus;

  @NonNull
  public final TextView tvAbort;

  @NonNull
  public final TextView tvRefundStatus;

  @NonNull
  public final TextView tvTitle;

  public LayoutOrderDetailsCancalStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCancelStatus, TextView tvAbort, TextView tvRefundStatus,
      TextView tvTitle) {
    // The fields are assigned once, in the order the subclass passes them; the subclass gives a
    // local field count of 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCancelStatus = llCancelStatus;
    this.tvAbort = tvAbort;
    this.tvRefundStatus = tvRefundStatus;
    this.tvTitle = tvTitle;
  }

  public static LayoutOrderDetailsCancalStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsCancalStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id ties the binding to layout_order_details_cancal_status; the tag check in the
    // binding helpers rejects a view inflated from another layout.
    return (LayoutOrderDetailsCancalStatusBinding)bind(component, view, R.layout.layout_order_details_cancal_status);
  }

  @NonNull
  public static LayoutOrderDetailsCancalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutOrderDetailsCancalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated hierarchy is added to root; otherwise the caller adds
    // the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsCancalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutOrderDetailsCancalStatusBinding)inflateInternal(inflater, R.layout.layout_order_details_cancal_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsCancalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root must still be placed
    // into a container by the caller.
    return (LayoutOrderDetailsCancalStatusBinding)inflateInternal(inflater, R.layout.layout_order_details_cancal_status, null, false, component);
  }
}
