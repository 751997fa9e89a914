// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd:jsbridge, not served here): the
// client of a BridgeWebView. Bridge messages come as "yy://" urls, which it keeps from being loaded
// as pages (no handlers are registered by the app); every other url loads in the web view.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    static final String BRIDGE_SCHEME = "yy://";

    private final BridgeWebView mWebView;

    public BridgeWebViewClient(BridgeWebView webView) {
        mWebView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url != null && url.startsWith(BRIDGE_SCHEME);
    }
}
