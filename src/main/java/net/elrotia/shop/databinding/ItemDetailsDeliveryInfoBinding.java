/*
 * Exposes the single delivery TextView of item_details_delivery_info as a data-binding class, with
 * factory methods that inflate the layout or bind an existing view. Every path reaches
 * ViewDataBinding with the layout id item_details_delivery_info. The overloads without a component
 * argument fill in DataBindingUtil's default component before delegating to the deprecated
 * overloads that take one.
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

public abstract class ItemDetailsDeliveryInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDelivery;

  /**
   * The subclass supplies tvDelivery after mapping the inflated views, and the field never changes
   * afterward.
   */
  public ItemDetailsDeliveryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDelivery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelivery = tvDelivery;
  }

  @NonNull
  public static ItemDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.item_details_delivery_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attachment, so the caller must attach the returned
    // root.
    return ViewDataBinding.<ItemDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.item_details_delivery_info, null, false, component);
  }

  public static ItemDetailsDeliveryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailsDeliveryInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever the base bind returns for this layout id to this type.
    return (ItemDetailsDeliveryInfoBinding)bind(component, view, R.layout.item_details_delivery_info);
  }
}
