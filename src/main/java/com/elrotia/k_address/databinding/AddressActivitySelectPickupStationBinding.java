/*
 * Exposes the toolbar, refresh layout and list of the pickup-station screen as typed fields, and
 * offers static entry points that create or attach a binding for that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with the fixed layout id, and both bind
 * overloads end in the static ViewDataBinding bind, so a caller never passes the layout itself.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent. The
 * view fields are final and are set once by the protected constructor, which only a subclass can
 * call.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.address_activity_select_pickup_station. The Impl class maps the views by id.
 */
public abstract class AddressActivitySelectPickupStationBinding extends ViewDataBinding {
  /**
   * Each of the three view fields is final and fixed when the subclass constructor runs, so
   * callers can read them as soon as inflate or bind returns.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount sizes the observer table that ViewDataBinding keeps for watched fields; the
   * Impl subclass passes 0 because nothing is observed.
   */
  protected AddressActivitySelectPickupStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AddressActivitySelectPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along; it is null unless one was stored through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressActivitySelectPickupStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressActivitySelectPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated tree to root, false uses
    // root only for layout parameters.
    return ViewDataBinding.<AddressActivitySelectPickupStationBinding>inflateInternal(inflater, R.layout.address_activity_select_pickup_station, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressActivitySelectPickupStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view is returned detached and gets no layout parameters from
    // a parent.
    return ViewDataBinding.<AddressActivitySelectPickupStationBinding>inflateInternal(inflater, R.layout.address_activity_select_pickup_station, null, false, component);
  }

  public static AddressActivitySelectPickupStationBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from this layout, such as one set through
    // setContentView, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressActivitySelectPickupStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind looks up the binding for this layout id, and the cast narrows it to this
    // type.
    return (AddressActivitySelectPickupStationBinding)bind(component, view, R.layout.address_activity_select_pickup_station);
  }
}
