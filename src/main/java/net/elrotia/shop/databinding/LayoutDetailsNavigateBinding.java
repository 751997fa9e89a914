/*
 * Holds typed references to the views of the product-details navigation layout, which has an image
 * banner and a tab strip with four tab items. The static bind methods wrap a view tree that
 * already exists. The inflate methods build a new tree from R.layout.layout_details_navigate. Each
 * convenience overload passes DataBindingUtil.getDefaultComponent() and ends in a deprecated
 * overload that takes an explicit component. A concrete subclass finds the views and passes them
 * through the constructor, so callers only ever see this abstract type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsGoodsImageBannerView;

public abstract class LayoutDetailsNavigateBinding extends ViewDataBinding {
  @NonNull
  public final DetailsGoodsImageBannerView bannerDetailsImages;

  @NonNull
  public final TabItem tabItemDetailsDesc;

  @NonNull
  public final TabItem tabItemDetailsProduct;

  @NonNull
  public final TabItem tabItemDetailsRec;

  @NonNull
  public final TabItem tabItemDetailsReviews;

  @NonNull
  public final TabLayout tabLayoutDetailsNav;

  /**
   * The subclass has already found and cast the views. They are stored in final fields, so each
   * reference stays fixed for the life of the binding. Passing two TabItem arguments in the wrong
   * order would compile but swap the fields.
   */
  public LayoutDetailsNavigateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailsGoodsImageBannerView bannerDetailsImages, TabItem tabItemDetailsDesc,
      TabItem tabItemDetailsProduct, TabItem tabItemDetailsRec, TabItem tabItemDetailsReviews,
      TabLayout tabLayoutDetailsNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDetailsImages = bannerDetailsImages;
    this.tabItemDetailsDesc = tabItemDetailsDesc;
    this.tabItemDetailsProduct = tabItemDetailsProduct;
    this.tabItemDetailsRec = tabItemDetailsRec;
    this.tabItemDetailsReviews = tabItemDetailsReviews;
    this.tabLayoutDetailsNav = tabLayoutDetailsNav;
  }

  public static LayoutDetailsNavigateBinding bind(@NonNull View view) {
    // The default component is whatever the app registered with DataBindingUtil, and null if it
    // registered none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsNavigateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the data binding lookup choose the concrete subclass for this layout. The
    // cast holds because that subclass extends this type.
    return (LayoutDetailsNavigateBinding)bind(component, view, R.layout.layout_details_navigate);
  }

  @NonNull
  public static LayoutDetailsNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only fills in the default component; root and attachToRoot go to the inflater unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDetailsNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutDetailsNavigateBinding)inflateInternal(inflater, R.layout.layout_details_navigate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailsNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new root has no parent and no layout params derived from
    // one, so the caller must add it to a container.
    return (LayoutDetailsNavigateBinding)inflateInternal(inflater, R.layout.layout_details_navigate, null, false, component);
  }
}
