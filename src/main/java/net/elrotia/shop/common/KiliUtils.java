package net.elrotia.shop.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.elrotia.base.mvvm.base.BaseApp;
import com.elrotia.data.ext.lifecycle.KtxActivityManger;
import com.elrotia.data.http.HttpConstant;
import com.elrotia.data.jump.PageJumpUtils;
import com.elrotia.data.manager.UserManager;
import com.elrotia.data.module.CountryInfo;
import com.elrotia.data.track.TrafficSourceTrackBean;
import com.elrotia.data.utils.DeviceUtils;
import com.elrotia.data.module.WebViewInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.PaymentEnum;
import net.elrotia.shop.bean.VoucherList;
import net.elrotia.shop.utils.ToastUtils;
import net.elrotia.shop.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KiliUtils {

    /**
     * 返回货币符号
     */
    public static String getCurrencySign() {
        // Appends a trailing space so an amount can be concatenated straight after the symbol.
        return UserManager.INSTANCE.getCurrencySymbol() + " ";
    }

    /**
     * Formats a duration in milliseconds as a countdown text.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCountDownTime(long seconds) {
        String str = "";
        int total = (int) (seconds / 1000);
        int second = total % 60;
        int minute = total / 60 % 60;
        int hour = total / 3600;
        if (hour > 0) {
            str = String.format("%02dh %02dm %02ds", hour, minute, second);
        } else {
            str = String.format("%02dm %02ds", minute, second);
        }
        return str;
    }

    /**
     * Rounds to a whole number with thousands separators: "1234567.8" gives "1,234,568". Empty,
     * "null" or unparseable input is returned unchanged.
     */
    public static String formatPrice(String price) {
        try {
            if (!isEmpty(price))
                return new DecimalFormat("#,###").format(Double.parseDouble(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * The activity's layout must contain tv_title and iv_back. Back finishes the activity, then
     * reports the click to Sensors analytics.
     */
    public static void initTitle(final Activity activity, int titleId) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(activity.getResources().getString(titleId));
        ImageView ivBack = activity.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /** The title bar inside a fragment's view: titleId as its title, back closes the fragment's screen. */
    public static void initTitle(final Fragment fragment, View view, int titleId) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(fragment.getResources().getString(titleId));
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment.getActivity() != null) fragment.getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static void setClipboard(Activity activity, String copy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "copied" toast is shown only when the clipboard service is available.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", copy);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showLong(R.string.text_copy_to_clipboard);
        }
    }

    /**
     * The literal text "null", in any case, also counts as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());

    }

    public static void addUnderLine(TextView view) {
        // setFlags replaces every existing paint flag, which is why anti-aliasing is set again on
        // the next line.
        view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.getPaint().setAntiAlias(true);
    }

    /**
     * 1M
     * 1K
     */

    public static String getNumberLimit(long fans) {
        DecimalFormat df = new DecimalFormat("#.#");
        // DOWN truncates instead of rounding: 1,999,999 gives "1.9M", not "2M". The pattern "#.#"
        // drops a trailing ".0", so 1000 gives "1K".
        df.setRoundingMode(RoundingMode.DOWN);
        String num;
        if (fans >= 1000000) {
            num = df.format(fans * 1.0 / 1000000) + "M";
        } else if (fans >= 1000) {
            num = df.format(fans * 1.0 / 1000) + "K";
        } else
            num = String.valueOf(fans);
        return num;
    }

    /**
     * Prevent API discrepancies
     *
     * @param html html
     * @return Spanned
     */
    public static Spanned fromHtml(String html) {
        // On N and later, LEGACY mode keeps the same output as the one-argument call used on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Members the older screens call. Pages that the program has its own screen for open that
    // screen (goods details, store, home, coins, web pages, sign-in).

    private static Context appContext() {
        return BaseApp.Companion.getInstance();
    }

    /** The site code that new API paths carry in place of "siteCode" (e.g. "ke"). */
    public static String getCodeSite() {
        String code = UserManager.INSTANCE.getCountryCode();
        return isEmpty(code) ? "ke" : code.toLowerCase(Locale.ROOT);
    }

    /** The shop's API address of path, with "siteCode" replaced by the site code. */
    public static String getNewApiUrl(String path) {
        return getNewApiBaseUrl() + path.replace("siteCode", getCodeSite());
    }

    public static String getNewApiBaseUrl() {
        return HttpConstant.INSTANCE.getBASE_URL();
    }

    /** The Java gateway address of path. */
    public static String getJavaApiUrl(String path) {
        return trimEnd(HttpConstant.INSTANCE.getBASE_JAVA_URL()) + path;
    }

    public static String getExpressNewApiBaseUrl() {
        return trimEnd(HttpConstant.INSTANCE.getBASE_GW_JAVA_URL()) + "/express";
    }

    public static String getJavaExpressApiUrl(String path) {
        return getExpressNewApiBaseUrl() + path;
    }

    /** The address of an uploaded picture kept on the image host. */
    public static String getJavaImageUrl(String path) {
        if (isEmpty(path) || path.startsWith("http")) return path;
        return trimEnd(HttpConstant.INSTANCE.getBASE_IMG_URL()) + (path.startsWith("/") ? path : "/" + path);
    }

    public static String getTrackingInfo(String trackingCode) {
        return getExpressNewApiBaseUrl() + "/tracking/getTrackingInfos/v2/" + trackingCode;
    }

    /** A web page of the shop's site (the older H5 host); a full address is kept as it is. */
    public static String getWholeUrl(String path) {
        if (isEmpty(path) || path.startsWith("http")) return path;
        return trimEnd(HttpConstant.INSTANCE.getBASE_H5_URL()) + (path.startsWith("/") ? path : "/" + path);
    }

    /** A page of the mobile web site. */
    public static String getWholeUrlNew(String path) {
        return getH5BaseUrl() + path;
    }

    public static String getH5BaseUrl() {
        return trimEnd(HttpConstant.INSTANCE.getBASE_K_H5_URL());
    }

    /** A page of the desktop site. */
    public static String getPcUrl(String path) {
        return trimEnd(HttpConstant.INSTANCE.getBASE_H5_URL()) + "/" + path;
    }

    /** url with its host replaced by the site's own domain, when the country has one. */
    public static String getCountryDomainUrl(String url) {
        CountryInfo country = UserManager.INSTANCE.getCountryInfo();
        if (country == null || isEmpty(country.getDomain()) || isEmpty(url)) return url;
        Uri uri = Uri.parse(url);
        return uri.buildUpon().authority(country.getDomain()).build().toString();
    }

    /** A request address of Constant written for the default host, sent to the current one. */
    public static String switchHost(String url) {
        return net.elrotia.core.okhttp.OkHttpUtils.getInstance().switchHost(url);
    }

    public static String getMPesaUrl(String path) {
        return trimEnd(HttpConstant.INSTANCE.getBASE_PAY_URL()) + path;
    }

    public static String getWalletUrl(String path) {
        return trimEnd(HttpConstant.INSTANCE.getBASE_PAY_URL()) + path;
    }

    /** The chat server's HTTP address of path. */
    public static String getSocketIoUrl(String path) {
        return trimEnd(HttpConstant.INSTANCE.getBASE_SOCKET_URL()) + "/" + path;
    }

    /** The chat server's socket.io address. */
    public static String getWebSocketUrl() {
        return trimEnd(HttpConstant.INSTANCE.getBASE_SOCKET_URL());
    }

    /** The Sensors analytics receiver. */
    public static String getSAUrl() {
        return trimEnd(HttpConstant.BASE_BI_PRODUCT_URL) + "/sa?project=default";
    }

    /** The Sensors Focus popup configuration server. */
    public static String getSASmartPopUrl() {
        return trimEnd(HttpConstant.BASE_BI_PRODUCT_URL) + "/sfo/api/v2";
    }

    private static String trimEnd(String url) {
        if (url == null) return "";
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** The value of the query parameter name in url, or "" when it has none. */
    public static String getValueByNameFromUrl(String url, String name) {
        if (isEmpty(url)) return "";
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }

    /** Pictures of the shop's own image host are loaded as webp. */
    public static String useWebpPicUrl(String picUrl) {
        if (isEmpty(picUrl)) return picUrl;
        String lower = picUrl.toLowerCase(Locale.ROOT);
        boolean own = lower.contains("image.elrotia.com") || lower.contains("image.kilitest.com");
        if (own && (lower.endsWith("jpg") || lower.endsWith("png") || lower.endsWith("jpeg"))) {
            return picUrl + ".webp";
        }
        return picUrl;
    }

    /** The picture's address with the Referer header the image host asks for. */
    public static GlideUrl getRefererPicUrl(String picUrl) {
        return new GlideUrl(picUrl, new LazyHeaders.Builder().addHeader("Referer", "https://android.elrotia.com").build());
    }

    /** The badge picture of the shop's own choice goods, from the saved configuration. */
    public static String getKiliChoiceImage() {
        return SpUtil.getString(appContext(), SpUtil.SP_KILICHOICE_IMG);
    }

    // --- sign-in --------------------------------------------------------------------------------

    /** Signed in with the program's account, or with an older sign-in key. */
    public static boolean isLogin() {
        return UserManager.INSTANCE.isLogin() || !isEmpty(SpUtil.getString(appContext(), "loginKey"));
    }

    /** @return true when signed in; else the sign-in page opens and false is returned */
    public static boolean checkLogin(Context context) {
        return checkLogin(context, null);
    }

    public static boolean checkLogin(Context context, String from) {
        if (isLogin()) return true;
        PageJumpUtils.INSTANCE.toLogin(false);
        return false;
    }

    /** Like checkLogin, for steps that cannot go on without an account (buying, reviewing). */
    public static boolean checkForceLogin(Context context) {
        return checkForceLogin(context, null);
    }

    public static boolean checkForceLogin(Context context, String from) {
        if (isLogin()) return true;
        PageJumpUtils.INSTANCE.toLogin(true);
        return false;
    }

    /** Keeps the older sign-in: its key, member id and phone. */
    public static void loginSuccess(String key, String memberId, String phone) {
        Context context = appContext();
        SpUtil.setString(context, "loginKey", key);
        SpUtil.setString(context, "member_id", memberId);
        if (!isEmpty(phone)) {
            SpUtil.setString(context, "mobilePhone", phone);
        }
    }

    /** action names the sign-in's source (Google, Facebook) and is kept with it. */
    public static void loginSuccess(String key, String memberId, String phone, String action) {
        loginSuccess(key, memberId, phone);
        SpUtil.setString(appContext(), "login_action", action);
    }

    public static boolean isBindPhone() {
        return SpUtil.getInt(appContext(), "isBindPhone", 0) == 1;
    }

    // --- navigation -----------------------------------------------------------------------------

    @SafeVarargs
    public static void startAct(Context context, Class<?> cls, IntentParam... params) {
        Intent intent = new Intent(context, cls);
        for (IntentParam param : params) {
            intent.putExtra(param.key, param.value);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the goods details page; from and source name where the visit came from. */
    public static void enterGoodsDetails(String goodsId, String from, String source) {
        if (!canParseLong(goodsId)) return;
        PageJumpUtils.INSTANCE.toGoodsDetails(Long.parseLong(goodsId), 0L, new TrafficSourceTrackBean(from, source, goodsId, null), null);
    }

    public static void enterStore(String storeId) {
        if (!canParseLong(storeId)) return;
        PageJumpUtils.INSTANCE.toStore(Long.parseLong(storeId), null);
    }

    /** The program's main screen (named, so this class does not wait for the main screen's package). */
    private static final String MAIN_SCREEN = "net.elrotia.shop.part.main.activity.MainV3Activity";

    /** Back to the main screen's home tab. */
    public static void enterHomePage(Activity activity) {
        Intent intent = new Intent().setClassName(activity, MAIN_SCREEN);
        intent.putExtra("position", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** The older pay screens, named like the main screen above (they are built with the older screens). */
    private static final String MPESA_PAY_SCREEN = "net.elrotia.shop.ui.mine.MpesaPayActivity";
    private static final String AIRTEL_PAY_SCREEN = "net.elrotia.shop.ui.mine.AirtelPayActivity";
    private static final String BANK_PAY_SCREEN = "net.elrotia.shop.ui.mine.BankPayActivity";
    private static final String MTN_PAY_SCREEN = "net.elrotia.shop.ui.mine.MtnPayActivity";
    private static final String WEB_SCREEN = "net.elrotia.shop.h5.WebViewActivity";

    /**
     * When the order's pay info names payment_code as its pay code (pay_code), opens that method's
     * pay screen for pay_sn, as the payment list does, with the code the buyer already gave
     * (pay_mark), and returns true; otherwise returns false and the caller lists the methods.
     */
    public static boolean checkPayType(Activity activity, String pay_code, String payment_code, Payment payment,
                                       String pay_sn, String pay_amount, String pay_mark) {
        if (isEmpty(pay_code) || !pay_code.equals(payment_code)) {
            return false;
        }
        Intent intent = new Intent();
        int pay_type;
        String mp_account = null;
        if (PaymentEnum.MPESA.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, MPESA_PAY_SCREEN);
            pay_type = 1;
            mp_account = payment.mp_account;
        } else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, AIRTEL_PAY_SCREEN);
            pay_type = 2;
            mp_account = payment.airtel_account;
        } else if (PaymentEnum.BANK.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, BANK_PAY_SCREEN);
            pay_type = 3;
            mp_account = payment.account;
        } else if (PaymentEnum.MTN.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, MTN_PAY_SCREEN);
            pay_type = 4;
            mp_account = payment.account;
        } else if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, WEB_SCREEN);
            intent.putExtra("title", "Payment");
            intent.putExtra("data", getWholeUrl("/html/order/pay_stack.html?pay_sn=") + pay_sn);
            pay_type = 6;
        } else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment_code)) {
            intent.setClassName(activity, MPESA_PAY_SCREEN);
            pay_type = 7;
            mp_account = payment.mp_account;
        } else {
            return false;
        }
        intent.putExtra("pay_sn", pay_sn);
        intent.putExtra("mp_account", mp_account);
        intent.putExtra("pay_code", payment_code);
        intent.putExtra("pay_type", pay_type);
        intent.putExtra("price", pay_amount);
        intent.putExtra("email", payment.email);
        intent.putExtra("pay_mark", pay_mark);
        activity.startActivity(intent);
        return true;
    }

    /** The coins centre. */
    public static void enterIntegralMall(Activity activity) {
        PageJumpUtils.INSTANCE.toCoinsCenter();
    }

    /** Opens url in the app's web page. */
    public static void enterWeb(Context context, String url) {
        PageJumpUtils.INSTANCE.toWeb(new WebViewInfo(url, null, null, 0, null, true, true, null));
    }

    /** Opens url in the program's web page, with title in its bar. */
    public static void enterWeb(Context context, String url, String title) {
        PageJumpUtils.INSTANCE.toWeb(new WebViewInfo(url, title, null, 0, null, true, true, null));
    }

    /** Opens url in the phone's browser. */
    public static void enterBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The help centre page for a pay method (type). */
    public static void gotoHelp(Activity activity, int type) {
        enterWeb(activity, HttpConstant.INSTANCE.getFaqWebUrl() + "&type=" + type);
    }

    /** Opens the dialler with the number. */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext().startActivity(intent);
    }

    /** Whether a screen of class cls is open. */
    public static boolean isExistActivity(Context context, Class<?> cls) {
        return KtxActivityManger.INSTANCE.isOpenActivity(cls);
    }

    /** Starts the app again from its launcher screen. */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Shares text (and url) through the system chooser. */
    public static void share(Activity activity, String text) {
        share(activity, text, "", "", "");
    }

    public static void share(Activity activity, String title, String content, String imageUrl, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (!isEmpty(content)) text.append("\n").append(content);
        if (!isEmpty(url)) text.append("\n").append(url);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** Shares text and reports the result to onActivityResult with requestCode. */
    public static void shareWithResult(Activity activity, String text, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivityForResult(Intent.createChooser(intent, ""), requestCode);
    }

    public static void setClipboard(String copy) {
        ClipboardManager clipboard = (ClipboardManager) appContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", copy));
            ToastUtils.showLong(R.string.text_copy_to_clipboard);
        }
    }

    // --- text -----------------------------------------------------------------------------------

    /** Goods names and texts come HTML-escaped ("&amp;"); this gives the plain text. */
    public static String formatTitle(String title) {
        if (isEmpty(title)) return "";
        return fromHtml(title).toString().trim();
    }

    /** Review and spec texts: escaped characters back to plain ones. */
    public static String getTransformWord(String text) {
        return formatTitle(text);
    }

    public static SpannableString addDeleteLine(String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new StrikethroughSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Shows text with the drawable in front of it. */
    public static void addStartTextImage(String text, TextView textView, int drawableRes) {
        SpannableString span = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        if (drawable != null) {
            int height = (int) textView.getTextSize();
            int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public static void setTextBold(TextView textView, boolean bold) {
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static void setTextUnderline(TextView textView, CharSequence text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new UnderlineSpan(), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void setTextUnline(TextView textView, String text) {
        setTextUnderline(textView, text);
    }

    /** Colours text[start, end) with color. */
    public static void setPartTextColor(TextView textView, String text, int start, int end, int color) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(color), clamp(start, text), clamp(end, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** Colours text[start, end) with color and text[start2, end2) with color2. */
    public static void setPartTextTwoDifferentColor(TextView textView, String text, int start, int end, int color, int start2, int end2, int color2) {
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new ForegroundColorSpan(color), clamp(start, text), clamp(end, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color2), clamp(start2, text), clamp(end2, text), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** Colours text[start, end) and text[start2, end2) with color. */
    public static void setPartTextTwoColor(TextView textView, String text, int start, int end, int color, int start2, int end2) {
        setPartTextTwoDifferentColor(textView, text, start, end, color, start2, end2, color);
    }

    /** Shows now as the time the list was last refreshed. */
    public static void setRefreshTime(XListView listView) {
        listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
    }

    private static int clamp(int index, String text) {
        return Math.max(0, Math.min(index, text.length()));
    }

    /** Html text in the given colour. */
    public static String getHtmlSpanned(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /** The count of answers with its word, "Answers (3)", over 99 as "Answers (99+)". */
    public static String getTotalReplyStr(int count) {
        return "Answers (" + (count > 99 ? "99+" : String.valueOf(count)) + ")";
    }

    /** Example phone number as the field's hint, in the form of the current country. */
    public static void setPhoneEgHint(EditText editText) {
        setPhoneEgHint(editText, null);
    }

    public static void setPhoneEgHint(EditText editText, String prefix) {
        String example = "712345678";
        editText.setHint("e.g. " + (prefix == null ? "" : prefix) + example);
    }

    /** The number on the cart badge; none when 0, "99+" above 99. */
    public static void showCartNum(int count, TextView textView) {
        if (count <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /** The tax line of an order: shown only when there is tax. */
    public static void showTax(TextView textView, int tax) {
        if (tax > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(getCurrencySign() + formatPrice(String.valueOf(tax)));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /** The promotion badge of a goods item, when it has one. */
    public static void showActivityIcon(ImageView imageView, String imageUrl) {
        if (isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView.getContext()).load(useWebpPicUrl(imageUrl)).into(imageView);
        }
    }

    /** The delivery badge of a goods item: 0 seller's warehouse (DS), 1 platform (FBK), 2 global (GS). */
    public static void showGoodsLogisticsType(View view, String logisticsType) {
        int res;
        if ("0".equals(logisticsType)) {
            res = R.drawable.ic_express_ds;
        } else if ("1".equals(logisticsType)) {
            res = R.drawable.ic_express_fbk;
        } else if ("2".equals(logisticsType)) {
            res = R.drawable.ic_express_gs;
        } else {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(res);
        } else {
            view.setBackgroundResource(res);
        }
    }

    /** Titles of the top-goods scenes in bold italics. */
    public static void showSceneSubjectFont(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
    }

    /**
     * A voucher's face: the store's name for a store voucher (else its value), how it is used,
     * what it applies to and when it is valid.
     */
    public static void showVoucherBasicInfo(TextView title, TextView desc, TextView scene, TextView date, VoucherList voucher) {
        showVoucherBasicInfoOrderConfirm(title, desc, voucher);
        scene.setText(voucher.voucher_t_shipping_desc);
        date.setText(voucher.voucher_t_available);
    }

    /** The title and use of a voucher, as the checkout's voucher list shows them. */
    public static void showVoucherBasicInfoOrderConfirm(TextView title, TextView desc, VoucherList voucher) {
        if (voucher.voucher_is_seller == 1 && !isEmpty(voucher.voucher_store_name)) {
            title.setText(voucher.voucher_store_name);
        } else {
            title.setText(getCurrencySign() + formatPrice(voucher.voucher_t_price));
        }
        desc.setText(voucher.voucher_use_name);
    }

    // --- numbers and prices ---------------------------------------------------------------------

    public static boolean canParseInt(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean canParseDouble(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean canParseLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static double parseDouble(String value) {
        return canParseDouble(value) ? Double.parseDouble(value) : 0;
    }

    /** Two decimals with thousands separators: "1234.5" gives "1,234.50". */
    public static String formatPrice2(String price) {
        if (!canParseDouble(price)) return price;
        return new DecimalFormat("#,##0.00").format(Double.parseDouble(price));
    }

    /** Thousands separators and up to two decimals: "1234.5" gives "1,234.5". */
    public static String formatPriceWithDecimal(String price) {
        if (!canParseDouble(price)) return price;
        return new DecimalFormat("#,##0.##").format(Double.parseDouble(price));
    }

    /** Two decimals. */
    public static String doubleFormat(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** "(market - price) / market" as a whole percentage, e.g. "30%". */
    public static String calcDiscount(String marketPrice, String price) {
        return calcDiscount2(marketPrice, price) + "%";
    }

    /** How many percent price is below marketPrice, rounded; 0 when it is not below. */
    public static int calcDiscount2(String marketPrice, String price) {
        double market = parseDouble(marketPrice);
        double now = parseDouble(price);
        if (market <= 0 || now >= market) return 0;
        return (int) Math.round((market - now) * 100 / market);
    }

    /** The flash-sale discount label, e.g. "-30%". */
    public static String calcFlashSaleDiscount(String goodsPrice, String flashPrice) {
        return "-" + calcDiscount2(goodsPrice, flashPrice) + "%";
    }

    /** A bargain's progress with at most two decimals, e.g. "33.33". */
    public static String formatBargainPercent(String percent) {
        if (!canParseDouble(percent)) return percent;
        return new BigDecimal(percent).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, Long dp) {
        return dip2px(context, dp.floatValue());
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getCurrencySignNoSpace() {
        return UserManager.INSTANCE.getCurrencySymbol();
    }

    // --- dates ----------------------------------------------------------------------------------

    /** Seconds or milliseconds since 1970, as the older API sends them, to milliseconds. */
    private static long toMillis(String time) {
        if (!canParseLong(time)) return 0;
        long value = Long.parseLong(time);
        return value < 100000000000L ? value * 1000 : value;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static String getDate(String time) {
        return getDate(time, "-");
    }

    /** The day of time, e.g. "2020/05/01" with the separator "/". */
    public static String getDate(String time, String separator) {
        return format("yyyy" + separator + "MM" + separator + "dd", toMillis(time));
    }

    public static String getDateTime(String time) {
        return format("yyyy-MM-dd HH:mm:ss", toMillis(time));
    }

    public static String getDateTime(long time) {
        return getDateTime(String.valueOf(time));
    }

    /** e.g. "May 01, 2020". */
    public static String getEnMonthDate(String time) {
        return format("MMM dd, yyyy", toMillis(time));
    }

    public static String getEnMonthDate(long time) {
        return getEnMonthDate(String.valueOf(time));
    }

    /** The time of day, e.g. "14:05". */
    public static String getTime(String time) {
        return format("HH:mm", toMillis(time));
    }

    /** A chat message's time, e.g. "05-01 14:05". */
    public static String getSimpleDateTime(String time) {
        return format("MM-dd HH:mm", toMillis(time));
    }

    /** The local time of a timestamp, as file names of uploads carry it. */
    public static String getLocalDate(String time) {
        return format("yyyyMMddHHmmss", toMillis(time));
    }

    /** A time left in milliseconds as "HH:mm:ss". */
    public static String getCountDownTimeColon(long millis) {
        long total = Math.max(0, millis / 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }

    /** A time left in milliseconds as "1h 05m". */
    public static String getTimeStamp(long millis) {
        long minutes = Math.max(0, millis / 60000);
        return String.format(Locale.ENGLISH, "%dh %02dm", minutes / 60, minutes % 60);
    }

    // --- phone and country ----------------------------------------------------------------------

    /** The calling code of the current country, e.g. "+254". */
    public static String getAreaCode() {
        CountryInfo country = UserManager.INSTANCE.getCountryInfo();
        int code = country == null ? 0 : country.getCallingCode();
        return code > 0 ? "+" + code : "+254";
    }

    /** The calling code without "+", as the pay requests send it. */
    public static String getAreaCodePay() {
        return getAreaCode().replace("+", "");
    }

    /** The calling codes the user may pick: those of the countries the app serves. */
    public static String[] getAreaCodes() {
        List<CountryInfo> regions = UserManager.INSTANCE.getRegionList();
        List<String> codes = new ArrayList<>();
        if (regions != null) {
            for (CountryInfo region : regions) {
                if (region.getCallingCode() > 0) codes.add("+" + region.getCallingCode());
            }
        }
        if (codes.isEmpty()) codes.add(getAreaCode());
        return codes.toArray(new String[0]);
    }

    /** African mobile numbers: 9 or 10 digits, or the calling code and 9 digits. */
    public static boolean isMobileAfrica(String phone) {
        return !isEmpty(phone) && phone.matches("(\\+?\\d{3})?0?\\d{9}");
    }

    public static boolean isEmail(String email) {
        return StringUtils.isEmailValid(email);
    }

    /** Adds where the device is (country, calling code) to sign-in and sign-up requests. */
    public static void addLoc(Context context, Map<String, String> map) {
        map.put("country_code", getAreaCodePay());
        map.put("site_code", getCodeSite());
    }

    public static String getChannel() {
        return Constant.CHANNEL;
    }

    public static int getVersionCode(Context context) {
        return SystemHelper.getAppVersionCode(context);
    }

    public static String getLocalIpAddress() {
        return DeviceUtils.INSTANCE.getLocalIpAddress();
    }

    // --- json -----------------------------------------------------------------------------------

    public static Gson createGson() {
        return new GsonBuilder().serializeNulls().create();
    }

    public static boolean isJson(String text) {
        if (isEmpty(text)) return false;
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e1) {
                return false;
            }
        }
    }

    /** The object text holds, or an empty one when it holds none. */
    public static JSONObject getJsonData(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The top-level fields of a JSON object, as tracking events take them. */
    public static Map<String, Object> getJsonMap(String json) {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = getJsonData(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.opt(key));
        }
        return map;
    }

    /** Empty, "[]" and "{}" answers carry nothing. */
    public static boolean checkStrIsNullOrBrackets(String text) {
        return isEmpty(text) || "[]".equals(text.trim()) || "{}".equals(text.trim());
    }

    /** A JSON object as a form body ("a=1&b=2"), for pages opened with a POST. */
    public static String getPostString(String json) {
        JSONObject object = getJsonData(json);
        StringBuilder builder = new StringBuilder();
        Iterator<String> keys = object.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (builder.length() > 0) builder.append('&');
                builder.append(key).append('=').append(URLEncoder.encode(object.optString(key), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            LogUtils.e(e.toString());
        }
        return builder.toString();
    }

    /** The non-empty fields of a pay request, sorted, as "k=v&k=v" for signing. */
    public static String getSignData(Object request) {
        List<String> pairs = new ArrayList<>();
        JsonObject object = new Gson().toJsonTree(request).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isJsonNull() && !TextUtils.isEmpty(entry.getValue().getAsString())) {
                pairs.add(entry.getKey() + "=" + entry.getValue().getAsString());
            }
        }
        Collections.sort(pairs);
        return TextUtils.join("&", pairs);
    }

    /** A copy of list whose items are copies too (through JSON). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> list) {
        List<T> copy = new ArrayList<>();
        if (list == null) return copy;
        Gson gson = new Gson();
        for (T item : list) {
            copy.add((T) gson.fromJson(gson.toJson(item), item.getClass()));
        }
        return copy;
    }

    // --- pay ------------------------------------------------------------------------------------

    /**
     * The merchant ids and keys of the M-Pesa and wallet cashier. None is configured in this
     * build, so signed pay requests go unsigned and the cashier refuses them.
     */
    public static String getMerchantId() {
        return "";
    }

    public static String getWalletMerchantId() {
        return "";
    }

    public static String getMPesaKey() {
        return "";
    }

    public static String getWalletKey() {
        return "";
    }

    /** The pay SDK runs against its live cashier in release builds. */
    public static boolean isPaySDKRelease() {
        return !net.elrotia.shop.BuildConfig.DEBUG;
    }

    /** The wallet is offered only where the saved configuration opened it. */
    public static boolean isShowWalletPay() {
        return SpUtil.getInt(appContext(), SpUtil.WALLET_STATUS, 0) == 1;
    }

    // --- device ---------------------------------------------------------------------------------

    public static void hideInputMode(Activity activity, boolean hide) {
        if (hide) SystemHelper.hideInputMode(activity);
    }

    public static void fullScreen(Activity activity) {
        SystemHelper.fullScreen(activity);
    }

    /** Colours the status bar. */
    public static void setStatusColor(Activity activity, int color) {
        SystemHelper.setStateBarTint(activity, color);
    }

    /** Whether the phone permission is missing; it is then asked for. */
    public static boolean isNoPhonePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        return true;
    }

    /** Makes the folders pictures are cached and compressed in. */
    public static void createCacheDir() {
        for (String dir : new String[]{Constant.CACHE_DIR_IMG_UPLOADING, Constant.CACHE_DIR_PATCH}) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                LogUtils.w("cannot create " + dir);
            }
        }
    }

    /**
     * Sets up the keys of the sign-in SDKs before a sign-in page uses them; the program's
     * Application already did so, so nothing is left to do.
     */
    public static void initThirdApiKey() {
    }

    /** Sends the Google advertising id with the Adjust id to the shop, off the main thread. */
    public static void uploadGpsAdid() {
        new Thread(() -> {
            try {
                String adid = AdvertisingIdClient.getAdvertisingIdInfo(appContext()).getId();
                Map<String, String> params = new HashMap<>();
                params.put("gps_adid", adid);
                params.put("adid", SpUtil.getString(appContext(), SpUtil.SP_ADJUST_ID));
                net.elrotia.core.okhttp.OkHttpUtils.post().url(Constant.URL_SAVE_ADID).params(params).build().execute(null);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }).start();
    }

    /**
     * Sends the push token to the shop for the signed-in user, through the main screen, which binds
     * it as it binds a renewed token; an empty token sends the one saved when the token was issued.
     */
    public static void sendRegistrationToServer(String token) {
        String pushToken = isEmpty(token) ? SpUtil.getString(appContext(), "GooglePushToken") : token;
        if (isEmpty(pushToken) || !isLogin()) return;
        org.greenrobot.eventbus.EventBus.getDefault().post(new net.elrotia.shop.event.NewTokenEvent(pushToken));
    }

    public static void sendRegistrationToServer() {
        sendRegistrationToServer("");
    }
}
