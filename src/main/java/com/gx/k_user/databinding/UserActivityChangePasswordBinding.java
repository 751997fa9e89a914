/*
 * Holds typed references to the seventeen views of the change-password layout, including two
 * PasswordInputView fields, an email and a phone code view, and their indicator views. inflate
 * builds the view tree and hands it to bind. bind resolves every child by id in a fixed order and
 * constructs the binding only if all of them are found. Otherwise it throws a NullPointerException
 * naming the first id that is missing.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.gx.k_user.views.UserLoginEmailCodeView;
import com.gx.k_user.views.UserLoginPhoneCodeView;
import com.elrotia.widgets.password.PasswordInputView;

public final class UserActivityChangePasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llEmailPhone;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPasswordInputHint;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final PasswordInputView viewConfirmPassword;

  @NonNull
  public final View viewEmailIndicator;

  @NonNull
  public final UserLoginEmailCodeView viewEmailLogin;

  @NonNull
  public final PasswordInputView viewPassword;

  @NonNull
  public final View viewPhoneIndicator;

  @NonNull
  public final UserLoginPhoneCodeView viewPhoneLogin;

  /**
   * Stores the references as given with no checks; bind is the path that guarantees each one is
   * non-null.
   */
  public UserActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llEmailPhone, @NonNull LinearLayout llPhone,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEmail,
      @NonNull TextView tvPasswordInputHint, @NonNull TextView tvPhone, @NonNull TextView tvSkip,
      @NonNull TextView tvTips, @NonNull PasswordInputView viewConfirmPassword,
      @NonNull View viewEmailIndicator, @NonNull UserLoginEmailCodeView viewEmailLogin,
      @NonNull PasswordInputView viewPassword, @NonNull View viewPhoneIndicator,
      @NonNull UserLoginPhoneCodeView viewPhoneLogin) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llEmail = llEmail;
    this.llEmailPhone = llEmailPhone;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvPasswordInputHint = tvPasswordInputHint;
    this.tvPhone = tvPhone;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
    this.viewConfirmPassword = viewConfirmPassword;
    this.viewEmailIndicator = viewEmailIndicator;
    this.viewEmailLogin = viewEmailLogin;
    this.viewPassword = viewPassword;
    this.viewPhoneIndicator = viewPhoneIndicator;
    this.viewPhoneLogin = viewPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root by hand, so the binding's root is always the
    // inflated layout. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id gets reported. For example, if both tv_email and
    // tv_phone are missing, the message names tv_email, because it is looked up first.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared variable type, so a view of another class under this id throws ClassCastException
      // at this assignment.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_email_phone;
      LinearLayout llEmailPhone = ViewBindings.findChildViewById(rootView, id);
      if (llEmailPhone == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_password_input_hint;
      TextView tvPasswordInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordInputHint == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_confirm_password;
      // The same PasswordInputView type is looked up again under view_password below; the two are
      // told apart only by their ids.
      PasswordInputView viewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmPassword == null) {
        break missingId;
      }

      id = R.id.view_email_indicator;
      // Typed as a plain View, so any view class under this id satisfies the lookup.
      View viewEmailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailIndicator == null) {
        break missingId;
      }

      id = R.id.view_email_login;
      // The email and phone code views are this module's own view classes, so they must be present
      // in the layout under exactly these types.
      UserLoginEmailCodeView viewEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailLogin == null) {
        break missingId;
      }

      id = R.id.view_password;
      PasswordInputView viewPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.view_phone_indicator;
      View viewPhoneIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneIndicator == null) {
        break missingId;
      }

      id = R.id.view_phone_login;
      UserLoginPhoneCodeView viewPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException here,
      // after every child was found.
      return new UserActivityChangePasswordBinding((LinearLayout) rootView, btnSubmit, llEmail,
          llEmailPhone, llPhone, toolbar, tvEmail, tvPasswordInputHint, tvPhone, tvSkip, tvTips,
          viewConfirmPassword, viewEmailIndicator, viewEmailLogin, viewPassword, viewPhoneIndicator,
          viewPhoneLogin);
    }
    // Reached only by a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
