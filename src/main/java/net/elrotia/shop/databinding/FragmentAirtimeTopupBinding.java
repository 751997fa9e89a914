/*
 * Holds typed references to the twenty-one views of the fragment_airtime_topup layout, so callers
 * use fields instead of findViewById. They include an EditText, two RecyclerViews, a Banner and
 * five ImageViews. inflate and bind are the entry points: the short overloads substitute
 * DataBindingUtil's default component and forward to the deprecated ones. Those hand
 * R.layout.fragment_airtime_topup to ViewDataBinding to build the concrete binding. Every field is
 * final and is assigned once in the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import net.elrotia.shop.R;

public abstract class FragmentAirtimeTopupBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerTopupCenter;

  @NonNull
  public final TextView btnContinuePay;

  @NonNull
  public final TextView btnReturnToChoose;

  @NonNull
  public final EditText etTopupAmount;

  /**
   * A ConstraintLayout, so setting it to GONE or INVISIBLE also hides every view nested inside it.
   */
  @NonNull
  public final ConstraintLayout groupTopupGridContainer;

  @NonNull
  public final ImageView ivAirtel;

  @NonNull
  public final ImageView ivMobileData;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivSafaricom;

  @NonNull
  public final ImageView ivTelkom;

  /**
   * A ConstraintLayout even though it has the ll prefix; cast it only to ConstraintLayout or one
   * of its supertypes.
   */
  @NonNull
  public final ConstraintLayout llOtherAmountContainer;

  @NonNull
  public final RecyclerView rvChargeAmount;

  @NonNull
  public final RecyclerView rvVouchers;

  @NonNull
  public final TextView tvMobileData;

  @NonNull
  public final TextView tvMoreServices;

  @NonNull
  public final TextView tvTopupCurrency;

  @NonNull
  public final TextView tvTopupGridTitle;

  @NonNull
  public final TextView tvTopupPartner;

  @NonNull
  public final TextView tvTopupTips;

  @NonNull
  public final TextView tvTopupTipsContent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewMoreServices;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass passing views by
   * position must match it exactly. Same-typed parameters, such as the nine TextViews or the two
   * RecyclerViews, can be swapped without a compile error.
   */
  public FragmentAirtimeTopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerTopupCenter, TextView btnContinuePay, TextView btnReturnToChoose,
      EditText etTopupAmount, ConstraintLayout groupTopupGridContainer, ImageView ivAirtel,
      ImageView ivMobileData, ImageView ivOrange, ImageView ivSafaricom, ImageView ivTelkom,
      ConstraintLayout llOtherAmountContainer, RecyclerView rvChargeAmount,
      RecyclerView rvVouchers, TextView tvMobileData, TextView tvMoreServices,
      TextView tvTopupCurrency, TextView tvTopupGridTitle, TextView tvTopupPartner,
      TextView tvTopupTips, TextView tvTopupTipsContent, View viewMoreServices) {
    // The local field count is how many observable fields the base class tracks; it is fixed when
    // the binding is created.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTopupCenter = bannerTopupCenter;
    this.btnContinuePay = btnContinuePay;
    this.btnReturnToChoose = btnReturnToChoose;
    this.etTopupAmount = etTopupAmount;
    this.groupTopupGridContainer = groupTopupGridContainer;
    this.ivAirtel = ivAirtel;
    this.ivMobileData = ivMobileData;
    this.ivOrange = ivOrange;
    this.ivSafaricom = ivSafaricom;
    this.ivTelkom = ivTelkom;
    this.llOtherAmountContainer = llOtherAmountContainer;
    this.rvChargeAmount = rvChargeAmount;
    this.rvVouchers = rvVouchers;
    this.tvMobileData = tvMobileData;
    this.tvMoreServices = tvMoreServices;
    this.tvTopupCurrency = tvTopupCurrency;
    this.tvTopupGridTitle = tvTopupGridTitle;
    this.tvTopupPartner = tvTopupPartner;
    this.tvTopupTips = tvTopupTips;
    this.tvTopupTipsContent = tvTopupTipsContent;
    this.viewMoreServices = viewMoreServices;
  }

  @NonNull
  public static FragmentAirtimeTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirtimeTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAirtimeTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAirtimeTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAirtimeTopupBinding>inflateInternal(inflater, R.layout.fragment_airtime_topup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirtimeTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places getRoot() in a container
    // itself.
    return ViewDataBinding.<FragmentAirtimeTopupBinding>inflateInternal(inflater, R.layout.fragment_airtime_topup, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAirtimeTopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a FragmentAirtimeTopupBinding for
    // R.layout.fragment_airtime_topup.
    return (FragmentAirtimeTopupBinding)bind(component, view, R.layout.fragment_airtime_topup);
  }
}
