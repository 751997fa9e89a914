/*
 * Holds typed references to the twelve views of the voucher layout R.layout.layout_voucher, and
 * gives the static entry points that create or attach that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, using either the caller's component or
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view that is already
 * inflated. The concrete subclass finds the views and hands them to the constructor, which stores
 * them in final fields that callers read directly once the binding exists.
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

public abstract class LayoutVoucherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView check;

  @NonNull
  public final View groupVoucherRight;

  @NonNull
  public final View ivVoucherBg;

  @NonNull
  public final ImageView ivVoucherDisable;

  @NonNull
  public final LinearLayout llReasons;

  @NonNull
  public final TextView tvGetNow;

  @NonNull
  public final TextView tvToUse;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherTime;

  @NonNull
  public final TextView tvVoucherType;

  @NonNull
  public final TextView tvVoucherUserRange;

  @NonNull
  public final View viewNightOverlay;

  /**
   * Takes views the subclass has already found. _localFieldCount tells the base class how many
   * observable fields it must track, and LayoutVoucherBindingImpl passes 0.
   */
  public LayoutVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView check, View groupVoucherRight, View ivVoucherBg, ImageView ivVoucherDisable,
      LinearLayout llReasons, TextView tvGetNow, TextView tvToUse, TextView tvVoucherPrice,
      TextView tvVoucherTime, TextView tvVoucherType, TextView tvVoucherUserRange,
      View viewNightOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.groupVoucherRight = groupVoucherRight;
    this.ivVoucherBg = ivVoucherBg;
    this.ivVoucherDisable = ivVoucherDisable;
    this.llReasons = llReasons;
    this.tvGetNow = tvGetNow;
    this.tvToUse = tvToUse;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherTime = tvVoucherTime;
    this.tvVoucherType = tvVoucherType;
    this.tvVoucherUserRange = tvVoucherUserRange;
    this.viewNightOverlay = viewNightOverlay;
  }

  @NonNull
  public static LayoutVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so a caller without a custom DataBindingComponent gets the
    // same result as the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the views
    // itself.
    return ViewDataBinding.<LayoutVoucherBinding>inflateInternal(inflater, R.layout.layout_voucher, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns detached views that carry no parent layout
    // parameters until they are added somewhere.
    return ViewDataBinding.<LayoutVoucherBinding>inflateInternal(inflater, R.layout.layout_voucher, null, false, component);
  }

  public static LayoutVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the layout_voucher id. The cast assumes the result is of
    // this type.
    return (LayoutVoucherBinding)bind(component, view, R.layout.layout_voucher);
  }
}
