/*
 * Lists the areas under a parent area id and returns the one the user taps. The "request_type"
 * extra, 1 by default, picks the result code, 1 or 2, and which analytics event is logged. Loading
 * posts the login key and area id, reads the "area_list" array from the reply's data JSON and
 * hands the parsed CityList items to the adapter. LoadPage retry and the back button reuse the
 * same load and close paths.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.StateListAdapter;
import net.elrotia.shop.bean.CityList;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class StateListActivity extends BaseActivity implements View.OnClickListener {

    private int requestType;
    /**
     * Sent as "area_id". Stays "0" when the intent does not carry that extra.
     */
    private String areaId = "0";
    private StateListAdapter adapter;
    private ListView listViewID;
    private LoadPage mLoadPage;

    @Override
    protected void initView() {

        setContentView(R.layout.activity_state_list);
        initLoadPage();

        // With a value other than 1 or 2, a tap still closes the screen but sets no result and
        // logs no event.
        requestType = getIntent().getIntExtra("request_type", 1);
        if (getIntent().hasExtra("area_id")) {
            areaId = getIntent().getStringExtra("area_id");
        }
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.address_manage_title));
        listViewID = (ListView) findViewById(R.id.listViewID);
        adapter = new StateListAdapter(this);
        listViewID.setAdapter(adapter);
        back.setOnClickListener(this);
        loadingAddressListData();

        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter must return CityList items, or this cast fails.
                CityList t = (CityList) listViewID.getItemAtPosition(position);
                if (t != null) {
                    Intent it = new Intent();
                    it.putExtra("city", t);
                    if (requestType == 1) {

                        // Type 1 is logged as "selectProvince" and type 2 as "selectCity". Each
                        // event carries the area name.
                        setResult(1, it);

                        Map<String, String> pd = new HashMap(5);
                        pd.put("provinceName", t.getArea_name());
                        KiliTracker.getInstance().trackEvent("selectProvince", pd);

                    } else if (requestType == 2) {
                        setResult(2, it);

                        Map<String, String> pd = new HashMap(5);
                        pd.put("cityName", t.getArea_name());
                        KiliTracker.getInstance().trackEvent("selectCity", pd);
                    }
                    finish();
                }

                // Tracked even when the item is null or the screen has just been finished.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initLoadPage() {

        mLoadPage = findViewById(R.id.mLoadPage);
        // On retry, the page goes back to state 0 and the same request runs again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);

                loadingAddressListData();
            }
        });

        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {

    }

    public void loadingAddressListData() {

        String url = Constant.URL_GET_CITY;

        HashMap<String, String> param = new HashMap<>(5);
        param.put("key", myApplication.getLoginKey());
        param.put("area_id", areaId);
        OkHttpUtils.post().url(url)
                .params(param)
                .build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // State 3 is set for any reply, before the result is checked.
                mLoadPage.switchPage(3);
                if (result != null) {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    try {
                        if (result.code == 200) {
                            JSONObject jobj = new JSONObject(result.datas);
                            // The data string must be a JSON object with an "area_list" field. If
                            // it is not, the exception is caught below and only printed.
                            String area_list = jobj.getString("area_list");
                            Gson gson = new Gson();
                            ArrayList<CityList> list = gson.fromJson(area_list, new TypeToken<ArrayList<CityList>>() {
                            }.getType());
                            adapter.setCitys(list);
                            adapter.notifyDataSetChanged();
                            // State 2 is shown only for an empty parsed list. A null list skips
                            // it, and the adapter still receives it.
                            if (list != null && list.size() == 0) {
                                mLoadPage.switchPage(2);
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both add paths open AddressAddActivity with request code 3. The pickup variant also
            // sets "isPickPoint".
            case R.id.textAddID:
                it = new Intent(this, AddressAddActivity.class);
                it.putExtra("fromPageType", "state_list");
                startActivityForResult(it, 3);
                break;
            case R.id.tv_take_their:
                it = new Intent(this, AddressAddActivity.class);
                it.putExtra("isPickPoint", true);
                it.putExtra("fromPageType", "state_list");
                startActivityForResult(it, 3);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
