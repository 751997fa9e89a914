/*
 * Holds the root ConstraintLayout of the item_goods_list_category_list layout and its two
 * children, a category image and its name. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and then passes the root to bind. bind finds each child by
 * id and throws as soon as one is absent.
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

public final class ItemGoodsListCategoryListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderImageView ivCategory;

  @NonNull
  public final TextView tvCategoryName;

  public ItemGoodsListCategoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderImageView ivCategory, @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsListCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_goods_list_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsListCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path while id still holds
    // the failing id; for example, if tv_category_name is absent, the exception names that
    // resource.
    missingId: {
      id = R.id.iv_category;
      RoundBorderImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ConstraintLayout root; any other view type
      // throws ClassCastException here.
      return new ItemGoodsListCategoryListBinding((ConstraintLayout) rootView, ivCategory,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
