/*
 * Typed entry point to the data-binding layout address_item_node, exposing a node-name TextView
 * and an ImageView named ivLabelMore. Each inflate and bind overload delegates to ViewDataBinding
 * with this layout id. Overloads without a component fill in DataBindingUtil's default one.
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
 * Abstract; AddressItemNodeBindingImpl supplies the dirty-flag and variable handling.
 */
public abstract class AddressItemNodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabelMore;

  @NonNull
  public final TextView tvNodeName;

  /**
   * The ImageView comes before the TextView here, and the subclass must pass its mapped views in
   * that order.
   */
  public AddressItemNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabelMore, TextView tvNodeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabelMore = ivLabelMore;
    this.tvNodeName = tvNodeName;
  }

  @NonNull
  public static AddressItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressItemNodeBinding>inflateInternal(inflater, R.layout.address_item_node, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressItemNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressItemNodeBinding>inflateInternal(inflater, R.layout.address_item_node, null, false, component);
  }

  public static AddressItemNodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemNodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the result to this type.
    return (AddressItemNodeBinding)bind(component, view, R.layout.address_item_node);
  }
}
