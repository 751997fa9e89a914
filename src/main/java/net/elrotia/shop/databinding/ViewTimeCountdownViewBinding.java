/*
 * Base type for view_time_countdown_view bindings, exposing three TextViews, tvHour, tvMinute and
 * tvSecond, set once by the constructor. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * inflateInternal with this layout id. bind wraps an already inflated view and casts the lookup
 * result.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_time_countdown_view. The Impl class maps the views by id.
 */
public abstract class ViewTimeCountdownViewBinding extends ViewDataBinding {
  /**
   * From slot 1 of the mapped views, id tv_hour.
   */
  @NonNull
  public final TextView tvHour;

  /**
   * From slot 2, id tv_minute.
   */
  @NonNull
  public final TextView tvMinute;

  /**
   * From slot 3, id tv_second.
   */
  @NonNull
  public final TextView tvSecond;

  /**
   * The Impl passes the views in slot order 1, 2, 3, matching these parameters one to one.
   */
  protected ViewTimeCountdownViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHour,
      TextView tvMinute,
      TextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ViewTimeCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTimeCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTimeCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTimeCountdownViewBinding>inflateInternal(inflater, R.layout.view_time_countdown_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTimeCountdownViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewTimeCountdownViewBinding>inflateInternal(inflater, R.layout.view_time_countdown_view, null, false, component);
  }

  public static ViewTimeCountdownViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTimeCountdownViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTimeCountdownViewBinding)bind(component, view, R.layout.view_time_countdown_view);
  }
}
