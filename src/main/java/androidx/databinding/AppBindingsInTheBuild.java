package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.elrotia.shop.R;

/**
 * The app layouts of net.elrotia.shop.DataBinderMapperImpl whose bindings are in the build so far. That
 * mapper names every app binding and comes into the build once they all compile; until then this one
 * answers for the bindings that do, with the same tag checks, and the app mapper replaces it then.
 */
class AppBindingsInTheBuild extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    final Object tag = view.getTag();
    switch (layoutId) {
      case R.layout.activity_about_us:
        if ("layout/activity_about_us_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      case R.layout.activity_additional_comment:
        if ("layout/activity_additional_comment_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityAdditionalCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_additional_comment is invalid. Received: " + tag);
      case R.layout.activity_brands_kt:
        if ("layout/activity_brands_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityBrandsKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_brands_kt is invalid. Received: " + tag);
      case R.layout.activity_category:
        if ("layout/activity_category_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      case R.layout.activity_category_all:
        if ("layout/activity_category_all_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCategoryAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_all is invalid. Received: " + tag);
      case R.layout.activity_coins_center:
        if ("layout/activity_coins_center_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCoinsCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coins_center is invalid. Received: " + tag);
      case R.layout.activity_comment_add_kt:
        if ("layout/activity_comment_add_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCommentAddKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_add_kt is invalid. Received: " + tag);
      case R.layout.activity_comment_details_kt:
        if ("layout/activity_comment_details_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCommentDetailsKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_details_kt is invalid. Received: " + tag);
      case R.layout.activity_comment_list_kt:
        if ("layout/activity_comment_list_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCommentListKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_list_kt is invalid. Received: " + tag);
      case R.layout.activity_comment_media_preview:
        if ("layout/activity_comment_media_preview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCommentMediaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_media_preview is invalid. Received: " + tag);
      case R.layout.activity_common_goods_details:
        if ("layout/activity_common_goods_details_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityCommonGoodsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_goods_details is invalid. Received: " + tag);
      case R.layout.activity_dark_mode:
        if ("layout/activity_dark_mode_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityDarkModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dark_mode is invalid. Received: " + tag);
      case R.layout.activity_details_spec_image_preview:
        if ("layout/activity_details_spec_image_preview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityDetailsSpecImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_details_spec_image_preview is invalid. Received: " + tag);
      case R.layout.activity_email_setting:
        if ("layout/activity_email_setting_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityEmailSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_setting is invalid. Received: " + tag);
      case R.layout.activity_event_venue:
        if ("layout/activity_event_venue_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityEventVenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_venue is invalid. Received: " + tag);
      case R.layout.activity_flash_sales_list:
        if ("layout/activity_flash_sales_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityFlashSalesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash_sales_list is invalid. Received: " + tag);
      case R.layout.activity_followed_store_list:
        if ("layout/activity_followed_store_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityFollowedStoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_followed_store_list is invalid. Received: " + tag);
      case R.layout.activity_goods_details_size_guide:
        if ("layout/activity_goods_details_size_guide_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityGoodsDetailsSizeGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_details_size_guide is invalid. Received: " + tag);
      case R.layout.activity_goods_list:
        if ("layout/activity_goods_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
      case R.layout.activity_grid_type:
        if ("layout/activity_grid_type_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityGridTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grid_type is invalid. Received: " + tag);
      case R.layout.activity_k_force_main:
        if ("layout/activity_k_force_main_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityKForceMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_k_force_main is invalid. Received: " + tag);
      case R.layout.activity_logistics_tracking:
        if ("layout/activity_logistics_tracking_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityLogisticsTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logistics_tracking is invalid. Received: " + tag);
      case R.layout.activity_main_quick_action:
        if ("layout/activity_main_quick_action_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityMainQuickActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_quick_action is invalid. Received: " + tag);
      case R.layout.activity_main_v3:
        if ("layout/activity_main_v3_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityMainV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_v3 is invalid. Received: " + tag);
      case R.layout.activity_message_center:
        if ("layout/activity_message_center_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      case R.layout.activity_mpesa_pay_bill:
        if ("layout/activity_mpesa_pay_bill_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityMpesaPayBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mpesa_pay_bill is invalid. Received: " + tag);
      case R.layout.activity_my_comment_list:
        if ("layout/activity_my_comment_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityMyCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment_list is invalid. Received: " + tag);
      case R.layout.activity_new_arrivals_list:
        if ("layout/activity_new_arrivals_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityNewArrivalsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_arrivals_list is invalid. Received: " + tag);
      case R.layout.activity_order_details_kt:
        if ("layout/activity_order_details_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityOrderDetailsKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details_kt is invalid. Received: " + tag);
      case R.layout.activity_order_list_v2:
        if ("layout/activity_order_list_v2_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityOrderListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list_v2 is invalid. Received: " + tag);
      case R.layout.activity_order_refund_details:
        if ("layout/activity_order_refund_details_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityOrderRefundDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_refund_details is invalid. Received: " + tag);
      case R.layout.activity_pay_result_jump:
        if ("layout/activity_pay_result_jump_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityPayResultJumpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_result_jump is invalid. Received: " + tag);
      case R.layout.activity_picture_preview:
        if ("layout/activity_picture_preview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
      case R.layout.activity_place_order:
        if ("layout/activity_place_order_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityPlaceOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_place_order is invalid. Received: " + tag);
      case R.layout.activity_play_video:
        if ("layout/activity_play_video_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityPlayVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
      case R.layout.activity_recent_viewed:
        if ("layout/activity_recent_viewed_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityRecentViewedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recent_viewed is invalid. Received: " + tag);
      case R.layout.activity_search_kt:
        if ("layout/activity_search_kt_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivitySearchKtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_kt is invalid. Received: " + tag);
      case R.layout.activity_settings:
        if ("layout/activity_settings_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      case R.layout.activity_shopping_cart_v2:
        if ("layout/activity_shopping_cart_v2_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityShoppingCartV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart_v2 is invalid. Received: " + tag);
      case R.layout.activity_single_voucher:
        if ("layout/activity_single_voucher_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivitySingleVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_single_voucher is invalid. Received: " + tag);
      case R.layout.activity_store:
        if ("layout/activity_store_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      case R.layout.activity_switch_country:
        if ("layout/activity_switch_country_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivitySwitchCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_country is invalid. Received: " + tag);
      case R.layout.activity_top_up_center:
        if ("layout/activity_top_up_center_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityTopUpCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up_center is invalid. Received: " + tag);
      case R.layout.activity_top_up_order_detail:
        if ("layout/activity_top_up_order_detail_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityTopUpOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up_order_detail is invalid. Received: " + tag);
      case R.layout.activity_top_up_pay_result:
        if ("layout/activity_top_up_pay_result_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityTopUpPayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up_pay_result is invalid. Received: " + tag);
      case R.layout.activity_topup_center_records:
        if ("layout/activity_topup_center_records_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityTopupCenterRecordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topup_center_records is invalid. Received: " + tag);
      case R.layout.activity_voucher_list:
        if ("layout/activity_voucher_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
      case R.layout.activity_web_view:
        if ("layout/activity_web_view_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      case R.layout.activity_welcome:
        if ("layout/activity_welcome_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      case R.layout.activity_wish_list:
        if ("layout/activity_wish_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ActivityWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_list is invalid. Received: " + tag);
      case R.layout.dialog_fragment_advert:
        if ("layout/dialog_fragment_advert_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentAdvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_advert is invalid. Received: " + tag);
      case R.layout.dialog_fragment_cart_edit_goods_quality:
        if ("layout/dialog_fragment_cart_edit_goods_quality_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentCartEditGoodsQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_cart_edit_goods_quality is invalid. Received: " + tag);
      case R.layout.dialog_fragment_cart_gifts:
        if ("layout/dialog_fragment_cart_gifts_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentCartGiftsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_cart_gifts is invalid. Received: " + tag);
      case R.layout.dialog_fragment_cart_promotion:
        if ("layout/dialog_fragment_cart_promotion_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentCartPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_cart_promotion is invalid. Received: " + tag);
      case R.layout.dialog_fragment_cart_voucher_list:
        if ("layout/dialog_fragment_cart_voucher_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentCartVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_cart_voucher_list is invalid. Received: " + tag);
      case R.layout.dialog_fragment_coins_exchange_confirm:
        if ("layout/dialog_fragment_coins_exchange_confirm_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentCoinsExchangeConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_coins_exchange_confirm is invalid. Received: " + tag);
      case R.layout.dialog_fragment_details_spec_list_select:
        if ("layout/dialog_fragment_details_spec_list_select_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentDetailsSpecListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_details_spec_list_select is invalid. Received: " + tag);
      case R.layout.dialog_fragment_details_voucher_promotions:
        if ("layout/dialog_fragment_details_voucher_promotions_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentDetailsVoucherPromotionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_details_voucher_promotions is invalid. Received: " + tag);
      case R.layout.dialog_fragment_free_shipping:
        if ("layout/dialog_fragment_free_shipping_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentFreeShippingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_free_shipping is invalid. Received: " + tag);
      case R.layout.dialog_fragment_help_pay:
        if ("layout/dialog_fragment_help_pay_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentHelpPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_help_pay is invalid. Received: " + tag);
      case R.layout.dialog_fragment_how_cod:
        if ("layout/dialog_fragment_how_cod_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentHowCodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_how_cod is invalid. Received: " + tag);
      case R.layout.dialog_fragment_mpase_pay_status:
        if ("layout/dialog_fragment_mpase_pay_status_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentMpasePayStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_mpase_pay_status is invalid. Received: " + tag);
      case R.layout.dialog_fragment_notice:
        if ("layout/dialog_fragment_notice_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_notice is invalid. Received: " + tag);
      case R.layout.dialog_fragment_order_cancel_abort:
        if ("layout/dialog_fragment_order_cancel_abort_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentOrderCancelAbortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_order_cancel_abort is invalid. Received: " + tag);
      case R.layout.dialog_fragment_order_cancel_reasons:
        if ("layout/dialog_fragment_order_cancel_reasons_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentOrderCancelReasonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_order_cancel_reasons is invalid. Received: " + tag);
      case R.layout.dialog_fragment_pay_channels:
        if ("layout/dialog_fragment_pay_channels_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentPayChannelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_pay_channels is invalid. Received: " + tag);
      case R.layout.dialog_fragment_place_order_vouchers:
        if ("layout/dialog_fragment_place_order_vouchers_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentPlaceOrderVouchersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_place_order_vouchers is invalid. Received: " + tag);
      case R.layout.dialog_fragment_sales_overview_time_select:
        if ("layout/dialog_fragment_sales_overview_time_select_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentSalesOverviewTimeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_sales_overview_time_select is invalid. Received: " + tag);
      case R.layout.dialog_fragment_timer_picker:
        if ("layout/dialog_fragment_timer_picker_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentTimerPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_timer_picker is invalid. Received: " + tag);
      case R.layout.dialog_fragment_top_up_confirm:
        if ("layout/dialog_fragment_top_up_confirm_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentTopUpConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_top_up_confirm is invalid. Received: " + tag);
      case R.layout.dialog_fragment_top_up_wallet_pay_status:
        if ("layout/dialog_fragment_top_up_wallet_pay_status_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentTopUpWalletPayStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_top_up_wallet_pay_status is invalid. Received: " + tag);
      case R.layout.dialog_fragment_update_version:
        if ("layout/dialog_fragment_update_version_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentUpdateVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_update_version is invalid. Received: " + tag);
      case R.layout.dialog_kforce_change_history:
        if ("layout/dialog_kforce_change_history_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogKforceChangeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_kforce_change_history is invalid. Received: " + tag);
      case R.layout.dialog_order_log:
        if ("layout/dialog_order_log_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogOrderLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_log is invalid. Received: " + tag);
      case R.layout.dialog_search_list:
        if ("layout/dialog_search_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_list is invalid. Received: " + tag);
      case R.layout.dialog_user_profile_edit:
        if ("layout/dialog_user_profile_edit_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogUserProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_profile_edit is invalid. Received: " + tag);
      case R.layout.flash_tab_layout:
        if ("layout/flash_tab_layout_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FlashTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flash_tab_layout is invalid. Received: " + tag);
      case R.layout.fragment_account:
        if ("layout/fragment_account_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      case R.layout.fragment_airtime_topup:
        if ("layout/fragment_airtime_topup_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentAirtimeTopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airtime_topup is invalid. Received: " + tag);
      case R.layout.fragment_cart:
        if ("layout/fragment_cart_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      case R.layout.fragment_category:
        if ("layout/fragment_category_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      case R.layout.fragment_category_all_sub:
        if ("layout/fragment_category_all_sub_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCategoryAllSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_all_sub is invalid. Received: " + tag);
      case R.layout.fragment_city_list:
        if ("layout/fragment_city_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_city_list is invalid. Received: " + tag);
      case R.layout.fragment_coins_exchange:
        if ("layout/fragment_coins_exchange_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCoinsExchangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coins_exchange is invalid. Received: " + tag);
      case R.layout.fragment_coins_recommend:
        if ("layout/fragment_coins_recommend_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCoinsRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coins_recommend is invalid. Received: " + tag);
      case R.layout.fragment_commission_order_list:
        if ("layout/fragment_commission_order_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentCommissionOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_commission_order_list is invalid. Received: " + tag);
      case R.layout.fragment_data_topup:
        if ("layout/fragment_data_topup_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentDataTopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_topup is invalid. Received: " + tag);
      case R.layout.fragment_event_venue:
        if ("layout/fragment_event_venue_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentEventVenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_venue is invalid. Received: " + tag);
      case R.layout.fragment_flash_sale_list_v2:
        if ("layout/fragment_flash_sale_list_v2_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentFlashSaleListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flash_sale_list_v2 is invalid. Received: " + tag);
      case R.layout.fragment_home_category_v3:
        if ("layout/fragment_home_category_v3_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentHomeCategoryV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_category_v3 is invalid. Received: " + tag);
      case R.layout.fragment_home_v3:
        if ("layout/fragment_home_v3_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentHomeV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_v3 is invalid. Received: " + tag);
      case R.layout.fragment_k_force_home:
        if ("layout/fragment_k_force_home_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentKForceHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_k_force_home is invalid. Received: " + tag);
      case R.layout.fragment_k_force_order:
        if ("layout/fragment_k_force_order_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentKForceOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_k_force_order is invalid. Received: " + tag);
      case R.layout.fragment_main_v3:
        if ("layout/fragment_main_v3_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentMainV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_v3 is invalid. Received: " + tag);
      case R.layout.fragment_my_comment_list:
        if ("layout/fragment_my_comment_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentMyCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_comment_list is invalid. Received: " + tag);
      case R.layout.fragment_place_order_inner_vouchers:
        if ("layout/fragment_place_order_inner_vouchers_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentPlaceOrderInnerVouchersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_place_order_inner_vouchers is invalid. Received: " + tag);
      case R.layout.fragment_search:
        if ("layout/fragment_search_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      case R.layout.fragment_store_category:
        if ("layout/fragment_store_category_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentStoreCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_category is invalid. Received: " + tag);
      case R.layout.fragment_store_home:
        if ("layout/fragment_store_home_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentStoreHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_home is invalid. Received: " + tag);
      case R.layout.fragment_store_products:
        if ("layout/fragment_store_products_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentStoreProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_products is invalid. Received: " + tag);
      case R.layout.fragment_web_view:
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FragmentWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      case R.layout.head_cod_rules_city:
        if ("layout/head_cod_rules_city_0".equals(tag)) {
          return new net.elrotia.shop.databinding.HeadCodRulesCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_cod_rules_city is invalid. Received: " + tag);
      case R.layout.head_recommend_title:
        if ("layout/head_recommend_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.HeadRecommendTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for head_recommend_title is invalid. Received: " + tag);
      case R.layout.item_account_grid_view:
        if ("layout/item_account_grid_view_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemAccountGridViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_grid_view is invalid. Received: " + tag);
      case R.layout.item_cart_invalid_goods:
        if ("layout/item_cart_invalid_goods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCartInvalidGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_invalid_goods is invalid. Received: " + tag);
      case R.layout.item_cod_payment_methods:
        if ("layout/item_cod_payment_methods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCodPaymentMethodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cod_payment_methods is invalid. Received: " + tag);
      case R.layout.item_coins_rewards_list:
        if ("layout/item_coins_rewards_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCoinsRewardsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coins_rewards_list is invalid. Received: " + tag);
      case R.layout.item_comment_details_follow_up:
        if ("layout/item_comment_details_follow_up_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsFollowUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_follow_up is invalid. Received: " + tag);
      case R.layout.item_comment_details_goods:
        if ("layout/item_comment_details_goods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_goods is invalid. Received: " + tag);
      case R.layout.item_comment_details_header:
        if ("layout/item_comment_details_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_header is invalid. Received: " + tag);
      case R.layout.item_comment_details_media:
        if ("layout/item_comment_details_media_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_media is invalid. Received: " + tag);
      case R.layout.item_comment_details_reply_list:
        if ("layout/item_comment_details_reply_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_reply_list is invalid. Received: " + tag);
      case R.layout.item_comment_details_reply_title:
        if ("layout/item_comment_details_reply_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsReplyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_reply_title is invalid. Received: " + tag);
      case R.layout.item_comment_details_sub_reply_list:
        if ("layout/item_comment_details_sub_reply_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentDetailsSubReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_sub_reply_list is invalid. Received: " + tag);
      case R.layout.item_comment_image_grid:
        if ("layout/item_comment_image_grid_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentImageGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_image_grid is invalid. Received: " + tag);
      case R.layout.item_comment_list:
        if ("layout/item_comment_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_list is invalid. Received: " + tag);
      case R.layout.item_comment_list_header:
        if ("layout/item_comment_list_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_list_header is invalid. Received: " + tag);
      case R.layout.item_comment_media_preview_banner:
        if ("layout/item_comment_media_preview_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentMediaPreviewBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_media_preview_banner is invalid. Received: " + tag);
      case R.layout.item_country:
        if ("layout/item_country_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
      case R.layout.item_details_delivery_info:
        if ("layout/item_details_delivery_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemDetailsDeliveryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_details_delivery_info is invalid. Received: " + tag);
      case R.layout.item_discount_html:
        if ("layout/item_discount_html_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemDiscountHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discount_html is invalid. Received: " + tag);
      case R.layout.item_event_venue_goods_list:
        if ("layout/item_event_venue_goods_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemEventVenueGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_venue_goods_list is invalid. Received: " + tag);
      case R.layout.item_event_venue_voucher:
        if ("layout/item_event_venue_voucher_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemEventVenueVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_venue_voucher is invalid. Received: " + tag);
      case R.layout.item_flash_list_td_title:
        if ("layout/item_flash_list_td_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemFlashListTdTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flash_list_td_title is invalid. Received: " + tag);
      case R.layout.item_flash_sale_count_down:
        if ("layout/item_flash_sale_count_down_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemFlashSaleCountDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flash_sale_count_down is invalid. Received: " + tag);
      case R.layout.item_flash_sales:
        if ("layout/item_flash_sales_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemFlashSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flash_sales is invalid. Received: " + tag);
      case R.layout.item_followed_store_list:
        if ("layout/item_followed_store_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemFollowedStoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_store_list is invalid. Received: " + tag);
      case R.layout.item_goods_details_delivery_html:
        if ("layout/item_goods_details_delivery_html_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_delivery_html is invalid. Received: " + tag);
      case R.layout.item_goods_details_delivery_paymoney:
        if ("layout/item_goods_details_delivery_paymoney_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDetailsDeliveryPaymoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_delivery_paymoney is invalid. Received: " + tag);
      case R.layout.item_goods_details_gift:
        if ("layout/item_goods_details_gift_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDetailsGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_gift is invalid. Received: " + tag);
      case R.layout.item_goods_list:
        if ("layout/item_goods_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
      case R.layout.item_goods_list_linear:
        if ("layout/item_goods_list_linear_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsListLinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_list_linear is invalid. Received: " + tag);
      case R.layout.item_goods_wish_recommend_title:
        if ("layout/item_goods_wish_recommend_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsWishRecommendTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_wish_recommend_title is invalid. Received: " + tag);
      case R.layout.item_grid_goods_list:
        if ("layout/item_grid_goods_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGridGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_goods_list is invalid. Received: " + tag);
      case R.layout.item_home_like_title:
        if ("layout/item_home_like_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemHomeLikeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_like_title is invalid. Received: " + tag);
      case R.layout.item_my_comment_goods:
        if ("layout/item_my_comment_goods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMyCommentGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_comment_goods is invalid. Received: " + tag);
      case R.layout.item_my_commented_list:
        if ("layout/item_my_commented_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMyCommentedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_commented_list is invalid. Received: " + tag);
      case R.layout.item_my_pending_comment_list:
        if ("layout/item_my_pending_comment_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMyPendingCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_pending_comment_list is invalid. Received: " + tag);
      case R.layout.item_order_delivery:
        if ("layout/item_order_delivery_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemOrderDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_delivery is invalid. Received: " + tag);
      case R.layout.item_order_details_cancel_status:
        if ("layout/item_order_details_cancel_status_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemOrderDetailsCancelStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_details_cancel_status is invalid. Received: " + tag);
      case R.layout.item_order_log_content:
        if ("layout/item_order_log_content_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemOrderLogContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_log_content is invalid. Received: " + tag);
      case R.layout.item_place_order_goods_info:
        if ("layout/item_place_order_goods_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemPlaceOrderGoodsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_order_goods_info is invalid. Received: " + tag);
      case R.layout.item_place_order_pay_method:
        if ("layout/item_place_order_pay_method_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemPlaceOrderPayMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_order_pay_method is invalid. Received: " + tag);
      case R.layout.item_promotion_activity_tag:
        if ("layout/item_promotion_activity_tag_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemPromotionActivityTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotion_activity_tag is invalid. Received: " + tag);
      case R.layout.item_recommend_goods_head:
        if ("layout/item_recommend_goods_head_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemRecommendGoodsHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_goods_head is invalid. Received: " + tag);
      case R.layout.item_search_history:
        if ("layout/item_search_history_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      case R.layout.item_spec_image_preview:
        if ("layout/item_spec_image_preview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemSpecImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spec_image_preview is invalid. Received: " + tag);
      case R.layout.item_store_details_category:
        if ("layout/item_store_details_category_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemStoreDetailsCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_details_category is invalid. Received: " + tag);
      case R.layout.item_store_voucher_list:
        if ("layout/item_store_voucher_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemStoreVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_voucher_list is invalid. Received: " + tag);
      case R.layout.item_three_image_layout:
        if ("layout/item_three_image_layout_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemThreeImageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_image_layout is invalid. Received: " + tag);
      case R.layout.item_top_comment:
        if ("layout/item_top_comment_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemTopCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_comment is invalid. Received: " + tag);
      case R.layout.item_voucher_activity_tag:
        if ("layout/item_voucher_activity_tag_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemVoucherActivityTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_activity_tag is invalid. Received: " + tag);
      case R.layout.item_voucher_list:
        if ("layout/item_voucher_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voucher_list is invalid. Received: " + tag);
      case R.layout.item_welcome_country:
        if ("layout/item_welcome_country_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemWelcomeCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_welcome_country is invalid. Received: " + tag);
      case R.layout.layout_all_category_banner:
        if ("layout/layout_all_category_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutAllCategoryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_category_banner is invalid. Received: " + tag);
      case R.layout.layout_bottom_navigate_item:
        if ("layout/layout_bottom_navigate_item_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutBottomNavigateItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_bottom_navigate_item is invalid. Received: " + tag);
      case R.layout.layout_cart_bottom:
        if ("layout/layout_cart_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCartBottomBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_cart_bottom is invalid. Received: " + tag);
      case R.layout.layout_cart_empty:
        if ("layout/layout_cart_empty_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCartEmptyBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_cart_empty is invalid. Received: " + tag);
      case R.layout.layout_cart_more_deals:
        if ("layout/layout_cart_more_deals_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCartMoreDealsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cart_more_deals is invalid. Received: " + tag);
      case R.layout.layout_comment_three_more_video:
        if ("layout/layout_comment_three_more_video_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCommentThreeMoreVideoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_comment_three_more_video is invalid. Received: " + tag);
      case R.layout.layout_comment_video_controller:
        if ("layout/layout_comment_video_controller_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCommentVideoControllerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_comment_video_controller is invalid. Received: " + tag);
      case R.layout.layout_details_basic_info:
        if ("layout/layout_details_basic_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsBasicInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_basic_info is invalid. Received: " + tag);
      case R.layout.layout_details_bottom:
        if ("layout/layout_details_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsBottomBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_bottom is invalid. Received: " + tag);
      case R.layout.layout_details_delivery_info:
        if ("layout/layout_details_delivery_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsDeliveryInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_delivery_info is invalid. Received: " + tag);
      case R.layout.layout_details_description:
        if ("layout/layout_details_description_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsDescriptionBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_description is invalid. Received: " + tag);
      case R.layout.layout_details_goods_image_banner:
        if ("layout/layout_details_goods_image_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsGoodsImageBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_goods_image_banner is invalid. Received: " + tag);
      case R.layout.layout_details_navigate:
        if ("layout/layout_details_navigate_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsNavigateBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_navigate is invalid. Received: " + tag);
      case R.layout.layout_details_promotions:
        if ("layout/layout_details_promotions_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsPromotionsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_promotions is invalid. Received: " + tag);
      case R.layout.layout_details_recommend:
        if ("layout/layout_details_recommend_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsRecommendBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_recommend is invalid. Received: " + tag);
      case R.layout.layout_details_service:
        if ("layout/layout_details_service_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsServiceBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_service is invalid. Received: " + tag);
      case R.layout.layout_details_spec_image_three_less:
        if ("layout/layout_details_spec_image_three_less_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsSpecImageThreeLessBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_spec_image_three_less is invalid. Received: " + tag);
      case R.layout.layout_details_spec_select:
        if ("layout/layout_details_spec_select_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsSpecSelectBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_spec_select is invalid. Received: " + tag);
      case R.layout.layout_details_store_info:
        if ("layout/layout_details_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsStoreInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_details_store_info is invalid. Received: " + tag);
      case R.layout.layout_details_title_bar:
        if ("layout/layout_details_title_bar_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_title_bar is invalid. Received: " + tag);
      case R.layout.layout_details_video_palyer_controller:
        if ("layout/layout_details_video_palyer_controller_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsVideoPalyerControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_video_palyer_controller is invalid. Received: " + tag);
      case R.layout.layout_dialog_gift_header:
        if ("layout/layout_dialog_gift_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDialogGiftHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_gift_header is invalid. Received: " + tag);
      case R.layout.layout_event_venue_banner:
        if ("layout/layout_event_venue_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueBannerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_banner is invalid. Received: " + tag);
      case R.layout.layout_event_venue_count_down_timer:
        if ("layout/layout_event_venue_count_down_timer_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueCountDownTimerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_count_down_timer is invalid. Received: " + tag);
      case R.layout.layout_event_venue_goods_title:
        if ("layout/layout_event_venue_goods_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueGoodsTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_goods_title is invalid. Received: " + tag);
      case R.layout.layout_event_venue_multi_goods_item:
        if ("layout/layout_event_venue_multi_goods_item_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueMultiGoodsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_multi_goods_item is invalid. Received: " + tag);
      case R.layout.layout_event_venue_one_goods:
        if ("layout/layout_event_venue_one_goods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueOneGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_one_goods is invalid. Received: " + tag);
      case R.layout.layout_follow_up_comment:
        if ("layout/layout_follow_up_comment_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutFollowUpCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_follow_up_comment is invalid. Received: " + tag);
      case R.layout.layout_goods_details:
        if ("layout/layout_goods_details_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_details is invalid. Received: " + tag);
      case R.layout.layout_goods_details_promotion_tag:
        if ("layout/layout_goods_details_promotion_tag_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsDetailsPromotionTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_details_promotion_tag is invalid. Received: " + tag);
      case R.layout.layout_goods_details_spec_dialog_header:
        if ("layout/layout_goods_details_spec_dialog_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsDetailsSpecDialogHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_details_spec_dialog_header is invalid. Received: " + tag);
      case R.layout.layout_goods_list_category_list:
        if ("layout/layout_goods_list_category_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsListCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_list_category_list is invalid. Received: " + tag);
      case R.layout.layout_goods_list_filter_attrs:
        if ("layout/layout_goods_list_filter_attrs_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsListFilterAttrsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_list_filter_attrs is invalid. Received: " + tag);
      case R.layout.layout_goods_list_item_filter:
        if ("layout/layout_goods_list_item_filter_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsListItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_list_item_filter is invalid. Received: " + tag);
      case R.layout.layout_goods_list_price_filter:
        if ("layout/layout_goods_list_price_filter_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutGoodsListPriceFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_goods_list_price_filter is invalid. Received: " + tag);
      case R.layout.layout_home_first_hot_category_header:
        if ("layout/layout_home_first_hot_category_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeFirstHotCategoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_first_hot_category_header is invalid. Received: " + tag);
      case R.layout.layout_home_flash_sale:
        if ("layout/layout_home_flash_sale_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeFlashSaleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_flash_sale is invalid. Received: " + tag);
      case R.layout.layout_home_hot_brand:
        if ("layout/layout_home_hot_brand_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeHotBrandBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_hot_brand is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_4:
        if ("layout/layout_home_multi_image_banner_4_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner4BindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_4 is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_6:
        if ("layout/layout_home_multi_image_banner_6_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner6BindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_6 is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_8:
        if ("layout/layout_home_multi_image_banner_8_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner8BindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_8 is invalid. Received: " + tag);
      case R.layout.layout_home_search:
        if ("layout/layout_home_search_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_search is invalid. Received: " + tag);
      case R.layout.layout_home_tab:
        if ("layout/layout_home_tab_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTabBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
      case R.layout.layout_home_two_channels:
        if ("layout/layout_home_two_channels_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTwoChannelsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_two_channels is invalid. Received: " + tag);
      case R.layout.layout_home_two_rows_grid:
        if ("layout/layout_home_two_rows_grid_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTwoRowsGridBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_home_two_rows_grid is invalid. Received: " + tag);
      case R.layout.layout_hot_home_header:
        if ("layout/layout_hot_home_header_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHotHomeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_home_header is invalid. Received: " + tag);
      case R.layout.layout_item_goods_comment:
        if ("layout/layout_item_goods_comment_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutItemGoodsCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_goods_comment is invalid. Received: " + tag);
      case R.layout.layout_new_arrival_flow_checkbox:
        if ("layout/layout_new_arrival_flow_checkbox_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutNewArrivalFlowCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_arrival_flow_checkbox is invalid. Received: " + tag);
      case R.layout.layout_new_arrival_tab:
        if ("layout/layout_new_arrival_tab_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutNewArrivalTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_arrival_tab is invalid. Received: " + tag);
      case R.layout.layout_new_arrival_tab_bottom_flow:
        if ("layout/layout_new_arrival_tab_bottom_flow_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutNewArrivalTabBottomFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_arrival_tab_bottom_flow is invalid. Received: " + tag);
      case R.layout.layout_order_details_bottom:
        if ("layout/layout_order_details_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsBottomBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_bottom is invalid. Received: " + tag);
      case R.layout.layout_order_details_cancal_status:
        if ("layout/layout_order_details_cancal_status_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsCancalStatusBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_cancal_status is invalid. Received: " + tag);
      case R.layout.layout_order_details_cost_info:
        if ("layout/layout_order_details_cost_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsCostInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_cost_info is invalid. Received: " + tag);
      case R.layout.layout_order_details_delivery_info:
        if ("layout/layout_order_details_delivery_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsDeliveryInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_delivery_info is invalid. Received: " + tag);
      case R.layout.layout_order_details_key_value:
        if ("layout/layout_order_details_key_value_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsKeyValueBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_key_value is invalid. Received: " + tag);
      case R.layout.layout_order_details_notice:
        if ("layout/layout_order_details_notice_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsNoticeBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_notice is invalid. Received: " + tag);
      case R.layout.layout_order_details_store_info:
        if ("layout/layout_order_details_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsStoreInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_order_details_store_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_address_info:
        if ("layout/layout_place_order_address_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderAddressInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_place_order_address_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_cost_info:
        if ("layout/layout_place_order_cost_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderCostInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_place_order_cost_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_discount:
        if ("layout/layout_place_order_discount_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderDiscountBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_place_order_discount is invalid. Received: " + tag);
      case R.layout.layout_place_order_pay_method:
        if ("layout/layout_place_order_pay_method_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderPayMethodBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_place_order_pay_method is invalid. Received: " + tag);
      case R.layout.layout_place_order_store_info:
        if ("layout/layout_place_order_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderStoreInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_place_order_store_info is invalid. Received: " + tag);
      case R.layout.layout_search_sort_type_popwindow:
        if ("layout/layout_search_sort_type_popwindow_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutSearchSortTypePopwindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_sort_type_popwindow is invalid. Received: " + tag);
      case R.layout.layout_side_slip_goods_list_filter:
        if ("layout/layout_side_slip_goods_list_filter_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutSideSlipGoodsListFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_side_slip_goods_list_filter is invalid. Received: " + tag);
      case R.layout.layout_top_comments:
        if ("layout/layout_top_comments_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopCommentsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_top_comments is invalid. Received: " + tag);
      case R.layout.layout_top_navigate:
        if ("layout/layout_top_navigate_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopNavigateBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_top_navigate is invalid. Received: " + tag);
      case R.layout.layout_top_up_label:
        if ("layout/layout_top_up_label_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopUpLabelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_top_up_label is invalid. Received: " + tag);
      case R.layout.layout_video_tiny:
        if ("layout/layout_video_tiny_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutVideoTinyBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_video_tiny is invalid. Received: " + tag);
      case R.layout.layout_voucher:
        if ("layout/layout_voucher_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutVoucherBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_voucher is invalid. Received: " + tag);
      case R.layout.layout_x5_webview:
        if ("layout/layout_x5_webview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutX5WebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_x5_webview is invalid. Received: " + tag);
      case R.layout.pager_empty:
        if ("layout/pager_empty_0".equals(tag)) {
          return new net.elrotia.shop.databinding.PagerEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_empty is invalid. Received: " + tag);
      case R.layout.pager_error:
        if ("layout/pager_error_0".equals(tag)) {
          return new net.elrotia.shop.databinding.PagerErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_error is invalid. Received: " + tag);
      case R.layout.pager_loading:
        if ("layout/pager_loading_0".equals(tag)) {
          return new net.elrotia.shop.databinding.PagerLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_loading is invalid. Received: " + tag);
      case R.layout.pop_promotion_switch:
        if ("layout/pop_promotion_switch_0".equals(tag)) {
          return new net.elrotia.shop.databinding.PopPromotionSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_promotion_switch is invalid. Received: " + tag);
      case R.layout.tab_flash_sales:
        if ("layout/tab_flash_sales_0".equals(tag)) {
          return new net.elrotia.shop.databinding.TabFlashSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_flash_sales is invalid. Received: " + tag);
      case R.layout.view_avatar:
        if ("layout/view_avatar_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_avatar is invalid. Received: " + tag);
      case R.layout.view_banner_video:
        if ("layout/view_banner_video_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewBannerVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_banner_video is invalid. Received: " + tag);
      case R.layout.view_flash_progress:
        if ("layout/view_flash_progress_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewFlashProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_flash_progress is invalid. Received: " + tag);
      case R.layout.view_group_member:
        if ("layout/view_group_member_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_group_member is invalid. Received: " + tag);
      case R.layout.view_home_sort:
        if ("layout/view_home_sort_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewHomeSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_sort is invalid. Received: " + tag);
      case R.layout.view_multi_pic_choose:
        if ("layout/view_multi_pic_choose_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewMultiPicChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_pic_choose is invalid. Received: " + tag);
      case R.layout.view_order_notice:
        if ("layout/view_order_notice_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewOrderNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_notice is invalid. Received: " + tag);
      case R.layout.view_order_notice_v2:
        if ("layout/view_order_notice_v2_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewOrderNoticeV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_notice_v2 is invalid. Received: " + tag);
      case R.layout.view_pay_channel:
        if ("layout/view_pay_channel_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewPayChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pay_channel is invalid. Received: " + tag);
      case R.layout.view_refresh_recyclerview_layout:
        if ("layout/view_refresh_recyclerview_layout_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewRefreshRecyclerviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_refresh_recyclerview_layout is invalid. Received: " + tag);
      case R.layout.view_search:
        if ("layout/view_search_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
      case R.layout.view_tab_view_page:
        if ("layout/view_tab_view_page_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewTabViewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tab_view_page is invalid. Received: " + tag);
      case R.layout.view_time_countdown_view:
        if ("layout/view_time_countdown_view_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewTimeCountdownViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_time_countdown_view is invalid. Received: " + tag);
      case R.layout.view_verify_code:
        if ("layout/view_verify_code_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_verify_code is invalid. Received: " + tag);
      case R.layout.view_video_pic_choose:
        if ("layout/view_video_pic_choose_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewVideoPicChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_video_pic_choose is invalid. Received: " + tag);
      case R.layout.dialog_fragment_image_search_pre:
        if ("layout/dialog_fragment_image_search_pre_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentImageSearchPreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_image_search_pre is invalid. Received: " + tag);
      case R.layout.dialog_fragment_prepayment:
        if ("layout/dialog_fragment_prepayment_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentPrepaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_prepayment is invalid. Received: " + tag);
      case R.layout.dialog_fragment_shopping_fee_details:
        if ("layout/dialog_fragment_shopping_fee_details_0".equals(tag)) {
          return new net.elrotia.shop.databinding.DialogFragmentShoppingFeeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_shopping_fee_details is invalid. Received: " + tag);
      case R.layout.foot_refresh_recyclerview:
        if ("layout/foot_refresh_recyclerview_0".equals(tag)) {
          return new net.elrotia.shop.databinding.FootRefreshRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for foot_refresh_recyclerview is invalid. Received: " + tag);
      case R.layout.item_address_choose:
        if ("layout/item_address_choose_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemAddressChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_choose is invalid. Received: " + tag);
      case R.layout.item_cart_recommend_goods:
        if ("layout/item_cart_recommend_goods_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCartRecommendGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_recommend_goods is invalid. Received: " + tag);
      case R.layout.item_chat_not_support:
        if ("layout/item_chat_not_support_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemChatNotSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_not_support is invalid. Received: " + tag);
      case R.layout.item_city:
        if ("layout/item_city_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
      case R.layout.item_comment_image:
        if ("layout/item_comment_image_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_image is invalid. Received: " + tag);
      case R.layout.item_comment_info:
        if ("layout/item_comment_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemCommentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_info is invalid. Received: " + tag);
      case R.layout.item_goods_category_line:
        if ("layout/item_goods_category_line_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsCategoryLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_category_line is invalid. Received: " + tag);
      case R.layout.item_goods_category_title:
        if ("layout/item_goods_category_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsCategoryTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_category_title is invalid. Received: " + tag);
      case R.layout.item_goods_comment_reviews:
        if ("layout/item_goods_comment_reviews_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsCommentReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_comment_reviews is invalid. Received: " + tag);
      case R.layout.item_goods_description:
        if ("layout/item_goods_description_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_description is invalid. Received: " + tag);
      case R.layout.item_goods_details_content_text:
        if ("layout/item_goods_details_content_text_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDetailsContentTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_content_text is invalid. Received: " + tag);
      case R.layout.item_goods_details_sku:
        if ("layout/item_goods_details_sku_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGoodsDetailsSkuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods_details_sku is invalid. Received: " + tag);
      case R.layout.item_grid_type:
        if ("layout/item_grid_type_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemGridTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_type is invalid. Received: " + tag);
      case R.layout.item_message_center:
        if ("layout/item_message_center_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
      case R.layout.item_message_chat_empty:
        if ("layout/item_message_chat_empty_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMessageChatEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_empty is invalid. Received: " + tag);
      case R.layout.item_message_chat_title:
        if ("layout/item_message_chat_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMessageChatTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_title is invalid. Received: " + tag);
      case R.layout.item_mine_balance_log:
        if ("layout/item_mine_balance_log_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemMineBalanceLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_balance_log is invalid. Received: " + tag);
      case R.layout.item_order_log:
        if ("layout/item_order_log_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemOrderLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_log is invalid. Received: " + tag);
      case R.layout.item_profile_edit:
        if ("layout/item_profile_edit_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_edit is invalid. Received: " + tag);
      case R.layout.item_search_list:
        if ("layout/item_search_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ItemSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
      case R.layout.pop_search_filter_category:
        if ("layout/pop_search_filter_category_0".equals(tag)) {
          return new net.elrotia.shop.databinding.PopSearchFilterCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_search_filter_category is invalid. Received: " + tag);
      case R.layout.tab_goods_categroty:
        if ("layout/tab_goods_categroty_0".equals(tag)) {
          return new net.elrotia.shop.databinding.TabGoodsCategrotyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tab_goods_categroty is invalid. Received: " + tag);
      case R.layout.view_common_ripple_layout:
        if ("layout/view_common_ripple_layout_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewCommonRippleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_common_ripple_layout is invalid. Received: " + tag);
      case R.layout.view_order_details_goods_list:
        if ("layout/view_order_details_goods_list_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewOrderDetailsGoodsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_details_goods_list is invalid. Received: " + tag);
      case R.layout.view_order_details_goods_list_v2:
        if ("layout/view_order_details_goods_list_v2_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewOrderDetailsGoodsListV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_details_goods_list_v2 is invalid. Received: " + tag);
      case R.layout.view_payment_support:
        if ("layout/view_payment_support_0".equals(tag)) {
          return new net.elrotia.shop.databinding.ViewPaymentSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_support is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    switch (layoutId) {
      case R.layout.layout_bottom_navigate_item:
        if ("layout/layout_bottom_navigate_item_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutBottomNavigateItemBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_navigate_item is invalid. Received: " + tag);
      case R.layout.layout_cart_bottom:
        if ("layout/layout_cart_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCartBottomBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_cart_bottom is invalid. Received: " + tag);
      case R.layout.layout_cart_empty:
        if ("layout/layout_cart_empty_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCartEmptyBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_cart_empty is invalid. Received: " + tag);
      case R.layout.layout_comment_three_more_video:
        if ("layout/layout_comment_three_more_video_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCommentThreeMoreVideoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_comment_three_more_video is invalid. Received: " + tag);
      case R.layout.layout_comment_video_controller:
        if ("layout/layout_comment_video_controller_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutCommentVideoControllerBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_comment_video_controller is invalid. Received: " + tag);
      case R.layout.layout_details_basic_info:
        if ("layout/layout_details_basic_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsBasicInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_basic_info is invalid. Received: " + tag);
      case R.layout.layout_details_bottom:
        if ("layout/layout_details_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsBottomBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_bottom is invalid. Received: " + tag);
      case R.layout.layout_details_delivery_info:
        if ("layout/layout_details_delivery_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsDeliveryInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_delivery_info is invalid. Received: " + tag);
      case R.layout.layout_details_description:
        if ("layout/layout_details_description_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsDescriptionBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_description is invalid. Received: " + tag);
      case R.layout.layout_details_goods_image_banner:
        if ("layout/layout_details_goods_image_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsGoodsImageBannerBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_goods_image_banner is invalid. Received: " + tag);
      case R.layout.layout_details_navigate:
        if ("layout/layout_details_navigate_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsNavigateBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_navigate is invalid. Received: " + tag);
      case R.layout.layout_details_promotions:
        if ("layout/layout_details_promotions_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsPromotionsBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_promotions is invalid. Received: " + tag);
      case R.layout.layout_details_recommend:
        if ("layout/layout_details_recommend_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsRecommendBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_recommend is invalid. Received: " + tag);
      case R.layout.layout_details_service:
        if ("layout/layout_details_service_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsServiceBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_service is invalid. Received: " + tag);
      case R.layout.layout_details_spec_image_three_less:
        if ("layout/layout_details_spec_image_three_less_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsSpecImageThreeLessBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_spec_image_three_less is invalid. Received: " + tag);
      case R.layout.layout_details_spec_select:
        if ("layout/layout_details_spec_select_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsSpecSelectBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_spec_select is invalid. Received: " + tag);
      case R.layout.layout_details_store_info:
        if ("layout/layout_details_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutDetailsStoreInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_details_store_info is invalid. Received: " + tag);
      case R.layout.layout_event_venue_banner:
        if ("layout/layout_event_venue_banner_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueBannerBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_banner is invalid. Received: " + tag);
      case R.layout.layout_event_venue_count_down_timer:
        if ("layout/layout_event_venue_count_down_timer_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueCountDownTimerBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_count_down_timer is invalid. Received: " + tag);
      case R.layout.layout_event_venue_goods_title:
        if ("layout/layout_event_venue_goods_title_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutEventVenueGoodsTitleBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_event_venue_goods_title is invalid. Received: " + tag);
      case R.layout.layout_home_flash_sale:
        if ("layout/layout_home_flash_sale_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeFlashSaleBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_flash_sale is invalid. Received: " + tag);
      case R.layout.layout_home_hot_brand:
        if ("layout/layout_home_hot_brand_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeHotBrandBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_hot_brand is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_4:
        if ("layout/layout_home_multi_image_banner_4_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner4BindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_4 is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_6:
        if ("layout/layout_home_multi_image_banner_6_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner6BindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_6 is invalid. Received: " + tag);
      case R.layout.layout_home_multi_image_banner_8:
        if ("layout/layout_home_multi_image_banner_8_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeMultiImageBanner8BindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_multi_image_banner_8 is invalid. Received: " + tag);
      case R.layout.layout_home_tab:
        if ("layout/layout_home_tab_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTabBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
      case R.layout.layout_home_two_channels:
        if ("layout/layout_home_two_channels_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTwoChannelsBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_two_channels is invalid. Received: " + tag);
      case R.layout.layout_home_two_rows_grid:
        if ("layout/layout_home_two_rows_grid_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutHomeTwoRowsGridBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_home_two_rows_grid is invalid. Received: " + tag);
      case R.layout.layout_order_details_bottom:
        if ("layout/layout_order_details_bottom_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsBottomBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_bottom is invalid. Received: " + tag);
      case R.layout.layout_order_details_cancal_status:
        if ("layout/layout_order_details_cancal_status_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsCancalStatusBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_cancal_status is invalid. Received: " + tag);
      case R.layout.layout_order_details_cost_info:
        if ("layout/layout_order_details_cost_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsCostInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_cost_info is invalid. Received: " + tag);
      case R.layout.layout_order_details_delivery_info:
        if ("layout/layout_order_details_delivery_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsDeliveryInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_delivery_info is invalid. Received: " + tag);
      case R.layout.layout_order_details_key_value:
        if ("layout/layout_order_details_key_value_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsKeyValueBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_key_value is invalid. Received: " + tag);
      case R.layout.layout_order_details_notice:
        if ("layout/layout_order_details_notice_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsNoticeBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_notice is invalid. Received: " + tag);
      case R.layout.layout_order_details_store_info:
        if ("layout/layout_order_details_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutOrderDetailsStoreInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_order_details_store_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_address_info:
        if ("layout/layout_place_order_address_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderAddressInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_place_order_address_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_cost_info:
        if ("layout/layout_place_order_cost_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderCostInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_place_order_cost_info is invalid. Received: " + tag);
      case R.layout.layout_place_order_discount:
        if ("layout/layout_place_order_discount_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderDiscountBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_place_order_discount is invalid. Received: " + tag);
      case R.layout.layout_place_order_pay_method:
        if ("layout/layout_place_order_pay_method_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderPayMethodBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_place_order_pay_method is invalid. Received: " + tag);
      case R.layout.layout_place_order_store_info:
        if ("layout/layout_place_order_store_info_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutPlaceOrderStoreInfoBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_place_order_store_info is invalid. Received: " + tag);
      case R.layout.layout_top_comments:
        if ("layout/layout_top_comments_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopCommentsBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_top_comments is invalid. Received: " + tag);
      case R.layout.layout_top_navigate:
        if ("layout/layout_top_navigate_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopNavigateBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_top_navigate is invalid. Received: " + tag);
      case R.layout.layout_top_up_label:
        if ("layout/layout_top_up_label_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutTopUpLabelBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_top_up_label is invalid. Received: " + tag);
      case R.layout.layout_video_tiny:
        if ("layout/layout_video_tiny_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutVideoTinyBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_video_tiny is invalid. Received: " + tag);
      case R.layout.layout_voucher:
        if ("layout/layout_voucher_0".equals(tag)) {
          return new net.elrotia.shop.databinding.LayoutVoucherBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for layout_voucher is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // DataBindingUtil.bind(view) finds the layout from the root's tag, "layout/<name>_0"
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) return 0;
    try {
      return R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.gx.k_user.DataBinderMapperImpl());
    result.add(new com.elrotia.k_address.DataBinderMapperImpl());
    result.add(new com.elrotia.k_msg.DataBinderMapperImpl());
    result.add(new com.elrotia.base.DataBinderMapperImpl());
    return result;
  }
}
