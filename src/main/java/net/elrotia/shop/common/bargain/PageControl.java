/*
 * Centralises in-app navigation: each static helper builds an Intent for one screen, attaches
 * extras and starts it from the caller's context. Many extras use the string constants declared at
 * the top, so code elsewhere can read them under the same names; other helpers use literal keys.
 * There is no instance state, and pickup-station links are the only ones that read shared
 * configuration. A few helpers do more than one plain start: some start for a result,
 * toMainActivity finishes the caller, toPaySuccessActivity picks a target from the URL, and the
 * Play review helper falls back through the store app, a browser and the in-app web view.
 */
package net.elrotia.shop.common.bargain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.ask.AskGoodsInfoBean;
import net.elrotia.shop.bean.driver.DriverCommentBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyGoodsDetailBean;
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;
import net.elrotia.shop.bean.garsatix.PayChannelListBean;
import net.elrotia.shop.bean.vocher.VoucherGoodsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.aftersale.AfterSaleDetailsNewActivity;
import net.elrotia.shop.ui.aftersale.ProcessAndDetailsActivity;
import net.elrotia.shop.ui.aftersale.RefundAftersaleActivity;
import net.elrotia.shop.ui.aftersale.ReturnGoodsActivity;
import net.elrotia.shop.ui.airtimetopup.GroupRulesDialog;
import net.elrotia.shop.ui.airtimetopup.TopupResultActivity;
import net.elrotia.shop.ui.ask.AskDetailsActivity;
import net.elrotia.shop.ui.ask.AskListActivity;
import net.elrotia.shop.ui.ask.AskReviewActivity;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.bargain.BargainCommentActivity;
import net.elrotia.shop.ui.bargain.BargainResultNewActivity;
import net.elrotia.shop.ui.bargain.BargainRulesActivity;
import net.elrotia.shop.ui.coin.CoinToCouponActivity;
import net.elrotia.shop.ui.delivery.DeliveryListActivity;
import net.elrotia.shop.ui.delivery.MultipleDeliveryDetailActivity;
import net.elrotia.shop.ui.feedback.FeedbackCategory1Activity;
import net.elrotia.shop.ui.feedback.FeedbackCategory2Activity;
import net.elrotia.shop.ui.feedback.FeedbackSuccessActivity;
import net.elrotia.shop.ui.feedback.UserFeedbackBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyConfirmOrderActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyDetailActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyGuideActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyRecordsActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import net.elrotia.shop.ui.garsatix.PayHomeActivity;
import net.elrotia.shop.ui.garsatix.PayResultActivity;
import net.elrotia.shop.ui.maintenance.MaintenanceActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.UserFeedbackHomeActivity;
import net.elrotia.shop.part.mine.activity.WishListActivity;
import net.elrotia.shop.ui.newarrival.NewArrivalGoodsListActivity;
import net.elrotia.shop.ui.pay.PolepolePayActivity;
import net.elrotia.shop.ui.pay.PolepoleRuleActivity;
import net.elrotia.shop.ui.rider.CommentRiderActivity;
import net.elrotia.shop.ui.rider.HistoryCommentActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.store.MyCoinRewardsActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.test.TestActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.ui.type.TodaysDealGoodsListActivity;
import net.elrotia.shop.ui.type.TypeGoodsListActivity;
import net.elrotia.shop.ui.voucher.FreeVoucherActivity;
import net.elrotia.shop.utils.IntentController;
import net.elrotia.shop.ui.voucher.TogetherBuyActivity;
import net.elrotia.shop.view.FreshchatWv;

/**
 * app内页面跳转
 */

public class PageControl {
    //商品id
    public final static String strGoodsId = "GOODSID";
    //分享code
    public final static String strShareCode = "SHARECODE";
    //拼团商品信息
    public final static String strGoodsInfo = "GOODSINFO";
    //配送信息
    public final static String strTrackingAddress = "TRACKINGCODEADDRESS";
    //配送信息
    public final static String strDlypType = "DLYPTYPE";
    //配送信息
    public final static String strTrackingCode = "TRACKINGCODE";
    //运单号
    public final static String strWaybillNoCode = "WAYBILLNO";
    /**
     * Category id and name keys, used by toFeedbackCategory2Activity; toUserFeedbackBuyActivity
     * and toFeedbackSuccessActivity use strSearchKey alongside strGC1Id and strGC3Id.
     */
    public final static String strGCId = "GCID";
    public final static String strGCName = "GCNAME";
    public final static String strSearchKey = "SEARCHKEY";

    //支付渠道
    public final static String strPayChannel = "PAYCHANNEL";
    //成功支付的地址
    public final static String strSuccessPayUrl = "SUCCESSPAYURL";
    //支付超时时间
    public final static String strExpirationTime = "EXPIRATIONTIME";
    //订单交易号
    public final static String strPaySn = "PAYSN";
    //售后列表
    public final static String strToAftersale = "TO_AFTERSALE_PAGE";
    //售后详情
    public final static String strIsAfterSale = "STRISAFTERSALE";
    //售后退货商品编号
    public final static String strAfterSaleReturnId = "STRAFTERSALERETURNID";
    public final static String strFlashSaleChoiceScene = "STRFLASHSALECHOICESCENE";
    /**
     * Key for the VoucherGoodsBean that toTogetherBuyActivity passes.
     */
    public final static String strVoucherInfo = "STRVOUCHERINFO";
    /**
     * Key for the feedback source string passed to the feedback home screen.
     */
    public final static String strFeedBackSource = "FEEDBACKSOURCE";
    /**
     * Key under which toGroupBuyResultActivity passes a group-buy registration id, either given
     * directly or cut out of a pay-success URL.
     */
    public final static String strRegId = "REGID";
    public final static String strFlashSaleScene = "STRFLASHSALESCENE";
    /**
     * Keys for the ask screens: the goods info bean for the list and the comment id for the
     * details page.
     */
    public final static String strAskGoodsInfo = "ASKGOODSINFO";
    public final static String strAskCOMMENTID = "AskCOMMENTID";
    public final static String strShowButton = "SHOWBUTTON";
    /**
     * Merchant id and order number keys, both passed to the pay result screen.
     */
    public final static String strMerchantId = "MERCHANTID";
    public final static String strMerchantOrderNo = "MERCHANTORDERNO";

    /**
     * Category keys shared by toUserFeedbackBuyActivity and toFeedbackSuccessActivity, which set
     * exactly the same three extras.
     */
    public final static String strGC1Id = "GC1ID";
    public final static String strGC3Id = "GC3ID";
    //是否是从fcm推送点进来的
    public final static String strIsFromFCMPush = "STRISFROMFCMPUSH";
    //是否是从promotion推送点进来的
    public final static String strIsFromPromotionPush = "STRISFROMPROMOTIONPUSH";
    /**
     * Boolean key set by toGroupBuyConfirmOrderActivity from its isGroupBuyTeam argument.
     */
    public final static String strIsJoinGroupBuy = "STRISJOINGROUPBUY";
    /**
     * Key for the active-goods id that toGroupBuyDetailActivity sends with the share code.
     */
    public final static String strGoodsActiveId = "GOODSActiveID";

    /**
     * @desc 去砍价主页
     */
    public static void toBargainActivity(Context mContext) {
        // Like most helpers here, no FLAG_ACTIVITY_NEW_TASK is added, so the Context should be an
        // Activity; starting from a non-Activity context without that flag fails, and
        // enterH5FromApplication exists for that case.
        Intent intent = new Intent(mContext, BargainActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去砍价帮砍页面
     */
    public static void toHelpBargainActivity(Context mContext, String data) {
        Intent intent = new Intent(mContext, BargainResultNewActivity.class);
        // isHelp is always true here, so this helper only opens the result screen in its help
        // mode, with the string handed over unparsed as helpData.
        intent.putExtra("helpData", data);
        intent.putExtra("isHelp", true);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去H5页面
     */
    public static void toWebViewActivity(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // Literal keys "data" and "title" are also used by enterH5FromApplication and by the web
        // fallback in enterGooglePlay, so all three open the web view the same way.
        intent.putExtra("data", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    public static void toHistoryCommentActivity(Context context) {
        Intent intent = new Intent(context,HistoryCommentActivity.class);
        context.startActivity(intent);
    }


    /**
     * @desc 砍价说明页面
     */
    public static void toBargainRulesActivity(Context mContext) {
        Intent intent = new Intent(mContext, BargainRulesActivity.class);
        mContext.startActivity(intent);
    }

    public static void toWishListActivity(Context mContext) {
        Intent intent = new Intent(mContext, WishListActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @desc 砍价评论页面
     */
    public static void toBargainCommentActivity(Context mContext, String mGoodsId) {
        Intent intent = new Intent(mContext, BargainCommentActivity.class);
        // The goods id goes under the shared strGoodsId key, unlike the goods-details helpers,
        // which use the literal "goods_id".
        intent.putExtra(strGoodsId, mGoodsId);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去拼团主页
     */
    public static void toGroupBuyActivity(Context mContext) {
        Intent intent = new Intent(mContext, GroupBuyActivity.class);
        mContext.startActivity(intent);
    }

    public static void toGroupBuyActivity(Context mContext,String title) {
        // Same target as the overload above; only this one sets "title", so without it the extra
        // is simply absent.
        Intent intent = new Intent(mContext, GroupBuyActivity.class);
        intent.putExtra("title",title);
        mContext.startActivity(intent);
    }

    /**
     * @desc 我的拼团
     */
    public static void toGroupBuyRecordsActivity(Context mContext) {
        Intent intent = new Intent(mContext, GroupBuyRecordsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去拼团商品详情页面
     */
    public static void toGroupBuyDetailActivity(Context mContext, String mGoodsActiveId, String shareCode) {
        Intent intent = new Intent(mContext, GroupBuyDetailActivity.class);
        // Both extras are written on every call; a null argument is stored as a null extra, not
        // skipped.
        intent.putExtra(strShareCode, shareCode);
        intent.putExtra(strGoodsActiveId, mGoodsActiveId);
        mContext.startActivity(intent);
    }

    /**
     * @desc 拼团结果页面
     */
    public static void toGroupBuyResultActivity(Context mContext, String regId) {
        // This and toGroupBuyResultActivityWithShareCode open the same screen, each setting only
        // one of strRegId or strShareCode.
        Intent intent = new Intent(mContext, GroupBuyResultActivity.class);
        intent.putExtra(strRegId, regId);
        mContext.startActivity(intent);
    }

    /**
     * @desc 拼团结果页面
     */
    public static void toGroupBuyResultActivityWithShareCode(Context mContext, String shareCode) {
        Intent intent = new Intent(mContext, GroupBuyResultActivity.class);
        intent.putExtra(strShareCode, shareCode);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去商品详情页面
     */
    public static void toGoodsDetailsActivity(Context mContext, String mGoodsId, String from, String trafficSourceType) {
        // Keys here are literals, not the strGoodsId constant; the overload below adds "present"
        // and is otherwise the same.
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("trafficSourceType", trafficSourceType);
        intent.putExtra("goods_id", mGoodsId);
        mContext.startActivity(intent);
    }

    public static void toGoodsDetailsActivity(Context mContext, String mGoodsId, String from, String trafficSourceType,String present) {
        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("trafficSourceType", trafficSourceType);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("present", present);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去店铺详情页面
     */
    public static void toStoreNewActivity(Context mContext, String mStoreId) {
        Intent intent = new Intent(mContext, StoreNewActivity.class);
        intent.putExtra("store_id", mStoreId);
        mContext.startActivity(intent);
    }


    /**
     * @desc 配送信息页面
     */
    @Deprecated
    public static void toGroupBuyDeliveryActivity(Activity mContext, String trackingCode, TrackAddressBean address) {
        // Forwards with an empty waybill number and the tracking code, ending at
        // toDeliveryListActivity.
        toNewOrderDeliveryDetailJavaActivity(mContext, "", trackingCode);
    }

    /**
     * @desc 拼团规则
     */
    public static void toGroupBuyRulesActivity(Context mContext, boolean isStandalone) {
        // Shows a dialog in place rather than starting an activity, so mContext must be able to
        // host a dialog window.
        new GroupRulesDialog(mContext).show();
    }

    /**
     * @desc 专场商品列表
     */
    public static void toTypeGoodsListActivity(Context mContext, String category, String type) {
        Intent intent = new Intent(mContext, TypeGoodsListActivity.class);
        // Category and type are packed into one GoodsListType stored under "type"; putExtra
        // accepting it means the bean is Serializable or Parcelable.
        GoodsListType goodsListType = new GoodsListType();
        goodsListType.title = category;
        goodsListType.type = type;
        intent.putExtra("type", goodsListType);
        mContext.startActivity(intent);
    }

    /**
     * @desc 支付主页面
     */
    public static void toPayHomeActivity(Context mContext, PayChannelListBean payChannelListBean, String successPayUrl, String expirationTime) {
        Intent intent = new Intent(mContext, PayHomeActivity.class);
        intent.putExtra(strPayChannel, payChannelListBean);
        intent.putExtra(strSuccessPayUrl, successPayUrl);
        intent.putExtra(strExpirationTime, expirationTime);
        mContext.startActivity(intent);
    }

    /**
     * @desc 支付结果页面
     */
    public static void toPayResultActivity(Activity mContext, String successPayUrl, String merchantId, String merchantOrderNo, int request) {
        // The result comes back to mContext's onActivityResult under the caller's request code, so
        // the caller must check that same value.
        Intent intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra(strSuccessPayUrl, successPayUrl);
        intent.putExtra(strMerchantId, merchantId);
        intent.putExtra(strMerchantOrderNo, merchantOrderNo);
        mContext.startActivityForResult(intent, request);
    }

    /**
     * @desc 支付成功页面
     */
    public static void toPaySuccessActivity(Activity mContext, String url) {
        // Chooses the target from the URL; url must be non-null because startsWith is called on
        // it. The prefix check runs first, so a URL matching both tests goes the group-buy way.
        if (url.startsWith("http://www.kiliapp.com/paysuccess")) {
            // Splits on '#' and takes the first piece holding "regId=", passing what follows that
            // piece's first '='; for "x#regId=77" the pieces are "x" and "regId=77", giving "77".
            String[] urlArray = url.split("#");
            for (int i = 0; i < urlArray.length; i++) {
                if (urlArray[i].contains("regId=")) {
                    toGroupBuyResultActivity(mContext, urlArray[i].substring(urlArray[i].indexOf("=") + 1));
                    // Stops at the first match; if no piece contains "regId=", the loop ends and
                    // no screen is opened.
                    return;
                }
            }
        } else if (url.contains("topupcenter/airtime/success.html")){
            // The "id" query parameter becomes merchantOrderNo; for a URL ending "?id=9" it is
            // "9", and a missing id gives null.
            Uri uri = Uri.parse(url);
            KiliUtils.startAct(mContext, TopupResultActivity.class, new IntentParam("merchantOrderNo",uri.getQueryParameter("id")));
        }else {
            // Any other URL is shown in the web view with the title "Successful".
            toWebViewActivity(mContext, url, "Successful");
        }
    }

    /**
     * @desc 拼团新手指引
     */
    public static void toGroupBuyGuideActivity(Activity mContext) {
        Intent intent = new Intent(mContext, GroupBuyGuideActivity.class);
        mContext.startActivity(intent);
    }

    /******************************   反馈相关   ***********************************/
    /**
     * @desc 反馈主页面
     */
    public static void toUserFeedbackActivity(Activity mContext, String feedbackSource) {
        Intent intent = new Intent(mContext, UserFeedbackHomeActivity.class);
        intent.putExtra(strFeedBackSource, feedbackSource);
        mContext.startActivity(intent);
    }

    /**
     * @desc 配送信息页面，转到 DeliveryListActivity
     */
    @Deprecated
    public static void toNewOrderDeliveryDetailJavaActivity(Activity mContext, String waybillNo, String trackingCode) {
        // Kept as an alias with the same argument order; new calls can go to
        // toDeliveryListActivity directly.
        toDeliveryListActivity(mContext, waybillNo, trackingCode);
    }

    /**
     * @desc 配送信息页面 --单包裹
     */
    public static void toDeliveryListActivity(Activity mContext, String waybillNo, String trackingCode) {
        // The single-package and multi-package helpers write the same two extras in the same way
        // and differ only in the target class.
        Intent intent = new Intent(mContext, DeliveryListActivity.class);
        intent.putExtra(strTrackingCode, waybillNo);
        intent.putExtra(strWaybillNoCode, trackingCode);
        mContext.startActivity(intent);
    }


    /**
     * @desc 配送信息页面--多包裹
     */
    public static void toMultipleDeliveryDetailActivity(Activity mContext, String waybillNo, String trackingCode) {
        Intent intent = new Intent(mContext, MultipleDeliveryDetailActivity.class);
        intent.putExtra(strTrackingCode, waybillNo);
        intent.putExtra(strWaybillNoCode, trackingCode);
        mContext.startActivity(intent);
    }

    /**
     * @desc 去自取站页面
     */
    public static void toPickUpStationActivity(Context mContext, String stationId) {
        // The page URL is the area's h5_prefix plus "/pickupDetail/" plus the id, so for id "42"
        // the path ends in "/pickupDetail/42"; MyShopApplication.mAreaConfig must already be set
        // or this throws.
        toWebViewActivity(mContext, MyShopApplication.mAreaConfig.h5_prefix + "/pickupDetail/" + stationId, mContext.getResources().getString(R.string.title_pickupstation));
    }

    /**
     * @desc 拼团确认订单页
     */
    public static void toGroupBuyConfirmOrderActivity(Activity mContext, GroupBuyGoodsDetailBean groupBuyGoods, boolean isGroupBuyTeam, String shareCode) {
        Intent intent = new Intent(mContext, GroupBuyConfirmOrderActivity.class);
        // The bean is put in a Bundle as Serializable and merged into the intent's extras, so the
        // receiver finds it under strGoodsInfo like the other extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable(strGoodsInfo, groupBuyGoods);
        intent.putExtras(bundle);
        intent.putExtra(strIsJoinGroupBuy, isGroupBuyTeam);
        intent.putExtra(strShareCode, shareCode);
        mContext.startActivity(intent);
    }

    /**
     * @desc 跳转到商品列表
     */
    public static void toGoodsListNewActivity(Context mContext, String gcID, String bindCid, String gcName, String keyword, String trackFrom) {
        // bind_type is always "2" and search_type_forphp always "category", so only category-style
        // lists open through this helper.
        Intent i_list = new Intent(mContext, GoodsListNewActivity.class);
        i_list.putExtra("gc_id", gcID);
        i_list.putExtra("gc_name", gcName);
        i_list.putExtra("keyword", keyword);
        i_list.putExtra("goods_list_page_track_from_key", trackFrom);
        i_list.putExtra("bind_cid", bindCid);
        i_list.putExtra("bind_type", "2");
        i_list.putExtra("search_type_forphp", "category");
        mContext.startActivity(i_list);
    }

    /**
     * @desc 去新人专区
     */
    public static void toNewUserAreaListActivity(Activity mContext) {
        Intent intent = new Intent(mContext, NewUserAreaListActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * @desc 登录
     */
    public static void toLoginNewNoLoginActivity(Context mContext) {
        Intent intent = new Intent(mContext, LoginNewActivity.class);
        // isForceLogin is a one-space string, not a boolean, and signUpLoginSource is fixed to
        // "check_in" for every caller.
        intent.putExtra("isForceLogin", " ");
        intent.putExtra("signUpLoginSource", "check_in");
        mContext.startActivity(intent);
    }

    /**
     * @desc 免费领券
     */
    public static void toFreeVoucherActivity(Activity mContext) {
        Intent intent = new Intent(mContext, FreeVoucherActivity.class);
        mContext.startActivity(intent);
    }

    public static void toCoinRewardsActivity(Activity mContext) {
        Intent intent = new Intent(mContext, CoinRewardsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @desc Coin to Coupon
     */
    public static void toCoinToCouponActivity(Context context) {
        Intent intent = new Intent(context, CoinToCouponActivity.class);
        context.startActivity(intent);
    }

    public static void toVoucherListActivity(Context context) {
        // The Intent is built by IntentController with the argument 1 rather than by naming a
        // class here.
        Intent intent = IntentController.INSTANCE.getVoucherActivityIntent(context, 1);
        context.startActivity(intent);
    }

    public static void toMyCoinRewardsActivity(Context context) {
        Intent intent = new Intent(context, MyCoinRewardsActivity.class);
        context.startActivity(intent);
    }

    public static void toPolepolePayActivity(BaseActivity mContext, double balanceAmt, ArrayList<String> imagesList) {
        // The extra keys belong to PolepolePayActivity; the request code is always 3000, so the
        // calling BaseActivity must handle that code in onActivityResult.
        Intent intent = new Intent(mContext, PolepolePayActivity.class);
        intent.putExtra(PolepolePayActivity.strAmount, balanceAmt);
        intent.putStringArrayListExtra(PolepolePayActivity.strImgsList, imagesList);
        mContext.startActivityForResult(intent, 3000);
    }

    public static void toPolepoleRulesActivity(BaseActivity mContext) {
        Intent intent = new Intent(mContext, PolepoleRuleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * @desc 售后和退款
     */
    public static void toAfterSaleAndRefunded(Context mContext,boolean toAftersalePage) {
        Intent intent = new Intent(mContext, RefundAftersaleActivity.class);
        // A single boolean decides the page: the caller passes true or false under strToAftersale.
        intent.putExtra(strToAftersale,toAftersalePage);
        mContext.startActivity(intent);
    }

    /**
     * @desc 退货页面
     */
    public static void toReturnGoods(Context mContext,String afterSaleId) {
        Intent intent = new Intent(mContext, ReturnGoodsActivity.class);
        // The after-sale id goes under strAfterSaleReturnId, the same key the details and process
        // screens read below.
        intent.putExtra(strAfterSaleReturnId,afterSaleId);
        mContext.startActivity(intent);
    }

    public static void toAskListActivity(Context mContext, AskGoodsInfoBean askGoodsInfo) {
        Intent intent = new Intent(mContext, AskListActivity.class);
        intent.putExtra(strAskGoodsInfo, askGoodsInfo);
        mContext.startActivity(intent);
    }

    public static void toAskDetailsActivity(Context mContext, String askCommentId) {
        Intent intent = new Intent(mContext, AskDetailsActivity.class);
        intent.putExtra(strAskCOMMENTID, askCommentId);
        mContext.startActivity(intent);
    }

    public static void toAskReviewActivity(Context mContext) {
        Intent intent = new Intent(mContext, AskReviewActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * @desc 退货详情页面
     */
    public static void toAfterSaleDetailsNewActivity(Context mContext,String afterSaleId,Boolean isAfterSaleDefault) {
        Intent intent = new Intent(mContext, AfterSaleDetailsNewActivity.class);
        // The details and process helpers write the same two extras and differ only in the target
        // class.
        intent.putExtra(strAfterSaleReturnId,afterSaleId);
        intent.putExtra(strIsAfterSale,isAfterSaleDefault);
        mContext.startActivity(intent);
    }

    public static void toProcessAndDetailsActivity(Context mContext, String afterSaleId, boolean isAfterSaleDefault){
        Intent intent = new Intent(mContext, ProcessAndDetailsActivity.class);
        intent.putExtra(strAfterSaleReturnId,afterSaleId);
        intent.putExtra(strIsAfterSale,isAfterSaleDefault);
        mContext.startActivity(intent);
    }

    /**
     * @desc 评论骑手页面
     */

    public static void toCommentRiderActivity(Context mContext, DriverCommentBean commentBean) {
        Intent intent = new Intent(mContext, CommentRiderActivity.class);
        // The bean is passed under the literal key "mdata"; the history overload below uses the
        // same key with a different target.
        intent.putExtra("mdata", commentBean);
        mContext.startActivity(intent);
    }
    public static void toCustomerService(Context context) {
        // Opens the customer-service screen as an ordinary activity, with no extras.
        context.startActivity(new Intent(context, FreshchatWv.class));
    }
    public static void toHistoryCommentActivity(Context mContext, DriverCommentBean commentBean) {
        Intent intent = new Intent(mContext, HistoryCommentActivity.class);
        intent.putExtra("mdata", commentBean);
        mContext.startActivity(intent);
    }


    public static void toFeedbackCategory1Activity(Context mContext) {
        Intent intent = new Intent(mContext, FeedbackCategory1Activity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this screen is already in the task, the activities
        // above it are closed and that instance comes to the front instead of a second copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    public static void toFeedbackCategory2Activity(Context mContext, String mGC1Id, String mGC1Name) {
        Intent intent = new Intent(mContext, FeedbackCategory2Activity.class);
        // The level-one id and name go under strGCId and strGCName, not the strGC1Id key used by
        // the next two helpers.
        intent.putExtra(strGCId, mGC1Id);
        intent.putExtra(strGCName, mGC1Name);
        mContext.startActivity(intent);
    }

    public static void toUserFeedbackBuyActivity(Context mContext, String gc1Id, String gc3Id, String searchKey) {
        // This and toFeedbackSuccessActivity pass the same three extras, so the search context
        // moves unchanged from the buy step to the success screen.
        Intent intent = new Intent(mContext, UserFeedbackBuyActivity.class);
        intent.putExtra(strGC1Id, gc1Id);
        intent.putExtra(strGC3Id, gc3Id);
        intent.putExtra(strSearchKey, searchKey);
        mContext.startActivity(intent);
    }

    public static void toFeedbackSuccessActivity(Context mContext, String gc1Id, String gc3Id, String searchKey) {
        Intent intent = new Intent(mContext, FeedbackSuccessActivity.class);
        intent.putExtra(strGC1Id, gc1Id);
        intent.putExtra(strGC3Id, gc3Id);
        intent.putExtra(strSearchKey, searchKey);
        mContext.startActivity(intent);
    }

    public static void toMainActivity(Activity mContext) {
        Intent intent = new Intent(mContext, MainV3Activity.class);
        // finish() runs after startActivity, so the caller leaves the back stack and Back from
        // MainV3Activity does not return to it. The index extra is always 1.
        intent.putExtra("position", 0);
        mContext.startActivity(intent);
        mContext.finish();
    }

    public static void toTestActivity(Activity mContext) {
        Intent intent = new Intent(mContext, TestActivity.class);
        mContext.startActivity(intent);
    }

    public static void toTogetherBuyActivity(Context mContext, VoucherGoodsBean voucherGoodsBean) {
        Intent intent = new Intent(mContext, TogetherBuyActivity.class);
        intent.putExtra(strVoucherInfo, voucherGoodsBean);
        mContext.startActivity(intent);
    }

    public static void toTrendingDeals(Context mContext) {
        Intent intent = new Intent(mContext, TodaysDealGoodsListActivity.class);
        // Title, type and category are fixed ("Trending Deals", "todaysdeal", "0"), so every
        // caller opens the same list.
        GoodsListType goodsListType = new GoodsListType();
        goodsListType.title = "Trending Deals";
        goodsListType.type = "todaysdeal";
        goodsListType.category = "0";
        intent.putExtra("type", goodsListType);
        mContext.startActivity(intent);
    }

    public static void toNewArrival(Context mContext, String title, String goodsId) {
        Intent intent = new Intent(mContext, NewArrivalGoodsListActivity.class);
        // Title and goodsId go under literal keys; either may be null and is stored as given.
        intent.putExtra("title", title);
        intent.putExtra("goodsId", goodsId);
        mContext.startActivity(intent);
    }

    /**
     * 【维护页面】    系统维护主页面
     *
     * @param context              上下文
     * @param isFromCountrySelect 是否从国家选择进入
     */
    public static void enterMaintenanceActivity(Context context, boolean isFromCountrySelect) {
        Intent intent = new Intent();
        // setClass on an empty Intent gives the same explicit target as the constructor form used
        // elsewhere.
        intent.setClass(context, MaintenanceActivity.class);
        intent.putExtra("isFromCountrySelect", isFromCountrySelect);
        context.startActivity(intent);
    }

    /**
     * 进入H5网页
     *
     * @param application Application
     * @param data        网址
     * @param title       标题
     */
    public static void enterH5FromApplication(Application application, String data, String title) {
        Intent intent = new Intent(application, WebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because an Application context has no task of its
        // own; without it startActivity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        application.startActivity(intent);
    }

    public static void showGooglePlayReviewDialog(Activity activity) {
        // A null activity does nothing, and enterGooglePlay makes the same check.
        if (activity == null) {
            return;
        }
        ReviewManager manager;
        manager = ReviewManagerFactory.create(activity);
        // requestReviewFlow is asynchronous; the review can only be launched from its completion
        // callback, using the ReviewInfo it returns.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The launch task completes once the flow ends, whatever the user chooses, so the
                // listener below only logs and cannot tell whether a review was left.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);//弹出谷歌评分dialog，流程结束后无论用户选择哪个按钮都会回调这里
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        LogUtils.i("google play review complete");
                    }
                });
            } else {
                LogUtils.i("Google Core", "google play dialog fail");
                // If getting ReviewInfo fails, the user is sent to the store listing as a
                // fallback.
                enterGooglePlay(activity);
            }
        });
    }

    public static void enterGooglePlay(Activity activity) {
        if (activity == null) {
            return;
        }
        // Tries three targets in order: the Play Store app through a market details URI, a browser
        // showing the store's web page for this package, and finally the in-app web view.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
        // Limiting the intent to the Play Store package stops other apps that handle market URIs
        // from taking it; resolveActivity returning null means that app is missing.
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(activity.getPackageManager())
                != null) { //Check if it can proceed
            // Both external launches use request code 1002, so the caller's onActivityResult sees
            // that code whichever path was taken.
            activity.startActivityForResult(intent, 1002 );
        } else{//Check if browser can launch PlayStore
            Intent intentBrowser = new Intent(Intent.ACTION_VIEW);
            intentBrowser.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + activity.getPackageName()));
            if (intentBrowser.resolveActivity(activity.getPackageManager())
                     != null) { //Check Browser Activity exists in device
                activity.startActivityForResult(intentBrowser, 1002 );
            } else{
                // If no app can open either URI, the store page is shown in WebViewActivity with
                // the same "data" and "title" keys as toWebViewActivity, started without a result
                // code.
                Intent intentWeb = new Intent(activity, WebViewActivity.class);
                intentWeb.putExtra("data","https://play.google.com/store/apps/details?id="
                        + activity.getPackageName());
                intentWeb.putExtra("title","Google Play");
                activity.startActivity(intentWeb);
            }
        }

    }
}
