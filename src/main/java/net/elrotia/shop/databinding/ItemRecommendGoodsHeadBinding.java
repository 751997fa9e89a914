/*
 * Provides entry points that inflate the recommended goods header layout or bind a view that
 * already holds it. Both public shortcuts use DataBindingUtil's default component and forward to
 * deprecated overloads that take it explicitly. Those overloads hand this layout's id to
 * ViewDataBinding, which creates the concrete binding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.item_recommend_goods_head. The Impl class maps the views by id.
 */
public abstract class ItemRecommendGoodsHeadBinding extends ViewDataBinding {
  /**
   * Protected, so only subclasses create instances; the local field count is forwarded unchanged
   * to ViewDataBinding.
   */
  protected ItemRecommendGoodsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecommendGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecommendGoodsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecommendGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendGoodsHeadBinding>inflateInternal(inflater, R.layout.item_recommend_goods_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemRecommendGoodsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with false, so the root view comes back detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ItemRecommendGoodsHeadBinding>inflateInternal(inflater, R.layout.item_recommend_goods_head, null, false, component);
  }

  public static ItemRecommendGoodsHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendGoodsHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendGoodsHeadBinding)bind(component, view, R.layout.item_recommend_goods_head);
  }
}
