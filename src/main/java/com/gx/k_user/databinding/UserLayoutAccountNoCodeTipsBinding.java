/*
 * Declares the data-binding holder for the user_layout_account_no_code_tips layout, exposing its
 * two TextViews; a concrete subclass supplies them. Every bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with this layout ID. Overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so
 * the layout ID must resolve to a binding of this class.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.R;

public abstract class UserLayoutAccountNoCodeTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessageTips;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * _localFieldCount goes to ViewDataBinding for observable-field tracking; the Impl subclass
   * passes 0.
   */
  public UserLayoutAccountNoCodeTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessageTips, TextView tvTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessageTips = tvMessageTips;
    this.tvTipsTitle = tvTipsTitle;
  }

  public static UserLayoutAccountNoCodeTipsBinding bind(@NonNull View view) {
    // Delegates with the process-wide default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLayoutAccountNoCodeTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind looks up the binding class registered for this layout ID, and the cast
    // narrows its ViewDataBinding result.
    return (UserLayoutAccountNoCodeTipsBinding)bind(component, view, R.layout.user_layout_account_no_code_tips);
  }

  @NonNull
  public static UserLayoutAccountNoCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserLayoutAccountNoCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their usual LayoutInflater meaning; a null root with attachToRoot
    // false yields a detached view.
    return (UserLayoutAccountNoCodeTipsBinding)inflateInternal(inflater, R.layout.user_layout_account_no_code_tips, root, attachToRoot, component);
  }

  @NonNull
  public static UserLayoutAccountNoCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, as the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserLayoutAccountNoCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned binding's root has no parent-supplied layout params.
    return (UserLayoutAccountNoCodeTipsBinding)inflateInternal(inflater, R.layout.user_layout_account_no_code_tips, null, false, component);
  }
}
