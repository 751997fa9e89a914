/*
 * Declares the data-binding holder for the user_sub_third_login layout, exposing two LinearLayout
 * fields, llFacebook and llGoogle, which the Impl subclass provides. Every bind and inflate
 * overload ends in ViewDataBinding's bind or inflateInternal with this layout ID, and the result
 * is cast to this type. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.R;

public abstract class UserSubThirdLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llGoogle;

  /**
   * Parameters arrive in the order the Impl subclass casts them from its mapped array;
   * _localFieldCount is 0 there.
   */
  public UserSubThirdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFacebook, LinearLayout llGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFacebook = llFacebook;
    this.llGoogle = llGoogle;
  }

  public static UserSubThirdLoginBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was set globally.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserSubThirdLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding class for this layout ID, so the cast succeeds only
    // for this layout.
    return (UserSubThirdLoginBinding)bind(component, view, R.layout.user_sub_third_login);
  }

  @NonNull
  public static UserSubThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root with attachToRoot false supplies layout params without attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserSubThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and builds the binding in one step.
    return (UserSubThirdLoginBinding)inflateInternal(inflater, R.layout.user_sub_third_login, root, attachToRoot, component);
  }

  @NonNull
  public static UserSubThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, as the overload below passes a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserSubThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the returned root view has no parent-derived layout params.
    return (UserSubThirdLoginBinding)inflateInternal(inflater, R.layout.user_sub_third_login, null, false, component);
  }
}
