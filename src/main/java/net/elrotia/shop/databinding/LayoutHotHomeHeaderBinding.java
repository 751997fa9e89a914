/*
 * Gives typed access to the ten views of the layout_hot_home_header layout, most of them home
 * section widgets from net.elrotia.shop.part.main.widgets, plus static factories that inflate or
 * bind it. For sections such as twoChannelsView and twoRowsGridView, only the outer widget is held
 * here; their inner views are not fields of this class. As in the other bindings, overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads that call
 * the ViewDataBinding helpers with R.layout.layout_hot_home_header.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.base.KiliBanner;
import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeEightImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeFlashSaleView;
import net.elrotia.shop.part.main.widgets.HomeFourImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeHotBrandView;
import net.elrotia.shop.part.main.widgets.HomeSixImageBannerView;
import net.elrotia.shop.part.main.widgets.HomeTwoChannelsView;
import net.elrotia.shop.part.main.widgets.HomeTwoRowsGridView;

public abstract class LayoutHotHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final KiliBanner bannerSingleImageView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final HomeEightImageBannerView eightBannerView;

  @NonNull
  public final HomeFlashSaleView flashSaleView;

  @NonNull
  public final HomeFourImageBannerView fourBannerView;

  @NonNull
  public final HomeHotBrandView hotBrandView;

  @NonNull
  public final LoadingPartLayout recommendLoading;

  @NonNull
  public final HomeSixImageBannerView sixBannerView;

  @NonNull
  public final HomeTwoChannelsView twoChannelsView;

  @NonNull
  public final HomeTwoRowsGridView twoRowsGridView;

  /**
   * The ten views are passed in alphabetical field order, so a subclass must place each view it
   * finds in exactly these positions.
   */
  public LayoutHotHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KiliBanner bannerSingleImageView, ConstraintLayout clBanner,
      HomeEightImageBannerView eightBannerView, HomeFlashSaleView flashSaleView,
      HomeFourImageBannerView fourBannerView, HomeHotBrandView hotBrandView,
      LoadingPartLayout recommendLoading, HomeSixImageBannerView sixBannerView,
      HomeTwoChannelsView twoChannelsView, HomeTwoRowsGridView twoRowsGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSingleImageView = bannerSingleImageView;
    this.clBanner = clBanner;
    this.eightBannerView = eightBannerView;
    this.flashSaleView = flashSaleView;
    this.fourBannerView = fourBannerView;
    this.hotBrandView = hotBrandView;
    this.recommendLoading = recommendLoading;
    this.sixBannerView = sixBannerView;
    this.twoChannelsView = twoChannelsView;
    this.twoRowsGridView = twoRowsGridView;
  }

  @NonNull
  public static LayoutHotHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so it matches calling the two-argument form directly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHotHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the root has no parent and is not attached.
    return ViewDataBinding.<LayoutHotHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_hot_home_header, null, false, component);
  }

  @NonNull
  public static LayoutHotHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHotHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a root lets its layout parameters apply; attachToRoot true also adds the header to
    // that root.
    return ViewDataBinding.<LayoutHotHomeHeaderBinding>inflateInternal(inflater, R.layout.layout_hot_home_header, root, attachToRoot, component);
  }

  public static LayoutHotHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHotHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing header view and casts the result that the bind helper returns for this
    // layout.
    return (LayoutHotHomeHeaderBinding)bind(component, view, R.layout.layout_hot_home_header);
  }
}
