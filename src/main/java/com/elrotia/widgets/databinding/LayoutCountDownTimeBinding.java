/*
 * Defines the data binding type for the countdown layout and exposes the hour, minute and second
 * text views as final fields. Each inflate and bind overload passes the layout id to the data
 * binding runtime, which builds the concrete subclass and returns it cast to this type. Overloads
 * without a component supply DataBindingUtil's default component.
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

public abstract class LayoutCountDownTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMin;

  @NonNull
  public final TextView tvTimeSec;

  /**
   * Called by the concrete subclass after mapping; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public LayoutCountDownTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimeHour, TextView tvTimeMin, TextView tvTimeSec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMin = tvTimeMin;
    this.tvTimeSec = tvTimeSec;
  }

  @NonNull
  public static LayoutCountDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attaching, so the caller must add getRoot() to the view
    // tree.
    return ViewDataBinding.<LayoutCountDownTimeBinding>inflateInternal(inflater, R.layout.layout_count_down_time, null, false, component);
  }

  @NonNull
  public static LayoutCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new view is
    // added to root.
    return ViewDataBinding.<LayoutCountDownTimeBinding>inflateInternal(inflater, R.layout.layout_count_down_time, root, attachToRoot, component);
  }

  public static LayoutCountDownTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCountDownTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_count_down_time.
    return (LayoutCountDownTimeBinding)bind(component, view, R.layout.layout_count_down_time);
  }
}
