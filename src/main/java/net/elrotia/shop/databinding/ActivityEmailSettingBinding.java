/*
 * Exposes typed, non-null references to the views of the email setting screen: a submit button, a
 * terms checkbox with its link, an email input, a toolbar and a description text. It also provides
 * static factories bound to the activity_email_setting layout. The overloads without a component
 * fill in DataBindingUtil's default component and route through deprecated overloads, which call
 * ViewDataBinding to inflate the layout or to attach to an existing root view.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gx.k_user.views.UserVerifyEditText;

import net.elrotia.shop.R;

public abstract class ActivityEmailSettingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  @NonNull
  public final UserVerifyEditText etEmailAddress;

  @NonNull
  public final LinearLayout llAgreeLink;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAgreeTermsLink;

  @NonNull
  public final TextView tvDesc;

  /**
   * Stores each view argument in its final field after passing the component, root and
   * observed-field count to ViewDataBinding. A subclass must pass the views in this exact order.
   */
  public ActivityEmailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, AppCompatCheckBox cbTerms, UserVerifyEditText etEmailAddress,
      LinearLayout llAgreeLink, MaterialToolbar toolbar, AppCompatTextView tvAgreeTermsLink,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.cbTerms = cbTerms;
    this.etEmailAddress = etEmailAddress;
    this.llAgreeLink = llAgreeLink;
    this.toolbar = toolbar;
    this.tvAgreeTermsLink = tvAgreeTermsLink;
    this.tvDesc = tvDesc;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated activity_email_setting layout and uses whatever default
   * component DataBindingUtil holds, which is null unless one was set.
   */
  public static ActivityEmailSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailSettingBinding>inflateInternal(inflater, R.layout.activity_email_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEmailSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailSettingBinding>inflateInternal(inflater, R.layout.activity_email_setting, null, false, component);
  }

  @Deprecated
  public static ActivityEmailSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityEmailSettingBinding)bind(component, view, R.layout.activity_email_setting);
  }
}
