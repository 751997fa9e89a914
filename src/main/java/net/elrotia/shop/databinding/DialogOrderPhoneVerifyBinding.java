/*
 * Declares the typed binding for the dialog_order_phone_verify layout. It exposes the phone and
 * code inputs with their underline views, the country-code label, the verify-code view, the button
 * and the title and description texts. It also holds the bindable PhoneVerifyV2DialogFragment that
 * the subclass's click handlers call into. The static inflate and bind overloads create or wrap
 * that layout, and use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.mine.fragment.PhoneVerifyV2DialogFragment;
import net.elrotia.shop.view.CommonRippleLayout;
import net.elrotia.shop.view.VerifyCodeView;

public abstract class DialogOrderPhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final CommonRippleLayout crButton;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final View etCodeLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View etPhoneLine;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VerifyCodeView verifyCodeView;

  @Bindable
  protected PhoneVerifyV2DialogFragment mView;

  public DialogOrderPhoneVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonRippleLayout crButton, EditText etCode, View etCodeLine,
      EditText etPhone, View etPhoneLine, LinearLayout llPhone, TextView tvCountryCode,
      TextView tvDesc, TextView tvTitle, VerifyCodeView verifyCodeView) {
    // Each view field is final and assigned only here, so the views cannot be swapped once the
    // binding exists.
    super(_bindingComponent, _root, _localFieldCount);
    this.crButton = crButton;
    this.etCode = etCode;
    this.etCodeLine = etCodeLine;
    this.etPhone = etPhone;
    this.etPhoneLine = etPhoneLine;
    this.llPhone = llPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.verifyCodeView = verifyCodeView;
  }

  public abstract void setView(@Nullable PhoneVerifyV2DialogFragment view);

  @Nullable
  public PhoneVerifyV2DialogFragment getView() {
    // Returns the bound fragment rather than a view, or null before setView runs.
    return mView;
  }

  @NonNull
  public static DialogOrderPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the root view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOrderPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOrderPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end in inflateInternal with this layout id.
    return ViewDataBinding.<DialogOrderPhoneVerifyBinding>inflateInternal(inflater, R.layout.dialog_order_phone_verify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogOrderPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached root view.
    return ViewDataBinding.<DialogOrderPhoneVerifyBinding>inflateInternal(inflater, R.layout.dialog_order_phone_verify, null, false, component);
  }

  public static DialogOrderPhoneVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderPhoneVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated dialog_order_phone_verify layout, because the
    // layout id decides which binding is built.
    return (DialogOrderPhoneVerifyBinding)bind(component, view, R.layout.dialog_order_phone_verify);
  }
}
