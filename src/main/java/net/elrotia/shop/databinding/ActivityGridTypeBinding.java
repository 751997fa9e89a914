/*
 * Holds the grid type screen's toolbar and recycler view as final fields and offers the bind and
 * inflate entry points for R.layout.activity_grid_type. The constructor only stores views that a
 * subclass has already mapped from the tree. Every static helper ends in ViewDataBinding.bind or
 * inflateInternal and casts the result to this type.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

public abstract class ActivityGridTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes to the base class as the number of observable slots;
   * ActivityGridTypeBindingImpl passes 0.
   */
  public ActivityGridTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static ActivityGridTypeBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent, which is null unless one was set globally.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGridTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityGridTypeBinding)bind(component, view, R.layout.activity_grid_type);
  }

  @Deprecated
  @NonNull
  public static ActivityGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGridTypeBinding)inflateInternal(inflater, R.layout.activity_grid_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGridTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGridTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root comes back detached.
    return (ActivityGridTypeBinding)inflateInternal(inflater, R.layout.activity_grid_type, null, false, component);
  }
}
