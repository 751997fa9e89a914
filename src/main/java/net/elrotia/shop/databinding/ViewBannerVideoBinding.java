/*
 * Declares the views and the itemData variable of the view_banner_video data-binding layout: a
 * banner image and a video player controller view. The static bind and inflate overloads route to
 * the ViewDataBinding helpers with the view_banner_video layout id, using DataBindingUtil's
 * default component when none is passed. setItemData is left to the concrete subclass, which
 * stores the HomeBannerItemBean in mItemData and requests a rebind. getItemData returns that
 * stored value, which is null until an item is set.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.module.banner.HomeBannerItemBean;

import net.elrotia.shop.R;
import net.elrotia.shop.part.goods.DetailsVideoPlayerControllerView;

public abstract class ViewBannerVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBannerImage;

  @Bindable
  protected HomeBannerItemBean mItemData;

  @NonNull
  public final DetailsVideoPlayerControllerView playerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to watch; the concrete class
   * passes 0.
   */
  public ViewBannerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBannerImage, DetailsVideoPlayerControllerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBannerImage = ivBannerImage;
    this.playerView = playerView;
  }

  public static ViewBannerVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBannerVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for the view is not a
    // ViewBannerVideoBinding.
    return (ViewBannerVideoBinding)bind(component, view, R.layout.view_banner_video);
  }

  @NonNull
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The component-taking inflate overloads are deprecated; the plain overloads reach them with
    // DataBindingUtil's default component filled in.
    return (ViewBannerVideoBinding)inflateInternal(inflater, R.layout.view_banner_video, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewBannerVideoBinding)inflateInternal(inflater, R.layout.view_banner_video, root, attachToRoot, component);
  }

  /**
   * The concrete class implements this by storing the item, marking it dirty and requesting a
   * rebind that recomputes both views' visibility.
   */
  public abstract void setItemData(@Nullable HomeBannerItemBean itemData);

  @Nullable
  public HomeBannerItemBean getItemData() {
    return mItemData;
  }
}
