/*
 * Exposes the scroll container and the address list of the select-address layout as typed fields,
 * and offers static factories that create or attach a binding for it. Every inflate overload
 * reaches ViewDataBinding.inflateInternal, and every bind overload the static ViewDataBinding
 * bind, each time with this layout's id, so callers never pass the layout. Overloads without a
 * component use DataBindingUtil.getDefaultComponent. The two fields are final and filled only by
 * the protected constructor, so they never change after construction.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_fragment_select_address. The Impl class maps the views by id.
 */
public abstract class AddressFragmentSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llScrollContainer;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of watched fields from
   * it.
   */
  protected AddressFragmentSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llScrollContainer,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScrollContainer = llScrollContainer;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static AddressFragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which is null unless DataBindingUtil.setDefaultComponent
    // stored one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressFragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressFragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and leaves the tree detached.
    return ViewDataBinding.<AddressFragmentSelectAddressBinding>inflateInternal(inflater, R.layout.address_fragment_select_address, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressFragmentSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the root comes back unattached and without parent layout parameters.
    return ViewDataBinding.<AddressFragmentSelectAddressBinding>inflateInternal(inflater, R.layout.address_fragment_select_address, null, false, component);
  }

  public static AddressFragmentSelectAddressBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from this layout, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressFragmentSelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this type.
    return (AddressFragmentSelectAddressBinding)bind(component, view, R.layout.address_fragment_select_address);
  }
}
