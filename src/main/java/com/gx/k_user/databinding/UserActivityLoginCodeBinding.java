/*
 * Declares the typed view references for the user_activity_login_code layout plus one bindable
 * variable, mCurrentType, an IntObservableField. The concrete subclass receives the mapped views
 * through the constructor and must implement setCurrentType; this class only supplies the getter.
 * Every static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. They use the default binding component unless the
 * caller supplies one.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.gx.k_user.views.UserLoginEmailCodeView;
import com.gx.k_user.views.UserLoginPhoneCodeView;
import com.gx.k_user.views.UserNoCodeTipsView;
import com.elrotia.base.mvvm.callback.databind.IntObservableField;
import com.elrotia.widgets.imageview.ResizableHeightImageView;

public abstract class UserActivityLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final UserNoCodeTipsView accountNoEmailCodeView;

  @NonNull
  public final UserNoCodeTipsView accountNoSmsCodeView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final LinearLayout flAgreeTerms;

  @NonNull
  public final FrameLayout flNoCode;

  @NonNull
  public final FrameLayout flView;

  /**
   * An included layout is exposed as its own nested binding object rather than as a View, so its
   * children are reached through that object.
   */
  @NonNull
  public final UserSubThirdLoginBinding includeViewThirdLogin;

  @NonNull
  public final ResizableHeightImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvAgreeTermsLink;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLoginPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final UserLoginEmailCodeView viewEmailLogin;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final UserLoginPhoneCodeView viewPhoneLogin;

  @Bindable
  protected IntObservableField mCurrentType;

  /**
   * The base class receives the observed-field count unchanged. The sixteen references, including
   * the nested include binding, are then stored as given.
   */
  public UserActivityLoginCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserNoCodeTipsView accountNoEmailCodeView,
      UserNoCodeTipsView accountNoSmsCodeView, MaterialButton btLogin, AppCompatCheckBox cbTerms,
      LinearLayout flAgreeTerms, FrameLayout flNoCode, FrameLayout flView,
      UserSubThirdLoginBinding includeViewThirdLogin, ResizableHeightImageView ivLogo,
      AppCompatTextView tvAgreeTermsLink, TextView tvEmail, TextView tvLoginPassword,
      TextView tvPhone, UserLoginEmailCodeView viewEmailLogin, View viewGuide,
      UserLoginPhoneCodeView viewPhoneLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNoEmailCodeView = accountNoEmailCodeView;
    this.accountNoSmsCodeView = accountNoSmsCodeView;
    this.btLogin = btLogin;
    this.cbTerms = cbTerms;
    this.flAgreeTerms = flAgreeTerms;
    this.flNoCode = flNoCode;
    this.flView = flView;
    this.includeViewThirdLogin = includeViewThirdLogin;
    this.ivLogo = ivLogo;
    this.tvAgreeTermsLink = tvAgreeTermsLink;
    this.tvEmail = tvEmail;
    this.tvLoginPassword = tvLoginPassword;
    this.tvPhone = tvPhone;
    this.viewEmailLogin = viewEmailLogin;
    this.viewGuide = viewGuide;
    this.viewPhoneLogin = viewPhoneLogin;
  }

  /**
   * Returns whatever was last stored in mCurrentType, which may be null.
   */
  @Nullable
  public IntObservableField getCurrentType() {
    return mCurrentType;
  }

  /**
   * Left to the concrete binding class, because only that class knows which expressions depend on
   * the variable.
   */
  public abstract void setCurrentType(@Nullable IntObservableField currentType);

  @NonNull
  public static UserActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view unattached, and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserActivityLoginCodeBinding>inflateInternal(inflater, R.layout.user_activity_login_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserActivityLoginCodeBinding>inflateInternal(inflater, R.layout.user_activity_login_code, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static UserActivityLoginCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivityLoginCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserActivityLoginCodeBinding)bind(component, view, R.layout.user_activity_login_code);
  }
}
