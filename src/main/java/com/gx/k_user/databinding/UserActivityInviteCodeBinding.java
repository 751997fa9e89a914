/*
 * Declares the typed view fields for the user_activity_invite_code layout and the static entry
 * points that create or attach a binding for it. Each overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind together with the layout id. When no
 * component is given, DataBindingUtil's default component is used. The data binding library then
 * builds the concrete subclass, which passes its mapped views into this constructor.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.R;
import com.elrotia.widgets.clearedittext.ClearEditText;

public abstract class UserActivityInviteCodeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEnterHint;

  @NonNull
  public final TextView tvSkip;

  /**
   * The base class is set up first, then the five view references are stored as given; the count
   * of observed fields goes to the base class unchanged.
   */
  public UserActivityInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, ClearEditText etCode, MaterialToolbar toolbar,
      TextView tvEnterHint, TextView tvSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.toolbar = toolbar;
    this.tvEnterHint = tvEnterHint;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public static UserActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass its own binding component, while the others
    // always pass the default.
    return ViewDataBinding.<UserActivityInviteCodeBinding>inflateInternal(inflater, R.layout.user_activity_invite_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserActivityInviteCodeBinding>inflateInternal(inflater, R.layout.user_activity_invite_code, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static UserActivityInviteCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivityInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserActivityInviteCodeBinding)bind(component, view, R.layout.user_activity_invite_code);
  }
}
