/*
 * Entry point for app links. It reads the incoming URI, may switch the stored country site, and
 * turns the path and query parameters into a numeric jump type with a payload before finishing. If
 * the main activity already exists, the jump runs directly. Otherwise the main activity is started
 * in a fresh task with the parsed values as extras. Any exception along the way also ends in
 * finish, so this screen never stays open.
 */
package net.elrotia.shop.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.DeepLinkJumpUtils;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import com.elrotia.base.utils.TimeUtil;

public class DeepLinkActivity extends Activity {
    /**
     * The type, payload, source and shop code parsed from the URI are passed on to the jump. type
     * stays 0 when nothing sets it.
     */
    private int       type;
    private String shopcode;
    private String source;
    private String data;

    /**
     * Maps a two-letter site code to one of four area configs, ignoring case. An empty or unknown
     * code changes nothing.
     */
    private void helpChoiceCountry(String siteCode) {
        AreaConfig mAreaConfig = null;
        if (!TextUtils.isEmpty(siteCode)) {
            switch (siteCode.toLowerCase()) {
                case "ke":mAreaConfig = AreaConfig.KE;break;
                case "ug":mAreaConfig = AreaConfig.UG;break;
                case "ng":mAreaConfig = AreaConfig.NG;break;
                case "co":mAreaConfig = AreaConfig.CO;break;
            }
        }
        if (mAreaConfig != null) {
            changeCityConfig(mAreaConfig);
        }
    }

    /**
     * Stores the chosen area as JSON along with its channel, makes it the app-wide area and points
     * the HTTP client at its host. The cached splash image and link are then blanked so that a
     * splash from the previous site is not shown.
     */
    private void changeCityConfig(AreaConfig mAreaConfig) {
        Gson gson = new Gson();
        String areaConfigJson = gson.toJson(mAreaConfig);
        SpUtil.setString(this.getApplicationContext(), "sel_city", areaConfigJson);
        SpUtil.setString(getApplicationContext(), "sel_city_channel", mAreaConfig.channel);
        LogUtils.e("选择的城市: " + areaConfigJson);
        MyShopApplication.mAreaConfig = mAreaConfig;
        OkHttpUtils.getInstance().switchUrl(mAreaConfig.host);
        //清理 splashImg
        SpUtil.setString(this.getApplicationContext(), "splashImg", "");
        //清理 splashImgLink
        SpUtil.setString(this.getApplicationContext(), "splashImgLink", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("DeepLink 开了");

        try {
            Uri data = getIntent().getData();
            if (data != null) {
                LogUtils.e("DeepLink host-----" + data.getHost());
                LogUtils.e("DeepLink path -----" + data.getPath());
                LogUtils.e("DeepLink schema-----" + data.getScheme());
                LogUtils.e("DeepLink type-----" + data.getQueryParameter("type"));
                LogUtils.e("DeepLink data-----" + data.getQueryParameter("data"));
                LogUtils.e("DeepLink source-----" + data.getQueryParameter("source"));
                String sel_city = SpUtil.getString(getApplicationContext(),"sel_city");
                String siteCode = data.getQueryParameter("siteCode");
                //当 没有 选中 国家， 并且有 siteCode 参数的时候执行切换 国家动作
                if (KiliUtils.isEmpty(sel_city) && !TextUtils.isEmpty(siteCode)) {
                    helpChoiceCountry(siteCode);
                }

                String typeParam = data.getQueryParameter("type");
                source = data.getQueryParameter("source");

                String host = data.getPath();
                if (!TextUtils.isEmpty(typeParam)) {
                    // A non-numeric type throws here; the outer catch then finishes without
                    // jumping.
                    type = Integer.parseInt(typeParam);
                }

                this.data = data.getQueryParameter("data");
                shopcode = data.getQueryParameter("shopcode");

                // The shop code and the current time are saved for every link, even one without a
                // shopcode parameter.
                SpUtil.setString(this, "kilistar_shopcode", shopcode);
                SpUtil.setString(this, "kilistar_shopcode_savetime", TimeUtil.getInstance().getNowTime());

                // Path keywords override the type parameter and are tested in this order, and the
                // first match wins. A path containing both home and goods becomes type 20.
                if (host != null && host.contains("home")) {
                    type = 20;
                } else if (host != null && host.contains("categorySearch")) {
                    type = 10;
                    try {
                        // For a path such as /categorySearch/123 the second segment, 123, becomes
                        // the payload. With fewer segments the exception is logged and the data
                        // parameter is kept.
                        this.data = data.getPathSegments().get(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (host != null && host.contains("tselection")) {
                    type = 21;
                } else if (host != null && host.contains("flashSale")) {
                    type = 22;
                } else if (host != null && host.contains("goods")) {
                    type = 4;
                    try {
                        this.data = data.getPathSegments().get(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // For type 33 the regid parameter is appended after an ampersand. Data abc with
                // regid 9 gives abc&9, and with no data the result is &9.
                if (type == 33) {
                    String regId = data.getQueryParameter("regid");
                    if (!TextUtils.isEmpty(regId)) {
                        this.data = TextUtils.isEmpty(this.data) ? "&" + regId : this.data + "&" + regId;
                    }
                }

            }
            // Without a URI, type is 0 and data is null, yet the hand-off still runs.
            if (KiliUtils.isExistActivity(this, MainV3Activity.class)) {
                DeepLinkJumpUtils.doJump(this, type, this.data, source, shopcode, true);
            } else {
                Intent intent = new Intent(this, MainV3Activity.class);
                // NEW_TASK combined with CLEAR_TASK replaces the current task with a fresh main
                // activity. The shop code is sent under both the shop key and the shopcode key.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("isFromDeepLink", true);
                intent.putExtra("type", type);
                intent.putExtra("data", this.data);
                intent.putExtra("source", source);
                intent.putExtra("shop", shopcode);
                intent.putExtra("shopcode", shopcode);
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }
}
