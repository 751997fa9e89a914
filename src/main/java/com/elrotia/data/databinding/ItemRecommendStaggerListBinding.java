/*
 * Holds typed references to the seven child views of the staggered recommend-item layout under a
 * CardView root. These are the goods image, the rating bar, and five text views for the ad label,
 * name, rating count, original price and price. inflate creates the layout and passes it to bind,
 * which resolves every view by id in a fixed order and builds the binding only when all of them
 * are found.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrotia.data.R;
import com.elrotia.widgets.imageview.ResizableImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

public final class ItemRecommendStaggerListBinding implements ViewBinding {

  @NonNull
  public final androidx.cardview.widget.CardView rootView;

  @NonNull
  public final ResizableImageView ivGoods;

  @NonNull
  public final MaterialRatingBar rbGoodsRating;

  @NonNull
  public final TextView tvAdvLabel;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsRatingCount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  public ItemRecommendStaggerListBinding(@NonNull androidx.cardview.widget.CardView rootView,
      @NonNull ResizableImageView ivGoods, @NonNull MaterialRatingBar rbGoodsRating,
      @NonNull TextView tvAdvLabel, @NonNull TextView tvGoodsName,
      @NonNull TextView tvGoodsRatingCount, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.rbGoodsRating = rbGoodsRating;
    this.tvAdvLabel = tvAdvLabel;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsRatingCount = tvGoodsRatingCount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendStaggerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendStaggerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, but the view is attached only through the explicit
    // addView below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.item_recommend_stagger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendStaggerListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and the first missing view ends the search. For
    // example, if iv_goods is found but rb_goods_rating is not, id still holds
    // R.id.rb_goods_rating when the block is left, so the message names that view and the later
    // five are never searched.
    missingId: {
      id = R.id.iv_goods;
      ResizableImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.rb_goods_rating;
      MaterialRatingBar rbGoodsRating = ViewBindings.findChildViewById(rootView, id);
      if (rbGoodsRating == null) {
        break missingId;
      }

      id = R.id.tv_adv_label;
      TextView tvAdvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_rating_count;
      TextView tvGoodsRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRatingCount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to CardView, so binding a view of another type throws ClassCastException
      // even when all seven children are present.
      return new ItemRecommendStaggerListBinding((androidx.cardview.widget.CardView) rootView,
          ivGoods, rbGoodsRating, tvAdvLabel, tvGoodsName, tvGoodsRatingCount, tvOriginalPrice,
          tvPrice);
    }
    // getResourceName gives the qualified resource name for id, so the error shows the id's name
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
