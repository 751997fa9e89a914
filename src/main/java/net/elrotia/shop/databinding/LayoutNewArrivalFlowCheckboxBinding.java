/*
 * Provides the inflate and bind entry points for the new-arrival flow checkbox layout, which
 * exposes no child views as fields. Overloads without a component supply DataBindingUtil's default
 * one, and each path reaches ViewDataBinding.inflateInternal or the inherited bind with the same
 * layout id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_new_arrival_flow_checkbox. The Impl class maps the views by id.
 */
public abstract class LayoutNewArrivalFlowCheckboxBinding extends ViewDataBinding {
  /**
   * There are no views to store, so a subclass only forwards the component, root and local field
   * count.
   */
  protected LayoutNewArrivalFlowCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutNewArrivalFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewArrivalFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewArrivalFlowCheckboxBinding>inflateInternal(inflater, R.layout.layout_new_arrival_flow_checkbox, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalFlowCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container itself.
    return ViewDataBinding.<LayoutNewArrivalFlowCheckboxBinding>inflateInternal(inflater, R.layout.layout_new_arrival_flow_checkbox, null, false, component);
  }

  public static LayoutNewArrivalFlowCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewArrivalFlowCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from layout_new_arrival_flow_checkbox yield a binding that this cast
    // accepts.
    return (LayoutNewArrivalFlowCheckboxBinding)bind(component, view, R.layout.layout_new_arrival_flow_checkbox);
  }
}
