/*
 * Extends the jsbridge web view client to remember the URL of the current page and to tag
 * navigated URLs with the client type and the login key. onPageStarted and onPageFinished both
 * record the URL in curUrl, which isPaymentHomePage and getCurUrl read.
 */
package net.elrotia.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.util.HashMap;

import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;

public class MyBridgeWebViewClient extends BridgeWebViewClient {

    private static final String TAG = "MyBridgeWebViewClient";
    private HashMap<String, String> headMap = new HashMap<>();

    private String curUrl;
    /**
     * Read once when the client is built, so a later login or logout does not change the key added
     * to URLs.
     */
    private String loginKey = MyShopApplication.getInstance().getLoginKey();

    public MyBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        curUrl=url;
        LogUtils.e("curUrl: " + url);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        curUrl=url;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs that already carry "&app_key=" pass unchanged; otherwise the parameters are joined
        // with & or ?, for example a/b?x=1 becomes a/b?x=1&client=android&app_key=<key>.
        if (!KiliUtils.isEmpty(url) && !url.contains("&app_key=")) {
            if(url.contains("?"))
                url = url + "&client=android&app_key=" + loginKey;
            else
                url = url + "?client=android&app_key=" + loginKey;
        }
        LogUtils.e("shouldOverrideUrlLoading");
        return super.shouldOverrideUrlLoading(view, url);
    }
    public boolean isPaymentHomePage() {
        // True only when the last recorded URL contains api/excashier; false before any page has
        // started.
        return !KiliUtils.isEmpty(curUrl) && curUrl.contains("api/excashier");
    }
    public void setHeadMap(HashMap<String, String> headMap) {
        this.headMap = headMap;
    }

    public String getCurUrl() {
        return curUrl;
    }
}
