/*
 * Declares the abstract data-binding class for item_grid_goods_list, exposing an ImageView, a
 * ResizableMaxHeightImageView and a TextView as fields. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads funnel into
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The data-binding library creates the concrete instance,
 * and a subclass constructor fills these fields.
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

import com.elrotia.widgets.imageview.ResizableMaxHeightImageView;

import net.elrotia.shop.R;

public abstract class ItemGridGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ResizableMaxHeightImageView ivGoodsPic;

  @NonNull
  public final TextView tvGoodsPrice;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; the concrete subclass in this
   * package passes 0.
   */
  public ItemGridGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavorite, ResizableMaxHeightImageView ivGoodsPic, TextView tvGoodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavorite = ivFavorite;
    this.ivGoodsPic = ivGoodsPic;
    this.tvGoodsPrice = tvGoodsPrice;
  }

  @NonNull
  public static ItemGridGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGridGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with root and attachToRoot as given and returns the
    // binding the library creates for it.
    return ViewDataBinding.<ItemGridGoodsListBinding>inflateInternal(inflater, R.layout.item_grid_goods_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGridGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemGridGoodsListBinding>inflateInternal(inflater, R.layout.item_grid_goods_list, null, false, component);
  }

  public static ItemGridGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id. The result is cast because
    // that call returns a general ViewDataBinding.
    return (ItemGridGoodsListBinding)bind(component, view, R.layout.item_grid_goods_list);
  }
}
