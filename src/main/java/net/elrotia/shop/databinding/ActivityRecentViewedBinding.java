/*
 * Holds typed references to the views of the activity_recent_viewed layout for the data binding
 * runtime: a LoadPage, a SmartRefreshLayout, a RecyclerView, a toolbar and a TextView. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id and a binding
 * component, and bind wraps a view that already exists. The short forms fill in DataBindingUtil's
 * default component and forward to the deprecated forms that take one.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.loading.LoadPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

public abstract class ActivityRecentViewedBinding extends ViewDataBinding {
  @NonNull
  public final LoadPage loadPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWishList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvClear;

  /**
   * Stores each view handed over by the concrete binding; fields are matched to arguments by
   * position, so this order must agree with the order in which the subclass casts its mapped
   * views.
   */
  public ActivityRecentViewedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadPage loadPage, SmartRefreshLayout refreshLayout, RecyclerView rvWishList,
      MaterialToolbar toolbar, TextView tvClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadPage = loadPage;
    this.refreshLayout = refreshLayout;
    this.rvWishList = rvWishList;
    this.toolbar = toolbar;
    this.tvClear = tvClear;
  }

  @NonNull
  public static ActivityRecentViewedBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecentViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecentViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentViewedBinding>inflateInternal(inflater, R.layout.activity_recent_viewed, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecentViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecentViewedBinding>inflateInternal(inflater, R.layout.activity_recent_viewed, null, false, component);
  }

  public static ActivityRecentViewedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecentViewedBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the data binding runtime can bind the existing view, then narrows
    // the result to this type.
    return (ActivityRecentViewedBinding)bind(component, view, R.layout.activity_recent_viewed);
  }
}
