/*
 * Exposes the time-selection dialog layout through three public view fields: a list and two text
 * views. The static inflate methods create the views from the layout, and bind wraps views that
 * were already inflated. The overloads without a component fill in the default one and forward to
 * the deprecated forms, which end in inflateInternal or the base bind with this layout's id. The
 * layout declares no variables, so the binding carries no state beyond the views.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_sales_overview_time_select. The Impl class maps the views by id.
 */
public abstract class DialogFragmentSalesOverviewTimeSelectBinding extends ViewDataBinding {
  /**
   * List view for the selectable times; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvTimeList;

  /**
   * Public so the dialog can attach its own click handling; the binding sets no listener here.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected DialogFragmentSalesOverviewTimeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTimeList,
      TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTimeList = rvTimeList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogFragmentSalesOverviewTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the view is not attached, and the layout params from the layout's root
    // element are not applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentSalesOverviewTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSalesOverviewTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentSalesOverviewTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_fragment_sales_overview_time_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentSalesOverviewTimeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attaching.
    return ViewDataBinding.<DialogFragmentSalesOverviewTimeSelectBinding>inflateInternal(inflater, R.layout.dialog_fragment_sales_overview_time_select, null, false, component);
  }

  public static DialogFragmentSalesOverviewTimeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentSalesOverviewTimeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses views already inflated from this layout instead of creating new ones; the cast holds
    // only for that layout.
    return (DialogFragmentSalesOverviewTimeSelectBinding)bind(component, view, R.layout.dialog_fragment_sales_overview_time_select);
  }
}
