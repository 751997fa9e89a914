/*
 * Holds direct references to the fourteen views of the dialog_fragment_mpase_pay_status layout,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, both keyed by the same layout id, so each path returns the
 * concrete subclass built for this layout. No bindable variables are declared, so these final
 * fields are the only access this class gives to the views.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.loading.LoadingIndicatorView;

import net.elrotia.shop.R;

public abstract class DialogFragmentMpasePayStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMpaseBg;

  @NonNull
  public final ImageView ivMpaseLogo;

  @NonNull
  public final LinearLayout llTimeoutContainer;

  @NonNull
  public final LinearLayout llVerifyContainer;

  @NonNull
  public final LoadingIndicatorView smallLoadingView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvOtherPayment;

  @NonNull
  public final TextView tvPayBill;

  @NonNull
  public final TextView tvRefreshStatus;

  @NonNull
  public final TextView tvTimeoutStatusContent;

  @NonNull
  public final TextView tvTimeoutStatusTips;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvVerifyStatusContent;

  /**
   * Each view arrives already located by the subclass and is stored once in a final field, so the
   * references stay fixed for the life of the binding. _localFieldCount tells the base class how
   * many observable fields to watch; the shown subclass passes 0.
   */
  public DialogFragmentMpasePayStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ImageView ivMpaseBg, ImageView ivMpaseLogo,
      LinearLayout llTimeoutContainer, LinearLayout llVerifyContainer,
      LoadingIndicatorView smallLoadingView, TextView tvLoading, TextView tvOtherPayment,
      TextView tvPayBill, TextView tvRefreshStatus, TextView tvTimeoutStatusContent,
      TextView tvTimeoutStatusTips, TextView tvTryAgain, TextView tvVerifyStatusContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivMpaseBg = ivMpaseBg;
    this.ivMpaseLogo = ivMpaseLogo;
    this.llTimeoutContainer = llTimeoutContainer;
    this.llVerifyContainer = llVerifyContainer;
    this.smallLoadingView = smallLoadingView;
    this.tvLoading = tvLoading;
    this.tvOtherPayment = tvOtherPayment;
    this.tvPayBill = tvPayBill;
    this.tvRefreshStatus = tvRefreshStatus;
    this.tvTimeoutStatusContent = tvTimeoutStatusContent;
    this.tvTimeoutStatusTips = tvTimeoutStatusTips;
    this.tvTryAgain = tvTryAgain;
    this.tvVerifyStatusContent = tvVerifyStatusContent;
  }

  @NonNull
  public static DialogFragmentMpasePayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component and then takes the same path as the two-argument overload: no
    // parent, attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentMpasePayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component supplied; with a null root there
    // is no parent to attach to, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentMpasePayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the view tree and builds the binding in one step; root and attachToRoot are passed
    // through with the meaning LayoutInflater gives them.
    return ViewDataBinding.<DialogFragmentMpasePayStatusBinding>inflateInternal(inflater, R.layout.dialog_fragment_mpase_pay_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentMpasePayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree detached, leaving it to the
    // caller to place it, for example as a dialog's content.
    return ViewDataBinding.<DialogFragmentMpasePayStatusBinding>inflateInternal(inflater, R.layout.dialog_fragment_mpase_pay_status, null, false, component);
  }

  public static DialogFragmentMpasePayStatusBinding bind(@NonNull View view) {
    // The view must come from this layout, because the layout id passed further down decides which
    // binding class is built for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMpasePayStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (DialogFragmentMpasePayStatusBinding)bind(component, view, R.layout.dialog_fragment_mpase_pay_status);
  }
}
