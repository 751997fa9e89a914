/*
 * Gives callers typed ways to get a binding for the view_order_details_goods_list_v2 layout, and
 * exposes a RecyclerView and three gift TextViews as fields. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those overloads
 * pass R.layout.view_order_details_goods_list_v2 to ViewDataBinding. A subclass finds the four
 * views by id and hands them to the constructor, which stores each one in its final field.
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
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_order_details_goods_list_v2. The Impl class maps the views by id.
 */
public abstract class ViewOrderDetailsGoodsListV2Binding extends ViewDataBinding {
  /**
   * Every field is final and set only in the constructor, from the view the subclass found at the
   * matching id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftRule;

  /**
   * Parameters come in this fixed order: the list first, then the gift count, name and rule text
   * views. A subclass must pass its views in that order.
   */
  protected ViewOrderDetailsGoodsListV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView tvGiftCount,
      TextView tvGiftName,
      TextView tvGiftRule) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned after super, so the base binding state is set up before the views are
    // stored.
    this.recyclerView = recyclerView;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.tvGiftRule = tvGiftRule;
  }

  @NonNull
  public static ViewOrderDetailsGoodsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the result is detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderDetailsGoodsListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderDetailsGoodsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOrderDetailsGoodsListV2Binding>inflateInternal(inflater, R.layout.view_order_details_goods_list_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewOrderDetailsGoodsListV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot set to false repeats the choice of the one-argument inflate.
    return ViewDataBinding.<ViewOrderDetailsGoodsListV2Binding>inflateInternal(inflater, R.layout.view_order_details_goods_list_v2, null, false, component);
  }

  public static ViewOrderDetailsGoodsListV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOrderDetailsGoodsListV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding from this layout id, and the result is cast to this
    // type.
    return (ViewOrderDetailsGoodsListV2Binding)bind(component, view, R.layout.view_order_details_goods_list_v2);
  }
}
