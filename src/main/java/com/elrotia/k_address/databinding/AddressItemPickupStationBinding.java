/*
 * Typed entry point to the data-binding layout address_item_pickup_station. It holds nine views of
 * a pickup-station card and two bindable variables, a PickupStationBean and a Boolean selection
 * state. The variable setters are abstract and implemented by AddressItemPickupStationBindingImpl,
 * while the getters here return the stored fields. Every inflate and bind overload reaches
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * given.
 */
package com.elrotia.k_address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.module.address.PickupStationBean;
import com.elrotia.k_address.R;

public abstract class AddressItemPickupStationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCodSupported;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivStore;

  /**
   * The view with id root_view, which the implementation takes from index 1; the tree's outer view
   * is a CardView, not this one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View viewLine;

  /**
   * Null until setPickupBean, or setVariable with BR.pickupBean, stores a bean.
   */
  @Bindable
  protected PickupStationBean mPickupBean;

  /**
   * A boxed Boolean, so it can be null as well as true or false; it is null until set.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * Views arrive ordered by field name, not by layout position, and the implementation picks each
   * one from its mapped index to match.
   */
  public AddressItemPickupStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCodSupported, ImageView ivSelect, ImageView ivStore,
      ConstraintLayout rootView, TextView tvAddress, TextView tvDate, TextView tvName,
      TextView tvPhone, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCodSupported = ivCodSupported;
    this.ivSelect = ivSelect;
    this.ivStore = ivStore;
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewLine = viewLine;
  }

  public abstract void setPickupBean(@Nullable PickupStationBean pickupBean);

  @Nullable
  public PickupStationBean getPickupBean() {
    return mPickupBean;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static AddressItemPickupStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressItemPickupStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressItemPickupStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressItemPickupStationBinding>inflateInternal(inflater, R.layout.address_item_pickup_station, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddressItemPickupStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached root: no parent and no attach.
    return ViewDataBinding.<AddressItemPickupStationBinding>inflateInternal(inflater, R.layout.address_item_pickup_station, null, false, component);
  }

  public static AddressItemPickupStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressItemPickupStationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (AddressItemPickupStationBinding)bind(component, view, R.layout.address_item_pickup_station);
  }
}
