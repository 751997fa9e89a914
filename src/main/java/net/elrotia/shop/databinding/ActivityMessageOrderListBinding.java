/*
 * Declares the view handles for the activity_message_order_list layout: a refreshable list, a
 * toolbar, a clear action and a title, each stored once by the constructor. The layout binds no
 * variables, so this class only holds views. Its static inflate and bind overloads pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads inflate
 * R.layout.activity_message_order_list or bind an existing view to it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.recyclerView.RefreshRecyclerViewLayout;

public abstract class ActivityMessageOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;

  @NonNull
  public final Toolbar toolsBar;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments must be the layout's views in this order, because each is assigned to the
   * field of the same name. The two TextViews can be swapped without a compile error.
   */
  public ActivityMessageOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RefreshRecyclerViewLayout recyclerView, Toolbar toolsBar,
      TextView tvClear, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolsBar = toolsBar;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMessageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view.
    return ViewDataBinding.<ActivityMessageOrderListBinding>inflateInternal(inflater, R.layout.activity_message_order_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMessageOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the returned root view.
    return ViewDataBinding.<ActivityMessageOrderListBinding>inflateInternal(inflater, R.layout.activity_message_order_list, null, false, component);
  }

  public static ActivityMessageOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast expects that view's layout to be
    // activity_message_order_list.
    return (ActivityMessageOrderListBinding)bind(component, view, R.layout.activity_message_order_list);
  }
}
