/*
 * Base type for the view_loading_no_data data binding. It exposes the button text, picture and
 * description views as final fields that the subclass constructor fills. Static inflate methods
 * inflate R.layout.view_loading_no_data through inflateInternal, and bind methods wrap a view that
 * already carries that layout. Both kinds cast to this type. The forms without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

/**
 * Binding for R.layout.view_loading_no_data. The Impl class maps the views by id.
 */
public abstract class ViewLoadingNoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEmpty;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvNoDataDesc;

  /**
   * The parameter order here decides how the subclass passes its views: btnEmpty first, then
   * ivNoData, then tvNoDataDesc.
   */
  protected ViewLoadingNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnEmpty,
      ImageView ivNoData,
      TextView tvNoDataDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmpty = btnEmpty;
    this.ivNoData = ivNoData;
    this.tvNoDataDesc = tvNoDataDesc;
  }

  @NonNull
  public static ViewLoadingNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; root is the parent used for LayoutParams, and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLoadingNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLoadingNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingNoDataBinding>inflateInternal(inflater, R.layout.view_loading_no_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewLoadingNoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ViewLoadingNoDataBinding>inflateInternal(inflater, R.layout.view_loading_no_data, null, false, component);
  }

  public static ViewLoadingNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from R.layout.view_loading_no_data.
    return (ViewLoadingNoDataBinding)bind(component, view, R.layout.view_loading_no_data);
  }
}
