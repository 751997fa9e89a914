/*
 * Provides inflate and bind entry points for the promotion switch layout, which exposes no child
 * views as fields. Overloads without a component pass DataBindingUtil's default one to those that
 * take it, and every path ends in ViewDataBinding.inflateInternal or the inherited bind with this
 * layout id.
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
 * Binding for R.layout.pop_promotion_switch. The Impl class maps the views by id.
 */
public abstract class PopPromotionSwitchBinding extends ViewDataBinding {
  /**
   * With no views to store, a subclass only forwards the component, root and local field count.
   */
  protected PopPromotionSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopPromotionSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopPromotionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopPromotionSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and the new view stays
    // detached from it.
    return ViewDataBinding.<PopPromotionSwitchBinding>inflateInternal(inflater, R.layout.pop_promotion_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopPromotionSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopPromotionSwitchBinding>inflateInternal(inflater, R.layout.pop_promotion_switch, null, false, component);
  }

  public static PopPromotionSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopPromotionSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from pop_promotion_switch.
    return (PopPromotionSwitchBinding)bind(component, view, R.layout.pop_promotion_switch);
  }
}
