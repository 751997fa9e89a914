/*
 * Declares the data-binding contract for the security settings screen: seven typed view fields, a
 * toolbar and six label rows, plus static factories. The inflate and bind overloads differ only in
 * whether they supply the default binding component, and all of them go to ViewDataBinding's
 * internal inflate or bind path with this screen's layout id. The concrete subclass that fills the
 * fields is chosen by the data-binding library from that layout id. No variables are declared, so
 * the type carries view references only.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.gx.k_user.R;
import com.elrotia.widgets.common.CommonLabelView;

public abstract class UserActivitySecuritySettingBinding extends ViewDataBinding {
  @NonNull
  public final CommonLabelView labelCloseAccount;

  @NonNull
  public final CommonLabelView labelEmail;

  @NonNull
  public final CommonLabelView labelEntityInformation;

  @NonNull
  public final CommonLabelView labelPhoneNumber;

  @NonNull
  public final CommonLabelView labelSetPassword;

  @NonNull
  public final CommonLabelView labelWhatsApp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Passes the component, root and observable field count up to ViewDataBinding and stores the
   * views, whose order must match what the concrete subclass passes.
   */
  public UserActivitySecuritySettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonLabelView labelCloseAccount, CommonLabelView labelEmail,
      CommonLabelView labelEntityInformation, CommonLabelView labelPhoneNumber,
      CommonLabelView labelSetPassword, CommonLabelView labelWhatsApp, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelCloseAccount = labelCloseAccount;
    this.labelEmail = labelEmail;
    this.labelEntityInformation = labelEntityInformation;
    this.labelPhoneNumber = labelPhoneNumber;
    this.labelSetPassword = labelSetPassword;
    this.labelWhatsApp = labelWhatsApp;
    this.toolbar = toolbar;
  }

  /**
   * Uses the application-wide default component, which is null unless one has been set through
   * DataBindingUtil.
   */
  @NonNull
  public static UserActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result, returning the subclass registered
    // for this layout id.
    return ViewDataBinding.<UserActivitySecuritySettingBinding>inflateInternal(inflater, R.layout.user_activity_security_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root's layout params stay
    // unresolved.
    return ViewDataBinding.<UserActivitySecuritySettingBinding>inflateInternal(inflater, R.layout.user_activity_security_setting, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static UserActivitySecuritySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivitySecuritySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the data-binding mapper choose the matching implementation, and the
    // result is cast to this type.
    return (UserActivitySecuritySettingBinding)bind(component, view, R.layout.user_activity_security_setting);
  }
}
