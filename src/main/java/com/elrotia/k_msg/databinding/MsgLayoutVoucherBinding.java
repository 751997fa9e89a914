/*
 * Exposes the voucher layout's background image and six text views as typed fields, and offers
 * static factories that inflate R.layout.msg_layout_voucher or bind to an existing view. The
 * inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one, and those call ViewDataBinding.inflateInternal. The bind overloads
 * follow the same pattern through the base bind lookup. The constructor only stores what it
 * receives, so which view ends up in which field depends on the argument order of the concrete
 * subclass.
 */
package com.elrotia.k_msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_msg.R;

public abstract class MsgLayoutVoucherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVoucherBg;

  @NonNull
  public final TextView tvVoucherLimitText;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherTime;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView tvVoucherType;

  @NonNull
  public final TextView tvVoucherUserRange;

  /**
   * Views arrive in field order; the local field count is passed through to ViewDataBinding
   * untouched.
   */
  public MsgLayoutVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVoucherBg, TextView tvVoucherLimitText, TextView tvVoucherPrice,
      TextView tvVoucherTime, TextView tvVoucherTitle, TextView tvVoucherType,
      TextView tvVoucherUserRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVoucherBg = ivVoucherBg;
    this.tvVoucherLimitText = tvVoucherLimitText;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherTime = tvVoucherTime;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherType = tvVoucherType;
    this.tvVoucherUserRange = tvVoucherUserRange;
  }

  @NonNull
  public static MsgLayoutVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgLayoutVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component comes from DataBindingUtil and may be null, which the component-taking
    // overloads accept.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MsgLayoutVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding typed as this class.
    return ViewDataBinding.<MsgLayoutVoucherBinding>inflateInternal(inflater, R.layout.msg_layout_voucher, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MsgLayoutVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MsgLayoutVoucherBinding>inflateInternal(inflater, R.layout.msg_layout_voucher, null, false, component);
  }

  public static MsgLayoutVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgLayoutVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // A null result from the lookup survives the cast, so callers must be ready for it.
    return (MsgLayoutVoucherBinding)bind(component, view, R.layout.msg_layout_voucher);
  }
}
