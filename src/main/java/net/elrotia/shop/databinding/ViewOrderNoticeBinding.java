/*
 * Declares the typed API for the view_order_notice layout. The layout has a LinearLayout root
 * (llContent), a RecyclerView for notices, and a TextViewNotPaddingView title. It has no bindable
 * variables, so the binding simply gives direct field access to these three views. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout ID.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TextViewNotPaddingView;

public abstract class ViewOrderNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerViewNotice;

  @NonNull
  public final TextViewNotPaddingView tvDeliveryTitle;

  public ViewOrderNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RecyclerView recyclerViewNotice,
      TextViewNotPaddingView tvDeliveryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.recyclerViewNotice = recyclerViewNotice;
    this.tvDeliveryTitle = tvDeliveryTitle;
  }

  @NonNull
  public static ViewOrderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated view_order_notice layout, because binding is resolved
   * by that layout ID.
   */
  public static ViewOrderNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_order_notice and returns the concrete subclass, which
    // fills the three view fields.
    return ViewDataBinding.<ViewOrderNoticeBinding>inflateInternal(inflater, R.layout.view_order_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewOrderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewOrderNoticeBinding>inflateInternal(inflater, R.layout.view_order_notice, null, false, component);
  }

  @Deprecated
  public static ViewOrderNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewOrderNoticeBinding)bind(component, view, R.layout.view_order_notice);
  }
}
