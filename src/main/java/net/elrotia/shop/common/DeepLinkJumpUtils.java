/*
 * Turns a numeric jump target plus up to two string arguments into the launch of an app screen, a
 * web page, an FAQ view or a Google Play action. doJumpAfterLogin checks login for a handful of
 * account targets and otherwise hands over to doJump, which launches from an Activity.
 * doJumpFromApplication does the same routing from the application context, with a new-task flag
 * and a fixed source tag. The meaning of the two arguments changes per target, and the order-list
 * target converts its argument through changeOrderDetail. Unknown targets show a toast; only
 * doJump then also falls back to the welcome screen.
 */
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

/**
 * Stateless holder of static routing methods; it keeps no fields besides the target constants.
 */
public class DeepLinkJumpUtils {

    /**
     * Integer target codes that the switches below compare against. Each one used as a case label
     * must have a distinct value, or the switch statements will not compile. TYPE_TOPSELECTION
     * (21) and Type_Top_Selection (52) lead to different screens, and so do TYPE_SEARCH (2) and
     * TYPE_Search (40).
     */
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


    /**
     * These codes are public, so code outside this class can pass them as targets.
     */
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



    /**
     * Both Google Play targets go through PageControl with an Activity. The application-context
     * path gets that Activity from the lifecycle callbacks.
     */
    private final static int TYPE_GOOGLE_PLAY_DIALOG=75;
    private final static int TYPE_GOOGLE_PLAY_APP=76;

    /**
     * Login gate in front of doJump. The deep-link flag is always passed as false here.
     */
    public static void doJumpAfterLogin(Activity activity, int target, String argument_id, String imValue, String argument_id2) {
        // Only these five targets are checked here. Other targets that doJump itself checks for
        // login, such as personal info, still pass straight through.
        if (target == TYPE_PERSONALINFO || target == TYPE_COINREWARDS || target == Type_My_Voucher || target == Type_Wish_List || target == TYPE_OrderListChild) {
            // When logged out, the login screen is started and the requested target is dropped.
            // This method keeps no record of it to resume later.
            if (KiliUtils.isLogin())
                doJump(activity, target, argument_id, imValue, argument_id2, false);
            else KiliUtils.startAct(MyShopApplication.getInstance(), LoginNewActivity.class);
        } else {
            doJump(activity, target, argument_id, imValue, argument_id2, false);
        }
    }

    /**
     * argument_id 参数1
     * imValue 来源
     * argument_id2 参数2
     */
    public static void doJump(Activity activity, int target, String argument_id, String imValue, String argument_id2, boolean isFromDeepLink) {
        // Builds one Intent whose extras are set before the switch, then picks the destination per
        // target. Cases that call setClass on this same intent keep the isFromDeepLink and source
        // extras. Cases that build a new Intent or hand off to PageControl do not carry them.
        Intent intent = new Intent();
        intent.putExtra("isFromDeepLink", isFromDeepLink);
        // The source extra is added only for a non-empty imValue, so receivers may find it absent.
        if (!KiliUtils.isEmpty(imValue)) {
            intent.putExtra("source", imValue);
        }
        // Targets not listed fall to the default branch. For example, 58 (Type_Lucky_Draw) and any
        // unknown code get the toast and the welcome fallback.
        switch (target) {
            case TYPE_MAINACTIVITY:
            case TYPE_MAINACTIVITY2:
                // start from the welcome screen when the main screen isn't open
                if (!KiliUtils.isExistActivity(activity, MainV3Activity.class)) {
                    intent.setClass(activity, WelcomeActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case TYPE_TOPSELECTION:
                intent.setClass(activity, MainV3Activity.class);
                activity.startActivity(intent);
                // startActivity returns before the new screen exists, so this broadcast with
                // action "80009" is sent right away and is not ordered after the main screen is
                // created.
                activity.sendBroadcast(new Intent("80009"));
                break;
            case Type_FlashSale:
                intent.setClass(activity, FlashSaleNewActivity.class);
                // The scene extra is set only when argument_id is non-empty and not the literal
                // "0000". Otherwise FlashSaleNewActivity gets no scene extra.
                if (!TextUtils.isEmpty(argument_id) && !"0000".equals(argument_id)) {
                    intent.putExtra("STRFLASHSALECHOICESCENE", argument_id);
                }
                activity.startActivity(intent);
                break;
            case Type_NewUserArea:
                intent.setClass(activity, NewUserAreaListActivity.class);
                activity.startActivity(intent);
                break;
            case Type_Top_Selection:
                // A fresh Intent is used here, so the deep-link flag and source extras are not
                // passed on.
                activity.startActivity(new Intent(activity, TopGoodsActivity.class));
                break;
            case Type_New_Arrivals:
                PageControl.toNewArrival(activity, "", "");
                break;
            case Type_My_Voucher:
                // Logged-out users get nothing here, with no redirect. Redirecting is left to
                // doJumpAfterLogin.
                if (KiliUtils.isLogin())
                    activity.startActivity(IntentController.INSTANCE.getVoucherActivityIntent(activity, 1));
                break;
            case Type_GroupBuyOrder:
                PageControl.toGroupBuyRecordsActivity(activity);
                break;
            case TYPE_GroupBuy:
                PageControl.toGroupBuyActivity(activity);
                break;
            case TYPE_GroupBuyDetail:
                // Only argument_id is forwarded, with an empty second argument; argument_id2 is
                // ignored for this target.
                PageControl.toGroupBuyDetailActivity(activity, argument_id, "");
                break;
            case TYPE_AIRTIME_ACTIVITY:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("title", "Get Free Airtime");
                // The page address is the area config's h5_prefix plus a fixed path. It therefore
                // depends on MyShopApplication.mAreaConfig having been loaded.
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/airtimeCharge?");
                activity.startActivity(intent);
                break;
            case TYPE_INVITE_FRIEND_H5:
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("title", "Invite Friends");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/invitFriends?");
                activity.startActivity(intent);
                break;
            case Type_HelpBargain:
                PageControl.toHelpBargainActivity(activity, argument_id);
                break;
            case Type_GroupBuyResult:
                // argument_id2 is used as a share code unless it is empty or the literal "1111".
                // In that case argument_id is forwarded instead. Example: ("88", "1111") opens the
                // result page by "88".
                if (!TextUtils.isEmpty(argument_id2) && !"1111".equals(argument_id2)) {
                    PageControl.toGroupBuyResultActivityWithShareCode(activity, argument_id2);
                } else
                    PageControl.toGroupBuyResultActivity(activity, argument_id);
                break;
            case TYPE_PERSONALINFO:
                if (KiliUtils.isLogin()) {
                    intent.setClass(activity, PersonalInfoNewActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case TYPE_COINREWARDS:
                intent.setClass(activity, CoinRewardsActivity.class);
                activity.startActivity(intent);
                break;

            // argument_id is the goods id and argument_id2 the shop code. The trafficSourceType is
            // tagged "deep_link" even when isFromDeepLink is false.
            case Type_GoodsDetail://商品ID
                intent.setClass(activity, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", argument_id);
                intent.putExtra("trafficSourceType", "deep_link");
                intent.putExtra("shopcode", argument_id2);
                activity.startActivity(intent);
                break;
            // The same argument_id text is stored under both "keyword" and "gc_name", untrimmed. A
            // null stays null, unlike the TYPE_Search case.
            case TYPE_SEARCH:
                intent.setClass(activity, GoodsListNewActivity.class);
                intent.putExtra("keyword", argument_id);
                intent.putExtra("gc_name", argument_id);
                activity.startActivity(intent);
                break;
            case TYPE_H5:
                intent.setClass(activity, WebViewActivity.class);
                // argument_id is sent as the page "data" extra. argument_id2 becomes the title
                // only if non-empty, so the activity's own default title applies otherwise.
                if (!TextUtils.isEmpty(argument_id2)) {
                    intent.putExtra("title", argument_id2);
                }
                intent.putExtra("data", argument_id);
                activity.startActivity(intent);
                break;
            case Type_Airtime_Top_up:
                KiliUtils.startAct(activity, TopUpCenterActivity.class);
                break;
            case TYPE_GOOGLE_PLAY_DIALOG:
                PageControl.showGooglePlayReviewDialog(activity);
                break;
            case TYPE_GOOGLE_PLAY_APP:
                PageControl.enterGooglePlay(activity);
                break;
            case Type_Bargain:
                PageControl.toBargainActivity(activity);
                break;
            case Type_Free_Shipping:
                PageControl.toTypeGoodsListActivity(activity, argument_id, "freeshipping");
                break;
            case Type_Recently_Viewed:
                activity.startActivity(new Intent(activity, HistoryViewActivity.class));
                break;


            case Type_StoreDetail:
                PageControl.toStoreNewActivity(activity, argument_id);
                break;

            case TYPE_REGISTER:
                // A non-empty login key ends the method with nothing started, so a logged-in user
                // never sees the registration screen.
                if (!TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) return;
                intent.setClass(activity, RegisterByPhoneNewActivity.class);
                activity.startActivity(intent);
                break;
            case TYPE_CommonCategoryChild:
                // Replacing the intent drops the extras set before the switch. Here argument_id2
                // is the category id and argument_id the name, the reverse of what TYPE_CATEGORY
                // uses.
                intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id2);
                intent.putExtra("gc_name", argument_id);
                activity.startActivity(intent);
                break;
            case TYPE_Search:
                intent = new Intent(activity, GoodsListNewActivity.class);
                // Null becomes an empty string so that trim() below cannot throw. The keyword is
                // trimmed but gc_name is not. Example: " shoes " gives keyword "shoes" and gc_name
                // " shoes ".
                if (TextUtils.isEmpty(argument_id)) {
                    argument_id = "";
                }
                intent.putExtra("keyword", argument_id.trim());
                intent.putExtra("gc_name", argument_id);
                intent.putExtra("isRecommend", false);
                activity.startActivity(intent);
                break;
            case TYPE_OrderListChild:
                if (KiliUtils.isLogin()) {

                    intent = new Intent(activity, OrderListActivity.class);
                    // The string state code is mapped to an OrderState enum value. An empty or
                    // unknown code opens the pending-payment tab, as changeOrderDetail defaults.
                    intent.putExtra("state", changeOrderDetail(argument_id));
                    activity.startActivity(intent);
                }
                break;
            case TYPE_TopSelectionChild:

                // argument_id2 goes into the category id and argument_id into its name. The
                // category is passed whole as an extra, together with a "target" value of 8 that
                // CommonFragmentActivity reads.
                TopGoodsCategory category = new TopGoodsCategory();
                category.id = argument_id2;
                category.gc_name = argument_id;
                intent = new Intent(activity, CommonFragmentActivity.class);
                intent.putExtra("target", 8);
                intent.putExtra("category", category);
                activity.startActivity(intent);

                break;
            case TYPE_CATEGORY:
                intent.setClass(activity, GoodsListNewActivity.class);
                // For this plain category target, argument_id itself is the gc_id and no gc_name
                // is sent.
                intent.putExtra("gc_id", argument_id);
                activity.startActivity(intent);
                break;
            case Type_Wish_List:
                if (KiliUtils.isLogin()) {
                    activity.startActivity(new Intent(activity, WishListActivity.class));
                }
                break;
            case TYPE_FAQ:
                // Handed to the Freshchat SDK, which shows its FAQ screen. No intent or extras are
                // involved.
                Freshchat.showFAQs(activity);
                break;
            case Type_WantBuy:
                PageControl.toFeedbackCategory1Activity(activity);
                break;
            case Type_Trending_Deals:
                PageControl.toTrendingDeals(activity);
                break;

            default:
                // An unknown target shows this string resource as a toast. It then opens the
                // welcome screen only if the main screen is not already in the task, mirroring the
                // main-activity case.
                ToastUtil.toast(R.string.text_has_update_featuresupport);
                if (!KiliUtils.isExistActivity(activity, MainV3Activity.class)) {
                    intent.setClass(activity, WelcomeActivity.class);
                    activity.startActivity(intent);
                }

        }
    }

    //Application
    public static void doJumpFromApplication(MyShopApplication application, int target, String argument_id, String argument_id2, AdjustLifecycleCallbacks adjustLifecycleCallbacks) {
        // Variant for callers that hold only the application object. Its intent always carries
        // source "SensorsFocus" and never the deep-link flag. Targets 1, 20 and 70 have no case
        // here, so they only produce the toast.
        Intent intent = new Intent();
        intent.putExtra("source","SensorsFocus");
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (target) {


            case Type_FlashSale:
                intent.setClass(application, FlashSaleNewActivity.class);
                if (!TextUtils.isEmpty(argument_id) && !"0000".equals(argument_id)) {
                    intent.putExtra("STRFLASHSALECHOICESCENE", argument_id);
                }
                application.startActivity(intent);
                break;
            case Type_NewUserArea:
                intent.setClass(application, NewUserAreaListActivity.class);
                application.startActivity(intent);
                break;
            case Type_Airtime_Top_up:
                intent.setClass(application, TopUpCenterActivity.class);
                application.startActivity(intent);
                break;
            case TYPE_TOPSELECTION:
                intent.setClass(application, MainV3Activity.class);
                application.startActivity(intent);
                application.sendBroadcast(new Intent("80009"));
                break;
            case Type_Top_Selection:
                intent.setClass(application, TopGoodsActivity.class);
                application.startActivity(intent);
                break;
            case Type_New_Arrivals:
                PageControl.toNewArrival(application, "", "");
                break;
            case Type_My_Voucher:
                if (KiliUtils.isLogin()) {
                    // The voucher screen is launched directly with "position" 1, rather than
                    // through IntentController as doJump does. It is skipped entirely when logged
                    // out.
                    intent.setClass(application, net.elrotia.shop.part.voucher.ui.VoucherListActivity.class).putExtra("position", 1);
                    application.startActivity(intent);
                }
                break;
            case Type_GroupBuyOrder:
                intent.setClass(application, GroupBuyRecordsActivity.class);
                application.startActivity(intent);
                break;
            case TYPE_GroupBuy:
                intent.setClass(application, GroupBuyActivity.class);
                application.startActivity(intent);
                break;
            case TYPE_GroupBuyDetail:
                // This helper needs an Activity, so the current top activity from the lifecycle
                // callbacks is used instead of the application.
                PageControl.toGroupBuyDetailActivity(adjustLifecycleCallbacks.getTopActivity(), argument_id, "");
                break;
            case TYPE_AIRTIME_ACTIVITY:
                intent.setClass(application, WebViewActivity.class);
                intent.putExtra("title", "Get Free Airtime");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/airtimeCharge?");
                application.startActivity(intent);
                break;
            case TYPE_INVITE_FRIEND_H5:
                intent.setClass(application, WebViewActivity.class);
                intent.putExtra("title", "Invite Friends");
                intent.putExtra("data", MyShopApplication.mAreaConfig.h5_prefix + "/invitFriends?");
                application.startActivity(intent);
                break;
            case Type_HelpBargain:
                // Builds the help intent here with "helpData" set to argument_id and "isHelp"
                // true. doJump instead delegates this target to PageControl.toHelpBargainActivity.
                intent.setClass(application, BargainResultNewActivity.class);
                intent.putExtra("helpData", argument_id);
                intent.putExtra("isHelp", true);
                application.startActivity(intent);
                break;
            case Type_GroupBuyResult:
                // The same share-code rule as in doJump applies. argument_id2 becomes "SHARECODE"
                // unless it is empty or "1111"; otherwise argument_id becomes "REGID".
                if (!TextUtils.isEmpty(argument_id2) && !"1111".equals(argument_id2)) {
                    intent.setClass(application, GroupBuyResultActivity.class);
                    intent.putExtra("SHARECODE", argument_id2);
                    application.startActivity(intent);
                } else {
                    intent.setClass(application, GroupBuyResultActivity.class);
                    intent.putExtra("REGID", argument_id);
                    application.startActivity(intent);
                }
                break;
            case TYPE_PERSONALINFO:
                if (KiliUtils.isLogin()) {
                    intent.setClass(application, PersonalInfoNewActivity.class);
                    application.startActivity(intent);
                }
                break;
            case TYPE_COINREWARDS:
                intent.setClass(application, CoinRewardsActivity.class);
                application.startActivity(intent);
                break;
            case TYPE_SEARCH:
                intent.setClass(application, GoodsListNewActivity.class);
                intent.putExtra("keyword", argument_id);
                intent.putExtra("gc_name", argument_id);
                application.startActivity(intent);
                break;
            case TYPE_H5:
                intent.setClass(application, WebViewActivity.class);
                if (!TextUtils.isEmpty(argument_id2)) {
                    intent.putExtra("title", argument_id2);
                }
                intent.putExtra("data", argument_id);
                application.startActivity(intent);
                break;
            case Type_GoodsDetail:
                intent.setClass(application, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", argument_id);
                intent.putExtra("trafficSourceType", "deep_link");
                intent.putExtra("shopcode", argument_id2);
                application.startActivity(intent);
                break;

            case TYPE_REGISTER:
                // The condition is written the other way round from doJump, with the same outcome:
                // the registration screen is opened only when no login key is stored.
                if (TextUtils.isEmpty(MyShopApplication.getInstance().getLoginKey())) {
                    intent.setClass(application, RegisterByPhoneNewActivity.class);
                    application.startActivity(intent);
                }
                break;
            case Type_StoreDetail:
                intent.setClass(application, StoreNewActivity.class);
                intent.putExtra("store_id", argument_id);
                application.startActivity(intent);
                break;

            case TYPE_CATEGORY:
                intent.setClass(application, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id);
                application.startActivity(intent);
                break;
            case Type_Free_Shipping:
                // argument_id becomes the list title, with type "freeshipping", through the
                // private helper that adds the new-task flag.
                toTypeGoodsListActivity(application, argument_id, "freeshipping");
                break;
            case TYPE_Search:
                intent.setClass(application, GoodsListNewActivity.class);
                if (TextUtils.isEmpty(argument_id)) {
                    argument_id = "";
                }
                intent.putExtra("keyword", argument_id.trim());
                intent.putExtra("gc_name", argument_id);
                intent.putExtra("isRecommend", false);
                application.startActivity(intent);
                break;
            case TYPE_CommonCategoryChild:
                intent.setClass(application, GoodsListNewActivity.class);
                intent.putExtra("gc_id", argument_id2);
                intent.putExtra("gc_name", argument_id);
                application.startActivity(intent);
                break;
            case TYPE_OrderListChild:
                if (KiliUtils.isLogin()) {
                    intent.setClass(application, OrderListActivity.class);
                    intent.putExtra("state", changeOrderDetail(argument_id));
                    application.startActivity(intent);
                }
                break;
            case TYPE_TopSelectionChild:
                // Same category wrapping as in doJump, except that the prepared intent is reused,
                // so source and the new-task flag are kept.
                TopGoodsCategory category = new TopGoodsCategory();
                category.id = argument_id2;
                category.gc_name = argument_id;
                intent.setClass(application, CommonFragmentActivity.class);
                intent.putExtra("target", 8);
                intent.putExtra("category", category);
                application.startActivity(intent);
                break;
            case Type_Wish_List:
                if (KiliUtils.isLogin()) {
                    intent.setClass(application, WishListActivity.class);
                    application.startActivity(intent);
                }
                break;
            case Type_Recently_Viewed:
                intent.setClass(application, HistoryViewActivity.class);
                application.startActivity(intent);
                break;

            case Type_Bargain:
                intent.setClass(application, BargainActivity.class);
                application.startActivity(intent);
                break;
            case Type_WantBuy:
                intent.setClass(application, FeedbackCategory1Activity.class);
                application.startActivity(intent);
                break;
            case TYPE_GOOGLE_PLAY_DIALOG:
                // Both Google Play actions run against the top activity, not the application.
                PageControl.showGooglePlayReviewDialog(adjustLifecycleCallbacks.getTopActivity());
                break;
            case TYPE_GOOGLE_PLAY_APP:
                PageControl.enterGooglePlay(adjustLifecycleCallbacks.getTopActivity());
                break;
            case Type_Trending_Deals:
                //点击后进入到TodaysDealGoodsListActivity
                intent.setClass(application, TodaysDealGoodsListActivity.class);
                // The list type is built inline with a fixed title, type "todaysdeal" and category
                // "0". doJump instead calls PageControl.toTrendingDeals.
                GoodsListType trendingDeals = new GoodsListType();
                trendingDeals.title = "Trending Deals";
                trendingDeals.type = "todaysdeal";
                trendingDeals.category = "0";
                intent.putExtra("type",trendingDeals);
                application.startActivity(intent);
                break;
            default:
                // Unlike doJump, there is no welcome-screen fallback here; an unknown target only
                // shows the toast.
                ToastUtil.toast(R.string.text_has_update_featuresupport);
                break;

        }
    }

    /**
     * Wraps title and type in a GoodsListType, which the list screen reads under the "type" extra.
     * The new-task flag is set because the context is the Application.
     */
    private static void toTypeGoodsListActivity(MyShopApplication application, String title, String type) {
        Intent intent = new Intent(application, TypeGoodsListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoodsListType listType = new GoodsListType();
        listType.title = title;
        listType.type = type;
        intent.putExtra("type", listType);
        application.startActivity(intent);
    }

    /**
     * Converts a string order-state code from a link into an OrderState. The mapping is "1" to
     * pending payment, "4" to pending dispatch, "2" to in transit, "0" to complete, "3" to
     * feedback and "5" to after-sale.
     */
    private static OrderState changeOrderDetail(String state) {
        OrderState orderDetail = OrderState.STATE_PENDING_PAYMENT;
        // A switch on a null String throws NullPointerException, so empty and null input skip the
        // switch and keep the default.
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
        // Unmatched codes keep the initial value. For example, "4" returns STATE_PENDING_DISPATCH,
        // while "9", "" or null all return STATE_PENDING_PAYMENT.
        return orderDetail;
    }
}
