/*
 * Declares the binding contract for the item_goods_details_delivery_paymoney layout: the
 * tvDelivery text view plus a bindable item string and position. Both values are kept in protected
 * fields with public getters and abstract setters. The overloads without a component argument use
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the layout id
 * to ViewDataBinding's bind or inflateInternal helper and cast the returned binding to this type.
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

public abstract class ItemGoodsDetailsDeliveryPaymoneyBinding extends ViewDataBinding {
  /**
   * Final, so it stays the same view for the life of the binding.
   */
  @NonNull
  public final TextViewNotPaddingView tvDelivery;

  /**
   * Last string passed to setItemData; getItemData returns it unchanged, null included.
   */
  @Bindable
  protected String mItemData;

  /**
   * Last position passed to setItemPosition; stays null until a position is set.
   */
  @Bindable
  protected Integer mItemPosition;

  public ItemGoodsDetailsDeliveryPaymoneyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewNotPaddingView tvDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelivery = tvDelivery;
  }

  /**
   * The subclass implementation decides whether a new value changes any view.
   */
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

  /**
   * Binds an existing view from this layout using the default component.
   */
  public static ItemGoodsDetailsDeliveryPaymoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryPaymoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsDetailsDeliveryPaymoneyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding to this type. A binding of another class throws
    // ClassCastException.
    return (ItemGoodsDetailsDeliveryPaymoneyBinding)bind(component, view, R.layout.item_goods_details_delivery_paymoney);
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryPaymoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated item view is added to root before the binding is
    // returned.
    return (ItemGoodsDetailsDeliveryPaymoneyBinding)inflateInternal(inflater, R.layout.item_goods_details_delivery_paymoney, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryPaymoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryPaymoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false flag return the item view unattached.
    return (ItemGoodsDetailsDeliveryPaymoneyBinding)inflateInternal(inflater, R.layout.item_goods_details_delivery_paymoney, null, false, component);
  }
}
