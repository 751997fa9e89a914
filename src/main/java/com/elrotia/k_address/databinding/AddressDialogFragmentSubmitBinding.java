/*
 * Exposes the two images and two texts of the submit dialog layout as typed fields, and offers
 * static factories that create or attach a binding for it. All inflate overloads call
 * ViewDataBinding.inflateInternal, and both bind overloads call the static ViewDataBinding bind,
 * passing this layout's id every time. Variants without a component supply
 * DataBindingUtil.getDefaultComponent. The four fields are final and are set only by the protected
 * constructor, so they never change after construction.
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
 * Binding for R.layout.address_dialog_fragment_submit. The Impl class maps the views by id.
 */
public abstract class AddressDialogFragmentSubmitBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUseForPlaceOrder;

  /**
   * _localFieldCount sizes the base class's observer table; the Impl subclass passes 0 since no
   * field is watched.
   */
  protected AddressDialogFragmentSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDefault,
      ImageView ivDialogClose,
      TextView tvSave,
      TextView tvUseForPlaceOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDefault = ivDefault;
    this.ivDialogClose = ivDialogClose;
    this.tvSave = tvSave;
    this.tvUseForPlaceOrder = tvUseForPlaceOrder;
  }

  @NonNull
  public static AddressDialogFragmentSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressDialogFragmentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the tree stays detached;
    // with true, the tree is added to root.
    return ViewDataBinding.<AddressDialogFragmentSubmitBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_submit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressDialogFragmentSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root is detached.
    return ViewDataBinding.<AddressDialogFragmentSubmitBinding>inflateInternal(inflater, R.layout.address_dialog_fragment_submit, null, false, component);
  }

  public static AddressDialogFragmentSubmitBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressDialogFragmentSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding for this layout id to this type.
    return (AddressDialogFragmentSubmitBinding)bind(component, view, R.layout.address_dialog_fragment_submit);
  }
}
