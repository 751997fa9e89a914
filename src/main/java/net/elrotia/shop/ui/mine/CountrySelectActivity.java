/*
 * Shows a fixed list of three regions (KE, NG, UG) and applies the chosen one when the enter
 * button is pressed. The previously saved channel preselects its row, and row taps only move
 * selectedPos and the highlight. Applying a region logs the user out, stores it in preferences and
 * on the application, and points OkHttpUtils at its host before MainV3Activity opens. A region
 * under maintenance opens the maintenance page instead and changes nothing. When opened from
 * settings, confirming the unchanged region just closes the page, while a different region
 * restarts the application.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CountrySelectAdapter;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.ui.BaseActivity;

public class CountrySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv_country_select;
    private ArrayList<AreaConfig> areaConfigs=new ArrayList<>();
    private CountrySelectAdapter mAdapter;
    private boolean isFromSettings;
    private String preChannel;
    /**
     * Index into areaConfigs. It stays 0 (KE) when no saved channel matches, for example on first
     * launch.
     */
    private int selectedPos;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_country_select);
        lv_country_select = (ListView) findViewById(R.id.lv_country_select);
        lv_country_select.setOnItemClickListener(this);
        findViewById(R.id.bt_country_select_enter).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isFromSettings = getIntent().getBooleanExtra("isFromSettings",false);
        areaConfigs.add(AreaConfig.KE);
        areaConfigs.add(AreaConfig.NG);
        areaConfigs.add(AreaConfig.UG);
        mAdapter = new CountrySelectAdapter(areaConfigs);
        lv_country_select.setAdapter(mAdapter);

        preChannel = SpUtil.getString(CountrySelectActivity.this,"sel_city_channel");
        // Stops at the first entry whose channel equals the saved one. A null preChannel matches
        // no entry.
        for (int j=0;j<areaConfigs.size();j++){
            if(areaConfigs.get(j).channel.equals(preChannel)){
                selectedPos=j;
                mAdapter.myNotify(j);
                break;
            }
        }
    }

    /**
     * change city configs
     * @param mAreaConfig
     */
    private void changeCityConfig(AreaConfig mAreaConfig){
        // The logout happens before any new region data is written, so the session is dropped
        // before requests switch hosts.
        myApplication.logout();
        Gson gson = new Gson();
        String selectCity = gson.toJson(mAreaConfig);
        SpUtil.setString(getApplicationContext(),"sel_city", selectCity);
        SpUtil.setString(getApplicationContext(),"sel_city_channel", mAreaConfig.channel);
        LogUtils.e("选择的城市: " + selectCity);
        MyShopApplication.mAreaConfig = mAreaConfig;
        // From here on, OkHttpUtils requests go to the new region's host.
        OkHttpUtils.getInstance().switchUrl(mAreaConfig.host);
        SpUtil.setString(getApplicationContext(),"splashImg", "");
        SpUtil.setString(getApplicationContext(),"splashImgLink", "");
        // Outside settings, the caller has already started MainV3Activity, so no restart is
        // needed.
        if(isFromSettings){
            KiliUtils.restartApplication(getApplication());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_country_select_enter:
                // From settings, re-confirming the region that was saved on entry closes the page
                // without logging out or switching host.
                if(isFromSettings && (areaConfigs.get(selectedPos).channel.equals(preChannel))){
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                enterMain();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterMain() {
        // The maintenance check uses the region name. It opens the maintenance page without saving
        // the selection.
        if(AreaConfig.isMaintenance(areaConfigs.get(selectedPos).name)){
            PageControl.enterMaintenanceActivity(this,true);
        }else {
            KiliUtils.startAct(this, MainV3Activity.class);
            // The region is applied and sensors data is initialised before this page finishes.
            changeCityConfig(areaConfigs.get(selectedPos));
            MyShopApplication.getInstance().initSensorsData();
            finish();
        }
    }

    private void enterSelectGender() {
        KiliUtils.startAct(this, GenderSelectActivity.class);
        changeCityConfig(areaConfigs.get(selectedPos));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only records the choice and moves the highlight; nothing is saved until the enter button
        // is pressed.
        selectedPos = position;
        mAdapter.myNotify(position);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
