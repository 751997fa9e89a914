/*
 * Holds the close ImageView and content TextView of layout dialog_fragment_free_shipping, and
 * offers static factories that inflate that layout or bind a root already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 * That path builds the concrete subclass, which finds the views and passes them up through the
 * protected constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_free_shipping. The Impl class maps the views by id.
 */
public abstract class DialogFragmentFreeShippingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * Only a subclass calls this. _localFieldCount sizes the base class's table of observed fields
   * and is forwarded as given.
   */
  protected DialogFragmentFreeShippingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogFragmentFreeShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentFreeShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the new tree stays detached and its root's
    // layout_ attributes have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentFreeShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentFreeShippingBinding>inflateInternal(inflater, R.layout.dialog_fragment_free_shipping, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentFreeShippingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentFreeShippingBinding>inflateInternal(inflater, R.layout.dialog_fragment_free_shipping, null, false, component);
  }

  public static DialogFragmentFreeShippingBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless the app installed a default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentFreeShippingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentFreeShippingBinding)bind(component, view, R.layout.dialog_fragment_free_shipping);
  }
}
