/*
 * Declares typed fields for the item_place_order_pay_method layout's three ImageViews, one
 * TextView and a plain View, for the data binding library to fill through a subclass constructor.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones. Those ask the library to inflate or bind using this layout's id and cast the
 * result.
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

public abstract class ItemPlaceOrderPayMethodBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPayCheck;

  @NonNull
  public final ImageView ivPayHelp;

  @NonNull
  public final ImageView ivPayLogo;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final View viewLine;

  /**
   * The views arrive already located and are only stored; the first three arguments go unchanged
   * to ViewDataBinding.
   */
  public ItemPlaceOrderPayMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPayCheck, ImageView ivPayHelp, ImageView ivPayLogo,
      TextView tvPayName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPayCheck = ivPayCheck;
    this.ivPayHelp = ivPayHelp;
    this.ivPayLogo = ivPayLogo;
    this.tvPayName = tvPayName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlaceOrderPayMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaceOrderPayMethodBinding>inflateInternal(inflater, R.layout.item_place_order_pay_method, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, as the single-argument inflate that forwards
    // here expects.
    return ViewDataBinding.<ItemPlaceOrderPayMethodBinding>inflateInternal(inflater, R.layout.item_place_order_pay_method, null, false, component);
  }

  @Deprecated
  public static ItemPlaceOrderPayMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (ItemPlaceOrderPayMethodBinding)bind(component, view, R.layout.item_place_order_pay_method);
  }
}
