/*
 * Gives activity_main_quick_action a typed binding that has no view fields, only a constructor and
 * the static inflate and bind entry points. The short overloads take DataBindingUtil's default
 * component and forward to overloads that call inflateInternal or bind with this layout's id.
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
 * Binding for R.layout.activity_main_quick_action. The Impl class maps the views by id.
 */
public abstract class ActivityMainQuickActionBinding extends ViewDataBinding {
  /**
   * Sets only the base class's state. The subclass passes 0 observed local fields.
   */
  protected ActivityMainQuickActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMainQuickActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a window or container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainQuickActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainQuickActionBinding>inflateInternal(inflater, R.layout.activity_main_quick_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainQuickActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainQuickActionBinding>inflateInternal(inflater, R.layout.activity_main_quick_action, null, false, component);
  }

  public static ActivityMainQuickActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainQuickActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the returned binding to this type. A view bound to another layout's binding class
    // fails with ClassCastException.
    return (ActivityMainQuickActionBinding)bind(component, view, R.layout.activity_main_quick_action);
  }
}
