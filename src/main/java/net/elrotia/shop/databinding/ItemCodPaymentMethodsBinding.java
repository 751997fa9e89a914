/*
 * Declares the typed handle for the item_cod_payment_methods layout, exposing its check box, image
 * and label as final fields set once by the constructor. Every static factory goes through one of
 * two data-binding entry points. The bind methods resolve an existing view tree through
 * ViewDataBinding.bind, and the inflate methods call ViewDataBinding.inflateInternal with this
 * layout id. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(),
 * so callers normally never pass one.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ItemCodPaymentMethodsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbPaymentMethod;

  @NonNull
  public final ImageView ivPaymentMethod;

  @NonNull
  public final TextView tvPaymentMethod;

  public ItemCodPaymentMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbPaymentMethod, ImageView ivPaymentMethod, TextView tvPaymentMethod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPaymentMethod = cbPaymentMethod;
    this.ivPaymentMethod = ivPaymentMethod;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  public static ItemCodPaymentMethodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCodPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCodPaymentMethodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the data-binding mapper produces a subclass of this type for
    // R.layout.item_cod_payment_methods, because the result comes from that lookup and not from a
    // constructor here.
    return (ItemCodPaymentMethodsBinding)bind(component, view, R.layout.item_cod_payment_methods);
  }

  @Deprecated
  @NonNull
  public static ItemCodPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCodPaymentMethodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_cod_payment_methods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCodPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCodPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the new root gets no layout
    // params from a container and the caller must add it.
    return (ItemCodPaymentMethodsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_cod_payment_methods, null, false, component);
  }
}
