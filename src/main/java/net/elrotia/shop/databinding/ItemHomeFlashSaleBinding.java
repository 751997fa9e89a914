/*
 * Binds item_home_flash_sale, giving typed access to its ConstraintLayout root, a
 * RoundBorderImageView and a TextView. inflate builds the view tree and defers to bind. bind
 * resolves both children by id in a fixed order and fails at once with the missing view's resource
 * name.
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

public final class ItemHomeFlashSaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderImageView ivHomeFlashSaleImg;

  @NonNull
  public final TextView tvHomeFlashSalePrice;

  public ItemHomeFlashSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderImageView ivHomeFlashSaleImg,
      @NonNull TextView tvHomeFlashSalePrice) {
    this.rootView = rootView;
    this.ivHomeFlashSaleImg = ivHomeFlashSaleImg;
    this.tvHomeFlashSalePrice = tvHomeFlashSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive parent-derived layout params
    // while it stays detached until the addView below.
    View root = inflater.inflate(R.layout.item_home_flash_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFlashSaleBinding bind(@NonNull View rootView) {
    int id;
    // Only the first missing child is reported, because each failed lookup breaks out immediately
    // with id pointing at it.
    missingId: {
      id = R.id.iv_home_flash_sale_img;
      RoundBorderImageView ivHomeFlashSaleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeFlashSaleImg == null) {
        break missingId;
      }

      id = R.id.tv_home_flash_sale_price;
      TextView tvHomeFlashSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeFlashSalePrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemHomeFlashSaleBinding((ConstraintLayout) rootView, ivHomeFlashSaleImg,
          tvHomeFlashSalePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
