/*
 * Declares the data-binding type for the layout_common_edit_text layout: seven public view fields
 * filled by the constructor, and static factories that inflate or bind that layout through
 * ViewDataBinding. The factories return whatever binding the data binding library creates for this
 * layout id, such as LayoutCommonEditTextBindingImpl, cast to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * forms that take one.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;
import com.elrotia.widgets.clearedittext.ClearEditText;

public abstract class LayoutCommonEditTextBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final Spinner spinnerCountryNumber;

  @NonNull
  public final TextView tvEditSend;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final View viewDivider;

  /**
   * Public so that a subclass can hand in the views it has located; they are stored as given, with
   * no null checks. _localFieldCount is the number of observable fields the base class tracks.
   */
  public LayoutCommonEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText clearEditText, ImageView ivEditIcon, Spinner spinnerCountryNumber,
      TextView tvEditSend, TextView tvEditTitle, TextView tvErrorTips, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearEditText = clearEditText;
    this.ivEditIcon = ivEditIcon;
    this.spinnerCountryNumber = spinnerCountryNumber;
    this.tvEditSend = tvEditSend;
    this.tvEditTitle = tvEditTitle;
    this.tvErrorTips = tvErrorTips;
    this.viewDivider = viewDivider;
  }

  @Deprecated
  @NonNull
  public static LayoutCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with a non-null
    // root and attachToRoot true, the new view is added to root.
    return ViewDataBinding.<LayoutCommonEditTextBinding>inflateInternal(inflater, R.layout.layout_common_edit_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attach.
    return ViewDataBinding.<LayoutCommonEditTextBinding>inflateInternal(inflater, R.layout.layout_common_edit_text, null, false, component);
  }

  public static LayoutCommonEditTextBinding bind(@NonNull View view) {
    // The default component is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast, so the view must have been inflated from
    // layout_common_edit_text for the cast to succeed.
    return (LayoutCommonEditTextBinding)bind(component, view, R.layout.layout_common_edit_text);
  }

  @NonNull
  public static LayoutCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component to the call; parent and attach handling stay with
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
