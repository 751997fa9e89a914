/*
 * Holds final references to the root ConstraintLayout of
 * user_dialog_inner_fragment_quick_register_bind_password and ten of its children, among them a
 * ClearEditText, an EditText and a Spinner. Inflation through either overload feeds bind. bind
 * checks the ids one by one and builds the object only when all of them resolve. A binding
 * therefore never holds a null view.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.loading.LoadingPartLayout;

public final class UserDialogInnerFragmentQuickRegisterBindPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ClearEditText etUserName;

  @NonNull
  public final EditText etUserPassword;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingPartLayout layoutLoading;

  @NonNull
  public final Spinner spinnerCountryNumber;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvToCode;

  @NonNull
  public final View viewLineUserName;

  @NonNull
  public final View viewLineUserPassword;

  /**
   * Argument order must match the positional call in bind. viewLineUserName and
   * viewLineUserPassword are both plain Views, and btnConfirm, tvDialogTitle and tvToCode would
   * also accept a swapped argument, so a reorder would compile without error.
   */
  public UserDialogInnerFragmentQuickRegisterBindPasswordBinding(
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull ClearEditText etUserName, @NonNull EditText etUserPassword,
      @NonNull ImageView ivClose, @NonNull LoadingPartLayout layoutLoading,
      @NonNull Spinner spinnerCountryNumber, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvToCode, @NonNull View viewLineUserName,
      @NonNull View viewLineUserPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etUserName = etUserName;
    this.etUserPassword = etUserPassword;
    this.ivClose = ivClose;
    this.layoutLoading = layoutLoading;
    this.spinnerCountryNumber = spinnerCountryNumber;
    this.tvDialogTitle = tvDialogTitle;
    this.tvToCode = tvToCode;
    this.viewLineUserName = viewLineUserName;
    this.viewLineUserPassword = viewLineUserPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated layout even when a parent is given.
    // Attaching happens below only on request.
    View root = inflater.inflate(R.layout.user_dialog_inner_fragment_quick_register_bind_password, parent, false);
    // Calls addView on parent without a null check, so a null parent must come with attachToParent
    // set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so the first absent id wins. If et_user_password and
   * spinner_country_number are both missing, the message names et_user_password.
   */
  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPasswordBinding bind(
      @NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // A successful pass returns from inside the block, so falling past it means a break happened
    // and id is the unresolved one.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      ClearEditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_user_password;
      EditText etUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (etUserPassword == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingPartLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.spinner_country_number;
      Spinner spinnerCountryNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryNumber == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_code;
      TextView tvToCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToCode == null) {
        break missingId;
      }

      id = R.id.view_line_user_name;
      View viewLineUserName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserName == null) {
        break missingId;
      }

      id = R.id.view_line_user_password;
      View viewLineUserPassword = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserPassword == null) {
        break missingId;
      }

      // The root is cast here, so a non-ConstraintLayout root fails with ClassCastException only
      // after all ten children were found.
      return new UserDialogInnerFragmentQuickRegisterBindPasswordBinding((ConstraintLayout) rootView,
          btnConfirm, etUserName, etUserPassword, ivClose, layoutLoading, spinnerCountryNumber,
          tvDialogTitle, tvToCode, viewLineUserName, viewLineUserPassword);
    }
    // The resource name, such as one ending in id/et_user_name, makes the failing id readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
