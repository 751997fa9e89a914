/*
 * Declares the binding contract for R.layout.view_order_address. It exposes two LinearLayout views
 * as public final fields and five bindable variables. Protected fields back the getters, and the
 * abstract setters leave storing and rebinding to a subclass. Instances come only from the static
 * inflate and bind factories, which all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so the component is chosen in one place.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ShoppingAddressInfo;
import net.elrotia.shop.view.OrderAddressView;

public abstract class ViewOrderAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChooseAddress;

  @NonNull
  public final LinearLayout llShowAddress;

  @Bindable
  protected Integer mFromType;

  @Bindable
  protected ObservableBoolean mOnIsSupportCOD2;

  @Bindable
  protected ShoppingAddressInfo mData;

  @Bindable
  protected Boolean mOnIsSupportCOD;

  @Bindable
  protected OrderAddressView mView;

  /**
   * _localFieldCount is passed to ViewDataBinding to size the slots for observed variables. Both
   * layouts arrive already found, so the final fields are set before any binding runs.
   */
  public ViewOrderAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChooseAddress, LinearLayout llShowAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChooseAddress = llChooseAddress;
    this.llShowAddress = llShowAddress;
  }

  public abstract void setFromType(@Nullable Integer fromType);

  @Nullable
  public Integer getFromType() {
    return mFromType;
  }

  public abstract void setOnIsSupportCOD2(@Nullable ObservableBoolean onIsSupportCOD2);

  @Nullable
  public ObservableBoolean getOnIsSupportCOD2() {
    return mOnIsSupportCOD2;
  }

  public abstract void setData(@Nullable ShoppingAddressInfo data);

  @Nullable
  public ShoppingAddressInfo getData() {
    return mData;
  }

  public abstract void setOnIsSupportCOD(@Nullable Boolean onIsSupportCOD);

  @Nullable
  public Boolean getOnIsSupportCOD() {
    return mOnIsSupportCOD;
  }

  public abstract void setView(@Nullable OrderAddressView view);

  @Nullable
  public OrderAddressView getView() {
    return mView;
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root to a parent. With true, it is added to root at once.
    return ViewDataBinding.<ViewOrderAddressBinding>inflateInternal(inflater, R.layout.view_order_address, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root has no parent layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ViewOrderAddressBinding>inflateInternal(inflater, R.layout.view_order_address, null, false, component);
  }

  public static ViewOrderAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOrderAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view. The cast assumes view
    // was inflated from view_order_address.
    return (ViewOrderAddressBinding)bind(component, view, R.layout.view_order_address);
  }
}
