/*
 * Holds direct references to the ConstraintLayout root of item_home_category_grid and its
 * RoundBorderImageView and TextView. Callers inflate through either overload, which creates the
 * tree and passes its root to bind. bind looks up each child by id and throws if any is missing;
 * otherwise it builds the holder with final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public final class ItemHomeCategoryGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderImageView ivHomeCategory;

  @NonNull
  public final TextView tvHomeCategory;

  public ItemHomeCategoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderImageView ivHomeCategory, @NonNull TextView tvHomeCategory) {
    this.rootView = rootView;
    this.ivHomeCategory = ivHomeCategory;
    this.tvHomeCategory = tvHomeCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, while the parent still supplies layout params.
    // Attachment happens only through addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_category_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to it. For
    // example, a missing tv_home_category leaves id at R.id.tv_home_category for the message.
    missingId: {
      id = R.id.iv_home_category;
      RoundBorderImageView ivHomeCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCategory == null) {
        break missingId;
      }

      id = R.id.tv_home_category;
      TextView tvHomeCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCategory == null) {
        break missingId;
      }

      return new ItemHomeCategoryGridBinding((ConstraintLayout) rootView, ivHomeCategory,
          tvHomeCategory);
    }
    // getResourceName turns the int id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
