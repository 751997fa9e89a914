/*
 * Exposes the address list and the other-address text of the my-address-list layout as typed
 * fields, with static factories that create or attach a binding for it. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal, and the bind overloads into the static
 * ViewDataBinding bind, each with this layout's id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent. Both fields are final and filled only through the protected
 * constructor, so they never change after construction.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_fragment_my_address_list. The Impl class maps the views by id.
 */
public abstract class AddressFragmentMyAddressListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvOtherAddress;

  /**
   * The Impl subclass passes 0 for _localFieldCount, which sizes the base class's observer table.
   */
  protected AddressFragmentMyAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview,
      TextView tvOtherAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.tvOtherAddress = tvOtherAddress;
  }

  @NonNull
  public static AddressFragmentMyAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component on; it is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressFragmentMyAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressFragmentMyAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<AddressFragmentMyAddressListBinding>inflateInternal(inflater, R.layout.address_fragment_my_address_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressFragmentMyAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root returns detached.
    return ViewDataBinding.<AddressFragmentMyAddressListBinding>inflateInternal(inflater, R.layout.address_fragment_my_address_list, null, false, component);
  }

  public static AddressFragmentMyAddressListBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressFragmentMyAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this layout id to this type.
    return (AddressFragmentMyAddressListBinding)bind(component, view, R.layout.address_fragment_my_address_list);
  }
}
