/*
 * Gives typed access to the tab-item layout and creates it by inflating or by wrapping an inflated
 * root. The binding holds the tab's TextView and the indicator view, both set once in the
 * constructor by the Impl subclass. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated ones. The deprecated overloads call into ViewDataBinding
 * with R.layout.address_layout_address_tab_item.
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
 * Binding for R.layout.address_layout_address_tab_item. The Impl class maps the views by id.
 */
public abstract class AddressLayoutAddressTabItemBinding extends ViewDataBinding {
  /**
   * The TextView with id tv_tab, set once by the constructor and never null.
   */
  @NonNull
  public final TextView tvTab;

  /**
   * The view with id view_indicator; it is typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View viewIndicator;

  /**
   * The Impl passes these from slots 1 and 2 of its mapped bindings array.
   */
  protected AddressLayoutAddressTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTab,
      View viewIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTab = tvTab;
    this.viewIndicator = viewIndicator;
  }

  @NonNull
  public static AddressLayoutAddressTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressLayoutAddressTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressLayoutAddressTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is also added to the parent.
    return ViewDataBinding.<AddressLayoutAddressTabItemBinding>inflateInternal(inflater, R.layout.address_layout_address_tab_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressLayoutAddressTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AddressLayoutAddressTabItemBinding>inflateInternal(inflater, R.layout.address_layout_address_tab_item, null, false, component);
  }

  public static AddressLayoutAddressTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressLayoutAddressTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the tab-item layout for this cast to hold.
    return (AddressLayoutAddressTabItemBinding)bind(component, view, R.layout.address_layout_address_tab_item);
  }
}
