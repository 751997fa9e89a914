/*
 * Abstract data binding for the fragment_commission_order_list layout that exposes its one
 * RecyclerView as rvOrderList. The overloads without a component fall back to DataBindingUtil's
 * default component. All of them delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_commission_order_list, and the library returns the
 * concrete subclass it builds for that layout.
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
 * Binding for R.layout.fragment_commission_order_list. The Impl class maps the views by id.
 */
public abstract class FragmentCommissionOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOrderList;

  /**
   * Subclasses hand over the RecyclerView they located, along with the number of observable fields
   * the base class should track.
   */
  protected FragmentCommissionOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvOrderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOrderList = rvOrderList;
  }

  @NonNull
  public static FragmentCommissionOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is filled in for callers that pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommissionOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommissionOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflated view joins root only when it is true.
    return ViewDataBinding.<FragmentCommissionOrderListBinding>inflateInternal(inflater, R.layout.fragment_commission_order_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCommissionOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated without a parent and is returned detached.
    return ViewDataBinding.<FragmentCommissionOrderListBinding>inflateInternal(inflater, R.layout.fragment_commission_order_list, null, false, component);
  }

  public static FragmentCommissionOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommissionOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library producing this binding type for the commission order list
    // layout id.
    return (FragmentCommissionOrderListBinding)bind(component, view, R.layout.fragment_commission_order_list);
  }
}
