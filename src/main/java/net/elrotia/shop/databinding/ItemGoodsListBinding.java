/*
 * Gives typed, non-null references to the nine child views of the item_goods_list layout, so
 * callers need no findViewById lookups. These views are the goods image, the text labels and
 * prices, the rating bar, the add-to-cart icon and the service flow. The constructor only stores
 * views that a subclass hands it. The static inflate and bind overloads build an instance either
 * by inflating the layout or by wrapping a view already inflated from it. The short overloads add
 * DataBindingUtil's default component and delegate to the longer ones, which pass the layout id to
 * ViewDataBinding.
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
import com.elrotia.widgets.imageview.ResizableImageView;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;

import net.elrotia.shop.R;

public abstract class ItemGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flGoodsService;

  @NonNull
  public final ImageView ivAddToCart;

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

  /**
   * Each argument is stored as passed; ItemGoodsListBindingImpl supplies them by casting slots of
   * its mapped bindings array, so the parameter order here must match the order of those casts.
   */
  public ItemGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flGoodsService, ImageView ivAddToCart, ResizableImageView ivGoods,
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
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // built from any parent; the caller attaches it later.
    return ViewDataBinding.<ItemGoodsListBinding>inflateInternal(inflater, R.layout.item_goods_list, null, false, component);
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, its layout params are generated from that parent, and the view is
    // added to it only when attachToRoot is true.
    return ViewDataBinding.<ItemGoodsListBinding>inflateInternal(inflater, R.layout.item_goods_list, root, attachToRoot, component);
  }

  public static ItemGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_goods_list inflation; the layout id selects the binding
    // type, and the cast assumes that type is this class.
    return (ItemGoodsListBinding)bind(component, view, R.layout.item_goods_list);
  }
}
