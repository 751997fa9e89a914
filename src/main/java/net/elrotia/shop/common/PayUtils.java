/*
 * Opens payment screens by packing arguments into Intent extras: the goWebPay overloads launch
 * WebViewActivity with a URL, the title "Payment", the from marker and, when given, post data
 * converted by KiliUtils.getPostString, while goNativePay launches NativePayActivity with the
 * order's amounts, timers and flags. The web overloads that take post data stop without launching
 * when the conversion yields an empty string; only the JSONObject overload reports this, through
 * its boolean result. Every web intent is built on the application context. It is then started
 * either by the caller's context or, in the two-argument overload, by the application itself.
 */
package net.elrotia.shop.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import net.elrotia.shop.bean.NativePayResult;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.ui.pay.NativePayActivity;

import org.json.JSONObject;

public class PayUtils {

    /**
     * Sent as the "from" extra by every goWebPay overload, marking the web page as opened for
     * payment.
     */
    public static final String FROM_PAYMENT = "payment";

    /**
     * Pay in WebView;
     * starts the payment page when the response enables it and carries post data
     */
    public static boolean goWebPay(Context context, JSONObject data) {
        // optInt gives 0 and optString gives "" for a missing key, so an absent field fails the
        // check below the same way a wrong one does; for example new_isuse 0 returns false before
        // any intent is built.
        int isNewIsuse = data.optInt("new_isuse");
        String postData = data.optString("post_data");
        String url = data.optString("url");

        if (isNewIsuse != 1 || TextUtils.isEmpty(postData) || TextUtils.isEmpty(url)) return false;

        String postStr = KiliUtils.getPostString(postData);

        if (TextUtils.isEmpty(postStr)) return false;

        Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
        intent.putExtra("data", url);
        intent.putExtra("title", "Payment");
        intent.putExtra("postStr", postStr);
        intent.putExtra("from", FROM_PAYMENT);
        context.startActivity(intent);
        return true;
    }

    public static void goWebPay(String data, String postData) {
        String postStr = KiliUtils.getPostString(postData);

        if (TextUtils.isEmpty(postStr)) return;

        Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", "Payment");
        intent.putExtra("postStr", postStr);
        intent.putExtra("from", FROM_PAYMENT);
        // Starting an activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK; the overloads that start from the caller's context leave it off.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MyShopApplication.getInstance().startActivity(intent);
    }

    public static void goWebPay(Context context, String data, String postData) {
        String postStr = KiliUtils.getPostString(postData);

        if (TextUtils.isEmpty(postStr)) return;
        if (TextUtils.isEmpty(postStr)) return;

        Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", "Payment");
        intent.putExtra("postStr", postStr);
        intent.putExtra("from", FROM_PAYMENT);
        context.startActivity(intent);
    }

    /**
     * Opens the page with no postStr extra at all, so nothing is checked and the launch always
     * happens.
     */
    public static void goWebPay(Context context, String data) {
        Intent intent = new Intent(MyShopApplication.getInstance(), WebViewActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", "Payment");
        intent.putExtra("from", FROM_PAYMENT);
        context.startActivity(intent);
    }

    public static void goNativePay(Activity context, NativePayResult nativePayResult, double payAmount, String paySn, String url, String postStr, int timeleft,int surplusSecond,double paidAmount) {
        // Same launch with isMpesaExpressPay set to false.
        goNativePay(context, nativePayResult, payAmount, paySn, url, postStr, timeleft,surplusSecond,paidAmount, false);
    }

    public static void goNativePay(Activity context, NativePayResult nativePayResult, double payAmount, String paySn, String url, String postStr, int timeleft,int surplusSecond,double paidAmount,boolean isMpesaExpressPay) {
        Intent intent = new Intent(context, NativePayActivity.class);
        intent.putExtra("nativePayResult", nativePayResult);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("paySn", paySn);
        intent.putExtra("url", url);
        intent.putExtra("postStr", postStr);
        intent.putExtra("timeleft", timeleft);
        intent.putExtra("surplusSecond", surplusSecond);
        intent.putExtra("paidAmount", paidAmount);
        intent.putExtra("isMpesaExpressPay", isMpesaExpressPay);
        context.startActivity(intent);
    }

}
