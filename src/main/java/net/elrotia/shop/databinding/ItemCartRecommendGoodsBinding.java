/*
 * Declares the typed binding for the item_cart_recommend_goods layout. It holds one included child
 * binding, itemRecommend, and three bindable variables: item data, position and presenter. A
 * concrete subclass supplies their setters. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and DataBindingUtil's default component is
 * used when the caller passes none. bind does the same for a view that is already inflated. Each
 * getter only returns the field its setter last wrote, so it reads null until that setter has run.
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
import net.elrotia.shop.bean.StoresBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemCartRecommendGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ItemHomeLikeNewBinding itemRecommend;

  @Bindable
  protected StoresBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  public ItemCartRecommendGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHomeLikeNewBinding itemRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRecommend = itemRecommend;
  }

  /**
   * Abstract so the generated subclass can set its own dirty bit and request a rebind; the getter
   * below only reads the field.
   */
  public abstract void setItemData(@Nullable StoresBean itemData);

  @Nullable
  public StoresBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemCartRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; the four-argument overload does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCartRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCartRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created detached and gets no layout params from a
    // container until the caller adds it.
    return ViewDataBinding.<ItemCartRecommendGoodsBinding>inflateInternal(inflater, R.layout.item_cart_recommend_goods, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemCartRecommendGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCartRecommendGoodsBinding>inflateInternal(inflater, R.layout.item_cart_recommend_goods, root, attachToRoot, component);
  }

  public static ItemCartRecommendGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartRecommendGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_cart_recommend_goods, since that
    // layout id is what is passed to bind.
    return (ItemCartRecommendGoodsBinding)bind(component, view, R.layout.item_cart_recommend_goods);
  }
}
