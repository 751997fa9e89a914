/*
 * Holds the views of the size guide layout (a resizable-height guide image, a text guide
 * container, the toolbar and a hint text) as public final fields, which the constructor sets once
 * from views mapped by a generated subclass. The static inflate methods inflate
 * R.layout.activity_goods_details_size_guide through ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.imageview.ResizableHeightImageView;
import com.google.android.material.appbar.MaterialToolbar;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.activity_goods_details_size_guide. The Impl class maps the views by id.
 */
public abstract class ActivityGoodsDetailsSizeGuideBinding extends ViewDataBinding {
  @NonNull
  public final ResizableHeightImageView ivSizeGuide;

  @NonNull
  public final LinearLayout llTextGuide;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvHintText;

  /**
   * The parameters run in field order, and _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected ActivityGoodsDetailsSizeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ResizableHeightImageView ivSizeGuide,
      LinearLayout llTextGuide,
      MaterialToolbar toolbar,
      TextView tvHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSizeGuide = ivSizeGuide;
    this.llTextGuide = llTextGuide;
    this.toolbar = toolbar;
    this.tvHintText = tvHintText;
  }

  /**
   * The short forms delegate to the deprecated overloads with the default component. attachToRoot
   * true adds the inflated views to root.
   */
  @NonNull
  public static ActivityGoodsDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGoodsDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailsSizeGuideBinding>inflateInternal(inflater, R.layout.activity_goods_details_size_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGoodsDetailsSizeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root view's layout params come only from the layout itself.
    return ViewDataBinding.<ActivityGoodsDetailsSizeGuideBinding>inflateInternal(inflater, R.layout.activity_goods_details_size_guide, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_goods_details_size_guide layout; the result is
   * cast to this type.
   */
  public static ActivityGoodsDetailsSizeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsDetailsSizeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsDetailsSizeGuideBinding)bind(component, view, R.layout.activity_goods_details_size_guide);
  }
}
