/*
 * Declares the views and bindable variables of the activity_single_voucher layout, plus the static
 * methods that create a binding for it. The variable setters are abstract; the getters only return
 * the protected fields. Every inflate and bind overload ends in a call that names
 * R.layout.activity_single_voucher, so each one yields a binding for that layout alone.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.voucher.bean.VoucherCenterBean;
import net.elrotia.shop.part.voucher.contract.SingleVoucherContract;

public abstract class ActivitySingleVoucherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Toolbar toolsBar;

  @NonNull
  public final TextView tvFull;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView tvVoucherType;

  @Bindable
  protected VoucherCenterBean mItemData;

  @Bindable
  protected Integer mItemPosition;

  @Bindable
  protected SingleVoucherContract.View mView;

  /**
   * _localFieldCount is the number of watched variables passed on to ViewDataBinding; the views
   * must be given in this parameter order.
   */
  public ActivitySingleVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, Toolbar toolsBar, TextView tvFull, TextView tvPrice, TextView tvTime,
      TextView tvTimeTitle, TextView tvVoucherTitle, TextView tvVoucherType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.toolsBar = toolsBar;
    this.tvFull = tvFull;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvVoucherTitle = tvVoucherTitle;
    this.tvVoucherType = tvVoucherType;
  }

  public abstract void setItemData(@Nullable VoucherCenterBean itemData);

  @Nullable
  public VoucherCenterBean getItemData() {
    return mItemData;
  }

  public abstract void setItemPosition(@Nullable Integer itemPosition);

  @Nullable
  public Integer getItemPosition() {
    return mItemPosition;
  }

  public abstract void setView(@Nullable SingleVoucherContract.View view);

  @Nullable
  public SingleVoucherContract.View getView() {
    return mView;
  }

  @NonNull
  public static ActivitySingleVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and is not given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleVoucherBinding>inflateInternal(inflater, R.layout.activity_single_voucher, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySingleVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; a binding is returned
    // either way.
    return ViewDataBinding.<ActivitySingleVoucherBinding>inflateInternal(inflater, R.layout.activity_single_voucher, root, attachToRoot, component);
  }

  public static ActivitySingleVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of an activity_single_voucher layout.
    return (ActivitySingleVoucherBinding)bind(component, view, R.layout.activity_single_voucher);
  }
}
