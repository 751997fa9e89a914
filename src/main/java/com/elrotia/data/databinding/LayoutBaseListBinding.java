/*
 * Declares the data binding class for the base list layout: a toolbar with a right-hand text
 * button, a refresh layout and a RecyclerView. Its constructor only stores the views a concrete
 * subclass passes in. The static inflate and bind overloads route through ViewDataBinding with
 * this layout's resource id. The non-deprecated overloads supply DataBindingUtil's default
 * component, while the deprecated ones take a component explicitly.
 */
package com.elrotia.data.databinding;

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
import com.elrotia.data.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutBaseListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvRightButton;

  public LayoutBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout, MaterialToolbar toolbar,
      TextView tvRightButton) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // LayoutBaseListBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvRightButton = tvRightButton;
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_base_list and returns its binding. Here
    // attachToRoot is handed to the library rather than applied through a separate addView.
    return ViewDataBinding.<LayoutBaseListBinding>inflateInternal(inflater, R.layout.layout_base_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseListBinding>inflateInternal(inflater, R.layout.layout_base_list, null, false, component);
  }

  public static LayoutBaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_base_list, since ViewDataBinding.bind picks
    // the binding by the layout id passed here.
    return (LayoutBaseListBinding)ViewDataBinding.bind(component, view, R.layout.layout_base_list);
  }
}
