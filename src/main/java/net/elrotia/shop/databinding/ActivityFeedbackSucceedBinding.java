/*
 * Declares the view handles for the activity_feedback_succeed layout, two bindable variables, and
 * the static ways to inflate or bind that layout. The constructor stores eleven named views once.
 * mShowRedPoint drives the red point's visibility and mView receives the three click actions; the
 * implementation class writes both through its setters. As with the other bindings, the simpler
 * inflate and bind overloads pass DataBindingUtil's default component on to the deprecated ones,
 * which do the inflation or the bind lookup.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.elrotia.shop.R;
import net.elrotia.shop.part.search.contract.FeedbackSuccedContract;

public abstract class ActivityFeedbackSucceedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivContinueSearch;

  @NonNull
  public final ImageView ivSucc;

  @NonNull
  public final LinearLayout llTopTitle;

  @NonNull
  public final TextView submitSucc;

  @NonNull
  public final TextView thankSubmit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCarRedPoint;

  @NonNull
  public final TextView tvContinueSearch;

  /**
   * Boxed and nullable. The implementation reads null as false, so a null value hides the red
   * point.
   */
  @Bindable
  protected Boolean mShowRedPoint;

  /**
   * Target for the car, back-home and continue-search clicks. While it is null those clicks do
   * nothing.
   */
  @Bindable
  protected FeedbackSuccedContract.View mView;

  /**
   * The view arguments must be the layout's views in exactly this order, because each one is
   * assigned to the field of the same name. Swapping two views of the same type would compile but
   * wire the wrong view.
   */
  public ActivityFeedbackSucceedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBackHome, ImageView ivCar, ImageView ivContinueSearch,
      ImageView ivSucc, LinearLayout llTopTitle, TextView submitSucc, TextView thankSubmit,
      Toolbar toolbar, TextView tvBackHome, TextView tvCarRedPoint, TextView tvContinueSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackHome = ivBackHome;
    this.ivCar = ivCar;
    this.ivContinueSearch = ivContinueSearch;
    this.ivSucc = ivSucc;
    this.llTopTitle = llTopTitle;
    this.submitSucc = submitSucc;
    this.thankSubmit = thankSubmit;
    this.toolbar = toolbar;
    this.tvBackHome = tvBackHome;
    this.tvCarRedPoint = tvCarRedPoint;
    this.tvContinueSearch = tvContinueSearch;
  }

  /**
   * The implementation marks its flag bit and requests a rebind, so the visibility updates on the
   * next binding pass.
   */
  public abstract void setShowRedPoint(@Nullable Boolean showRedPoint);

  /**
   * The implementation stores the view and requests a rebind. Clicks read the stored value when
   * they happen.
   */
  public abstract void setView(@Nullable FeedbackSuccedContract.View view);

  @Nullable
  public Boolean getShowRedPoint() {
    return mShowRedPoint;
  }

  @Nullable
  public FeedbackSuccedContract.View getView() {
    return mView;
  }

  @NonNull
  public static ActivityFeedbackSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view.
    return ViewDataBinding.<ActivityFeedbackSucceedBinding>inflateInternal(inflater, R.layout.activity_feedback_succeed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the root view.
    return ViewDataBinding.<ActivityFeedbackSucceedBinding>inflateInternal(inflater, R.layout.activity_feedback_succeed, null, false, component);
  }

  public static ActivityFeedbackSucceedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackSucceedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast expects that view's layout to be
    // activity_feedback_succeed.
    return (ActivityFeedbackSucceedBinding)bind(component, view, R.layout.activity_feedback_succeed);
  }
}
