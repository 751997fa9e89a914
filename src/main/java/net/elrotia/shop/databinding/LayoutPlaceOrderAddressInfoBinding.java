/*
 * Holds typed references to the views of the place-order address layout and gives static entry
 * points that either inflate that layout or wrap a view already inflated from it. Every inflate
 * and bind overload ends in a ViewDataBinding helper called with
 * R.layout.layout_place_order_address_info, and DataBindingUtil's default component is filled in
 * when the caller passes none. The public final view fields are set once, by the constructor, from
 * views the concrete subclass has already located.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class LayoutPlaceOrderAddressInfoBinding extends ViewDataBinding {
  @NonNull
  public final Group groupAddress;

  @NonNull
  public final ImageView ivAddressEdit;

  @NonNull
  public final ImageView ivAddressInfo;

  @NonNull
  public final TextView tvAddAddress;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvAddressInvalid;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final View viewInvalidCover;

  /**
   * Stores the nine views exactly as passed, so the argument order here must match the order in
   * which the subclass hands over its bindings slots.
   */
  public LayoutPlaceOrderAddressInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupAddress, ImageView ivAddressEdit, ImageView ivAddressInfo,
      TextView tvAddAddress, TextView tvAddressInfo, TextView tvAddressInvalid,
      TextView tvContactName, TextView tvContactPhone, View viewInvalidCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAddress = groupAddress;
    this.ivAddressEdit = ivAddressEdit;
    this.ivAddressInfo = ivAddressInfo;
    this.tvAddAddress = tvAddAddress;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressInvalid = tvAddressInvalid;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.viewInvalidCover = viewInvalidCover;
  }

  @NonNull
  public static LayoutPlaceOrderAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload below, which inflates with no parent and
    // attachToRoot false, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaceOrderAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation ends here: inflateInternal inflates the fixed layout id and returns its
    // binding. When attachToRoot is true the new view is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<LayoutPlaceOrderAddressInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_address_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlaceOrderAddressInfoBinding>inflateInternal(inflater, R.layout.layout_place_order_address_info, null, false, component);
  }

  public static LayoutPlaceOrderAddressInfoBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating. The layout id is passed through and the result
    // is cast to this type, so the view must come from layout_place_order_address_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaceOrderAddressInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPlaceOrderAddressInfoBinding)bind(component, view, R.layout.layout_place_order_address_info);
  }
}
