/*
 * Holds typed references to the six-item banner layout: a ResizableHeightImageView background plus
 * six ImageView items. Instances come from the static inflate overloads, which inflate
 * layout_home_multi_image_banner_6, or from bind, which wraps a view already inflated from that
 * layout. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones, and only those call ViewDataBinding. Every view reference is final and is
 * filled once by the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.ResizableHeightImageView;

import net.elrotia.shop.R;

public abstract class LayoutHomeMultiImageBanner6Binding extends ViewDataBinding {

  @NonNull
  public final ResizableHeightImageView ivBg;

  @NonNull
  public final ImageView ivItemMultiFive;

  @NonNull
  public final ImageView ivItemMultiFour;

  @NonNull
  public final ImageView ivItemMultiOne;

  @NonNull
  public final ImageView ivItemMultiSix;

  @NonNull
  public final ImageView ivItemMultiThree;

  @NonNull
  public final ImageView ivItemMultiTwo;

  /**
   * The parameter order follows the alphabetical field order, not the item number, so a subclass
   * must pass ivItemMultiFive second and ivItemMultiTwo last.
   */
  public LayoutHomeMultiImageBanner6Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizableHeightImageView ivBg, ImageView ivItemMultiFive,
      ImageView ivItemMultiFour, ImageView ivItemMultiOne, ImageView ivItemMultiSix,
      ImageView ivItemMultiThree, ImageView ivItemMultiTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivItemMultiFive = ivItemMultiFive;
    this.ivItemMultiFour = ivItemMultiFour;
    this.ivItemMultiOne = ivItemMultiOne;
    this.ivItemMultiSix = ivItemMultiSix;
    this.ivItemMultiThree = ivItemMultiThree;
    this.ivItemMultiTwo = ivItemMultiTwo;
  }

  @NonNull
  public static LayoutHomeMultiImageBanner6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so it behaves like the four-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeMultiImageBanner6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMultiImageBanner6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // provides layout parameters.
    return ViewDataBinding.<LayoutHomeMultiImageBanner6Binding>inflateInternal(inflater, R.layout.layout_home_multi_image_banner_6, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMultiImageBanner6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the inflated layout stays detached and takes no layout parameters from
    // a parent.
    return ViewDataBinding.<LayoutHomeMultiImageBanner6Binding>inflateInternal(inflater, R.layout.layout_home_multi_image_banner_6, null, false, component);
  }

  public static LayoutHomeMultiImageBanner6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeMultiImageBanner6Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, which holds only when the view came
    // from layout_home_multi_image_banner_6.
    return (LayoutHomeMultiImageBanner6Binding)bind(component, view, R.layout.layout_home_multi_image_banner_6);
  }
}
