/*
 * Declares the typed binding for the item_goods_details_process row layout. It exposes the
 * layout's ImageView as ivAvatar. A GoodsDetailsProcessListBean item, its list position and a
 * BaseBindingItemPresenter are kept in protected bindable fields. A concrete subclass implements
 * the abstract setters that store these, and the getters only return them. Instances come from the
 * inflate overloads, which inflate the process layout, or from bind, which wraps a view already
 * inflated from it. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component.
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
import net.elrotia.shop.bean.GoodsDetailsProcessListBean;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

/**
 * <p>商品详情 开发过程列表 ItemGoodsDetailsProcessBinding.java</p>
 */
public abstract class ItemGoodsDetailsProcessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Null until the subclass setter stores an item; the getter returns it unchanged.
   */
  @Bindable
  protected GoodsDetailsProcessListBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  /**
   * ivAvatar is the view the subclass locates and passes up; _localFieldCount sets how many
   * observed-variable slots the superclass allocates.
   */
  public ItemGoodsDetailsProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setItemData(@Nullable GoodsDetailsProcessListBean itemData);

  @Nullable
  public GoodsDetailsProcessListBean getItemData() {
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
  public static ItemGoodsDetailsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the root supplies layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsDetailsProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsDetailsProcessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_goods_details_process rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsDetailsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with item_goods_details_process as the layout, and the
    // generic call types the result as this class.
    return ViewDataBinding.<ItemGoodsDetailsProcessBinding>inflateInternal(inflater, R.layout.item_goods_details_process, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsDetailsProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsDetailsProcessBinding>inflateInternal(inflater, R.layout.item_goods_details_process, null, false, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemGoodsDetailsProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_goods_details_process, since the lookup is
    // keyed by that layout id.
    return (ItemGoodsDetailsProcessBinding)bind(component, view, R.layout.item_goods_details_process);
  }
}
