/*
 * Gives callers typed ways to get a binding for the view_home_sort layout, either by inflating it
 * or by wrapping a view that is already inflated. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the overloads that take one. Those overloads
 * hand R.layout.view_home_sort to ViewDataBinding. No view fields are exposed, so the constructor
 * only passes its arguments up.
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
 * Binding for R.layout.view_home_sort. The Impl class maps the views by id.
 */
public abstract class ViewHomeSortBinding extends ViewDataBinding {
  protected ViewHomeSortBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewHomeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeSortBinding>inflateInternal(inflater, R.layout.view_home_sort, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHomeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot set to false matches the one-argument inflate.
    return ViewDataBinding.<ViewHomeSortBinding>inflateInternal(inflater, R.layout.view_home_sort, null, false, component);
  }

  public static ViewHomeSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding for view, and the result is cast to
    // this type.
    return (ViewHomeSortBinding)bind(component, view, R.layout.view_home_sort);
  }
}
