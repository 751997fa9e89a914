/*
 * Abstract data binding class for the dialog_fragment_check_in_success layout, holding its seven
 * views with ids as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id. bind goes through ViewDataBinding.bind, which reaches
 * DataBinderMapperImpl.getDataBinder. There local code 1 and the tag
 * "layout/dialog_fragment_check_in_success_0" select DialogFragmentCheckInSuccessBindingImpl, the
 * subclass that supplies the views.
 */
package com.elrotia.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.data.R;

public abstract class DialogFragmentCheckInSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDialogContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvSuccessCoinsContent;

  @NonNull
  public final TextView tvSuccessVoucherContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewRewards;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogFragmentCheckInSuccessBindingImpl passes 0.
   */
  public DialogFragmentCheckInSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDialogContent, ImageView ivClose, ImageView ivTopBg,
      TextView tvSuccessCoinsContent, TextView tvSuccessVoucherContent, TextView tvTitle,
      TextView tvViewRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialogContent = clDialogContent;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.tvSuccessCoinsContent = tvSuccessCoinsContent;
    this.tvSuccessVoucherContent = tvSuccessVoucherContent;
    this.tvTitle = tvTitle;
    this.tvViewRewards = tvViewRewards;
  }

  @NonNull
  public static DialogFragmentCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so the deprecated overload below does the
    // actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach false, LayoutInflater applies no parent layout parameters to the
    // returned root view.
    return ViewDataBinding.<DialogFragmentCheckInSuccessBinding>inflateInternal(inflater, R.layout.dialog_fragment_check_in_success, null, false, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentCheckInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentCheckInSuccessBinding>inflateInternal(inflater, R.layout.dialog_fragment_check_in_success, root, attachToRoot, component);
  }

  public static DialogFragmentCheckInSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentCheckInSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; a view whose tag does
    // not match this layout makes the mapper throw IllegalArgumentException.
    return (DialogFragmentCheckInSuccessBinding)bind(component, view, R.layout.dialog_fragment_check_in_success);
  }
}
