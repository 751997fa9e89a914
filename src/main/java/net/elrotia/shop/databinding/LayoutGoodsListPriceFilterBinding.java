/*
 * Gives typed access to the price filter layout's title, divider and two price inputs, and creates
 * bindings for that layout either by inflating it or by attaching to a view already inflated from
 * it. The short factories pass DataBindingUtil's default component to the overloads that take one,
 * so every path ends in ViewDataBinding.inflateInternal or the inherited bind with this one layout
 * id. A concrete subclass supplies the views through the protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.clearedittext.ClearEditText;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_goods_list_price_filter. The Impl class maps the views by id.
 */
public abstract class LayoutGoodsListPriceFilterBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText etMaxPrice;

  @NonNull
  public final ClearEditText etMinPrice;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final View viewLine;

  /**
   * The views arrive already looked up and are stored in final fields, so they stay fixed for the
   * binding's life; _localFieldCount goes to the superclass unchanged.
   */
  protected LayoutGoodsListPriceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText etMaxPrice,
      ClearEditText etMinPrice,
      TextView tvPriceTitle,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.tvPriceTitle = tvPriceTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutGoodsListPriceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoodsListPriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListPriceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<LayoutGoodsListPriceFilterBinding>inflateInternal(inflater, R.layout.layout_goods_list_price_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGoodsListPriceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoodsListPriceFilterBinding>inflateInternal(inflater, R.layout.layout_goods_list_price_filter, null, false, component);
  }

  public static LayoutGoodsListPriceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoodsListPriceFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutGoodsListPriceFilterBinding)bind(component, view, R.layout.layout_goods_list_price_filter);
  }
}
