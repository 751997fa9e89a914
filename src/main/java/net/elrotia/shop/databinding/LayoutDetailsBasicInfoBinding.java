/*
 * Exposes each view of the layout_details_basic_info layout as a non-null final field, so callers
 * reach the price, promotion, countdown, review and spec-selection views without lookups. The
 * static inflate and bind factories pass the layout resource to the ViewDataBinding machinery,
 * which builds the concrete subclass. That subclass resolves every view and hands them to the
 * constructor, which stores each one once. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that do the work.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.materialratingbar.MaterialRatingBar;
import com.elrotia.widgets.textview.HMSCountDownTextView;

import net.elrotia.shop.R;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsBasicInfoSpecSelectView;

/**
 * Abstract: instances come from a subclass that locates the views and passes them to the
 * constructor, so a binding is tied to one inflated view tree for its whole life.
 */
public abstract class LayoutDetailsBasicInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetailsBasicInfoReview;

  @NonNull
  public final ConstraintLayout clPromotionsContainer;

  @NonNull
  public final FrameLayout flBasicInfo;

  @NonNull
  public final FlowLayout flPromotionTag;

  @NonNull
  public final ConstraintLayout groupGoodsPrice;

  @NonNull
  public final ImageView ivAccountRight;

  @NonNull
  public final MaterialRatingBar rbDetailsBasicInfoReviewGrade;

  @NonNull
  public final TextView tvClosingIn;

  /**
   * Typed as HMSCountDownTextView rather than TextView, so callers can use that widget's own
   * methods without casting.
   */
  @NonNull
  public final HMSCountDownTextView tvCountDown;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetailsBasicInfoReviewCount;

  @NonNull
  public final TextView tvDetailsBasicInfoReviewGrade;

  @NonNull
  public final TextView tvDetailsDiscount;

  @NonNull
  public final TextView tvDetailsGoodsDesc;

  @NonNull
  public final TextView tvDetailsLinePrice;

  @NonNull
  public final TextView tvDetailsPrice;

  @NonNull
  public final TextView tvPrepaymentTips;

  @NonNull
  public final TextView tvPromotionsMessage;

  @NonNull
  public final TextView tvPromotionsTitle;

  @NonNull
  public final View viewBasicInfoBg;

  @NonNull
  public final View viewBasicInfoHorDivider;

  @NonNull
  public final View viewDetailsBasicInfoReviewLine;

  @NonNull
  public final View viewLine;

  /**
   * Typed as DetailsBasicInfoSpecSelectView, so callers can use that view's own methods without
   * casting.
   */
  @NonNull
  public final DetailsBasicInfoSpecSelectView viewSpecSelectBlock;

  /**
   * Arguments are positional, and many share a type (fifteen are TextViews), so a reordered call
   * still compiles but stores the wrong view in a field. _localFieldCount tells the base class how
   * many observable fields to track, and the subclass passes 0.
   */
  public LayoutDetailsBasicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDetailsBasicInfoReview, ConstraintLayout clPromotionsContainer,
      FrameLayout flBasicInfo, FlowLayout flPromotionTag, ConstraintLayout groupGoodsPrice,
      ImageView ivAccountRight, MaterialRatingBar rbDetailsBasicInfoReviewGrade,
      TextView tvClosingIn, HMSCountDownTextView tvCountDown, TextView tvDate,
      TextView tvDetailsBasicInfoReviewCount, TextView tvDetailsBasicInfoReviewGrade,
      TextView tvDetailsDiscount, TextView tvDetailsGoodsDesc, TextView tvDetailsLinePrice,
      TextView tvDetailsPrice, TextView tvPrepaymentTips, TextView tvPromotionsMessage,
      TextView tvPromotionsTitle, View viewBasicInfoBg, View viewBasicInfoHorDivider,
      View viewDetailsBasicInfoReviewLine, View viewLine,
      DetailsBasicInfoSpecSelectView viewSpecSelectBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetailsBasicInfoReview = clDetailsBasicInfoReview;
    this.clPromotionsContainer = clPromotionsContainer;
    this.flBasicInfo = flBasicInfo;
    this.flPromotionTag = flPromotionTag;
    this.groupGoodsPrice = groupGoodsPrice;
    this.ivAccountRight = ivAccountRight;
    this.rbDetailsBasicInfoReviewGrade = rbDetailsBasicInfoReviewGrade;
    this.tvClosingIn = tvClosingIn;
    this.tvCountDown = tvCountDown;
    this.tvDate = tvDate;
    this.tvDetailsBasicInfoReviewCount = tvDetailsBasicInfoReviewCount;
    this.tvDetailsBasicInfoReviewGrade = tvDetailsBasicInfoReviewGrade;
    this.tvDetailsDiscount = tvDetailsDiscount;
    this.tvDetailsGoodsDesc = tvDetailsGoodsDesc;
    this.tvDetailsLinePrice = tvDetailsLinePrice;
    this.tvDetailsPrice = tvDetailsPrice;
    this.tvPrepaymentTips = tvPrepaymentTips;
    this.tvPromotionsMessage = tvPromotionsMessage;
    this.tvPromotionsTitle = tvPromotionsTitle;
    this.viewBasicInfoBg = viewBasicInfoBg;
    this.viewBasicInfoHorDivider = viewBasicInfoHorDivider;
    this.viewDetailsBasicInfoReviewLine = viewDetailsBasicInfoReviewLine;
    this.viewLine = viewLine;
    this.viewSpecSelectBlock = viewSpecSelectBlock;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout params and the caller adds the view itself.
   */
  @NonNull
  public static LayoutDetailsBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload does the inflating: inflateInternal inflates R.layout.layout_details_basic_info
   * and returns the binding built for it, with its type inferred from the return type.
   */
  @NonNull
  @Deprecated
  public static LayoutDetailsBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_details_basic_info, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent at all, for example when the root view is placed somewhere by
   * other means later.
   */
  @NonNull
  public static LayoutDetailsBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailsBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached and without layout
    // params taken from a parent.
    return ViewDataBinding.<LayoutDetailsBasicInfoBinding>inflateInternal(inflater, R.layout.layout_details_basic_info, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static LayoutDetailsBasicInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailsBasicInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding, so view should be the root
    // inflated from layout_details_basic_info.
    return (LayoutDetailsBasicInfoBinding)bind(component, view, R.layout.layout_details_basic_info);
  }
}
