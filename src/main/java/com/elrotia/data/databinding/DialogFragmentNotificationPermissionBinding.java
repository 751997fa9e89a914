/*
 * Abstract data binding class for the dialog_fragment_notification_permission layout, holding its
 * icon, title, content and two text actions as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. bind goes through ViewDataBinding.bind to
 * DataBinderMapperImpl.getDataBinder. There local code 2 and the tag
 * "layout/dialog_fragment_notification_permission_0" select
 * DialogFragmentNotificationPermissionBindingImpl.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.R;

public abstract class DialogFragmentNotificationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final TextView tvCruelNo;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTurnOn;

  /**
   * The fields are filled only by the subclass constructor; _localFieldCount is how many
   * observable fields that subclass tracks.
   */
  public DialogFragmentNotificationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDialogIcon, TextView tvCruelNo, TextView tvDialogContent,
      TextView tvDialogTitle, TextView tvTurnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogIcon = ivDialogIcon;
    this.tvCruelNo = tvCruelNo;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTurnOn = tvTurnOn;
  }

  @NonNull
  public static DialogFragmentNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and delegates to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attach false, so the returned root is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<DialogFragmentNotificationPermissionBinding>inflateInternal(inflater, R.layout.dialog_fragment_notification_permission, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and root must then be
    // non-null.
    return ViewDataBinding.<DialogFragmentNotificationPermissionBinding>inflateInternal(inflater, R.layout.dialog_fragment_notification_permission, root, attachToRoot, component);
  }

  public static DialogFragmentNotificationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentNotificationPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Goes through the mapper, which throws IllegalArgumentException if the view's tag is not this
    // layout's tag and returns null for a layout it does not map.
    return (DialogFragmentNotificationPermissionBinding)bind(component, view, R.layout.dialog_fragment_notification_permission);
  }
}
