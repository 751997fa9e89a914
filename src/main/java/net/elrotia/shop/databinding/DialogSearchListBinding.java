/*
 * Wraps the search list dialog layout, which exposes no views or variables by field, and offers
 * static ways to create a binding. The inflate overloads reach inflateInternal with this layout
 * id, and the bind overloads wrap a view already inflated. The forms without a component use
 * DataBindingUtil's default. The Impl subclass supplies the root and tracks no fields.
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
 * Binding for R.layout.dialog_search_list. The Impl class maps the views by id.
 */
public abstract class DialogSearchListBinding extends ViewDataBinding {
  /**
   * There are no view fields to store, so the arguments pass straight to ViewDataBinding.
   */
  protected DialogSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller attaches the view.
   */
  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The generic call types the result, so no cast is needed here.
    return ViewDataBinding.<DialogSearchListBinding>inflateInternal(inflater, R.layout.dialog_search_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSearchListBinding>inflateInternal(inflater, R.layout.dialog_search_list, null, false, component);
  }

  /**
   * The view must be the root of this layout.
   */
  public static DialogSearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that bind returns.
    return (DialogSearchListBinding)bind(component, view, R.layout.dialog_search_list);
  }
}
