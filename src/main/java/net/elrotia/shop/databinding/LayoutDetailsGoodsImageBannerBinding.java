/*
 * Exposes the views of the layout_details_goods_image_banner layout as final fields of a
 * ViewDataBinding: a Banner inside a FrameLayout container, plus a view and two TextViews for the
 * current and total indicator. The bind and inflate factories pass this layout's resource id to
 * ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the five views that a
 * subclass has already located.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class LayoutDetailsGoodsImageBannerBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerDetailsGoodsImage;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final TextView tvDetailsIndicatorCurrent;

  @NonNull
  public final TextView tvDetailsIndicatorTotal;

  @NonNull
  public final View viewDetailsBannerIndicator;

  /**
   * Views are stored in parameter order, so a subclass's casts must follow exactly this order.
   */
  public LayoutDetailsGoodsImageBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerDetailsGoodsImage, FrameLayout flBannerContainer,
      TextView tvDetailsIndicatorCurrent, TextView tvDetailsIndicatorTotal,
      View viewDetailsBannerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDetailsGoodsImage = bannerDetailsGoodsImage;
    this.flBannerContainer = flBannerContainer;
    this.tvDetailsIndicatorCurrent = tvDetailsIndicatorCurrent;
    this.tvDetailsIndicatorTotal = tvDetailsIndicatorTotal;
    this.viewDetailsBannerIndicator = viewDetailsBannerIndicator;
  }

  /**
   * Binds a view tree of this layout that is already inflated, using the default component.
   */
  public static LayoutDetailsGoodsImageBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root supplies layout params and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static LayoutDetailsGoodsImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only because ViewDataBinding.bind resolves the binding class from this
   * layout id.
   */
  @Deprecated
  public static LayoutDetailsGoodsImageBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailsGoodsImageBannerBinding)bind(component, view, R.layout.layout_details_goods_image_banner);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsGoodsImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsGoodsImageBannerBinding>inflateInternal(inflater, R.layout.layout_details_goods_image_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutDetailsGoodsImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutDetailsGoodsImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsGoodsImageBannerBinding>inflateInternal(inflater, R.layout.layout_details_goods_image_banner, null, false, component);
  }
}
