/*
 * Provides the static ways to get a binding for R.layout.address_item_area, either by inflating
 * the layout or by wrapping an existing root view. The convenience overloads fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. These call into
 * ViewDataBinding with this layout's id, and the result is cast to this type.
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
 * Binding for R.layout.address_item_area. The Impl class maps the views by id.
 */
public abstract class AddressItemAreaBinding extends ViewDataBinding {
  /**
   * Has no view fields, since the matching Impl maps no ids; the subclass passes 0 for
   * localFieldCount.
   */
  protected AddressItemAreaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null when none has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent is used for layout params, and it also takes the view as a child only when
    // attachToRoot is true.
    return ViewDataBinding.<AddressItemAreaBinding>inflateInternal(inflater, R.layout.address_item_area, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressItemAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddressItemAreaBinding>inflateInternal(inflater, R.layout.address_item_area, null, false, component);
  }

  public static AddressItemAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from address_item_area; a root from another layout will
    // not match this type.
    return (AddressItemAreaBinding)bind(component, view, R.layout.address_item_area);
  }
}
