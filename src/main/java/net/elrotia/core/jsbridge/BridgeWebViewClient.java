package net.elrotia.core.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the JavaScript side of the bridge into every page the BridgeWebView finishes loading.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridgeScript();
    }
}
