/*
 * Screen for creating or editing a shipping address: the user fills name and phone fields, picks a
 * province and then a city through StateListActivity, and either picks a pickup station through
 * PickupListActivity or types a doorstep line. onActivityResult stores the chosen ids in
 * provinceId, cityId and pickupId and the display names in addressInfo. submitAddress reads those
 * fields, validates them and sends either an add or an edit POST. In edit mode initData first
 * loads the stored address into the same fields. The isPickUp flag, set by changePickUpState,
 * decides which delivery section is shown, which text becomes the address and whether dlyp_id is
 * sent.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.bean.CityList;
import net.elrotia.shop.bean.PickupStationBean;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.UpdateAddressSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Its click handler covers the back icon, the save button, the province, city and pickup rows and
 * the two delivery tabs; the editAddressInfo view is also registered but reaches only the default
 * branch.
 */
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 编辑模式或新建模式
     **/
    private int isEdit = 0;
    /**
     * Id of the address being edited; read from the intent and sent as address_id by the edit and
     * detail requests.
     */
    private String addressId;
    /**
     * Display parts of the address: index 0 is the province name, 1 the city name and 2 the pickup
     * station address. Indexes 0 and 1 are joined with a comma as area_info, and index 2 becomes
     * the address text when isPickUp is true.
     */
    private String[] addressInfo = new String[3];
    /**
     * Area id of the chosen province; sent to the server under the key city_id.
     */
    private String provinceId;
    /**
     * Area id of the chosen city; sent under area_id. Set to null whenever a new province is
     * chosen, so a city from the old province cannot be submitted with it.
     */
    private String cityId;
    /**
     * Id of the chosen pickup station; submitAddress requires it only while isPickUp is true.
     */
    private String pickupId;
    /**
     * Province and city labels captured at submit time, so the asynchronous callbacks track the
     * values that were actually sent.
     */
    private String provinceStr;
    private String cityStr;
    /**
     * Province and city names saved when a city is picked; only copied into the Address returned
     * after a successful add.
     */
    private String area_first;
    private String area_second;

    private EditText et_address_add_first_name, et_address_add_last_name,
            editAddressTelPhone, editAddressMobPhone, editJieDaoAddress;
    /**
     * ll_street_addr holds the delivery section; it is hidden until a city is chosen, and shown at
     * once when an address is loaded for editing.
     */
    private LinearLayout ll_address_add_province, ll_address_add_city, ll_street_addr;
    /**
     * ll_address_add_pickup and ll_address are shown one at a time: the pickup row in pickup mode,
     * the doorstep row otherwise. ll_deliver_type holds the two tabs that switch between them.
     */
    public LinearLayout ll_address_add_pickup, ll_deliver_type, ll_address;
    private TextView tv_address_add_province, tv_address_add_city,
            tv_address_add_pickup;
    public CheckBox cb_address_add_def;
    //规范手机号
    public Spinner sp_country_no;

    //自提点类型，非空时只显示自提点
    private String dlypType;
    //是否选择到门(当前physical Address), 默认选中pickup station
    public boolean isPickUp = true;
    /**
     * Tabs for doorstep and pickup delivery; both are hidden for the whole screen when dlypType is
     * set.
     */
    public TextView tv_physical_addr, tv_self_pick;
    /**
     * Doorstep line, used as the address text when isPickUp is false.
     */
    public EditText et_address_add_doorstep;

    /**
     * Used as request codes when starting the pickers. onActivityResult compares them with the
     * result code, so which branch runs depends on the picker returning the same value.
     */
    public static final int REQUEST_STATE = 1;
    public static final int REQUEST_CITY = 2;
    public static final int REQUEST_PICKUP = 3;
    /**
     * Last station returned by PickupListActivity. Its id is passed back as selectedBean when the
     * list is reopened, and it is cleared together with pickupId when the area changes.
     */
    private PickupStationBean mPickupStationBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_add);
        // Any value other than 1 is treated as a new address; the default 0 applies when the extra
        // is absent.
        isEdit = getIntent().getIntExtra("isEdit", 0);// 标识 0新增、1编辑
        addressId = getIntent().getStringExtra("address_id");// addressId
        dlypType = getIntent().getStringExtra("DLYPTYPE");// 是否默认到自提点
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tablayout_title = (TextView) findViewById(R.id.tv_title);
        cb_address_add_def = (CheckBox) findViewById(R.id.cb_address_add_def);

        // New addresses start with the default box ticked; in edit mode the box is set later from
        // the loaded is_default.
        if (isEdit == 1) {
            tablayout_title.setText(this.getResources().getString(R.string.add_edit_address_title));
        } else {
            tablayout_title.setText(this.getResources().getString(R.string.add_new_address_title));
            cb_address_add_def.setChecked(true);
        }
        TextView txtAddressInfo = (TextView) findViewById(R.id.editAddressInfo);// areaInfo
        et_address_add_first_name = (EditText) findViewById(R.id.et_address_add_first_name);// trueName
        et_address_add_last_name = (EditText) findViewById(R.id.et_address_add_last_name);// lastName
        editJieDaoAddress = (EditText) findViewById(R.id.editJieDaoAddress);// address
        editAddressMobPhone = (EditText) findViewById(R.id.editAddressMobPhone);// 手机号
        editAddressTelPhone = (EditText) findViewById(R.id.editAddressTelPhone);// 电话号码
        Button btSeve = (Button) findViewById(R.id.buttonSend);
        ll_address_add_province = (LinearLayout) findViewById(R.id.ll_address_add_province);
        sp_country_no = (Spinner) findViewById(R.id.sp_country_no);
        tv_address_add_province = (TextView) findViewById(R.id.tv_address_add_province);
        tv_address_add_pickup = (TextView) findViewById(R.id.tv_address_add_pickup);
        ll_address_add_province.setOnClickListener(this);
        ll_address_add_city = (LinearLayout) findViewById(R.id.ll_address_add_city);
        ll_street_addr = (LinearLayout) findViewById(R.id.ll_street_addr);
        tv_address_add_city = (TextView) findViewById(R.id.tv_address_add_city);
        ll_address_add_city.setOnClickListener(this);
        ll_deliver_type = (LinearLayout) findViewById(R.id.ll_deliver_type);
        ll_address_add_pickup = (LinearLayout) findViewById(R.id.ll_address_add_pickup);
        ll_address_add_pickup.setOnClickListener(this);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_physical_addr = (TextView) findViewById(R.id.tv_physical_addr);
        tv_self_pick = (TextView) findViewById(R.id.tv_selfpick);
        et_address_add_doorstep = (EditText) findViewById(R.id.et_address_add_doorstep);
        tv_self_pick.setOnClickListener(this);
        tv_physical_addr.setOnClickListener(this);
        txtAddressInfo.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btSeve.setOnClickListener(this);
        //默认到自提点时，隐藏physical address和self pick tab
        if (!TextUtils.isEmpty(this.dlypType)) {
            tv_physical_addr.setVisibility(View.GONE);
            tv_self_pick.setVisibility(View.GONE);
        }
        //添加区号 
        CommonCode.initPhoneTip(this, editAddressMobPhone, sp_country_no);
    }

    @Override
    protected void initData() {
        // The detail request is made only in edit mode with an id. Its fields arrive
        // asynchronously and overwrite whatever the form holds at that moment.
        if (isEdit == 1 && !TextUtils.isEmpty(addressId)) {
            initAddressDetail(addressId);
        }
        //传递额外属性
        String fromPageType = getIntent().getStringExtra("fromPageType");
        // fromPageType may be absent from the intent; in that case a null value is tracked.
        Map<String, String> paramMap = new HashMap<String, String>(5);
        paramMap.put("fromPageType", fromPageType);
        KiliTracker.getInstance().trackEvent("enterAddAddress", paramMap);
    }

    /**
     * 添加一个新的收货地址
     *
     * @param true_name    收货人姓名
     * @param area_info    地区
     * @param address      街道
     * @param tel_phone    电话
     * @param mob_phone    手机
     * @param dlyp_id      自提点主键
     * @param last_name    姓
     * @param area_code    区号
     * @param is_default   是否默认
     */
    public void addShippingAddress(String true_name, String area_info,
            final String address, String tel_phone, String mob_phone, String dlyp_id,
            String last_name, String area_code, boolean is_default) {
        // Local copy of what is sent, built field by field alongside params and returned to the
        // caller inside the result intent on success.
        final Address tempAddress = new Address();
        String url = Constant.URL_ADDRESS_ADD;
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("key", myApplication.getLoginKey());
        params.put("true_name", true_name);
        tempAddress.true_name = true_name;
        // area_id takes the city id and city_id takes the province id, the same mapping as in
        // updateShippingAddress.
        params.put("area_id", cityId);
        tempAddress.area_id = cityId;
        params.put("city_id", provinceId);
        tempAddress.city_id = provinceId;
        params.put("area_info", area_info);
        tempAddress.area_info = area_info;
        params.put("address", address);
        tempAddress.address = address;
        params.put("mob_phone", mob_phone);
        tempAddress.mob_phone = mob_phone;
        params.put("last_name", last_name);
        tempAddress.last_name = last_name;
        params.put("area_code", area_code);
        tempAddress.area_code = area_code;
        params.put("is_default", is_default ? "1" : "0");
        tempAddress.is_default = is_default ? 1 : 0;
        // dlyp_id is sent only in pickup mode; in doorstep mode the key is left out even if
        // pickupId still holds a value.
        if (isPickUp) {
            params.put("dlyp_id", dlyp_id);
            // A non-numeric id only skips setting tempAddress.dlyp_id; the request is still sent
            // with the string.
            try {
                tempAddress.dlyp_id = Integer.parseInt(dlyp_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tempAddress.area_first = area_first;
        tempAddress.area_second = area_second;
        //添加请求标识及去掉加号的区号
        params.put("phone_number_combing", "1");
        params.put("country_code", CommonCode.removeAreaCodePlus(area_code));
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog opened here is closed first in both onError and
                        // onResponse, before any early return.
                        weixinDialogInit(getString(R.string.wx_dialog_process));
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                        cancelWeiXinDialog();
                        // Network failures are tracked with the station or doorstep text as
                        // addressDetail, together with the provinceStr and cityStr captured by
                        // submitAddress.
                        trackAddressSubmit("failed",
                                "Request Error add", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        cancelWeiXinDialog();
                        // A null result returns quietly: the dialog is already closed and nothing
                        // is tracked.
                        if (result == null) return;
                        try {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                trackAddressSubmit("failed",
                                        result.error + " add", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                                return;
                            }
                            // datas is parsed as a JSON object; a parse failure falls into the
                            // catch below and is tracked as "exception add".
                            JSONObject obj = new JSONObject(result.datas);
                            String addressId = obj.optString("address_id");
                            // Success needs a non-empty address_id. A reply without one leaves the
                            // screen open, with no toast and no tracking.
                            if (!KiliUtils.isEmpty(addressId)) {
                                ToastUtil.toast(getResources().getString(R.string.toast_svae_ok));
                                Intent intent = new Intent(AddressAddActivity.this, AddressListActivity.class);
                                intent.putExtra("addressId", addressId);
                                intent.putExtra("addressinfo", tempAddress);
                                // Result code 805 marks an added address. The caller receives the
                                // new id under addressId and the Address copy under addressinfo.
                                setResult(805, intent);
                                finish();
                                // finish() only schedules the close, so tracking after it still
                                // runs.
                                trackAddressSubmit("pass", "add",
                                        provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(getResources().getString(R.string.toast_data_load_fail));
                            trackAddressSubmit("failed",
                                    "exception add", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_physical_addr://physical Address
                // Each tab acts only when it changes the mode, so tapping the tab that is already
                // active does nothing.
                if (isPickUp) changePickUpState(false);
                break;
            case R.id.tv_selfpick://self pick
                if (!isPickUp) changePickUpState(true);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.buttonSend:// 保存
                submitAddress();
                break;
            case R.id.ll_address_add_province:
                // request_type 1 asks StateListActivity for provinces; the choice comes back
                // through onActivityResult.
                Intent intent3 = new Intent(this, StateListActivity.class);
                intent3.putExtra("request_type", 1);
                startActivityForResult(intent3, REQUEST_STATE);
                break;
            case R.id.ll_address_add_city:
                String province = tv_address_add_province.getText().toString();
                // A city cannot be chosen before a province. This path returns early, so it
                // records the view click itself instead of reaching the call at the end of the
                // method.
                if (KiliUtils.isEmpty(province)) {
                    ToastUtil.toast(getString(R.string.toast_address_select_province));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new Intent(this, StateListActivity.class);
                // request_type 2 together with the province id asks for the cities of that
                // province.
                intent.putExtra("area_id", provinceId);
                intent.putExtra("request_type", 2);
                startActivityForResult(intent, REQUEST_CITY);
                //进入城市列表页
                Map<String, String> trackParam1 = new HashMap<>(5);
                trackParam1.put("provinceName", province);
                KiliTracker.getInstance().trackEvent("enterCityList", trackParam1);
                break;
            case R.id.ll_address_add_pickup:
                Intent pickIntent = new Intent(this, PickupListActivity.class);
                // The station list gets the city and province ids, the dlypType filter when it is
                // set, and the id of any station chosen earlier.
                pickIntent.putExtra("area_id", cityId);
                pickIntent.putExtra("province_id", provinceId);
                if (!TextUtils.isEmpty(dlypType))
                    pickIntent.putExtra("DLYPTYPE", dlypType);
                if (mPickupStationBean != null)
                    pickIntent.putExtra("selectedBean", mPickupStationBean.getId());
                startActivityForResult(pickIntent, REQUEST_PICKUP);
                //进入Pickup Station List
                String provinceName = tv_address_add_province.getText().toString();
                String cityName = tv_address_add_city.getText().toString();
                Map<String, String> trackParam = new HashMap<String, String>(5);
                trackParam.put("provinceName", provinceName);
                trackParam.put("cityName", cityName);
                KiliTracker.getInstance().trackEvent("enterPickupList", trackParam);
                break;
            default:
                break;
        }
        // Every branch except the early return above ends here, so each click is recorded once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 保存收货地址信息 事件埋点
     */
    private void submitAddress() {
        String userName = et_address_add_first_name.getText().toString();
        String userNameLast = et_address_add_last_name.getText().toString();
        String telPhone = editAddressTelPhone.getText().toString();
        String mobPhone = editAddressMobPhone.getText().toString();
        // Stored in fields because the request callbacks read them later for tracking.
        provinceStr = tv_address_add_province.getText().toString();
        cityStr = tv_address_add_city.getText().toString();
        // For example, addressInfo entries "A" and "B" give "A,B". An unset entry is concatenated
        // as the text null.
        String areaInfo = addressInfo[0] + "," + addressInfo[1];
        // The address text is the station address in pickup mode and the typed doorstep line
        // otherwise. It is fixed before validation, so failures are tracked with it too.
        String lastShipping = "";
        if (isPickUp) lastShipping = addressInfo[2];
        else lastShipping = et_address_add_doorstep.getText().toString();
        final String finalShipping = lastShipping;
        // Checks run in a fixed order and stop at the first failure, each showing a toast and
        // tracking the same message: mobile empty, mobile shorter than nine characters, first
        // name, last name, city, province, then the station or the doorstep line.
        if (KiliUtils.isEmpty(mobPhone)) {
            String msg = getResources().getString(R.string.toast_null_phone);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }
        // Only the length is checked: 12345678 (eight characters) is rejected and 123456789
        // passes.
        if (mobPhone.length() < 9) {
            String msg = getString(R.string.text_valid_phone);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }
        if (KiliUtils.isEmpty(userName)) {
            String msg = getResources().getString(R.string.toast_null_name_first);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }
        if (KiliUtils.isEmpty(userNameLast)) {
            String msg = getResources().getString(R.string.toast_null_name_last);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }

        // Both the id and the label are needed. After a province change the label holds
        // placeholder text while cityId is null, so the id check catches that case.
        if (KiliUtils.isEmpty(cityId) || KiliUtils.isEmpty(cityStr)) {
            String msg = getResources().getString(R.string.toast_address_city);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }

        if (KiliUtils.isEmpty(provinceStr) || KiliUtils.isEmpty(provinceId)) {
            String msg = getString(R.string.toast_address_select_province);
            ToastUtil.toast(msg);
            trackAddressSubmit("failed",
                    msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
            return;
        }

        // A station is required only in pickup mode, and the doorstep line only in doorstep mode.
        if (isPickUp) {
            if (KiliUtils.isEmpty(pickupId)) {
                String msg = getString(R.string.toast_address_pickup);
                ToastUtil.toast(msg);
                trackAddressSubmit("failed",
                        msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
                return;
            }
        } else {
            if (TextUtils.isEmpty(et_address_add_doorstep.getText().toString())) {
                String msg = getString(R.string.toast_address_street);
                ToastUtil.toast(msg);
                trackAddressSubmit("failed",
                        msg, provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", finalShipping);
                return;
            }
        }
        // The selected spinner item is cast to String, so a non-string item would throw here. The
        // value becomes area_code.
        String areaCode = (String) sp_country_no.getSelectedItem();
        // 0 adds and 1 updates; an update also needs addressId, and any other isEdit value sends
        // nothing.
        switch (isEdit) {
            case 0:
                addShippingAddress(userName, areaInfo, finalShipping, telPhone, mobPhone, pickupId,
                        userNameLast, areaCode, cb_address_add_def.isChecked());
                break;
            case 1:
                if (!TextUtils.isEmpty(addressId)) updateShippingAddress(userName, areaInfo,
                        finalShipping, telPhone, mobPhone, pickupId, userNameLast, areaCode, cb_address_add_def.isChecked());
                break;
        }
    }

    /**
     * 点击保存时，填写地址情况跟踪
     */
    public void trackAddressSubmit(String status, String tip, String province,
            String city, String type, String homeDelivery) {
        // status is "pass" or "failed". tip holds the message shown to the user, or a tag such as
        // "add", "Request Error update" or "exception add" that names the request and the outcome.
        Map<String, String> trackParam = new HashMap<String, String>(5);
        trackParam.put("statusOperation", status);
        trackParam.put("tipContent", tip);
        trackParam.put("provinceName", province);
        trackParam.put("cityName", city);
        trackParam.put("deliveryType", type);
        trackParam.put("addressDetail", homeDelivery);
        KiliTracker.getInstance().trackEvent("submitShippingAdress",
                trackParam);
    }

    @Override
    protected void onActivityResult(int requestCode,
            int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by comparing resultCode with the REQUEST_* values; requestCode is
        // not read.
        if (resultCode == REQUEST_STATE) {
            if (data != null) {
                CityList cityBean = (CityList) data
                        .getSerializableExtra("city");
                if (cityBean != null) {
                    // A new province resets everything below it: the city label returns to its
                    // placeholder, the delivery section is hidden, cityId is cleared and the
                    // station is dropped.
                    tv_address_add_province.setText(cityBean.getArea_name());
                    tv_address_add_city.setText(getString(R.string.text_address_city));
                    ll_street_addr.setVisibility(View.GONE);
                    addressInfo[0] = cityBean.getArea_name();
                    provinceId = cityBean.getArea_id();
                    cityId = null;
                    clearPickUpStation();
                }
            }
        } else if (resultCode == REQUEST_CITY) {
            if (data != null) {
                CityList areaBean = (CityList) data
                        .getSerializableExtra("city");
                if (areaBean != null) {
                    // A new city drops any station, and addressInfo[2] is emptied below, because
                    // the station list is requested by city id.
                    clearPickUpStation();
                    tv_address_add_city.setText(areaBean.getArea_name());
                    // area_first comes from the province label, which was set when the province
                    // was chosen.
                    area_first = tv_address_add_province.getText().toString();
                    area_second = areaBean.getArea_name();
                    cityId = areaBean.getArea_id();
                    addressInfo[1] = areaBean.getArea_name();
                    addressInfo[2] = "";
                    ll_street_addr.setVisibility(View.VISIBLE);
                    int door = areaBean.getArea_door();
                    //有isDelivery属性，并且为1，可以送到门
                    if (door == 1) {//显示地址和自提点
                        // Without a dlypType filter, a city that allows doorstep delivery switches
                        // the form to doorstep mode. With the filter, isPickUp keeps its value.
                        if (TextUtils.isEmpty(dlypType)) {
                            isPickUp = false;
                        }
                        ll_deliver_type.setVisibility(View.VISIBLE);
                        // Re-applies the current mode, so tab styling and row visibility match
                        // isPickUp.
                        if (isPickUp) {
                            changePickUpState(true);
                        } else {
                            changePickUpState(false);
                        }
                    } else {//仅显示自提点
                        // Cities without doorstep delivery hide the tabs and the doorstep row and
                        // show only the pickup row.
                        ll_deliver_type.setVisibility(View.GONE);
                        ll_address_add_pickup.setVisibility(View.VISIBLE);
                        ll_address.setVisibility(View.GONE);
                    }
                }
            }
        } else if (resultCode == REQUEST_PICKUP) {
            if (data != null) {
                // The bean is kept so its id can be passed back when the station list is reopened.
                mPickupStationBean = (PickupStationBean) data
                        .getSerializableExtra("pickup");
                if (mPickupStationBean != null) {
                    // Stations with is_free_delivery_fee equal to 1 get the free-shipping icon in
                    // front of the label.
                    showPickUpStationInfo(mPickupStationBean.getAddressD(), mPickupStationBean.getIs_free_delivery_fee() == 1);
                    pickupId = mPickupStationBean.getId();
                    // Stores the station address, which submitAddress sends as the address text in
                    // pickup mode.
                    addressInfo[2] = mPickupStationBean.getAddressD();
                }
            }
        }
    }

    /**
     * @param isPick true切换到self pick tab，false 切到physical address
     */
    public void changePickUpState(boolean isPick) {
        // The flag is set before the early return, so the mode changes even when the tabs are
        // hidden.
        isPickUp = isPick;
        // With dlypType set, initView has hidden the tabs. Only the pickup row is made visible
        // here, and no tab styling is applied.
        if (!TextUtils.isEmpty(dlypType)) {
            ll_address_add_pickup.setVisibility(View.VISIBLE);//显示pickupList
            return;
        }
        // The active tab gets the add_to_car_button_normal background with white text, and the
        // inactive one shape_register_btn_bg with #ff7f3f text. The two delivery rows swap
        // visibility in the same way.
        if (isPickUp) {
            tv_self_pick.setBackgroundResource(R.drawable.add_to_car_button_normal);
            tv_self_pick.setTextColor(Color.parseColor("#ffffff"));
            tv_physical_addr.setBackgroundResource(R.drawable.shape_register_btn_bg);
            tv_physical_addr.setTextColor(Color.parseColor("#ff7f3f"));
            ll_address_add_pickup.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        } else {
            tv_self_pick.setBackgroundResource(R.drawable.shape_register_btn_bg);
            tv_self_pick.setTextColor(Color.parseColor("#ff7f3f"));
            tv_physical_addr.setBackgroundResource(R.drawable.add_to_car_button_normal);
            tv_physical_addr.setTextColor(Color.parseColor("#ffffff"));
            ll_address_add_pickup.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 修改收货地址
     *
     * @param true_name
     * @param area_info
     * @param address
     * @param tel_phone
     * @param mob_phone
     * @param dlyp_id
     * @param last_name
     * @param area_code
     * @param is_default
     */
    public void updateShippingAddress(String true_name, String area_info,
            String address, String tel_phone, String mob_phone, String dlyp_id,
            String last_name, String area_code, boolean is_default) {
        // Builds the same parameters as addShippingAddress plus address_id, but keeps no Address
        // copy for the caller.
        String url = Constant.URL_ADDRESS_EDIT;
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("key", myApplication.getLoginKey());
        params.put("address_id", addressId);
        params.put("true_name", true_name);
        params.put("area_id", cityId);
        params.put("city_id", provinceId);
        params.put("area_info", area_info);
        params.put("address", address);
        params.put("mob_phone", mob_phone);
        params.put("last_name", last_name);
        params.put("area_code", area_code);
        params.put("is_default", is_default ? "1" : "0");
        // As when adding, dlyp_id is left out in doorstep mode.
        if (isPickUp) {
            params.put("dlyp_id", dlyp_id);
        }
        //添加请求标识及去掉加号的区号
        params.put("phone_number_combing", "1");
        params.put("country_code", CommonCode.removeAreaCodePlus(area_code));
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new CommonCallback() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        weixinDialogInit(getString(R.string.wx_dialog_process));
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                        cancelWeiXinDialog();
                        trackAddressSubmit("failed",
                                "Request Error update", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        cancelWeiXinDialog();
                        // A null result returns quietly; the dialog is already closed.
                        if (result == null) return;
                        try {
                            if (result.hasError()) {
                                ToastUtil.toast(result.error);
                                trackAddressSubmit("failed",
                                        result.error + " update", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                                return;
                            }
                            // Success is a datas string exactly equal to "1"; any other reply
                            // leaves the screen open with no toast. A null datas throws and is
                            // reported as "exception update".
                            if (result.datas.equals("1")) {
                                ToastUtil.toast(R.string.toast_svae_ok);
                                Intent intent = new Intent(AddressAddActivity.this, AddressListActivity.class);
                                intent.putExtra("addressId", addressId);
                                // Result code 8050 marks an edit, distinct from the 805 used after
                                // adding.
                                setResult(8050, intent);
                                finish();
                                //通知刷新地址列表
                                EventBus.getDefault().post(new UpdateAddressSuccessEvent());
                                trackAddressSubmit("pass", "update",
                                        provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.toast(getResources().getString(R.string.toast_data_load_fail));
                            trackAddressSubmit("failed",
                                    "exception update", provinceStr, cityStr, isPickUp ? "pickup_station" : "deliver_to_doorstep", address);
                        }
                    }
                });
    }


    /**
     * 获取地址 初始化信息
     *
     * @param addrId
     */
    public void initAddressDetail(String addrId) {
        // Called from initData only in edit mode. Unlike the save requests, it shows no progress
        // dialog, and a network error is only logged.
        String url = Constant.URL_ADDRESS_DETAILS;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", myApplication.getLoginKey());
        params.put("address_id", addrId);
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        if (result == null) return;
                        if (!result.hasError()) {
                            try {
                                // The address sits under address_info inside datas and is mapped
                                // onto Address with Gson. A missing key throws, and the catch
                                // shows the load-failure toast.
                                JSONObject obj = new JSONObject(result.datas);
                                String addressRes = obj.getString("address_info");
                                Address address = new Gson().fromJson(addressRes, Address.class);
                                if (address != null) {
                                    // Ids and names go into the same fields the pickers fill, so
                                    // saving without changes resends the stored province and city.
                                    provinceId = address.city_id;
                                    cityId = address.area_id;
                                    addressInfo[0] = address.city_name;
                                    addressInfo[1] = address.area_name;
                                    // A missing station id arrives as 0 and leaves pickupId unset.
                                    pickupId = address.dlyp_id > 0 ? address.dlyp_id + "" : null;
                                    // Null text fields are shown as empty.
                                    et_address_add_first_name.setText(address.true_name == null ? "" : address.true_name);
                                    editAddressMobPhone.setText(address.mob_phone == null ? "" : address.mob_phone);
                                    editAddressTelPhone.setText(address.tel_phone == null ? "" : address.tel_phone);
                                    editJieDaoAddress.setText(address.address == null ? "" : address.address);
                                    // The last name and the province and city labels are replaced
                                    // only when the loaded value is non-empty; otherwise they keep
                                    // their current text.
                                    if (!KiliUtils.isEmpty(address.last_name)) {//姓
                                        et_address_add_last_name.setText(address.last_name);
                                    }
                                    if (!KiliUtils.isEmpty(address.city_name))
                                        tv_address_add_province.setText(address.city_name);
                                    if (!KiliUtils.isEmpty(address.area_name))
                                        tv_address_add_city.setText(address.area_name);
                                    // A positive station id means a pickup address: the stored
                                    // address becomes the station label and addressInfo[2].
                                    // Otherwise it fills the doorstep field. mPickupStationBean
                                    // stays null here, so reopening the station list passes no
                                    // selectedBean.
                                    if (address.dlyp_id > 0) {
                                        //PickUpStation
                                        showPickUpStationInfo(address.address, address.is_free_delivery_fee == 1);
                                        changePickUpState(true);
                                        addressInfo[2] = address.address;
                                    } else {
                                        //doorstep address
                                        et_address_add_doorstep.setText(address.address);
                                        changePickUpState(false);
                                    }
                                    if (address.is_default == 1) {
                                        cb_address_add_def.setChecked(true);
                                    } else {
                                        cb_address_add_def.setChecked(false);
                                    }
                                    // When reached from initData, isEdit is 1, so the delivery
                                    // section is shown.
                                    if (isEdit == 1) ll_street_addr.setVisibility(View.VISIBLE);
                                    else ll_street_addr.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.toast(getResources().getString(R.string.toast_data_load_fail));
                            }
                        } else {
                            // Server errors show the message and leave the form as it was.
                            ToastUtil.toast(result.error);
                            return;
                        }
                    }
                });
    }

    /**
     * Labels the pickup row with the address formatted by KiliUtils.formatTitle, adding the
     * free-shipping icon in front when isFreeDeliver is true. Used both after a station is picked
     * and when an edited address is loaded.
     */
    private void showPickUpStationInfo(String addressD, boolean isFreeDeliver) {
        if (isFreeDeliver)
            KiliUtils.addStartTextImage(KiliUtils.formatTitle(addressD), tv_address_add_pickup, R.drawable.ic_free_shipping);
        else
            tv_address_add_pickup.setText(KiliUtils.formatTitle(addressD));
    }

    /**
     * Clears the label, pickupId and mPickupStationBean.
     */
    private void clearPickUpStation() {
        // Leaving pickupId null makes submitAddress reject pickup mode until a new station is
        // picked. This runs on every province or city change.
        tv_address_add_pickup.setText("");
        pickupId = null;
        mPickupStationBean = null;
    }
}
