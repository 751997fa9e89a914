/*
 * Holds final, typed references to five views of the dialog_fragment_details_voucher_promotions
 * layout: a close ImageView, two RecyclerViews and two title TextViews. It also offers static ways
 * to inflate that layout or to wrap a view inflated from it. Overloads without a component fill in
 * DataBindingUtil's default component and fall through to those that pass the layout id to
 * ViewDataBinding. A subclass must supply the views to the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentDetailsVoucherPromotionsBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGetVouchers;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUseVouchers;

  @NonNull
  public final android.widget.TextView tvGetVoucherTitle;

  @NonNull
  public final android.widget.TextView tvUseVoucherTitle;

  /**
   * Assigns each argument to the field of the same name; a subclass has to pass them in this
   * order.
   */
  public DialogFragmentDetailsVoucherPromotionsBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, android.widget.ImageView ivClose,
      androidx.recyclerview.widget.RecyclerView rvGetVouchers,
      androidx.recyclerview.widget.RecyclerView rvUseVouchers, android.widget.TextView tvGetVoucherTitle,
      android.widget.TextView tvUseVoucherTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvGetVouchers = rvGetVouchers;
    this.rvUseVouchers = rvUseVouchers;
    this.tvGetVoucherTitle = tvGetVoucherTitle;
    this.tvUseVoucherTitle = tvUseVoucherTitle;
  }

  @NonNull
  public static DialogFragmentDetailsVoucherPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the view comes back
    // detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentDetailsVoucherPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params; with true,
    // LayoutInflater also adds the view to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDetailsVoucherPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentDetailsVoucherPromotionsBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_details_voucher_promotions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDetailsVoucherPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentDetailsVoucherPromotionsBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.dialog_fragment_details_voucher_promotions, null, false, component);
  }

  public static DialogFragmentDetailsVoucherPromotionsBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDetailsVoucherPromotionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the binding is chosen by its
    // layout id.
    return (DialogFragmentDetailsVoucherPromotionsBinding)bind(component, view, net.elrotia.shop.R.layout.dialog_fragment_details_voucher_promotions);
  }
}
