/*
 * Base type for view_verify_code bindings, exposing llSend, tvSendCode, tvVerifyCode and viewLine
 * as final fields that the constructor sets in parameter order. The inflate overloads all reach
 * inflateInternal with this layout id. Those without a component substitute
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view and casts the result
 * of the data-binding lookup. The parameter order differs from the Impl's slot numbering, which
 * follows its id map.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.view_verify_code. The Impl class maps the views by id.
 */
public abstract class ViewVerifyCodeBinding extends ViewDataBinding {
  /**
   * Slot 2 of the mapped views, id ll_send.
   */
  @NonNull
  public final LinearLayout llSend;

  /**
   * Slot 3, id tv_send_code.
   */
  @NonNull
  public final TextView tvSendCode;

  /**
   * Slot 1, id tv_verify_code, though it is passed third.
   */
  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Slot 4, id view_line. It is typed as plain View, so the cast accepts any view class.
   */
  @NonNull
  public final View viewLine;

  protected ViewVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSend,
      TextView tvSendCode,
      TextView tvVerifyCode,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSend = llSend;
    this.tvSendCode = tvSendCode;
    this.tvVerifyCode = tvVerifyCode;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVerifyCodeBinding>inflateInternal(inflater, R.layout.view_verify_code, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewVerifyCodeBinding>inflateInternal(inflater, R.layout.view_verify_code, null, false, component);
  }

  public static ViewVerifyCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVerifyCodeBinding)bind(component, view, R.layout.view_verify_code);
  }
}
