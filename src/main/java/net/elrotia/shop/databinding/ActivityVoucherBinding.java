/*
 * Declares the views of the activity_voucher layout (a content container, a tabbed pager and a
 * toolbar) and the static methods that inflate it or bind an existing view to it. With no bindable
 * variables, a binding only gives typed access to these views. Each inflate and bind overload
 * reaches a call that names R.layout.activity_voucher.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TabViewPageLayout;

public abstract class ActivityVoucherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabViewPageLayout tabLayout;

  @NonNull
  public final Toolbar toolsBar;

  /**
   * The views must be given in this parameter order.
   */
  public ActivityVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TabViewPageLayout tabLayout, Toolbar toolsBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.toolsBar = toolsBar;
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and is not given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVoucherBinding>inflateInternal(inflater, R.layout.activity_voucher, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; a binding is returned
    // either way.
    return ViewDataBinding.<ActivityVoucherBinding>inflateInternal(inflater, R.layout.activity_voucher, root, attachToRoot, component);
  }

  public static ActivityVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_voucher layout.
    return (ActivityVoucherBinding)bind(component, view, R.layout.activity_voucher);
  }
}
