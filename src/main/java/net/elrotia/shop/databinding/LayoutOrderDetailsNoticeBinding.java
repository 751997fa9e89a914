/*
 * Gives typed access to the nine views of the order-details notice layout, among them a custom
 * TextViewNotPaddingView, plus static ways to inflate or bind that layout. Each inflate path
 * reaches ViewDataBinding.inflateInternal and each bind path reaches ViewDataBinding.bind, both
 * with R.layout.layout_order_details_notice. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.view.TextViewNotPaddingView;

/**
 * Instances exist only as a subclass, which the inflate and bind methods below return.
 */
public abstract class LayoutOrderDetailsNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCodStatusContainer;

  @NonNull
  public final LinearLayout llCodPayStatusContainer;

  @NonNull
  public final TextView tvCodPackageStatus;

  @NonNull
  public final TextView tvCodPayStatus;

  @NonNull
  public final TextView tvHowCod;

  /**
   * Typed as the custom view, so the subclass cast succeeds only if the layout declares a
   * TextViewNotPaddingView at this position.
   */
  @NonNull
  public final TextViewNotPaddingView tvPackageStaticStatusKey;

  @NonNull
  public final TextView tvRefreshPayStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnpaidTips;

  /**
   * Parameter order defines how a subclass must pass its views; swapping two TextView arguments
   * still compiles but ties fields to the wrong views.
   */
  public LayoutOrderDetailsNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCodStatusContainer,
      LinearLayout llCodPayStatusContainer, TextView tvCodPackageStatus, TextView tvCodPayStatus,
      TextView tvHowCod, TextViewNotPaddingView tvPackageStaticStatusKey,
      TextView tvRefreshPayStatus, TextView tvTitle, TextView tvUnpaidTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCodStatusContainer = clCodStatusContainer;
    this.llCodPayStatusContainer = llCodPayStatusContainer;
    this.tvCodPackageStatus = tvCodPackageStatus;
    this.tvCodPayStatus = tvCodPayStatus;
    this.tvHowCod = tvHowCod;
    this.tvPackageStaticStatusKey = tvPackageStaticStatusKey;
    this.tvRefreshPayStatus = tvRefreshPayStatus;
    this.tvTitle = tvTitle;
    this.tvUnpaidTips = tvUnpaidTips;
  }

  @NonNull
  public static LayoutOrderDetailsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailsNoticeBinding>inflateInternal(inflater, R.layout.layout_order_details_notice, null, false, component);
  }

  @NonNull
  public static LayoutOrderDetailsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the container lets the root's layout_ attributes be applied against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOrderDetailsNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOrderDetailsNoticeBinding>inflateInternal(inflater, R.layout.layout_order_details_notice, root, attachToRoot, component);
  }

  public static LayoutOrderDetailsNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderDetailsNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding mapper which subclass to build; the cast holds only when
    // view is the root of this layout.
    return (LayoutOrderDetailsNoticeBinding)bind(component, view, R.layout.layout_order_details_notice);
  }
}
