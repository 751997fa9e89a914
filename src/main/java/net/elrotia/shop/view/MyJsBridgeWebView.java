package net.elrotia.shop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import net.elrotia.core.jsbridge.BridgeWebView;

/**
 * The JS-bridge web view of the older web page, set up for the shop's pages: JavaScript, DOM
 * storage, pages fitted to the screen and mixed content allowed.
 */
public class MyJsBridgeWebView extends BridgeWebView {

    public MyJsBridgeWebView(Context context) {
        super(context);
        setUp();
    }

    public MyJsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public MyJsBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
}
