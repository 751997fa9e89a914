/*
 * Holds typed references to the views of the user_item_login_phone layout: a countdown view, a
 * phone field, a code field, a country-number Spinner and two divider views. inflate creates the
 * layout and hands the root to bind. bind looks up six required children by ID and builds the
 * immutable holder. The root is cast to ConstraintLayout. The first child not found ends the call
 * with a NullPointerException carrying its resource name.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.counttime.CountDownTextView;

public final class UserItemLoginPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountDownTextView countdownPhone;

  @NonNull
  public final ClearEditText etUserPhone;

  /**
   * Declared as a plain EditText, unlike etUserPhone, so the layout may use any EditText subclass
   * for this ID.
   */
  @NonNull
  public final EditText etUserPhoneCode;

  @NonNull
  public final Spinner spinnerCountryNumber;

  @NonNull
  public final View viewLineUserCode;

  @NonNull
  public final View viewLineUserPhone;

  public UserItemLoginPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownTextView countdownPhone, @NonNull ClearEditText etUserPhone,
      @NonNull EditText etUserPhoneCode, @NonNull Spinner spinnerCountryNumber,
      @NonNull View viewLineUserCode, @NonNull View viewLineUserPhone) {
    this.rootView = rootView;
    this.countdownPhone = countdownPhone;
    this.etUserPhone = etUserPhone;
    this.etUserPhoneCode = etUserPhoneCode;
    this.spinnerCountryNumber = spinnerCountryNumber;
    this.viewLineUserCode = viewLineUserCode;
    this.viewLineUserPhone = viewLineUserPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so root is always the inflated layout. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_item_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemLoginPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The break target leaves id set to the lookup that failed, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.countdown_phone;
      CountDownTextView countdownPhone = ViewBindings.findChildViewById(rootView, id);
      if (countdownPhone == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      ClearEditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.et_user_phone_code;
      EditText etUserPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserPhoneCode == null) {
        break missingId;
      }

      id = R.id.spinner_country_number;
      // findChildViewById infers its type from this variable. If a non-Spinner view sits under
      // this ID, the call fails with a ClassCastException at this assignment, before the null
      // check.
      Spinner spinnerCountryNumber = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryNumber == null) {
        break missingId;
      }

      id = R.id.view_line_user_code;
      View viewLineUserCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserCode == null) {
        break missingId;
      }

      id = R.id.view_line_user_phone;
      View viewLineUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserPhone == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order. The root cast
      // requires a ConstraintLayout at the top of the layout.
      return new UserItemLoginPhoneBinding((ConstraintLayout) rootView, countdownPhone, etUserPhone,
          etUserPhoneCode, spinnerCountryNumber, viewLineUserCode, viewLineUserPhone);
    }
    // Reached only through a break, so id names the first absent child in lookup order, for
    // example R.id.countdown_phone if that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
