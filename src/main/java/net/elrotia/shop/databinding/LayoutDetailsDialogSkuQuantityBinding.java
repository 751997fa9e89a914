/*
 * Holds the views of the SKU quantity layout for ViewBinding: an EditText for the quantity, add
 * and subtract ImageViews, a background view and two divider views. inflate always inflates
 * without attaching and adds the root by hand when asked, and then bind looks up each required
 * child by id. The first child that is missing ends the lookup with a NullPointerException that
 * names that id. No dirty state or rebind cycle exists, and the object is only a set of final view
 * references.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elrotia.shop.R;

public final class LayoutDetailsDialogSkuQuantityBinding implements ViewBinding {
  /**
   * bind casts the inflated root to this type, so the layout's root must be a ConstraintLayout or
   * bind throws a ClassCastException.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etSkuQuantity;

  @NonNull
  public final ImageView ivAddQuantity;

  @NonNull
  public final ImageView ivSubQuantity;

  @NonNull
  public final View viewQuantityBg;

  @NonNull
  public final View viewQuantityLine1;

  @NonNull
  public final View viewQuantityLine2;

  public LayoutDetailsDialogSkuQuantityBinding(ConstraintLayout rootView,
      EditText etSkuQuantity, ImageView ivAddQuantity,
      ImageView ivSubQuantity, View viewQuantityBg,
      View viewQuantityLine1, View viewQuantityLine2) {
    this.rootView = rootView;
    this.etSkuQuantity = etSkuQuantity;
    this.ivAddQuantity = ivAddQuantity;
    this.ivSubQuantity = ivSubQuantity;
    this.viewQuantityBg = viewQuantityBg;
    this.viewQuantityLine1 = viewQuantityLine1;
    this.viewQuantityLine2 = viewQuantityLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutDetailsDialogSkuQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailsDialogSkuQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout root itself, which
    // bind needs. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_details_dialog_sku_quantity, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailsDialogSkuQuantityBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block. The return below is reached only when all six
    // views are found.
    missingId: {
      id = R.id.et_sku_quantity;
      EditText etSkuQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etSkuQuantity == null) {
        break missingId;
      }

      id = R.id.iv_add_quantity;
      ImageView ivAddQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ivAddQuantity == null) {
        break missingId;
      }

      id = R.id.iv_sub_quantity;
      ImageView ivSubQuantity = ViewBindings.findChildViewById(rootView, id);
      if (ivSubQuantity == null) {
        break missingId;
      }

      id = R.id.view_quantity_bg;
      View viewQuantityBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantityBg == null) {
        break missingId;
      }

      id = R.id.view_quantity_line1;
      View viewQuantityLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantityLine1 == null) {
        break missingId;
      }

      id = R.id.view_quantity_line2;
      View viewQuantityLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantityLine2 == null) {
        break missingId;
      }

      // Views are passed in constructor order, with the root cast to ConstraintLayout.
      return new LayoutDetailsDialogSkuQuantityBinding((ConstraintLayout) rootView, etSkuQuantity,
          ivAddQuantity, ivSubQuantity, viewQuantityBg, viewQuantityLine1, viewQuantityLine2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, if the EditText is absent, the message ends with the name for et_sku_quantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
