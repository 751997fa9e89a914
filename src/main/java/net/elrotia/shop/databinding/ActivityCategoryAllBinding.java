/*
 * Binds activity_category_all and exposes its FrameLayout container. Static factories inflate the
 * layout or bind to an existing view inflated from it. The overloads without a component use the
 * default component and forward to the deprecated ones, which pass the layout id to
 * ViewDataBinding.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class ActivityCategoryAllBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * In the concrete binding, flContainer is the layout's root view itself, so it is the same view
   * the binding treats as its root.
   */
  public ActivityCategoryAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  @NonNull
  public static ActivityCategoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCategoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, leaving the caller to place the FrameLayout in a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryAllBinding>inflateInternal(inflater, R.layout.activity_category_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCategoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCategoryAllBinding>inflateInternal(inflater, R.layout.activity_category_all, null, false, component);
  }

  public static ActivityCategoryAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCategoryAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding mapped to activity_category_all for
    // this view.
    return (ActivityCategoryAllBinding)bind(component, view, R.layout.activity_category_all);
  }
}
