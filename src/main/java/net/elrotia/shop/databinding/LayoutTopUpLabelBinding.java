/*
 * Holds typed references to the views of the layout_top_up_label layout: one ImageView and two
 * TextViews. It offers static factories to inflate or bind that layout. The overloads that omit a
 * component use DataBindingUtil's default component and forward to the overloads that take one.
 * Those reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutTopUpLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLabelMore;

  @NonNull
  public final TextView tvLabelGrayDesc;

  @NonNull
  public final TextView tvLabelTitle;

  /**
   * Keeps each view as given. The root and field count go to the base class.
   */
  public LayoutTopUpLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLabelMore, TextView tvLabelGrayDesc, TextView tvLabelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLabelMore = ivLabelMore;
    this.tvLabelGrayDesc = tvLabelGrayDesc;
    this.tvLabelTitle = tvLabelTitle;
  }

  @NonNull
  public static LayoutTopUpLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root. A null root means it is neither
    // attached nor given parent layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTopUpLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopUpLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTopUpLabelBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_top_up_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTopUpLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<LayoutTopUpLabelBinding>inflateInternal(inflater, net.elrotia.shop.R.layout.layout_top_up_label, null, false, component);
  }

  public static LayoutTopUpLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopUpLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view that is the root of a layout_top_up_label tree, or the cast fails.
    return (LayoutTopUpLabelBinding)bind(component, view, net.elrotia.shop.R.layout.layout_top_up_label);
  }
}
