/*
 * Abstract binding for the store voucher list item, exposing six of its views as public final
 * fields that a concrete subclass supplies through the constructor. The static factories pair up:
 * each overload without a component fills in DataBindingUtil.getDefaultComponent and delegates to
 * the deprecated overload that takes one. Every inflate path therefore ends in
 * ViewDataBinding.inflateInternal, and every bind path ends in the library's bind, both keyed by
 * R.layout.item_store_voucher_list.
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

import net.elrotia.shop.R;

public abstract class ItemStoreVoucherListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVoucherDisable;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvGetNow;
    @NonNull
    public final TextView tvVoucherDesc;
    @NonNull
    public final View viewLeft;
    @NonNull
    public final View viewRight;
    /**
     * The _localFieldCount is the number of observable fields the library should track. The
     * concrete subclass passes 0, so no change listeners are registered.
     */
    public ItemStoreVoucherListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivVoucherDisable
        , TextView tvAmount
        , TextView tvGetNow
        , TextView tvVoucherDesc
        , View viewLeft
        , View viewRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVoucherDisable = ivVoucherDisable;
        this.tvAmount = tvAmount;
        this.tvGetNow = tvGetNow;
        this.tvVoucherDesc = tvVoucherDesc;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }
  public static ItemStoreVoucherListBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, and the return value is the same
    // result as calling the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemStoreVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemStoreVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout under root and builds the matching binding. When
    // attachToRoot is true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<ItemStoreVoucherListBinding>inflateInternal(inflater, R.layout.item_store_voucher_list, root, attachToRoot, component);
  }
  @NonNull
  public static ItemStoreVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemStoreVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with no attach, so the returned binding's root view is detached and has
    // no parent layout params applied.
    return ViewDataBinding.<ItemStoreVoucherListBinding>inflateInternal(inflater, R.layout.item_store_voucher_list, null, false, component);
  }
  @Deprecated
  public static ItemStoreVoucherListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns the generic ViewDataBinding associated with this view and layout id, and
    // that result is cast to this type here.
    return (ItemStoreVoucherListBinding)bind(component, view, R.layout.item_store_voucher_list);
  }
}
