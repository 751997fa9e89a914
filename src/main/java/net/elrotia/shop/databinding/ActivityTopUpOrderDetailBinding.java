/*
 * Holds direct references to thirteen views of the top-up order detail screen: ten TopUpLabelView
 * rows, a toolbar and two TextViews. Static factories either inflate
 * R.layout.activity_top_up_order_detail or wrap a view already inflated from it. Every factory
 * ends in inflateInternal or the protected bind(component, view, layoutId), keyed by that layout
 * id. A subclass locates the views and passes them to the constructor, after which callers read
 * them as public final fields.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.elrotia.shop.R;
import net.elrotia.shop.part.topup.TopUpLabelView;

public abstract class ActivityTopUpOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TopUpLabelView labelAmount;

  @NonNull
  public final TopUpLabelView labelCompletedTime;

  @NonNull
  public final TopUpLabelView labelCreateTime;

  @NonNull
  public final TopUpLabelView labelCustomerService;

  @NonNull
  public final TopUpLabelView labelDescription;

  @NonNull
  public final TopUpLabelView labelMobileNumber;

  @NonNull
  public final TopUpLabelView labelOrderNo;

  @NonNull
  public final TopUpLabelView labelPaidAmount;

  @NonNull
  public final TopUpLabelView labelPaymentMethod;

  @NonNull
  public final TopUpLabelView labelPaymentTime;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTopupAmount;

  @NonNull
  public final TextView tvTopupStatus;

  /**
   * Ten parameters share the TopUpLabelView type, so the compiler cannot catch a swapped pair; the
   * subclass must pass them in this exact order, or rows land in the wrong fields.
   */
  public ActivityTopUpOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopUpLabelView labelAmount, TopUpLabelView labelCompletedTime,
      TopUpLabelView labelCreateTime, TopUpLabelView labelCustomerService,
      TopUpLabelView labelDescription, TopUpLabelView labelMobileNumber,
      TopUpLabelView labelOrderNo, TopUpLabelView labelPaidAmount,
      TopUpLabelView labelPaymentMethod, TopUpLabelView labelPaymentTime,
      MaterialToolbar toolbar, TextView tvTopupAmount, TextView tvTopupStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelAmount = labelAmount;
    this.labelCompletedTime = labelCompletedTime;
    this.labelCreateTime = labelCreateTime;
    this.labelCustomerService = labelCustomerService;
    this.labelDescription = labelDescription;
    this.labelMobileNumber = labelMobileNumber;
    this.labelOrderNo = labelOrderNo;
    this.labelPaidAmount = labelPaidAmount;
    this.labelPaymentMethod = labelPaymentMethod;
    this.labelPaymentTime = labelPaymentTime;
    this.toolbar = toolbar;
    this.tvTopupAmount = tvTopupAmount;
    this.tvTopupStatus = tvTopupStatus;
  }

  @NonNull
  public static ActivityTopUpOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // also added to it.
    return ViewDataBinding.<ActivityTopUpOrderDetailBinding>inflateInternal(inflater, R.layout.activity_top_up_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopUpOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned binding's root itself.
    return ViewDataBinding.<ActivityTopUpOrderDetailBinding>inflateInternal(inflater, R.layout.activity_top_up_order_detail, null, false, component);
  }

  public static ActivityTopUpOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopUpOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Precondition: view was inflated from activity_top_up_order_detail, so the library returns
    // this binding type and the cast succeeds.
    return (ActivityTopUpOrderDetailBinding)bind(component, view, R.layout.activity_top_up_order_detail);
  }
}
