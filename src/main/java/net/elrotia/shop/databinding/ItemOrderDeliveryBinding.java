/*
 * Data-binding holder for the item_order_delivery layout, with one custom text view, tvDelivery.
 * It declares three bindable variables: item data as a String, item position as an Integer and a
 * presenter. Callers set them through the abstract setters, which the concrete subclass
 * implements. The getters return the stored fields. The static inflate and bind factories pass
 * this layout id to ViewDataBinding to obtain that subclass.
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
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;

public abstract class ItemOrderDeliveryBinding extends ViewDataBinding {
  @Bindable
  protected String mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected BaseBindingItemPresenter mPresenter;

  @NonNull
  public final TextViewNotPaddingView tvDelivery;

  public ItemOrderDeliveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewNotPaddingView tvDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelivery = tvDelivery;
  }

  /**
   * Abstract, so the implementing class controls whether setting the value also schedules a
   * rebind.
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

  public abstract void setPresenter(@Nullable BaseBindingItemPresenter presenter);

  @Nullable
  public BaseBindingItemPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be the parent that receives the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDeliveryBinding>inflateInternal(inflater, R.layout.item_order_delivery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOrderDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemOrderDeliveryBinding>inflateInternal(inflater, R.layout.item_order_delivery, null, false, component);
  }

  public static ItemOrderDeliveryBinding bind(@NonNull View view) {
    // Resolves the binding for an existing view inflated from item_order_delivery. The cast in the
    // next overload depends on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderDeliveryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOrderDeliveryBinding)bind(component, view, R.layout.item_order_delivery);
  }
}
