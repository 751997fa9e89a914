/*
 * Holds final references to the root ConstraintLayout of
 * user_dialog_inner_fragment_quick_register_bind_code and thirteen of its child views. Both
 * inflate overloads end in bind, and bind can also be called on a root that is already inflated.
 * bind resolves every id before the constructor runs, so an instance exists only when all thirteen
 * views were found. After construction the object only hands out references and never searches the
 * hierarchy again.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.gx.k_user.views.UserLoginEmailCodeView;
import com.gx.k_user.views.UserLoginPhoneCodeView;
import com.elrotia.widgets.loading.LoadingPartLayout;

public final class UserDialogInnerFragmentQuickRegisterBindCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingPartLayout layoutLoading;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvToCode;

  @NonNull
  public final View viewEmailIndicator;

  @NonNull
  public final UserLoginEmailCodeView viewEmailLogin;

  @NonNull
  public final View viewPhoneIndicator;

  @NonNull
  public final UserLoginPhoneCodeView viewPhoneLogin;

  /**
   * bind passes the views by position in this order, so any reordering here must be matched there.
   * Several parameters share a type (four TextViews, two plain Views), so a mismatch would still
   * compile and silently swap those views.
   */
  public UserDialogInnerFragmentQuickRegisterBindCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull ImageView ivClose,
      @NonNull LoadingPartLayout layoutLoading, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone, @NonNull TextView tvDialogTitle, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvToCode, @NonNull View viewEmailIndicator,
      @NonNull UserLoginEmailCodeView viewEmailLogin, @NonNull View viewPhoneIndicator,
      @NonNull UserLoginPhoneCodeView viewPhoneLogin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.layoutLoading = layoutLoading;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.tvDialogTitle = tvDialogTitle;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvToCode = tvToCode;
    this.viewEmailIndicator = viewEmailIndicator;
    this.viewEmailLogin = viewEmailLogin;
    this.viewPhoneIndicator = viewPhoneIndicator;
    this.viewPhoneLogin = viewPhoneLogin;
  }

  /**
   * Returns the root captured at construction without doing any lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's own layout_ attributes get
   * no parent params and the view is left unattached.
   */
  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so the parent only supplies layout params. The add is done
    // by hand below, which keeps the inflated layout, not the parent, as the root handed to bind.
    View root = inflater.inflate(R.layout.user_dialog_inner_fragment_quick_register_bind_code, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain every listed id. For example, if both
   * iv_close and tv_email are absent, iv_close is checked first, so only iv_close appears in the
   * exception.
   */
  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // Control leaves this block normally only through the return inside it, so the code after the
    // block runs only after a break, with id still holding the id that was not found.
    missingId: {
      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_to_code;
      TextView tvToCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToCode == null) {
        break missingId;
      }

      id = R.id.view_email_indicator;
      View viewEmailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailIndicator == null) {
        break missingId;
      }

      id = R.id.view_email_login;
      UserLoginEmailCodeView viewEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailLogin == null) {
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

      // Reached only when all thirteen lookups gave non-null. The cast throws ClassCastException
      // if the root is some other view type.
      return new UserDialogInnerFragmentQuickRegisterBindCodeBinding((ConstraintLayout) rootView,
          btnConfirm, ivClose, layoutLoading, llEmail, llPhone, tvDialogTitle, tvEmail, tvPhone,
          tvToCode, viewEmailIndicator, viewEmailLogin, viewPhoneIndicator, viewPhoneLogin);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, ending in
    // id/iv_close in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
