/*
 * Shows the splash screen and then picks the next screen. It starts a 3-second jump (city
 * selection if no city is saved, otherwise the main page) and asks the Facebook SDK for a deferred
 * app link. A link that arrives cancels the pending jump and is routed instead. A tap on a
 * downloaded splash image with an http link also cancels the jump and opens a web page.
 * mNextPageTask is the shared handle that these paths remove from mHandler, so only one navigation
 * runs.
 */
package net.elrotia.shop;

import net.elrotia.shop.part.main.activity.MainV3Activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CountrySelectActivity;
import net.elrotia.shop.ui.mine.GuideActivity;
import net.elrotia.shop.ui.other.DeepLinkActivity;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WelcomeActivity";
    private ImageView iv_welcome;
    private Runnable mNextPageTask;

    /**
     * Left empty, so back does not close the splash; it is left only through the timed jump, a
     * deep link or the splash tap.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_welcome);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        iv_welcome.setOnClickListener(this);
        // A failure to create the cache directory is only logged, so startup continues.
        try {
            KiliUtils.createCacheDir();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setDelayStartPage();
        //get the Facebook ad link-jump
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override public void onDeferredAppLinkDataFetched(
                            AppLinkData appLinkData) {
                        // This callback may run off the UI thread, so routing is posted through
                        // runOnUiThread. The pending jump is removed first so the timed jump does
                        // not also start a screen.
                        if (appLinkData != null) {
                            if (appLinkData.getTargetUri() != null) {
                                final String deferredLinkAddress =
                                        appLinkData.getTargetUri().toString();
                                if (mNextPageTask != null) {
                                    mHandler.removeCallbacks(mNextPageTask);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        dealReferdDeepLink(deferredLinkAddress);
                                    }
                                });

                            }
                        }
                    }
                }
        );
    }

    /**
     * Delay to start the jump to the next activity
     */
    public void setDelayStartPage() {
        // The task is created and posted on the UI thread so mHandler.removeCallbacks elsewhere
        // can find the same Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNextPageTask= new Runnable() {
                    @Override
                    public void run() {
                        jumpPage();
                    }
                };
                mHandler.postDelayed(mNextPageTask, 3000);
            }
        });
    }

    //Enter the appropriate home page according to the location address selected
    public void jumpPage() {
            // The saved city is the JSON stored under "sel_city" by changeCityConfig. If it is
            // empty, the user has not picked a region yet.
            String city = SpUtil.getString(getApplicationContext(), "sel_city");
            if (KiliUtils.isEmpty(city)) {
                enterCitySelect();
            } else {
                enterMain();
            }
    }

    /**
     * An empty link falls back to the normal jump. A link with a non-empty siteCode query
     * parameter is handed whole to DeepLinkActivity. Any other link, or one that does not parse,
     * sends the user to city selection.
     */
    public void dealReferdDeepLink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            Uri deepLinkUri = Uri.parse(deepLink);
            if (deepLinkUri == null) {
                enterCitySelect();
                return;
            }
            String deepLinkSiteCode = deepLinkUri.getQueryParameter("siteCode");
            if (!TextUtils.isEmpty(deepLinkSiteCode)) {
                Intent it = new Intent(this, DeepLinkActivity.class);
                it.setData(deepLinkUri);
                startActivity(it);
                finish();
            } else {
                enterCitySelect();
            }
        } else {
            jumpPage();
        }}

    @Override
    protected void initData() {
        //show splash
        showSplashImg();
    }

    //save the chosen country and channel, then switch the host
    private void changeCityConfig(AreaConfig mAreaConfig) {
        myApplication.logout();
        Gson gson = new Gson();
        String jsonConfig = gson.toJson(mAreaConfig);
        SpUtil.setString(this.getApplicationContext(), "sel_city", jsonConfig);
        SpUtil.setString(this.getApplicationContext(), "sel_city_channel", mAreaConfig.channel);
        LogUtils.e("选择的城市: " + jsonConfig);
        MyShopApplication.mAreaConfig = mAreaConfig;
        //change host
        OkHttpUtils.getInstance().switchUrl(mAreaConfig.host);
        // Clearing the splash keys makes showSplashImg fall back to the default image until the
        // new region provides one.
        SpUtil.setString(this.getApplicationContext(), "splashImg", "");
        SpUtil.setString(this.getApplicationContext(), "splashImgLink", "");
    }

    /**
     * Opens GuideActivity after 2 seconds and closes this screen.
     */
    private void enterGuide() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getApplicationContext(), GuideActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    private void showSplashImg() {
        String splashImgUrl = SpUtil.getString(getApplicationContext(), "splashImg");
        LogUtils.e("splashImg: " + splashImgUrl);
        // The stored image URL is also used as a preference key, whose presence marks the image as
        // downloaded. Without both, the bundled default splash is shown. The view event is tracked
        // only when the remote image is used.
        if (KiliUtils.isEmpty(splashImgUrl) || !SpUtil.getSharePerference(getApplicationContext()).contains(splashImgUrl)) {
            iv_welcome.setImageResource(R.drawable.img_splash_def);
        } else {
            ImageManager.load(this, splashImgUrl, R.drawable.img_splash_def, iv_welcome, DiskCacheStrategy.ALL);
            KiliTracker.getInstance().trackGoodsView("banner","launch_app","launch_banner","0","activity");}
    }

    private void enterMain(){
        Intent intent = new Intent();
        intent.setClass(this, MainV3Activity.class);
        startActivity(intent);
        finish();
    }

    private void enterCitySelect() {
        Intent intent = new Intent();
        intent.setClass(this, CountrySelectActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_welcome) {
            // The link opens only if the link and image URL are non-empty, the boolean stored
            // under the image URL is true, and the link starts with "http". Otherwise the tap does
            // nothing and the timed jump still runs.
            String splashImgLink = SpUtil.getString(getApplicationContext(), "splashImgLink");
            String splashImgUrl = SpUtil.getString(getApplicationContext(), "splashImg");
            boolean isDownImg = SpUtil.getBoolean(getApplicationContext(), splashImgUrl);
            if (!KiliUtils.isEmpty(splashImgLink) && !KiliUtils.isEmpty(splashImgUrl) && isDownImg) {
                if (splashImgLink.startsWith("http")) {
                    mHandler.removeCallbacks(mNextPageTask);
                    Intent intent = new Intent(myApplication, WebViewActivity.class);
                    intent.putExtra("data", splashImgLink);
                    intent.putExtra("title", "Detail");
                    intent.putExtra("from", "splash");
                    startActivity(intent);
                    finish();
                    KiliTracker.getInstance().trackGoodsClick("banner", "launch_app", "launch_banner", "0", "activity");
                }
            }
        }
        // Reported to Sensors analytics for every click, whether or not it navigated.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
