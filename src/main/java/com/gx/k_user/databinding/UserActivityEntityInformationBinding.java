/*
 * Abstract data-binding base for the entity information layout, holding ten typed child views. The
 * Impl subclass is what gets built. Inflation goes through ViewDataBinding.inflateInternal, and
 * binding an existing view goes through the static bind with this layout's id. Both reach
 * DataBinderMapperImpl, which builds UserActivityEntityInformationBindingImpl only when the root
 * tag is "layout/user_activity_entity_information_0". Every non-deprecated entry point passes
 * DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.gx.k_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gx.k_user.R;
import com.elrotia.widgets.imagebox.KiliMediaBox;

public abstract class UserActivityEntityInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etKraPin;

  @NonNull
  public final EditText etNationalIdNo;

  @NonNull
  public final KiliMediaBox nationalIdGridView;

  @NonNull
  public final KiliMediaBox pinCertificateGridView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvEntityTips;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the view
   * arguments are stored without null checks.
   */
  public UserActivityEntityInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etKraPin, EditText etNationalIdNo,
      KiliMediaBox nationalIdGridView, KiliMediaBox pinCertificateGridView,
      ConstraintLayout toolbar, ImageView tvBack, TextView tvEntityTips, TextView tvModify,
      TextView tvSave, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etKraPin = etKraPin;
    this.etNationalIdNo = etNationalIdNo;
    this.nationalIdGridView = nationalIdGridView;
    this.pinCertificateGridView = pinCertificateGridView;
    this.toolbar = toolbar;
    this.tvBack = tvBack;
    this.tvEntityTips = tvEntityTips;
    this.tvModify = tvModify;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserActivityEntityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated component overload with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserActivityEntityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserActivityEntityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.user_activity_entity_information and returns the binding
    // created for it, typed as this class.
    return ViewDataBinding.<UserActivityEntityInformationBinding>inflateInternal(inflater, R.layout.user_activity_entity_information, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserActivityEntityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the layout is inflated without a parent and left unattached.
    return ViewDataBinding.<UserActivityEntityInformationBinding>inflateInternal(inflater, R.layout.user_activity_entity_information, null, false, component);
  }

  public static UserActivityEntityInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserActivityEntityInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id to the mapper. A root whose tag is not
    // "layout/user_activity_entity_information_0" throws IllegalArgumentException there, and a
    // missing tag throws RuntimeException.
    return (UserActivityEntityInformationBinding)bind(component, view, R.layout.user_activity_entity_information);
  }
}
