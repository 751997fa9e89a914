/*
 * Declares the views of the activity_switch_language layout (a refreshable list, a toolbar and a
 * title) and the static methods that inflate it or bind an existing view to it. The layout has no
 * bindable variables, so a binding only gives typed access to these views. Each inflate and bind
 * overload reaches a call that names R.layout.activity_switch_language.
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

public abstract class ActivitySwitchLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RefreshRecyclerViewLayout recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views must be given in this parameter order.
   */
  public ActivitySwitchLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshRecyclerViewLayout recyclerView, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and is not given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySwitchLanguageBinding>inflateInternal(inflater, R.layout.activity_switch_language, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; a binding is returned
    // either way.
    return ViewDataBinding.<ActivitySwitchLanguageBinding>inflateInternal(inflater, R.layout.activity_switch_language, root, attachToRoot, component);
  }

  public static ActivitySwitchLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySwitchLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_switch_language layout.
    return (ActivitySwitchLanguageBinding)bind(component, view, R.layout.activity_switch_language);
  }
}
