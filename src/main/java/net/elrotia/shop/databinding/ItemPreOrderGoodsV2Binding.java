/*
 * Declares the binding for the item_pre_order_goods_v2 layout. It holds final fields for the
 * fifteen views a subclass takes from the inflated layout, and three bindable inputs: a
 * StoresBean, a position and an OrderDetailsGoodsListV2View presenter, whose setters subclasses
 * implement. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and casts the result to this type. The overloads that
 * take no component use DataBindingUtil's default.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.StoresBean;
import net.elrotia.shop.view.OrderDetailsGoodsListV2View;

/**
 * 单个商品
 */

public abstract class ItemPreOrderGoodsV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;
  @NonNull
  public final ImageView iv1;
  @NonNull
  public final ImageView ivItemsArrow;
  @NonNull
  public final LinearLayout llNotice;
  @NonNull
  public final RelativeLayout llPrice;
  @NonNull
  public final LinearLayout llShoppingFee;
  @NonNull
  public final LinearLayout llStore;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView recyclerViewDelivery;
  @NonNull
  public final RelativeLayout rlRemake;
  @NonNull
  public final TextView tvRemarksTitle;
  @NonNull
  public final TextView tvShoppingFeeTitle;
  @NonNull
  public final TextView tvStoreName;
  @NonNull
  public final TextView tvSubTotal;
  @NonNull
  public final TextView tvTotal;
  /**
   * Bindables
   */
  @Bindable
  protected StoresBean mItemData;
  /**
   * In ItemPreOrderGoodsV2BindingImpl this value is read only when the arrow is clicked, not to
   * draw any view.
   */
  @Bindable
  protected Integer mItemPosition;
  /**
   * Receives the store and arrow clicks in ItemPreOrderGoodsV2BindingImpl. While it is null, both
   * clicks do nothing.
   */
  @Bindable
  protected OrderDetailsGoodsListV2View mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * ItemPreOrderGoodsV2BindingImpl passes 0.
   */
  public ItemPreOrderGoodsV2Binding(Object _bindingComponent, View _root, int _localFieldCount
          , ImageView iv
          , ImageView iv1
          , ImageView ivItemsArrow
          , LinearLayout llNotice
          , RelativeLayout llPrice
          , LinearLayout llShoppingFee
          , LinearLayout llStore
          , RecyclerView recyclerView
          , RecyclerView recyclerViewDelivery
          , RelativeLayout rlRemake
          , TextView tvRemarksTitle
          , TextView tvShoppingFeeTitle
          , TextView tvStoreName
          , TextView tvSubTotal
          , TextView tvTotal
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.iv1 = iv1;
    this.ivItemsArrow = ivItemsArrow;
    this.llNotice = llNotice;
    this.llPrice = llPrice;
    this.llShoppingFee = llShoppingFee;
    this.llStore = llStore;
    this.recyclerView = recyclerView;
    this.recyclerViewDelivery = recyclerViewDelivery;
    this.rlRemake = rlRemake;
    this.tvRemarksTitle = tvRemarksTitle;
    this.tvShoppingFeeTitle = tvShoppingFeeTitle;
    this.tvStoreName = tvStoreName;
    this.tvSubTotal = tvSubTotal;
    this.tvTotal = tvTotal;
  }

  /**
   * Implementations store the value and may schedule a rebind. The getters below only return the
   * stored field.
   */
  public abstract void setItemData(@Nullable StoresBean ItemData);
  public abstract void setItemPosition(@Nullable Integer ItemPosition);
  public abstract void setPresenter(@Nullable OrderDetailsGoodsListV2View Presenter);

  /**
   * Returns null until setItemData has been called with a value.
   */
  @Nullable
  public StoresBean getItemData() {
    return mItemData;
  }

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @Nullable
  public OrderDetailsGoodsListV2View getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ItemPreOrderGoodsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies the layout parameters; with true, the inflater
   * also adds the item to root.
   */
  @NonNull
  public static ItemPreOrderGoodsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads take the component as a plain Object. inflateInternal builds the
   * binding for this layout id, and the cast narrows it to this type.
   */
  @Deprecated
  @NonNull
  public static ItemPreOrderGoodsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable 
          ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemPreOrderGoodsV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_order_goods_v2, root, attachToRoot, bindingComponent);
  }

  /**
   * Same as the overload above, with a null parent and no attaching.
   */
  @Deprecated
  @NonNull
  public static ItemPreOrderGoodsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ItemPreOrderGoodsV2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_order_goods_v2, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ItemPreOrderGoodsV2Binding bind(@NonNull View view) {
    return bind(view,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreOrderGoodsV2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemPreOrderGoodsV2Binding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_pre_order_goods_v2);
  }
}
