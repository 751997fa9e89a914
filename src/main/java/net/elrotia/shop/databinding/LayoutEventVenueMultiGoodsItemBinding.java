/*
 * Exposes the five views of the layout_event_venue_multi_goods_item layout, two images and three
 * text views, as typed final fields. Static factories either inflate that layout or attach to a
 * view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or the
 * static bind with this layout's id, and supplies DataBindingUtil's default component when the
 * caller gives none. The concrete subclass reached on that path locates the views and fills the
 * fields.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_event_venue_multi_goods_item. The Impl class maps the views by id.
 */
public abstract class LayoutEventVenueMultiGoodsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final ImageView ivGoodsIcon;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only a subclass calls this. It passes in views already found in the inflated tree, and the
   * fields are set once here and never reassigned.
   */
  protected LayoutEventVenueMultiGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoods,
      ImageView ivGoodsIcon,
      TextView tvGoodsName,
      TextView tvOriginalPrice,
      TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoods = ivGoods;
    this.ivGoodsIcon = ivGoodsIcon;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static LayoutEventVenueMultiGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the deprecated four-argument overload with the default component, so both
    // inflate paths use the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventVenueMultiGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueMultiGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueMultiGoodsItemBinding>inflateInternal(inflater, R.layout.layout_event_venue_multi_goods_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueMultiGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueMultiGoodsItemBinding>inflateInternal(inflater, R.layout.layout_event_venue_multi_goods_item, null, false, component);
  }

  public static LayoutEventVenueMultiGoodsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventVenueMultiGoodsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind returns a plain ViewDataBinding. The cast holds when the view's tree came
    // from this layout; a binding of another layout type would throw ClassCastException here.
    return (LayoutEventVenueMultiGoodsItemBinding)bind(component, view, R.layout.layout_event_venue_multi_goods_item);
  }
}
