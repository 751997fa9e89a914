/*
 * Exposes the flow layout and the scroll view of the new-arrival bottom flow layout as final
 * fields. It creates bindings for that layout by inflating it or by binding a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default one on, so every
 * path reaches ViewDataBinding.inflateInternal or the inherited bind with this layout id. A
 * concrete subclass supplies both views through the protected constructor.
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
import net.elrotia.shop.widget.MaxHeightScrollView;
import net.elrotia.shop.widget.flowlayout.FlowLayout;

/**
 * Binding for R.layout.layout_new_arrival_tab_bottom_flow. The Impl class maps the views by id.
 */
public abstract class LayoutNewArrivalTabBottomFlowBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final MaxHeightScrollView scrollFlow;

  /**
   * flowLayout comes before scrollFlow; both go into final fields, so the views a holder reads
   * never change for this binding.
   */
  protected LayoutNewArrivalTabBottomFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout,
      MaxHeightScrollView scrollFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.scrollFlow = scrollFlow;
  }

  @NonNull
  public static LayoutNewArrivalTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNewArrivalTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNewArrivalTabBottomFlowBinding>inflateInternal(inflater, R.layout.layout_new_arrival_tab_bottom_flow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutNewArrivalTabBottomFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller gets a detached root and must add it to a
    // container itself.
    return ViewDataBinding.<LayoutNewArrivalTabBottomFlowBinding>inflateInternal(inflater, R.layout.layout_new_arrival_tab_bottom_flow, null, false, component);
  }

  public static LayoutNewArrivalTabBottomFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNewArrivalTabBottomFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from layout_new_arrival_tab_bottom_flow.
    return (LayoutNewArrivalTabBottomFlowBinding)bind(component, view, R.layout.layout_new_arrival_tab_bottom_flow);
  }
}
