/*
 * Gives typed access to the eight views of the dialog_fragment_common_alert layout for the
 * data-binding runtime. Every static inflate and bind method leads to a ViewDataBinding helper
 * carrying that layout id. The helper builds the concrete subclass, which passes the views it
 * found into the constructor. The overloads without a component supply DataBindingUtil's default
 * component.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

public abstract class DialogFragmentCommonAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout groupDialog;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogNegative;

  @NonNull
  public final TextView tvDialogPositive;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Typed as plain View, so the layout may use any view class for view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Called by the concrete subclass; _localFieldCount tells the runtime how many observable fields
   * it tracks, and the views are stored as given.
   */
  public DialogFragmentCommonAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout groupDialog, ImageView ivDialogClose,
      LinearLayout llDialogContent, TextView tvDialogContent, TextView tvDialogNegative,
      TextView tvDialogPositive, TextView tvDialogTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDialog = groupDialog;
    this.ivDialogClose = ivDialogClose;
    this.llDialogContent = llDialogContent;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogNegative = tvDialogNegative;
    this.tvDialogPositive = tvDialogPositive;
    this.tvDialogTitle = tvDialogTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogFragmentCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false it stays detached, and
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCommonAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached layout, so the caller must attach getRoot() itself before showing it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the runtime creates the matching binding class; the explicit
    // component takes the place of the default.
    return ViewDataBinding.<DialogFragmentCommonAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_common_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCommonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentCommonAlertBinding>inflateInternal(inflater, R.layout.dialog_fragment_common_alert, null, false, component);
  }

  public static DialogFragmentCommonAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCommonAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a dialog_fragment_common_alert layout, since the
    // layout id fixes which class is created.
    return (DialogFragmentCommonAlertBinding)bind(component, view, R.layout.dialog_fragment_common_alert);
  }
}
