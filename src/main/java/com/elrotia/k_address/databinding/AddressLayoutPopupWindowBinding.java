/*
 * Creates bindings for R.layout.address_layout_popup_window, by inflating the layout or by
 * wrapping its root view, and exposes the RecyclerView found by id as rvDistances. The short
 * overloads fill in DataBindingUtil's default component. They then forward to the deprecated
 * overloads, which call ViewDataBinding with this layout id.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_layout_popup_window. The Impl class maps the views by id.
 */
public abstract class AddressLayoutPopupWindowBinding extends ViewDataBinding {
  /**
   * The RecyclerView with id rv_distances, set once in the constructor and not reassigned.
   */
  @NonNull
  public final RecyclerView rvDistances;

  protected AddressLayoutPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDistances) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDistances = rvDistances;
  }

  @NonNull
  public static AddressLayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressLayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressLayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the view to the parent only when attachToRoot is true; otherwise the caller attaches
    // it.
    return ViewDataBinding.<AddressLayoutPopupWindowBinding>inflateInternal(inflater, R.layout.address_layout_popup_window, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressLayoutPopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container resolves the root's layout params.
    return ViewDataBinding.<AddressLayoutPopupWindowBinding>inflateInternal(inflater, R.layout.address_layout_popup_window, null, false, component);
  }

  public static AddressLayoutPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressLayoutPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from address_layout_popup_window matches this type.
    return (AddressLayoutPopupWindowBinding)bind(component, view, R.layout.address_layout_popup_window);
  }
}
