/*
 * Declares the typed binding for the item_goods_details_delivery row layout. It exposes the
 * layout's TextViewNotPaddingView as tvDelivery. The row's text is held as a String item, with its
 * position, in protected bindable fields, and there is no presenter variable. The concrete
 * subclass implements the abstract setters; the getters return what was stored, which is null
 * before any set. The inflate and bind overloads without a component fall through to the
 * deprecated ones with DataBindingUtil's default component, and those use the delivery layout id.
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
import net.elrotia.shop.view.TextViewNotPaddingView;

/**
 * <p>商品详情商品的物流信息
 * ItemGoodsDetailsDeliveryBinding.java</p>
 */
public abstract class ItemGoodsDetailsDeliveryBinding extends ViewDataBinding {
  @NonNull
  public final TextViewNotPaddingView tvDelivery;

  /**
   * The row's data is a plain String, so there is no bean to observe for property changes.
   */
  @Bindable
  protected String mItemData;

  @Bindable
  protected Integer mItemPosition;

  /**
   * The subclass passes in the text view it found in the inflated layout.
   */
  public ItemGoodsDetailsDeliveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewNotPaddingView tvDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelivery = tvDelivery;
  }

  public abstract void setItemData(@Nullable String itemData);

  @Nullable
  public String getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the root supplies layout params even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated unattached and the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGoodsDetailsDeliveryBinding bind(@NonNull View view) {
    // Wraps a view previously inflated from the delivery layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with item_goods_details_delivery as the layout.
    return ViewDataBinding.<ItemGoodsDetailsDeliveryBinding>inflateInternal(inflater, R.layout.item_goods_details_delivery, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
    return ViewDataBinding.<ItemGoodsDetailsDeliveryBinding>inflateInternal(inflater, R.layout.item_goods_details_delivery, null, false, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemGoodsDetailsDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_goods_details_delivery.
    return (ItemGoodsDetailsDeliveryBinding)bind(component, view, R.layout.item_goods_details_delivery);
  }
}
