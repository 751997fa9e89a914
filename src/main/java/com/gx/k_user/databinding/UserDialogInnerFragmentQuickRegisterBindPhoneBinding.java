/*
 * Binds the root ConstraintLayout of user_dialog_inner_fragment_quick_register_bind_phone together
 * with sixteen child views. These include four LinearLayouts, five TextViews and the email and
 * phone code views. Either inflate overload funnels into bind. bind resolves ids in field order,
 * and the first one that is missing aborts construction with a NullPointerException that names it.
 * A successful binding has every reference non-null and fixed for its lifetime, and getRoot
 * returns the same root each time.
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

public final class UserDialogInnerFragmentQuickRegisterBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingPartLayout layoutLoading;

  @NonNull
  public final LinearLayout llBindTips;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llEmailPhone;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewEmailIndicator;

  @NonNull
  public final UserLoginEmailCodeView viewEmailLogin;

  @NonNull
  public final View viewPhoneIndicator;

  @NonNull
  public final UserLoginPhoneCodeView viewPhoneLogin;

  /**
   * bind calls this positionally. With four LinearLayouts (llBindTips, llEmail, llEmailPhone,
   * llPhone) and five TextViews of the same type, a changed parameter order that is not mirrored
   * in bind would still compile but swap views. Keep the two lists in step.
   */
  public UserDialogInnerFragmentQuickRegisterBindPhoneBinding(
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull ImageView ivClose, @NonNull LoadingPartLayout layoutLoading,
      @NonNull LinearLayout llBindTips, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llEmailPhone, @NonNull LinearLayout llPhone, @NonNull TextView tvEmail,
      @NonNull TextView tvPhone, @NonNull TextView tvSkip, @NonNull TextView tvTips1,
      @NonNull TextView tvTitle, @NonNull View viewEmailIndicator,
      @NonNull UserLoginEmailCodeView viewEmailLogin, @NonNull View viewPhoneIndicator,
      @NonNull UserLoginPhoneCodeView viewPhoneLogin) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.layoutLoading = layoutLoading;
    this.llBindTips = llBindTips;
    this.llEmail = llEmail;
    this.llEmailPhone = llEmailPhone;
    this.llPhone = llPhone;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvSkip = tvSkip;
    this.tvTips1 = tvTips1;
    this.tvTitle = tvTitle;
    this.viewEmailIndicator = viewEmailIndicator;
    this.viewEmailLogin = viewEmailLogin;
    this.viewPhoneIndicator = viewPhoneIndicator;
    this.viewPhoneLogin = viewPhoneLogin;
  }

  /**
   * Returns the stored root with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The result is detached and its root layout
   * params are not resolved against any parent.
   */
  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPhoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPhoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the inflated layout as the returned view. If true were
    // passed with a parent, the inflater would return the parent instead, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.user_dialog_inner_fragment_quick_register_bind_phone, parent, false);
    // The parent must be non-null whenever attachToParent is true. The add comes before bind, so a
    // missing child throws only after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all sixteen ids. Only the first gap in check order
   * is reported. For example, with ll_email_phone and tv_skip both absent, ll_email_phone comes
   * first and is the one named.
   */
  @NonNull
  public static UserDialogInnerFragmentQuickRegisterBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The label is only a jump target: every break skips the return, so the lines after the block
    // see id set to the view that failed.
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

      id = R.id.ll_bind_tips;
      LinearLayout llBindTips = ViewBindings.findChildViewById(rootView, id);
      if (llBindTips == null) {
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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // All sixteen lookups succeeded by this point. The ConstraintLayout cast is the last way
      // construction can fail.
      return new UserDialogInnerFragmentQuickRegisterBindPhoneBinding((ConstraintLayout) rootView,
          btnConfirm, ivClose, layoutLoading, llBindTips, llEmail, llEmailPhone, llPhone, tvEmail,
          tvPhone, tvSkip, tvTips1, tvTitle, viewEmailIndicator, viewEmailLogin, viewPhoneIndicator,
          viewPhoneLogin);
    }
    // Converts the numeric id to a package:id/entry name so the thrown message identifies the
    // view. For example, the name ends in id/tv_skip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
