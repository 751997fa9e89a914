/*
 * Abstract data binding for the fragment_coins_exchange layout that exposes its one RecyclerView
 * as rvCoinsExchange. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.fragment_coins_exchange. When no component is passed, the default binding component is
 * filled in. The library decides which concrete subclass it returns for that layout id.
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
 * Binding for R.layout.fragment_coins_exchange. The Impl class maps the views by id.
 */
public abstract class FragmentCoinsExchangeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCoinsExchange;

  /**
   * Subclasses pass in the views they have already found. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected FragmentCoinsExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCoinsExchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCoinsExchange = rvCoinsExchange;
  }

  @NonNull
  public static FragmentCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is supplied here so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so the library attaches the inflated view to root only when it is
    // true.
    return ViewDataBinding.<FragmentCoinsExchangeBinding>inflateInternal(inflater, R.layout.fragment_coins_exchange, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCoinsExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is left detached.
    return ViewDataBinding.<FragmentCoinsExchangeBinding>inflateInternal(inflater, R.layout.fragment_coins_exchange, null, false, component);
  }

  public static FragmentCoinsExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinsExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding the library builds for this layout id is of this type.
    return (FragmentCoinsExchangeBinding)bind(component, view, R.layout.fragment_coins_exchange);
  }
}
