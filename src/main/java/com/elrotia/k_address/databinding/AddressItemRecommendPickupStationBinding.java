/*
 * Supplies inflate and bind factories for R.layout.address_item_recommend_pickup_station that
 * return this typed binding. The two-argument and one-argument inflate overloads and bind(View)
 * look up DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, so
 * every path ends in the same id-keyed lookup.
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
 * Binding for R.layout.address_item_recommend_pickup_station. The Impl class maps the views by id.
 */
public abstract class AddressItemRecommendPickupStationBinding extends ViewDataBinding {
  /**
   * Exposes no views as fields, matching an Impl whose id table is null.
   */
  protected AddressItemRecommendPickupStationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressItemRecommendPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemRecommendPickupStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressItemRecommendPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent only when attachToRoot is true; otherwise the parent gives
    // layout params and the caller adds the view.
    return ViewDataBinding.<AddressItemRecommendPickupStationBinding>inflateInternal(inflater, R.layout.address_item_recommend_pickup_station, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressItemRecommendPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's XML layout params have no container to resolve against.
    return ViewDataBinding.<AddressItemRecommendPickupStationBinding>inflateInternal(inflater, R.layout.address_item_recommend_pickup_station, null, false, component);
  }

  public static AddressItemRecommendPickupStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemRecommendPickupStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the view to be this layout's root, because the lookup uses this layout id.
    return (AddressItemRecommendPickupStationBinding)bind(component, view, R.layout.address_item_recommend_pickup_station);
  }
}
