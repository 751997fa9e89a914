/*
 * Gives static entry points that inflate R.layout.address_item_address or wrap a view already
 * inflated from it, and each one returns the typed binding. The short inflate overloads and
 * bind(View) fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads do the work through ViewDataBinding.inflateInternal and ViewDataBinding.bind
 * with this layout id.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_item_address. The Impl class maps the views by id.
 */
public abstract class AddressItemAddressBinding extends ViewDataBinding {
  /**
   * Takes no view fields, because the layout maps no views by id; localFieldCount sizes the
   * observable slots kept by ViewDataBinding.
   */
  protected AddressItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the inflated root is not
    // added to it.
    return ViewDataBinding.<AddressItemAddressBinding>inflateInternal(inflater, R.layout.address_item_address, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressItemAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the root's layout params from the XML are not resolved against any
    // container.
    return ViewDataBinding.<AddressItemAddressBinding>inflateInternal(inflater, R.layout.address_item_address, null, false, component);
  }

  public static AddressItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, because the lookup is keyed by
    // R.layout.address_item_address.
    return (AddressItemAddressBinding)bind(component, view, R.layout.address_item_address);
  }
}
