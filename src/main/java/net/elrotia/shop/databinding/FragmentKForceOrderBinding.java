/*
 * Declares typed, non-null references to the views of the fragment_k_force_order layout, plus the
 * static entry points that create or attach them. Each inflate overload ends in inflateInternal
 * with that layout id, and each bind overload ends in the superclass bind with the same id. The
 * superclass therefore resolves the concrete binding, which supplies every view to the
 * constructor. The overloads without a component argument fill in DataBindingUtil's default
 * component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.elrotia.widgets.nestedscrolling.ConsecutiveViewPager2;
import com.elrotia.widgets.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;

/**
 * The class is abstract, so only a subclass can be constructed. Its fields are final and assigned
 * once in the constructor, so the view references never change for the life of a binding.
 */
public abstract class FragmentKForceOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActivated;

  @NonNull
  public final ConstraintLayout clDepositedToWallet;

  /**
   * Typed as ConsecutiveScrollerLayout, unlike the other cl fields, which are ConstraintLayout.
   * Code that treats it as a ConstraintLayout would fail at the cast.
   */
  @NonNull
  public final ConsecutiveScrollerLayout clMyServices;

  @NonNull
  public final ConstraintLayout clOnHold;

  @NonNull
  public final ConstraintLayout clPendingActivation;

  @NonNull
  public final ConstraintLayout clSalesOrders;

  @NonNull
  public final ConstraintLayout clUnderReview;

  @NonNull
  public final ImageView imgArrowDown;

  @NonNull
  public final ImageView imgWhatIsWallet;

  @NonNull
  public final LinearLayout llTimeSelect;

  /**
   * refreshLayout and scrollerLayout are distinct views: the subclass fills refreshLayout from the
   * root slot and scrollerLayout from the scroller_layout id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final TextView tvActivated;

  @NonNull
  public final TextView tvBalanceAccount;

  @NonNull
  public final TextView tvChosenTime;

  @NonNull
  public final TextView tvDepositedToWallet;

  @NonNull
  public final TextView tvFundingOverview;

  @NonNull
  public final TextView tvGoToWallet;

  @NonNull
  public final TextView tvOnHold;

  @NonNull
  public final TextView tvPendingActivation;

  @NonNull
  public final TextView tvPendingDeposit;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvUnderReview;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * A ConsecutiveViewPager2 rather than a plain ViewPager2, so code that expects the platform
   * pager type must account for this subclass.
   */
  @NonNull
  public final ConsecutiveViewPager2 viewPager;

  /**
   * Parameters follow alphabetical order of field name, not layout order, and are stored as given.
   * Many share a type, such as the sixteen TextViews, so swapping two of them still compiles but
   * binds the wrong views.
   */
  public FragmentKForceOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActivated, ConstraintLayout clDepositedToWallet,
      ConsecutiveScrollerLayout clMyServices, ConstraintLayout clOnHold,
      ConstraintLayout clPendingActivation, ConstraintLayout clSalesOrders,
      ConstraintLayout clUnderReview, ImageView imgArrowDown, ImageView imgWhatIsWallet,
      LinearLayout llTimeSelect, SmartRefreshLayout refreshLayout,
      ConsecutiveScrollerLayout scrollerLayout, SlidingTabLayout slidingTabLayout,
      TextView tvActivated, TextView tvBalanceAccount, TextView tvChosenTime,
      TextView tvDepositedToWallet, TextView tvFundingOverview, TextView tvGoToWallet,
      TextView tvOnHold, TextView tvPendingActivation, TextView tvPendingDeposit,
      TextView tvServiceTitle, TextView tvUnderReview, TextView tvWalletBalance,
      ConsecutiveViewPager2 viewPager) {
    // _localFieldCount sizes the superclass's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clActivated = clActivated;
    this.clDepositedToWallet = clDepositedToWallet;
    this.clMyServices = clMyServices;
    this.clOnHold = clOnHold;
    this.clPendingActivation = clPendingActivation;
    this.clSalesOrders = clSalesOrders;
    this.clUnderReview = clUnderReview;
    this.imgArrowDown = imgArrowDown;
    this.imgWhatIsWallet = imgWhatIsWallet;
    this.llTimeSelect = llTimeSelect;
    this.refreshLayout = refreshLayout;
    this.scrollerLayout = scrollerLayout;
    this.slidingTabLayout = slidingTabLayout;
    this.tvActivated = tvActivated;
    this.tvBalanceAccount = tvBalanceAccount;
    this.tvChosenTime = tvChosenTime;
    this.tvDepositedToWallet = tvDepositedToWallet;
    this.tvFundingOverview = tvFundingOverview;
    this.tvGoToWallet = tvGoToWallet;
    this.tvOnHold = tvOnHold;
    this.tvPendingActivation = tvPendingActivation;
    this.tvPendingDeposit = tvPendingDeposit;
    this.tvServiceTitle = tvServiceTitle;
    this.tvUnderReview = tvUnderReview;
    this.tvWalletBalance = tvWalletBalance;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentKForceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKForceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKForceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentKForceOrderBinding>inflateInternal(inflater, R.layout.fragment_k_force_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentKForceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentKForceOrderBinding>inflateInternal(inflater, R.layout.fragment_k_force_order, null, false, component);
  }

  public static FragmentKForceOrderBinding bind(@NonNull View view) {
    // Uses the default component so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKForceOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_k_force_order, since the superclass
    // looks up the binding by that layout id.
    return (FragmentKForceOrderBinding)bind(component, view, R.layout.fragment_k_force_order);
  }
}
