/*
 * Declares the views of activity_mpesa_pay_bill as final fields: a LinearLayout, a toolbar and
 * five TextViews. The static inflate overloads without a component forward DataBindingUtil's
 * default component to inflateInternal with this layout's id. bind wraps an existing view. The
 * concrete subclass fills each field once through the protected constructor.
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

import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_mpesa_pay_bill. The Impl class maps the views by id.
 */
public abstract class ActivityMpesaPayBillBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPayBill;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMpesaAccountNo;

  @NonNull
  public final TextView tvMpesaAmountPay;

  @NonNull
  public final TextView tvMpesaOk;

  @NonNull
  public final TextView tvNativePayOther;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass's casts must
   * match that order. The five TextViews can swap places without a compile error, which would
   * silently exchange those fields.
   */
  protected ActivityMpesaPayBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPayBill,
      MaterialToolbar toolbar,
      TextView tvCopy,
      TextView tvMpesaAccountNo,
      TextView tvMpesaAmountPay,
      TextView tvMpesaOk,
      TextView tvNativePayOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPayBill = llPayBill;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvMpesaAccountNo = tvMpesaAccountNo;
    this.tvMpesaAmountPay = tvMpesaAmountPay;
    this.tvMpesaOk = tvMpesaOk;
    this.tvNativePayOther = tvNativePayOther;
  }

  @NonNull
  public static ActivityMpesaPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMpesaPayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMpesaPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMpesaPayBillBinding>inflateInternal(inflater, R.layout.activity_mpesa_pay_bill, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMpesaPayBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMpesaPayBillBinding>inflateInternal(inflater, R.layout.activity_mpesa_pay_bill, null, false, component);
  }

  public static ActivityMpesaPayBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMpesaPayBillBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type. A view bound to another layout's binding class fails with
    // ClassCastException.
    return (ActivityMpesaPayBillBinding)bind(component, view, R.layout.activity_mpesa_pay_bill);
  }
}
