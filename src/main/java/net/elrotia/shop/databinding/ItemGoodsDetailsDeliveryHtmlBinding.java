/*
 * Declares the binding contract for the delivery HTML item: one text view plus two bindable
 * values, an item string and a position. The values are read through getters and written through
 * setters that the subclass implements. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call the
 * ViewDataBinding helpers with R.layout.item_goods_details_delivery_html and cast the result.
 * Whether a setter triggers a rebind is decided in the subclass.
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

public abstract class ItemGoodsDetailsDeliveryHtmlBinding extends ViewDataBinding {
  @NonNull
  public final TextViewNotPaddingView tvDelivery;

  /**
   * Holds the last value passed to setItemData; the getter returns it as is, including null.
   */
  @Bindable
  protected String mItemData;

  /**
   * Holds the last position passed to setItemPosition, and is null until one is given.
   */
  @Bindable
  protected Integer mItemPosition;

  public ItemGoodsDetailsDeliveryHtmlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewNotPaddingView tvDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelivery = tvDelivery;
  }

  /**
   * Abstract so the subclass can store the value and also flag the view for rebinding.
   */
  public abstract void setItemData(@Nullable String itemData);

  @Nullable
  public String getItemData() {
    return mItemData;
  }

  /**
   * Implemented by the subclass, which decides whether a new position updates any view.
   */
  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public static ItemGoodsDetailsDeliveryHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsDetailsDeliveryHtmlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by bind to this type. A binding of another
    // class throws ClassCastException.
    return (ItemGoodsDetailsDeliveryHtmlBinding)bind(component, view, R.layout.item_goods_details_delivery_html);
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step. With attachToRoot true, the item
    // view is also added to root.
    return (ItemGoodsDetailsDeliveryHtmlBinding)inflateInternal(inflater, R.layout.item_goods_details_delivery_html, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsDetailsDeliveryHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsDetailsDeliveryHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return (ItemGoodsDetailsDeliveryHtmlBinding)inflateInternal(inflater, R.layout.item_goods_details_delivery_html, null, false, component);
  }
}
