/*
 * Abstract binding for R.layout.dialog_fragment_cart_gifts that exposes the single mapped
 * RecyclerView. Static inflate and bind methods are provided. The public overloads add
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass the layout
 * id to ViewDataBinding and cast the binding it creates.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.dialog_fragment_cart_gifts. The Impl class maps the views by id.
 */
public abstract class DialogFragmentCartGiftsBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null. Any adapter or layout manager must be set by callers, because
   * nothing here configures it.
   */
  @NonNull
  public final RecyclerView rvGifts;

  /**
   * _localFieldCount is the number of observed fields. DialogFragmentCartGiftsBindingImpl passes
   * 0.
   */
  protected DialogFragmentCartGiftsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvGifts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvGifts = rvGifts;
  }

  @NonNull
  public static DialogFragmentCartGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCartGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated tree joins root only when attachToRoot is true. The binding is returned either
    // way.
    return ViewDataBinding.<DialogFragmentCartGiftsBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_gifts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentCartGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogFragmentCartGiftsBinding>inflateInternal(inflater, R.layout.dialog_fragment_cart_gifts, null, false, component);
  }

  public static DialogFragmentCartGiftsBinding bind(@NonNull View view) {
    // Adds the default component and forwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCartGiftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the cast to hold.
    return (DialogFragmentCartGiftsBinding)bind(component, view, R.layout.dialog_fragment_cart_gifts);
  }
}
