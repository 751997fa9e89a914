/*
 * Typed entry point to the data-binding layout address_item_distance, exposing its one distance
 * TextView. Every inflate and bind overload goes through ViewDataBinding's shared inflation or
 * binding path with this layout id. When the caller gives no component, DataBindingUtil's default
 * one is used.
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

/**
 * Abstract; AddressItemDistanceBindingImpl supplies the dirty-flag and variable handling.
 */
public abstract class AddressItemDistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDistance;

  public AddressItemDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDistance = tvDistance;
  }

  @NonNull
  public static AddressItemDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; attachToRoot is forwarded
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressItemDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressItemDistanceBinding>inflateInternal(inflater, R.layout.address_item_distance, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressItemDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false attach, so the root comes back detached.
    return ViewDataBinding.<AddressItemDistanceBinding>inflateInternal(inflater, R.layout.address_item_distance, null, false, component);
  }

  public static AddressItemDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result to this type.
    return (AddressItemDistanceBinding)bind(component, view, R.layout.address_item_distance);
  }
}
