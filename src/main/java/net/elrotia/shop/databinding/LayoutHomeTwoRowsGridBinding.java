/*
 * Holds the three views of the two-rows grid home layout, a FrameLayout, a HomeRecyclerView and a
 * plain View, and offers inflate and bind factories for R.layout.layout_home_two_rows_grid.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those overloads do the work through ViewDataBinding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

public abstract class LayoutHomeTwoRowsGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHorizontalProgress;

  @NonNull
  public final HomeRecyclerView rvTwoRowsGrid;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewHorizontalProgress;

  /**
   * The views arrive already found; this constructor only stores them after the base constructor
   * has taken the root.
   */
  public LayoutHomeTwoRowsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHorizontalProgress, HomeRecyclerView rvTwoRowsGrid,
      View viewHorizontalProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHorizontalProgress = flHorizontalProgress;
    this.rvTwoRowsGrid = rvTwoRowsGrid;
    this.viewHorizontalProgress = viewHorizontalProgress;
  }

  @NonNull
  public static LayoutHomeTwoRowsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTwoRowsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: there is no parent, and attachToRoot is false.
    return ViewDataBinding.<LayoutHomeTwoRowsGridBinding>inflateInternal(inflater, R.layout.layout_home_two_rows_grid, null, false, component);
  }

  @NonNull
  public static LayoutHomeTwoRowsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeTwoRowsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and attachToRoot decides whether the inflated
    // views are added to it.
    return ViewDataBinding.<LayoutHomeTwoRowsGridBinding>inflateInternal(inflater, R.layout.layout_home_two_rows_grid, root, attachToRoot, component);
  }

  public static LayoutHomeTwoRowsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeTwoRowsGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating a new one.
    return (LayoutHomeTwoRowsGridBinding)bind(component, view, R.layout.layout_home_two_rows_grid);
  }
}
