/*
 * Extends the bridge WebView client so the hosting screen can see which page is loading. The
 * current URL is kept in curUrl, which the isPayment* checks and getCurUrl expose. Cookies are
 * logged at page start, and the host activity closes after a page on the Adjust app host finishes.
 * CORS preflight OPTIONS requests are answered locally.
 */
package net.elrotia.shop.h5;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.HashMap;

import net.elrotia.core.jsbridge.BridgeWebView;
import net.elrotia.core.jsbridge.BridgeWebViewClient;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.ui.BaseActivity;

public class MyBridgeWebViewClient extends BridgeWebViewClient {
    private static final String TAG = "MyBridgeWebViewClient";
    private HashMap<String, String> headMap = new HashMap<>();
    private BaseActivity baseActivity;
    private String loginKey;
    private String curUrl;

    public MyBridgeWebViewClient(BaseActivity ctx, BridgeWebView webView) {
        super(webView);
        this.baseActivity = ctx;
        loginKey = MyShopApplication.getInstance().getLoginKey();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // curUrl is set at start as well as at finish, so the payment checks see a new URL as soon
        // as its load begins.
        curUrl = url;
        LogUtils.e("curUrl: " + curUrl);
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(url);
        LogUtils.e("Cookie----onPageStarted----" + CookieStr + "------------------" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The isFinishing check avoids calling finish() again when several such URLs, for example
        // redirects, finish one after another.
        if (baseActivity != null && !baseActivity.isFinishing() && !TextUtils.isEmpty(url) && url.contains("https://app.adjust.com")) {
            baseActivity.finish();
        }
        curUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtils.e("shouldOverrideUrlLoading===" + url);
        return super.shouldOverrideUrlLoading(webView, url);
    }

    public boolean isPaymentHomePage() {
        // A null or empty curUrl gives false; otherwise this is a plain substring test, so the
        // marker matches anywhere in the URL, query string included; isPaymentStatus and
        // isPaymentAlready work the same way.
        if (!KiliUtils.isEmpty(curUrl)) {
            return curUrl.contains("api/excashier");
        }
        return false;
    }

    public boolean isPaymentStatus() {
        if (!KiliUtils.isEmpty(curUrl)) {
            return curUrl.contains("paymentStatus");
        }
        return false;
    }

    public boolean isPaymentAlready() {
        if (!KiliUtils.isEmpty(curUrl)) {
            return curUrl.contains("paymentAlready");
        }
        return false;
    }

    public void setHeadMap(HashMap<String, String> headMap) {
        this.headMap = headMap;
    }

    public String getCurUrl() {
        return curUrl;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // OPTIONS preflights get a canned response from OptionsAllowResponse; returning null for
        // any other method lets the WebView load the resource normally.
        if (request.getMethod().equalsIgnoreCase("OPTIONS")) {
            return OptionsAllowResponse.build();
        }
        return null;
    }
}
