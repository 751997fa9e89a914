// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd:jsbridge, not served here). The app only
// names it as the view a BridgeWebViewClient serves and registers no handlers, so it is a WebView
// that installs such a client. Only the members the app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }
}
