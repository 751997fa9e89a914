/*
 * Holds typed references to the four views of R.layout.pager_error: the RelativeLayout pageError,
 * the content LinearLayout, an error ImageView and a message TextView. It also gives static entry
 * points to inflate the layout or attach to a view already inflated. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the caller's component or
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them to
 * the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

public abstract class PagerErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivErrorImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout pageError;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and
   * PagerErrorBindingImpl passes 0.
   */
  public PagerErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivErrorImage, LinearLayout llContent, RelativeLayout pageError,
      TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivErrorImage = ivErrorImage;
    this.llContent = llContent;
    this.pageError = pageError;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static PagerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for callers that have no custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view.
    return ViewDataBinding.<PagerErrorBinding>inflateInternal(inflater, R.layout.pager_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PagerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout
    // parameters.
    return ViewDataBinding.<PagerErrorBinding>inflateInternal(inflater, R.layout.pager_error, null, false, component);
  }

  public static PagerErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the pager_error id. The cast assumes the result is of
    // this type.
    return (PagerErrorBinding)bind(component, view, R.layout.pager_error);
  }
}
