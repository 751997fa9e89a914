/*
 * Exposes six views of the address_activity_address_list layout (add button, LoadPage,
 * RecyclerView, SmartRefreshLayout, bottom RelativeLayout and toolbar) as public final fields.
 * Instances come only from the static inflate and bind methods, which defer to ViewDataBinding and
 * DataBindingUtil. Unlike the add/edit binding it declares no bindable variables, so callers use
 * it only to reach views.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elrotia.k_address.R;
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that creation goes through inflate or bind, which choose the concrete binding for
 * the layout.
 */
public abstract class AddressActivityAddressListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btAdd;

  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views are positional; RecyclerView and SmartRefreshLayout are distinct types, but the order
   * must still match the caller's or the build fails on a type mismatch.
   */
  public AddressActivityAddressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btAdd, LoadPage loadPage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlBottom, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAdd = btAdd;
    this.loadPage = loadPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AddressActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root view gets no parent layout parameters at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component; inflateInternal inflates
    // R.layout.address_activity_address_list and returns its binding.
    return ViewDataBinding.<AddressActivityAddressListBinding>inflateInternal(inflater, R.layout.address_activity_address_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressActivityAddressListBinding>inflateInternal(inflater, R.layout.address_activity_address_list, null, false, component);
  }

  public static AddressActivityAddressListBinding bind(@NonNull View view) {
    // The view must already be the root of address_activity_address_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressActivityAddressListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind resolves a binding for the layout id; the cast narrows it to this type.
    return (AddressActivityAddressListBinding)bind(component, view, R.layout.address_activity_address_list);
  }
}
