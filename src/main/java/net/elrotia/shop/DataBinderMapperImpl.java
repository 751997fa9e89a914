/*
 * Resolves data-binding objects for this module's layouts and answers the tag and variable-name
 * queries that DataBinderMapper declares. Both getDataBinder overloads start from an R.layout id
 * and pass it through INTERNAL_LAYOUT_ID_LOOKUP to an internal id. They end in a switch case that
 * compares the root tag and calls a binding constructor. getLayoutId goes the other way, from a
 * tag string through InnerLayoutIdLookup to an R.layout id, and convertBrIdToString reads names
 * from InnerBrLookup. The constants, the three tables and the switch cases must agree on every id
 * and tag string, or a lookup in one direction stops matching the other.
 */
package net.elrotia.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.databinding.ActivityAboutUsBindingImpl;
import net.elrotia.shop.databinding.ActivityAdditionalCommentBindingImpl;
import net.elrotia.shop.databinding.ActivityBrandsKtBindingImpl;
import net.elrotia.shop.databinding.ActivityCategoryAllBindingImpl;
import net.elrotia.shop.databinding.ActivityCategoryBindingImpl;
import net.elrotia.shop.databinding.ActivityCoinsCenterBindingImpl;
import net.elrotia.shop.databinding.ActivityCommentAddKtBindingImpl;
import net.elrotia.shop.databinding.ActivityCommentDetailsKtBindingImpl;
import net.elrotia.shop.databinding.ActivityCommentListKtBindingImpl;
import net.elrotia.shop.databinding.ActivityCommentMediaPreviewBindingImpl;
import net.elrotia.shop.databinding.ActivityCommonGoodsDetailsBindingImpl;
import net.elrotia.shop.databinding.ActivityDarkModeBindingImpl;
import net.elrotia.shop.databinding.ActivityDetailsSpecImagePreviewBindingImpl;
import net.elrotia.shop.databinding.ActivityEmailSettingBindingImpl;
import net.elrotia.shop.databinding.ActivityEventVenueBindingImpl;
import net.elrotia.shop.databinding.ActivityFlashSalesListBindingImpl;
import net.elrotia.shop.databinding.ActivityFollowedStoreListBindingImpl;
import net.elrotia.shop.databinding.ActivityGoodsDetailsSizeGuideBindingImpl;
import net.elrotia.shop.databinding.ActivityGoodsListBindingImpl;
import net.elrotia.shop.databinding.ActivityGridTypeBindingImpl;
import net.elrotia.shop.databinding.ActivityKForceMainBindingImpl;
import net.elrotia.shop.databinding.ActivityLogisticsTrackingBindingImpl;
import net.elrotia.shop.databinding.ActivityMainQuickActionBindingImpl;
import net.elrotia.shop.databinding.ActivityMainV3BindingImpl;
import net.elrotia.shop.databinding.ActivityMessageCenterBindingImpl;
import net.elrotia.shop.databinding.ActivityMpesaPayBillBindingImpl;
import net.elrotia.shop.databinding.ActivityMyCommentListBindingImpl;
import net.elrotia.shop.databinding.ActivityNewArrivalsListBindingImpl;
import net.elrotia.shop.databinding.ActivityOrderDetailsKtBindingImpl;
import net.elrotia.shop.databinding.ActivityOrderListV2BindingImpl;
import net.elrotia.shop.databinding.ActivityOrderRefundDetailsBindingImpl;
import net.elrotia.shop.databinding.ActivityPayResultJumpBindingImpl;
import net.elrotia.shop.databinding.ActivityPicturePreviewBindingImpl;
import net.elrotia.shop.databinding.ActivityPlaceOrderBindingImpl;
import net.elrotia.shop.databinding.ActivityPlayVideoBindingImpl;
import net.elrotia.shop.databinding.ActivityRecentViewedBindingImpl;
import net.elrotia.shop.databinding.ActivitySearchKtBindingImpl;
import net.elrotia.shop.databinding.ActivitySettingsBindingImpl;
import net.elrotia.shop.databinding.ActivityShoppingCartV2BindingImpl;
import net.elrotia.shop.databinding.ActivityStoreBindingImpl;
import net.elrotia.shop.databinding.ActivitySwitchCountryBindingImpl;
import net.elrotia.shop.databinding.ActivityTopUpCenterBindingImpl;
import net.elrotia.shop.databinding.ActivityTopUpOrderDetailBindingImpl;
import net.elrotia.shop.databinding.ActivityTopUpPayResultBindingImpl;
import net.elrotia.shop.databinding.ActivityTopupCenterRecordsBindingImpl;
import net.elrotia.shop.databinding.ActivityVoucherListBindingImpl;
import net.elrotia.shop.databinding.ActivityWebViewBindingImpl;
import net.elrotia.shop.databinding.ActivityWelcomeBindingImpl;
import net.elrotia.shop.databinding.ActivityWishListBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentAdvertBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCartEditGoodsQualityBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCartGiftsBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCartPromotionBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCartVoucherListBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCoinsExchangeConfirmBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentDetailsSpecListSelectBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentDetailsVoucherPromotionsBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentFreeShippingBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentHelpPayBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentHowCodBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentMpasePayStatusBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentNoticeBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentOrderCancelAbortBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentOrderCancelReasonsBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentPayChannelsBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentPlaceOrderVouchersBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentSalesOverviewTimeSelectBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentTimerPickerBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentTopUpConfirmBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentTopUpWalletPayStatusBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentUpdateVersionBindingImpl;
import net.elrotia.shop.databinding.DialogKforceChangeHistoryBindingImpl;
import net.elrotia.shop.databinding.DialogSearchListBindingImpl;
import net.elrotia.shop.databinding.DialogUserProfileEditBindingImpl;
import net.elrotia.shop.databinding.FlashTabLayoutBindingImpl;
import net.elrotia.shop.databinding.FragmentAccountBindingImpl;
import net.elrotia.shop.databinding.FragmentAirtimeTopupBindingImpl;
import net.elrotia.shop.databinding.FragmentCartBindingImpl;
import net.elrotia.shop.databinding.FragmentCategoryAllSubBindingImpl;
import net.elrotia.shop.databinding.FragmentCategoryBindingImpl;
import net.elrotia.shop.databinding.FragmentCityListBindingImpl;
import net.elrotia.shop.databinding.FragmentCoinsExchangeBindingImpl;
import net.elrotia.shop.databinding.FragmentCoinsRecommendBindingImpl;
import net.elrotia.shop.databinding.FragmentCommissionOrderListBindingImpl;
import net.elrotia.shop.databinding.FragmentDataTopupBindingImpl;
import net.elrotia.shop.databinding.FragmentEventVenueBindingImpl;
import net.elrotia.shop.databinding.FragmentFlashSaleListV2BindingImpl;
import net.elrotia.shop.databinding.FragmentHomeCategoryV3BindingImpl;
import net.elrotia.shop.databinding.FragmentHomeV3BindingImpl;
import net.elrotia.shop.databinding.FragmentKForceHomeBindingImpl;
import net.elrotia.shop.databinding.FragmentKForceOrderBindingImpl;
import net.elrotia.shop.databinding.FragmentMainV3BindingImpl;
import net.elrotia.shop.databinding.FragmentMyCommentListBindingImpl;
import net.elrotia.shop.databinding.FragmentPlaceOrderInnerVouchersBindingImpl;
import net.elrotia.shop.databinding.FragmentSearchBindingImpl;
import net.elrotia.shop.databinding.FragmentStoreCategoryBindingImpl;
import net.elrotia.shop.databinding.FragmentStoreHomeBindingImpl;
import net.elrotia.shop.databinding.FragmentStoreProductsBindingImpl;
import net.elrotia.shop.databinding.FragmentWebViewBindingImpl;
import net.elrotia.shop.databinding.HeadRecommendTitleBindingImpl;
import net.elrotia.shop.databinding.ItemAccountGridViewBindingImpl;
import net.elrotia.shop.databinding.ItemCartInvalidGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemCodPaymentMethodsBindingImpl;
import net.elrotia.shop.databinding.ItemCoinsRewardsListBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsFollowUpBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsHeaderBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsMediaBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsReplyListBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsReplyTitleBindingImpl;
import net.elrotia.shop.databinding.ItemCommentDetailsSubReplyListBindingImpl;
import net.elrotia.shop.databinding.ItemCommentImageGridBindingImpl;
import net.elrotia.shop.databinding.ItemCommentListBindingImpl;
import net.elrotia.shop.databinding.ItemCommentListHeaderBindingImpl;
import net.elrotia.shop.databinding.ItemCommentMediaPreviewBannerBindingImpl;
import net.elrotia.shop.databinding.ItemCountryBindingImpl;
import net.elrotia.shop.databinding.ItemDetailsDeliveryInfoBindingImpl;
import net.elrotia.shop.databinding.ItemDiscountHtmlBindingImpl;
import net.elrotia.shop.databinding.ItemEventVenueGoodsListBindingImpl;
import net.elrotia.shop.databinding.ItemEventVenueVoucherBindingImpl;
import net.elrotia.shop.databinding.ItemFlashListTdTitleBindingImpl;
import net.elrotia.shop.databinding.ItemFlashSaleCountDownBindingImpl;
import net.elrotia.shop.databinding.ItemFlashSalesBindingImpl;
import net.elrotia.shop.databinding.ItemFollowedStoreListBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryHtmlBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryPaymoneyBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsGiftBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsListBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsListLinearBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsWishRecommendTitleBindingImpl;
import net.elrotia.shop.databinding.ItemGridGoodsListBindingImpl;
import net.elrotia.shop.databinding.ItemHomeLikeTitleBindingImpl;
import net.elrotia.shop.databinding.ItemMyCommentGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemMyCommentedListBindingImpl;
import net.elrotia.shop.databinding.ItemMyPendingCommentListBindingImpl;
import net.elrotia.shop.databinding.ItemOrderDeliveryBindingImpl;
import net.elrotia.shop.databinding.ItemOrderDetailsCancelStatusBindingImpl;
import net.elrotia.shop.databinding.ItemOrderLogContentBindingImpl;
import net.elrotia.shop.databinding.ItemPlaceOrderGoodsInfoBindingImpl;
import net.elrotia.shop.databinding.ItemPlaceOrderPayMethodBindingImpl;
import net.elrotia.shop.databinding.ItemPromotionActivityTagBindingImpl;
import net.elrotia.shop.databinding.ItemRecommendGoodsHeadBindingImpl;
import net.elrotia.shop.databinding.ItemSearchHistoryBindingImpl;
import net.elrotia.shop.databinding.ItemSpecImagePreviewBindingImpl;
import net.elrotia.shop.databinding.ItemStoreDetailsCategoryBindingImpl;
import net.elrotia.shop.databinding.ItemStoreVoucherListBindingImpl;
import net.elrotia.shop.databinding.ItemThreeImageLayoutBindingImpl;
import net.elrotia.shop.databinding.ItemTopCommentBindingImpl;
import net.elrotia.shop.databinding.ItemVoucherActivityTagBindingImpl;
import net.elrotia.shop.databinding.ItemVoucherListBindingImpl;
import net.elrotia.shop.databinding.ItemWelcomeCountryBindingImpl;
import net.elrotia.shop.databinding.LayoutAllCategoryBannerBindingImpl;
import net.elrotia.shop.databinding.LayoutBottomNavigateItemBindingImpl;
import net.elrotia.shop.databinding.LayoutCartBottomBindingImpl;
import net.elrotia.shop.databinding.LayoutCartEmptyBindingImpl;
import net.elrotia.shop.databinding.LayoutCartMoreDealsBindingImpl;
import net.elrotia.shop.databinding.LayoutCommentThreeMoreVideoBindingImpl;
import net.elrotia.shop.databinding.LayoutCommentVideoControllerBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsBasicInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsBottomBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsDeliveryInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsDescriptionBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsGoodsImageBannerBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsNavigateBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsPromotionsBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsRecommendBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsServiceBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsSpecImageThreeLessBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsSpecSelectBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsStoreInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsTitleBarBindingImpl;
import net.elrotia.shop.databinding.LayoutDetailsVideoPalyerControllerBindingImpl;
import net.elrotia.shop.databinding.LayoutDialogGiftHeaderBindingImpl;
import net.elrotia.shop.databinding.LayoutEventVenueBannerBindingImpl;
import net.elrotia.shop.databinding.LayoutEventVenueCountDownTimerBindingImpl;
import net.elrotia.shop.databinding.LayoutEventVenueGoodsTitleBindingImpl;
import net.elrotia.shop.databinding.LayoutEventVenueMultiGoodsItemBindingImpl;
import net.elrotia.shop.databinding.LayoutEventVenueOneGoodsBindingImpl;
import net.elrotia.shop.databinding.LayoutFollowUpCommentBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsDetailsBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsDetailsPromotionTagBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsDetailsSpecDialogHeaderBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsListCategoryListBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsListFilterAttrsBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsListItemFilterBindingImpl;
import net.elrotia.shop.databinding.LayoutGoodsListPriceFilterBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeFirstHotCategoryHeaderBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeFlashSaleBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeHotBrandBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner4BindingImpl;
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner6BindingImpl;
import net.elrotia.shop.databinding.LayoutHomeMultiImageBanner8BindingImpl;
import net.elrotia.shop.databinding.LayoutHomeSearchBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeTabBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeTwoChannelsBindingImpl;
import net.elrotia.shop.databinding.LayoutHomeTwoRowsGridBindingImpl;
import net.elrotia.shop.databinding.LayoutHotHomeHeaderBindingImpl;
import net.elrotia.shop.databinding.LayoutItemGoodsCommentBindingImpl;
import net.elrotia.shop.databinding.LayoutNewArrivalFlowCheckboxBindingImpl;
import net.elrotia.shop.databinding.LayoutNewArrivalTabBindingImpl;
import net.elrotia.shop.databinding.LayoutNewArrivalTabBottomFlowBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsBottomBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsCancalStatusBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsCostInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsDeliveryInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsKeyValueBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsNoticeBindingImpl;
import net.elrotia.shop.databinding.LayoutOrderDetailsStoreInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutPlaceOrderAddressInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutPlaceOrderCostInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutPlaceOrderDiscountBindingImpl;
import net.elrotia.shop.databinding.LayoutPlaceOrderPayMethodBindingImpl;
import net.elrotia.shop.databinding.LayoutPlaceOrderStoreInfoBindingImpl;
import net.elrotia.shop.databinding.LayoutSearchSortTypePopwindowBindingImpl;
import net.elrotia.shop.databinding.LayoutSideSlipGoodsListFilterBindingImpl;
import net.elrotia.shop.databinding.LayoutTopCommentsBindingImpl;
import net.elrotia.shop.databinding.LayoutTopNavigateBindingImpl;
import net.elrotia.shop.databinding.LayoutTopUpLabelBindingImpl;
import net.elrotia.shop.databinding.LayoutVideoTinyBindingImpl;
import net.elrotia.shop.databinding.LayoutVoucherBindingImpl;
import net.elrotia.shop.databinding.LayoutX5WebviewBindingImpl;
import net.elrotia.shop.databinding.PagerEmptyBindingImpl;
import net.elrotia.shop.databinding.PagerErrorBindingImpl;
import net.elrotia.shop.databinding.PagerLoadingBindingImpl;
import net.elrotia.shop.databinding.PopPromotionSwitchBindingImpl;
import net.elrotia.shop.databinding.TabFlashSalesBindingImpl;
import net.elrotia.shop.databinding.ViewAvatarBindingImpl;
import net.elrotia.shop.databinding.ViewBannerVideoBindingImpl;
import net.elrotia.shop.databinding.ViewFlashProgressBindingImpl;
import net.elrotia.shop.databinding.ViewGroupMemberBindingImpl;
import net.elrotia.shop.databinding.ViewHomeSortBindingImpl;
import net.elrotia.shop.databinding.ViewMultiPicChooseBindingImpl;
import net.elrotia.shop.databinding.ViewOrderNoticeBindingImpl;
import net.elrotia.shop.databinding.ViewOrderNoticeV2BindingImpl;
import net.elrotia.shop.databinding.ViewPayChannelBindingImpl;
import net.elrotia.shop.databinding.ViewRefreshRecyclerviewLayoutBindingImpl;
import net.elrotia.shop.databinding.ViewSearchBindingImpl;
import net.elrotia.shop.databinding.ViewTabViewPageBindingImpl;
import net.elrotia.shop.databinding.ViewTimeCountdownViewBindingImpl;
import net.elrotia.shop.databinding.ViewVerifyCodeBindingImpl;
import net.elrotia.shop.databinding.ViewVideoPicChooseBindingImpl;
import net.elrotia.shop.databinding.ActivityBaseListBindingImpl;
import net.elrotia.shop.databinding.ActivityFeedbackSucceedBindingImpl;
import net.elrotia.shop.databinding.ActivityMessageOrderListBindingImpl;
import net.elrotia.shop.databinding.ActivitySingleVoucherBindingImpl;
import net.elrotia.shop.databinding.ActivitySwitchLanguageBindingImpl;
import net.elrotia.shop.databinding.ActivityVoucherBindingImpl;
import net.elrotia.shop.databinding.ActivityVoucherGoodsListBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentCodRulesBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentGoodsFaqBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentImageSearchPreBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentPrepaymentBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentShoppingFeeDetailsBindingImpl;
import net.elrotia.shop.databinding.DialogFragmentSwtichCountryBindingImpl;
import net.elrotia.shop.databinding.DialogNetLoadingBindingImpl;
import net.elrotia.shop.databinding.DialogOrderLogBindingImpl;
import net.elrotia.shop.databinding.DialogOrderPhoneVerifyBindingImpl;
import net.elrotia.shop.databinding.DialogSystemMessageTextBindingImpl;
import net.elrotia.shop.databinding.DialogUpdateApkBindingImpl;
import net.elrotia.shop.databinding.DialogVoucherBindingImpl;
import net.elrotia.shop.databinding.FootRecyclerLoadMoreBindingImpl;
import net.elrotia.shop.databinding.FootRefreshRecyclerviewBindingImpl;
import net.elrotia.shop.databinding.FragmentBaseListBindingImpl;
import net.elrotia.shop.databinding.FragmentVoucherBindingImpl;
import net.elrotia.shop.databinding.FragmentVoucherCouponHallBindingImpl;
import net.elrotia.shop.databinding.FragmentVoucherMyCouponBindingImpl;
import net.elrotia.shop.databinding.HeadCodRulesCityBindingImpl;
import net.elrotia.shop.databinding.HeadGoodsDescriptionBindingImpl;
import net.elrotia.shop.databinding.HeadGoodsReviewsBindingImpl;
import net.elrotia.shop.databinding.ItemAddressChooseBindingImpl;
import net.elrotia.shop.databinding.ItemAddressPostcodeTextBindingImpl;
import net.elrotia.shop.databinding.ItemCartRecommendGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemChatGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemChatNotSupportBindingImpl;
import net.elrotia.shop.databinding.ItemCityBindingImpl;
import net.elrotia.shop.databinding.ItemCodRulesCityBindingImpl;
import net.elrotia.shop.databinding.ItemCommentImageBindingImpl;
import net.elrotia.shop.databinding.ItemCommentInfoBindingImpl;
import net.elrotia.shop.databinding.ItemDialogFragmentSwtichCountryBindingImpl;
import net.elrotia.shop.databinding.ItemDiscountGoodsTagBindingImpl;
import net.elrotia.shop.databinding.ItemFlashSalesNewBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsAlsoLikeBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsCategoryBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsCategoryLineBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsCategoryTitleBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsCommentReviewsBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDescriptionBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsContentTextBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsProcessBindingImpl;
import net.elrotia.shop.databinding.ItemGoodsDetailsSkuBindingImpl;
import net.elrotia.shop.databinding.ItemGridTypeBindingImpl;
import net.elrotia.shop.databinding.ItemHomeGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemHomeLikeBindingImpl;
import net.elrotia.shop.databinding.ItemHomeLikeNewBindingImpl;
import net.elrotia.shop.databinding.ItemHomeTodayDealBindingImpl;
import net.elrotia.shop.databinding.ItemInitCountryBindingImpl;
import net.elrotia.shop.databinding.ItemLanguageBindingImpl;
import net.elrotia.shop.databinding.ItemMessageCenterBindingImpl;
import net.elrotia.shop.databinding.ItemMessageChatEmptyBindingImpl;
import net.elrotia.shop.databinding.ItemMessageChatTitleBindingImpl;
import net.elrotia.shop.databinding.ItemMessageOrderBindingImpl;
import net.elrotia.shop.databinding.ItemMessageSystemBindingImpl;
import net.elrotia.shop.databinding.ItemMineBalanceLogBindingImpl;
import net.elrotia.shop.databinding.ItemOrderDetailsImageBindingImpl;
import net.elrotia.shop.databinding.ItemOrderDetailsImageV2BindingImpl;
import net.elrotia.shop.databinding.ItemOrderListImageBindingImpl;
import net.elrotia.shop.databinding.ItemOrderLogBindingImpl;
import net.elrotia.shop.databinding.ItemPayDetailsImageBindingImpl;
import net.elrotia.shop.databinding.ItemPaymentDetailsBindingImpl;
import net.elrotia.shop.databinding.ItemPreOrderGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemPreOrderGoodsV2BindingImpl;
import net.elrotia.shop.databinding.ItemProfileEditBindingImpl;
import net.elrotia.shop.databinding.ItemSearchBindingImpl;
import net.elrotia.shop.databinding.ItemSearchCategrotyBindingImpl;
import net.elrotia.shop.databinding.ItemSearchListBindingImpl;
import net.elrotia.shop.databinding.ItemSearchSubCategrotyBindingImpl;
import net.elrotia.shop.databinding.ItemShoppingFeeDetailsBindingImpl;
import net.elrotia.shop.databinding.ItemToadyListBindingImpl;
import net.elrotia.shop.databinding.ItemTodayDealAllBindingImpl;
import net.elrotia.shop.databinding.ItemTopSalesBindingImpl;
import net.elrotia.shop.databinding.ItemVoucherGoodsBindingImpl;
import net.elrotia.shop.databinding.ItemVoucherGoodsTagBindingImpl;
import net.elrotia.shop.databinding.PopGoodsProcessBindingImpl;
import net.elrotia.shop.databinding.PopSearchFilterCategoryBindingImpl;
import net.elrotia.shop.databinding.PopUserProfileEditBindingImpl;
import net.elrotia.shop.databinding.TabGoodsCategrotyBindingImpl;
import net.elrotia.shop.databinding.ViewArrowExpandableBindingImpl;
import net.elrotia.shop.databinding.ViewCommonRippleLayoutBindingImpl;
import net.elrotia.shop.databinding.ViewGoodsVoucherBindingImpl;
import net.elrotia.shop.databinding.ViewOrderAddressBindingImpl;
import net.elrotia.shop.databinding.ViewOrderAddressV2BindingImpl;
import net.elrotia.shop.databinding.ViewOrderDetailsGoodsListBindingImpl;
import net.elrotia.shop.databinding.ViewOrderDetailsGoodsListV2BindingImpl;
import net.elrotia.shop.databinding.ViewPaymentSupportBindingImpl;
import net.elrotia.shop.databinding.ViewSwitchCountryBindingImpl;
import net.elrotia.shop.databinding.ViewToolsBarLayoutBindingImpl;
import net.elrotia.shop.databinding.ViewVoucherItemBindingImpl;

/**
 * Maps this module's layout resource ids to their binding classes. A layout id is first turned
 * into an internal id from 1 to 338 through INTERNAL_LAYOUT_ID_LOOKUP. That id selects one of seven
 * dispatch methods, each covering 50 ids. The method checks the root view's tag against the one
 * string that layout accepts before constructing the binding. Unknown layouts yield null; a known
 * layout with a missing or wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder treats any result that is not above 0 as an unknown layout. If this layout had
     * id 0, it could not be told apart from a missing one, and getDataBinder would return null for
     * it even with a correctly tagged view.
     */
    private static final int LAYOUT_ACTIVITYABOUTUS = 1;

    /**
     * Each internal id does two jobs. It labels one switch case, and (id - 1) / 50 picks the
     * dispatch method that holds that case. For this id, (2 - 1) / 50 = 0, so
     * internalGetViewDataBinding0 serves it.
     */
    private static final int LAYOUT_ACTIVITYADDITIONALCOMMENT = 2;

    private static final int LAYOUT_ACTIVITYBRANDSKT = 3;

    /**
     * Id 4 is declared before id 5, while the import list names their two binding classes in the
     * opposite order. Only the numeric value matters to the lookup table and the switches; neither
     * declaration order nor import order has any effect.
     */
    private static final int LAYOUT_ACTIVITYCATEGORY = 4;

    private static final int LAYOUT_ACTIVITYCATEGORYALL = 5;

    private static final int LAYOUT_ACTIVITYCOINSCENTER = 6;

    private static final int LAYOUT_ACTIVITYCOMMENTADDKT = 7;

    private static final int LAYOUT_ACTIVITYCOMMENTDETAILSKT = 8;

    private static final int LAYOUT_ACTIVITYCOMMENTLISTKT = 9;

    private static final int LAYOUT_ACTIVITYCOMMENTMEDIAPREVIEW = 10;

    private static final int LAYOUT_ACTIVITYCOMMONGOODSDETAILS = 11;

    private static final int LAYOUT_ACTIVITYDARKMODE = 12;

    private static final int LAYOUT_ACTIVITYDETAILSSPECIMAGEPREVIEW = 13;

    private static final int LAYOUT_ACTIVITYEMAILSETTING = 14;

    private static final int LAYOUT_ACTIVITYEVENTVENUE = 15;

    private static final int LAYOUT_ACTIVITYFLASHSALESLIST = 16;

    private static final int LAYOUT_ACTIVITYFOLLOWEDSTORELIST = 17;

    private static final int LAYOUT_ACTIVITYGOODSDETAILSSIZEGUIDE = 18;

    private static final int LAYOUT_ACTIVITYGOODSLIST = 19;

    private static final int LAYOUT_ACTIVITYGRIDTYPE = 20;

    private static final int LAYOUT_ACTIVITYKFORCEMAIN = 21;

    private static final int LAYOUT_ACTIVITYLOGISTICSTRACKING = 22;

    private static final int LAYOUT_ACTIVITYMAINQUICKACTION = 23;

    private static final int LAYOUT_ACTIVITYMAINV3 = 24;

    private static final int LAYOUT_ACTIVITYMESSAGECENTER = 25;

    private static final int LAYOUT_ACTIVITYMPESAPAYBILL = 26;

    private static final int LAYOUT_ACTIVITYMYCOMMENTLIST = 27;

    private static final int LAYOUT_ACTIVITYNEWARRIVALSLIST = 28;

    private static final int LAYOUT_ACTIVITYORDERDETAILSKT = 29;

    private static final int LAYOUT_ACTIVITYORDERLISTV2 = 30;

    private static final int LAYOUT_ACTIVITYORDERREFUNDDETAILS = 31;

    private static final int LAYOUT_ACTIVITYPAYRESULTJUMP = 32;

    private static final int LAYOUT_ACTIVITYPICTUREPREVIEW = 33;

    private static final int LAYOUT_ACTIVITYPLACEORDER = 34;

    private static final int LAYOUT_ACTIVITYPLAYVIDEO = 35;

    private static final int LAYOUT_ACTIVITYRECENTVIEWED = 36;

    private static final int LAYOUT_ACTIVITYSEARCHKT = 37;

    private static final int LAYOUT_ACTIVITYSETTINGS = 38;

    private static final int LAYOUT_ACTIVITYSHOPPINGCARTV2 = 39;

    private static final int LAYOUT_ACTIVITYSTORE = 40;

    private static final int LAYOUT_ACTIVITYSWITCHCOUNTRY = 41;

    private static final int LAYOUT_ACTIVITYTOPUPCENTER = 42;

    private static final int LAYOUT_ACTIVITYTOPUPORDERDETAIL = 43;

    private static final int LAYOUT_ACTIVITYTOPUPPAYRESULT = 44;

    private static final int LAYOUT_ACTIVITYTOPUPCENTERRECORDS = 45;

    private static final int LAYOUT_ACTIVITYVOUCHERLIST = 46;

    private static final int LAYOUT_ACTIVITYWEBVIEW = 47;

    private static final int LAYOUT_ACTIVITYWELCOME = 48;

    private static final int LAYOUT_ACTIVITYWISHLIST = 49;

    /**
     * The last id served by internalGetViewDataBinding0. Suppose this value moved into another
     * block of 50 and its case stayed where it is. getDataBinder would then call a method whose
     * switch lacks the case and return null for a correctly tagged view.
     */
    private static final int LAYOUT_DIALOGFRAGMENTADVERT = 50;

    /**
     * The first id served by internalGetViewDataBinding1. The neighbouring cases for ids 50 and 51
     * therefore sit in two different methods, even though the constants are adjacent.
     */
    private static final int LAYOUT_DIALOGFRAGMENTCARTEDITGOODSQUALITY = 51;

    private static final int LAYOUT_DIALOGFRAGMENTCARTGIFTS = 52;

    private static final int LAYOUT_DIALOGFRAGMENTCARTPROMOTION = 53;

    private static final int LAYOUT_DIALOGFRAGMENTCARTVOUCHERLIST = 54;

    private static final int LAYOUT_DIALOGFRAGMENTCOINSEXCHANGECONFIRM = 55;

    private static final int LAYOUT_DIALOGFRAGMENTDETAILSSPECLISTSELECT = 56;

    private static final int LAYOUT_DIALOGFRAGMENTDETAILSVOUCHERPROMOTIONS = 57;

    private static final int LAYOUT_DIALOGFRAGMENTFREESHIPPING = 58;

    private static final int LAYOUT_DIALOGFRAGMENTHELPPAY = 59;

    private static final int LAYOUT_DIALOGFRAGMENTHOWCOD = 60;

    private static final int LAYOUT_DIALOGFRAGMENTMPASEPAYSTATUS = 61;

    private static final int LAYOUT_DIALOGFRAGMENTNOTICE = 62;

    private static final int LAYOUT_DIALOGFRAGMENTORDERCANCELABORT = 63;

    private static final int LAYOUT_DIALOGFRAGMENTORDERCANCELREASONS = 64;

    private static final int LAYOUT_DIALOGFRAGMENTPAYCHANNELS = 65;

    private static final int LAYOUT_DIALOGFRAGMENTPLACEORDERVOUCHERS = 66;

    private static final int LAYOUT_DIALOGFRAGMENTSALESOVERVIEWTIMESELECT = 67;

    private static final int LAYOUT_DIALOGFRAGMENTTIMERPICKER = 68;

    private static final int LAYOUT_DIALOGFRAGMENTTOPUPCONFIRM = 69;

    private static final int LAYOUT_DIALOGFRAGMENTTOPUPWALLETPAYSTATUS = 70;

    private static final int LAYOUT_DIALOGFRAGMENTUPDATEVERSION = 71;

    private static final int LAYOUT_DIALOGKFORCECHANGEHISTORY = 72;

    private static final int LAYOUT_DIALOGSEARCHLIST = 73;

    private static final int LAYOUT_DIALOGUSERPROFILEEDIT = 74;

    private static final int LAYOUT_FLASHTABLAYOUT = 75;

    private static final int LAYOUT_FRAGMENTACCOUNT = 76;

    private static final int LAYOUT_FRAGMENTAIRTIMETOPUP = 77;

    private static final int LAYOUT_FRAGMENTCART = 78;

    private static final int LAYOUT_FRAGMENTCATEGORY = 79;

    private static final int LAYOUT_FRAGMENTCATEGORYALLSUB = 80;

    private static final int LAYOUT_FRAGMENTCITYLIST = 81;

    private static final int LAYOUT_FRAGMENTCOINSEXCHANGE = 82;

    private static final int LAYOUT_FRAGMENTCOINSRECOMMEND = 83;

    private static final int LAYOUT_FRAGMENTCOMMISSIONORDERLIST = 84;

    private static final int LAYOUT_FRAGMENTDATATOPUP = 85;

    private static final int LAYOUT_FRAGMENTEVENTVENUE = 86;

    private static final int LAYOUT_FRAGMENTFLASHSALELISTV2 = 87;

    private static final int LAYOUT_FRAGMENTHOMECATEGORYV3 = 88;

    private static final int LAYOUT_FRAGMENTHOMEV3 = 89;

    private static final int LAYOUT_FRAGMENTKFORCEHOME = 90;

    private static final int LAYOUT_FRAGMENTKFORCEORDER = 91;

    private static final int LAYOUT_FRAGMENTMAINV3 = 92;

    private static final int LAYOUT_FRAGMENTMYCOMMENTLIST = 93;

    private static final int LAYOUT_FRAGMENTPLACEORDERINNERVOUCHERS = 94;

    private static final int LAYOUT_FRAGMENTSEARCH = 95;

    private static final int LAYOUT_FRAGMENTSTORECATEGORY = 96;

    private static final int LAYOUT_FRAGMENTSTOREHOME = 97;

    private static final int LAYOUT_FRAGMENTSTOREPRODUCTS = 98;

    private static final int LAYOUT_FRAGMENTWEBVIEW = 99;

    /**
     * (100 - 1) / 50 = 1, because integer division drops the remainder 49. Id 100 is therefore the
     * last case in internalGetViewDataBinding1 and not the first of the next method.
     */
    private static final int LAYOUT_HEADRECOMMENDTITLE = 100;

    /**
     * (101 - 1) / 50 = 2 exactly, so id 101 is the first case in internalGetViewDataBinding2.
     * Subtracting 1 before dividing keeps multiples of 50 such as 100 in the block below; without
     * it, 100 / 50 would give 2.
     */
    private static final int LAYOUT_ITEMACCOUNTGRIDVIEW = 101;

    private static final int LAYOUT_ITEMCARTINVALIDGOODS = 102;

    private static final int LAYOUT_ITEMCODPAYMENTMETHODS = 103;

    private static final int LAYOUT_ITEMCOINSREWARDSLIST = 104;

    private static final int LAYOUT_ITEMCOMMENTDETAILSFOLLOWUP = 105;

    private static final int LAYOUT_ITEMCOMMENTDETAILSGOODS = 106;

    private static final int LAYOUT_ITEMCOMMENTDETAILSHEADER = 107;

    private static final int LAYOUT_ITEMCOMMENTDETAILSMEDIA = 108;

    private static final int LAYOUT_ITEMCOMMENTDETAILSREPLYLIST = 109;

    private static final int LAYOUT_ITEMCOMMENTDETAILSREPLYTITLE = 110;

    private static final int LAYOUT_ITEMCOMMENTDETAILSSUBREPLYLIST = 111;

    private static final int LAYOUT_ITEMCOMMENTIMAGEGRID = 112;

    private static final int LAYOUT_ITEMCOMMENTLIST = 113;

    private static final int LAYOUT_ITEMCOMMENTLISTHEADER = 114;

    private static final int LAYOUT_ITEMCOMMENTMEDIAPREVIEWBANNER = 115;

    private static final int LAYOUT_ITEMCOUNTRY = 116;

    private static final int LAYOUT_ITEMDETAILSDELIVERYINFO = 117;

    private static final int LAYOUT_ITEMDISCOUNTHTML = 118;

    private static final int LAYOUT_ITEMEVENTVENUEGOODSLIST = 119;

    private static final int LAYOUT_ITEMEVENTVENUEVOUCHER = 120;

    private static final int LAYOUT_ITEMFLASHLISTTDTITLE = 121;

    private static final int LAYOUT_ITEMFLASHSALECOUNTDOWN = 122;

    private static final int LAYOUT_ITEMFLASHSALES = 123;

    private static final int LAYOUT_ITEMFOLLOWEDSTORELIST = 124;

    private static final int LAYOUT_ITEMGOODSDETAILSDELIVERYHTML = 125;

    private static final int LAYOUT_ITEMGOODSDETAILSDELIVERYPAYMONEY = 126;

    private static final int LAYOUT_ITEMGOODSDETAILSGIFT = 127;

    private static final int LAYOUT_ITEMGOODSLIST = 128;

    private static final int LAYOUT_ITEMGOODSLISTLINEAR = 129;

    private static final int LAYOUT_ITEMGOODSWISHRECOMMENDTITLE = 130;

    private static final int LAYOUT_ITEMGRIDGOODSLIST = 131;

    private static final int LAYOUT_ITEMHOMELIKETITLE = 132;

    private static final int LAYOUT_ITEMMYCOMMENTGOODS = 133;

    private static final int LAYOUT_ITEMMYCOMMENTEDLIST = 134;

    private static final int LAYOUT_ITEMMYPENDINGCOMMENTLIST = 135;

    private static final int LAYOUT_ITEMORDERDELIVERY = 136;

    private static final int LAYOUT_ITEMORDERDETAILSCANCELSTATUS = 137;

    private static final int LAYOUT_ITEMORDERLOGCONTENT = 138;

    private static final int LAYOUT_ITEMPLACEORDERGOODSINFO = 139;

    private static final int LAYOUT_ITEMPLACEORDERPAYMETHOD = 140;

    private static final int LAYOUT_ITEMPROMOTIONACTIVITYTAG = 141;

    private static final int LAYOUT_ITEMRECOMMENDGOODSHEAD = 142;

    private static final int LAYOUT_ITEMSEARCHHISTORY = 143;

    private static final int LAYOUT_ITEMSPECIMAGEPREVIEW = 144;

    private static final int LAYOUT_ITEMSTOREDETAILSCATEGORY = 145;

    private static final int LAYOUT_ITEMSTOREVOUCHERLIST = 146;

    private static final int LAYOUT_ITEMTHREEIMAGELAYOUT = 147;

    private static final int LAYOUT_ITEMTOPCOMMENT = 148;

    private static final int LAYOUT_ITEMVOUCHERACTIVITYTAG = 149;

    /**
     * (150 - 1) / 50 = 2 with remainder 49, so this is the last id that
     * internalGetViewDataBinding2 handles.
     */
    private static final int LAYOUT_ITEMVOUCHERLIST = 150;

    /**
     * (151 - 1) / 50 = 3, so internalGetViewDataBinding3 takes over from this id onward.
     */
    private static final int LAYOUT_ITEMWELCOMECOUNTRY = 151;

    private static final int LAYOUT_LAYOUTALLCATEGORYBANNER = 152;

    /**
     * Id 153 is the lowest of the 45 layouts whose binding is constructed from a View array. The
     * single-view path wraps the root in new View[]{view}. The View[] overload of getDataBinder
     * also has a case for this id, so the binding can be built from several root views.
     */
    private static final int LAYOUT_LAYOUTBOTTOMNAVIGATEITEM = 153;

    /**
     * Id 154 also takes a View array in both getDataBinder overloads; (154 - 1) / 50 = 3 sends the
     * single-view request to internalGetViewDataBinding3.
     */
    private static final int LAYOUT_LAYOUTCARTBOTTOM = 154;

    private static final int LAYOUT_LAYOUTCARTEMPTY = 155;

    /**
     * Ids 153 to 155 around it take a View array, but this layout does not. It is constructed from
     * the single view and has no case in the View[] overload, which returns null for id 156.
     */
    private static final int LAYOUT_LAYOUTCARTMOREDEALS = 156;

    /**
     * Ids 157 and 158 return to the View-array form, so both getDataBinder overloads can bind
     * them.
     */
    private static final int LAYOUT_LAYOUTCOMMENTTHREEMOREVIDEO = 157;

    private static final int LAYOUT_LAYOUTCOMMENTVIDEOCONTROLLER = 158;

    /**
     * Ids 159 to 170 form an unbroken run of twelve View-array layouts; id 171 after them goes
     * back to a single-view constructor.
     */
    private static final int LAYOUT_LAYOUTDETAILSBASICINFO = 159;

    private static final int LAYOUT_LAYOUTDETAILSBOTTOM = 160;

    private static final int LAYOUT_LAYOUTDETAILSDELIVERYINFO = 161;

    private static final int LAYOUT_LAYOUTDETAILSDESCRIPTION = 162;

    private static final int LAYOUT_LAYOUTDETAILSGOODSIMAGEBANNER = 163;

    private static final int LAYOUT_LAYOUTDETAILSNAVIGATE = 164;

    private static final int LAYOUT_LAYOUTDETAILSPROMOTIONS = 165;

    private static final int LAYOUT_LAYOUTDETAILSRECOMMEND = 166;

    private static final int LAYOUT_LAYOUTDETAILSSERVICE = 167;

    private static final int LAYOUT_LAYOUTDETAILSSPECIMAGETHREELESS = 168;

    private static final int LAYOUT_LAYOUTDETAILSSPECSELECT = 169;

    private static final int LAYOUT_LAYOUTDETAILSSTOREINFO = 170;

    /**
     * Constructed from the single root view. The View[] overload has no case for id 171 and
     * returns null for it, even with a matching tag.
     */
    private static final int LAYOUT_LAYOUTDETAILSTITLEBAR = 171;

    private static final int LAYOUT_LAYOUTDETAILSVIDEOPALYERCONTROLLER = 172;

    private static final int LAYOUT_LAYOUTDIALOGGIFTHEADER = 173;

    /**
     * Ids 174 to 176 are View-array layouts; ids 177 to 179 after them are single-view again.
     */
    private static final int LAYOUT_LAYOUTEVENTVENUEBANNER = 174;

    private static final int LAYOUT_LAYOUTEVENTVENUECOUNTDOWNTIMER = 175;

    private static final int LAYOUT_LAYOUTEVENTVENUEGOODSTITLE = 176;

    private static final int LAYOUT_LAYOUTEVENTVENUEMULTIGOODSITEM = 177;

    private static final int LAYOUT_LAYOUTEVENTVENUEONEGOODS = 178;

    private static final int LAYOUT_LAYOUTFOLLOWUPCOMMENT = 179;

    private static final int LAYOUT_LAYOUTGOODSDETAILS = 180;

    private static final int LAYOUT_LAYOUTGOODSDETAILSPROMOTIONTAG = 181;

    private static final int LAYOUT_LAYOUTGOODSDETAILSSPECDIALOGHEADER = 182;

    private static final int LAYOUT_LAYOUTGOODSLISTCATEGORYLIST = 183;

    private static final int LAYOUT_LAYOUTGOODSLISTFILTERATTRS = 184;

    private static final int LAYOUT_LAYOUTGOODSLISTITEMFILTER = 185;

    private static final int LAYOUT_LAYOUTGOODSLISTPRICEFILTER = 186;

    private static final int LAYOUT_LAYOUTHOMEFIRSTHOTCATEGORYHEADER = 187;

    /**
     * Ids 188 to 192 take a View array. Id 193 does not, ids 194 to 196 do again, and id 197 is
     * single-view.
     */
    private static final int LAYOUT_LAYOUTHOMEFLASHSALE = 188;

    private static final int LAYOUT_LAYOUTHOMEHOTBRAND = 189;

    private static final int LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER4 = 190;

    private static final int LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER6 = 191;

    private static final int LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER8 = 192;

    private static final int LAYOUT_LAYOUTHOMESEARCH = 193;

    private static final int LAYOUT_LAYOUTHOMETAB = 194;

    private static final int LAYOUT_LAYOUTHOMETWOCHANNELS = 195;

    private static final int LAYOUT_LAYOUTHOMETWOROWSGRID = 196;

    private static final int LAYOUT_LAYOUTHOTHOMEHEADER = 197;

    private static final int LAYOUT_LAYOUTITEMGOODSCOMMENT = 198;

    private static final int LAYOUT_LAYOUTNEWARRIVALFLOWCHECKBOX = 199;

    /**
     * (200 - 1) / 50 = 3 with remainder 49, so id 200 is the last case in
     * internalGetViewDataBinding3.
     */
    private static final int LAYOUT_LAYOUTNEWARRIVALTAB = 200;

    /**
     * (201 - 1) / 50 = 4 exactly, the first id sent to internalGetViewDataBinding4.
     */
    private static final int LAYOUT_LAYOUTNEWARRIVALTABBOTTOMFLOW = 201;

    /**
     * Ids 202 to 213 are View-array layouts, a run of twelve like 159 to 170. Ids 214 and 215 are
     * single-view, and ids 216 to 220 take an array again.
     */
    private static final int LAYOUT_LAYOUTORDERDETAILSBOTTOM = 202;

    private static final int LAYOUT_LAYOUTORDERDETAILSCANCALSTATUS = 203;

    private static final int LAYOUT_LAYOUTORDERDETAILSCOSTINFO = 204;

    private static final int LAYOUT_LAYOUTORDERDETAILSDELIVERYINFO = 205;

    private static final int LAYOUT_LAYOUTORDERDETAILSKEYVALUE = 206;

    private static final int LAYOUT_LAYOUTORDERDETAILSNOTICE = 207;

    private static final int LAYOUT_LAYOUTORDERDETAILSSTOREINFO = 208;

    private static final int LAYOUT_LAYOUTPLACEORDERADDRESSINFO = 209;

    private static final int LAYOUT_LAYOUTPLACEORDERCOSTINFO = 210;

    private static final int LAYOUT_LAYOUTPLACEORDERDISCOUNT = 211;

    private static final int LAYOUT_LAYOUTPLACEORDERPAYMETHOD = 212;

    private static final int LAYOUT_LAYOUTPLACEORDERSTOREINFO = 213;

    private static final int LAYOUT_LAYOUTSEARCHSORTTYPEPOPWINDOW = 214;

    private static final int LAYOUT_LAYOUTSIDESLIPGOODSLISTFILTER = 215;

    private static final int LAYOUT_LAYOUTTOPCOMMENTS = 216;

    private static final int LAYOUT_LAYOUTTOPNAVIGATE = 217;

    private static final int LAYOUT_LAYOUTTOPUPLABEL = 218;

    private static final int LAYOUT_LAYOUTVIDEOTINY = 219;

    /**
     * Id 220 is the highest id with a case in the View[] overload. Every id above it reaches that
     * overload's switch with no match and gets null.
     */
    private static final int LAYOUT_LAYOUTVOUCHER = 220;

    /**
     * Id 221 is the first single-view layout after the last View-array one; from here to 338 every
     * case passes the root view directly.
     */
    private static final int LAYOUT_LAYOUTX5WEBVIEW = 221;

    private static final int LAYOUT_PAGEREMPTY = 222;

    private static final int LAYOUT_PAGERERROR = 223;

    private static final int LAYOUT_PAGERLOADING = 224;

    private static final int LAYOUT_POPPROMOTIONSWITCH = 225;

    private static final int LAYOUT_TABFLASHSALES = 226;

    private static final int LAYOUT_VIEWAVATAR = 227;

    private static final int LAYOUT_VIEWBANNERVIDEO = 228;

    private static final int LAYOUT_VIEWFLASHPROGRESS = 229;

    private static final int LAYOUT_VIEWGROUPMEMBER = 230;

    private static final int LAYOUT_VIEWHOMESORT = 231;

    private static final int LAYOUT_VIEWMULTIPICCHOOSE = 232;

    private static final int LAYOUT_VIEWORDERNOTICE = 233;

    private static final int LAYOUT_VIEWORDERNOTICEV2 = 234;

    private static final int LAYOUT_VIEWPAYCHANNEL = 235;

    private static final int LAYOUT_VIEWREFRESHRECYCLERVIEWLAYOUT = 236;

    private static final int LAYOUT_VIEWSEARCH = 237;

    private static final int LAYOUT_VIEWTABVIEWPAGE = 238;

    private static final int LAYOUT_VIEWTIMECOUNTDOWNVIEW = 239;

    private static final int LAYOUT_VIEWVERIFYCODE = 240;

    private static final int LAYOUT_VIEWVIDEOPICCHOOSE = 241;

    /**
     * From id 242 the names restart at activity_, after the view_ names of ids 227 to 241. Name
     * order is not required: only the numeric value and its matching case are used.
     */
    private static final int LAYOUT_ACTIVITYBASELIST = 242;

    private static final int LAYOUT_ACTIVITYFEEDBACKSUCCEED = 243;

    private static final int LAYOUT_ACTIVITYMESSAGEORDERLIST = 244;

    private static final int LAYOUT_ACTIVITYSINGLEVOUCHER = 245;

    private static final int LAYOUT_ACTIVITYSWITCHLANGUAGE = 246;

    private static final int LAYOUT_ACTIVITYVOUCHER = 247;

    private static final int LAYOUT_ACTIVITYVOUCHERGOODSLIST = 248;

    private static final int LAYOUT_DIALOGFRAGMENTCODRULES = 249;

    /**
     * (250 - 1) / 50 = 4 with remainder 49, so this is the last id that
     * internalGetViewDataBinding4 handles.
     */
    private static final int LAYOUT_DIALOGFRAGMENTGOODSFAQ = 250;

    /**
     * (251 - 1) / 50 = 5 exactly, so internalGetViewDataBinding5 takes over here.
     */
    private static final int LAYOUT_DIALOGFRAGMENTIMAGESEARCHPRE = 251;

    private static final int LAYOUT_DIALOGFRAGMENTPREPAYMENT = 252;

    private static final int LAYOUT_DIALOGFRAGMENTSHOPPINGFEEDETAILS = 253;

    private static final int LAYOUT_DIALOGFRAGMENTSWTICHCOUNTRY = 254;

    private static final int LAYOUT_DIALOGNETLOADING = 255;

    private static final int LAYOUT_DIALOGORDERLOG = 256;

    private static final int LAYOUT_DIALOGORDERPHONEVERIFY = 257;

    private static final int LAYOUT_DIALOGSYSTEMMESSAGETEXT = 258;

    private static final int LAYOUT_DIALOGUPDATEAPK = 259;

    private static final int LAYOUT_DIALOGVOUCHER = 260;

    private static final int LAYOUT_FOOTRECYCLERLOADMORE = 261;

    private static final int LAYOUT_FOOTREFRESHRECYCLERVIEW = 262;

    private static final int LAYOUT_FRAGMENTBASELIST = 263;

    private static final int LAYOUT_FRAGMENTVOUCHER = 264;

    private static final int LAYOUT_FRAGMENTVOUCHERCOUPONHALL = 265;

    private static final int LAYOUT_FRAGMENTVOUCHERMYCOUPON = 266;

    private static final int LAYOUT_HEADCODRULESCITY = 267;

    private static final int LAYOUT_HEADGOODSDESCRIPTION = 268;

    private static final int LAYOUT_HEADGOODSREVIEWS = 269;

    private static final int LAYOUT_ITEMADDRESSCHOOSE = 270;

    private static final int LAYOUT_ITEMADDRESSPOSTCODETEXT = 271;

    private static final int LAYOUT_ITEMCARTRECOMMENDGOODS = 272;

    private static final int LAYOUT_ITEMCHATGOODS = 273;

    private static final int LAYOUT_ITEMCHATNOTSUPPORT = 274;

    private static final int LAYOUT_ITEMCITY = 275;

    private static final int LAYOUT_ITEMCODRULESCITY = 276;

    private static final int LAYOUT_ITEMCOMMENTIMAGE = 277;

    private static final int LAYOUT_ITEMCOMMENTINFO = 278;

    private static final int LAYOUT_ITEMDIALOGFRAGMENTSWTICHCOUNTRY = 279;

    private static final int LAYOUT_ITEMDISCOUNTGOODSTAG = 280;

    private static final int LAYOUT_ITEMFLASHSALESNEW = 281;

    private static final int LAYOUT_ITEMGOODSALSOLIKE = 282;

    private static final int LAYOUT_ITEMGOODSCATEGORY = 283;

    private static final int LAYOUT_ITEMGOODSCATEGORYLINE = 284;

    private static final int LAYOUT_ITEMGOODSCATEGORYTITLE = 285;

    private static final int LAYOUT_ITEMGOODSCOMMENTREVIEWS = 286;

    private static final int LAYOUT_ITEMGOODSDESCRIPTION = 287;

    private static final int LAYOUT_ITEMGOODSDETAILSCONTENTTEXT = 288;

    private static final int LAYOUT_ITEMGOODSDETAILSDELIVERY = 289;

    private static final int LAYOUT_ITEMGOODSDETAILSPROCESS = 290;

    private static final int LAYOUT_ITEMGOODSDETAILSSKU = 291;

    private static final int LAYOUT_ITEMGRIDTYPE = 292;

    private static final int LAYOUT_ITEMHOMEGOODS = 293;

    private static final int LAYOUT_ITEMHOMELIKE = 294;

    private static final int LAYOUT_ITEMHOMELIKENEW = 295;

    private static final int LAYOUT_ITEMHOMETODAYDEAL = 296;

    private static final int LAYOUT_ITEMINITCOUNTRY = 297;

    private static final int LAYOUT_ITEMLANGUAGE = 298;

    private static final int LAYOUT_ITEMMESSAGECENTER = 299;

    /**
     * (300 - 1) / 50 = 5, so id 300 is the last case in internalGetViewDataBinding5.
     */
    private static final int LAYOUT_ITEMMESSAGECHATEMPTY = 300;

    /**
     * (301 - 1) / 50 = 6, so id 301 is the first id for internalGetViewDataBinding6.
     */
    private static final int LAYOUT_ITEMMESSAGECHATTITLE = 301;

    private static final int LAYOUT_ITEMMESSAGEORDER = 302;

    private static final int LAYOUT_ITEMMESSAGESYSTEM = 303;

    private static final int LAYOUT_ITEMMINEBALANCELOG = 304;

    private static final int LAYOUT_ITEMORDERDETAILSIMAGE = 305;

    private static final int LAYOUT_ITEMORDERDETAILSIMAGEV2 = 306;

    private static final int LAYOUT_ITEMORDERLISTIMAGE = 307;

    private static final int LAYOUT_ITEMORDERLOG = 308;

    private static final int LAYOUT_ITEMPAYDETAILSIMAGE = 309;

    private static final int LAYOUT_ITEMPAYMENTDETAILS = 310;

    private static final int LAYOUT_ITEMPREORDERGOODS = 311;

    private static final int LAYOUT_ITEMPREORDERGOODSV2 = 312;

    private static final int LAYOUT_ITEMPROFILEEDIT = 313;

    private static final int LAYOUT_ITEMSEARCH = 314;

    private static final int LAYOUT_ITEMSEARCHCATEGROTY = 315;

    private static final int LAYOUT_ITEMSEARCHLIST = 316;

    private static final int LAYOUT_ITEMSEARCHSUBCATEGROTY = 317;

    private static final int LAYOUT_ITEMSHOPPINGFEEDETAILS = 318;

    private static final int LAYOUT_ITEMTOADYLIST = 319;

    private static final int LAYOUT_ITEMTODAYDEALALL = 320;

    private static final int LAYOUT_ITEMTOPSALES = 321;

    private static final int LAYOUT_ITEMVOUCHERGOODS = 322;

    private static final int LAYOUT_ITEMVOUCHERGOODSTAG = 323;

    private static final int LAYOUT_POPGOODSPROCESS = 324;

    private static final int LAYOUT_POPSEARCHFILTERCATEGORY = 325;

    private static final int LAYOUT_POPUSERPROFILEEDIT = 326;

    private static final int LAYOUT_TABGOODSCATEGROTY = 327;

    private static final int LAYOUT_VIEWARROWEXPANDABLE = 328;

    private static final int LAYOUT_VIEWCOMMONRIPPLELAYOUT = 329;

    private static final int LAYOUT_VIEWGOODSVOUCHER = 330;

    private static final int LAYOUT_VIEWORDERADDRESS = 331;

    private static final int LAYOUT_VIEWORDERADDRESSV2 = 332;

    private static final int LAYOUT_VIEWORDERDETAILSGOODSLIST = 333;

    private static final int LAYOUT_VIEWORDERDETAILSGOODSLISTV2 = 334;

    private static final int LAYOUT_VIEWPAYMENTSUPPORT = 335;

    private static final int LAYOUT_VIEWSWITCHCOUNTRY = 336;

    private static final int LAYOUT_VIEWTOOLSBARLAYOUT = 337;

    /**
     * The highest id, so internalGetViewDataBinding6 holds only 38 cases rather than 50. An id of
     * 339 would still land in group 6, because 338 / 50 = 6, and would only need a case there. An
     * id of 351 would give 7, for which getDataBinder has no branch.
     */
    private static final int LAYOUT_VIEWVOUCHERITEM = 338;

    /**
     * Keys are R.layout ids and values are the LAYOUT_* internal ids. The capacity of 338
     * preallocates room for exactly the 338 puts below, so the static block never grows the
     * arrays. SparseIntArray keeps its keys sorted itself, so the order of the puts affects only
     * insertion cost, not lookups.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(338);

    static {
        // Each put maps one R.layout value to its internal id. Nothing here checks that the
        // internal ids are unique: two puts with the same value would send two layouts to one
        // case. Two puts with the same key would keep only the later value, because
        // SparseIntArray.put replaces an existing entry.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        // getDataBinder receives this same integer as layoutId and looks it up here. Any integer
        // not put into this table gets 0 back from get, and so null from getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_additional_comment, LAYOUT_ACTIVITYADDITIONALCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brands_kt, LAYOUT_ACTIVITYBRANDSKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_all, LAYOUT_ACTIVITYCATEGORYALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coins_center, LAYOUT_ACTIVITYCOINSCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_add_kt, LAYOUT_ACTIVITYCOMMENTADDKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details_kt, LAYOUT_ACTIVITYCOMMENTDETAILSKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_list_kt, LAYOUT_ACTIVITYCOMMENTLISTKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_media_preview, LAYOUT_ACTIVITYCOMMENTMEDIAPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_goods_details, LAYOUT_ACTIVITYCOMMONGOODSDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dark_mode, LAYOUT_ACTIVITYDARKMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details_spec_image_preview, LAYOUT_ACTIVITYDETAILSSPECIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_setting, LAYOUT_ACTIVITYEMAILSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_venue, LAYOUT_ACTIVITYEVENTVENUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flash_sales_list, LAYOUT_ACTIVITYFLASHSALESLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followed_store_list, LAYOUT_ACTIVITYFOLLOWEDSTORELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_details_size_guide, LAYOUT_ACTIVITYGOODSDETAILSSIZEGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_list, LAYOUT_ACTIVITYGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grid_type, LAYOUT_ACTIVITYGRIDTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_k_force_main, LAYOUT_ACTIVITYKFORCEMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logistics_tracking, LAYOUT_ACTIVITYLOGISTICSTRACKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_quick_action, LAYOUT_ACTIVITYMAINQUICKACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_v3, LAYOUT_ACTIVITYMAINV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mpesa_pay_bill, LAYOUT_ACTIVITYMPESAPAYBILL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment_list, LAYOUT_ACTIVITYMYCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_arrivals_list, LAYOUT_ACTIVITYNEWARRIVALSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details_kt, LAYOUT_ACTIVITYORDERDETAILSKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_list_v2, LAYOUT_ACTIVITYORDERLISTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_refund_details, LAYOUT_ACTIVITYORDERREFUNDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result_jump, LAYOUT_ACTIVITYPAYRESULTJUMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_preview, LAYOUT_ACTIVITYPICTUREPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_order, LAYOUT_ACTIVITYPLACEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_viewed, LAYOUT_ACTIVITYRECENTVIEWED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_kt, LAYOUT_ACTIVITYSEARCHKT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_cart_v2, LAYOUT_ACTIVITYSHOPPINGCARTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_country, LAYOUT_ACTIVITYSWITCHCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_up_center, LAYOUT_ACTIVITYTOPUPCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_up_order_detail, LAYOUT_ACTIVITYTOPUPORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_top_up_pay_result, LAYOUT_ACTIVITYTOPUPPAYRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topup_center_records, LAYOUT_ACTIVITYTOPUPCENTERRECORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_list, LAYOUT_ACTIVITYVOUCHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wish_list, LAYOUT_ACTIVITYWISHLIST);
        // Maps to internal id 50, the last value dispatched to internalGetViewDataBinding0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_advert, LAYOUT_DIALOGFRAGMENTADVERT);
        // Maps to internal id 51, the first value dispatched to internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cart_edit_goods_quality, LAYOUT_DIALOGFRAGMENTCARTEDITGOODSQUALITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cart_gifts, LAYOUT_DIALOGFRAGMENTCARTGIFTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cart_promotion, LAYOUT_DIALOGFRAGMENTCARTPROMOTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cart_voucher_list, LAYOUT_DIALOGFRAGMENTCARTVOUCHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_coins_exchange_confirm, LAYOUT_DIALOGFRAGMENTCOINSEXCHANGECONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_details_spec_list_select, LAYOUT_DIALOGFRAGMENTDETAILSSPECLISTSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_details_voucher_promotions, LAYOUT_DIALOGFRAGMENTDETAILSVOUCHERPROMOTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_free_shipping, LAYOUT_DIALOGFRAGMENTFREESHIPPING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_help_pay, LAYOUT_DIALOGFRAGMENTHELPPAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_how_cod, LAYOUT_DIALOGFRAGMENTHOWCOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_mpase_pay_status, LAYOUT_DIALOGFRAGMENTMPASEPAYSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_notice, LAYOUT_DIALOGFRAGMENTNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_order_cancel_abort, LAYOUT_DIALOGFRAGMENTORDERCANCELABORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_order_cancel_reasons, LAYOUT_DIALOGFRAGMENTORDERCANCELREASONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pay_channels, LAYOUT_DIALOGFRAGMENTPAYCHANNELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_place_order_vouchers, LAYOUT_DIALOGFRAGMENTPLACEORDERVOUCHERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_sales_overview_time_select, LAYOUT_DIALOGFRAGMENTSALESOVERVIEWTIMESELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_timer_picker, LAYOUT_DIALOGFRAGMENTTIMERPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_top_up_confirm, LAYOUT_DIALOGFRAGMENTTOPUPCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_top_up_wallet_pay_status, LAYOUT_DIALOGFRAGMENTTOPUPWALLETPAYSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_update_version, LAYOUT_DIALOGFRAGMENTUPDATEVERSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_kforce_change_history, LAYOUT_DIALOGKFORCECHANGEHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search_list, LAYOUT_DIALOGSEARCHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_profile_edit, LAYOUT_DIALOGUSERPROFILEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flash_tab_layout, LAYOUT_FLASHTABLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airtime_topup, LAYOUT_FRAGMENTAIRTIMETOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_all_sub, LAYOUT_FRAGMENTCATEGORYALLSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_list, LAYOUT_FRAGMENTCITYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coins_exchange, LAYOUT_FRAGMENTCOINSEXCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coins_recommend, LAYOUT_FRAGMENTCOINSRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commission_order_list, LAYOUT_FRAGMENTCOMMISSIONORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_topup, LAYOUT_FRAGMENTDATATOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_venue, LAYOUT_FRAGMENTEVENTVENUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flash_sale_list_v2, LAYOUT_FRAGMENTFLASHSALELISTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_category_v3, LAYOUT_FRAGMENTHOMECATEGORYV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v3, LAYOUT_FRAGMENTHOMEV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_k_force_home, LAYOUT_FRAGMENTKFORCEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_k_force_order, LAYOUT_FRAGMENTKFORCEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_v3, LAYOUT_FRAGMENTMAINV3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_comment_list, LAYOUT_FRAGMENTMYCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place_order_inner_vouchers, LAYOUT_FRAGMENTPLACEORDERINNERVOUCHERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_category, LAYOUT_FRAGMENTSTORECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_home, LAYOUT_FRAGMENTSTOREHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_products, LAYOUT_FRAGMENTSTOREPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
        // Maps to internal id 100; 99 / 50 = 1 keeps it in internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_recommend_title, LAYOUT_HEADRECOMMENDTITLE);
        // Maps to internal id 101, the first value that internalGetViewDataBinding2 handles.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_grid_view, LAYOUT_ITEMACCOUNTGRIDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_invalid_goods, LAYOUT_ITEMCARTINVALIDGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cod_payment_methods, LAYOUT_ITEMCODPAYMENTMETHODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coins_rewards_list, LAYOUT_ITEMCOINSREWARDSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_follow_up, LAYOUT_ITEMCOMMENTDETAILSFOLLOWUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_goods, LAYOUT_ITEMCOMMENTDETAILSGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_header, LAYOUT_ITEMCOMMENTDETAILSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_media, LAYOUT_ITEMCOMMENTDETAILSMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_reply_list, LAYOUT_ITEMCOMMENTDETAILSREPLYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_reply_title, LAYOUT_ITEMCOMMENTDETAILSREPLYTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_details_sub_reply_list, LAYOUT_ITEMCOMMENTDETAILSSUBREPLYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_image_grid, LAYOUT_ITEMCOMMENTIMAGEGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_list, LAYOUT_ITEMCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_list_header, LAYOUT_ITEMCOMMENTLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_media_preview_banner, LAYOUT_ITEMCOMMENTMEDIAPREVIEWBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details_delivery_info, LAYOUT_ITEMDETAILSDELIVERYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discount_html, LAYOUT_ITEMDISCOUNTHTML);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_venue_goods_list, LAYOUT_ITEMEVENTVENUEGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_venue_voucher, LAYOUT_ITEMEVENTVENUEVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash_list_td_title, LAYOUT_ITEMFLASHLISTTDTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash_sale_count_down, LAYOUT_ITEMFLASHSALECOUNTDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash_sales, LAYOUT_ITEMFLASHSALES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followed_store_list, LAYOUT_ITEMFOLLOWEDSTORELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_delivery_html, LAYOUT_ITEMGOODSDETAILSDELIVERYHTML);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_delivery_paymoney, LAYOUT_ITEMGOODSDETAILSDELIVERYPAYMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_gift, LAYOUT_ITEMGOODSDETAILSGIFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list, LAYOUT_ITEMGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_list_linear, LAYOUT_ITEMGOODSLISTLINEAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_wish_recommend_title, LAYOUT_ITEMGOODSWISHRECOMMENDTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_goods_list, LAYOUT_ITEMGRIDGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_like_title, LAYOUT_ITEMHOMELIKETITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_comment_goods, LAYOUT_ITEMMYCOMMENTGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_commented_list, LAYOUT_ITEMMYCOMMENTEDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_pending_comment_list, LAYOUT_ITEMMYPENDINGCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_delivery, LAYOUT_ITEMORDERDELIVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_details_cancel_status, LAYOUT_ITEMORDERDETAILSCANCELSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_log_content, LAYOUT_ITEMORDERLOGCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_order_goods_info, LAYOUT_ITEMPLACEORDERGOODSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_order_pay_method, LAYOUT_ITEMPLACEORDERPAYMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promotion_activity_tag, LAYOUT_ITEMPROMOTIONACTIVITYTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_goods_head, LAYOUT_ITEMRECOMMENDGOODSHEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spec_image_preview, LAYOUT_ITEMSPECIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_details_category, LAYOUT_ITEMSTOREDETAILSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_voucher_list, LAYOUT_ITEMSTOREVOUCHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_three_image_layout, LAYOUT_ITEMTHREEIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_comment, LAYOUT_ITEMTOPCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_activity_tag, LAYOUT_ITEMVOUCHERACTIVITYTAG);
        // Maps to internal id 150, the last value for internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_list, LAYOUT_ITEMVOUCHERLIST);
        // Maps to internal id 151, the first value for internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welcome_country, LAYOUT_ITEMWELCOMECOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_all_category_banner, LAYOUT_LAYOUTALLCATEGORYBANNER);
        // Registered the same way as a single-view layout. Whether the binding is built from one
        // view or from an array is decided in the switch cases, not in this table.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_navigate_item, LAYOUT_LAYOUTBOTTOMNAVIGATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_bottom, LAYOUT_LAYOUTCARTBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_empty, LAYOUT_LAYOUTCARTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_more_deals, LAYOUT_LAYOUTCARTMOREDEALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_three_more_video, LAYOUT_LAYOUTCOMMENTTHREEMOREVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_video_controller, LAYOUT_LAYOUTCOMMENTVIDEOCONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_basic_info, LAYOUT_LAYOUTDETAILSBASICINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_bottom, LAYOUT_LAYOUTDETAILSBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_delivery_info, LAYOUT_LAYOUTDETAILSDELIVERYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_description, LAYOUT_LAYOUTDETAILSDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_goods_image_banner, LAYOUT_LAYOUTDETAILSGOODSIMAGEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_navigate, LAYOUT_LAYOUTDETAILSNAVIGATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_promotions, LAYOUT_LAYOUTDETAILSPROMOTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_recommend, LAYOUT_LAYOUTDETAILSRECOMMEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_service, LAYOUT_LAYOUTDETAILSSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_spec_image_three_less, LAYOUT_LAYOUTDETAILSSPECIMAGETHREELESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_spec_select, LAYOUT_LAYOUTDETAILSSPECSELECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_store_info, LAYOUT_LAYOUTDETAILSSTOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_title_bar, LAYOUT_LAYOUTDETAILSTITLEBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_details_video_palyer_controller, LAYOUT_LAYOUTDETAILSVIDEOPALYERCONTROLLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_gift_header, LAYOUT_LAYOUTDIALOGGIFTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_venue_banner, LAYOUT_LAYOUTEVENTVENUEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_venue_count_down_timer, LAYOUT_LAYOUTEVENTVENUECOUNTDOWNTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_venue_goods_title, LAYOUT_LAYOUTEVENTVENUEGOODSTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_venue_multi_goods_item, LAYOUT_LAYOUTEVENTVENUEMULTIGOODSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_venue_one_goods, LAYOUT_LAYOUTEVENTVENUEONEGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_follow_up_comment, LAYOUT_LAYOUTFOLLOWUPCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_details, LAYOUT_LAYOUTGOODSDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_details_promotion_tag, LAYOUT_LAYOUTGOODSDETAILSPROMOTIONTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_details_spec_dialog_header, LAYOUT_LAYOUTGOODSDETAILSSPECDIALOGHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_list_category_list, LAYOUT_LAYOUTGOODSLISTCATEGORYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_list_filter_attrs, LAYOUT_LAYOUTGOODSLISTFILTERATTRS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_list_item_filter, LAYOUT_LAYOUTGOODSLISTITEMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goods_list_price_filter, LAYOUT_LAYOUTGOODSLISTPRICEFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_first_hot_category_header, LAYOUT_LAYOUTHOMEFIRSTHOTCATEGORYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_flash_sale, LAYOUT_LAYOUTHOMEFLASHSALE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_hot_brand, LAYOUT_LAYOUTHOMEHOTBRAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_multi_image_banner_4, LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_multi_image_banner_6, LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_multi_image_banner_8, LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_search, LAYOUT_LAYOUTHOMESEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_tab, LAYOUT_LAYOUTHOMETAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_two_channels, LAYOUT_LAYOUTHOMETWOCHANNELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_two_rows_grid, LAYOUT_LAYOUTHOMETWOROWSGRID);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_home_header, LAYOUT_LAYOUTHOTHOMEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_goods_comment, LAYOUT_LAYOUTITEMGOODSCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_arrival_flow_checkbox, LAYOUT_LAYOUTNEWARRIVALFLOWCHECKBOX);
        // Maps to internal id 200, the last value for internalGetViewDataBinding3.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_arrival_tab, LAYOUT_LAYOUTNEWARRIVALTAB);
        // Maps to internal id 201, the first value for internalGetViewDataBinding4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_arrival_tab_bottom_flow, LAYOUT_LAYOUTNEWARRIVALTABBOTTOMFLOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_bottom, LAYOUT_LAYOUTORDERDETAILSBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_cancal_status, LAYOUT_LAYOUTORDERDETAILSCANCALSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_cost_info, LAYOUT_LAYOUTORDERDETAILSCOSTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_delivery_info, LAYOUT_LAYOUTORDERDETAILSDELIVERYINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_key_value, LAYOUT_LAYOUTORDERDETAILSKEYVALUE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_notice, LAYOUT_LAYOUTORDERDETAILSNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_details_store_info, LAYOUT_LAYOUTORDERDETAILSSTOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_place_order_address_info, LAYOUT_LAYOUTPLACEORDERADDRESSINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_place_order_cost_info, LAYOUT_LAYOUTPLACEORDERCOSTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_place_order_discount, LAYOUT_LAYOUTPLACEORDERDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_place_order_pay_method, LAYOUT_LAYOUTPLACEORDERPAYMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_place_order_store_info, LAYOUT_LAYOUTPLACEORDERSTOREINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_sort_type_popwindow, LAYOUT_LAYOUTSEARCHSORTTYPEPOPWINDOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_side_slip_goods_list_filter, LAYOUT_LAYOUTSIDESLIPGOODSLISTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_comments, LAYOUT_LAYOUTTOPCOMMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_navigate, LAYOUT_LAYOUTTOPNAVIGATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_up_label, LAYOUT_LAYOUTTOPUPLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_tiny, LAYOUT_LAYOUTVIDEOTINY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_voucher, LAYOUT_LAYOUTVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_x5_webview, LAYOUT_LAYOUTX5WEBVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_empty, LAYOUT_PAGEREMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_error, LAYOUT_PAGERERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_loading, LAYOUT_PAGERLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_promotion_switch, LAYOUT_POPPROMOTIONSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_flash_sales, LAYOUT_TABFLASHSALES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_avatar, LAYOUT_VIEWAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_banner_video, LAYOUT_VIEWBANNERVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_flash_progress, LAYOUT_VIEWFLASHPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_member, LAYOUT_VIEWGROUPMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_sort, LAYOUT_VIEWHOMESORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_multi_pic_choose, LAYOUT_VIEWMULTIPICCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_notice, LAYOUT_VIEWORDERNOTICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_notice_v2, LAYOUT_VIEWORDERNOTICEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pay_channel, LAYOUT_VIEWPAYCHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refresh_recyclerview_layout, LAYOUT_VIEWREFRESHRECYCLERVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_view_page, LAYOUT_VIEWTABVIEWPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_time_countdown_view, LAYOUT_VIEWTIMECOUNTDOWNVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_verify_code, LAYOUT_VIEWVERIFYCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video_pic_choose, LAYOUT_VIEWVIDEOPICCHOOSE);
        // Maps to internal id 242. (242 - 1) / 50 = 4, so this layout is served by
        // internalGetViewDataBinding4, next to ids whose names belong to the first alphabetical
        // run.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_list, LAYOUT_ACTIVITYBASELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_succeed, LAYOUT_ACTIVITYFEEDBACKSUCCEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_order_list, LAYOUT_ACTIVITYMESSAGEORDERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_voucher, LAYOUT_ACTIVITYSINGLEVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_language, LAYOUT_ACTIVITYSWITCHLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher, LAYOUT_ACTIVITYVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_goods_list, LAYOUT_ACTIVITYVOUCHERGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_cod_rules, LAYOUT_DIALOGFRAGMENTCODRULES);
        // Maps to internal id 250, the last value for internalGetViewDataBinding4.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_goods_faq, LAYOUT_DIALOGFRAGMENTGOODSFAQ);
        // Maps to internal id 251, the first value for internalGetViewDataBinding5.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_image_search_pre, LAYOUT_DIALOGFRAGMENTIMAGESEARCHPRE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_prepayment, LAYOUT_DIALOGFRAGMENTPREPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_shopping_fee_details, LAYOUT_DIALOGFRAGMENTSHOPPINGFEEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_swtich_country, LAYOUT_DIALOGFRAGMENTSWTICHCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_net_loading, LAYOUT_DIALOGNETLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_log, LAYOUT_DIALOGORDERLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_phone_verify, LAYOUT_DIALOGORDERPHONEVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_system_message_text, LAYOUT_DIALOGSYSTEMMESSAGETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_apk, LAYOUT_DIALOGUPDATEAPK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_voucher, LAYOUT_DIALOGVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_recycler_load_more, LAYOUT_FOOTRECYCLERLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foot_refresh_recyclerview, LAYOUT_FOOTREFRESHRECYCLERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher, LAYOUT_FRAGMENTVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_coupon_hall, LAYOUT_FRAGMENTVOUCHERCOUPONHALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voucher_my_coupon, LAYOUT_FRAGMENTVOUCHERMYCOUPON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_cod_rules_city, LAYOUT_HEADCODRULESCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_goods_description, LAYOUT_HEADGOODSDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.head_goods_reviews, LAYOUT_HEADGOODSREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_choose, LAYOUT_ITEMADDRESSCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_postcode_text, LAYOUT_ITEMADDRESSPOSTCODETEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_recommend_goods, LAYOUT_ITEMCARTRECOMMENDGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_goods, LAYOUT_ITEMCHATGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_not_support, LAYOUT_ITEMCHATNOTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cod_rules_city, LAYOUT_ITEMCODRULESCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_image, LAYOUT_ITEMCOMMENTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_info, LAYOUT_ITEMCOMMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_fragment_swtich_country, LAYOUT_ITEMDIALOGFRAGMENTSWTICHCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discount_goods_tag, LAYOUT_ITEMDISCOUNTGOODSTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flash_sales_new, LAYOUT_ITEMFLASHSALESNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_also_like, LAYOUT_ITEMGOODSALSOLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_category, LAYOUT_ITEMGOODSCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_category_line, LAYOUT_ITEMGOODSCATEGORYLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_category_title, LAYOUT_ITEMGOODSCATEGORYTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_comment_reviews, LAYOUT_ITEMGOODSCOMMENTREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_description, LAYOUT_ITEMGOODSDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_content_text, LAYOUT_ITEMGOODSDETAILSCONTENTTEXT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_delivery, LAYOUT_ITEMGOODSDETAILSDELIVERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_process, LAYOUT_ITEMGOODSDETAILSPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_goods_details_sku, LAYOUT_ITEMGOODSDETAILSSKU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_type, LAYOUT_ITEMGRIDTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_goods, LAYOUT_ITEMHOMEGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_like, LAYOUT_ITEMHOMELIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_like_new, LAYOUT_ITEMHOMELIKENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_today_deal, LAYOUT_ITEMHOMETODAYDEAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_init_country, LAYOUT_ITEMINITCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_center, LAYOUT_ITEMMESSAGECENTER);
        // Maps to internal id 300, the last value for internalGetViewDataBinding5.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_empty, LAYOUT_ITEMMESSAGECHATEMPTY);
        // Maps to internal id 301, the first value for internalGetViewDataBinding6.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_title, LAYOUT_ITEMMESSAGECHATTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_order, LAYOUT_ITEMMESSAGEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_system, LAYOUT_ITEMMESSAGESYSTEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_balance_log, LAYOUT_ITEMMINEBALANCELOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_details_image, LAYOUT_ITEMORDERDETAILSIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_details_image_v2, LAYOUT_ITEMORDERDETAILSIMAGEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_list_image, LAYOUT_ITEMORDERLISTIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_log, LAYOUT_ITEMORDERLOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_details_image, LAYOUT_ITEMPAYDETAILSIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_details, LAYOUT_ITEMPAYMENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_order_goods, LAYOUT_ITEMPREORDERGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_order_goods_v2, LAYOUT_ITEMPREORDERGOODSV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_edit, LAYOUT_ITEMPROFILEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_categroty, LAYOUT_ITEMSEARCHCATEGROTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list, LAYOUT_ITEMSEARCHLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sub_categroty, LAYOUT_ITEMSEARCHSUBCATEGROTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping_fee_details, LAYOUT_ITEMSHOPPINGFEEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_toady_list, LAYOUT_ITEMTOADYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_deal_all, LAYOUT_ITEMTODAYDEALALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_sales, LAYOUT_ITEMTOPSALES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_goods, LAYOUT_ITEMVOUCHERGOODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_goods_tag, LAYOUT_ITEMVOUCHERGOODSTAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_goods_process, LAYOUT_POPGOODSPROCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_search_filter_category, LAYOUT_POPSEARCHFILTERCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_user_profile_edit, LAYOUT_POPUSERPROFILEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_goods_categroty, LAYOUT_TABGOODSCATEGROTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_arrow_expandable, LAYOUT_VIEWARROWEXPANDABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_ripple_layout, LAYOUT_VIEWCOMMONRIPPLELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goods_voucher, LAYOUT_VIEWGOODSVOUCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_address, LAYOUT_VIEWORDERADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_address_v2, LAYOUT_VIEWORDERADDRESSV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_details_goods_list, LAYOUT_VIEWORDERDETAILSGOODSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_details_goods_list_v2, LAYOUT_VIEWORDERDETAILSGOODSLISTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_support, LAYOUT_VIEWPAYMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch_country, LAYOUT_VIEWSWITCHCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tools_bar_layout, LAYOUT_VIEWTOOLSBARLAYOUT);
        // The last of the 338 puts. If a layout were missing from this block, get would return 0
        // and getDataBinder would return null, even if its switch case and its InnerLayoutIdLookup
        // entry existed.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_voucher_item, LAYOUT_VIEWVOUCHERITEM);
    }

    /**
     * Builds the binding for internal ids 1 to 50. getDataBinder calls it with an id from
     * INTERNAL_LAYOUT_ID_LOOKUP and a tag it has already checked for null. Because the method is
     * public, it can also be called directly with any id and tag; the switch then decides between
     * a new binding, an IllegalArgumentException and null.
     */
    public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // A switch on the int id. Each case block either returns or throws, so no case falls
        // through into the next one.
        switch (internalId) {
                // Id 1, the lowest. Like every case here it checks one literal tag and then
                // constructs. Nothing is cached, so each call returns a new binding object.
                case  LAYOUT_ACTIVITYABOUTUS: {
                    // The literal is on the left of equals, so a null tag, or a tag that is not a
                    // String, makes equals return false instead of throwing, and control reaches
                    // the throw below. Every literal is the layout name with the prefix layout/
                    // and the suffix _0.
                    if ("layout/activity_about_us_0".equals(tag)) {
                        // Passes the component and the single root view straight to the
                        // constructor; no View array is involved for any layout in this block.
                        return new ActivityAboutUsBindingImpl(component, view);
                    }
                    // String concatenation turns the tag into text with String.valueOf. A null tag
                    // therefore appears in the message as null, and a non-String tag appears
                    // through its toString. The message names the layout without the layout/
                    // prefix or the _0 suffix.
                    throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
                }
                // Id 2. The case label is a compile-time constant, so the switch compares int
                // values directly; the constant's name plays no part at run time.
                case  LAYOUT_ACTIVITYADDITIONALCOMMENT: {
                    // The same string is a key in InnerLayoutIdLookup. getLayoutId on this tag
                    // therefore returns the R.layout value that INTERNAL_LAYOUT_ID_LOOKUP maps to
                    // id 2, so the two directions agree.
                    if ("layout/activity_additional_comment_0".equals(tag)) {
                        return new ActivityAdditionalCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_additional_comment is invalid. Received: " + tag);
                }
                // Id 3. The tag ends in _kt_0: _kt belongs to the layout name, and only the final
                // _0 is the suffix that every tag in this file carries.
                case  LAYOUT_ACTIVITYBRANDSKT: {
                    if ("layout/activity_brands_kt_0".equals(tag)) {
                        return new ActivityBrandsKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_brands_kt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCATEGORY: {
                    if ("layout/activity_category_0".equals(tag)) {
                        return new ActivityCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCATEGORYALL: {
                    if ("layout/activity_category_all_0".equals(tag)) {
                        return new ActivityCategoryAllBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_category_all is invalid. Received: " + tag);
                }
                // Id 6: (6 - 1) / 50 = 0. As in every case of this method, the id alone picks the
                // branch and the tag only confirms it.
                case  LAYOUT_ACTIVITYCOINSCENTER: {
                    if ("layout/activity_coins_center_0".equals(tag)) {
                        return new ActivityCoinsCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_coins_center is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMMENTADDKT: {
                    if ("layout/activity_comment_add_kt_0".equals(tag)) {
                        return new ActivityCommentAddKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_add_kt is invalid. Received: " + tag);
                }
                // A view tagged for another variant of this layout, with a suffix other than _0,
                // fails this check, and the throw reports that tag. Only the _0 form is accepted
                // for any layout in this file.
                case  LAYOUT_ACTIVITYCOMMENTDETAILSKT: {
                    if ("layout/activity_comment_details_kt_0".equals(tag)) {
                        return new ActivityCommentDetailsKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_details_kt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMMENTLISTKT: {
                    if ("layout/activity_comment_list_kt_0".equals(tag)) {
                        return new ActivityCommentListKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_list_kt is invalid. Received: " + tag);
                }
                // Id 10. A tag with surrounding spaces or with different letter case fails equals
                // and throws, because String.equals compares every character exactly.
                case  LAYOUT_ACTIVITYCOMMENTMEDIAPREVIEW: {
                    if ("layout/activity_comment_media_preview_0".equals(tag)) {
                        return new ActivityCommentMediaPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_media_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMMONGOODSDETAILS: {
                    if ("layout/activity_common_goods_details_0".equals(tag)) {
                        return new ActivityCommonGoodsDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_common_goods_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDARKMODE: {
                    if ("layout/activity_dark_mode_0".equals(tag)) {
                        return new ActivityDarkModeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_dark_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDETAILSSPECIMAGEPREVIEW: {
                    if ("layout/activity_details_spec_image_preview_0".equals(tag)) {
                        return new ActivityDetailsSpecImagePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_details_spec_image_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEMAILSETTING: {
                    if ("layout/activity_email_setting_0".equals(tag)) {
                        return new ActivityEmailSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_email_setting is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEVENTVENUE: {
                    if ("layout/activity_event_venue_0".equals(tag)) {
                        return new ActivityEventVenueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_event_venue is invalid. Received: " + tag);
                }
                // Id 16. A tag that only starts with the right text is not enough; equals requires
                // the whole string to match, with no prefix or pattern matching.
                case  LAYOUT_ACTIVITYFLASHSALESLIST: {
                    if ("layout/activity_flash_sales_list_0".equals(tag)) {
                        return new ActivityFlashSalesListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_flash_sales_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFOLLOWEDSTORELIST: {
                    if ("layout/activity_followed_store_list_0".equals(tag)) {
                        return new ActivityFollowedStoreListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_followed_store_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGOODSDETAILSSIZEGUIDE: {
                    if ("layout/activity_goods_details_size_guide_0".equals(tag)) {
                        return new ActivityGoodsDetailsSizeGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_goods_details_size_guide is invalid. Received: " + tag);
                }
                // Id 19. The new binding is returned as the ViewDataBinding supertype, so a caller
                // that needs the layout-specific type must cast it.
                case  LAYOUT_ACTIVITYGOODSLIST: {
                    if ("layout/activity_goods_list_0".equals(tag)) {
                        return new ActivityGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGRIDTYPE: {
                    if ("layout/activity_grid_type_0".equals(tag)) {
                        return new ActivityGridTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_grid_type is invalid. Received: " + tag);
                }
                // Id 21. Dispatch depends only on the integer value 21, so renaming the constant
                // would change nothing at run time.
                case  LAYOUT_ACTIVITYKFORCEMAIN: {
                    if ("layout/activity_k_force_main_0".equals(tag)) {
                        return new ActivityKForceMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_k_force_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOGISTICSTRACKING: {
                    if ("layout/activity_logistics_tracking_0".equals(tag)) {
                        return new ActivityLogisticsTrackingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_logistics_tracking is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINQUICKACTION: {
                    if ("layout/activity_main_quick_action_0".equals(tag)) {
                        return new ActivityMainQuickActionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_quick_action is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAINV3: {
                    if ("layout/activity_main_v3_0".equals(tag)) {
                        return new ActivityMainV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main_v3 is invalid. Received: " + tag);
                }
                // Id 25, in the middle of this block: (25 - 1) / 50 = 0, like every id up to 50.
                case  LAYOUT_ACTIVITYMESSAGECENTER: {
                    if ("layout/activity_message_center_0".equals(tag)) {
                        return new ActivityMessageCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMPESAPAYBILL: {
                    if ("layout/activity_mpesa_pay_bill_0".equals(tag)) {
                        return new ActivityMpesaPayBillBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_mpesa_pay_bill is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYCOMMENTLIST: {
                    if ("layout/activity_my_comment_list_0".equals(tag)) {
                        return new ActivityMyCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_comment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNEWARRIVALSLIST: {
                    if ("layout/activity_new_arrivals_list_0".equals(tag)) {
                        return new ActivityNewArrivalsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_arrivals_list is invalid. Received: " + tag);
                }
                // Id 29. This case and its tag string must stay paired. If the literal named
                // another layout, a view inflated from this layout would be rejected with
                // IllegalArgumentException.
                case  LAYOUT_ACTIVITYORDERDETAILSKT: {
                    if ("layout/activity_order_details_kt_0".equals(tag)) {
                        return new ActivityOrderDetailsKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_details_kt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERLISTV2: {
                    if ("layout/activity_order_list_v2_0".equals(tag)) {
                        return new ActivityOrderListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_list_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYORDERREFUNDDETAILS: {
                    if ("layout/activity_order_refund_details_0".equals(tag)) {
                        return new ActivityOrderRefundDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_refund_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAYRESULTJUMP: {
                    if ("layout/activity_pay_result_jump_0".equals(tag)) {
                        return new ActivityPayResultJumpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_result_jump is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPICTUREPREVIEW: {
                    if ("layout/activity_picture_preview_0".equals(tag)) {
                        return new ActivityPicturePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
                }
                // Id 34. If this case were removed, a correctly tagged view for the layout would
                // get null from this method rather than an exception, since control would reach
                // the final return.
                case  LAYOUT_ACTIVITYPLACEORDER: {
                    if ("layout/activity_place_order_0".equals(tag)) {
                        return new ActivityPlaceOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_place_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPLAYVIDEO: {
                    if ("layout/activity_play_video_0".equals(tag)) {
                        return new ActivityPlayVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECENTVIEWED: {
                    if ("layout/activity_recent_viewed_0".equals(tag)) {
                        return new ActivityRecentViewedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recent_viewed is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCHKT: {
                    if ("layout/activity_search_kt_0".equals(tag)) {
                        return new ActivitySearchKtBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_kt is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSHOPPINGCARTV2: {
                    if ("layout/activity_shopping_cart_v2_0".equals(tag)) {
                        return new ActivityShoppingCartV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_shopping_cart_v2 is invalid. Received: " + tag);
                }
                // Id 40. The tag test and the constructor call are the only work done; no view
                // lookup or data setting happens in this method.
                case  LAYOUT_ACTIVITYSTORE: {
                    if ("layout/activity_store_0".equals(tag)) {
                        return new ActivityStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSWITCHCOUNTRY: {
                    if ("layout/activity_switch_country_0".equals(tag)) {
                        return new ActivitySwitchCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_switch_country is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPUPCENTER: {
                    if ("layout/activity_top_up_center_0".equals(tag)) {
                        return new ActivityTopUpCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_top_up_center is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPUPORDERDETAIL: {
                    if ("layout/activity_top_up_order_detail_0".equals(tag)) {
                        return new ActivityTopUpOrderDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_top_up_order_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPUPPAYRESULT: {
                    if ("layout/activity_top_up_pay_result_0".equals(tag)) {
                        return new ActivityTopUpPayResultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_top_up_pay_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTOPUPCENTERRECORDS: {
                    if ("layout/activity_topup_center_records_0".equals(tag)) {
                        return new ActivityTopupCenterRecordsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_topup_center_records is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVOUCHERLIST: {
                    if ("layout/activity_voucher_list_0".equals(tag)) {
                        return new ActivityVoucherListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
                }
                // Id 47. The exception is unchecked, so it propagates through getDataBinder to
                // whoever asked for the binding, without a throws clause.
                case  LAYOUT_ACTIVITYWEBVIEW: {
                    if ("layout/activity_web_view_0".equals(tag)) {
                        return new ActivityWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWISHLIST: {
                    if ("layout/activity_wish_list_0".equals(tag)) {
                        return new ActivityWishListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_wish_list is invalid. Received: " + tag);
                }
                // Id 50, the last case this method holds. Id 51 is handled by
                // internalGetViewDataBinding1, which is why that method has no case for id 50.
                case  LAYOUT_DIALOGFRAGMENTADVERT: {
                    // Same exact comparison as every other case. With a null tag it is false, but
                    // getDataBinder has already thrown for a null tag before reaching here.
                    if ("layout/dialog_fragment_advert_0".equals(tag)) {
                        return new DialogFragmentAdvertBindingImpl(component, view);
                    }
                    // Throws rather than returning null: the layout is known, so a wrong tag
                    // counts as an error. An unknown id, by contrast, returns null at the end of
                    // the method.
                    throw new IllegalArgumentException("The tag for dialog_fragment_advert is invalid. Received: " + tag);
                }
        }
        // Reached only when internalId matches no case, which means any id outside 1 to 50.
        // getDataBinder never sends such an id here, so null from this return means a direct call
        // with an id from another block.
        return null;
    }

    /**
     * Builds the binding for internal ids 51 to 100, LAYOUT_DIALOGFRAGMENTCARTEDITGOODSQUALITY
     * through LAYOUT_HEADRECOMMENDTITLE. getDataBinder calls it when (id - 1) / 50 = 1, and every
     * case here passes the single root view.
     */
    public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // No default branch. An id without a case leaves the switch and reaches the final return
        // null.
        switch (internalId) {
                // Id 51, the first case here and the one right after the last case of
                // internalGetViewDataBinding0.
                case  LAYOUT_DIALOGFRAGMENTCARTEDITGOODSQUALITY: {
                    // The tag must be exactly this literal. A tag written for any other layout of
                    // this module also fails, because each case compares against its own string
                    // only.
                    if ("layout/dialog_fragment_cart_edit_goods_quality_0".equals(tag)) {
                        // A new binding object on every call; two calls with the same view produce
                        // two distinct objects.
                        return new DialogFragmentCartEditGoodsQualityBindingImpl(component, view);
                    }
                    // Raised for a non-null tag that is not this literal; a null tag cannot reach
                    // here through getDataBinder, because it throws RuntimeException first.
                    throw new IllegalArgumentException("The tag for dialog_fragment_cart_edit_goods_quality is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCARTGIFTS: {
                    if ("layout/dialog_fragment_cart_gifts_0".equals(tag)) {
                        return new DialogFragmentCartGiftsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_cart_gifts is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCARTPROMOTION: {
                    if ("layout/dialog_fragment_cart_promotion_0".equals(tag)) {
                        return new DialogFragmentCartPromotionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_cart_promotion is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCARTVOUCHERLIST: {
                    if ("layout/dialog_fragment_cart_voucher_list_0".equals(tag)) {
                        return new DialogFragmentCartVoucherListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_cart_voucher_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCOINSEXCHANGECONFIRM: {
                    if ("layout/dialog_fragment_coins_exchange_confirm_0".equals(tag)) {
                        return new DialogFragmentCoinsExchangeConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_coins_exchange_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTDETAILSSPECLISTSELECT: {
                    if ("layout/dialog_fragment_details_spec_list_select_0".equals(tag)) {
                        return new DialogFragmentDetailsSpecListSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_details_spec_list_select is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTDETAILSVOUCHERPROMOTIONS: {
                    if ("layout/dialog_fragment_details_voucher_promotions_0".equals(tag)) {
                        return new DialogFragmentDetailsVoucherPromotionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_details_voucher_promotions is invalid. Received: " + tag);
                }
                // Id 58: (58 - 1) / 50 = 1 with remainder 7, so this case belongs to this method.
                case  LAYOUT_DIALOGFRAGMENTFREESHIPPING: {
                    if ("layout/dialog_fragment_free_shipping_0".equals(tag)) {
                        return new DialogFragmentFreeShippingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_free_shipping is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTHELPPAY: {
                    if ("layout/dialog_fragment_help_pay_0".equals(tag)) {
                        return new DialogFragmentHelpPayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_help_pay is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTHOWCOD: {
                    if ("layout/dialog_fragment_how_cod_0".equals(tag)) {
                        return new DialogFragmentHowCodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_how_cod is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTMPASEPAYSTATUS: {
                    if ("layout/dialog_fragment_mpase_pay_status_0".equals(tag)) {
                        return new DialogFragmentMpasePayStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_mpase_pay_status is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTNOTICE: {
                    if ("layout/dialog_fragment_notice_0".equals(tag)) {
                        return new DialogFragmentNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTORDERCANCELABORT: {
                    if ("layout/dialog_fragment_order_cancel_abort_0".equals(tag)) {
                        return new DialogFragmentOrderCancelAbortBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_order_cancel_abort is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTORDERCANCELREASONS: {
                    if ("layout/dialog_fragment_order_cancel_reasons_0".equals(tag)) {
                        return new DialogFragmentOrderCancelReasonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_order_cancel_reasons is invalid. Received: " + tag);
                }
                // Id 65. Like every case, the block ends in either return or throw, so the next
                // case label can never be reached by falling through.
                case  LAYOUT_DIALOGFRAGMENTPAYCHANNELS: {
                    if ("layout/dialog_fragment_pay_channels_0".equals(tag)) {
                        return new DialogFragmentPayChannelsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_pay_channels is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTPLACEORDERVOUCHERS: {
                    if ("layout/dialog_fragment_place_order_vouchers_0".equals(tag)) {
                        return new DialogFragmentPlaceOrderVouchersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_place_order_vouchers is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTSALESOVERVIEWTIMESELECT: {
                    if ("layout/dialog_fragment_sales_overview_time_select_0".equals(tag)) {
                        return new DialogFragmentSalesOverviewTimeSelectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_sales_overview_time_select is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTTIMERPICKER: {
                    if ("layout/dialog_fragment_timer_picker_0".equals(tag)) {
                        return new DialogFragmentTimerPickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_timer_picker is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTTOPUPCONFIRM: {
                    if ("layout/dialog_fragment_top_up_confirm_0".equals(tag)) {
                        return new DialogFragmentTopUpConfirmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_top_up_confirm is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTTOPUPWALLETPAYSTATUS: {
                    if ("layout/dialog_fragment_top_up_wallet_pay_status_0".equals(tag)) {
                        return new DialogFragmentTopUpWalletPayStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_top_up_wallet_pay_status is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTUPDATEVERSION: {
                    if ("layout/dialog_fragment_update_version_0".equals(tag)) {
                        return new DialogFragmentUpdateVersionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_update_version is invalid. Received: " + tag);
                }
                // Id 72. The tag string repeats the layout name exactly as spelled in R.layout, so
                // it must be changed together with the layout name.
                case  LAYOUT_DIALOGKFORCECHANGEHISTORY: {
                    if ("layout/dialog_kforce_change_history_0".equals(tag)) {
                        return new DialogKforceChangeHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_kforce_change_history is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSEARCHLIST: {
                    if ("layout/dialog_search_list_0".equals(tag)) {
                        return new DialogSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_search_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGUSERPROFILEEDIT: {
                    if ("layout/dialog_user_profile_edit_0".equals(tag)) {
                        return new DialogUserProfileEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_profile_edit is invalid. Received: " + tag);
                }
                // Id 75: (75 - 1) / 50 = 1, halfway through this block.
                case  LAYOUT_FLASHTABLAYOUT: {
                    if ("layout/flash_tab_layout_0".equals(tag)) {
                        return new FlashTabLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for flash_tab_layout is invalid. Received: " + tag);
                }
                // Id 76. The message in the throw below uses the same layout name as the literal,
                // without the layout/ prefix and the _0 suffix.
                case  LAYOUT_FRAGMENTACCOUNT: {
                    if ("layout/fragment_account_0".equals(tag)) {
                        return new FragmentAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAIRTIMETOPUP: {
                    if ("layout/fragment_airtime_topup_0".equals(tag)) {
                        return new FragmentAirtimeTopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_airtime_topup is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCART: {
                    if ("layout/fragment_cart_0".equals(tag)) {
                        return new FragmentCartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORY: {
                    if ("layout/fragment_category_0".equals(tag)) {
                        return new FragmentCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORYALLSUB: {
                    if ("layout/fragment_category_all_sub_0".equals(tag)) {
                        return new FragmentCategoryAllSubBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category_all_sub is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCITYLIST: {
                    if ("layout/fragment_city_list_0".equals(tag)) {
                        return new FragmentCityListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
                }
                // Id 82. Because the switch is on int, lookup cost does not grow with the position
                // of the case; case order only follows the numeric order of the constants.
                case  LAYOUT_FRAGMENTCOINSEXCHANGE: {
                    if ("layout/fragment_coins_exchange_0".equals(tag)) {
                        return new FragmentCoinsExchangeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coins_exchange is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOINSRECOMMEND: {
                    if ("layout/fragment_coins_recommend_0".equals(tag)) {
                        return new FragmentCoinsRecommendBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coins_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMISSIONORDERLIST: {
                    if ("layout/fragment_commission_order_list_0".equals(tag)) {
                        return new FragmentCommissionOrderListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_commission_order_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDATATOPUP: {
                    if ("layout/fragment_data_topup_0".equals(tag)) {
                        return new FragmentDataTopupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_data_topup is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEVENTVENUE: {
                    if ("layout/fragment_event_venue_0".equals(tag)) {
                        return new FragmentEventVenueBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_event_venue is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLASHSALELISTV2: {
                    if ("layout/fragment_flash_sale_list_v2_0".equals(tag)) {
                        return new FragmentFlashSaleListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flash_sale_list_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOMECATEGORYV3: {
                    if ("layout/fragment_home_category_v3_0".equals(tag)) {
                        return new FragmentHomeCategoryV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_category_v3 is invalid. Received: " + tag);
                }
                // Id 89. The component argument is passed through unchanged and may be whatever
                // the caller supplied, including null; this method never inspects it.
                case  LAYOUT_FRAGMENTHOMEV3: {
                    if ("layout/fragment_home_v3_0".equals(tag)) {
                        return new FragmentHomeV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_v3 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKFORCEHOME: {
                    if ("layout/fragment_k_force_home_0".equals(tag)) {
                        return new FragmentKForceHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_k_force_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKFORCEORDER: {
                    if ("layout/fragment_k_force_order_0".equals(tag)) {
                        return new FragmentKForceOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_k_force_order is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINV3: {
                    if ("layout/fragment_main_v3_0".equals(tag)) {
                        return new FragmentMainV3BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_v3 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYCOMMENTLIST: {
                    if ("layout/fragment_my_comment_list_0".equals(tag)) {
                        return new FragmentMyCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_comment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLACEORDERINNERVOUCHERS: {
                    if ("layout/fragment_place_order_inner_vouchers_0".equals(tag)) {
                        return new FragmentPlaceOrderInnerVouchersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_place_order_inner_vouchers is invalid. Received: " + tag);
                }
                // Id 95. The tag string here and the key in InnerLayoutIdLookup are separate
                // literals, so a change to one without the other breaks the round trip from tag to
                // binding.
                case  LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORECATEGORY: {
                    if ("layout/fragment_store_category_0".equals(tag)) {
                        return new FragmentStoreCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_category is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTOREHOME: {
                    if ("layout/fragment_store_home_0".equals(tag)) {
                        return new FragmentStoreHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTOREPRODUCTS: {
                    if ("layout/fragment_store_products_0".equals(tag)) {
                        return new FragmentStoreProductsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_products is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWEBVIEW: {
                    if ("layout/fragment_web_view_0".equals(tag)) {
                        return new FragmentWebViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
                }
                // Id 100, the last case here: 99 / 50 = 1, so id 100 stays in this block while 101
                // moves to the next method.
                case  LAYOUT_HEADRECOMMENDTITLE: {
                    if ("layout/head_recommend_title_0".equals(tag)) {
                        return new HeadRecommendTitleBindingImpl(component, view);
                    }
                    // Like the other throws, this reports the offending tag in the message, which
                    // helps tell a wrong layout from a wrong variant suffix.
                    throw new IllegalArgumentException("The tag for head_recommend_title is invalid. Received: " + tag);
                }
        }
        // Reached only for an id outside 51 to 100; through getDataBinder that cannot happen,
        // since only ids 51 to 100 give group 1.
        return null;
    }

    /**
     * Builds the binding for internal ids 101 to 150, LAYOUT_ITEMACCOUNTGRIDVIEW through
     * LAYOUT_ITEMVOUCHERLIST. It has the same shape as the two methods above: one tag literal per
     * case and a constructor taking the single root view.
     */
    public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // The switch covers 50 consecutive ids, 101 through 150, with no gaps.
        switch (internalId) {
                // Id 101: (101 - 1) / 50 = 2, so this is the first id routed to this method.
                case  LAYOUT_ITEMACCOUNTGRIDVIEW: {
                    // Exact, case-sensitive match of the whole tag string; a non-String tag such
                    // as an Integer never matches.
                    if ("layout/item_account_grid_view_0".equals(tag)) {
                        // Single-view constructor; the View[] overload of getDataBinder has no
                        // case for any id in this block and returns null for them.
                        return new ItemAccountGridViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_account_grid_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCARTINVALIDGOODS: {
                    if ("layout/item_cart_invalid_goods_0".equals(tag)) {
                        return new ItemCartInvalidGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cart_invalid_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCODPAYMENTMETHODS: {
                    if ("layout/item_cod_payment_methods_0".equals(tag)) {
                        return new ItemCodPaymentMethodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cod_payment_methods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOINSREWARDSLIST: {
                    if ("layout/item_coins_rewards_list_0".equals(tag)) {
                        return new ItemCoinsRewardsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_coins_rewards_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSFOLLOWUP: {
                    if ("layout/item_comment_details_follow_up_0".equals(tag)) {
                        return new ItemCommentDetailsFollowUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_follow_up is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSGOODS: {
                    if ("layout/item_comment_details_goods_0".equals(tag)) {
                        return new ItemCommentDetailsGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSHEADER: {
                    if ("layout/item_comment_details_header_0".equals(tag)) {
                        return new ItemCommentDetailsHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_header is invalid. Received: " + tag);
                }
                // Id 108. A wrong tag here throws at once; the method does not try other cases to
                // find one that accepts the tag.
                case  LAYOUT_ITEMCOMMENTDETAILSMEDIA: {
                    if ("layout/item_comment_details_media_0".equals(tag)) {
                        return new ItemCommentDetailsMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSREPLYLIST: {
                    if ("layout/item_comment_details_reply_list_0".equals(tag)) {
                        return new ItemCommentDetailsReplyListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_reply_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSREPLYTITLE: {
                    if ("layout/item_comment_details_reply_title_0".equals(tag)) {
                        return new ItemCommentDetailsReplyTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_reply_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTDETAILSSUBREPLYLIST: {
                    if ("layout/item_comment_details_sub_reply_list_0".equals(tag)) {
                        return new ItemCommentDetailsSubReplyListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_details_sub_reply_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTIMAGEGRID: {
                    if ("layout/item_comment_image_grid_0".equals(tag)) {
                        return new ItemCommentImageGridBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_image_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTLIST: {
                    if ("layout/item_comment_list_0".equals(tag)) {
                        return new ItemCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTLISTHEADER: {
                    if ("layout/item_comment_list_header_0".equals(tag)) {
                        return new ItemCommentListHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_list_header is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTMEDIAPREVIEWBANNER: {
                    if ("layout/item_comment_media_preview_banner_0".equals(tag)) {
                        return new ItemCommentMediaPreviewBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_media_preview_banner is invalid. Received: " + tag);
                }
                // Id 116. As in all cases, a new binding is created for each call, so binding the
                // same root view twice gives two binding objects over one view.
                case  LAYOUT_ITEMCOUNTRY: {
                    if ("layout/item_country_0".equals(tag)) {
                        return new ItemCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDETAILSDELIVERYINFO: {
                    if ("layout/item_details_delivery_info_0".equals(tag)) {
                        return new ItemDetailsDeliveryInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_details_delivery_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDISCOUNTHTML: {
                    if ("layout/item_discount_html_0".equals(tag)) {
                        return new ItemDiscountHtmlBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_discount_html is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEVENTVENUEGOODSLIST: {
                    if ("layout/item_event_venue_goods_list_0".equals(tag)) {
                        return new ItemEventVenueGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_venue_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMEVENTVENUEVOUCHER: {
                    if ("layout/item_event_venue_voucher_0".equals(tag)) {
                        return new ItemEventVenueVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_event_venue_voucher is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFLASHLISTTDTITLE: {
                    if ("layout/item_flash_list_td_title_0".equals(tag)) {
                        return new ItemFlashListTdTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flash_list_td_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFLASHSALECOUNTDOWN: {
                    if ("layout/item_flash_sale_count_down_0".equals(tag)) {
                        return new ItemFlashSaleCountDownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flash_sale_count_down is invalid. Received: " + tag);
                }
                // Id 123: (123 - 1) / 50 = 2 with remainder 22.
                case  LAYOUT_ITEMFLASHSALES: {
                    if ("layout/item_flash_sales_0".equals(tag)) {
                        return new ItemFlashSalesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flash_sales is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFOLLOWEDSTORELIST: {
                    if ("layout/item_followed_store_list_0".equals(tag)) {
                        return new ItemFollowedStoreListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_followed_store_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSDELIVERYHTML: {
                    if ("layout/item_goods_details_delivery_html_0".equals(tag)) {
                        return new ItemGoodsDetailsDeliveryHtmlBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_delivery_html is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSDELIVERYPAYMONEY: {
                    if ("layout/item_goods_details_delivery_paymoney_0".equals(tag)) {
                        return new ItemGoodsDetailsDeliveryPaymoneyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_delivery_paymoney is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSGIFT: {
                    if ("layout/item_goods_details_gift_0".equals(tag)) {
                        return new ItemGoodsDetailsGiftBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_gift is invalid. Received: " + tag);
                }
                // Id 128. Its tag and the tag for id 129 share the same start and differ only at
                // the end, so the whole-string comparison is what tells them apart.
                case  LAYOUT_ITEMGOODSLIST: {
                    if ("layout/item_goods_list_0".equals(tag)) {
                        return new ItemGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSLISTLINEAR: {
                    if ("layout/item_goods_list_linear_0".equals(tag)) {
                        return new ItemGoodsListLinearBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_list_linear is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSWISHRECOMMENDTITLE: {
                    if ("layout/item_goods_wish_recommend_title_0".equals(tag)) {
                        return new ItemGoodsWishRecommendTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_wish_recommend_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGRIDGOODSLIST: {
                    if ("layout/item_grid_goods_list_0".equals(tag)) {
                        return new ItemGridGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMELIKETITLE: {
                    if ("layout/item_home_like_title_0".equals(tag)) {
                        return new ItemHomeLikeTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_like_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYCOMMENTGOODS: {
                    if ("layout/item_my_comment_goods_0".equals(tag)) {
                        return new ItemMyCommentGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_comment_goods is invalid. Received: " + tag);
                }
                // Id 134. The literal and the message text must name the same layout; they are
                // written out separately, so editing one does not change the other.
                case  LAYOUT_ITEMMYCOMMENTEDLIST: {
                    if ("layout/item_my_commented_list_0".equals(tag)) {
                        return new ItemMyCommentedListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_commented_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMYPENDINGCOMMENTLIST: {
                    if ("layout/item_my_pending_comment_list_0".equals(tag)) {
                        return new ItemMyPendingCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_my_pending_comment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDELIVERY: {
                    if ("layout/item_order_delivery_0".equals(tag)) {
                        return new ItemOrderDeliveryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_delivery is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDETAILSCANCELSTATUS: {
                    if ("layout/item_order_details_cancel_status_0".equals(tag)) {
                        return new ItemOrderDetailsCancelStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_details_cancel_status is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERLOGCONTENT: {
                    if ("layout/item_order_log_content_0".equals(tag)) {
                        return new ItemOrderLogContentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_log_content is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPLACEORDERGOODSINFO: {
                    if ("layout/item_place_order_goods_info_0".equals(tag)) {
                        return new ItemPlaceOrderGoodsInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_place_order_goods_info is invalid. Received: " + tag);
                }
                // Id 140. No fallback exists: if the tag does not match, the method throws and
                // does not return null.
                case  LAYOUT_ITEMPLACEORDERPAYMETHOD: {
                    if ("layout/item_place_order_pay_method_0".equals(tag)) {
                        return new ItemPlaceOrderPayMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_place_order_pay_method is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROMOTIONACTIVITYTAG: {
                    if ("layout/item_promotion_activity_tag_0".equals(tag)) {
                        return new ItemPromotionActivityTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_promotion_activity_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECOMMENDGOODSHEAD: {
                    if ("layout/item_recommend_goods_head_0".equals(tag)) {
                        return new ItemRecommendGoodsHeadBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recommend_goods_head is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHHISTORY: {
                    if ("layout/item_search_history_0".equals(tag)) {
                        return new ItemSearchHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSPECIMAGEPREVIEW: {
                    if ("layout/item_spec_image_preview_0".equals(tag)) {
                        return new ItemSpecImagePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_spec_image_preview is invalid. Received: " + tag);
                }
                // Id 145. As everywhere in this method, the view argument is passed on unchanged
                // as the binding's root.
                case  LAYOUT_ITEMSTOREDETAILSCATEGORY: {
                    if ("layout/item_store_details_category_0".equals(tag)) {
                        return new ItemStoreDetailsCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store_details_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTOREVOUCHERLIST: {
                    if ("layout/item_store_voucher_list_0".equals(tag)) {
                        return new ItemStoreVoucherListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_store_voucher_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTHREEIMAGELAYOUT: {
                    if ("layout/item_three_image_layout_0".equals(tag)) {
                        return new ItemThreeImageLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_three_image_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOPCOMMENT: {
                    if ("layout/item_top_comment_0".equals(tag)) {
                        return new ItemTopCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_top_comment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVOUCHERACTIVITYTAG: {
                    if ("layout/item_voucher_activity_tag_0".equals(tag)) {
                        return new ItemVoucherActivityTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_activity_tag is invalid. Received: " + tag);
                }
                // Id 150, the last case here. Id 151 goes to internalGetViewDataBinding3 because
                // 150 / 50 = 3.
                case  LAYOUT_ITEMVOUCHERLIST: {
                    if ("layout/item_voucher_list_0".equals(tag)) {
                        return new ItemVoucherListBindingImpl(component, view);
                    }
                    // The last throw of this method; like the others, it is an
                    // IllegalArgumentException that carries the rejected tag.
                    throw new IllegalArgumentException("The tag for item_voucher_list is invalid. Received: " + tag);
                }
        }
        // Reached only for an id outside 101 to 150, which getDataBinder never passes to this
        // method.
        return null;
    }

    /**
     * Builds the binding for internal ids 151 to 200. This is the first method whose cases differ
     * in constructor form: 28 of its 50 layouts wrap the root in a one-element View array, and the
     * rest pass the view itself.
     */
    public final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // The switch handles ids 151 to 200; the constructor form varies from case to case, but
        // the tag check is the same in all of them.
        switch (internalId) {
                // Id 151, the first case here; it passes the single view, as every case up to id
                // 152 does.
                case  LAYOUT_ITEMWELCOMECOUNTRY: {
                    if ("layout/item_welcome_country_0".equals(tag)) {
                        return new ItemWelcomeCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_welcome_country is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTALLCATEGORYBANNER: {
                    if ("layout/layout_all_category_banner_0".equals(tag)) {
                        return new LayoutAllCategoryBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_all_category_banner is invalid. Received: " + tag);
                }
                // Id 153, the first View-array layout. The same id also has a case in the View[]
                // overload of getDataBinder, which passes the caller's array instead.
                case  LAYOUT_LAYOUTBOTTOMNAVIGATEITEM: {
                    if ("layout/layout_bottom_navigate_item_0".equals(tag)) {
                        // Wraps the single root in a new one-element array each call, so the
                        // constructor always receives an array. The array has length 1, with this
                        // view at index 0.
                        return new LayoutBottomNavigateItemBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_bottom_navigate_item is invalid. Received: " + tag);
                }
                // Id 154, also built from a one-element array here and from the caller's array in
                // the View[] overload.
                case  LAYOUT_LAYOUTCARTBOTTOM: {
                    if ("layout/layout_cart_bottom_0".equals(tag)) {
                        return new LayoutCartBottomBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_cart_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCARTEMPTY: {
                    if ("layout/layout_cart_empty_0".equals(tag)) {
                        return new LayoutCartEmptyBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_cart_empty is invalid. Received: " + tag);
                }
                // Id 156 breaks the array run: its constructor takes the view directly, and the
                // View[] overload returns null for this id.
                case  LAYOUT_LAYOUTCARTMOREDEALS: {
                    if ("layout/layout_cart_more_deals_0".equals(tag)) {
                        // Passes the view itself; wrapping it in an array here would not match
                        // this binding's constructor as it is called.
                        return new LayoutCartMoreDealsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_cart_more_deals is invalid. Received: " + tag);
                }
                // Id 157; the array form resumes here and continues to id 170, apart from nothing
                // in between.
                case  LAYOUT_LAYOUTCOMMENTTHREEMOREVIDEO: {
                    if ("layout/layout_comment_three_more_video_0".equals(tag)) {
                        return new LayoutCommentThreeMoreVideoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_comment_three_more_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMENTVIDEOCONTROLLER: {
                    if ("layout/layout_comment_video_controller_0".equals(tag)) {
                        return new LayoutCommentVideoControllerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_comment_video_controller is invalid. Received: " + tag);
                }
                // Id 159 starts a run of twelve View-array cases that ends at id 170.
                case  LAYOUT_LAYOUTDETAILSBASICINFO: {
                    if ("layout/layout_details_basic_info_0".equals(tag)) {
                        // Same wrapping as for id 153; each case builds its own one-element array
                        // rather than sharing one.
                        return new LayoutDetailsBasicInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_basic_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSBOTTOM: {
                    if ("layout/layout_details_bottom_0".equals(tag)) {
                        return new LayoutDetailsBottomBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSDELIVERYINFO: {
                    if ("layout/layout_details_delivery_info_0".equals(tag)) {
                        return new LayoutDetailsDeliveryInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_delivery_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSDESCRIPTION: {
                    if ("layout/layout_details_description_0".equals(tag)) {
                        return new LayoutDetailsDescriptionBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_description is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSGOODSIMAGEBANNER: {
                    if ("layout/layout_details_goods_image_banner_0".equals(tag)) {
                        return new LayoutDetailsGoodsImageBannerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_goods_image_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSNAVIGATE: {
                    if ("layout/layout_details_navigate_0".equals(tag)) {
                        return new LayoutDetailsNavigateBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_navigate is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSPROMOTIONS: {
                    if ("layout/layout_details_promotions_0".equals(tag)) {
                        return new LayoutDetailsPromotionsBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_promotions is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSRECOMMEND: {
                    if ("layout/layout_details_recommend_0".equals(tag)) {
                        return new LayoutDetailsRecommendBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSERVICE: {
                    if ("layout/layout_details_service_0".equals(tag)) {
                        return new LayoutDetailsServiceBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_service is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSPECIMAGETHREELESS: {
                    if ("layout/layout_details_spec_image_three_less_0".equals(tag)) {
                        return new LayoutDetailsSpecImageThreeLessBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_spec_image_three_less is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSPECSELECT: {
                    if ("layout/layout_details_spec_select_0".equals(tag)) {
                        return new LayoutDetailsSpecSelectBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_spec_select is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSTOREINFO: {
                    if ("layout/layout_details_store_info_0".equals(tag)) {
                        return new LayoutDetailsStoreInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_details_store_info is invalid. Received: " + tag);
                }
                // Id 171, the first single-view layout after the run that ends at 170; the View[]
                // overload has no case for it.
                case  LAYOUT_LAYOUTDETAILSTITLEBAR: {
                    if ("layout/layout_details_title_bar_0".equals(tag)) {
                        // Constructs from the single view; no array is created for this layout.
                        return new LayoutDetailsTitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_title_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSVIDEOPALYERCONTROLLER: {
                    if ("layout/layout_details_video_palyer_controller_0".equals(tag)) {
                        return new LayoutDetailsVideoPalyerControllerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_video_palyer_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDIALOGGIFTHEADER: {
                    if ("layout/layout_dialog_gift_header_0".equals(tag)) {
                        return new LayoutDialogGiftHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_dialog_gift_header is invalid. Received: " + tag);
                }
                // Id 174 starts a short run of three View-array layouts, 174 to 176.
                case  LAYOUT_LAYOUTEVENTVENUEBANNER: {
                    if ("layout/layout_event_venue_banner_0".equals(tag)) {
                        return new LayoutEventVenueBannerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEVENTVENUECOUNTDOWNTIMER: {
                    if ("layout/layout_event_venue_count_down_timer_0".equals(tag)) {
                        return new LayoutEventVenueCountDownTimerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_count_down_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEVENTVENUEGOODSTITLE: {
                    if ("layout/layout_event_venue_goods_title_0".equals(tag)) {
                        return new LayoutEventVenueGoodsTitleBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_goods_title is invalid. Received: " + tag);
                }
                // Id 177. Single-view again; ids 177 to 187 all pass the root view directly.
                case  LAYOUT_LAYOUTEVENTVENUEMULTIGOODSITEM: {
                    if ("layout/layout_event_venue_multi_goods_item_0".equals(tag)) {
                        return new LayoutEventVenueMultiGoodsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_multi_goods_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEVENTVENUEONEGOODS: {
                    if ("layout/layout_event_venue_one_goods_0".equals(tag)) {
                        return new LayoutEventVenueOneGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_one_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFOLLOWUPCOMMENT: {
                    if ("layout/layout_follow_up_comment_0".equals(tag)) {
                        return new LayoutFollowUpCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_follow_up_comment is invalid. Received: " + tag);
                }
                // Id 180: (180 - 1) / 50 = 3 with remainder 29. Like its neighbours, it uses the
                // single-view constructor.
                case  LAYOUT_LAYOUTGOODSDETAILS: {
                    if ("layout/layout_goods_details_0".equals(tag)) {
                        return new LayoutGoodsDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_details is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSDETAILSPROMOTIONTAG: {
                    if ("layout/layout_goods_details_promotion_tag_0".equals(tag)) {
                        return new LayoutGoodsDetailsPromotionTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_details_promotion_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSDETAILSSPECDIALOGHEADER: {
                    if ("layout/layout_goods_details_spec_dialog_header_0".equals(tag)) {
                        return new LayoutGoodsDetailsSpecDialogHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_details_spec_dialog_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSLISTCATEGORYLIST: {
                    if ("layout/layout_goods_list_category_list_0".equals(tag)) {
                        return new LayoutGoodsListCategoryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_list_category_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSLISTFILTERATTRS: {
                    if ("layout/layout_goods_list_filter_attrs_0".equals(tag)) {
                        return new LayoutGoodsListFilterAttrsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_list_filter_attrs is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSLISTITEMFILTER: {
                    if ("layout/layout_goods_list_item_filter_0".equals(tag)) {
                        return new LayoutGoodsListItemFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_list_item_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTGOODSLISTPRICEFILTER: {
                    if ("layout/layout_goods_list_price_filter_0".equals(tag)) {
                        return new LayoutGoodsListPriceFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_goods_list_price_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEFIRSTHOTCATEGORYHEADER: {
                    if ("layout/layout_home_first_hot_category_header_0".equals(tag)) {
                        return new LayoutHomeFirstHotCategoryHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_first_hot_category_header is invalid. Received: " + tag);
                }
                // Id 188 starts five View-array layouts, 188 to 192, each also listed in the
                // View[] overload.
                case  LAYOUT_LAYOUTHOMEFLASHSALE: {
                    if ("layout/layout_home_flash_sale_0".equals(tag)) {
                        return new LayoutHomeFlashSaleBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_flash_sale is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEHOTBRAND: {
                    if ("layout/layout_home_hot_brand_0".equals(tag)) {
                        return new LayoutHomeHotBrandBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_hot_brand is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER4: {
                    if ("layout/layout_home_multi_image_banner_4_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner4BindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_4 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER6: {
                    if ("layout/layout_home_multi_image_banner_6_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner6BindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_6 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER8: {
                    if ("layout/layout_home_multi_image_banner_8_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner8BindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_8 is invalid. Received: " + tag);
                }
                // Id 193, a single-view layout between two array runs; the View[] overload returns
                // null for it.
                case  LAYOUT_LAYOUTHOMESEARCH: {
                    if ("layout/layout_home_search_0".equals(tag)) {
                        return new LayoutHomeSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_search is invalid. Received: " + tag);
                }
                // Id 194 starts three View-array layouts, 194 to 196.
                case  LAYOUT_LAYOUTHOMETAB: {
                    if ("layout/layout_home_tab_0".equals(tag)) {
                        return new LayoutHomeTabBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMETWOCHANNELS: {
                    if ("layout/layout_home_two_channels_0".equals(tag)) {
                        return new LayoutHomeTwoChannelsBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_two_channels is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMETWOROWSGRID: {
                    if ("layout/layout_home_two_rows_grid_0".equals(tag)) {
                        return new LayoutHomeTwoRowsGridBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_home_two_rows_grid is invalid. Received: " + tag);
                }
                // Id 197. Single-view from here to the end of this block at id 200.
                case  LAYOUT_LAYOUTHOTHOMEHEADER: {
                    if ("layout/layout_hot_home_header_0".equals(tag)) {
                        return new LayoutHotHomeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_hot_home_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTITEMGOODSCOMMENT: {
                    if ("layout/layout_item_goods_comment_0".equals(tag)) {
                        return new LayoutItemGoodsCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_goods_comment is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTNEWARRIVALFLOWCHECKBOX: {
                    if ("layout/layout_new_arrival_flow_checkbox_0".equals(tag)) {
                        return new LayoutNewArrivalFlowCheckboxBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_new_arrival_flow_checkbox is invalid. Received: " + tag);
                }
                // Id 200, the last case here: 199 / 50 = 3. Id 201 goes to
                // internalGetViewDataBinding4.
                case  LAYOUT_LAYOUTNEWARRIVALTAB: {
                    if ("layout/layout_new_arrival_tab_0".equals(tag)) {
                        return new LayoutNewArrivalTabBindingImpl(component, view);
                    }
                    // Throws for any non-null tag other than the literal above; the array form of
                    // other cases plays no part in this check.
                    throw new IllegalArgumentException("The tag for layout_new_arrival_tab is invalid. Received: " + tag);
                }
        }
        // Reached only for an id outside 151 to 200; getDataBinder sends only ids in that range to
        // this method.
        return null;
    }

    /**
     * Builds the binding for internal ids 201 to 250, LAYOUT_LAYOUTNEWARRIVALTABBOTTOMFLOW through
     * LAYOUT_DIALOGFRAGMENTGOODSFAQ.
     */
    public final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Of the 50 layouts here, 17 are built from a View array: ids 202 to 213 and 216 to 220.
        // All the others pass the root view directly.
        switch (internalId) {
                // Id 201, the first case here; single-view.
                case  LAYOUT_LAYOUTNEWARRIVALTABBOTTOMFLOW: {
                    if ("layout/layout_new_arrival_tab_bottom_flow_0".equals(tag)) {
                        // Exact string comparison, as in every case; no prefix match, pattern or
                        // letter-case folding.
                        return new LayoutNewArrivalTabBottomFlowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_new_arrival_tab_bottom_flow is invalid. Received: " + tag);
                }
                // Id 202 starts twelve View-array layouts, 202 to 213, each also having a case in
                // the View[] overload.
                case  LAYOUT_LAYOUTORDERDETAILSBOTTOM: {
                    if ("layout/layout_order_details_bottom_0".equals(tag)) {
                        // A fresh one-element array is built around the root view; the View[]
                        // overload instead passes the caller's own array to this constructor.
                        return new LayoutOrderDetailsBottomBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSCANCALSTATUS: {
                    if ("layout/layout_order_details_cancal_status_0".equals(tag)) {
                        return new LayoutOrderDetailsCancalStatusBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_cancal_status is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSCOSTINFO: {
                    if ("layout/layout_order_details_cost_info_0".equals(tag)) {
                        return new LayoutOrderDetailsCostInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_cost_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSDELIVERYINFO: {
                    if ("layout/layout_order_details_delivery_info_0".equals(tag)) {
                        return new LayoutOrderDetailsDeliveryInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_delivery_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSKEYVALUE: {
                    if ("layout/layout_order_details_key_value_0".equals(tag)) {
                        return new LayoutOrderDetailsKeyValueBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_key_value is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSNOTICE: {
                    if ("layout/layout_order_details_notice_0".equals(tag)) {
                        return new LayoutOrderDetailsNoticeBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_notice is invalid. Received: " + tag);
                }
                // Id 208, the last of seven consecutive View-array layouts, 202 to 208, whose
                // names share a common start.
                case  LAYOUT_LAYOUTORDERDETAILSSTOREINFO: {
                    if ("layout/layout_order_details_store_info_0".equals(tag)) {
                        return new LayoutOrderDetailsStoreInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_store_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERADDRESSINFO: {
                    if ("layout/layout_place_order_address_info_0".equals(tag)) {
                        return new LayoutPlaceOrderAddressInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_address_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERCOSTINFO: {
                    if ("layout/layout_place_order_cost_info_0".equals(tag)) {
                        return new LayoutPlaceOrderCostInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_cost_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERDISCOUNT: {
                    if ("layout/layout_place_order_discount_0".equals(tag)) {
                        return new LayoutPlaceOrderDiscountBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_discount is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERPAYMETHOD: {
                    if ("layout/layout_place_order_pay_method_0".equals(tag)) {
                        return new LayoutPlaceOrderPayMethodBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_pay_method is invalid. Received: " + tag);
                }
                // Id 213, the last of the run that began at 202.
                case  LAYOUT_LAYOUTPLACEORDERSTOREINFO: {
                    if ("layout/layout_place_order_store_info_0".equals(tag)) {
                        return new LayoutPlaceOrderStoreInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_store_info is invalid. Received: " + tag);
                }
                // Id 214, single-view; together with 215 it separates two array runs.
                case  LAYOUT_LAYOUTSEARCHSORTTYPEPOPWINDOW: {
                    if ("layout/layout_search_sort_type_popwindow_0".equals(tag)) {
                        return new LayoutSearchSortTypePopwindowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_search_sort_type_popwindow is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSIDESLIPGOODSLISTFILTER: {
                    if ("layout/layout_side_slip_goods_list_filter_0".equals(tag)) {
                        return new LayoutSideSlipGoodsListFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_side_slip_goods_list_filter is invalid. Received: " + tag);
                }
                // Id 216 starts the last run of View-array layouts, 216 to 220.
                case  LAYOUT_LAYOUTTOPCOMMENTS: {
                    if ("layout/layout_top_comments_0".equals(tag)) {
                        return new LayoutTopCommentsBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_top_comments is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOPNAVIGATE: {
                    if ("layout/layout_top_navigate_0".equals(tag)) {
                        return new LayoutTopNavigateBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_top_navigate is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOPUPLABEL: {
                    if ("layout/layout_top_up_label_0".equals(tag)) {
                        return new LayoutTopUpLabelBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_top_up_label is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIDEOTINY: {
                    if ("layout/layout_video_tiny_0".equals(tag)) {
                        return new LayoutVideoTinyBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_video_tiny is invalid. Received: " + tag);
                }
                // Id 220, the highest View-array layout and the highest id with a case in the
                // View[] overload.
                case  LAYOUT_LAYOUTVOUCHER: {
                    if ("layout/layout_voucher_0".equals(tag)) {
                        // Wraps the root in a one-element array, the same way the cases above do
                        // for ids 216 to 219.
                        return new LayoutVoucherBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_voucher is invalid. Received: " + tag);
                }
                // Id 221. From here to 338 every case passes the view directly, with no array.
                case  LAYOUT_LAYOUTX5WEBVIEW: {
                    if ("layout/layout_x5_webview_0".equals(tag)) {
                        return new LayoutX5WebviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_x5_webview is invalid. Received: " + tag);
                }
                // Id 222: (222 - 1) / 50 = 4 with remainder 21.
                case  LAYOUT_PAGEREMPTY: {
                    if ("layout/pager_empty_0".equals(tag)) {
                        return new PagerEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_PAGERERROR: {
                    if ("layout/pager_error_0".equals(tag)) {
                        return new PagerErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_error is invalid. Received: " + tag);
                }
                case  LAYOUT_PAGERLOADING: {
                    if ("layout/pager_loading_0".equals(tag)) {
                        return new PagerLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pager_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_POPPROMOTIONSWITCH: {
                    if ("layout/pop_promotion_switch_0".equals(tag)) {
                        return new PopPromotionSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pop_promotion_switch is invalid. Received: " + tag);
                }
                // Id 226. The throw below fires for any non-matching tag; it does not mean the
                // layout is unknown, since unknown layouts never reach this method.
                case  LAYOUT_TABFLASHSALES: {
                    if ("layout/tab_flash_sales_0".equals(tag)) {
                        return new TabFlashSalesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_flash_sales is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWAVATAR: {
                    if ("layout/view_avatar_0".equals(tag)) {
                        return new ViewAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWBANNERVIDEO: {
                    if ("layout/view_banner_video_0".equals(tag)) {
                        return new ViewBannerVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_banner_video is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWFLASHPROGRESS: {
                    if ("layout/view_flash_progress_0".equals(tag)) {
                        return new ViewFlashProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_flash_progress is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWGROUPMEMBER: {
                    if ("layout/view_group_member_0".equals(tag)) {
                        return new ViewGroupMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_group_member is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWHOMESORT: {
                    if ("layout/view_home_sort_0".equals(tag)) {
                        return new ViewHomeSortBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_home_sort is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWMULTIPICCHOOSE: {
                    if ("layout/view_multi_pic_choose_0".equals(tag)) {
                        return new ViewMultiPicChooseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_multi_pic_choose is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERNOTICE: {
                    if ("layout/view_order_notice_0".equals(tag)) {
                        return new ViewOrderNoticeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERNOTICEV2: {
                    if ("layout/view_order_notice_v2_0".equals(tag)) {
                        return new ViewOrderNoticeV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_notice_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAYCHANNEL: {
                    if ("layout/view_pay_channel_0".equals(tag)) {
                        return new ViewPayChannelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_pay_channel is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWREFRESHRECYCLERVIEWLAYOUT: {
                    if ("layout/view_refresh_recyclerview_layout_0".equals(tag)) {
                        return new ViewRefreshRecyclerviewLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_refresh_recyclerview_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSEARCH: {
                    if ("layout/view_search_0".equals(tag)) {
                        return new ViewSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTABVIEWPAGE: {
                    if ("layout/view_tab_view_page_0".equals(tag)) {
                        return new ViewTabViewPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tab_view_page is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTIMECOUNTDOWNVIEW: {
                    if ("layout/view_time_countdown_view_0".equals(tag)) {
                        return new ViewTimeCountdownViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_time_countdown_view is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWVERIFYCODE: {
                    if ("layout/view_verify_code_0".equals(tag)) {
                        return new ViewVerifyCodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_verify_code is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWVIDEOPICCHOOSE: {
                    if ("layout/view_video_pic_choose_0".equals(tag)) {
                        return new ViewVideoPicChooseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_video_pic_choose is invalid. Received: " + tag);
                }
                // Id 242, whose name starts the second activity_ run; it is placed in this method
                // only because (242 - 1) / 50 = 4.
                case  LAYOUT_ACTIVITYBASELIST: {
                    if ("layout/activity_base_list_0".equals(tag)) {
                        return new ActivityBaseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFEEDBACKSUCCEED: {
                    if ("layout/activity_feedback_succeed_0".equals(tag)) {
                        return new ActivityFeedbackSucceedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feedback_succeed is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMESSAGEORDERLIST: {
                    if ("layout/activity_message_order_list_0".equals(tag)) {
                        return new ActivityMessageOrderListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_order_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSINGLEVOUCHER: {
                    if ("layout/activity_single_voucher_0".equals(tag)) {
                        return new ActivitySingleVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_single_voucher is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSWITCHLANGUAGE: {
                    if ("layout/activity_switch_language_0".equals(tag)) {
                        return new ActivitySwitchLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_switch_language is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVOUCHER: {
                    if ("layout/activity_voucher_0".equals(tag)) {
                        return new ActivityVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voucher is invalid. Received: " + tag);
                }
                // Id 248. A view inflated from this layout must carry exactly this tag for the
                // binding to be created.
                case  LAYOUT_ACTIVITYVOUCHERGOODSLIST: {
                    if ("layout/activity_voucher_goods_list_0".equals(tag)) {
                        return new ActivityVoucherGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_voucher_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTCODRULES: {
                    if ("layout/dialog_fragment_cod_rules_0".equals(tag)) {
                        return new DialogFragmentCodRulesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_cod_rules is invalid. Received: " + tag);
                }
                // Id 250, the last case here. Id 251 goes to internalGetViewDataBinding5, since
                // 250 / 50 = 5.
                case  LAYOUT_DIALOGFRAGMENTGOODSFAQ: {
                    if ("layout/dialog_fragment_goods_faq_0".equals(tag)) {
                        return new DialogFragmentGoodsFaqBindingImpl(component, view);
                    }
                    // The last throw in this method; the message names the layout and shows the
                    // tag that was actually found.
                    throw new IllegalArgumentException("The tag for dialog_fragment_goods_faq is invalid. Received: " + tag);
                }
        }
        // Only reached for an id outside 201 to 250.
        return null;
    }

    /**
     * Builds the binding for internal ids 251 to 300, LAYOUT_DIALOGFRAGMENTIMAGESEARCHPRE through LAYOUT_ITEMMESSAGECHATEMPTY.
     */
    public final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Every case in this method passes the single root view. None wraps it in an array, and
        // the View[] overload returns null for all ids 251 to 300.
        switch (internalId) {
                // Id 251, the first case here; it follows id 250 in internalGetViewDataBinding4.
                case  LAYOUT_DIALOGFRAGMENTIMAGESEARCHPRE: {
                    if ("layout/dialog_fragment_image_search_pre_0".equals(tag)) {
                        // The literal must equal the whole tag, so a tag with any extra suffix is
                        // rejected.
                        return new DialogFragmentImageSearchPreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_image_search_pre is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTPREPAYMENT: {
                    if ("layout/dialog_fragment_prepayment_0".equals(tag)) {
                        return new DialogFragmentPrepaymentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_prepayment is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTSHOPPINGFEEDETAILS: {
                    if ("layout/dialog_fragment_shopping_fee_details_0".equals(tag)) {
                        return new DialogFragmentShoppingFeeDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_shopping_fee_details is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFRAGMENTSWTICHCOUNTRY: {
                    if ("layout/dialog_fragment_swtich_country_0".equals(tag)) {
                        return new DialogFragmentSwtichCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_swtich_country is invalid. Received: " + tag);
                }
                // Id 255. As in each case, construction happens only after the tag matches, so a
                // wrong tag never creates a binding.
                case  LAYOUT_DIALOGNETLOADING: {
                    if ("layout/dialog_net_loading_0".equals(tag)) {
                        return new DialogNetLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_net_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGORDERLOG: {
                    if ("layout/dialog_order_log_0".equals(tag)) {
                        return new DialogOrderLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_order_log is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGORDERPHONEVERIFY: {
                    if ("layout/dialog_order_phone_verify_0".equals(tag)) {
                        return new DialogOrderPhoneVerifyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_order_phone_verify is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSYSTEMMESSAGETEXT: {
                    if ("layout/dialog_system_message_text_0".equals(tag)) {
                        return new DialogSystemMessageTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_system_message_text is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGUPDATEAPK: {
                    if ("layout/dialog_update_apk_0".equals(tag)) {
                        return new DialogUpdateApkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_apk is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGVOUCHER: {
                    if ("layout/dialog_voucher_0".equals(tag)) {
                        return new DialogVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_voucher is invalid. Received: " + tag);
                }
                case  LAYOUT_FOOTRECYCLERLOADMORE: {
                    if ("layout/foot_recycler_load_more_0".equals(tag)) {
                        return new FootRecyclerLoadMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for foot_recycler_load_more is invalid. Received: " + tag);
                }
                // Id 262: (262 - 1) / 50 = 5 with remainder 11.
                case  LAYOUT_FOOTREFRESHRECYCLERVIEW: {
                    if ("layout/foot_refresh_recyclerview_0".equals(tag)) {
                        return new FootRefreshRecyclerviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for foot_refresh_recyclerview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBASELIST: {
                    if ("layout/fragment_base_list_0".equals(tag)) {
                        return new FragmentBaseListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOUCHER: {
                    if ("layout/fragment_voucher_0".equals(tag)) {
                        return new FragmentVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_voucher is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOUCHERCOUPONHALL: {
                    if ("layout/fragment_voucher_coupon_hall_0".equals(tag)) {
                        return new FragmentVoucherCouponHallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_voucher_coupon_hall is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVOUCHERMYCOUPON: {
                    if ("layout/fragment_voucher_my_coupon_0".equals(tag)) {
                        return new FragmentVoucherMyCouponBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_voucher_my_coupon is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADCODRULESCITY: {
                    if ("layout/head_cod_rules_city_0".equals(tag)) {
                        return new HeadCodRulesCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_cod_rules_city is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADGOODSDESCRIPTION: {
                    if ("layout/head_goods_description_0".equals(tag)) {
                        return new HeadGoodsDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_goods_description is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADGOODSREVIEWS: {
                    if ("layout/head_goods_reviews_0".equals(tag)) {
                        return new HeadGoodsReviewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for head_goods_reviews is invalid. Received: " + tag);
                }
                // Id 270. The view passed in becomes the binding's root; this method does not
                // search it for a matching child.
                case  LAYOUT_ITEMADDRESSCHOOSE: {
                    if ("layout/item_address_choose_0".equals(tag)) {
                        return new ItemAddressChooseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_address_choose is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMADDRESSPOSTCODETEXT: {
                    if ("layout/item_address_postcode_text_0".equals(tag)) {
                        return new ItemAddressPostcodeTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_address_postcode_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCARTRECOMMENDGOODS: {
                    if ("layout/item_cart_recommend_goods_0".equals(tag)) {
                        return new ItemCartRecommendGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cart_recommend_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHATGOODS: {
                    if ("layout/item_chat_goods_0".equals(tag)) {
                        return new ItemChatGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHATNOTSUPPORT: {
                    if ("layout/item_chat_not_support_0".equals(tag)) {
                        return new ItemChatNotSupportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_not_support is invalid. Received: " + tag);
                }
                // Id 275. Its tag is also a key in InnerLayoutIdLookup, which maps it back to the
                // same R.layout value that INTERNAL_LAYOUT_ID_LOOKUP maps to 275.
                case  LAYOUT_ITEMCITY: {
                    if ("layout/item_city_0".equals(tag)) {
                        return new ItemCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCODRULESCITY: {
                    if ("layout/item_cod_rules_city_0".equals(tag)) {
                        return new ItemCodRulesCityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cod_rules_city is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTIMAGE: {
                    if ("layout/item_comment_image_0".equals(tag)) {
                        return new ItemCommentImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOMMENTINFO: {
                    if ("layout/item_comment_info_0".equals(tag)) {
                        return new ItemCommentInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_comment_info is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDIALOGFRAGMENTSWTICHCOUNTRY: {
                    if ("layout/item_dialog_fragment_swtich_country_0".equals(tag)) {
                        return new ItemDialogFragmentSwtichCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_dialog_fragment_swtich_country is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMDISCOUNTGOODSTAG: {
                    if ("layout/item_discount_goods_tag_0".equals(tag)) {
                        return new ItemDiscountGoodsTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_discount_goods_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFLASHSALESNEW: {
                    if ("layout/item_flash_sales_new_0".equals(tag)) {
                        return new ItemFlashSalesNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_flash_sales_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSALSOLIKE: {
                    if ("layout/item_goods_also_like_0".equals(tag)) {
                        return new ItemGoodsAlsoLikeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_also_like is invalid. Received: " + tag);
                }
                // Id 283. Ids 283 to 285 have tags sharing one start; only the whole-string match
                // separates them.
                case  LAYOUT_ITEMGOODSCATEGORY: {
                    if ("layout/item_goods_category_0".equals(tag)) {
                        return new ItemGoodsCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSCATEGORYLINE: {
                    if ("layout/item_goods_category_line_0".equals(tag)) {
                        return new ItemGoodsCategoryLineBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_category_line is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSCATEGORYTITLE: {
                    if ("layout/item_goods_category_title_0".equals(tag)) {
                        return new ItemGoodsCategoryTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_category_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSCOMMENTREVIEWS: {
                    if ("layout/item_goods_comment_reviews_0".equals(tag)) {
                        return new ItemGoodsCommentReviewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_comment_reviews is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDESCRIPTION: {
                    if ("layout/item_goods_description_0".equals(tag)) {
                        return new ItemGoodsDescriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_description is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSCONTENTTEXT: {
                    if ("layout/item_goods_details_content_text_0".equals(tag)) {
                        return new ItemGoodsDetailsContentTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_content_text is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSDELIVERY: {
                    if ("layout/item_goods_details_delivery_0".equals(tag)) {
                        return new ItemGoodsDetailsDeliveryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_delivery is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSPROCESS: {
                    if ("layout/item_goods_details_process_0".equals(tag)) {
                        return new ItemGoodsDetailsProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_process is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSDETAILSSKU: {
                    if ("layout/item_goods_details_sku_0".equals(tag)) {
                        return new ItemGoodsDetailsSkuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_details_sku is invalid. Received: " + tag);
                }
                // Id 292. If this case were missing, getDataBinder would still route id 292 here
                // and return null for a valid tag.
                case  LAYOUT_ITEMGRIDTYPE: {
                    if ("layout/item_grid_type_0".equals(tag)) {
                        return new ItemGridTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_grid_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMEGOODS: {
                    if ("layout/item_home_goods_0".equals(tag)) {
                        return new ItemHomeGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMELIKE: {
                    if ("layout/item_home_like_0".equals(tag)) {
                        return new ItemHomeLikeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_like is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMELIKENEW: {
                    if ("layout/item_home_like_new_0".equals(tag)) {
                        return new ItemHomeLikeNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_like_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHOMETODAYDEAL: {
                    if ("layout/item_home_today_deal_0".equals(tag)) {
                        return new ItemHomeTodayDealBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_today_deal is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMINITCOUNTRY: {
                    if ("layout/item_init_country_0".equals(tag)) {
                        return new ItemInitCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_init_country is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLANGUAGE: {
                    if ("layout/item_language_0".equals(tag)) {
                        return new ItemLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMESSAGECENTER: {
                    if ("layout/item_message_center_0".equals(tag)) {
                        return new ItemMessageCenterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
                }
                // Id 300, the last case here: 299 / 50 = 5.
                case  LAYOUT_ITEMMESSAGECHATEMPTY: {
                    if ("layout/item_message_chat_empty_0".equals(tag)) {
                        return new ItemMessageChatEmptyBindingImpl(component, view);
                    }
                    // Thrown for a wrong non-null tag; id 300 is known, so this is never a null
                    // result.
                    throw new IllegalArgumentException("The tag for item_message_chat_empty is invalid. Received: " + tag);
                }
        }
        // Only reached for an id outside 251 to 300.
        return null;
    }

    /**
     * Builds the binding for internal ids 301 to 338, LAYOUT_ITEMMESSAGECHATTITLE through LAYOUT_VIEWVOUCHERITEM.
     */
    public final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component, View view,
            int internalId, Object tag) {
        // Holds 38 cases, ids 301 to 338. Ids 339 to 350 would also be sent here by (id - 1) / 50
        // = 6, but they would match no case.
        switch (internalId) {
                // Id 301, the first case here: 300 / 50 = 6.
                case  LAYOUT_ITEMMESSAGECHATTITLE: {
                    if ("layout/item_message_chat_title_0".equals(tag)) {
                        // Single-view constructor, like every case in this method.
                        return new ItemMessageChatTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_chat_title is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMESSAGEORDER: {
                    if ("layout/item_message_order_0".equals(tag)) {
                        return new ItemMessageOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMESSAGESYSTEM: {
                    if ("layout/item_message_system_0".equals(tag)) {
                        return new ItemMessageSystemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_message_system is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMINEBALANCELOG: {
                    if ("layout/item_mine_balance_log_0".equals(tag)) {
                        return new ItemMineBalanceLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_mine_balance_log is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDETAILSIMAGE: {
                    if ("layout/item_order_details_image_0".equals(tag)) {
                        return new ItemOrderDetailsImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_details_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDETAILSIMAGEV2: {
                    if ("layout/item_order_details_image_v2_0".equals(tag)) {
                        return new ItemOrderDetailsImageV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_details_image_v2 is invalid. Received: " + tag);
                }
                // Id 307. The tag check comes first, so a mismatched view is rejected before any
                // binding object exists.
                case  LAYOUT_ITEMORDERLISTIMAGE: {
                    if ("layout/item_order_list_image_0".equals(tag)) {
                        return new ItemOrderListImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_list_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERLOG: {
                    if ("layout/item_order_log_0".equals(tag)) {
                        return new ItemOrderLogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_log is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYDETAILSIMAGE: {
                    if ("layout/item_pay_details_image_0".equals(tag)) {
                        return new ItemPayDetailsImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pay_details_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPAYMENTDETAILS: {
                    if ("layout/item_payment_details_0".equals(tag)) {
                        return new ItemPaymentDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_payment_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPREORDERGOODS: {
                    if ("layout/item_pre_order_goods_0".equals(tag)) {
                        return new ItemPreOrderGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pre_order_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPREORDERGOODSV2: {
                    if ("layout/item_pre_order_goods_v2_0".equals(tag)) {
                        return new ItemPreOrderGoodsV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pre_order_goods_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPROFILEEDIT: {
                    if ("layout/item_profile_edit_0".equals(tag)) {
                        return new ItemProfileEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile_edit is invalid. Received: " + tag);
                }
                // Id 314. Ids 314 to 317 have tags that share a common start, and each case
                // accepts only its own full string.
                case  LAYOUT_ITEMSEARCH: {
                    if ("layout/item_search_0".equals(tag)) {
                        return new ItemSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHCATEGROTY: {
                    if ("layout/item_search_categroty_0".equals(tag)) {
                        return new ItemSearchCategrotyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_categroty is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHLIST: {
                    if ("layout/item_search_list_0".equals(tag)) {
                        return new ItemSearchListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCHSUBCATEGROTY: {
                    if ("layout/item_search_sub_categroty_0".equals(tag)) {
                        return new ItemSearchSubCategrotyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_sub_categroty is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSHOPPINGFEEDETAILS: {
                    if ("layout/item_shopping_fee_details_0".equals(tag)) {
                        return new ItemShoppingFeeDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shopping_fee_details is invalid. Received: " + tag);
                }
                // Id 319. The tag literal copies the layout name letter for letter, so it changes
                // only if the layout name changes.
                case  LAYOUT_ITEMTOADYLIST: {
                    if ("layout/item_toady_list_0".equals(tag)) {
                        return new ItemToadyListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_toady_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTODAYDEALALL: {
                    if ("layout/item_today_deal_all_0".equals(tag)) {
                        return new ItemTodayDealAllBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_today_deal_all is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTOPSALES: {
                    if ("layout/item_top_sales_0".equals(tag)) {
                        return new ItemTopSalesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_top_sales is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVOUCHERGOODS: {
                    if ("layout/item_voucher_goods_0".equals(tag)) {
                        return new ItemVoucherGoodsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_goods is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVOUCHERGOODSTAG: {
                    if ("layout/item_voucher_goods_tag_0".equals(tag)) {
                        return new ItemVoucherGoodsTagBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_goods_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_POPGOODSPROCESS: {
                    if ("layout/pop_goods_process_0".equals(tag)) {
                        return new PopGoodsProcessBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pop_goods_process is invalid. Received: " + tag);
                }
                case  LAYOUT_POPSEARCHFILTERCATEGORY: {
                    if ("layout/pop_search_filter_category_0".equals(tag)) {
                        return new PopSearchFilterCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pop_search_filter_category is invalid. Received: " + tag);
                }
                case  LAYOUT_POPUSERPROFILEEDIT: {
                    if ("layout/pop_user_profile_edit_0".equals(tag)) {
                        return new PopUserProfileEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pop_user_profile_edit is invalid. Received: " + tag);
                }
                // Id 327. Its name shares a spelling with id 315 and id 317, but the ids differ,
                // so the cases never collide.
                case  LAYOUT_TABGOODSCATEGROTY: {
                    if ("layout/tab_goods_categroty_0".equals(tag)) {
                        return new TabGoodsCategrotyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tab_goods_categroty is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWARROWEXPANDABLE: {
                    if ("layout/view_arrow_expandable_0".equals(tag)) {
                        return new ViewArrowExpandableBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_arrow_expandable is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWCOMMONRIPPLELAYOUT: {
                    if ("layout/view_common_ripple_layout_0".equals(tag)) {
                        return new ViewCommonRippleLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_common_ripple_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWGOODSVOUCHER: {
                    if ("layout/view_goods_voucher_0".equals(tag)) {
                        return new ViewGoodsVoucherBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_goods_voucher is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERADDRESS: {
                    if ("layout/view_order_address_0".equals(tag)) {
                        return new ViewOrderAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_address is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERADDRESSV2: {
                    if ("layout/view_order_address_v2_0".equals(tag)) {
                        return new ViewOrderAddressV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_address_v2 is invalid. Received: " + tag);
                }
                // Id 333. Its tag differs from that of id 334 only by the part before _0, and
                // equals tells them apart.
                case  LAYOUT_VIEWORDERDETAILSGOODSLIST: {
                    if ("layout/view_order_details_goods_list_0".equals(tag)) {
                        return new ViewOrderDetailsGoodsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_details_goods_list is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWORDERDETAILSGOODSLISTV2: {
                    if ("layout/view_order_details_goods_list_v2_0".equals(tag)) {
                        return new ViewOrderDetailsGoodsListV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_order_details_goods_list_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPAYMENTSUPPORT: {
                    if ("layout/view_payment_support_0".equals(tag)) {
                        return new ViewPaymentSupportBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_payment_support is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSWITCHCOUNTRY: {
                    if ("layout/view_switch_country_0".equals(tag)) {
                        return new ViewSwitchCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_switch_country is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTOOLSBARLAYOUT: {
                    if ("layout/view_tools_bar_layout_0".equals(tag)) {
                        return new ViewToolsBarLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_tools_bar_layout is invalid. Received: " + tag);
                }
                // Id 338, the last case in the file's dispatch methods.
                case  LAYOUT_VIEWVOUCHERITEM: {
                    if ("layout/view_voucher_item_0".equals(tag)) {
                        // Constructs the binding from the single view, the same form as the 37
                        // cases before it in this method.
                        return new ViewVoucherItemBindingImpl(component, view);
                    }
                    // The last tag-mismatch throw; every known layout has exactly one such throw
                    // in the dispatch methods.
                    throw new IllegalArgumentException("The tag for view_voucher_item is invalid. Received: " + tag);
                }
        }
        // Only reached for an id outside 301 to 338.
        return null;
    }

    /**
     * Binds a layout inflated as a single root view. The layout id is resolved first, so for an
     * unknown layout this returns null without ever reading the view's tag. Only for a known
     * layout is a missing tag an error.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in the table gives 0, the default of SparseIntArray.get. A negative
        // result cannot occur, because every stored value is between 1 and 338.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This guard matters. For 0, (0 - 1) / 50 is -1 / 50, which Java truncates toward zero to
        // 0. An unknown layout would then reach internalGetViewDataBinding0 and throw if the view
        // had no tag, instead of returning null.
        if(localizedLayoutId > 0) {
            // Reads the view's plain tag, the one set without a key; a tag stored with
            // View.setTag(int, Object) would not be seen here.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag fails here with RuntimeException, before
                // any dispatch method runs. A non-null but wrong tag fails later, with
                // IllegalArgumentException from the matching case.
                throw new RuntimeException("view must have a tag");
            }
            // Layout ids are dispatched in groups of 50 per lookup method
            switch((localizedLayoutId - 1) / 50) {
                // Worked numbers for the grouping: ids 1 and 50 give 0/50 and 49/50, both 0. Id 51
                // gives 1. Id 338, the highest here, gives 337/50 = 6. Only groups 0 to 6 have a
                // case.
                case 0: {
                    // For example id 26: (26 - 1) / 50 = 0. The id and the checked tag are passed
                    // on unchanged.
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // For example id 75: 74 / 50 = 1.
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
                case 2: {
                    // For example id 125: 124 / 50 = 2.
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
                case 3: {
                    // For example id 175: 174 / 50 = 3. This is the first group in which some
                    // layouts are built from a one-element View array.
                    return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
                }
                // Ids 201 to 250.
                case 4: {
                    // For example id 242: 241 / 50 = 4, although its name sorts with the first
                    // ids.
                    return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
                }
                // Ids 251 to 300.
                case 5: {
                    // For example id 270: 269 / 50 = 5.
                    return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
                }
                // Ids 301 to 338.
                case 6: {
                    // For example id 320: 319 / 50 = 6.
                    return internalGetViewDataBinding6(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached only for an unknown layout id. A known id always returns from one of the cases
        // above, because groups 0 to 6 cover ids 1 to 350.
        return null;
    }

    /**
     * Binds a layout whose content comes as an array of root views. Returns null for a null or
     * empty array, for an unknown layout id, and for any known layout without a case below. Only
     * the layouts that are constructed from a View array have a case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks must come before views[0] is read. Without them, a null array
        // would throw NullPointerException and an empty one ArrayIndexOutOfBoundsException,
        // instead of null being returned.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as the single-view overload: 0 means the layout id is not registered
        // in this module.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // As in the other overload, an unknown layout returns null without any tag being read.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the tags of views[1] onward are not checked here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A plain RuntimeException, not the IllegalArgumentException used for a wrong tag,
                // so the two failures differ in type.
                throw new RuntimeException("view must have a tag");
            }
            // Switches directly on the internal id, with no grouping by 50. The 45 cases here all
            // lie between ids 153 and 220.
            switch(localizedLayoutId) {
                // Id 153. Each case in this overload passes the caller's array itself to the
                // constructor, whereas the single-view overload builds a new one-element array.
                case  LAYOUT_LAYOUTBOTTOMNAVIGATEITEM: {
                    if ("layout/layout_bottom_navigate_item_0".equals(tag)) {
                        // The whole array goes to the constructor, with its length unchanged,
                        // whatever that length is.
                        return new LayoutBottomNavigateItemBindingImpl(component, views);
                    }
                    // A wrong tag on the first view throws here, just as in the single-view
                    // overload, with the same message text.
                    throw new IllegalArgumentException("The tag for layout_bottom_navigate_item is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCARTBOTTOM: {
                    if ("layout/layout_cart_bottom_0".equals(tag)) {
                        return new LayoutCartBottomBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_cart_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCARTEMPTY: {
                    if ("layout/layout_cart_empty_0".equals(tag)) {
                        return new LayoutCartEmptyBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_cart_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMENTTHREEMOREVIDEO: {
                    if ("layout/layout_comment_three_more_video_0".equals(tag)) {
                        return new LayoutCommentThreeMoreVideoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_comment_three_more_video is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTCOMMENTVIDEOCONTROLLER: {
                    if ("layout/layout_comment_video_controller_0".equals(tag)) {
                        return new LayoutCommentVideoControllerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_comment_video_controller is invalid. Received: " + tag);
                }
                // Id 159, the start of the twelve-case run ending at 170. Ids 171 to 173 have no
                // case here and return null.
                case  LAYOUT_LAYOUTDETAILSBASICINFO: {
                    if ("layout/layout_details_basic_info_0".equals(tag)) {
                        return new LayoutDetailsBasicInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_basic_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSBOTTOM: {
                    if ("layout/layout_details_bottom_0".equals(tag)) {
                        return new LayoutDetailsBottomBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSDELIVERYINFO: {
                    if ("layout/layout_details_delivery_info_0".equals(tag)) {
                        return new LayoutDetailsDeliveryInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_delivery_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSDESCRIPTION: {
                    if ("layout/layout_details_description_0".equals(tag)) {
                        return new LayoutDetailsDescriptionBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_description is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSGOODSIMAGEBANNER: {
                    if ("layout/layout_details_goods_image_banner_0".equals(tag)) {
                        return new LayoutDetailsGoodsImageBannerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_goods_image_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSNAVIGATE: {
                    if ("layout/layout_details_navigate_0".equals(tag)) {
                        return new LayoutDetailsNavigateBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_navigate is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSPROMOTIONS: {
                    if ("layout/layout_details_promotions_0".equals(tag)) {
                        return new LayoutDetailsPromotionsBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_promotions is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSRECOMMEND: {
                    if ("layout/layout_details_recommend_0".equals(tag)) {
                        return new LayoutDetailsRecommendBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_recommend is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSERVICE: {
                    if ("layout/layout_details_service_0".equals(tag)) {
                        return new LayoutDetailsServiceBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_service is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSPECIMAGETHREELESS: {
                    if ("layout/layout_details_spec_image_three_less_0".equals(tag)) {
                        return new LayoutDetailsSpecImageThreeLessBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_spec_image_three_less is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSPECSELECT: {
                    if ("layout/layout_details_spec_select_0".equals(tag)) {
                        return new LayoutDetailsSpecSelectBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_spec_select is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDETAILSSTOREINFO: {
                    if ("layout/layout_details_store_info_0".equals(tag)) {
                        return new LayoutDetailsStoreInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_details_store_info is invalid. Received: " + tag);
                }
                // Id 174; ids 174 to 176 are the next cases, after the gap from 171 to 173.
                case  LAYOUT_LAYOUTEVENTVENUEBANNER: {
                    if ("layout/layout_event_venue_banner_0".equals(tag)) {
                        return new LayoutEventVenueBannerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEVENTVENUECOUNTDOWNTIMER: {
                    if ("layout/layout_event_venue_count_down_timer_0".equals(tag)) {
                        return new LayoutEventVenueCountDownTimerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_count_down_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEVENTVENUEGOODSTITLE: {
                    if ("layout/layout_event_venue_goods_title_0".equals(tag)) {
                        return new LayoutEventVenueGoodsTitleBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_event_venue_goods_title is invalid. Received: " + tag);
                }
                // Id 188, the first of five cases, 188 to 192. Id 193 is skipped, because it is
                // built from a single view.
                case  LAYOUT_LAYOUTHOMEFLASHSALE: {
                    if ("layout/layout_home_flash_sale_0".equals(tag)) {
                        return new LayoutHomeFlashSaleBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_flash_sale is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEHOTBRAND: {
                    if ("layout/layout_home_hot_brand_0".equals(tag)) {
                        return new LayoutHomeHotBrandBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_hot_brand is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER4: {
                    if ("layout/layout_home_multi_image_banner_4_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner4BindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_4 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER6: {
                    if ("layout/layout_home_multi_image_banner_6_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner6BindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_6 is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMEMULTIIMAGEBANNER8: {
                    if ("layout/layout_home_multi_image_banner_8_0".equals(tag)) {
                        return new LayoutHomeMultiImageBanner8BindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_8 is invalid. Received: " + tag);
                }
                // Id 194, the first of three cases, 194 to 196.
                case  LAYOUT_LAYOUTHOMETAB: {
                    if ("layout/layout_home_tab_0".equals(tag)) {
                        return new LayoutHomeTabBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMETWOCHANNELS: {
                    if ("layout/layout_home_two_channels_0".equals(tag)) {
                        return new LayoutHomeTwoChannelsBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_two_channels is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTHOMETWOROWSGRID: {
                    if ("layout/layout_home_two_rows_grid_0".equals(tag)) {
                        return new LayoutHomeTwoRowsGridBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_home_two_rows_grid is invalid. Received: " + tag);
                }
                // Id 202. The cases from here through 213 match the View-array run of
                // internalGetViewDataBinding4.
                case  LAYOUT_LAYOUTORDERDETAILSBOTTOM: {
                    if ("layout/layout_order_details_bottom_0".equals(tag)) {
                        return new LayoutOrderDetailsBottomBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_bottom is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSCANCALSTATUS: {
                    if ("layout/layout_order_details_cancal_status_0".equals(tag)) {
                        return new LayoutOrderDetailsCancalStatusBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_cancal_status is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSCOSTINFO: {
                    if ("layout/layout_order_details_cost_info_0".equals(tag)) {
                        return new LayoutOrderDetailsCostInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_cost_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSDELIVERYINFO: {
                    if ("layout/layout_order_details_delivery_info_0".equals(tag)) {
                        return new LayoutOrderDetailsDeliveryInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_delivery_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSKEYVALUE: {
                    if ("layout/layout_order_details_key_value_0".equals(tag)) {
                        return new LayoutOrderDetailsKeyValueBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_key_value is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSNOTICE: {
                    if ("layout/layout_order_details_notice_0".equals(tag)) {
                        return new LayoutOrderDetailsNoticeBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_notice is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTORDERDETAILSSTOREINFO: {
                    if ("layout/layout_order_details_store_info_0".equals(tag)) {
                        return new LayoutOrderDetailsStoreInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_order_details_store_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERADDRESSINFO: {
                    if ("layout/layout_place_order_address_info_0".equals(tag)) {
                        return new LayoutPlaceOrderAddressInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_address_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERCOSTINFO: {
                    if ("layout/layout_place_order_cost_info_0".equals(tag)) {
                        return new LayoutPlaceOrderCostInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_cost_info is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERDISCOUNT: {
                    if ("layout/layout_place_order_discount_0".equals(tag)) {
                        return new LayoutPlaceOrderDiscountBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_discount is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERPAYMETHOD: {
                    if ("layout/layout_place_order_pay_method_0".equals(tag)) {
                        return new LayoutPlaceOrderPayMethodBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_pay_method is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPLACEORDERSTOREINFO: {
                    if ("layout/layout_place_order_store_info_0".equals(tag)) {
                        return new LayoutPlaceOrderStoreInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_place_order_store_info is invalid. Received: " + tag);
                }
                // Id 216, the first of the last five cases, 216 to 220.
                case  LAYOUT_LAYOUTTOPCOMMENTS: {
                    if ("layout/layout_top_comments_0".equals(tag)) {
                        return new LayoutTopCommentsBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_top_comments is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOPNAVIGATE: {
                    if ("layout/layout_top_navigate_0".equals(tag)) {
                        return new LayoutTopNavigateBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_top_navigate is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOPUPLABEL: {
                    if ("layout/layout_top_up_label_0".equals(tag)) {
                        return new LayoutTopUpLabelBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_top_up_label is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTVIDEOTINY: {
                    if ("layout/layout_video_tiny_0".equals(tag)) {
                        return new LayoutVideoTinyBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_video_tiny is invalid. Received: " + tag);
                }
                // Id 220, the highest id handled by this overload.
                case  LAYOUT_LAYOUTVOUCHER: {
                    if ("layout/layout_voucher_0".equals(tag)) {
                        // Passes the caller's array to the constructor, as every case of this
                        // overload does.
                        return new LayoutVoucherBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_voucher is invalid. Received: " + tag);
                }
            }
        }
        // Reached for an unregistered layout id, or for a registered one without a case above. For
        // example, ids 156 and 221 are bound only through the single-view overload, so they end
        // here.
        return null;
    }

    /**
     * Maps a tag string back to its R.layout value, the reverse of the checks in the dispatch
     * methods. Returns 0 both for a null tag and for a tag not in InnerLayoutIdLookup, so 0 means
     * no layout of this module has that tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap allows a null key, so get(null) would just return null. This early return avoids
        // the map lookup, and for a null tag it also avoids running InnerLayoutIdLookup's static
        // block.
        if (tag == null) {
            return 0;
        }
        // The first call that gets here loads InnerLayoutIdLookup and runs its static block,
        // filling all 338 entries; later calls only do the hash lookup.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing. Returning tmpVal directly would unbox a null
        // Integer and throw NullPointerException for an unlisted tag; as written, an unlisted tag
        // gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id into its name by a plain lookup in InnerBrLookup; the first call runs
     * that class's static block. For example, id 57 gives "name" and id 86 gives "viewModel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it does not hold. Ids outside 0 to 87 therefore
        // yield null, not an exception.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The lookup result is returned unchanged, null included; this method adds no default
        // name.
        return tmpVal;
    }

    /**
     * Lists the mappers of other packages. Each call allocates a new list and nine new mapper
     * objects; nothing is kept between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 9 equals the number of add calls below, so the list never grows
        // while it is filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        // The list keeps the order of these adds; this first entry is the mapper from the
        // androidx.databinding base adapters package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each entry is a new instance built with its no-argument constructor; this method does
        // not check for duplicates.
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.gx.k_user.DataBinderMapperImpl());
        result.add(new com.elrotia.base.DataBinderMapperImpl());
        result.add(new com.elrotia.data.DataBinderMapperImpl());
        result.add(new com.elrotia.k_address.DataBinderMapperImpl());
        result.add(new com.elrotia.k_msg.DataBinderMapperImpl());
        result.add(new com.elrotia.pay.DataBinderMapperImpl());
        // The ninth and last add, matching the capacity given above.
        result.add(new com.elrotia.widgets.DataBinderMapperImpl());
        // Returns the ArrayList itself, not a read-only view of it.
        return result;
    }

    /**
     * Holder for variable-id names, ids 0 to 87. Being a separate nested class, its static block
     * runs on the first access to sKeys, not when the outer class loads.
     */
    public abstract static class InnerBrLookup {
        /**
         * The capacity of 88 matches the entries put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(88);

        static {
            // Id 0 is "_all". The other ids follow the alphabetical order of their names, as in BR.
            sKeys.put(0, "_all");
            // Keys are added in ascending order, 0 through 87. Each put therefore lands after
            // every existing key, and no entries are shifted.
            sKeys.put(1, "account");
            // A worked example of the lookup: convertBrIdToString(2) returns this string.
            sKeys.put(2, "activity");
            sKeys.put(3, "activityType");
            sKeys.put(4, "adapter");
            sKeys.put(5, "addImageUrl");
            sKeys.put(6, "address");
            sKeys.put(7, "addressModel");
            sKeys.put(8, "apply");
            sKeys.put(9, "applyCancelStatus");
            sKeys.put(10, "avatar");
            sKeys.put(11, "checked");
            sKeys.put(12, "chooseSkuBean");
            sKeys.put(13, "clickProxy");
            sKeys.put(14, "codPackageStatusText");
            sKeys.put(15, "codPaymentState");
            sKeys.put(16, "codReasonType");
            sKeys.put(17, "content");
            sKeys.put(18, "countInfo");
            sKeys.put(19, "countryCode");
            sKeys.put(20, "countrySymbol");
            sKeys.put(21, "createdAt");
            sKeys.put(22, "crosswiseItem");
            sKeys.put(23, "currencySymbol");
            sKeys.put(24, "currentType");
            // Id 25. Ids are fixed by these puts; convertBrIdToString does no search by name.
            sKeys.put(25, "data");
            sKeys.put(26, "dislikes");
            sKeys.put(27, "fbAvatar");
            sKeys.put(28, "fbUserId");
            sKeys.put(29, "fee");
            sKeys.put(30, "follows");
            sKeys.put(31, "fromType");
            sKeys.put(32, "goodsCount");
            sKeys.put(33, "goodsPrice");
            sKeys.put(34, "imgUrlString");
            sKeys.put(35, "inWishList");
            sKeys.put(36, "info");
            sKeys.put(37, "isBind");
            sKeys.put(38, "isDefaultAddress");
            sKeys.put(39, "isDraw");
            sKeys.put(40, "isFollow");
            sKeys.put(41, "isLoading");
            sKeys.put(42, "isNetDeliveryInfo");
            sKeys.put(43, "isNotShowDelete");
            sKeys.put(44, "isOnlinePay");
            sKeys.put(45, "isSelectCoin");
            sKeys.put(46, "isShowActivityRecommended");
            sKeys.put(47, "isShowDeleteOrEditor");
            sKeys.put(48, "isShowLine");
            sKeys.put(49, "isShowNotSupportCodHint");
            sKeys.put(50, "isVerifyCodeTimeOut");
            // Id 51. Like all names here, it is stored and returned exactly as written, with its
            // capital letters.
            sKeys.put(51, "itemData");
            sKeys.put(52, "itemPosition");
            sKeys.put(53, "layoutManager");
            sKeys.put(54, "likeStatus");
            sKeys.put(55, "likes");
            sKeys.put(56, "loading");
            sKeys.put(57, "name");
            sKeys.put(58, "nick");
            sKeys.put(59, "noticeContent");
            sKeys.put(60, "onIsSupportCOD");
            // Id 61. Names ending in digits are stored as written; this one differs from id 60
            // only by its trailing 2.
            sKeys.put(61, "onIsSupportCOD2");
            sKeys.put(62, "payMethod");
            sKeys.put(63, "phone");
            sKeys.put(64, "pickupBean");
            sKeys.put(65, "postage");
            sKeys.put(66, "postcode1");
            // Id 67 differs from id 66 only by its final digit; the two ids map to two separate
            // strings.
            sKeys.put(67, "postcode2");
            sKeys.put(68, "presenter");
            sKeys.put(69, "processList");
            sKeys.put(70, "reasonType");
            sKeys.put(71, "rewardsBalanceBean");
            sKeys.put(72, "rewardsNodeBean");
            sKeys.put(73, "selected");
            sKeys.put(74, "showDue");
            sKeys.put(75, "showLoading");
            sKeys.put(76, "showRedPoint");
            sKeys.put(77, "skuCount");
            sKeys.put(78, "skuScore");
            sKeys.put(79, "status");
            sKeys.put(80, "text");
            sKeys.put(81, "title");
            sKeys.put(82, "totalDiscount");
            sKeys.put(83, "totalPrice");
            sKeys.put(84, "type");
            sKeys.put(85, "view");
            sKeys.put(86, "viewModel");
            // Id 87, the last entry. The table holds 88 names in all, for ids 0 to 87.
            sKeys.put(87, "visiable");
        }
    }

    /**
     * The inverse of the tag checks above: each tag string maps to its R.layout id. All 338 tags
     * compared in the dispatch methods appear here. Like InnerBrLookup, this map is filled on the
     * first access to sKeys.
     */
    public abstract static class InnerLayoutIdLookup {
        /**
         * The argument is only an initial size, not a limit.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(338);

        static {
            // Each key is the exact tag literal that the matching switch case compares against,
            // and each value is the same R.layout value put into INTERNAL_LAYOUT_ID_LOOKUP. So
            // getLayoutId(tag) gives a value that, passed to getDataBinder with a view carrying
            // that tag, builds the binding.
            sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
            // Keys are compared with String.hashCode and equals, so a lookup succeeds only for the
            // exact string, with the same letter case and the _0 suffix.
            sKeys.put("layout/activity_additional_comment_0", R.layout.activity_additional_comment);
            sKeys.put("layout/activity_brands_kt_0", R.layout.activity_brands_kt);
            sKeys.put("layout/activity_category_0", R.layout.activity_category);
            sKeys.put("layout/activity_category_all_0", R.layout.activity_category_all);
            sKeys.put("layout/activity_coins_center_0", R.layout.activity_coins_center);
            sKeys.put("layout/activity_comment_add_kt_0", R.layout.activity_comment_add_kt);
            sKeys.put("layout/activity_comment_details_kt_0", R.layout.activity_comment_details_kt);
            sKeys.put("layout/activity_comment_list_kt_0", R.layout.activity_comment_list_kt);
            sKeys.put("layout/activity_comment_media_preview_0", R.layout.activity_comment_media_preview);
            sKeys.put("layout/activity_common_goods_details_0", R.layout.activity_common_goods_details);
            sKeys.put("layout/activity_dark_mode_0", R.layout.activity_dark_mode);
            sKeys.put("layout/activity_details_spec_image_preview_0", R.layout.activity_details_spec_image_preview);
            sKeys.put("layout/activity_email_setting_0", R.layout.activity_email_setting);
            sKeys.put("layout/activity_event_venue_0", R.layout.activity_event_venue);
            sKeys.put("layout/activity_flash_sales_list_0", R.layout.activity_flash_sales_list);
            sKeys.put("layout/activity_followed_store_list_0", R.layout.activity_followed_store_list);
            sKeys.put("layout/activity_goods_details_size_guide_0", R.layout.activity_goods_details_size_guide);
            sKeys.put("layout/activity_goods_list_0", R.layout.activity_goods_list);
            sKeys.put("layout/activity_grid_type_0", R.layout.activity_grid_type);
            sKeys.put("layout/activity_k_force_main_0", R.layout.activity_k_force_main);
            sKeys.put("layout/activity_logistics_tracking_0", R.layout.activity_logistics_tracking);
            sKeys.put("layout/activity_main_quick_action_0", R.layout.activity_main_quick_action);
            sKeys.put("layout/activity_main_v3_0", R.layout.activity_main_v3);
            sKeys.put("layout/activity_message_center_0", R.layout.activity_message_center);
            sKeys.put("layout/activity_mpesa_pay_bill_0", R.layout.activity_mpesa_pay_bill);
            sKeys.put("layout/activity_my_comment_list_0", R.layout.activity_my_comment_list);
            sKeys.put("layout/activity_new_arrivals_list_0", R.layout.activity_new_arrivals_list);
            sKeys.put("layout/activity_order_details_kt_0", R.layout.activity_order_details_kt);
            sKeys.put("layout/activity_order_list_v2_0", R.layout.activity_order_list_v2);
            sKeys.put("layout/activity_order_refund_details_0", R.layout.activity_order_refund_details);
            sKeys.put("layout/activity_pay_result_jump_0", R.layout.activity_pay_result_jump);
            sKeys.put("layout/activity_picture_preview_0", R.layout.activity_picture_preview);
            sKeys.put("layout/activity_place_order_0", R.layout.activity_place_order);
            sKeys.put("layout/activity_play_video_0", R.layout.activity_play_video);
            sKeys.put("layout/activity_recent_viewed_0", R.layout.activity_recent_viewed);
            sKeys.put("layout/activity_search_kt_0", R.layout.activity_search_kt);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_shopping_cart_v2_0", R.layout.activity_shopping_cart_v2);
            sKeys.put("layout/activity_store_0", R.layout.activity_store);
            sKeys.put("layout/activity_switch_country_0", R.layout.activity_switch_country);
            sKeys.put("layout/activity_top_up_center_0", R.layout.activity_top_up_center);
            sKeys.put("layout/activity_top_up_order_detail_0", R.layout.activity_top_up_order_detail);
            sKeys.put("layout/activity_top_up_pay_result_0", R.layout.activity_top_up_pay_result);
            sKeys.put("layout/activity_topup_center_records_0", R.layout.activity_topup_center_records);
            sKeys.put("layout/activity_voucher_list_0", R.layout.activity_voucher_list);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
            sKeys.put("layout/activity_wish_list_0", R.layout.activity_wish_list);
            // The tag of internal id 50, the last layout served by internalGetViewDataBinding0.
            sKeys.put("layout/dialog_fragment_advert_0", R.layout.dialog_fragment_advert);
            // The tag of internal id 51; its entry here does not depend on which dispatch method
            // serves it.
            sKeys.put("layout/dialog_fragment_cart_edit_goods_quality_0", R.layout.dialog_fragment_cart_edit_goods_quality);
            sKeys.put("layout/dialog_fragment_cart_gifts_0", R.layout.dialog_fragment_cart_gifts);
            sKeys.put("layout/dialog_fragment_cart_promotion_0", R.layout.dialog_fragment_cart_promotion);
            sKeys.put("layout/dialog_fragment_cart_voucher_list_0", R.layout.dialog_fragment_cart_voucher_list);
            sKeys.put("layout/dialog_fragment_coins_exchange_confirm_0", R.layout.dialog_fragment_coins_exchange_confirm);
            sKeys.put("layout/dialog_fragment_details_spec_list_select_0", R.layout.dialog_fragment_details_spec_list_select);
            sKeys.put("layout/dialog_fragment_details_voucher_promotions_0", R.layout.dialog_fragment_details_voucher_promotions);
            sKeys.put("layout/dialog_fragment_free_shipping_0", R.layout.dialog_fragment_free_shipping);
            sKeys.put("layout/dialog_fragment_help_pay_0", R.layout.dialog_fragment_help_pay);
            sKeys.put("layout/dialog_fragment_how_cod_0", R.layout.dialog_fragment_how_cod);
            sKeys.put("layout/dialog_fragment_mpase_pay_status_0", R.layout.dialog_fragment_mpase_pay_status);
            sKeys.put("layout/dialog_fragment_notice_0", R.layout.dialog_fragment_notice);
            sKeys.put("layout/dialog_fragment_order_cancel_abort_0", R.layout.dialog_fragment_order_cancel_abort);
            sKeys.put("layout/dialog_fragment_order_cancel_reasons_0", R.layout.dialog_fragment_order_cancel_reasons);
            sKeys.put("layout/dialog_fragment_pay_channels_0", R.layout.dialog_fragment_pay_channels);
            sKeys.put("layout/dialog_fragment_place_order_vouchers_0", R.layout.dialog_fragment_place_order_vouchers);
            sKeys.put("layout/dialog_fragment_sales_overview_time_select_0", R.layout.dialog_fragment_sales_overview_time_select);
            sKeys.put("layout/dialog_fragment_timer_picker_0", R.layout.dialog_fragment_timer_picker);
            sKeys.put("layout/dialog_fragment_top_up_confirm_0", R.layout.dialog_fragment_top_up_confirm);
            sKeys.put("layout/dialog_fragment_top_up_wallet_pay_status_0", R.layout.dialog_fragment_top_up_wallet_pay_status);
            sKeys.put("layout/dialog_fragment_update_version_0", R.layout.dialog_fragment_update_version);
            sKeys.put("layout/dialog_kforce_change_history_0", R.layout.dialog_kforce_change_history);
            sKeys.put("layout/dialog_search_list_0", R.layout.dialog_search_list);
            sKeys.put("layout/dialog_user_profile_edit_0", R.layout.dialog_user_profile_edit);
            sKeys.put("layout/flash_tab_layout_0", R.layout.flash_tab_layout);
            sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
            sKeys.put("layout/fragment_airtime_topup_0", R.layout.fragment_airtime_topup);
            sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
            sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
            sKeys.put("layout/fragment_category_all_sub_0", R.layout.fragment_category_all_sub);
            sKeys.put("layout/fragment_city_list_0", R.layout.fragment_city_list);
            sKeys.put("layout/fragment_coins_exchange_0", R.layout.fragment_coins_exchange);
            sKeys.put("layout/fragment_coins_recommend_0", R.layout.fragment_coins_recommend);
            sKeys.put("layout/fragment_commission_order_list_0", R.layout.fragment_commission_order_list);
            sKeys.put("layout/fragment_data_topup_0", R.layout.fragment_data_topup);
            sKeys.put("layout/fragment_event_venue_0", R.layout.fragment_event_venue);
            sKeys.put("layout/fragment_flash_sale_list_v2_0", R.layout.fragment_flash_sale_list_v2);
            sKeys.put("layout/fragment_home_category_v3_0", R.layout.fragment_home_category_v3);
            sKeys.put("layout/fragment_home_v3_0", R.layout.fragment_home_v3);
            sKeys.put("layout/fragment_k_force_home_0", R.layout.fragment_k_force_home);
            sKeys.put("layout/fragment_k_force_order_0", R.layout.fragment_k_force_order);
            sKeys.put("layout/fragment_main_v3_0", R.layout.fragment_main_v3);
            sKeys.put("layout/fragment_my_comment_list_0", R.layout.fragment_my_comment_list);
            sKeys.put("layout/fragment_place_order_inner_vouchers_0", R.layout.fragment_place_order_inner_vouchers);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_store_category_0", R.layout.fragment_store_category);
            sKeys.put("layout/fragment_store_home_0", R.layout.fragment_store_home);
            sKeys.put("layout/fragment_store_products_0", R.layout.fragment_store_products);
            sKeys.put("layout/fragment_web_view_0", R.layout.fragment_web_view);
            // The tag of internal id 100, the last layout for internalGetViewDataBinding1.
            sKeys.put("layout/head_recommend_title_0", R.layout.head_recommend_title);
            sKeys.put("layout/item_account_grid_view_0", R.layout.item_account_grid_view);
            sKeys.put("layout/item_cart_invalid_goods_0", R.layout.item_cart_invalid_goods);
            sKeys.put("layout/item_cod_payment_methods_0", R.layout.item_cod_payment_methods);
            sKeys.put("layout/item_coins_rewards_list_0", R.layout.item_coins_rewards_list);
            sKeys.put("layout/item_comment_details_follow_up_0", R.layout.item_comment_details_follow_up);
            sKeys.put("layout/item_comment_details_goods_0", R.layout.item_comment_details_goods);
            sKeys.put("layout/item_comment_details_header_0", R.layout.item_comment_details_header);
            sKeys.put("layout/item_comment_details_media_0", R.layout.item_comment_details_media);
            sKeys.put("layout/item_comment_details_reply_list_0", R.layout.item_comment_details_reply_list);
            sKeys.put("layout/item_comment_details_reply_title_0", R.layout.item_comment_details_reply_title);
            sKeys.put("layout/item_comment_details_sub_reply_list_0", R.layout.item_comment_details_sub_reply_list);
            sKeys.put("layout/item_comment_image_grid_0", R.layout.item_comment_image_grid);
            sKeys.put("layout/item_comment_list_0", R.layout.item_comment_list);
            sKeys.put("layout/item_comment_list_header_0", R.layout.item_comment_list_header);
            sKeys.put("layout/item_comment_media_preview_banner_0", R.layout.item_comment_media_preview_banner);
            sKeys.put("layout/item_country_0", R.layout.item_country);
            sKeys.put("layout/item_details_delivery_info_0", R.layout.item_details_delivery_info);
            sKeys.put("layout/item_discount_html_0", R.layout.item_discount_html);
            sKeys.put("layout/item_event_venue_goods_list_0", R.layout.item_event_venue_goods_list);
            sKeys.put("layout/item_event_venue_voucher_0", R.layout.item_event_venue_voucher);
            sKeys.put("layout/item_flash_list_td_title_0", R.layout.item_flash_list_td_title);
            sKeys.put("layout/item_flash_sale_count_down_0", R.layout.item_flash_sale_count_down);
            sKeys.put("layout/item_flash_sales_0", R.layout.item_flash_sales);
            sKeys.put("layout/item_followed_store_list_0", R.layout.item_followed_store_list);
            sKeys.put("layout/item_goods_details_delivery_html_0", R.layout.item_goods_details_delivery_html);
            sKeys.put("layout/item_goods_details_delivery_paymoney_0", R.layout.item_goods_details_delivery_paymoney);
            sKeys.put("layout/item_goods_details_gift_0", R.layout.item_goods_details_gift);
            sKeys.put("layout/item_goods_list_0", R.layout.item_goods_list);
            sKeys.put("layout/item_goods_list_linear_0", R.layout.item_goods_list_linear);
            sKeys.put("layout/item_goods_wish_recommend_title_0", R.layout.item_goods_wish_recommend_title);
            sKeys.put("layout/item_grid_goods_list_0", R.layout.item_grid_goods_list);
            sKeys.put("layout/item_home_like_title_0", R.layout.item_home_like_title);
            sKeys.put("layout/item_my_comment_goods_0", R.layout.item_my_comment_goods);
            sKeys.put("layout/item_my_commented_list_0", R.layout.item_my_commented_list);
            sKeys.put("layout/item_my_pending_comment_list_0", R.layout.item_my_pending_comment_list);
            sKeys.put("layout/item_order_delivery_0", R.layout.item_order_delivery);
            sKeys.put("layout/item_order_details_cancel_status_0", R.layout.item_order_details_cancel_status);
            sKeys.put("layout/item_order_log_content_0", R.layout.item_order_log_content);
            sKeys.put("layout/item_place_order_goods_info_0", R.layout.item_place_order_goods_info);
            sKeys.put("layout/item_place_order_pay_method_0", R.layout.item_place_order_pay_method);
            sKeys.put("layout/item_promotion_activity_tag_0", R.layout.item_promotion_activity_tag);
            sKeys.put("layout/item_recommend_goods_head_0", R.layout.item_recommend_goods_head);
            sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
            sKeys.put("layout/item_spec_image_preview_0", R.layout.item_spec_image_preview);
            sKeys.put("layout/item_store_details_category_0", R.layout.item_store_details_category);
            sKeys.put("layout/item_store_voucher_list_0", R.layout.item_store_voucher_list);
            sKeys.put("layout/item_three_image_layout_0", R.layout.item_three_image_layout);
            sKeys.put("layout/item_top_comment_0", R.layout.item_top_comment);
            sKeys.put("layout/item_voucher_activity_tag_0", R.layout.item_voucher_activity_tag);
            sKeys.put("layout/item_voucher_list_0", R.layout.item_voucher_list);
            sKeys.put("layout/item_welcome_country_0", R.layout.item_welcome_country);
            sKeys.put("layout/layout_all_category_banner_0", R.layout.layout_all_category_banner);
            // Layouts built from a View array are listed here like any other; getLayoutId returns
            // the R.layout value without telling the two forms apart.
            sKeys.put("layout/layout_bottom_navigate_item_0", R.layout.layout_bottom_navigate_item);
            sKeys.put("layout/layout_cart_bottom_0", R.layout.layout_cart_bottom);
            sKeys.put("layout/layout_cart_empty_0", R.layout.layout_cart_empty);
            sKeys.put("layout/layout_cart_more_deals_0", R.layout.layout_cart_more_deals);
            sKeys.put("layout/layout_comment_three_more_video_0", R.layout.layout_comment_three_more_video);
            sKeys.put("layout/layout_comment_video_controller_0", R.layout.layout_comment_video_controller);
            sKeys.put("layout/layout_details_basic_info_0", R.layout.layout_details_basic_info);
            sKeys.put("layout/layout_details_bottom_0", R.layout.layout_details_bottom);
            sKeys.put("layout/layout_details_delivery_info_0", R.layout.layout_details_delivery_info);
            sKeys.put("layout/layout_details_description_0", R.layout.layout_details_description);
            sKeys.put("layout/layout_details_goods_image_banner_0", R.layout.layout_details_goods_image_banner);
            sKeys.put("layout/layout_details_navigate_0", R.layout.layout_details_navigate);
            sKeys.put("layout/layout_details_promotions_0", R.layout.layout_details_promotions);
            sKeys.put("layout/layout_details_recommend_0", R.layout.layout_details_recommend);
            sKeys.put("layout/layout_details_service_0", R.layout.layout_details_service);
            sKeys.put("layout/layout_details_spec_image_three_less_0", R.layout.layout_details_spec_image_three_less);
            sKeys.put("layout/layout_details_spec_select_0", R.layout.layout_details_spec_select);
            sKeys.put("layout/layout_details_store_info_0", R.layout.layout_details_store_info);
            sKeys.put("layout/layout_details_title_bar_0", R.layout.layout_details_title_bar);
            sKeys.put("layout/layout_details_video_palyer_controller_0", R.layout.layout_details_video_palyer_controller);
            sKeys.put("layout/layout_dialog_gift_header_0", R.layout.layout_dialog_gift_header);
            sKeys.put("layout/layout_event_venue_banner_0", R.layout.layout_event_venue_banner);
            sKeys.put("layout/layout_event_venue_count_down_timer_0", R.layout.layout_event_venue_count_down_timer);
            sKeys.put("layout/layout_event_venue_goods_title_0", R.layout.layout_event_venue_goods_title);
            sKeys.put("layout/layout_event_venue_multi_goods_item_0", R.layout.layout_event_venue_multi_goods_item);
            sKeys.put("layout/layout_event_venue_one_goods_0", R.layout.layout_event_venue_one_goods);
            sKeys.put("layout/layout_follow_up_comment_0", R.layout.layout_follow_up_comment);
            sKeys.put("layout/layout_goods_details_0", R.layout.layout_goods_details);
            sKeys.put("layout/layout_goods_details_promotion_tag_0", R.layout.layout_goods_details_promotion_tag);
            sKeys.put("layout/layout_goods_details_spec_dialog_header_0", R.layout.layout_goods_details_spec_dialog_header);
            sKeys.put("layout/layout_goods_list_category_list_0", R.layout.layout_goods_list_category_list);
            sKeys.put("layout/layout_goods_list_filter_attrs_0", R.layout.layout_goods_list_filter_attrs);
            sKeys.put("layout/layout_goods_list_item_filter_0", R.layout.layout_goods_list_item_filter);
            sKeys.put("layout/layout_goods_list_price_filter_0", R.layout.layout_goods_list_price_filter);
            sKeys.put("layout/layout_home_first_hot_category_header_0", R.layout.layout_home_first_hot_category_header);
            sKeys.put("layout/layout_home_flash_sale_0", R.layout.layout_home_flash_sale);
            sKeys.put("layout/layout_home_hot_brand_0", R.layout.layout_home_hot_brand);
            sKeys.put("layout/layout_home_multi_image_banner_4_0", R.layout.layout_home_multi_image_banner_4);
            sKeys.put("layout/layout_home_multi_image_banner_6_0", R.layout.layout_home_multi_image_banner_6);
            sKeys.put("layout/layout_home_multi_image_banner_8_0", R.layout.layout_home_multi_image_banner_8);
            sKeys.put("layout/layout_home_search_0", R.layout.layout_home_search);
            sKeys.put("layout/layout_home_tab_0", R.layout.layout_home_tab);
            sKeys.put("layout/layout_home_two_channels_0", R.layout.layout_home_two_channels);
            sKeys.put("layout/layout_home_two_rows_grid_0", R.layout.layout_home_two_rows_grid);
            sKeys.put("layout/layout_hot_home_header_0", R.layout.layout_hot_home_header);
            sKeys.put("layout/layout_item_goods_comment_0", R.layout.layout_item_goods_comment);
            sKeys.put("layout/layout_new_arrival_flow_checkbox_0", R.layout.layout_new_arrival_flow_checkbox);
            sKeys.put("layout/layout_new_arrival_tab_0", R.layout.layout_new_arrival_tab);
            // The tag of internal id 201, the first layout for internalGetViewDataBinding4.
            sKeys.put("layout/layout_new_arrival_tab_bottom_flow_0", R.layout.layout_new_arrival_tab_bottom_flow);
            sKeys.put("layout/layout_order_details_bottom_0", R.layout.layout_order_details_bottom);
            sKeys.put("layout/layout_order_details_cancal_status_0", R.layout.layout_order_details_cancal_status);
            sKeys.put("layout/layout_order_details_cost_info_0", R.layout.layout_order_details_cost_info);
            sKeys.put("layout/layout_order_details_delivery_info_0", R.layout.layout_order_details_delivery_info);
            sKeys.put("layout/layout_order_details_key_value_0", R.layout.layout_order_details_key_value);
            sKeys.put("layout/layout_order_details_notice_0", R.layout.layout_order_details_notice);
            sKeys.put("layout/layout_order_details_store_info_0", R.layout.layout_order_details_store_info);
            sKeys.put("layout/layout_place_order_address_info_0", R.layout.layout_place_order_address_info);
            sKeys.put("layout/layout_place_order_cost_info_0", R.layout.layout_place_order_cost_info);
            sKeys.put("layout/layout_place_order_discount_0", R.layout.layout_place_order_discount);
            sKeys.put("layout/layout_place_order_pay_method_0", R.layout.layout_place_order_pay_method);
            sKeys.put("layout/layout_place_order_store_info_0", R.layout.layout_place_order_store_info);
            sKeys.put("layout/layout_search_sort_type_popwindow_0", R.layout.layout_search_sort_type_popwindow);
            sKeys.put("layout/layout_side_slip_goods_list_filter_0", R.layout.layout_side_slip_goods_list_filter);
            sKeys.put("layout/layout_top_comments_0", R.layout.layout_top_comments);
            sKeys.put("layout/layout_top_navigate_0", R.layout.layout_top_navigate);
            sKeys.put("layout/layout_top_up_label_0", R.layout.layout_top_up_label);
            sKeys.put("layout/layout_video_tiny_0", R.layout.layout_video_tiny);
            sKeys.put("layout/layout_voucher_0", R.layout.layout_voucher);
            sKeys.put("layout/layout_x5_webview_0", R.layout.layout_x5_webview);
            sKeys.put("layout/pager_empty_0", R.layout.pager_empty);
            sKeys.put("layout/pager_error_0", R.layout.pager_error);
            sKeys.put("layout/pager_loading_0", R.layout.pager_loading);
            sKeys.put("layout/pop_promotion_switch_0", R.layout.pop_promotion_switch);
            sKeys.put("layout/tab_flash_sales_0", R.layout.tab_flash_sales);
            sKeys.put("layout/view_avatar_0", R.layout.view_avatar);
            sKeys.put("layout/view_banner_video_0", R.layout.view_banner_video);
            sKeys.put("layout/view_flash_progress_0", R.layout.view_flash_progress);
            sKeys.put("layout/view_group_member_0", R.layout.view_group_member);
            sKeys.put("layout/view_home_sort_0", R.layout.view_home_sort);
            sKeys.put("layout/view_multi_pic_choose_0", R.layout.view_multi_pic_choose);
            sKeys.put("layout/view_order_notice_0", R.layout.view_order_notice);
            sKeys.put("layout/view_order_notice_v2_0", R.layout.view_order_notice_v2);
            sKeys.put("layout/view_pay_channel_0", R.layout.view_pay_channel);
            sKeys.put("layout/view_refresh_recyclerview_layout_0", R.layout.view_refresh_recyclerview_layout);
            sKeys.put("layout/view_search_0", R.layout.view_search);
            sKeys.put("layout/view_tab_view_page_0", R.layout.view_tab_view_page);
            sKeys.put("layout/view_time_countdown_view_0", R.layout.view_time_countdown_view);
            sKeys.put("layout/view_verify_code_0", R.layout.view_verify_code);
            sKeys.put("layout/view_video_pic_choose_0", R.layout.view_video_pic_choose);
            // Entries from here follow the restart of the names at activity_, in the same order as
            // the puts into INTERNAL_LAYOUT_ID_LOOKUP; HashMap order does not affect lookups.
            sKeys.put("layout/activity_base_list_0", R.layout.activity_base_list);
            sKeys.put("layout/activity_feedback_succeed_0", R.layout.activity_feedback_succeed);
            sKeys.put("layout/activity_message_order_list_0", R.layout.activity_message_order_list);
            sKeys.put("layout/activity_single_voucher_0", R.layout.activity_single_voucher);
            sKeys.put("layout/activity_switch_language_0", R.layout.activity_switch_language);
            sKeys.put("layout/activity_voucher_0", R.layout.activity_voucher);
            sKeys.put("layout/activity_voucher_goods_list_0", R.layout.activity_voucher_goods_list);
            sKeys.put("layout/dialog_fragment_cod_rules_0", R.layout.dialog_fragment_cod_rules);
            sKeys.put("layout/dialog_fragment_goods_faq_0", R.layout.dialog_fragment_goods_faq);
            sKeys.put("layout/dialog_fragment_image_search_pre_0", R.layout.dialog_fragment_image_search_pre);
            sKeys.put("layout/dialog_fragment_prepayment_0", R.layout.dialog_fragment_prepayment);
            sKeys.put("layout/dialog_fragment_shopping_fee_details_0", R.layout.dialog_fragment_shopping_fee_details);
            sKeys.put("layout/dialog_fragment_swtich_country_0", R.layout.dialog_fragment_swtich_country);
            sKeys.put("layout/dialog_net_loading_0", R.layout.dialog_net_loading);
            sKeys.put("layout/dialog_order_log_0", R.layout.dialog_order_log);
            sKeys.put("layout/dialog_order_phone_verify_0", R.layout.dialog_order_phone_verify);
            sKeys.put("layout/dialog_system_message_text_0", R.layout.dialog_system_message_text);
            sKeys.put("layout/dialog_update_apk_0", R.layout.dialog_update_apk);
            sKeys.put("layout/dialog_voucher_0", R.layout.dialog_voucher);
            sKeys.put("layout/foot_recycler_load_more_0", R.layout.foot_recycler_load_more);
            sKeys.put("layout/foot_refresh_recyclerview_0", R.layout.foot_refresh_recyclerview);
            sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
            sKeys.put("layout/fragment_voucher_0", R.layout.fragment_voucher);
            sKeys.put("layout/fragment_voucher_coupon_hall_0", R.layout.fragment_voucher_coupon_hall);
            sKeys.put("layout/fragment_voucher_my_coupon_0", R.layout.fragment_voucher_my_coupon);
            sKeys.put("layout/head_cod_rules_city_0", R.layout.head_cod_rules_city);
            sKeys.put("layout/head_goods_description_0", R.layout.head_goods_description);
            sKeys.put("layout/head_goods_reviews_0", R.layout.head_goods_reviews);
            sKeys.put("layout/item_address_choose_0", R.layout.item_address_choose);
            sKeys.put("layout/item_address_postcode_text_0", R.layout.item_address_postcode_text);
            sKeys.put("layout/item_cart_recommend_goods_0", R.layout.item_cart_recommend_goods);
            sKeys.put("layout/item_chat_goods_0", R.layout.item_chat_goods);
            sKeys.put("layout/item_chat_not_support_0", R.layout.item_chat_not_support);
            sKeys.put("layout/item_city_0", R.layout.item_city);
            sKeys.put("layout/item_cod_rules_city_0", R.layout.item_cod_rules_city);
            sKeys.put("layout/item_comment_image_0", R.layout.item_comment_image);
            sKeys.put("layout/item_comment_info_0", R.layout.item_comment_info);
            sKeys.put("layout/item_dialog_fragment_swtich_country_0", R.layout.item_dialog_fragment_swtich_country);
            sKeys.put("layout/item_discount_goods_tag_0", R.layout.item_discount_goods_tag);
            sKeys.put("layout/item_flash_sales_new_0", R.layout.item_flash_sales_new);
            sKeys.put("layout/item_goods_also_like_0", R.layout.item_goods_also_like);
            sKeys.put("layout/item_goods_category_0", R.layout.item_goods_category);
            sKeys.put("layout/item_goods_category_line_0", R.layout.item_goods_category_line);
            sKeys.put("layout/item_goods_category_title_0", R.layout.item_goods_category_title);
            sKeys.put("layout/item_goods_comment_reviews_0", R.layout.item_goods_comment_reviews);
            sKeys.put("layout/item_goods_description_0", R.layout.item_goods_description);
            sKeys.put("layout/item_goods_details_content_text_0", R.layout.item_goods_details_content_text);
            sKeys.put("layout/item_goods_details_delivery_0", R.layout.item_goods_details_delivery);
            sKeys.put("layout/item_goods_details_process_0", R.layout.item_goods_details_process);
            sKeys.put("layout/item_goods_details_sku_0", R.layout.item_goods_details_sku);
            sKeys.put("layout/item_grid_type_0", R.layout.item_grid_type);
            sKeys.put("layout/item_home_goods_0", R.layout.item_home_goods);
            sKeys.put("layout/item_home_like_0", R.layout.item_home_like);
            sKeys.put("layout/item_home_like_new_0", R.layout.item_home_like_new);
            sKeys.put("layout/item_home_today_deal_0", R.layout.item_home_today_deal);
            sKeys.put("layout/item_init_country_0", R.layout.item_init_country);
            sKeys.put("layout/item_language_0", R.layout.item_language);
            sKeys.put("layout/item_message_center_0", R.layout.item_message_center);
            // The tag of internal id 300, the last layout for internalGetViewDataBinding5.
            sKeys.put("layout/item_message_chat_empty_0", R.layout.item_message_chat_empty);
            // The tag of internal id 301, the first layout for internalGetViewDataBinding6.
            sKeys.put("layout/item_message_chat_title_0", R.layout.item_message_chat_title);
            sKeys.put("layout/item_message_order_0", R.layout.item_message_order);
            sKeys.put("layout/item_message_system_0", R.layout.item_message_system);
            sKeys.put("layout/item_mine_balance_log_0", R.layout.item_mine_balance_log);
            sKeys.put("layout/item_order_details_image_0", R.layout.item_order_details_image);
            sKeys.put("layout/item_order_details_image_v2_0", R.layout.item_order_details_image_v2);
            sKeys.put("layout/item_order_list_image_0", R.layout.item_order_list_image);
            sKeys.put("layout/item_order_log_0", R.layout.item_order_log);
            sKeys.put("layout/item_pay_details_image_0", R.layout.item_pay_details_image);
            sKeys.put("layout/item_payment_details_0", R.layout.item_payment_details);
            sKeys.put("layout/item_pre_order_goods_0", R.layout.item_pre_order_goods);
            sKeys.put("layout/item_pre_order_goods_v2_0", R.layout.item_pre_order_goods_v2);
            sKeys.put("layout/item_profile_edit_0", R.layout.item_profile_edit);
            sKeys.put("layout/item_search_0", R.layout.item_search);
            sKeys.put("layout/item_search_categroty_0", R.layout.item_search_categroty);
            sKeys.put("layout/item_search_list_0", R.layout.item_search_list);
            sKeys.put("layout/item_search_sub_categroty_0", R.layout.item_search_sub_categroty);
            sKeys.put("layout/item_shopping_fee_details_0", R.layout.item_shopping_fee_details);
            sKeys.put("layout/item_toady_list_0", R.layout.item_toady_list);
            sKeys.put("layout/item_today_deal_all_0", R.layout.item_today_deal_all);
            sKeys.put("layout/item_top_sales_0", R.layout.item_top_sales);
            sKeys.put("layout/item_voucher_goods_0", R.layout.item_voucher_goods);
            sKeys.put("layout/item_voucher_goods_tag_0", R.layout.item_voucher_goods_tag);
            sKeys.put("layout/pop_goods_process_0", R.layout.pop_goods_process);
            sKeys.put("layout/pop_search_filter_category_0", R.layout.pop_search_filter_category);
            sKeys.put("layout/pop_user_profile_edit_0", R.layout.pop_user_profile_edit);
            sKeys.put("layout/tab_goods_categroty_0", R.layout.tab_goods_categroty);
            sKeys.put("layout/view_arrow_expandable_0", R.layout.view_arrow_expandable);
            sKeys.put("layout/view_common_ripple_layout_0", R.layout.view_common_ripple_layout);
            sKeys.put("layout/view_goods_voucher_0", R.layout.view_goods_voucher);
            sKeys.put("layout/view_order_address_0", R.layout.view_order_address);
            sKeys.put("layout/view_order_address_v2_0", R.layout.view_order_address_v2);
            sKeys.put("layout/view_order_details_goods_list_0", R.layout.view_order_details_goods_list);
            sKeys.put("layout/view_order_details_goods_list_v2_0", R.layout.view_order_details_goods_list_v2);
            sKeys.put("layout/view_payment_support_0", R.layout.view_payment_support);
            sKeys.put("layout/view_switch_country_0", R.layout.view_switch_country);
            sKeys.put("layout/view_tools_bar_layout_0", R.layout.view_tools_bar_layout);
            // The last of the 338 entries. A tag missing from this map makes getLayoutId return 0,
            // even when a switch case would accept that tag.
            sKeys.put("layout/view_voucher_item_0", R.layout.view_voucher_item);
        }
    }
}
