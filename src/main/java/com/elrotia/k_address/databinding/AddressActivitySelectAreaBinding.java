/*
 * Exposes the four views of the address_activity_select_area layout (LoadPage, RecyclerView,
 * SmartRefreshLayout and toolbar) as public final fields. Instances come only from the static
 * inflate and bind methods, which defer to ViewDataBinding and DataBindingUtil; with no bindable
 * variables, callers use the binding only to reach those views.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.k_address.R;
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AddressActivitySelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views are positional and must arrive in this order; each is stored once.
   */
  public AddressActivitySelectAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadPage loadPage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AddressActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form taking an explicit component; inflates R.layout.address_activity_select_area
    // and returns its binding.
    return ViewDataBinding.<AddressActivitySelectAreaBinding>inflateInternal(inflater, R.layout.address_activity_select_area, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddressActivitySelectAreaBinding>inflateInternal(inflater, R.layout.address_activity_select_area, null, false, component);
  }

  public static AddressActivitySelectAreaBinding bind(@NonNull View view) {
    // The view must already be the root of address_activity_select_area.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressActivitySelectAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding that bind resolves for this layout id.
    return (AddressActivitySelectAreaBinding)bind(component, view, R.layout.address_activity_select_area);
  }
}
