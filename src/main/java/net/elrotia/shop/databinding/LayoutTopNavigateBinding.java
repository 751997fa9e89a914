/*
 * Holds typed references to the four views of the layout_top_navigate layout: two ImageViews, a
 * HomeRecyclerView and a TextView. It offers static factories that inflate that layout or bind an
 * existing tree. The overloads without a component fill in DataBindingUtil's default component and
 * delegate. The overloads with a component call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. A concrete subclass supplies the views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.part.main.widgets.HomeRecyclerView;

public abstract class LayoutTopNavigateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTabCorner;

  @NonNull
  public final ImageView ivTabShadow;

  @NonNull
  public final HomeRecyclerView rvTabs;

  @NonNull
  public final TextView tvFlowTitle;

  /**
   * Stores each view as passed and hands the root and field count to the base class.
   */
  public LayoutTopNavigateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTabCorner, ImageView ivTabShadow, HomeRecyclerView rvTabs, TextView tvFlowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTabCorner = ivTabCorner;
    this.ivTabShadow = ivTabShadow;
    this.rvTabs = rvTabs;
    this.tvFlowTitle = tvFlowTitle;
  }

  @NonNull
  public static LayoutTopNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root. Otherwise root, if not null, only
    // shapes the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stands alone until a caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopNavigateBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_top_navigate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTopNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutTopNavigateBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_top_navigate, null, false, component);
  }

  public static LayoutTopNavigateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopNavigateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a layout_top_navigate tree.
    return (LayoutTopNavigateBinding)bind(component, view, net.elrotia.shop.R.layout.layout_top_navigate);
  }
}
