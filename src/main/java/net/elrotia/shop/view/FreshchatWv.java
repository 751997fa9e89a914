/*
 * Activity that shows a chat page from the app's assets in a WebView built at runtime, and exposes
 * a NativeObject to the page's scripts under the name "appBean". initView() creates and configures
 * the WebView, wires the back arrow to finish the activity and reads the stored login details.
 * onDestroy() detaches and destroys the WebView before the base class teardown runs.
 */
package net.elrotia.shop.view;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.MineInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.h5.NativeObject;
import net.elrotia.shop.ui.BaseActivity;

public class FreshchatWv extends BaseActivity {
    private WebView mywebview;
    private FrameLayout mFrameLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_freshchatwv);
        weixinDialogInit();
        FrameLayout fl_subject_wv = (FrameLayout) findViewById(R.id.fl_subject_wv);
        try {
            // The WebView is built on the application context and sized to fill its container.
            mywebview = new WebView(getApplicationContext());
            mywebview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            fl_subject_wv.addView(mywebview);
            // Debugging of page contents is switched on only for debuggable builds on KitKat or
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            WebSettings webSettings = mywebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Pages get JavaScript, DOM storage and automatic window opening, but file URLs may
            // not read other files or other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Page scripts reach NativeObject through the global appBean; onDestroy removes this
            // name before destroying the view.
            mywebview.addJavascriptInterface(new NativeObject(this, mywebview), "appBean");

            mywebview.loadUrl("file:///android_asset/html/freshchat_bot.html");
            SensorsDataAutoTrackHelper.loadUrl2(mywebview, "file:///android_asset/html/freshchat_bot.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.iv_web_pre_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (KiliUtils.isLogin()) {
            String email = MyShopApplication.getInstance().getMemberID();
            String phone = MyShopApplication.getInstance().getPhone();
            MineInfo mineInfo = MyShopApplication.getInstance().userinfo;
            String userName = "";
            if (mineInfo != null) {
                userName = mineInfo.nickName;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mywebview != null) {
            // The view is taken out of its container before destroy() so the layout no longer
            // holds it.
            if (mywebview.getParent() instanceof ViewGroup) {
                ((ViewGroup) mywebview.getParent()).removeView(mywebview);
            }
            mywebview.removeJavascriptInterface("appBean");
            mywebview.destroy();
        }
        super.onDestroy();
        // Cleared after teardown so the destroyed view is no longer reachable from this field.
        mywebview = null;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initData() {
    }

}
