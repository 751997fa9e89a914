/*
 * Typed entry point to the data-binding layout address_item_place_details, exposing three
 * TextViews named for an address title, description and distance. It declares no bindable
 * variables. Each inflate and bind overload delegates to ViewDataBinding's shared path with this
 * layout id, supplying DataBindingUtil's default component when the caller passes none.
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

import com.elrotia.k_address.R;

public abstract class AddressItemPlaceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvAddressDistance;

  @NonNull
  public final TextView tvAddressTitle;

  /**
   * TextViews are taken in the order desc, distance, title, and callers must pass their views in
   * that order.
   */
  public AddressItemPlaceDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAddressDesc, TextView tvAddressDistance,
      TextView tvAddressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddressDesc = tvAddressDesc;
    this.tvAddressDistance = tvAddressDistance;
    this.tvAddressTitle = tvAddressTitle;
  }

  @NonNull
  public static AddressItemPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards attachToRoot unchanged and fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressItemPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressItemPlaceDetailsBinding>inflateInternal(inflater, R.layout.address_item_place_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressItemPlaceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root comes back detached.
    return ViewDataBinding.<AddressItemPlaceDetailsBinding>inflateInternal(inflater, R.layout.address_item_place_details, null, false, component);
  }

  public static AddressItemPlaceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemPlaceDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result to this type.
    return (AddressItemPlaceDetailsBinding)bind(component, view, R.layout.address_item_place_details);
  }
}
