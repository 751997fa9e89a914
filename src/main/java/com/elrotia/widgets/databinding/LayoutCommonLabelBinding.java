/*
 * Declares the data-binding type for the layout_common_label layout: five public view fields and
 * static factories that inflate or bind that layout through ViewDataBinding. Each factory returns
 * the binding the data binding library creates for R.layout.layout_common_label, cast to this
 * type. The overloads without a component argument add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms.
 */
package com.elrotia.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.R;

public abstract class LayoutCommonLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabelMore;

  @NonNull
  public final TextView tvLabelGrayDesc;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewRedDot;

  /**
   * Subclasses pass views in this order: ivLabelMore, tvLabelGrayDesc, tvLabelTitle, viewDivider,
   * viewRedDot. Each is stored unchanged, so the fields keep whatever the caller supplied.
   */
  public LayoutCommonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabelMore, TextView tvLabelGrayDesc, TextView tvLabelTitle, View viewDivider,
      View viewRedDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabelMore = ivLabelMore;
    this.tvLabelGrayDesc = tvLabelGrayDesc;
    this.tvLabelTitle = tvLabelTitle;
    this.viewDivider = viewDivider;
    this.viewRedDot = viewRedDot;
  }

  @Deprecated
  @NonNull
  public static LayoutCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_common_label and returns its binding; with attachToRoot true
    // the new view is added to root, which must then be non-null.
    return ViewDataBinding.<LayoutCommonLabelBinding>inflateInternal(inflater, R.layout.layout_common_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root has no container layout params.
    return ViewDataBinding.<LayoutCommonLabelBinding>inflateInternal(inflater, R.layout.layout_common_label, null, false, component);
  }

  public static LayoutCommonLabelBinding bind(@NonNull View view) {
    // The default component is null unless an app has registered one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast, so the view must come from layout_common_label.
    return (LayoutCommonLabelBinding)bind(component, view, R.layout.layout_common_label);
  }

  @NonNull
  public static LayoutCommonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies only the default component; everything else goes to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
