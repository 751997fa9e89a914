/*
 * Gives typed access to the pager loading layout's content LinearLayout and its RelativeLayout,
 * and offers factories that inflate that layout or bind a view inflated from it. Overloads without
 * a component pass DataBindingUtil's default one to those that take it, and those call
 * ViewDataBinding.inflateInternal or the inherited bind with this layout id.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;

/**
 * Binding for R.layout.pager_loading. The Impl class maps the views by id.
 */
public abstract class PagerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlLayout;

  /**
   * llContent comes before rlLayout; a subclass passes both views, and they stay fixed in final
   * fields.
   */
  protected PagerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RelativeLayout rlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rlLayout = rlLayout;
  }

  @NonNull
  public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result carries no container layout parameters and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PagerLoadingBinding>inflateInternal(inflater, R.layout.pager_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PagerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PagerLoadingBinding>inflateInternal(inflater, R.layout.pager_loading, null, false, component);
  }

  public static PagerLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for views inflated from pager_loading.
    return (PagerLoadingBinding)bind(component, view, R.layout.pager_loading);
  }
}
