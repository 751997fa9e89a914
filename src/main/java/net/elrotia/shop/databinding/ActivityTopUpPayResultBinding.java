/*
 * Holds direct references to twenty-two views of the top-up payment result screen and provides
 * static factories that inflate R.layout.activity_top_up_pay_result or wrap a view already
 * inflated from it. The views include a toolbar, status and progress texts and images, six
 * TopUpLabelView rows, two text buttons, a RecyclerView, a SmartRefreshLayout and a
 * ConsecutiveScrollerLayout. Each factory ends in inflateInternal or the protected bind(component,
 * view, layoutId), keyed by the layout id. A subclass passes the located views to the constructor.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.topup.TopUpLabelView;

public abstract class ActivityTopUpPayResultBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so code using it gets only TextView methods.
   */
  @NonNull
  public final TextView btnShopNow;

  @NonNull
  public final TextView btnTopupAgain;

  @NonNull
  public final ImageView ivRecords;

  @NonNull
  public final ImageView ivRefreshStatus;

  @NonNull
  public final ImageView ivTopupProgress;

  @NonNull
  public final TopUpLabelView labelDescription;

  @NonNull
  public final TopUpLabelView labelMobileNumber;

  @NonNull
  public final TopUpLabelView labelOrderNo;

  @NonNull
  public final TopUpLabelView labelPaidAmount;

  @NonNull
  public final TopUpLabelView labelPaymentAmount;

  @NonNull
  public final TopUpLabelView labelPaymentMethod;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPayProgress;

  @NonNull
  public final TextView tvPayProgressTips;

  @NonNull
  public final TextView tvPaymentCompleted;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Parameters must arrive in this order. Eight TextViews, six TopUpLabelViews and three
   * ImageViews share types, so a swapped pair compiles yet binds, for instance, tvPaymentMethod to
   * the wrong view.
   */
  public ActivityTopUpPayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnShopNow, TextView btnTopupAgain, ImageView ivRecords,
      ImageView ivRefreshStatus, ImageView ivTopupProgress, TopUpLabelView labelDescription,
      TopUpLabelView labelMobileNumber, TopUpLabelView labelOrderNo,
      TopUpLabelView labelPaidAmount, TopUpLabelView labelPaymentAmount,
      TopUpLabelView labelPaymentMethod, SmartRefreshLayout refreshLayout,
      RecyclerView rvRecommend, ConsecutiveScrollerLayout scrollerLayout, MaterialToolbar toolbar,
      TextView tvPayProgress, TextView tvPayProgressTips, TextView tvPaymentCompleted,
      TextView tvPaymentMethod, TextView tvPaymentStatus, TextView tvRecommendTitle,
      View viewDivider) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShopNow = btnShopNow;
    this.btnTopupAgain = btnTopupAgain;
    this.ivRecords = ivRecords;
    this.ivRefreshStatus = ivRefreshStatus;
    this.ivTopupProgress = ivTopupProgress;
    this.labelDescription = labelDescription;
    this.labelMobileNumber = labelMobileNumber;
    this.labelOrderNo = labelOrderNo;
    this.labelPaidAmount = labelPaidAmount;
    this.labelPaymentAmount = labelPaymentAmount;
    this.labelPaymentMethod = labelPaymentMethod;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.scrollerLayout = scrollerLayout;
    this.toolbar = toolbar;
    this.tvPayProgress = tvPayProgress;
    this.tvPayProgressTips = tvPayProgressTips;
    this.tvPaymentCompleted = tvPaymentCompleted;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvRecommendTitle = tvRecommendTitle;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ActivityTopUpPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params; with attachToRoot true, the tree is also added to root, as
    // LayoutInflater.inflate does.
    return ViewDataBinding.<ActivityTopUpPayResultBinding>inflateInternal(inflater, R.layout.activity_top_up_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopUpPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTopUpPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root, for example through
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityTopUpPayResultBinding>inflateInternal(inflater, R.layout.activity_top_up_pay_result, null, false, component);
  }

  public static ActivityTopUpPayResultBinding bind(@NonNull View view) {
    // Same as the deprecated overload called with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopUpPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_top_up_pay_result so the library builds this binding type
    // and the cast succeeds.
    return (ActivityTopUpPayResultBinding)bind(component, view, R.layout.activity_top_up_pay_result);
  }
}
