/*
 * Gives callers typed ways to get a binding for the view_order_notice_v2 layout, and exposes a
 * content LinearLayout and a notice RecyclerView as fields. The inflate and bind overloads without
 * a component fetch DataBindingUtil's default component and forward to the overloads that take
 * one. Those overloads pass R.layout.view_order_notice_v2 to ViewDataBinding. A subclass supplies
 * the two views found by id, and the constructor stores them once.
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

/**
 * Binding for R.layout.view_order_notice_v2. The Impl class maps the views by id.
 */
public abstract class ViewOrderNoticeV2Binding extends ViewDataBinding {
  /**
   * Final and non-null, set only by the constructor from the view the subclass found for the
   * content container.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerViewNotice;

  /**
   * Takes the container first and the list second, so a subclass must pass its views in that
   * order.
   */
  protected ViewOrderNoticeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      RecyclerView recyclerViewNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super so that the base binding is ready before the views are stored.
    this.llContent = llContent;
    this.recyclerViewNotice = recyclerViewNotice;
  }

  @NonNull
  public static ViewOrderNoticeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOrderNoticeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params apply and the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOrderNoticeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOrderNoticeV2Binding>inflateInternal(inflater, R.layout.view_order_notice_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewOrderNoticeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot set to false is the same choice the one-argument inflate
    // makes.
    return ViewDataBinding.<ViewOrderNoticeV2Binding>inflateInternal(inflater, R.layout.view_order_notice_v2, null, false, component);
  }

  public static ViewOrderNoticeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOrderNoticeV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding for view from this layout id, and the result is cast to
    // this type.
    return (ViewOrderNoticeV2Binding)bind(component, view, R.layout.view_order_notice_v2);
  }
}
