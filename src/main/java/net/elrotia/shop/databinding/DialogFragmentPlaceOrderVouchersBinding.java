/*
 * Holds the close icon, tab strip, two RecyclerViews and select text of layout
 * dialog_fragment_place_order_vouchers, and offers static factories that inflate that layout or
 * bind a root already inflated from it. Each factory passes the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass. The
 * subclass finds the five views and hands them to the protected constructor.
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

import com.google.android.material.tabs.TabLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_place_order_vouchers. The Impl class maps the views by id.
 */
public abstract class DialogFragmentPlaceOrderVouchersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvInvalidVouchers;

  @NonNull
  public final RecyclerView rvVouchers;

  /**
   * A Material Components TabLayout, so the layout must place that type at this id.
   */
  @NonNull
  public final TabLayout tabVoucherList;

  @NonNull
  public final TextView tvSelect;

  /**
   * Parameters are in alphabetical order of field name, so rvInvalidVouchers precedes rvVouchers
   * here even though the layout registers them the other way round.
   */
  protected DialogFragmentPlaceOrderVouchersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      RecyclerView rvInvalidVouchers,
      RecyclerView rvVouchers,
      TabLayout tabVoucherList,
      TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvInvalidVouchers = rvInvalidVouchers;
    this.rvVouchers = rvVouchers;
    this.tabVoucherList = tabVoucherList;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static DialogFragmentPlaceOrderVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), which is null unless installed, and keeps
    // the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentPlaceOrderVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the tree is returned detached for the caller to
    // place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPlaceOrderVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPlaceOrderVouchersBinding>inflateInternal(inflater, R.layout.dialog_fragment_place_order_vouchers, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentPlaceOrderVouchersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPlaceOrderVouchersBinding>inflateInternal(inflater, R.layout.dialog_fragment_place_order_vouchers, null, false, component);
  }

  public static DialogFragmentPlaceOrderVouchersBinding bind(@NonNull View view) {
    // The view should be the root of an inflated dialog_fragment_place_order_vouchers layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPlaceOrderVouchersBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentPlaceOrderVouchersBinding)bind(component, view, R.layout.dialog_fragment_place_order_vouchers);
  }
}
