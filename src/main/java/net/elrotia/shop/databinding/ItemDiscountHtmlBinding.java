/*
 * Declares the binding contract for the item_discount_html layout. It exposes the tvDelivery view
 * and two bindable variables, itemData and itemPosition, whose setters are abstract. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal with this layout id, and the overloads
 * without a component use DataBindingUtil's default component. The bind overloads pass through
 * ViewDataBinding.bind and cast the result to this type.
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

public abstract class ItemDiscountHtmlBinding extends ViewDataBinding {
  @NonNull
  public final TextViewNotPaddingView tvDelivery;

  /**
   * Backing value for itemData; the subclass setter writes it and getItemData reads it back.
   */
  @Bindable
  protected String mItemData;

  /**
   * Backing value for itemPosition; readable through getItemPosition.
   */
  @Bindable
  protected Integer mItemPosition;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; tvDelivery is supplied by the
   * subclass from its mapped views.
   */
  public ItemDiscountHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewNotPaddingView tvDelivery) {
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
  public static ItemDiscountHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the two-argument deprecated overload, which
    // passes a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscountHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDiscountHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_discount_html and returns the binding for it, typed here as
    // ItemDiscountHtmlBinding.
    return ViewDataBinding.<ItemDiscountHtmlBinding>inflateInternal(inflater, R.layout.item_discount_html, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDiscountHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDiscountHtmlBinding>inflateInternal(inflater, R.layout.item_discount_html, null, false, component);
  }

  public static ItemDiscountHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscountHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was laid out from item_discount_html; bind receives that layout id
    // to find the matching binding.
    return (ItemDiscountHtmlBinding)bind(component, view, R.layout.item_discount_html);
  }
}
