/*
 * Exposes the views of the layout_details_delivery_info layout as final fields on a
 * ViewDataBinding, so callers can reach the delivery, return-policy and shopping-security views
 * directly. The static bind and inflate factories pass the layout resource id to ViewDataBinding's
 * bind and inflateInternal, which return the binding for that layout. The constructor only stores
 * views that a subclass has already located. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and end in the deprecated overloads that take a component
 * explicitly.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingPartLayout;

import net.elrotia.shop.R;

public abstract class LayoutDetailsDeliveryInfoBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, is set once in the constructor from the views the
   * subclass supplies, and never changes after that.
   */
  @NonNull
  public final ConstraintLayout clReturnPolicy;

  @NonNull
  public final ConstraintLayout clShoppingSecurity;

  @NonNull
  public final ImageView ivLogisticsPolicy;

  @NonNull
  public final ImageView ivLogisticsSecurity;

  @NonNull
  public final ImageView ivLogisticsType;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LoadingPartLayout logisticsLoading;

  @NonNull
  public final TextView tvLogisticesType;

  @NonNull
  public final TextView tvLogisticsDefaultAddress;

  @NonNull
  public final TextView tvLogisticsPolicy;

  @NonNull
  public final TextView tvLogisticsPolicyDesc;

  @NonNull
  public final TextView tvLogisticsSecurity;

  @NonNull
  public final TextView tvLogisticsSecurityDesc1;

  @NonNull
  public final TextView tvLogisticsSecurityDesc2;

  @NonNull
  public final TextView tvLogisticsSecurityDesc3;

  @NonNull
  public final TextView tvLogisticsSecurityDesc4;

  @NonNull
  public final TextView tvLogisticsTime;

  @NonNull
  public final TextView tvLogisticsTitle;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track. The
   * nineteen view arguments are stored strictly in the order listed, so a subclass must pass its
   * casts in this same order, or a view lands in the wrong field or a ClassCastException is
   * thrown.
   */
  public LayoutDetailsDeliveryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clReturnPolicy, ConstraintLayout clShoppingSecurity,
      ImageView ivLogisticsPolicy, ImageView ivLogisticsSecurity, ImageView ivLogisticsType,
      View line1, View line2, LoadingPartLayout logisticsLoading, TextView tvLogisticesType,
      TextView tvLogisticsDefaultAddress, TextView tvLogisticsPolicy,
      TextView tvLogisticsPolicyDesc, TextView tvLogisticsSecurity,
      TextView tvLogisticsSecurityDesc1, TextView tvLogisticsSecurityDesc2,
      TextView tvLogisticsSecurityDesc3, TextView tvLogisticsSecurityDesc4, TextView tvLogisticsTime,
      TextView tvLogisticsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReturnPolicy = clReturnPolicy;
    this.clShoppingSecurity = clShoppingSecurity;
    this.ivLogisticsPolicy = ivLogisticsPolicy;
    this.ivLogisticsSecurity = ivLogisticsSecurity;
    this.ivLogisticsType = ivLogisticsType;
    this.line1 = line1;
    this.line2 = line2;
    this.logisticsLoading = logisticsLoading;
    this.tvLogisticesType = tvLogisticesType;
    this.tvLogisticsDefaultAddress = tvLogisticsDefaultAddress;
    this.tvLogisticsPolicy = tvLogisticsPolicy;
    this.tvLogisticsPolicyDesc = tvLogisticsPolicyDesc;
    this.tvLogisticsSecurity = tvLogisticsSecurity;
    this.tvLogisticsSecurityDesc1 = tvLogisticsSecurityDesc1;
    this.tvLogisticsSecurityDesc2 = tvLogisticsSecurityDesc2;
    this.tvLogisticsSecurityDesc3 = tvLogisticsSecurityDesc3;
    this.tvLogisticsSecurityDesc4 = tvLogisticsSecurityDesc4;
    this.tvLogisticsTime = tvLogisticsTime;
    this.tvLogisticsTitle = tvLogisticsTitle;
  }

  /**
   * Binds a view tree of this layout that is already inflated, using the default component.
   */
  public static LayoutDetailsDeliveryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, root supplies layout params and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static LayoutDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only because ViewDataBinding.bind resolves the binding class from this layout
   * id, so the id and the cast type must stay paired.
   */
  @Deprecated
  public static LayoutDetailsDeliveryInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailsDeliveryInfoBinding)bind(component, view, R.layout.layout_details_delivery_info);
  }

  /**
   * All inflation paths that take a parent end here, with the layout id fixed to this binding's
   * layout.
   */
  @Deprecated
  @NonNull
  public static LayoutDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.layout_details_delivery_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument inflate with root null and attachToRoot false, so the inflated
   * root gets no parent layout params.
   */
  @Deprecated
  @NonNull
  public static LayoutDetailsDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailsDeliveryInfoBinding>inflateInternal(inflater, R.layout.layout_details_delivery_info, null, false, component);
  }
}
