/*
 * Wraps the item_dialog_cart_discount layout: a root ConstraintLayout and six required
 * descendants, one of them a nested ConstraintLayout and one a plain View. Inflating and binding
 * an existing view both funnel into bind. bind checks the six ids in a fixed order and either
 * builds the object or throws naming the first id it could not find. All references are final and
 * assigned once, so the object holds no state beyond the view tree it was built from.
 */
package net.elrotia.shop.databinding;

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

import net.elrotia.shop.R;

public final class ItemDialogCartDiscountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under the root like the other children, so it is a descendant ConstraintLayout
   * distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clPromotionContainer;

  @NonNull
  public final ImageView ivDiscountCheck;

  @NonNull
  public final TextView tvDiscountDesc;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvMore;

  /**
   * Typed as plain View because bind asks only for a View here, so no widget-specific methods are
   * available on it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Stores the views as given without any lookup or null check; bind is the path that guarantees
   * they are present.
   */
  public ItemDialogCartDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPromotionContainer, @NonNull ImageView ivDiscountCheck,
      @NonNull TextView tvDiscountDesc, @NonNull TextView tvDiscountTitle, @NonNull TextView tvMore,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clPromotionContainer = clPromotionContainer;
    this.ivDiscountCheck = ivDiscountCheck;
    this.tvDiscountDesc = tvDiscountDesc;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvMore = tvMore;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCartDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCartDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always sees the layout's
    // own root even when the caller asked to attach it.
    View root = inflater.inflate(R.layout.item_dialog_cart_discount, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCartDiscountBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookup order decides which id is reported when several views are missing. If both tv_more
    // and view_divider are absent, only tv_more is named, because the block exits at the first
    // null.
    missingId: {
      id = R.id.cl_promotion_container;
      ConstraintLayout clPromotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPromotionContainer == null) {
        break missingId;
      }

      id = R.id.iv_discount_check;
      ImageView ivDiscountCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountCheck == null) {
        break missingId;
      }

      id = R.id.tv_discount_desc;
      TextView tvDiscountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // findChildViewById is generic, so the same call returns View here and ConstraintLayout,
      // ImageView or TextView above, with the type fixed by the assignment.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The rootView cast to ConstraintLayout happens only after all six lookups succeed; a root
      // of another type throws ClassCastException here.
      return new ItemDialogCartDiscountBinding((ConstraintLayout) rootView, clPromotionContainer,
          ivDiscountCheck, tvDiscountDesc, tvDiscountTitle, tvMore, viewDivider);
    }
    // id still holds whichever lookup broke the block, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
