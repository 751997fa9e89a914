/*
 * Holds the cancel text, the date picker and the confirm text of the date picker dialog layout,
 * and creates bindings for it. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to the forms that call inflateInternal with
 * R.layout.dialog_fragment_date_picker. bind wraps a view already inflated from that layout. The
 * subclass finds the views and supplies them to the protected constructor.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

/**
 * Binding for R.layout.dialog_fragment_date_picker. The Impl class maps the views by id.
 */
public abstract class DialogFragmentDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView sure;

  /**
   * Takes the views in the order cancel, date picker, confirm, and the subclass must pass them in
   * that order.
   */
  protected DialogFragmentDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      DatePicker datePicker,
      TextView sure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.datePicker = datePicker;
    this.sure = sure;
  }

  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Honours root and attachToRoot: when attachToRoot is true, the new view is added to root.
    return ViewDataBinding.<DialogFragmentDatePickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_date_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentDatePickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_date_picker, null, false, component);
  }

  public static DialogFragmentDatePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this layout's binding type.
    return (DialogFragmentDatePickerBinding)bind(component, view, R.layout.dialog_fragment_date_picker);
  }
}
