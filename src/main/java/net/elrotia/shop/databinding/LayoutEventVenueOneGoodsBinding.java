/*
 * Wraps the layout_event_venue_one_goods layout and exposes its image, icon, name, price and
 * original-price views as typed final fields. Static factories inflate the layout or bind an
 * existing view of it. The plain overloads add DataBindingUtil's default component and defer to
 * the deprecated ones, which call inflateInternal or the static bind with this layout's id. The
 * matching subclass locates the views and fills the fields.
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
 * Binding for R.layout.layout_event_venue_one_goods. The Impl class maps the views by id.
 */
public abstract class LayoutEventVenueOneGoodsBinding extends ViewDataBinding {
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
   * Restricted to subclasses, which supply the views found in the tree. Each field is assigned
   * only here.
   */
  protected LayoutEventVenueOneGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static LayoutEventVenueOneGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload, so one code path does
    // the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEventVenueOneGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument overload passes a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueOneGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueOneGoodsBinding>inflateInternal(inflater, R.layout.layout_event_venue_one_goods, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEventVenueOneGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutEventVenueOneGoodsBinding>inflateInternal(inflater, R.layout.layout_event_venue_one_goods, null, false, component);
  }

  public static LayoutEventVenueOneGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventVenueOneGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding from the static bind. This works when the view came from this
    // layout; a binding of another type would throw ClassCastException.
    return (LayoutEventVenueOneGoodsBinding)bind(component, view, R.layout.layout_event_venue_one_goods);
  }
}
