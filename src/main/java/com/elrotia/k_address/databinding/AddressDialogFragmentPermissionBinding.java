/*
 * Exposes the close icon and the two text actions of the permission dialog layout as typed fields,
 * with static factories that create or attach a binding for that layout. Each inflate overload
 * funnels into ViewDataBinding.inflateInternal, and each bind overload into the static
 * ViewDataBinding bind, always with the fixed layout id. Overloads that lack a component supply
 * DataBindingUtil.getDefaultComponent. The final fields are filled only through the protected
 * constructor, so they never change once a binding exists.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_dialog_fragment_permission. The Impl class maps the views by id.
 */
public abstract class AddressDialogFragmentPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvChooseCity;

  @NonNull
  public final TextView tvTurnOn;

  /**
   * ViewDataBinding uses _localFieldCount to size its listener table; the Impl subclass passes 0
   * because nothing is observed.
   */
  protected AddressDialogFragmentPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvChooseCity,
      TextView tvTurnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvChooseCity = tvChooseCity;
    this.tvTurnOn = tvTurnOn;
  }

  @NonNull
  public static AddressDialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and it
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressDialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the tree to root, false uses root only
    // for layout parameters.
    return ViewDataBinding.<AddressDialogFragmentPermissionBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_permission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root comes back unattached.
    return ViewDataBinding.<AddressDialogFragmentPermissionBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_permission, null, false, component);
  }

  public static AddressDialogFragmentPermissionBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressDialogFragmentPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding returned for this layout id to this type.
    return (AddressDialogFragmentPermissionBinding)bind(component, view, R.layout.address_dialog_fragment_permission);
  }
}
