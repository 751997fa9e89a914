/*
 * Wraps the quick-register bind dialog's layout, which exposes only its ConstraintLayout root. The
 * inflate overloads inflate the layout and pass it to bind, which checks the view for null and
 * casts it.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gx.k_user.R;

/**
 * Exposes no child fields, so callers must look up any inner views themselves.
 */
public final class UserDialogFragmentQuickRegisterBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public UserDialogFragmentQuickRegisterBindBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogFragmentQuickRegisterBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogFragmentQuickRegisterBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.user_dialog_fragment_quick_register_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the view to be a ConstraintLayout; any other type throws ClassCastException at the
   * cast.
   */
  @NonNull
  public static UserDialogFragmentQuickRegisterBindBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException for a null view before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserDialogFragmentQuickRegisterBindBinding((ConstraintLayout) rootView);
  }
}
