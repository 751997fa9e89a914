/*
 * Lets the user pick a pickup station in three steps (state, then city, then station), each chosen
 * in a child screen started for a result. Each step is gated by the label currently shown: the
 * city step needs a state label and the station step a city label that differ from their
 * placeholder strings. onActivityResult stores the ids from each result, and once a station comes
 * back it is converted to a PickUpAddrList, returned to the caller with RESULT_OK, and this screen
 * finishes.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CityList;
import net.elrotia.shop.bean.PickUpAddrList;
import net.elrotia.shop.bean.PickupStationBean;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.PickupListActivity;
import net.elrotia.shop.ui.type.StateListActivity;

/**
 * 选择自取点界面
 */
public class PickupSelectActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_state, ll_city, ll_pickup;
    private TextView tv_state, tv_city, tv_pickup;
    /**
     * These codes are used as request codes, as the request_type extra sent to StateListActivity,
     * and as the values onActivityResult matches against.
     */
    public static final int REQUEST_STATE = 1;
    public static final int REQUEST_CITY = 2;
    public static final int REQUEST_PICKUP = 3;
    /**
     * Stays "-1" until a city result arrives; the station step is gated by the city label, not by
     * this value.
     */
    private String city_id = "-1";
    private String original_area_id = "-1";
    private String area_id = "-1";
    private int isEdit = 0;
    private String address_id;
    ArrayList<PickUpAddrList> addrs;
    private String state_id;
    /**
     * Set to the chosen station id just before the screen returns its result and finishes.
     */
    private String dplid = "0";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pickup_select);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.add_edit_address_title));
        ll_state = (LinearLayout) findViewById(R.id.ll_state);
        tv_state = (TextView) findViewById(R.id.tv_state);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);
        tv_city = (TextView) findViewById(R.id.tv_city);
        ll_pickup = (LinearLayout) findViewById(R.id.ll_pickup);
        tv_pickup = (TextView) findViewById(R.id.tv_pickup);

        ll_state.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_pickup.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_state:
                intent = new Intent(this, StateListActivity.class);
                intent.putExtra("request_type", REQUEST_STATE);
                startActivityForResult(intent, REQUEST_STATE);
                break;
            case R.id.ll_city:
                // A state counts as chosen only once its label differs from the placeholder;
                // state_id from that choice is passed to scope the city list.
                if (getString(R.string.text_address_state).equals(tv_state.getText().toString())) {
                    ToastUtil.toast(getString(R.string.toast_address_select_province));
                } else {
                    intent = new Intent(this, StateListActivity.class);
                    intent.putExtra("area_id", state_id);
                    intent.putExtra("request_type", REQUEST_CITY);
                    startActivityForResult(intent, REQUEST_CITY);
                }
                break;
            case R.id.ll_pickup:
                // Picking a new state resets the city label to its placeholder, so this blocks the
                // station step until a city is picked again, even though city_id still holds the
                // earlier city.
                if (getString(R.string.text_address_city).equals(tv_city.getText().toString())) {
                    ToastUtil.toast(getString(R.string.toast_address_city));
                } else {
                    intent = new Intent(this, PickupListActivity.class);
                    intent.putExtra("area_id", city_id);
                    intent.putExtra("isFromAfterSale", true);
                    startActivityForResult(intent, REQUEST_PICKUP);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code from the child screen, compared against the request
        // constants; null data or a missing extra leaves every label and id unchanged.
        if (resultCode == REQUEST_STATE) {
            if (data != null) {
                CityList cityList = (CityList) data.getSerializableExtra("city");
                if (cityList != null) {
                    tv_state.setText(cityList.getArea_name());
                    // Resetting the city label forces a new city choice under the newly picked
                    // state.
                    tv_city.setText(getString(R.string.text_address_city));
                    state_id = cityList.getArea_id();
                    original_area_id = state_id;
                }
            }
        } else if (resultCode == REQUEST_CITY) {
            if (data != null) {
                CityList cityList = (CityList) data.getSerializableExtra("city");
                if (cityList != null) {
                    tv_city.setText(cityList.getArea_name());
                    city_id = cityList.getArea_id();
                }
            }
        } else if (resultCode == REQUEST_PICKUP) {
            if (data != null) {
                PickupStationBean station = (PickupStationBean) data.getSerializableExtra("pickup");
                // The station is converted first so the address shown and the one returned come
                // from the same object.
                PickUpAddrList addr = convertPickupStationBean(station);
                if (addr != null) {
                    tv_pickup.setText(addr.addressD);
                    dplid = addr.id;
                    Intent intent = new Intent();
                    intent.putExtra("pickup", addr);
                    // The chosen station is handed back as the "pickup" extra and the screen
                    // closes at once, so the station label set above is never seen here.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * 将自提点对象转换为配送地址,显示用
     * @param station 自提点
     * @return 配送地址
     */
    private PickUpAddrList convertPickupStationBean(PickupStationBean station) {
        // Copies only the address text, id, contact name and mobile; every other PickUpAddrList
        // field keeps its default.
        PickUpAddrList addr = new PickUpAddrList();
        addr.addressD = station.getAddressD();
        addr.id = station.getId();
        addr.dlyp_truename = station.getContactName();
        addr.dlyp_mobile = station.getDlyp_mobile();
        return addr;
    }
}
