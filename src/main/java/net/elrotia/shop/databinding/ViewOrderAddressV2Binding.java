/*
 * Declares the binding contract for R.layout.view_order_address_v2. It exposes seven named views
 * as public final fields, among them a CheckBox and two TextViewNotPaddingView texts, and six
 * bindable variables whose protected fields back the getters. Unlike ViewOrderAddressBinding, it
 * adds codReasonType and isShowNotSupportCodHint, has no onIsSupportCOD Boolean, and takes an
 * OrderAddressV2View as its view variable. The setters are abstract, so storing a value and
 * scheduling a rebind are left to a subclass. Instances come from the static inflate and bind
 * factories, which pass this layout id to the library.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ShoppingAddressInfo;
import net.elrotia.shop.view.OrderAddressV2View;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ViewOrderAddressV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final CheckBox icShowPhone;

  @NonNull
  public final LinearLayout llChooseAddress;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout llShowAddress;

  @NonNull
  public final TextViewNotPaddingView tvAddressName;

  @NonNull
  public final TextViewNotPaddingView tvPhone;

  @Bindable
  protected Integer mCodReasonType;

  @Bindable
  protected Integer mFromType;

  @Bindable
  protected ObservableBoolean mOnIsSupportCOD2;

  @Bindable
  protected ShoppingAddressInfo mData;

  @Bindable
  protected Boolean mIsShowNotSupportCodHint;

  @Bindable
  protected OrderAddressV2View mView;

  /**
   * The seven views arrive already found, in the same order as the fields, so all are set before
   * any bind. _localFieldCount sizes the slots for observed variables.
   */
  public ViewOrderAddressV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTitle, CheckBox icShowPhone, LinearLayout llChooseAddress,
      RelativeLayout llContent, RelativeLayout llShowAddress, TextViewNotPaddingView tvAddressName,
      TextViewNotPaddingView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTitle = addressTitle;
    this.icShowPhone = icShowPhone;
    this.llChooseAddress = llChooseAddress;
    this.llContent = llContent;
    this.llShowAddress = llShowAddress;
    this.tvAddressName = tvAddressName;
    this.tvPhone = tvPhone;
  }

  /**
   * Each abstract setter pairs with the getter below it. A getter returns only what a subclass
   * stored in the protected field, so it is null until then.
   */
  public abstract void setCodReasonType(@Nullable Integer codReasonType);

  @Nullable
  public Integer getCodReasonType() {
    return mCodReasonType;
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

  public abstract void setIsShowNotSupportCodHint(@Nullable Boolean isShowNotSupportCodHint);

  @Nullable
  public Boolean getIsShowNotSupportCodHint() {
    return mIsShowNotSupportCodHint;
  }

  public abstract void setView(@Nullable OrderAddressV2View view);

  @Nullable
  public OrderAddressV2View getView() {
    return mView;
  }

  @NonNull
  public static ViewOrderAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller adds the returned root to a parent. With true, it is
    // added to root at once.
    return ViewDataBinding.<ViewOrderAddressV2Binding>inflateInternal(inflater, R.layout.view_order_address_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrderAddressV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with DataBindingUtil.getDefaultComponent(), like the
    // other factories that take no component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderAddressV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root has no parent layout params until the caller adds it.
    return ViewDataBinding.<ViewOrderAddressV2Binding>inflateInternal(inflater, R.layout.view_order_address_v2, null, false, component);
  }

  public static ViewOrderAddressV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOrderAddressV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from view_order_address_v2. The layout id tells the
    // library which binding class to build.
    return (ViewOrderAddressV2Binding)bind(component, view, R.layout.view_order_address_v2);
  }
}
