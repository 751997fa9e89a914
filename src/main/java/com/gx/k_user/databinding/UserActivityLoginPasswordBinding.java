/*
 * Declares typed references to the views of the user_activity_login_password layout, along with
 * the static methods that produce them. inflate builds a new tree from that layout, and bind
 * attaches to one that already exists. Both paths go through the data-binding library, using
 * DataBindingUtil's default component when none is given, and return the binding the library maps
 * to that layout. Every field is final and is filled once by the constructor, which
 * UserActivityLoginPasswordBindingImpl calls with the views it found in the tree.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;

public abstract class UserActivityLoginPasswordBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final CheckBox cbFindPwdLook;

  @NonNull
  public final ClearEditText etUserName;

  @NonNull
  public final ClearEditText etUserPassword;

  /**
   * Unlike the other fields, this is a nested binding for the included user_sub_third_login
   * layout, so the views inside that layout are reached through it.
   */
  @NonNull
  public final UserSubThirdLoginBinding includeViewThirdLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreeLink;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final Spinner spinnerCountryNumber;

  @NonNull
  public final AppCompatTextView tvAgreeTermsLink;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvLogoDesc;

  @NonNull
  public final AppCompatTextView tvNewElrotia;

  @NonNull
  public final AppCompatTextView tvToRegister;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewLineUserName;

  @NonNull
  public final View viewLineUserPassword;

  /**
   * _localFieldCount is the number of observed slots that the subclass tracks;
   * UserActivityLoginPasswordBindingImpl passes 1, for the included binding. Each field is set
   * only here because all of them are final.
   */
  public UserActivityLoginPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btLogin, CheckBox cbFindPwdLook,
      ClearEditText etUserName, ClearEditText etUserPassword,
      UserSubThirdLoginBinding includeViewThirdLogin, ImageView ivLogo,
      LinearLayout llAgreeLink, LinearLayout llRegister, Spinner spinnerCountryNumber,
      AppCompatTextView tvAgreeTermsLink, TextView tvForgetPassword, TextView tvLoginCode,
      TextView tvLogoDesc, AppCompatTextView tvNewElrotia, AppCompatTextView tvToRegister,
      View viewGuide, View viewLineUserName, View viewLineUserPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.cbFindPwdLook = cbFindPwdLook;
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
    this.includeViewThirdLogin = includeViewThirdLogin;
    this.ivLogo = ivLogo;
    this.llAgreeLink = llAgreeLink;
    this.llRegister = llRegister;
    this.spinnerCountryNumber = spinnerCountryNumber;
    this.tvAgreeTermsLink = tvAgreeTermsLink;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginCode = tvLoginCode;
    this.tvLogoDesc = tvLogoDesc;
    this.tvNewElrotia = tvNewElrotia;
    this.tvToRegister = tvToRegister;
    this.viewGuide = viewGuide;
    this.viewLineUserName = viewLineUserName;
    this.viewLineUserPassword = viewLineUserPassword;
  }

  @NonNull
  public static UserActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, also receives the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both overloads that take a component end in inflateInternal with this layout's resource id.
    return ViewDataBinding.<UserActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.user_activity_login_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.user_activity_login_password, null, false, component);
  }

  /**
   * view must be the root of an inflated user_activity_login_password tree. The cast depends on
   * the library returning this layout's binding for that id.
   */
  public static UserActivityLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivityLoginPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (UserActivityLoginPasswordBinding)bind(component, view, R.layout.user_activity_login_password);
  }
}
