/*
 * Wraps item_cart_gifts_info: a ConstraintLayout root holding a RoundBorderImageView and three
 * text views. The inflate overloads create the root and pass it to bind. bind resolves the
 * children in the order image, count, name, price, and then either returns a binding that holds
 * all of them or throws NullPointerException naming the first id it could not find.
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

/**
 * A view binding for use in generated data binding code.
 */
public final class ItemCartGiftsInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundBorderImageView ivImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Keeps the references exactly as passed; no null check happens here, only in bind.
   */
  public ItemCartGiftsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundBorderImageView ivImage, @NonNull TextView tvCount,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartGiftsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartGiftsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here, but the view is only added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_gifts_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartGiftsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id is the one that failed and later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_image;
      RoundBorderImageView ivImage = (RoundBorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemCartGiftsInfoBinding((ConstraintLayout) rootView, ivImage, tvCount,
          tvGoodsName, tvPrice);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
