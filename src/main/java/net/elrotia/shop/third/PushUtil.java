/*
 * Turns incoming push payloads into Android notifications, and message-center taps into direct
 * screen launches. Bundle payloads are first flattened into a string map and passed to
 * holdFcmMessage, which reads the fields, sends a broadcast, records receipt, maps the numeric
 * type to a target-screen Intent with extras, and posts a notification only when the app's current
 * area name matches the payload's country. The notification uses a downloaded picture as its large
 * icon when an image URL is present, and expanded big text otherwise. handleMessageCenterPromotion
 * reuses the same type table but starts the screen at once instead of posting a notification.
 */
package net.elrotia.shop.third;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.WelcomeActivity;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.airtimetopup.TopUpCenterActivity;
import net.elrotia.shop.ui.ask.AskDetailsActivity;
import net.elrotia.shop.ui.bargain.BargainActivity;
import net.elrotia.shop.ui.delivery.NewOrderDeliveryDetailJavaActivity;
import net.elrotia.shop.ui.flashsale.FlashSaleNewActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyActivity;
import net.elrotia.shop.ui.groupbuy.GroupBuyResultActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderDetailsPendingPaymentActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.mine.PersonalInfoNewActivity;
import net.elrotia.shop.part.mine.activity.WishListActivity;
import net.elrotia.shop.ui.newarrival.NewArrivalGoodsListActivity;
import net.elrotia.shop.ui.review.GoodsReviewDetailActivity;
import net.elrotia.shop.ui.store.CoinRewardsActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.ui.type.GoodsListNewActivity;
import net.elrotia.shop.utils.IntentController;

import org.json.JSONObject;

/**
 * Stateless helper: every member is static, and the only class-level data are the constants below.
 */
public class PushUtil {
    private static final String TAG = "PushUtil";
    /**
     * Values matched against the parsed "type" field in both routing switches; the numbers are not
     * contiguous, and any value not listed here, including the fallback 0, lands in the default
     * branch and opens WelcomeActivity.
     */
    private static final int TYPE_GOODSDETAIL = 1;//商品详情
    private static final int TYPE_H5 = 2;//H5详情
    private static final int TYPE_CATEGORY = 3;//分类列表
    private static final int TYPE_BRAND = 4;//品牌列表
    private static final int TYPE_KEYWORD = 5;//关键字
    private static final int TYPE_ORDERLIST = 6;//订单列表
    private static final int TYPE_VOUCHER = 7;//代金券列表
    private static final int TYPE_PERSONALINFO = 8;//个人信息
    private static final int TYPE_COINREWARDS = 9;//金币奖励页面
    private static final int TYPE_CART = 10;//购物车
    private static final int TYPE_FLASHSALE = 22;//闪购页面
    private static final int TYPE_GROUPBUY = 34;//团购
    private static final int TYPE_NEW_ARRIVE = 56;//新品
    private static final int TYPE_GROUPBUY_HOME = 57;//团购主页
    private static final int TYPE_CATEGORY_FRONT = 58;//分类列表
    private static final int TYPE_AIRTIME_TOP_UP = 55; //给自己充值
    private static final int TYPE_BARGIN = 54; //barginn砍价
    private static final int TYPE_FOLLOWSTORE = 53; //followstore店铺页面
    private static final int TYPE_ASKDETAIL = 52; //askdetail问答详情页面
    private static final int TYPE_WISHLIST = 51; //wishlist愿望清单页面
    private static final int TYPE_ORDER_DETAIL = 41; //订单详情
    private static final int TYPE_REVIEW_DETAIL = 40; //评论详情
    private static final int TYPE_LOGISTICS = 43;//物流信息页面
    private static final int TYPE_ORDER_DETAIL_PENDINGPAYMENT = 42;// 订单详情，待支付页面
    /**
     * One channel id and name are shared by both notification senders, so every notification from
     * this class goes to the same channel on Android 8.0 and later.
     */
    private static final String CHANNEL_ID = "channel_id_kili";
    private static final String CHANNEL_NAME = "elrotia";


    /**
     * GCM and Getui deliver a message as a Bundle; its values are handled as the FCM message's
     * string map.
     */
    public static void holdMessage(Context context, Bundle bundle) {
        // Each non-null bundle value is converted with String.valueOf, so a non-string value such
        // as an Integer 5 becomes "5"; this keeps the String casts in holdFcmMessage from failing,
        // while null values stay null.
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            data.put(key, value == null ? null : String.valueOf(value));
        }
        holdFcmMessage(context, data);
    }

    /**
     * 处理google fcm消息
     */
    public static void holdFcmMessage(final Context context, final Map data) {
        // The map is raw, and every read value is cast to String, so the map must hold only
        // strings or nulls; a non-string value would throw ClassCastException here before anything
        // is sent.
        final String title = (String) data.get("title");
        final String message = (String) data.get("content");
        final String country = (String) data.get("country");
        final String msgId = (String) data.get("msgId");
        String traficSourceType = (String) data.get("source");
        final String pictureUrl = (String) data.get("image");
        String trackParam = (String) data.get("trackparam");
        // A missing or empty "source" defaults to "push"; the value is only forwarded in the
        // goods-detail case.
        if (TextUtils.isEmpty(traficSourceType)) traficSourceType = "push";
        LogUtils.e("country: " + country);
        final String type_value, type_value_2;
        // type stays 0 if "type" is missing or not numeric, because Integer.parseInt throws on
        // null or text such as "abc" and the catch keeps the default; 0 matches no case and routes
        // to WelcomeActivity.
        int type = 0;
        type_value = (String) data.get("type_value");
        type_value_2 = (String) data.get("type_value_2");
        try {
            type = Integer.parseInt((String) data.get("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String ID = (String) data.get("id");
        LogUtils.e(TAG, "title: " + title);
        LogUtils.e(TAG, "type: " + type);
        // The broadcast is sent for every payload, before the title/content check, so it also
        // fires for messages that end up showing nothing.
        context.sendBroadcast(new Intent("80013"));

        // Receipt is tracked before any validation, so payloads that are later dropped (empty
        // text, logged-out user, wrong country) are still counted.
        KiliTracker.trackPushReceive(trackParam);

        // A payload needs both a title and content to go further; otherwise the method stops here,
        // after the broadcast and tracking, and no notification is built.
        if (KiliUtils.isEmpty(title) || KiliUtils.isEmpty(message)) {
            return;
        }

        Intent intent = null;
        // Chooses the target screen from type; type_value means something different per case, e.g.
        // type "1" with type_value "123" opens goods detail with goods_id "123", while type "4"
        // treats the same field as a brand id.
        switch (type) {
            case TYPE_GOODSDETAIL://商品详情
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", type_value);
                intent.putExtra("from", "push");
                intent.putExtra("trafficSourceType", traficSourceType);
                break;
            case TYPE_H5:
                intent = new Intent(context, WebViewActivity.class);
                // The H5 address is passed through KiliUtils.getWholeUrl here, whereas the
                // message-center path passes its value unchanged.
                intent.putExtra("data", KiliUtils.getWholeUrl(type_value));
                intent.putExtra("title", "Detail");
                intent.putExtra("from", "push");
                break;
            case TYPE_CATEGORY://分类列表
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("gc_id", type_value);
                intent.putExtra("gc_name", type_value_2);
                break;
            case TYPE_BRAND://品牌列表
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("brand_id", type_value);
                intent.putExtra("gc_name", type_value_2);
                break;
            case TYPE_KEYWORD://关键字
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("keyword", type_value);
                // For keyword searches the keyword doubles as the list title, so type_value_2 is
                // ignored in this case.
                intent.putExtra("gc_name", type_value); // gc_name与关键字保持一致
                break;
            case TYPE_ORDERLIST://订单列表
                // Login-gated screens return without any notification when the user is logged out,
                // so the message is silently dropped, not deferred.
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                break;
            case TYPE_VOUCHER://代金券列表
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = IntentController.INSTANCE.getVoucherActivityIntent(context, 1);
                break;
            case TYPE_PERSONALINFO://个人信息
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = new Intent(context, PersonalInfoNewActivity.class);
                break;
            case TYPE_COINREWARDS://金币奖励页面
                intent = new Intent(context, CoinRewardsActivity.class);
                intent.putExtra("STRISFROMFCMPUSH", true);
                try {
                    trackEvent("appReceivePushNotification", "Daily_Coins_Push");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_CART://购物车
                intent = new Intent(context, CartNewActivity.class);
                break;
            case TYPE_FLASHSALE://闪购页面
                intent = new Intent(context, FlashSaleNewActivity.class);
                // Tracking and the scene extras are added only when type_value is non-empty; with
                // no value the flash-sale screen opens with no extras.
                if (!TextUtils.isEmpty(type_value)) {
                    trackEvent("appReceivePushNotification", "FlashSale");
                    intent.putExtra("STRFLASHSALECHOICESCENE", type_value);
                    intent.putExtra("STRISFROMFCMPUSH", true);
                }
                break;
            case TYPE_GROUPBUY://团购
                intent = new Intent(context, GroupBuyResultActivity.class);
                intent.putExtra("SHARECODE", type_value);
                break;
            case TYPE_NEW_ARRIVE://新品
                intent = new Intent(context, NewArrivalGoodsListActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("goodsId", "");
                break;
            case TYPE_GROUPBUY_HOME://团购主页
                intent = new Intent(context, GroupBuyActivity.class);
                break;
            // type_value carries a JSON object parsed by KiliUtils.getJsonData; an empty value or
            // a null parse result falls back to WelcomeActivity instead of dropping the message.
            case TYPE_CATEGORY_FRONT:
                if(!TextUtils.isEmpty(type_value)){
                    JSONObject jsondataJson = KiliUtils.getJsonData(type_value);
                    if (jsondataJson != null) {
                        intent = new Intent(context, GoodsListNewActivity.class);
                        // Only keys present in the JSON are copied, e.g.
                        // {"gc_id":"12","gc_name":"Shoes"} yields gc_id "12" and gc_name "Shoes"
                        // with no keyword or bind_cid extra, while the three fixed extras below
                        // are always added.
                        if (jsondataJson.has("gc_id")) {
                            intent.putExtra("gc_id", jsondataJson.optString("gc_id"));
                        }
                        if (jsondataJson.has("gc_name")) {
                            intent.putExtra("gc_name", jsondataJson.optString("gc_name"));
                        }
                        if (jsondataJson.has("keyword")) {
                            intent.putExtra("keyword", jsondataJson.optString("keyword"));
                        }
                        if (jsondataJson.has("bind_cid")) {
                            intent.putExtra("bind_cid", jsondataJson.optString("bind_cid"));
                        }
                        intent.putExtra("goods_list_page_track_from_key", "goods_list_page_from_home_category");
                        intent.putExtra("bind_type", "3");
                        intent.putExtra("search_type_forphp", "category");//搜索的
                    } else {
                        intent = new Intent(context, WelcomeActivity.class);
                    }
                } else {
                    intent = new Intent(context, WelcomeActivity.class);
                }
                break;
            case TYPE_ORDER_DETAIL: //订单详情
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("unPay", false);
                intent.putExtra("request_id", type_value);
                break;
            case TYPE_REVIEW_DETAIL: // 评论查看详情
                // With an empty type_value the intent stays null, which makes the null check after
                // the switch end the method without a notification.
                if (!TextUtils.isEmpty(type_value)) {
                    trackEvent("appReceivePushNotification", "reviews_reply");
                    intent = new Intent(context, GoodsReviewDetailActivity.class);
                    intent.putExtra("commentId", type_value);
                }

                break;
            case TYPE_LOGISTICS: // 物流信息页面
                intent = new Intent(context, NewOrderDeliveryDetailJavaActivity.class);
                intent.putExtra("TRACKINGCODE", type_value);
                break;
            case TYPE_ORDER_DETAIL_PENDINGPAYMENT: // 订单详情 待支付
                intent = new Intent(context, OrderDetailsPendingPaymentActivity.class);
                intent.putExtra("paySn", type_value);
                break;
            case TYPE_WISHLIST: //wishlist愿望清单页面
                intent = new Intent(context, WishListActivity.class);
                break;
            case TYPE_ASKDETAIL: //askdetail问答详情页面
                intent = new Intent(context, AskDetailsActivity.class);
                intent.putExtra("from", "push");
                intent.putExtra("AskCOMMENTID", type_value);
                break;
            case TYPE_FOLLOWSTORE: //followstore店铺页面
                intent = new Intent(context, FollowedStoreListActivity.class);
                break;
            case TYPE_BARGIN: //barginn砍价页面
                intent = new Intent(context, BargainActivity.class);
                break;
            case TYPE_AIRTIME_TOP_UP: // 给自己充值
                intent = new Intent(context, TopUpCenterActivity.class);
                break;
            // Covers unknown types and the 0 left by a failed parse, so an unrecognised message
            // still opens the app's welcome screen.
            default:
                intent = new Intent(context, WelcomeActivity.class);
                break;
        }
        // The intent can still be null here, for example for a review-detail message without a
        // comment id; in that case nothing is shown.
        if (intent == null) {
           return;
        }
        // Every target screen, including the welcome fallback, receives the raw trackparam value
        // under "trackInfo".
        intent.putExtra("trackInfo", trackParam);// 添加TrackParam源参数
        // CLEAR_TOP means that if the target activity is already in the task, the activities above
        // it are closed and that instance is brought forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 只有当前地区与消息的country一致时才显示通知
        String trancodeName = null;
        // Any exception while reading the area configuration, such as an unset config object,
        // leaves the name null, which suppresses the notification below.
        try {
            trancodeName = MyShopApplication.getInstance().mAreaConfig.name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image URL only selects which sender is used; in both branches the notification is
        // posted only when the area name equals the payload country ignoring case, e.g. "kenya"
        // matches "Kenya", while a missing country never matches because equalsIgnoreCase(null) is
        // false.
        if (KiliUtils.isEmpty(pictureUrl)) {
            if (trancodeName != null && trancodeName.equalsIgnoreCase(country))
                sendNotification(context, title, message, intent);
        } else {
            if (trancodeName != null && trancodeName.equalsIgnoreCase(country))
                sendNotificationWithPic(context, title, message, intent, pictureUrl);
        }
    }


    /**
     * @param type    1. 商品详情 2. H5详情 3.分类列表 4. 品牌列表 5. 关键字 6. 订单列表 7. 代金券列表  8. 个人信息  9.金币奖励页面  10.购物车
     *                22-闪购页面
     * @param value   根据type不同，应用的值不同
     *                1. type_value存放  商品id
     *                2. type_value存放  H5地址
     *                3. type_value存放  gc_id（分类id）
     *                4. type_value存放  brand_id（品牌id）
     *                5. type_value存放  关键字
     * @param gc_name 分类名/品牌名称
     */
    public static void handleMessageCenterPromotion(int type, Context context, String value, String gc_name) {
        // Same type table as holdFcmMessage, but fed directly with value and gc_name; differences:
        // no login-independent notification step, no country check, no trackInfo extra, H5 URLs
        // are used as given, and flash sale sets STRISFROMPROMOTIONPUSH without tracking.
        Intent intent = null;
        switch (type) {
            case TYPE_GOODSDETAIL://商品详情
                intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", value);
                intent.putExtra("from", "push");
                // Goods detail opened from the message center is tagged with "message" as the
                // traffic source and "list" as its presentation, unlike the push path, which
                // forwards the payload's source.
                intent.putExtra("trafficSourceType", "message");// 信息块类型
                intent.putExtra("present", "list");// 信息块・商品前一页・展示方式
                break;
            case TYPE_H5:
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("data", value);
                intent.putExtra("title", "Detail");
                intent.putExtra("from", "message");
                break;
            case TYPE_CATEGORY://分类列表
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("gc_id", value);
                intent.putExtra("gc_name", gc_name);
                break;
            case TYPE_BRAND://品牌列表
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("brand_id", value);
                intent.putExtra("gc_name", gc_name);
                break;
            case TYPE_KEYWORD://关键字
                intent = new Intent(context, GoodsListNewActivity.class);
                intent.putExtra("keyword", value);
                intent.putExtra("gc_name", value);// gc_name与关键字保持一致
                break;
            case TYPE_ORDERLIST://订单列表
                // A logged-out user gets no navigation at all for these screens; the call simply
                // returns.
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = new Intent(context, OrderListActivity.class);
                intent.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                break;
            case TYPE_VOUCHER://代金券列表
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = IntentController.INSTANCE.getVoucherActivityIntent(context, 1);
                break;
            case TYPE_PERSONALINFO://个人信息
                if (!KiliUtils.isLogin()) {
                    return;
                }
                intent = new Intent(context, PersonalInfoNewActivity.class);
                break;
            case TYPE_COINREWARDS://金币奖励页面
                intent = new Intent(context, CoinRewardsActivity.class);
                intent.putExtra("STRISFROMFCMPUSH", true);
                try {
                    trackEvent("appReceivePushNotification", "Daily_Coins_Push");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_CART://购物车
                intent = new Intent(context, CartNewActivity.class);
                break;
            case TYPE_FLASHSALE://闪购页面
                intent = new Intent(context, FlashSaleNewActivity.class);
                if (!TextUtils.isEmpty(value)) {
                    intent.putExtra("STRFLASHSALECHOICESCENE", value);
                    intent.putExtra("STRISFROMPROMOTIONPUSH", true);
                }
                break;
            case TYPE_GROUPBUY://团购
                intent = new Intent(context, GroupBuyResultActivity.class);
                intent.putExtra("SHARECODE", value);
                break;
            case TYPE_NEW_ARRIVE://新品
                intent = new Intent(context, NewArrivalGoodsListActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("goodsId", "");
                break;
            case TYPE_GROUPBUY_HOME://团购主页
                intent = new Intent(context, GroupBuyActivity.class);
                break;
            // The JSON handling matches the push path except that goods_list_page_track_from_key
            // is not set here.
            case TYPE_CATEGORY_FRONT:
                if (!TextUtils.isEmpty(value)) {
                    JSONObject jsondataJson = KiliUtils.getJsonData(value);
                    if (jsondataJson != null) {
                        intent = new Intent(context, GoodsListNewActivity.class);
                        if (jsondataJson.has("gc_id")) {
                            intent.putExtra("gc_id", jsondataJson.optString("gc_id"));
                        }
                        if (jsondataJson.has("gc_name")) {
                            intent.putExtra("gc_name", jsondataJson.optString("gc_name"));
                        }
                        if (jsondataJson.has("keyword")) {
                            intent.putExtra("keyword", jsondataJson.optString("keyword"));
                        }
                        if (jsondataJson.has("bind_cid")) {
                            intent.putExtra("bind_cid", jsondataJson.optString("bind_cid"));
                        }
                        intent.putExtra("bind_type", "3");
                        intent.putExtra("search_type_forphp", "category");
                    } else {
                        intent = new Intent(context, WelcomeActivity.class);
                    }
                } else {
                    intent = new Intent(context, WelcomeActivity.class);
                }
                break;
            case TYPE_ORDER_DETAIL: //订单详情
                intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("unPay", false);
                intent.putExtra("request_id", value);
                break;
            case TYPE_REVIEW_DETAIL: // 评论查看详情
                // Unlike the other cases, tracking fires only when a comment id is present; an
                // empty value leaves the intent null and the method returns below.
                if (!TextUtils.isEmpty(value)) {
                    trackEvent("appReceivePushNotification", "reviews_reply");
                    intent = new Intent(context, GoodsReviewDetailActivity.class);
                    intent.putExtra("commentId", value);
                }
                break;
            case TYPE_LOGISTICS: // 物流信息页面
                intent = new Intent(context, NewOrderDeliveryDetailJavaActivity.class);
                intent.putExtra("TRACKINGCODE", value);
                break;
            case TYPE_ORDER_DETAIL_PENDINGPAYMENT: // 订单详情 待支付
                intent = new Intent(context, OrderDetailsPendingPaymentActivity.class);
                intent.putExtra("paySn", value);
                break;
            case TYPE_WISHLIST: //wishlist愿望清单页面
                intent = new Intent(context, WishListActivity.class);
                break;
            case TYPE_ASKDETAIL: //askdetail问答详情页面
                intent = new Intent(context, AskDetailsActivity.class);
                intent.putExtra("from", "push");
                intent.putExtra("AskCOMMENTID", value);
                break;
            case TYPE_FOLLOWSTORE: //followstore店铺页面
                intent = new Intent(context, FollowedStoreListActivity.class);
                break;
            case TYPE_BARGIN: //barginn砍价页面
                intent = new Intent(context, BargainActivity.class);
                break;
            case TYPE_AIRTIME_TOP_UP: // 给自己充值
                intent = new Intent(context, TopUpCenterActivity.class);
                break;
            default:
                intent = new Intent(context, WelcomeActivity.class);
                break;
        }
        // Reached with null only when a review-detail entry has no comment id.
        if (intent == null){
            return;
        }
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // or service context; CLEAR_TOP has the same effect as in the push path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Wraps the type label in a one-entry map under "msgType"; every exception is swallowed so a
     * tracking failure can never block routing.
     */
    private static void trackEvent(String event, String typeValu) {
        try {
            Map map = new HashMap();
            map.put("msgType", typeValu);
            KiliTracker.getInstance().trackEvent(event, map);
        } catch (Exception e) {
        }
    }

    public static void sendNotificationWithPic(Context context, String title, String message, Intent intent, String pictureUrl) {
        try {
            // The PendingIntent uses a request code from getId; FLAG_UPDATE_CURRENT means that if
            // a matching PendingIntent with the same request code already exists, its extras are
            // replaced by this intent's.
            PendingIntent pIntent = PendingIntent.getActivity(context, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android 8.0适配
            NotificationCompat.Builder mBuilder;
            // On Android 8.0 and later a notification must name a channel, so the channel is
            // registered on every call before building; creating an existing channel again does
            // not change its importance. Older versions use the builder without a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(context);
            }
            // Tapping fires pIntent and removes the notification; the default sound and vibration
            // are applied.
            mBuilder.setSmallIcon(R.drawable.jpush_notification_icon).setContentTitle(title).setContentText(message).setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE).setContentIntent(pIntent);

            // submit().get() blocks the calling thread until Glide has loaded the image at its
            // original size, and Glide rejects this call on the main thread, so this method must
            // run on a background thread. Any load failure jumps to the outer catch, so no
            // notification is posted at all, not even a text-only one.
            Bitmap bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(pictureUrl).apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).submit().get();
            //设置大图标
            mBuilder.setLargeIcon(bitmap);

            Notification mNotification = mBuilder.build();
            // The notification id comes from a separate getId call from the PendingIntent request
            // code above.
            mNotificationManager.notify(getId(), mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendNotification(Context context, String title, String message, Intent intent) {
        try {
            PendingIntent pIntent = PendingIntent.getActivity(context, getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android 8.0适配
            NotificationCompat.Builder mBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                mBuilder = new NotificationCompat.Builder(context);
            }
            mBuilder.setSmallIcon(R.drawable.jpush_notification_icon).setContentTitle(title).setContentText(message).setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE).setContentIntent(pIntent);
            // BigTextStyle lets the expanded notification show the whole message instead of one
            // truncated line; if styling fails, the error is logged and the plain notification is
            // still posted.
            try {
                NotificationCompat.BigTextStyle inboxStyle = new NotificationCompat.BigTextStyle();
                inboxStyle.setBigContentTitle(title).bigText(message);
                mBuilder.setStyle(inboxStyle);
            } catch (Exception ex) {
                LogUtils.e(ex.toString());
            }
            Notification mNotification = mBuilder.build();
            mNotificationManager.notify(getId(), mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to NotificationID.getID; both senders use it for request codes and notification
     * ids.
     */
    private static int getId() {
        return NotificationID.getID();
    }

    private static void printData(Bundle bundle) {
        for (String key : bundle.keySet()) {
            LogUtils.e("Google push  " + "  " + key + ": " + bundle.get(key).toString());
        }
    }

}
