/*
 * Abstract binding for R.layout.dialog_fragment_cart_voucher_list that exposes the close ImageView
 * and a RecyclerView. Static inflate and bind methods are provided. The non-deprecated overloads
 * add DataBindingUtil's default component and forward to the deprecated ones. Those pass the
 * layout id to ViewDataBinding and cast what it builds to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_cart_voucher_list. The Impl class maps the views by id.
 */
public abstract class DialogFragmentCartVoucherListBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null. No click handling is set here, so any listener is set by
   * callers.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * Assigned once. Adapter and layout manager are not configured in this class.
   */
  @NonNull
  public final RecyclerView rvGetVouchers;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0. ivClose precedes
   * rvGetVouchers, which fixes the order the subclass must pass them in.
   */
  protected DialogFragmentCartVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvGetVouchers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvGetVouchers = rvGetVouchers;
  }

  @NonNull
  public static DialogFragmentCartVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCartVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The tree is attached to root only if attachToRoot is true. The binding is returned in both
    // cases.
    return ViewDataBinding.<DialogFragmentCartVoucherListBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_voucher_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartVoucherListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Matches the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<DialogFragmentCartVoucherListBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_voucher_list, null, false, component);
  }

  public static DialogFragmentCartVoucherListBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCartVoucherListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root, or the cast's assumption fails.
    return (DialogFragmentCartVoucherListBinding)bind(component, view, R.layout.dialog_fragment_cart_voucher_list);
  }
}
