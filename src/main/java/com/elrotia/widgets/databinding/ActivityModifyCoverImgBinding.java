/*
 * Holds typed references to the cancel, confirm and current-cover images and the cover list of the
 * activity_modify_cover_img layout. Both inflate overloads end in bind, which looks up the four
 * children under the ConstraintLayout root. It either builds the instance or throws, naming the
 * first id it could not find.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.R;

public final class ActivityModifyCoverImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivCurrentCover;

  @NonNull
  public final RecyclerView rlvCoverImg;

  private ActivityModifyCoverImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivCurrentCover,
      @NonNull RecyclerView rlvCoverImg) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivCurrentCover = ivCurrentCover;
    this.rlvCoverImg = rlvCoverImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyCoverImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyCoverImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; when
    // attaching is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_modify_cover_img, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyCoverImgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A labeled block: each lookup that returns null breaks out with id still set and skips
    // straight to the throw below; lookups run in the order cancel, confirm, current cover, list.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_current_cover;
      ImageView ivCurrentCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentCover == null) {
        break missingId;
      }

      id = R.id.rlv_cover_img;
      RecyclerView rlvCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (rlvCoverImg == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityModifyCoverImgBinding((ConstraintLayout) rootView, ivCancel, ivConfirm,
          ivCurrentCover, rlvCoverImg);
    }
    // Turns the numeric id into its package:id/name form for the message; for example, a missing
    // list reports the rlv_cover_img entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
