/*
 * Wraps the user_spinner_phone_text layout, whose root is a single TextView. rootView and text1
 * are the same object. inflate creates the view and passes it to bind. bind rejects null and casts
 * the root. There are no child lookups, so no missing-view error can occur.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gx.k_user.R;

/**
 * Unlike the dropdown binding, this root is typed as a plain TextView.
 */
public final class UserSpinnerPhoneTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text1;

  public UserSpinnerPhoneTextBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSpinnerPhoneTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSpinnerPhoneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so root is always the TextView. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_spinner_phone_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSpinnerPhoneTextBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop null at runtime; this guard fails fast with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this one cast, so text1 == rootView always holds.
    TextView text1 = (TextView) rootView;

    return new UserSpinnerPhoneTextBinding((TextView) rootView, text1);
  }
}
