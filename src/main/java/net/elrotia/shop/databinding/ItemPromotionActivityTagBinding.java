/*
 * Provides the static ways to get a binding for the promotion activity tag layout, either by
 * inflating it or by binding an existing view. The non-deprecated methods fill in
 * DataBindingUtil's default component and delegate to overloads that take the component
 * explicitly. Those overloads reach ViewDataBinding with this layout's id and return the result as
 * this type.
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
 * Binding for R.layout.item_promotion_activity_tag. The Impl class maps the views by id.
 */
public abstract class ItemPromotionActivityTagBinding extends ViewDataBinding {
  /**
   * Protected, so instances come only from subclasses; the local field count passes through to
   * ViewDataBinding.
   */
  protected ItemPromotionActivityTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPromotionActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPromotionActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPromotionActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPromotionActivityTagBinding>inflateInternal(inflater, R.layout.item_promotion_activity_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPromotionActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPromotionActivityTagBinding>inflateInternal(inflater, R.layout.item_promotion_activity_tag, null, false, component);
  }

  public static ItemPromotionActivityTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPromotionActivityTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that already holds this layout, selected by the layout id, and
    // casts the result to this type.
    return (ItemPromotionActivityTagBinding)bind(component, view, R.layout.item_promotion_activity_tag);
  }
}
