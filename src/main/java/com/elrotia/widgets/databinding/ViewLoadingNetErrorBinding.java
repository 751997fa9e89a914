/*
 * Base type for the view_loading_net_error data binding. It exposes the description and retry
 * TextViews as final fields, set once by the subclass constructor, and offers static factories.
 * The inflate overloads inflate R.layout.view_loading_net_error through inflateInternal. The bind
 * overloads wrap a view already inflated from that layout and cast the result. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

/**
 * Binding for R.layout.view_loading_net_error. The Impl class maps the views by id.
 */
public abstract class ViewLoadingNetErrorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNoNetDesc;

  @NonNull
  public final TextView tvTryAgain;

  protected ViewLoadingNetErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNoNetDesc,
      TextView tvTryAgain) {
    // _localFieldCount is the number of observable fields tracked by the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNoNetDesc = tvNoNetDesc;
    this.tvTryAgain = tvTryAgain;
  }

  @NonNull
  public static ViewLoadingNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLoadingNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLoadingNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingNetErrorBinding>inflateInternal(inflater, R.layout.view_loading_net_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewLoadingNetErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and does not attach, so the root's layout attributes yield no LayoutParams.
    return ViewDataBinding.<ViewLoadingNetErrorBinding>inflateInternal(inflater, R.layout.view_loading_net_error, null, false, component);
  }

  public static ViewLoadingNetErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingNetErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Because of the cast, the view must be the root of this layout.
    return (ViewLoadingNetErrorBinding)bind(component, view, R.layout.view_loading_net_error);
  }
}
