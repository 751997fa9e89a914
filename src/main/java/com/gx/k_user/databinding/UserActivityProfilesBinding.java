/*
 * Binds the profile overview screen's layout to typed fields: a portrait area with camera and
 * portrait images, four label rows and a toolbar. The inflate overloads produce the root view and
 * pass it to bind. bind checks the eight child views in a fixed order and throws, naming the first
 * one it cannot find. The resulting object only exposes the views it found.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.gx.k_user.R;
import com.elrotia.widgets.common.CommonLabelView;

/**
 * Every field is final and set only by the constructor, so a binding always refers to one inflated
 * layout.
 */
public final class UserActivityProfilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout flPortrait;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final CommonLabelView labelBio;

  @NonNull
  public final CommonLabelView labelBirthday;

  @NonNull
  public final CommonLabelView labelGender;

  @NonNull
  public final CommonLabelView labelName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns references without checking them, so callers outside bind must supply views that
   * belong together.
   */
  public UserActivityProfilesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flPortrait, @NonNull ImageView ivCamera,
      @NonNull ImageView ivPortrait, @NonNull CommonLabelView labelBio,
      @NonNull CommonLabelView labelBirthday, @NonNull CommonLabelView labelGender,
      @NonNull CommonLabelView labelName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.flPortrait = flPortrait;
    this.ivCamera = ivCamera;
    this.ivPortrait = ivPortrait;
    this.labelBio = labelBio;
    this.labelBirthday = labelBirthday;
    this.labelGender = labelGender;
    this.labelName = labelName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, giving a detached root.
   */
  @NonNull
  public static UserActivityProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is the layout's own top view, which bind
    // needs to cast.
    View root = inflater.inflate(R.layout.user_activity_profiles, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityProfilesBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early by break goes straight to the exception below, skipping the return.
    missingId: {
      id = R.id.fl_portrait;
      ConstraintLayout flPortrait = ViewBindings.findChildViewById(rootView, id);
      if (flPortrait == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.label_bio;
      CommonLabelView labelBio = ViewBindings.findChildViewById(rootView, id);
      if (labelBio == null) {
        break missingId;
      }

      id = R.id.label_birthday;
      CommonLabelView labelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (labelBirthday == null) {
        break missingId;
      }

      id = R.id.label_gender;
      CommonLabelView labelGender = ViewBindings.findChildViewById(rootView, id);
      if (labelGender == null) {
        break missingId;
      }

      id = R.id.label_name;
      CommonLabelView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // toolbar is resolved last, so when several views are missing the error reports the earliest
      // one in this order, such as fl_portrait before toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise the cast throws.
      return new UserActivityProfilesBinding((LinearLayout) rootView, flPortrait, ivCamera,
          ivPortrait, labelBio, labelBirthday, labelGender, labelName, toolbar);
    }
    // Turns the numeric id into its readable resource name, so the message points to a layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
