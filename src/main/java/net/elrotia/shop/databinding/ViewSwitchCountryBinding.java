/*
 * Declares the typed handle for the country-switch layout. It holds five final view references,
 * filled once by the constructor, and two bindable variables: an ObservableInt country code and
 * the SwitchCountryView that receives clicks. Every static bind and inflate overload ends in the
 * library's bind or inflateInternal with R.layout.view_switch_country and casts the result, so
 * callers get this type instead of a plain ViewDataBinding. The setters are abstract, so a
 * subclass stores the values and schedules the rebind, while the getters only read the protected
 * fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.CommonRippleLayout;
import net.elrotia.shop.view.SwitchCountryView;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ViewSwitchCountryBinding extends ViewDataBinding {
  @NonNull
  public final CommonRippleLayout crButton;

  @NonNull
  public final ImageView ivCountryImage;

  @NonNull
  public final RelativeLayout llCountry;

  @NonNull
  public final TextViewNotPaddingView tvAdd;

  @NonNull
  public final TextViewNotPaddingView tvCountryCode;

  /**
   * Holds the value last passed to setCountryCode. Both getCountryCode and the subclass's rebind
   * pass read it.
   */
  @Bindable
  protected ObservableInt mCountryCode;

  @Bindable
  protected SwitchCountryView mView;

  public ViewSwitchCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonRippleLayout crButton, ImageView ivCountryImage, RelativeLayout llCountry,
      TextViewNotPaddingView tvAdd, TextViewNotPaddingView tvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crButton = crButton;
    this.ivCountryImage = ivCountryImage;
    this.llCountry = llCountry;
    this.tvAdd = tvAdd;
    this.tvCountryCode = tvCountryCode;
  }

  /**
   * Implementations must store the value and mark it dirty so the country code text changes on the
   * next rebind. Null is an accepted value.
   */
  public abstract void setCountryCode(@Nullable ObservableInt countryCode);

  @Nullable
  public ObservableInt getCountryCode() {
    return mCountryCode;
  }

  public static ViewSwitchCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSwitchCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_switch_country. The one-argument overload
    // supplies DataBindingUtil's default component.
    return (ViewSwitchCountryBinding)bind(component, view, R.layout.view_switch_country);
  }

  @NonNull
  public static ViewSwitchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSwitchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSwitchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSwitchCountryBinding)inflateInternal(inflater, R.layout.view_switch_country, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSwitchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout params are ignored until the
    // caller adds it to a hierarchy.
    return (ViewSwitchCountryBinding)inflateInternal(inflater, R.layout.view_switch_country, null, false, component);
  }

  @Nullable
  public SwitchCountryView getView() {
    return mView;
  }

  public abstract void setView(@Nullable SwitchCountryView view);
}
