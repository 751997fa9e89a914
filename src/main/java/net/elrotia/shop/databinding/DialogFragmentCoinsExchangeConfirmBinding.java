/*
 * Holds final, typed references to the ten views of the dialog_fragment_coins_exchange_confirm
 * layout, and offers static ways to inflate that layout or to wrap a view already inflated from
 * it. The overloads without a component fill in DataBindingUtil's default component. They then
 * fall through to the component-taking overloads, which hand the same layout id to
 * ViewDataBinding, so every path resolves the same layout. The class is abstract, so it gets its
 * views from a subclass constructor, which finds them by id and passes them in.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentCoinsExchangeConfirmBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clVoucher;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivTopBg;

  @NonNull
  public final android.widget.LinearLayout llVoucherTop;

  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvSuccessVoucherContent;

  @NonNull
  public final android.widget.TextView tvVoucherAmount;

  @NonNull
  public final android.widget.TextView tvVoucherDesc;

  @NonNull
  public final android.widget.TextView tvVoucherType;

  /**
   * Stores each view exactly as received. The subclass supplies them in this parameter order and
   * passes 0 for _localFieldCount, so ViewDataBinding tracks no observable fields for this layout.
   */
  public DialogFragmentCoinsExchangeConfirmBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clVoucher,
      android.widget.ImageView ivClose, android.widget.ImageView ivTopBg, android.widget.LinearLayout llVoucherTop,
      android.widget.TextView tvBack, android.widget.TextView tvConfirm,
      android.widget.TextView tvSuccessVoucherContent, android.widget.TextView tvVoucherAmount,
      android.widget.TextView tvVoucherDesc, android.widget.TextView tvVoucherType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVoucher = clVoucher;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.llVoucherTop = llVoucherTop;
    this.tvBack = tvBack;
    this.tvConfirm = tvConfirm;
    this.tvSuccessVoucherContent = tvSuccessVoucherContent;
    this.tvVoucherAmount = tvVoucherAmount;
    this.tvVoucherDesc = tvVoucherDesc;
    this.tvVoucherType = tvVoucherType;
  }

  @NonNull
  public static DialogFragmentCoinsExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload below, so the inflated view has no parent and is not
    // attached; the caller places it.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCoinsExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends its layout params to the new view; with
    // true, LayoutInflater also adds the view to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCoinsExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this id and returns the binding built for it.
    return ViewDataBinding.<DialogFragmentCoinsExchangeConfirmBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_coins_exchange_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCoinsExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentCoinsExchangeConfirmBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_coins_exchange_confirm, null, false, component);
  }

  public static DialogFragmentCoinsExchangeConfirmBinding bind(@NonNull View view) {
    // Wraps a view that was inflated some other way, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCoinsExchangeConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, because the lookup is keyed on its
    // layout id.
    return (DialogFragmentCoinsExchangeConfirmBinding)bind(component, view, net.elrotia.shop.R.layout.dialog_fragment_coins_exchange_confirm);
  }
}
