/*
 * Wraps the profile-edit screen's inflated layout and gives typed, final references to its sixteen
 * views, the root included. Callers use one of the inflate overloads or call bind directly on a
 * view they already have. bind looks up each view in a fixed order, and the first view it cannot
 * find stops the lookup with a NullPointerException that names the missing resource id. After
 * construction the binding changes nothing and holds no other state.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;
import com.elrotia.widgets.common.CommonLabelView;

/**
 * Immutable holder: every field is set once in the constructor and is never reassigned.
 */
public final class UserActivityProfileEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardViewBio;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final ClearEditText etNickname;

  @NonNull
  public final CommonLabelView labelBirthday;

  @NonNull
  public final LinearLayout llBindTips;

  @NonNull
  public final RecyclerView rvGenders;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBioLength;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNicknameTips;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as passed, with no lookup or checks, so a caller using it directly
   * must pass views from the matching layout.
   */
  public UserActivityProfileEditBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewBio, @NonNull EditText etBio, @NonNull ClearEditText etNickname,
      @NonNull CommonLabelView labelBirthday, @NonNull LinearLayout llBindTips,
      @NonNull RecyclerView rvGenders, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvBioLength, @NonNull TextView tvCancel, @NonNull TextView tvNicknameTips,
      @NonNull TextView tvSave, @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull TextView tvTips3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewBio = cardViewBio;
    this.etBio = etBio;
    this.etNickname = etNickname;
    this.labelBirthday = labelBirthday;
    this.llBindTips = llBindTips;
    this.rvGenders = rvGenders;
    this.toolbar = toolbar;
    this.tvBioLength = tvBioLength;
    this.tvCancel = tvCancel;
    this.tvNicknameTips = tvNicknameTips;
    this.tvSave = tvSave;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container and
   * the view is left detached.
   */
  @NonNull
  public static UserActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then calling addView below keeps the attach step separate, so bind
    // always gets the inflated root itself rather than the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.user_activity_profile_edit, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView and builds the binding, or fails on the first one
   * it cannot find.
   */
  @NonNull
  public static UserActivityProfileEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor call, so a
    // binding is only built when all fifteen child views are found.
    missingId: {
      id = R.id.card_view_bio;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing has the id.
      CardView cardViewBio = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBio == null) {
        break missingId;
      }

      id = R.id.et_bio;
      EditText etBio = ViewBindings.findChildViewById(rootView, id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.label_birthday;
      CommonLabelView labelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthday == null) {
        break missingId;
      }

      id = R.id.ll_bind_tips;
      LinearLayout llBindTips = ViewBindings.findChildViewById(rootView, id);
      if (llBindTips == null) {
        break missingId;
      }

      id = R.id.rv_genders;
      RecyclerView rvGenders = ViewBindings.findChildViewById(rootView, id);
      if (rvGenders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bio_length;
      TextView tvBioLength = ViewBindings.findChildViewById(rootView, id);
      if (tvBioLength == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_nickname_tips;
      TextView tvNicknameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTips == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserActivityProfileEditBinding((LinearLayout) rootView, cardViewBio, etBio,
          etNickname, labelBirthday, llBindTips, rvGenders, toolbar, tvBioLength, tvCancel,
          tvNicknameTips, tvSave, tvTips1, tvTips2, tvTips3, tvTitle);
    }
    // Example: if card_view_bio, et_bio and et_nickname are found but label_birthday is not, id
    // still equals R.id.label_birthday, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
