/*
 * Declares the typed binding for the item_goods_category row layout. It exposes the layout's
 * ImageView as ivIcon. A GoodsSubCategoryBean item, its position and a BaseBindingItemPresenter
 * are held in protected bindable fields. The concrete subclass implements the abstract setters
 * that store these and schedule redraws, while the getters return the stored values. The inflate
 * and bind factories without a component forward to the deprecated ones with DataBindingUtil's
 * default component, which call ViewDataBinding with the item_goods_category layout id.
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

import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsSubCategoryBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * <p>商品分类列表 ItemGoodsCategoryBinding.java</p>
 */
public abstract class ItemGoodsCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Null until the subclass setter stores an item; the getter returns it unchanged.
   */
  @Bindable
  protected GoodsSubCategoryBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * ivIcon is the only view passed up from the subclass; the layout's other bound views stay
   * private to it.
   */
  public ItemGoodsCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setItemData(@Nullable GoodsSubCategoryBean itemData);

  @Nullable
  public GoodsSubCategoryBean getItemData() {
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
  public static ItemGoodsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the root supplies layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsCategoryBinding bind(@NonNull View view) {
    // Binds to a view that was already inflated from item_goods_category.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single place where the category layout id is fixed for inflation.
    return ViewDataBinding.<ItemGoodsCategoryBinding>inflateInternal(inflater, R.layout.item_goods_category, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsCategoryBinding>inflateInternal(inflater, R.layout.item_goods_category, null, false, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemGoodsCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_goods_category, since the lookup is keyed
    // by that layout id.
    return (ItemGoodsCategoryBinding)bind(component, view, R.layout.item_goods_category);
  }
}
