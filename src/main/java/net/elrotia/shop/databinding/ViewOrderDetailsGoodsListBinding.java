/*
 * Gives callers typed ways to get a binding for the view_order_details_goods_list layout, and
 * exposes its RecyclerView as a field. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those overloads
 * pass R.layout.view_order_details_goods_list to ViewDataBinding, which builds the subclass. The
 * subclass constructor finds the RecyclerView by id and passes it up, and this constructor stores
 * it once.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_order_details_goods_list. The Impl class maps the views by id.
 */
public abstract class ViewOrderDetailsGoodsListBinding extends ViewDataBinding {
  /**
   * Final and marked non-null, so it is set once in the constructor and holds the view a subclass
   * found for the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected ViewOrderDetailsGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stores whatever view the subclass passes, after the base state has been set up by super.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewOrderDetailsGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderDetailsGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from one and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderDetailsGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOrderDetailsGoodsListBinding>inflateInternal(inflater, R.layout.view_order_details_goods_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewOrderDetailsGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot set to false is what the one-argument inflate asks for.
    return ViewDataBinding.<ViewOrderDetailsGoodsListBinding>inflateInternal(inflater, R.layout.view_order_details_goods_list, null, false, component);
  }

  public static ViewOrderDetailsGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOrderDetailsGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding by this layout id, and the result is cast to this type.
    return (ViewOrderDetailsGoodsListBinding)bind(component, view, R.layout.view_order_details_goods_list);
  }
}
