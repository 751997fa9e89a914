/*
 * Holds typed references to the four views of R.layout.pager_empty: the RelativeLayout pageEmpty,
 * the content LinearLayout, an ImageView and a message TextView. It also gives static entry points
 * to inflate the layout or attach to a view already inflated. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the caller's component or
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and passes them to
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

public abstract class PagerEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout pageEmpty;

  @NonNull
  public final TextView tvEmptyMsg;

  /**
   * _localFieldCount tells the base class how many observable fields to track, and
   * PagerEmptyBindingImpl passes 0.
   */
  public PagerEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, LinearLayout llContent, RelativeLayout pageEmpty, TextView tvEmptyMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llContent = llContent;
    this.pageEmpty = pageEmpty;
    this.tvEmptyMsg = tvEmptyMsg;
  }

  @NonNull
  public static PagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for callers that have no custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view.
    return ViewDataBinding.<PagerEmptyBinding>inflateInternal(inflater, R.layout.pager_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PagerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view with no parent layout
    // parameters.
    return ViewDataBinding.<PagerEmptyBinding>inflateInternal(inflater, R.layout.pager_empty, null, false, component);
  }

  public static PagerEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under the pager_empty id. The cast assumes the result is of
    // this type.
    return (PagerEmptyBinding)bind(component, view, R.layout.pager_empty);
  }
}
