/*
 * Base type for view_refresh_recyclerview_layout bindings, exposing the layout's RecyclerView and
 * SmartRefreshLayout as final fields set once in the constructor. Each static inflate variant
 * resolves to inflateInternal with this layout id. When no component is given, it defaults to
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view the same way. In the
 * Impl, refresh is the root view itself and baseRecyclerView is the one child found by id.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_refresh_recyclerview_layout. The Impl class maps the views by id.
 */
public abstract class ViewRefreshRecyclerviewLayoutBinding extends ViewDataBinding {
  /**
   * The child with id base_recycler_view, taken from slot 1 of the mapped views.
   */
  @NonNull
  public final RecyclerView baseRecyclerView;

  /**
   * The layout root itself, taken from slot 0 of the mapped views rather than by id.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * The Impl passes slot 1 as baseRecyclerView and slot 0 as refresh, matching its id map. The
   * base only stores what it is given.
   */
  protected ViewRefreshRecyclerviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseRecyclerView,
      SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseRecyclerView = baseRecyclerView;
    this.refresh = refresh;
  }

  @NonNull
  public static ViewRefreshRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. False uses root only to build layout params for
    // the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefreshRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefreshRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRefreshRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.view_refresh_recyclerview_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefreshRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewRefreshRecyclerviewLayoutBinding>inflateInternal(inflater, R.layout.view_refresh_recyclerview_layout, null, false, component);
  }

  public static ViewRefreshRecyclerviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefreshRecyclerviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRefreshRecyclerviewLayoutBinding)bind(component, view, R.layout.view_refresh_recyclerview_layout);
  }
}
