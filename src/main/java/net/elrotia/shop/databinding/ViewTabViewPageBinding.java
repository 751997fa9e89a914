/*
 * Base type for view_tab_view_page bindings, holding the AppBarLayout and
 * SlidingControlledViewPage from that layout as final fields. The static inflate overloads all end
 * in inflateInternal with this layout id. Those without a component argument fill in
 * DataBindingUtil.getDefaultComponent() first. bind wraps an existing view by asking the
 * data-binding lookup for this layout's binding and casting the result.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import net.elrotia.shop.R;
import net.elrotia.shop.view.SlidingControlledViewPage;

/**
 * Binding for R.layout.view_tab_view_page. The Impl class maps the views by id.
 */
public abstract class ViewTabViewPageBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views, by id appbar_layout.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Taken from slot 2, by id view_page.
   */
  @NonNull
  public final SlidingControlledViewPage viewPage;

  /**
   * Both view arguments arrive already cast by the Impl, and the base only stores them.
   */
  protected ViewTabViewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout,
      SlidingControlledViewPage viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ViewTabViewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTabViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTabViewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, LayoutInflater ignores attachToRoot and returns the inflated root
    // unattached.
    return ViewDataBinding.<ViewTabViewPageBinding>inflateInternal(inflater, R.layout.view_tab_view_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTabViewPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewTabViewPageBinding>inflateInternal(inflater, R.layout.view_tab_view_page, null, false, component);
  }

  public static ViewTabViewPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabViewPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTabViewPageBinding)bind(component, view, R.layout.view_tab_view_page);
  }
}
