/*
 * Exposes the nine child views of the item_goods_list_linear layout as typed, non-null fields.
 * These have the same roles as in the grid item binding, but the goods image is a
 * RoundBorderImageView. The constructor only stores views supplied by the concrete subclass.
 * Static inflate overloads create a binding by inflating the layout, and bind wraps an already
 * inflated root. The overloads without a component add DataBindingUtil's default component and
 * delegate to the full forms.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.imageview.RoundBorderImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemGoodsListLinearBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flGoodsService;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final RoundBorderImageView ivGoods;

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

  /**
   * The arguments come from ItemGoodsListLinearBindingImpl, which casts them from its bindings
   * array; adding or reordering a view means changing both lists together.
   */
  public ItemGoodsListLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flGoodsService, ImageView ivAddToCart, RoundBorderImageView ivGoods,
      MaterialRatingBar rbGoodsRating, TextView tvAdvLabel, TextView tvGoodsName,
      TextView tvGoodsRatingCount, TextView tvOriginalPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGoodsService = flGoodsService;
    this.ivAddToCart = ivAddToCart;
    this.ivGoods = ivGoods;
    this.rbGoodsRating = rbGoodsRating;
    this.tvAdvLabel = tvAdvLabel;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsRatingCount = tvGoodsRatingCount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemGoodsListLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached from any parent, so the caller decides where it is added.
    return ViewDataBinding.<ItemGoodsListLinearBinding>inflateInternal(inflater, R.layout.item_goods_list_linear, null, false, component);
  }

  @NonNull
  public static ItemGoodsListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root; with a null root the view stays
    // detached.
    return ViewDataBinding.<ItemGoodsListLinearBinding>inflateInternal(inflater, R.layout.item_goods_list_linear, root, attachToRoot, component);
  }

  public static ItemGoodsListLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding type for this view; the cast assumes the
    // view was inflated from item_goods_list_linear.
    return (ItemGoodsListLinearBinding)bind(component, view, R.layout.item_goods_list_linear);
  }
}
