/*
 * Exposes the views of the eight-item banner layout through final fields: a
 * ResizableHeightImageView background and eight ImageView items. The static inflate overloads
 * create the views from layout_home_multi_image_banner_8, while bind wraps a view hierarchy
 * already inflated from it. Overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated variants, which alone call ViewDataBinding's
 * inflateInternal or bind. A concrete subclass locates the views and passes them to the
 * constructor in a fixed order.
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

public abstract class LayoutHomeMultiImageBanner8Binding extends ViewDataBinding {

  @NonNull
  public final ResizableHeightImageView ivBg;

  @NonNull
  public final ImageView ivItemMultiEight;

  @NonNull
  public final ImageView ivItemMultiFive;

  @NonNull
  public final ImageView ivItemMultiFour;

  @NonNull
  public final ImageView ivItemMultiOne;

  @NonNull
  public final ImageView ivItemMultiSeven;

  @NonNull
  public final ImageView ivItemMultiSix;

  @NonNull
  public final ImageView ivItemMultiThree;

  @NonNull
  public final ImageView ivItemMultiTwo;

  /**
   * Views arrive in alphabetical field order (Bg, Eight, Five, Four, One, Seven, Six, Three, Two),
   * so a caller must match that order rather than the item numbers.
   */
  public LayoutHomeMultiImageBanner8Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ResizableHeightImageView ivBg, ImageView ivItemMultiEight,
      ImageView ivItemMultiFive, ImageView ivItemMultiFour, ImageView ivItemMultiOne,
      ImageView ivItemMultiSeven, ImageView ivItemMultiSix, ImageView ivItemMultiThree,
      ImageView ivItemMultiTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivItemMultiEight = ivItemMultiEight;
    this.ivItemMultiFive = ivItemMultiFive;
    this.ivItemMultiFour = ivItemMultiFour;
    this.ivItemMultiOne = ivItemMultiOne;
    this.ivItemMultiSeven = ivItemMultiSeven;
    this.ivItemMultiSix = ivItemMultiSix;
    this.ivItemMultiThree = ivItemMultiThree;
    this.ivItemMultiTwo = ivItemMultiTwo;
  }

  @NonNull
  public static LayoutHomeMultiImageBanner8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, keeping one inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomeMultiImageBanner8Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMultiImageBanner8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new layout is added to root; root may be null only if
    // attachToRoot is false.
    return ViewDataBinding.<LayoutHomeMultiImageBanner8Binding>inflateInternal(inflater, R.layout.layout_home_multi_image_banner_8, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHomeMultiImageBanner8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for adding the returned root to a view
    // hierarchy.
    return ViewDataBinding.<LayoutHomeMultiImageBanner8Binding>inflateInternal(inflater, R.layout.layout_home_multi_image_banner_8, null, false, component);
  }

  public static LayoutHomeMultiImageBanner8Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeMultiImageBanner8Binding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general type, and the cast is valid only for views inflated
    // from layout_home_multi_image_banner_8.
    return (LayoutHomeMultiImageBanner8Binding)bind(component, view, R.layout.layout_home_multi_image_banner_8);
  }
}
