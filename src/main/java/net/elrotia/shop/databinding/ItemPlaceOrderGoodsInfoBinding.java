/*
 * Declares the typed view fields of the item_place_order_goods_info layout for the data binding
 * library, which builds the concrete instance. The three overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads. Those call the
 * library's inflateInternal or bind with this layout's id and return whatever binding the library
 * creates for it. The class itself does no lookups; its fields are filled by whichever subclass
 * calls the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.counttime.CountdownView;
import com.elrotia.widgets.imageview.RoundBorderImageView;

import net.elrotia.shop.R;

public abstract class ItemPlaceOrderGoodsInfoBinding extends ViewDataBinding {
  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final FrameLayout flCountdown;

  @NonNull
  public final RoundBorderImageView ivImage;

  @NonNull
  public final LinearLayout llGiftsContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGiftsTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpec;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the views arrive
   * already found and are only stored.
   */
  public ItemPlaceOrderGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownView countdown, FrameLayout flCountdown, RoundBorderImageView ivImage,
      LinearLayout llGiftsContainer, TextView tvCount, TextView tvGiftsTitle, TextView tvGoodsName,
      TextView tvPrice, TextView tvSpec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdown = countdown;
    this.flCountdown = flCountdown;
    this.ivImage = ivImage;
    this.llGiftsContainer = llGiftsContainer;
    this.tvCount = tvCount;
    this.tvGiftsTitle = tvGiftsTitle;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvSpec = tvSpec;
  }

  @NonNull
  public static ItemPlaceOrderGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaceOrderGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaceOrderGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaceOrderGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, and the returned binding
    // covers the newly inflated view, not root itself.
    return ViewDataBinding.<ItemPlaceOrderGoodsInfoBinding>inflateInternal(inflater, R.layout.item_place_order_goods_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlaceOrderGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlaceOrderGoodsInfoBinding>inflateInternal(inflater, R.layout.item_place_order_goods_info, null, false, component);
  }

  @Deprecated
  public static ItemPlaceOrderGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to an ItemPlaceOrderGoodsInfoBinding
    // subclass, so the view must come from this layout.
    return (ItemPlaceOrderGoodsInfoBinding)bind(component, view, R.layout.item_place_order_goods_info);
  }
}
