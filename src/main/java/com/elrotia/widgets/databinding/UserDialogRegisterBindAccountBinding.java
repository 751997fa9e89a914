/*
 * Wraps an inflated LinearLayout so callers can reach it as the root of a view binding; no child
 * views are exposed. The inflate overloads inflate the layout and hand the result to bind, which
 * checks and casts the root.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrotia.widgets.R;

/**
 * View binding for R.layout.user_dialog_register_bind_account.
 */
public final class UserDialogRegisterBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserDialogRegisterBindAccountBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogRegisterBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogRegisterBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still builds LayoutParams from it, and attaching is
    // done separately; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_dialog_register_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogRegisterBindAccountBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new UserDialogRegisterBindAccountBinding((LinearLayout) rootView);
  }
}
