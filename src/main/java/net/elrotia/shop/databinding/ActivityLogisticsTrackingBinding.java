/*
 * Declares the view fields of activity_logistics_tracking and the static entry points that produce
 * a binding for it. The inflate overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those call inflateInternal with this layout's id.
 * bind wraps an existing view in the same way. The concrete subclass supplies every view through
 * the protected constructor, so each field is assigned once and never changes.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_logistics_tracking. The Impl class maps the views by id.
 */
public abstract class ActivityLogisticsTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelivery;

  @NonNull
  public final ImageView ivShipped;

  @NonNull
  public final ImageView ivSigned;

  @NonNull
  public final RecyclerView rvTracking;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDeliveryText;

  @NonNull
  public final TextView tvOrderNoValue;

  @NonNull
  public final TextView tvShippedText;

  @NonNull
  public final TextView tvSignedText;

  @NonNull
  public final TextView tvTrackNumberValue;

  @NonNull
  public final TextView tvWaybillValue;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks, and the
   * subclass passes 0. Parameters follow the alphabetical order of the field names, and the
   * subclass's casts must match that order exactly. Two swapped TextViews would still compile and
   * would silently exchange fields.
   */
  protected ActivityLogisticsTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelivery,
      ImageView ivShipped,
      ImageView ivSigned,
      RecyclerView rvTracking,
      MaterialToolbar toolbar,
      TextView tvDeliveryText,
      TextView tvOrderNoValue,
      TextView tvShippedText,
      TextView tvSignedText,
      TextView tvTrackNumberValue,
      TextView tvWaybillValue,
      View viewLine1,
      View viewLine2,
      View viewLine3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelivery = ivDelivery;
    this.ivShipped = ivShipped;
    this.ivSigned = ivSigned;
    this.rvTracking = rvTracking;
    this.toolbar = toolbar;
    this.tvDeliveryText = tvDeliveryText;
    this.tvOrderNoValue = tvOrderNoValue;
    this.tvShippedText = tvShippedText;
    this.tvSignedText = tvSignedText;
    this.tvTrackNumberValue = tvTrackNumberValue;
    this.tvWaybillValue = tvWaybillValue;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @NonNull
  public static ActivityLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. With a non-null root and attachToRoot true, the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsTrackingBinding>inflateInternal(inflater, R.layout.activity_logistics_tracking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLogisticsTrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogisticsTrackingBinding>inflateInternal(inflater, R.layout.activity_logistics_tracking, null, false, component);
  }

  public static ActivityLogisticsTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogisticsTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type. A view whose binding is another class fails with
    // ClassCastException.
    return (ActivityLogisticsTrackingBinding)bind(component, view, R.layout.activity_logistics_tracking);
  }
}
