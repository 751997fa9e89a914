/*
 * Holds typed references to the views of the dialog_order_log layout and a bindable fragment
 * reference, with no view lookups after creation. A subclass constructor passes in the seven
 * views, and the subclass stores the fragment through setView. The static inflate overloads build
 * the view tree from R.layout.dialog_order_log. The bind overloads attach to a tree that already
 * exists. All of them go through the ViewDataBinding base and use the default binding component
 * when none is given.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.widget.dialogfragment.OrderLogDialogFragment;

@SuppressWarnings("unused")
public abstract class DialogOrderLogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llTrackNo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEndDeliveryNo;

  @NonNull
  public final TextView tvStartDeliveryNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fragment set through setView and returned by getView; it is null until set, and null may be
   * set again.
   */
  @Bindable
  protected OrderLogDialogFragment mView;

  /**
   * Each view reference is assigned once here and never changes. _localFieldCount tells the base
   * how many observable fields the subclass registers.
   */
  public DialogOrderLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, LinearLayout llTrackNo, RecyclerView recyclerView, TextView tvEmpty,
      TextView tvEndDeliveryNo, TextView tvStartDeliveryNo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.llTrackNo = llTrackNo;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvEndDeliveryNo = tvEndDeliveryNo;
    this.tvStartDeliveryNo = tvStartDeliveryNo;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the fragment in mView and schedule a rebind. Null is accepted.
   */
  public abstract void setView(@Nullable OrderLogDialogFragment view);

  @Nullable
  public OrderLogDialogFragment getView() {
    return mView;
  }

  @NonNull
  public static DialogOrderLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOrderLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params when given; attachToRoot decides whether the inflated tree is
    // also added to it.
    return ViewDataBinding.<DialogOrderLogBinding>inflateInternal(inflater, R.layout.dialog_order_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOrderLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the tree gets no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<DialogOrderLogBinding>inflateInternal(inflater, R.layout.dialog_order_log, null, false, component);
  }

  public static DialogOrderLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns the binding for this view under the dialog_order_log layout id, and the
    // cast narrows it to this type.
    return (DialogOrderLogBinding)bind(component, view, R.layout.dialog_order_log);
  }
}
