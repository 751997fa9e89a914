/*
 * Holds direct references to the views of the user_activity_facebook_bind layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout unattached, add it to the parent
 * themselves when asked, and then pass the root to bind. bind looks up every child by id in a
 * fixed order, so each field it fills holds a view that was found. A missing id ends the lookup
 * with an exception that names the resource.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.gx.k_user.R;

/**
 * A view binding for the user_activity_facebook_bind layout file
 */
public final class UserActivityFacebookBindBinding implements ViewBinding {
    /**
     * The inflated root, also returned by getRoot; bind obtains it by casting the view it was
     * given.
     */
    public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clBind;

  @NonNull
  public final ConstraintLayout clUnBind;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivFacebookLogo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvFacebookUserId;

  @NonNull
  public final TextView tvHasBind;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvUnBind;

  @NonNull
  public final View viewBg;

  /**
   * Only stores the references and does no lookup or check, so a caller other than bind has to
   * supply the non-null views itself.
   */
  public UserActivityFacebookBindBinding(LinearLayout rootLayout,
        ConstraintLayout clBind, ConstraintLayout clUnBind,
        ImageView ivFacebook, ImageView ivFacebookLogo,
        MaterialToolbar toolbar, TextView tvBind, TextView tvBindTip,
        TextView tvFacebookUserId, TextView tvHasBind,
        TextView tvIdTitle, TextView tvUnBind, View viewBg) {
    this.rootLayout = rootLayout;
    this.clBind = clBind;
    this.clUnBind = clUnBind;
    this.ivFacebook = ivFacebook;
    this.ivFacebookLogo = ivFacebookLogo;
    this.toolbar = toolbar;
    this.tvBind = tvBind;
    this.tvBindTip = tvBindTip;
    this.tvFacebookUserId = tvFacebookUserId;
    this.tvHasBind = tvHasBind;
    this.tvIdTitle = tvIdTitle;
    this.tvUnBind = tvUnBind;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserActivityFacebookBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityFacebookBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means the returned root is the layout
    // itself rather than the parent, which is what bind needs. Passing attachToParent as true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_facebook_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityFacebookBindBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The first null result breaks out of the block and skips the constructor. For example, if
    // cl_un_bind is absent, id holds R.id.cl_un_bind and the thrown message is "Missing required
    // view with ID: " followed by that id's full resource name.
    missingId: {
      id = R.id.cl_bind;
      ConstraintLayout clBind = ViewBindings.findChildViewById(rootView, id);
      if (clBind == null) {
        break missingId;
      }

      id = R.id.cl_un_bind;
      ConstraintLayout clUnBind = ViewBindings.findChildViewById(rootView, id);
      if (clUnBind == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_facebook_logo;
      ImageView ivFacebookLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_facebook_user_id;
      TextView tvFacebookUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookUserId == null) {
        break missingId;
      }

      id = R.id.tv_has_bind;
      TextView tvHasBind = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBind == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_bind;
      TextView tvUnBind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnBind == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the given view is this layout's LinearLayout root; a view of any other
      // type throws ClassCastException.
      return new UserActivityFacebookBindBinding((LinearLayout) rootView, clBind, clUnBind,
          ivFacebook, ivFacebookLogo, toolbar, tvBind, tvBindTip, tvFacebookUserId, tvHasBind,
          tvIdTitle, tvUnBind, viewBg);
    }
    // getResourceName returns the id in package:type/entry form, which makes the failing view
    // identifiable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
