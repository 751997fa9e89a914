/*
 * Exposes the code field and OK button of the address-range dialog as typed fields, and provides
 * static factories that build or attach a binding for that layout. All inflate overloads route to
 * ViewDataBinding.inflateInternal with the fixed layout id, and both bind overloads route to the
 * static ViewDataBinding bind. Variants without a component take
 * DataBindingUtil.getDefaultComponent. The two fields are final and only the protected constructor
 * fills them, so they never change after construction.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.k_address.R;

/**
 * Binding for R.layout.address_dialog_fragment_address_range. The Impl class maps the views by id.
 */
public abstract class AddressDialogFragmentAddressRangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btOk;

  @NonNull
  public final EditText etCode;

  /**
   * _localFieldCount sizes the observer table in ViewDataBinding; the Impl subclass passes 0 since
   * the layout watches no fields.
   */
  protected AddressDialogFragmentAddressRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btOk,
      EditText etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.etCode = etCode;
  }

  @NonNull
  public static AddressDialogFragmentAddressRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent, which the @Nullable component parameter accepts.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressDialogFragmentAddressRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentAddressRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout parameters
    // and leaves the tree detached.
    return ViewDataBinding.<AddressDialogFragmentAddressRangeBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_address_range, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentAddressRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<AddressDialogFragmentAddressRangeBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_address_range, null, false, component);
  }

  public static AddressDialogFragmentAddressRangeBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressDialogFragmentAddressRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding found for this layout id to this type.
    return (AddressDialogFragmentAddressRangeBinding)bind(component, view, R.layout.address_dialog_fragment_address_range);
  }
}
