/*
 * Binds item_home_hot_brand, exposing its ConstraintLayout root, two ImageViews and two plain
 * Views. inflate creates the tree and defers to bind, which resolves the four children by id in
 * declaration order and stops at the first one missing. The fields are final and set only by the
 * constructor, so a binding keeps the same views for its lifetime.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class ItemHomeHotBrandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrand1;

  @NonNull
  public final ImageView ivBrand2;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View viewBrand1;

  @NonNull
  public final View viewBrand2;

  public ItemHomeHotBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrand1, @NonNull ImageView ivBrand2, @NonNull View viewBrand1,
      @NonNull View viewBrand2) {
    this.rootView = rootView;
    this.ivBrand1 = ivBrand1;
    this.ivBrand2 = ivBrand2;
    this.viewBrand1 = viewBrand1;
    this.viewBrand2 = viewBrand2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. When attachToParent is true, the root is added
    // through addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_home_hot_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotBrandBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the message. If both iv_brand2 and view_brand1 are absent, id
    // still holds R.id.iv_brand2 when the block is left, so only that name is reported.
    missingId: {
      id = R.id.iv_brand1;
      ImageView ivBrand1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand1 == null) {
        break missingId;
      }

      id = R.id.iv_brand2;
      ImageView ivBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand2 == null) {
        break missingId;
      }

      id = R.id.view_brand1;
      View viewBrand1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBrand1 == null) {
        break missingId;
      }

      id = R.id.view_brand2;
      View viewBrand2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBrand2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemHomeHotBrandBinding((ConstraintLayout) rootView, ivBrand1, ivBrand2, viewBrand1,
          viewBrand2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
