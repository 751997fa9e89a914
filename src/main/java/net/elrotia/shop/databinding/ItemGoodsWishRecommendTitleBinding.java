/*
 * Declares the bindable state of the item_goods_wish_recommend_title layout: an untyped item
 * object, its position and a presenter. It has no view fields. The getters read protected fields,
 * and the concrete subclass implements the setters. The static inflate and bind overloads create
 * an instance from the layout or from an existing root. The shorter overloads supply
 * DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemGoodsWishRecommendTitleBinding extends ViewDataBinding {
  @Bindable
  protected Object mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * Holds the presenter assigned to this item; the value stays null until setPresenter is called.
   */
  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  public ItemGoodsWishRecommendTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public Object getItemData() {
    return mItemData;
  }

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * These setters are abstract so that callers can assign values through this type without knowing
   * the concrete class.
   */
  public abstract void setItemData(@Nullable Object itemData);

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @NonNull
  public static ItemGoodsWishRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsWishRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so its root is returned on its
    // own.
    return ViewDataBinding.<ItemGoodsWishRecommendTitleBinding>inflateInternal(inflater, R.layout.item_goods_wish_recommend_title, null, false, component);
  }

  @NonNull
  public static ItemGoodsWishRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsWishRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsWishRecommendTitleBinding>inflateInternal(inflater, R.layout.item_goods_wish_recommend_title, root, attachToRoot, component);
  }

  public static ItemGoodsWishRecommendTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsWishRecommendTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_goods_wish_recommend_title, whose layout id
    // selects the binding type.
    return (ItemGoodsWishRecommendTitleBinding)bind(component, view, R.layout.item_goods_wish_recommend_title);
  }
}
