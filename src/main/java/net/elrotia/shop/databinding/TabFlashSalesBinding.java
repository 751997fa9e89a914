/*
 * Gives callers typed ways to get a binding for the tab_flash_sales layout, either by inflating it
 * or by wrapping a view that is already inflated. The overloads with fewer arguments fetch
 * DataBindingUtil's default component and forward to the overloads that take a component. Those
 * overloads hand R.layout.tab_flash_sales to ViewDataBinding. The layout exposes no view fields,
 * so the constructor only passes its arguments up.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.tab_flash_sales. The Impl class maps the views by id.
 */
public abstract class TabFlashSalesBinding extends ViewDataBinding {
  protected TabFlashSalesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TabFlashSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the inflated view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabFlashSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabFlashSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabFlashSalesBinding>inflateInternal(inflater, R.layout.tab_flash_sales, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabFlashSalesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot set to false matches the one-argument inflate.
    return ViewDataBinding.<TabFlashSalesBinding>inflateInternal(inflater, R.layout.tab_flash_sales, null, false, component);
  }

  public static TabFlashSalesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabFlashSalesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (TabFlashSalesBinding)bind(component, view, R.layout.tab_flash_sales);
  }
}
