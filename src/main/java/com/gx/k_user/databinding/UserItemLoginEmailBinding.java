/*
 * Holds typed references to the views of the user_item_login_email layout, so callers do not
 * repeat findViewById lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind can also wrap a view that was inflated elsewhere. It resolves five required children by ID
 * and builds an immutable holder around them. The root must be a ConstraintLayout, and a missing
 * child stops the call with a NullPointerException that names the resource.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.counttime.CountDownTextView;

public final class UserItemLoginEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountDownTextView countdownEmail;

  @NonNull
  public final ClearEditText etUserCode;

  @NonNull
  public final ClearEditText etUserEmail;

  @NonNull
  public final View viewLineUserCode;

  @NonNull
  public final View viewLineUserEmail;

  public UserItemLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownTextView countdownEmail, @NonNull ClearEditText etUserCode,
      @NonNull ClearEditText etUserEmail, @NonNull View viewLineUserCode,
      @NonNull View viewLineUserEmail) {
    this.rootView = rootView;
    this.countdownEmail = countdownEmail;
    this.etUserCode = etUserCode;
    this.etUserEmail = etUserEmail;
    this.viewLineUserCode = viewLineUserCode;
    this.viewLineUserEmail = viewLineUserEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent; the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root rather than the
    // parent, and the addView below does the attach. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.user_item_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemLoginEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched. For example, with et_user_code absent, id equals R.id.et_user_code when control
    // reaches the throw.
    missingId: {
      id = R.id.countdown_email;
      CountDownTextView countdownEmail = ViewBindings.findChildViewById(rootView, id);
      if (countdownEmail == null) {
        break missingId;
      }

      id = R.id.et_user_code;
      ClearEditText etUserCode = ViewBindings.findChildViewById(rootView, id);
      if (etUserCode == null) {
        break missingId;
      }

      id = R.id.et_user_email;
      ClearEditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserEmail == null) {
        break missingId;
      }

      id = R.id.view_line_user_code;
      View viewLineUserCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserCode == null) {
        break missingId;
      }

      id = R.id.view_line_user_email;
      View viewLineUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUserEmail == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new UserItemLoginEmailBinding((ConstraintLayout) rootView, countdownEmail, etUserCode,
          etUserEmail, viewLineUserCode, viewLineUserEmail);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
