/*
 * Binds the root ConstraintLayout of user_item_gender_list with its two children, an ImageView and
 * a TextView. Both inflate overloads end in bind, which finds each child by id and throws when
 * either is absent. The resulting object exposes the views as final fields.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gx.k_user.R;

public final class UserItemGenderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvGenderName;

  public UserItemGenderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvGenderName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvGenderName = tvGenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemGenderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemGenderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so the inflated row is what gets returned; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.user_item_gender_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * iv_checked is checked before tv_gender_name, so if both are absent only iv_checked is named.
   */
  @NonNull
  public static UserItemGenderListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_gender_name;
      TextView tvGenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderName == null) {
        break missingId;
      }

      // Runs only when both views were found, and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new UserItemGenderListBinding((ConstraintLayout) rootView, ivChecked, tvGenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
