/*
 * Abstract data binding for the activity_settings layout, holding a MaterialButton, nine
 * CommonLabelView rows and a MaterialToolbar. Its static factories all reach ViewDataBinding:
 * inflate calls inflateInternal with the layout id, bind calls the shared bind, and the overloads
 * lacking a component parameter pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elrotia.widgets.common.CommonLabelView;

import net.elrotia.shop.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final CommonLabelView labelAbout;

  @NonNull
  public final CommonLabelView labelCountry;

  @NonNull
  public final CommonLabelView labelDarkMode;

  @NonNull
  public final CommonLabelView labelEmailSetting;

  @NonNull
  public final CommonLabelView labelEnvironment;

  @NonNull
  public final CommonLabelView labelPolicy;

  @NonNull
  public final CommonLabelView labelProfiles;

  @NonNull
  public final CommonLabelView labelSecurity;

  @NonNull
  public final CommonLabelView labelVersion;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Receives the eleven views already found by the concrete binding, plus its component, root and
   * observed-field count, which go to ViewDataBinding first; the view arguments are matched by
   * position, so their order has to stay in step with the caller.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogout, CommonLabelView labelAbout, CommonLabelView labelCountry,
      CommonLabelView labelDarkMode, CommonLabelView labelEmailSetting,
      CommonLabelView labelEnvironment, CommonLabelView labelPolicy, CommonLabelView labelProfiles,
      CommonLabelView labelSecurity, CommonLabelView labelVersion, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.labelAbout = labelAbout;
    this.labelCountry = labelCountry;
    this.labelDarkMode = labelDarkMode;
    this.labelEmailSetting = labelEmailSetting;
    this.labelEnvironment = labelEnvironment;
    this.labelPolicy = labelPolicy;
    this.labelProfiles = labelProfiles;
    this.labelSecurity = labelSecurity;
    this.labelVersion = labelVersion;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the parent, if any, only shapes the root's layout params; when
    // true, the inflated root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false explicitly, so the binding's root is returned detached.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's bind so the runtime can build the binding for an
    // already inflated view, then casts the result to this type.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
