/*
 * Defines the data binding type for the partial loading layout. It exposes the error image, small
 * loading indicator, empty text and try-again text as final fields. It also carries one layout
 * variable, a LoadingPartLayout, whose setter the concrete subclass implements. Each inflate and
 * bind overload passes the layout id to the data binding runtime, which builds that subclass.
 * Overloads without a component supply DataBindingUtil's default component.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;
import com.elrotia.widgets.loading.LoadingIndicatorView;
import com.elrotia.widgets.loading.LoadingPartLayout;

public abstract class LayoutPartLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoadingError;

  @NonNull
  public final LoadingIndicatorView smallLoadingView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTryAgain;

  @Bindable
  protected LoadingPartLayout mLoading;

  /**
   * Called by the concrete subclass after mapping; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public LayoutPartLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoadingError, LoadingIndicatorView smallLoadingView, TextView tvEmpty,
      TextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoadingError = ivLoadingError;
    this.smallLoadingView = smallLoadingView;
    this.tvEmpty = tvEmpty;
    this.tvTryAgain = tvTryAgain;
  }

  /**
   * The subclass implements this and it accepts null.
   */
  public abstract void setLoading(@Nullable LoadingPartLayout loading);

  @Nullable
  public LoadingPartLayout getLoading() {
    // Returns the field as it is, which is null until a value has been stored.
    return mLoading;
  }

  @NonNull
  public static LayoutPartLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<LayoutPartLoadingBinding>inflateInternal(inflater, R.layout.layout_part_loading, null, false, component);
  }

  @NonNull
  public static LayoutPartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPartLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root.
    return ViewDataBinding.<LayoutPartLoadingBinding>inflateInternal(inflater, R.layout.layout_part_loading, root, attachToRoot, component);
  }

  public static LayoutPartLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPartLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_part_loading.
    return (LayoutPartLoadingBinding)bind(component, view, R.layout.layout_part_loading);
  }
}
