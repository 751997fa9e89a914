/*
 * Gives typed access to the cancel image and the RecyclerView of the change history dialog layout,
 * plus static ways to create a binding. The inflate overloads all reach inflateInternal with this
 * layout id, and the bind overloads wrap a view already inflated. Forms without a component use
 * DataBindingUtil's default. The Impl subclass finds the two views by id and passes them to the
 * protected constructor, which stores them in final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_kforce_change_history. The Impl class maps the views by id.
 */
public abstract class DialogKforceChangeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views arrive already cast by the Impl, so this constructor only stores them. The count of
   * observable fields is passed through unchanged.
   */
  protected DialogKforceChangeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCancel,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCancel = imageCancel;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller attaches the returned
   * view.
   */
  @NonNull
  public static DialogKforceChangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogKforceChangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogKforceChangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic call types the result, so no cast is needed here.
    return ViewDataBinding.<DialogKforceChangeHistoryBinding>inflateInternal(inflater, R.layout.dialog_kforce_change_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogKforceChangeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogKforceChangeHistoryBinding>inflateInternal(inflater, R.layout.dialog_kforce_change_history, null, false, component);
  }

  /**
   * The view must be the root of this layout.
   */
  public static DialogKforceChangeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKforceChangeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library's bind returns.
    return (DialogKforceChangeHistoryBinding)bind(component, view, R.layout.dialog_kforce_change_history);
  }
}
