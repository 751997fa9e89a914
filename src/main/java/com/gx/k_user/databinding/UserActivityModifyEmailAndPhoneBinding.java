/*
 * Holds direct references to the views of the user_activity_modify_email_and_phone layout, whose
 * root is a ConstraintLayout. Both inflate methods build the tree and then call bind. bind looks
 * up each of the 13 child views by id and builds the object only if every one is found. No
 * observers or dirty state are kept, so the references stay fixed once bind returns.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.gx.k_user.views.UserNoCodeTipsView;
import com.gx.k_user.views.UserVerifyEditText;

public final class UserActivityModifyEmailAndPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserNoCodeTipsView accountNoCodeView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final UserVerifyEditText codeEditText;

  /**
   * A ConstraintLayout Group, so changing its visibility affects the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupTopGray;

  @NonNull
  public final LinearLayout llBindTips;

  @NonNull
  public final UserVerifyEditText newValueEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCurrentText;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final View viewTopBackground;

  /**
   * Only assigns the fields; bind is the path that checks each view exists before calling this.
   */
  public UserActivityModifyEmailAndPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserNoCodeTipsView accountNoCodeView, @NonNull MaterialButton btnSubmit,
      @NonNull UserVerifyEditText codeEditText, @NonNull Group groupTopGray,
      @NonNull LinearLayout llBindTips, @NonNull UserVerifyEditText newValueEditText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCurrentText,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull View viewTopBackground) {
    this.rootView = rootView;
    this.accountNoCodeView = accountNoCodeView;
    this.btnSubmit = btnSubmit;
    this.codeEditText = codeEditText;
    this.groupTopGray = groupTopGray;
    this.llBindTips = llBindTips;
    this.newValueEditText = newValueEditText;
    this.toolbar = toolbar;
    this.tvCurrentText = tvCurrentText;
    this.tvCurrentValue = tvCurrentValue;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.viewTopBackground = viewTopBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityModifyEmailAndPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModifyEmailAndPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.user_activity_modify_email_and_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModifyEmailAndPhoneBinding bind(@NonNull View rootView) {
    // id always holds the most recent lookup's id, so after a break it names the view that was
    // missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. Lookups run
    // in field order and stop at the first view that is missing.
    missingId: {
      id = R.id.account_no_code_view;
      // findChildViewById searches only rootView's descendants, so rootView itself is never
      // matched.
      UserNoCodeTipsView accountNoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (accountNoCodeView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      UserVerifyEditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.group_top_gray;
      Group groupTopGray = ViewBindings.findChildViewById(rootView, id);
      if (groupTopGray == null) {
        break missingId;
      }

      id = R.id.ll_bind_tips;
      LinearLayout llBindTips = ViewBindings.findChildViewById(rootView, id);
      if (llBindTips == null) {
        break missingId;
      }

      id = R.id.new_value_edit_text;
      UserVerifyEditText newValueEditText = ViewBindings.findChildViewById(rootView, id);
      if (newValueEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_text;
      TextView tvCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentText == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.view_top_background;
      View viewTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBackground == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree with a different root type throws
      // ClassCastException here.
      return new UserActivityModifyEmailAndPhoneBinding((ConstraintLayout) rootView,
          accountNoCodeView, btnSubmit, codeEditText, groupTopGray, llBindTips, newValueEditText,
          toolbar, tvCurrentText, tvCurrentValue, tvTips1, tvTips2, tvTips3, viewTopBackground);
    }
    // Reached only after a break, and the resource name of the missing id goes into the exception
    // message. For example, a tree without btn_submit fails at the second lookup and reports that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
