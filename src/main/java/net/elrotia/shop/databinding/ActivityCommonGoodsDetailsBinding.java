/*
 * Gives typed access to the views of the activity_common_goods_details layout. It holds
 * twenty-seven view references and no bindable variables, so it declares no setters. The static
 * inflate and bind factories all end in ViewDataBinding's inflateInternal or bind for that one
 * layout id. When the caller passes no component, they use the default one from DataBindingUtil.
 */
package net.elrotia.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrotia.widgets.loading.LoadPage;
import com.elrotia.widgets.nestedscrolling.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.elrotia.shop.R;
import net.elrotia.shop.part.comment.widgets.TopCommentsLayout;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsBasicInfoView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsBottomView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsDeliveryInfoView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsDescriptionView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsGoodsImageBannerView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsNavigateView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsPromotionsView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsRecommendView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsServiceView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsStoreInfoView;
import net.elrotia.shop.part.goodsdetails.widgets.DetailsTitleBarView;

/**
 * Declares no abstract methods of its own; a subclass must still supply the abstract binding
 * methods inherited from ViewDataBinding.
 */
public abstract class ActivityCommonGoodsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final DetailsBasicInfoView detailsBasicInfoView;

  @NonNull
  public final DetailsBottomView detailsBottomView;

  @NonNull
  public final DetailsDeliveryInfoView detailsDeliveryInfoView;

  @NonNull
  public final DetailsDescriptionView detailsDescriptionView;

  @NonNull
  public final DetailsGoodsImageBannerView detailsGoodsImageBannerView;

  @NonNull
  public final DetailsNavigateView detailsNavigateView;

  @NonNull
  public final DetailsPromotionsView detailsPromotionsView;

  @NonNull
  public final DetailsRecommendView detailsRecommendView;

  @NonNull
  public final DetailsServiceView detailsServiceView;

  /**
   * The field name differs from its type's name; the reference is of type DetailsStoreInfoView.
   */
  @NonNull
  public final DetailsStoreInfoView detailsStoreView;

  @NonNull
  public final DetailsTitleBarView detailsTitleBarView;

  /**
   * Has the same type as detailsRecommendView but is held in a separate field and filled from a
   * separate constructor argument.
   */
  @NonNull
  public final DetailsRecommendView errorRecommendView;

  /**
   * One of two SmartRefreshLayout fields; the other is refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout errorRefreshLayout;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LoadPage loadPageError;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * One of two ConsecutiveScrollerLayout fields; the other is scrollerLayout.
   */
  @NonNull
  public final ConsecutiveScrollerLayout scrollerErrorContainer;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TopCommentsLayout topCommentLayout;

  /**
   * This and the six divider fields that follow are typed as plain View, so callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View viewDividerComment;

  @NonNull
  public final View viewDividerDelivery;

  @NonNull
  public final View viewDividerDescription;

  @NonNull
  public final View viewDividerPromotion;

  @NonNull
  public final View viewDividerRecommend;

  @NonNull
  public final View viewDividerService;

  @NonNull
  public final View viewDividerStore;

  /**
   * Arguments are matched to fields by position, so a caller must pass the views in exactly this
   * order. Swapping two arguments of the same type, such as the two SmartRefreshLayout or the
   * seven View dividers, would still compile but would wire the wrong views. _localFieldCount goes
   * to ViewDataBinding as the number of observable fields to track.
   */
  public ActivityCommonGoodsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DetailsBasicInfoView detailsBasicInfoView,
      DetailsBottomView detailsBottomView, DetailsDeliveryInfoView detailsDeliveryInfoView,
      DetailsDescriptionView detailsDescriptionView,
      DetailsGoodsImageBannerView detailsGoodsImageBannerView,
      DetailsNavigateView detailsNavigateView, DetailsPromotionsView detailsPromotionsView,
      DetailsRecommendView detailsRecommendView, DetailsServiceView detailsServiceView,
      DetailsStoreInfoView detailsStoreView, DetailsTitleBarView detailsTitleBarView,
      DetailsRecommendView errorRecommendView, SmartRefreshLayout errorRefreshLayout,
      ImageView ivScrollTop, LoadPage loadPageError, SmartRefreshLayout refreshLayout,
      ConsecutiveScrollerLayout scrollerErrorContainer,
      ConsecutiveScrollerLayout scrollerLayout, MaterialToolbar toolbar,
      TopCommentsLayout topCommentLayout, View viewDividerComment, View viewDividerDelivery,
      View viewDividerDescription, View viewDividerPromotion, View viewDividerRecommend,
      View viewDividerService, View viewDividerStore) {
    super(_bindingComponent, _root, _localFieldCount);
    // The references are stored as given. @NonNull only annotates the fields; nothing here checks
    // for null.
    this.detailsBasicInfoView = detailsBasicInfoView;
    this.detailsBottomView = detailsBottomView;
    this.detailsDeliveryInfoView = detailsDeliveryInfoView;
    this.detailsDescriptionView = detailsDescriptionView;
    this.detailsGoodsImageBannerView = detailsGoodsImageBannerView;
    this.detailsNavigateView = detailsNavigateView;
    this.detailsPromotionsView = detailsPromotionsView;
    this.detailsRecommendView = detailsRecommendView;
    this.detailsServiceView = detailsServiceView;
    this.detailsStoreView = detailsStoreView;
    this.detailsTitleBarView = detailsTitleBarView;
    this.errorRecommendView = errorRecommendView;
    this.errorRefreshLayout = errorRefreshLayout;
    this.ivScrollTop = ivScrollTop;
    this.loadPageError = loadPageError;
    this.refreshLayout = refreshLayout;
    this.scrollerErrorContainer = scrollerErrorContainer;
    this.scrollerLayout = scrollerLayout;
    this.toolbar = toolbar;
    this.topCommentLayout = topCommentLayout;
    this.viewDividerComment = viewDividerComment;
    this.viewDividerDelivery = viewDividerDelivery;
    this.viewDividerDescription = viewDividerDescription;
    this.viewDividerPromotion = viewDividerPromotion;
    this.viewDividerRecommend = viewDividerRecommend;
    this.viewDividerService = viewDividerService;
    this.viewDividerStore = viewDividerStore;
  }

  @NonNull
  public static ActivityCommonGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the component set by DataBindingUtil.setDefaultComponent, which may be null, to the
    // overload that inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: root supplies layout parameters, and with attachToRoot true
    // the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root view, cast
    // to this type.
    return ViewDataBinding.<ActivityCommonGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_common_goods_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not yet part of any
    // view hierarchy.
    return ViewDataBinding.<ActivityCommonGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_common_goods_details, null, false, component);
  }

  public static ActivityCommonGoodsDetailsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_common_goods_details layout, since the
    // layout id picks the binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonGoodsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only because this layout id is the one tied to this binding type.
    return (ActivityCommonGoodsDetailsBinding)bind(component, view, R.layout.activity_common_goods_details);
  }
}
