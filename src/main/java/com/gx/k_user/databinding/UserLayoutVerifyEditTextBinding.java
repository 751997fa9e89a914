/*
 * Declares the data-binding holder for the user_layout_verify_edit_text layout. It exposes seven
 * views: a ClearEditText, an icon, a country-number label, a send label, a title, an error-tips
 * label and a divider. The concrete subclass fills these fields. Every bind and inflate overload
 * ends in ViewDataBinding's bind or inflateInternal with this layout ID, and the result is cast to
 * this type. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;

public abstract class UserLayoutVerifyEditTextBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText clearEditText;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final TextView tvCountryNumber;

  @NonNull
  public final TextView tvEditSend;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final View viewDivider;

  /**
   * The seven views arrive in a fixed order that the Impl subclass matches against its mapped
   * array. _localFieldCount is 0 there.
   */
  public UserLayoutVerifyEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearEditText clearEditText, ImageView ivEditIcon,
      TextView tvCountryNumber, TextView tvEditSend, TextView tvEditTitle, TextView tvErrorTips,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearEditText = clearEditText;
    this.ivEditIcon = ivEditIcon;
    this.tvCountryNumber = tvCountryNumber;
    this.tvEditSend = tvEditSend;
    this.tvEditTitle = tvEditTitle;
    this.tvErrorTips = tvErrorTips;
    this.viewDivider = viewDivider;
  }

  public static UserLayoutVerifyEditTextBinding bind(@NonNull View view) {
    // Uses the default component, so callers who never set one get the same behavior as passing
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLayoutVerifyEditTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if this layout ID is registered to this binding class; otherwise it
    // fails with ClassCastException.
    return (UserLayoutVerifyEditTextBinding)bind(component, view, R.layout.user_layout_verify_edit_text);
  }

  @NonNull
  public static UserLayoutVerifyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A root with attachToRoot false still lets the inflater derive layout params from the root
    // without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserLayoutVerifyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachment is left to inflateInternal rather than done with
    // a separate addView.
    return (UserLayoutVerifyEditTextBinding)inflateInternal(inflater, R.layout.user_layout_verify_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static UserLayoutVerifyEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserLayoutVerifyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view gets no parent layout params.
    return (UserLayoutVerifyEditTextBinding)inflateInternal(inflater, R.layout.user_layout_verify_edit_text, null, false, component);
  }
}
