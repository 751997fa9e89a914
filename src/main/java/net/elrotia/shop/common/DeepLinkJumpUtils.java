package net.elrotia.shop.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.freshchat.consumer.sdk.Freshchat;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.WelcomeActivity;
import net.elrotia.shop.bean.GoodsListType;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.ui.CommonFragmentActivity;
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.bargain.BargainResultNewActivity;
import net.elrotia.shop.ui.feedback.FeedbackCategory1Activity;
import net.elrotia.shop.ui.flashsale.FlashSaleNewActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyRecordsActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import net.elrotia.shop.ui.mine.HistoryViewActivity;
import net.elrotia.shop.ui.mine.LoginNewActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.ui.mine.RegisterByPhoneNewActivity;
import net.elrotia.shop.part.mine.activity.WishListActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.store.StoreNewActivity;
import net.elrotia.shop.ui.topgoods.TopGoodsActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.ui.type.TodaysDealGoodsListActivity;
import net.elrotia.shop.ui.type.TypeGoodsListActivity;
import net.elrotia.shop.utils.IntentController;

public class DeepLinkJumpUtils {

    private final static int TYPE_MAINACTIVITY = 1;
    private final static int TYPE_MAINACTIVITY2 = 20;
    private final static int TYPE_TOPSELECTION = 21;
    private final static int Type_FlashSale = 22;
    private final static int TYPE_GroupBuy = 38;
    private final static int TYPE_GroupBuyDetail = 39;
    private final static int TYPE_INVITE_FRIEND_H5 = 45;
    private final static int Type_NewUserArea = 31;
    private final static int TYPE_AIRTIME_ACTIVITY = 32;
    public final static int Type_HelpBargain = 33;
    private final static int Type_GroupBuyResult = 34;
    private final static int Type_GroupBuyOrder = 44;
    private final static int TYPE_PERSONALINFO = 35;
    private final static int TYPE_COINREWARDS = 36;
    private final static int Type_My_Voucher = 53;
    private final static int Type_Recently_Viewed = 56;
    private final static int Type_Bargain = 57;
    private final static int Type_Lucky_Draw = 58;
    private final static int Type_Top_Selection = 52;
    private final static int Type_New_Arrivals = 51;
    private final static int Type_Free_Shipping = 55;


    public static final int TYPE_H5 = 3;
    public static final int TYPE_SEARCH = 2;
    public static final int Type_GoodsDetail = 4;

    public static final int Type_Airtime_Top_up = 61;

    private static final int Type_StoreDetail = 8;

    private final static int TYPE_REGISTER = 5;
    private final static int TYPE_CATEGORY = 10;

    private final static int TYPE_Search = 40;
    private final static int TYPE_CommonCategoryChild = 41;
    private final static int TYPE_OrderListChild = 42;
    private final static int TYPE_TopSelectionChild = 43;
    private final static int Type_Wish_List = 59;
    private final static int Type_WantBuy = 71;


    private final static int TYPE_FAQ = 70;
    private static final int Type_Trending_Deals = 72;



    private final static int TYPE_GOOGLE_PLAY_DIALOG=75;
    private final static int TYPE_GOOGLE_PLAY_APP=76;

    public static void doJumpAfterLogin(Activity my, int target, String argument_id, String imValue, String argument_id2) {
        if (target == TYPE_PERSONALINFO || target == TYPE_COINREWARDS || target == Type_My_Voucher || target == Type_Wish_List || target == TYPE_OrderListChild) {
            if (KiliUtils.isLogin())
                doJump(my, target, argument_id, imValue, argument_id2, false);
            else KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
        } else {
            doJump(my, target, argument_id, imValue, argument_id2, false);
        }
    }

    /**
     * argument_id 参数1
     * imValue 来源
     * argument_id2 参数2
     */
    public static void doJump(Activity my, int target, String argument_id, String imValue, String argument_id2, boolean isFromDeepLink) {
        Intent intent = new Intent();
        intent.putExtra("isFromDeepLink", isFromDeepLink);
        if (!KiliUtils.isEmpty(imValue)) {
            intent.putExtra("source", imValue);
        }
        switch (target) {
            case TYPE_MAINACTIVITY:
            case TYPE_MAINACTIVITY2:
                // start from the welcome screen when the main screen isn't open
                if (!KiliUtils.isExistActivity(my, MainV3Activity.class)) {
                    intent.setClass(my, WelcomeActivity.class);
                    my.startActivity(intent);
                }
                break;
            case TYPE_TOPSELECTION:
                intent.setClass(my, MainV3Activity.class);
                my.startActivity(intent);
                my.sendBroadcast(new Intent("80009"));
                break;
            case Type_FlashSale:
                intent.setClass(my, FlashSaleNewActivity.class);
                if (!TextUtils.isEmpty(argument_id) && !"0000".equals(argument_id)) {
                    intent.putExtra("STRFLASHSALECHOICESCENE", argument_id);
                }
                my.startActivity(intent);
                break;
            case Type_NewUserArea:
                intent.setClass(my, NewUserAreaListActivity.class);
                my.startActivity(intent);
                break;
            case Type_Top_Selection:
                my.startActivity(new Intent(my, TopGoodsActivity.class));
                break;
            case Type_New_Arrivals:
                PageControl.toNewArrival(my, "", "");
                break;
            case Type_My_Voucher:
                if (KiliUtils.isLogin())
                    my.startActivity(IntentController.INSTANCE.getVoucherActivityIntent(my, 1));
                break;
            case Type_GroupBuyOrder:
                PageControl.toGroupBuyRecordsActivity(my);
                break;
            case TYPE_GroupBuy:
                PageControl.toGroupBuyActivity(my);
                break;
            case TYPE_GroupBuyDetail:
                PageControl.toGroupBuyDetailActivity(my, argument_id, "");
                break;
            case TYPE_AIRTIME_ACTIVITY:
                intent.setClass(my, WebViewActivity.class);
                intent.putExtra("title", "Get Free Airtime");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/airtimeCharge?");
                my.startActivity(intent);
                break;
            case TYPE_INVITE_FRIEND_H5:
                intent.setClass(my, WebViewActivity.class);
                intent.putExtra("title", "Invite Friends");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/invitFriends?");
                my.startActivity(intent);
                break;
            case Type_HelpBargain:
                PageControl.toHelpBargainActivity(my, argument_id);
                break;
            case Type_GroupBuyResult:
                if (!TextUtils.isEmpty(argument_id2) && !"1111".equals(argument_id2)) {
                    PageControl.toGroupBuyResultActivityWithShareCode(my, argument_id2);
                } else
                    PageControl.toGroupBuyResultActivity(my, argument_id);
                break;
            case TYPE_PERSONALINFO:
                if (KiliUtils.isLogin()) {
                    intent.setClass(my, PersonalInfoNewActivity.class);
                    my.startActivity(intent);
                }
                break;
            case TYPE_COINREWARDS:
                intent.setClass(my, CoinRewardsActivity.class);
                my.startActivity(intent);
                break;

            case Type_GoodsDetail://商品ID
                intent.setClass(my, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", argument_id);
                intent.putExtra("trafficSourceType", "deep_link");
                intent.putExtra("shopcode", argument_id2);
                my.startActivity(intent);
                break;
            case TYPE_SEARCH:
                intent.setClass(my, GoodsListNewActivity.class);
                intent.putExtra("keyword", argument_id);
                intent.putExtra("gc_name", argument_id);
                my.startActivity(intent);
                break;
            case TYPE_H5:
                intent.setClass(my, WebViewActivity.class);
                if (!TextUtils.isEmpty(argument_id2)) {
                    intent.putExtra("title", argument_id2);
                }
                intent.putExtra("data", argument_id);
                my.startActivity(intent);
                break;
            case Type_Airtime_Top_up:
                KiliUtils.startAct(my, TopUpCenterActivity.class);
                break;
            case TYPE_GOOGLE_PLAY_DIALOG:
                PageControl.showGooglePlayReviewDialog(my);
                break;
            case TYPE_GOOGLE_PLAY_APP:
                PageControl.enterGooglePlay(my);
                break;
            case Type_Bargain:
                PageControl.toBargainActivity(my);
                break;
            case Type_Free_Shipping:
                PageControl.toTypeGoodsListActivity(my, argument_id, "freeshipping");
                break;
            case Type_Recently_Viewed:
                my.startActivity(new Intent(my, HistoryViewActivity.class));
                break;


            case Type_StoreDetail:
                PageControl.toStoreNewActivity(my, argument_id);
                break;

            case TYPE_REGISTER:
                if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) return;
                intent.setClass(my, RegisterByPhoneNewActivity.class);
                my.startActivity(intent);
                break;
            case TYPE_CommonCategoryChild:
                intent = new Intent(my, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id2);
                intent.putExtra("gc_name", argument_id);
                my.startActivity(intent);
                break;
            case TYPE_Search:
                intent = new Intent(my, GoodsListNewActivity.class);
                if (TextUtils.isEmpty(argument_id)) {
                    argument_id = "";
                }
                intent.putExtra("keyword", argument_id.trim());
                intent.putExtra("gc_name", argument_id);
                intent.putExtra("isRecommend", false);
                my.startActivity(intent);
                break;
            case TYPE_OrderListChild:
                if (KiliUtils.isLogin()) {

                    intent = new Intent(my, OrderListActivity.class);
                    intent.putExtra("state", changeOrderDetail(argument_id));
                    my.startActivity(intent);
                }
                break;
            case TYPE_TopSelectionChild:

                TopGoodsCategory category = new TopGoodsCategory();
                category.id = argument_id2;
                category.gc_name = argument_id;
                intent = new Intent(my, CommonFragmentActivity.class);
                intent.putExtra("target", 8);
                intent.putExtra("category", category);
                my.startActivity(intent);

                break;
            case TYPE_CATEGORY:
                intent.setClass(my, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id);
                my.startActivity(intent);
                break;
            case Type_Wish_List:
                if (KiliUtils.isLogin()) {
                    my.startActivity(new Intent(my, WishListActivity.class));
                }
                break;
            case TYPE_FAQ:
                Freshchat.showFAQs(my);
                break;
            case Type_WantBuy:
                PageControl.toFeedbackCategory1Activity(my);
                break;
            case Type_Trending_Deals:
                PageControl.toTrendingDeals(my);
                break;

            default:
                ToastUtil.toast(R.string.text_has_update_featuresupport);
                if (!KiliUtils.isExistActivity(my, MainV3Activity.class)) {
                    intent.setClass(my, WelcomeActivity.class);
                    my.startActivity(intent);
                }

        }
    }

    //Application
    public static void doJumpFromApplication(MyShopApplication my, int target, String argument_id, String argument_id2, AdjustLifecycleCallbacks adjustLifecycleCallbacks) {
        Intent intent = new Intent();
        intent.putExtra("source","SensorsFocus");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (target) {


            case Type_FlashSale:
                intent.setClass(my, FlashSaleNewActivity.class);
                if (!TextUtils.isEmpty(argument_id) && !"0000".equals(argument_id)) {
                    intent.putExtra("STRFLASHSALECHOICESCENE", argument_id);
                }
                my.startActivity(intent);
                break;
            case Type_NewUserArea:
                intent.setClass(my, NewUserAreaListActivity.class);
                my.startActivity(intent);
                break;
            case Type_Airtime_Top_up:
                intent.setClass(my, TopUpCenterActivity.class);
                my.startActivity(intent);
                break;
            case TYPE_TOPSELECTION:
                intent.setClass(my, MainV3Activity.class);
                my.startActivity(intent);
                my.sendBroadcast(new Intent("80009"));
                break;
            case Type_Top_Selection:
                intent.setClass(my, TopGoodsActivity.class);
                my.startActivity(intent);
                break;
            case Type_New_Arrivals:
                PageControl.toNewArrival(my, "", "");
                break;
            case Type_My_Voucher:
                if (KiliUtils.isLogin()) {
                    intent.setClass(my, net.elrotia.shop.part.voucher.ui.VoucherListActivity.class).putExtra("position", 1);
                    my.startActivity(intent);
                }
                break;
            case Type_GroupBuyOrder:
                intent.setClass(my, GroupBuyRecordsActivity.class);
                my.startActivity(intent);
                break;
            case TYPE_GroupBuy:
                intent.setClass(my, GroupBuyActivity.class);
                my.startActivity(intent);
                break;
            case TYPE_GroupBuyDetail:
                PageControl.toGroupBuyDetailActivity(adjustLifecycleCallbacks.getTopActivity(), argument_id, "");
                break;
            case TYPE_AIRTIME_ACTIVITY:
                intent.setClass(my, WebViewActivity.class);
                intent.putExtra("title", "Get Free Airtime");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/airtimeCharge?");
                my.startActivity(intent);
                break;
            case TYPE_INVITE_FRIEND_H5:
                intent.setClass(my, WebViewActivity.class);
                intent.putExtra("title", "Invite Friends");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/invitFriends?");
                my.startActivity(intent);
                break;
            case Type_HelpBargain:
                intent.setClass(my, BargainResultNewActivity.class);
                intent.putExtra("helpData", argument_id);
                intent.putExtra("isHelp", true);
                my.startActivity(intent);
                break;
            case Type_GroupBuyResult:
                if (!TextUtils.isEmpty(argument_id2) && !"1111".equals(argument_id2)) {
                    intent.setClass(my, GroupBuyResultActivity.class);
                    intent.putExtra("SHARECODE", argument_id2);
                    my.startActivity(intent);
                } else {
                    intent.setClass(my, GroupBuyResultActivity.class);
                    intent.putExtra("REGID", argument_id);
                    my.startActivity(intent);
                }
                break;
            case TYPE_PERSONALINFO:
                if (KiliUtils.isLogin()) {
                    intent.setClass(my, PersonalInfoNewActivity.class);
                    my.startActivity(intent);
                }
                break;
            case TYPE_COINREWARDS:
                intent.setClass(my, CoinRewardsActivity.class);
                my.startActivity(intent);
                break;
            case TYPE_SEARCH:
                intent.setClass(my, GoodsListNewActivity.class);
                intent.putExtra("keyword", argument_id);
                intent.putExtra("gc_name", argument_id);
                my.startActivity(intent);
                break;
            case TYPE_H5:
                intent.setClass(my, WebViewActivity.class);
                if (!TextUtils.isEmpty(argument_id2)) {
                    intent.putExtra("title", argument_id2);
                }
                intent.putExtra("data", argument_id);
                my.startActivity(intent);
                break;
            case Type_GoodsDetail:
                intent.setClass(my, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", argument_id);
                intent.putExtra("trafficSourceType", "deep_link");
                intent.putExtra("shopcode", argument_id2);
                my.startActivity(intent);
                break;

            case TYPE_REGISTER:
                if (TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
                    intent.setClass(my, RegisterByPhoneNewActivity.class);
                    my.startActivity(intent);
                }
                break;
            case Type_StoreDetail:
                intent.setClass(my, StoreNewActivity.class);
                intent.putExtra("store_id", argument_id);
                my.startActivity(intent);
                break;

            case TYPE_CATEGORY:
                intent.setClass(my, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id);
                my.startActivity(intent);
                break;
            case Type_Free_Shipping:
                toTypeGoodsListActivity(my, argument_id, "freeshipping");
                break;
            case TYPE_Search:
                intent.setClass(my, GoodsListNewActivity.class);
                if (TextUtils.isEmpty(argument_id)) {
                    argument_id = "";
                }
                intent.putExtra("keyword", argument_id.trim());
                intent.putExtra("gc_name", argument_id);
                intent.putExtra("isRecommend", false);
                my.startActivity(intent);
                break;
            case TYPE_CommonCategoryChild:
                intent.setClass(my, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id2);
                intent.putExtra("gc_name", argument_id);
                my.startActivity(intent);
                break;
            case TYPE_OrderListChild:
                if (KiliUtils.isLogin()) {
                    intent.setClass(my, OrderListActivity.class);
                    intent.putExtra("state", changeOrderDetail(argument_id));
                    my.startActivity(intent);
                }
                break;
            case TYPE_TopSelectionChild:
                TopGoodsCategory category = new TopGoodsCategory();
                category.id = argument_id2;
                category.gc_name = argument_id;
                intent.setClass(my, CommonFragmentActivity.class);
                intent.putExtra("target", 8);
                intent.putExtra("category", category);
                my.startActivity(intent);
                break;
            case Type_Wish_List:
                if (KiliUtils.isLogin()) {
                    intent.setClass(my, WishListActivity.class);
                    my.startActivity(intent);
                }
                break;
            case Type_Recently_Viewed:
                intent.setClass(my, HistoryViewActivity.class);
                my.startActivity(intent);
                break;

            case Type_Bargain:
                intent.setClass(my, BargainActivity.class);
                my.startActivity(intent);
                break;
            case Type_WantBuy:
                intent.setClass(my, FeedbackCategory1Activity.class);
                my.startActivity(intent);
                break;
            case TYPE_GOOGLE_PLAY_DIALOG:
                PageControl.showGooglePlayReviewDialog(adjustLifecycleCallbacks.getTopActivity());
                break;
            case TYPE_GOOGLE_PLAY_APP:
                PageControl.enterGooglePlay(adjustLifecycleCallbacks.getTopActivity());
                break;
            case Type_Trending_Deals:
                //点击后进入到TodaysDealGoodsListActivity
                intent.setClass(my, TodaysDealGoodsListActivity.class);
                GoodsListType trendingDeals = new GoodsListType();
                trendingDeals.title = "Trending Deals";
                trendingDeals.type = "todaysdeal";
                trendingDeals.category = "0";
                intent.putExtra("type",trendingDeals);
                my.startActivity(intent);
                break;
            default:
                ToastUtil.toast(R.string.text_has_update_featuresupport);
                break;

        }
    }

    private static void toTypeGoodsListActivity(MyShopApplication my, String title, String type) {
        Intent intent = new Intent(my, TypeGoodsListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoodsListType listType = new GoodsListType();
        listType.title = title;
        listType.type = type;
        intent.putExtra("type", listType);
        my.startActivity(intent);
    }

    private static OrderState changeOrderDetail(String state) {
        OrderState orderDetail = OrderState.STATE_PENDING_PAYMENT;
        if (!TextUtils.isEmpty(state)) {
            switch (state) {
                case "1":
                    orderDetail = OrderState.STATE_PENDING_PAYMENT;
                    break;
                case "4":
                    orderDetail = OrderState.STATE_PENDING_DISPATCH;
                    break;
                case "2":
                    orderDetail = OrderState.STATE_IN_TRANSIT;
                    break;
                case "0":
                    orderDetail = OrderState.STATE_COMPLETE;
                    break;
                case "3":
                    orderDetail = OrderState.STATE_FEEDBACK;
                    break;
                case "5":
                    orderDetail = OrderState.STATE_AFTERSALE;
                    break;
            }
        }
        return orderDetail;
    }
}
