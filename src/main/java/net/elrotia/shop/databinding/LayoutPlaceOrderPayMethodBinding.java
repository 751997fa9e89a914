/*
 * Binds the place-order payment-method layout, exposing its row container and the pay channel list
 * view. The one- and three-argument inflate overloads, and bind(View), add DataBindingUtil's
 * default component and forward to the component-taking versions. Those versions call
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_place_order_pay_method. A
 * concrete subclass supplies both views to the constructor, which stores them in the public final
 * fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.pay.views.LPPayPageChannelView;

import net.elrotia.shop.R;

/**
 * Base binding for layout_place_order_pay_method. It holds only the method row and the channel
 * list view from com.elrotia.pay.
 */
public abstract class LayoutPlaceOrderPayMethodBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPayMethod;

  @NonNull
  public final LPPayPageChannelView payChannelList;

  /**
   * Stores the two views as passed; the subclass must give the row first and the channel view
   * second.
   */
  public LayoutPlaceOrderPayMethodBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPayMethod, LPPayPageChannelView payChannelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPayMethod = llPayMethod;
    this.payChannelList = payChannelList;
  }

  @NonNull
  public static LayoutPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root still has to be added
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Single inflation point; the root joins the given parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutPlaceOrderPayMethodBinding>inflateInternal(inflater, R.layout.layout_place_order_pay_method, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPlaceOrderPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPlaceOrderPayMethodBinding>inflateInternal(inflater, R.layout.layout_place_order_pay_method, null, false, component);
  }

  public static LayoutPlaceOrderPayMethodBinding bind(@NonNull View view) {
    // Binds an existing view; the result is cast to this type, so the view must have been inflated
    // from layout_place_order_pay_method.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlaceOrderPayMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutPlaceOrderPayMethodBinding)bind(component, view, R.layout.layout_place_order_pay_method);
  }
}
