/*
 * Declares typed references to five views of the item_event_venue_goods_list layout: a
 * ResizableImageView, an ImageView and three text views. It declares no bindable variables, only
 * the views. All inflate overloads end in ViewDataBinding.inflateInternal with this layout id. The
 * overloads without a component use DataBindingUtil's default component. Both bind overloads route
 * through ViewDataBinding.bind and cast the result to this type.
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

import com.elrotia.widgets.imageview.ResizableImageView;

import net.elrotia.shop.R;

public abstract class ItemEventVenueGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final ResizableImageView ivGoods;

  @NonNull
  public final ImageView ivGoodsIcon;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * The subclass supplies the five views in this parameter order, which differs from the index
   * order it maps them by.
   */
  public ItemEventVenueGoodsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizableImageView ivGoods, ImageView ivGoodsIcon, TextView tvGoodsName,
      TextView tvOriginalPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoods = ivGoods;
    this.ivGoodsIcon = ivGoodsIcon;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemEventVenueGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, giving a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEventVenueGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; root and attachToRoot are passed
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventVenueGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<ItemEventVenueGoodsListBinding>inflateInternal(inflater, R.layout.item_event_venue_goods_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEventVenueGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEventVenueGoodsListBinding>inflateInternal(inflater, R.layout.item_event_venue_goods_list, null, false, component);
  }

  public static ItemEventVenueGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventVenueGoodsListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from item_event_venue_goods_list, whose id is passed to
    // locate the binding.
    return (ItemEventVenueGoodsListBinding)bind(component, view, R.layout.item_event_venue_goods_list);
  }
}
