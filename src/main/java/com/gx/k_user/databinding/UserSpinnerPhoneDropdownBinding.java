/*
 * Wraps the user_spinner_phone_dropdown layout, whose root is itself the single CheckedTextView.
 * rootView and text1 therefore refer to the same object. inflate creates the view and passes it to
 * bind. bind does no child lookup; it only casts the root.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gx.k_user.R;

/**
 * text1 exists so callers can use the conventional text field name even though it is the root
 * itself.
 */
public final class UserSpinnerPhoneDropdownBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  public UserSpinnerPhoneDropdownBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSpinnerPhoneDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller, such as a spinner adapter, must attach the returned view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSpinnerPhoneDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so root is the CheckedTextView itself and not the parent.
    View root = inflater.inflate(R.layout.user_spinner_phone_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSpinnerPhoneDropdownBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected explicitly
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the same object fills both fields. A non-CheckedTextView root
    // fails here with ClassCastException.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new UserSpinnerPhoneDropdownBinding((CheckedTextView) rootView, text1);
  }
}
