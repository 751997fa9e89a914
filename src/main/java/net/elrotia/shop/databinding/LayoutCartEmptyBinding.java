/*
 * Holds the two text buttons of the empty-cart layout as public final fields that the Impl
 * subclass assigns once through the protected constructor. Every inflate overload reduces to
 * inflateInternal with this layout's id, adding the default component when none is given. bind
 * wraps a view that was already inflated.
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

import net.elrotia.shop.R;

/**
 * Binding for R.layout.layout_cart_empty. The Impl class maps the views by id.
 */
public abstract class LayoutCartEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoFlashSale;

  @NonNull
  public final TextView btnGoSearch;

  /**
   * Stores the buttons after the base constructor records the root and the count of observed
   * fields.
   */
  protected LayoutCartEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoFlashSale,
      TextView btnGoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoFlashSale = btnGoFlashSale;
    this.btnGoSearch = btnGoSearch;
  }

  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then the two-argument form, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCartEmptyBinding>inflateInternal(inflater, R.layout.layout_cart_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller places the returned root itself.
    return ViewDataBinding.<LayoutCartEmptyBinding>inflateInternal(inflater, R.layout.layout_cart_empty, null, false, component);
  }

  public static LayoutCartEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCartEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library lookup for this layout id and casts the returned binding to this
    // type.
    return (LayoutCartEmptyBinding)bind(component, view, R.layout.layout_cart_empty);
  }
}
