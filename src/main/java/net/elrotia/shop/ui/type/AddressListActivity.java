/*
 * Shows the logged-in user's saved addresses and lets the user add, edit or delete them; depending
 * on the addressFlag extra, it also hands a tapped address back to the caller. initView reads the
 * extras, configures the adapter, wires the listeners and starts the first load. Each load posts
 * the login key and switches the LoadPage state before and after the request. Add and edit screens
 * are started with request code 3, and onActivityResult reloads the list when they return result
 * code 805 or 8050. A successful delete reloads the list, and leaving through either back path
 * posts a RefreshCartEvent before finishing.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.view.KeyEvent;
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

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.AddressAdapter;
import net.elrotia.shop.bean.Address;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.AddressDelAllEvent;
import net.elrotia.shop.event.RefreshCartEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 地址列表页面
 */

public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    private ListView mListView;   //显示地址的listview
    private AddressAdapter mAdapter;  //地址列表适配器
    private String addressFlag;           //从订单确认页面跳转过来的时候传1，传2时返回选中的地址，传0时隐藏使用按钮
    /**
     * Id of the address currently in use, taken from the usedAddressId extra or later from an 8050
     * result. The adapter receives it only when it is non-empty.
     */
    private String usedAddressId;

    //数据加载异常、空数据等页面布局
    private LoadPage mLoadPage;


    @Override
    protected void initView() {

        setContentView(R.layout.address_list_view);
        // Must run after setContentView, because it looks up the LoadPage view from this layout.
        initLoadPage();   //数据加载异常、空数据等页面

        addressFlag = getIntent().getStringExtra("addressFlag");
        usedAddressId = getIntent().getStringExtra("usedAddressId");
        ImageView mBack = (ImageView) findViewById(R.id.iv_back);  //返回按钮
        TextView tv_title = (TextView) findViewById(R.id.tv_title);  //头部标题

        tv_title.setText(getResources().getString(R.string.address_manage_title));
        //添加地址按钮
        TextView textAddID = (TextView) findViewById(R.id.textAddID);
        TextView tvTakeTheir = (TextView) findViewById(R.id.tv_take_their);
        mListView = (ListView) findViewById(R.id.listViewID);

        mAdapter = new AddressAdapter(AddressListActivity.this);
        // A value outside 0, 1 and 2, including a missing extra, keeps the use button and makes a
        // tap do nothing except tracking.
        if ("0".equals(addressFlag)) {
            mAdapter.setHideUse(true);
        }
        if (!KiliUtils.isEmpty(usedAddressId)) {
            mAdapter.setUsedAddressId(usedAddressId);
        }
        mListView.setAdapter(mAdapter);

        mBack.setOnClickListener(this); //返回按钮点击事件
        textAddID.setOnClickListener(this);
        tvTakeTheir.setOnClickListener(this);
        // The top add button and this bottom area open the same add screen with identical extras.
        findViewById(R.id.ll_address_list_add_bottom).setOnClickListener(this);
        //加载列表数据
        loadingAddressListData();
        // item的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address address = (Address) mListView.getItemAtPosition(position); //获取item内容
                if (null != address) {
                    // An address lacking area_code or last_name cannot be chosen: the tap is
                    // tracked and then ignored, whatever the flag.
                    if (KiliUtils.isEmpty(address.area_code) || KiliUtils.isEmpty(address.last_name)) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }

                    if ("1".equals(addressFlag)) {  //确认订单
                        //把地址id存起来传入下一个页面
                        Intent intent = new Intent(AddressListActivity.this, OrderConfirmActivity.class);
                        // Null fields are replaced with empty strings, so the receiver never reads
                        // null from these extras. address_id and dlyp_id are passed as they are.
                        intent.putExtra("address_id", address.address_id);    //地址id
                        intent.putExtra("city_id", address.city_id == null ? "" : address.city_id);  //市id
                        intent.putExtra("area_id", address.area_id == null ? "" : address.area_id);  //区域id
                        intent.putExtra("addressInFo", address.area_info == null ? "" : address.area_info);
                        intent.putExtra("address", address.address == null ? "" : address.address);   //地址具体信息
                        intent.putExtra("tureName", address.true_name == null ? "" : address.true_name);  //收货人姓名
                        intent.putExtra("mobPhone", address.mob_phone == null ? "" : address.mob_phone);  //收货人联系方式
                        intent.putExtra("dlyp_id", address.dlyp_id);
                        intent.putExtra("fromPageType", "add_address");
                        // The caller receives result code 806 rather than RESULT_OK, together with
                        // fromPageType set to add_address.
                        setResult(806, intent);
                        finish();
                    } else if ("2".equals(addressFlag)) {
                        // Flag 2 returns only the id, street address, name and phone, under the
                        // standard RESULT_OK code.
                        Intent intent = new Intent();
                        intent.putExtra("address_id", address.address_id);    //地址id
                        intent.putExtra("address", address.address == null ? "" : address.address);   //地址具体信息
                        intent.putExtra("tureName", address.true_name == null ? "" : address.true_name);  //收货人姓名
                        intent.putExtra("mobPhone", address.mob_phone == null ? "" : address.mob_phone);  //收货人联系方式
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });


        //列表编辑和删除按钮点击监听
        mAdapter.setItemEditListener(new AddressAdapter.ItemEditListener() {
            @Override
            public void onEdit(Address address) {
                // A null address from the adapter is ignored for both edit and remove.
                if (address != null) {
                    addressEdit(address);
                }
            }

            @Override
            public void onRemove(Address address) {
                if (address != null) {
                    deleteAddressData(address.address_id);
                }
            }
        });
    }

    private void addressEdit(Address address) {
        //编辑地址
        Intent intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
        // Opens the add screen in edit mode with isEdit 1. It shares request code 3 with the add
        // buttons, and onActivityResult looks only at the result code.
        intent.putExtra("address_id", address.address_id);
        intent.putExtra("isEdit", 1);
        intent.putExtra("fromPageType", "shipping_address");
        startActivityForResult(intent, 3);
    }

    /**
     * 加载异常/loading页面
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        //再次加载数据
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The retry handler resets to state 0, the same state shown at start-up, before
                // requesting again.
                mLoadPage.switchPage(0);
                loadingAddressListData(); //地址列表数据
            }
        });
        mLoadPage.switchPage(0);
    }


    //=========需要访问接口的内容============

    /**
     * 请求地址列表页面数据
     */
    public void loadingAddressListData() {
        String url = Constant.URL_ADDRESS_LIST;
        HashMap<String, String> map = new HashMap<>(10);

        // The request carries only the login key; no paging or filter parameter is sent.
        map.put("key", myApplication.getLoginKey());

        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            // A network failure switches to state 1, the error state also used for non-200 codes
            // and parse failures.
            @Override
            public void onError(Call call, Exception e) {
                // 请求异常,显示异常页面
                mLoadPage.switchPage(1);
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult response) {

                // State 3 is set first for every delivered response. After that, an error result
                // only shows a toast, and a null response leaves state 3 without touching the
                // adapter.
                mLoadPage.switchPage(3);

                if (response != null) { //加载成功    显示成功页面
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    try {
                        JSONObject jo = null;
                        // A code other than 200 shows the error page. A parse exception is
                        // logged and also shows the error page.
                        if (response.code == 200) {
                            //解析数据
                            jo = new JSONObject(response.datas);

                            String address_list = jo.getString("address_list");  //获取到address_list
                            ArrayList<Address> addressLists = new Gson().fromJson(address_list, new TypeToken<ArrayList<Address>>() {
                            }.getType());  //进行解析
                            // The parsed list replaces the adapter's list even when it is empty,
                            // which clears the old rows. An empty list then switches to state 2.
                            mAdapter.setAddressLists(addressLists);  //相应的赋值和刷新
                            mAdapter.notifyDataSetChanged();

                            //数据为空时显示空数据页面
                            if (addressLists != null && addressLists.size() == 0) {
                                mLoadPage.switchPage(2);
                            }
                        }else{
                            mLoadPage.switchPage(1);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadPage.switchPage(1);
                    }
                }
            }
        });
    }


    /**
     * 请求删除列表按钮操作的数据接口
     */
    public void deleteAddressData(final String address_id) {
        String url = Constant.URL_ADDRESS_DETELE;
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        map.put("address_id", address_id);

        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
             @Override
             public void onError(Call call, Exception e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(ResponseResult response) {

                if (response != null) {
                    if (response.hasError()) {
                        ToastUtil.toast(response.error);
                        return;
                    }
                    try {
                        // Only a datas value of exactly "1" counts as success. Any other value
                        // leaves the list untouched and shows nothing, and a null datas throws and
                        // is caught here.
                        if (response.datas.equals("1")) { //删除成功

                            // The count is read before the reload, so a count of 1 means the last
                            // address was just deleted. For example, deleting the only address
                            // posts AddressDelAllEvent.
                            if (mAdapter.getCount() == 1) {
                                EventBus.getDefault().post(new AddressDelAllEvent());
                            }

                            ToastUtil.toast(R.string.toast_del_success);
                            // Reloading refreshes the rows from the server instead of removing the
                            // item locally.
                            loadingAddressListData();//加载列表数据
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any screen started from here that returns 805 or
        // 8050 triggers a reload, whatever its request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 新增地址完成后，刷新地址列表
        if (resultCode == 805) {
            loadingAddressListData();
        } else if (resultCode == 8050) {
            // For 8050, the returned addressId, when present, becomes the in-use address before
            // the reload, so the adapter marks that id when the rows arrive.
            if (null != data) {
                if (data.hasExtra("addressId")) {
                    String addressId = data.getStringExtra("addressId");
                    mAdapter.setUsedAddressId(addressId);
                }
            }

            loadingAddressListData();
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Posts RefreshCartEvent(true) before finishing, as onKeyDown does for the hardware
            // back key, so both exits notify EventBus subscribers the same way.
            case R.id.iv_back: //返回键
                EventBus.getDefault().post(new RefreshCartEvent(true));
                finish();
                break;
            case R.id.textAddID: {//添加地址
                intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                intent.putExtra("fromPageType", "shipping_address");
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.tv_take_their: {//到自提处
                intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                // Differs from the other add buttons only by the isPickPoint extra set to true.
                intent.putExtra("isPickPoint", true);
                intent.putExtra("fromPageType", "shipping_address");
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.ll_address_list_add_bottom: {
                intent = new Intent(AddressListActivity.this, AddressAddActivity.class);
                intent.putExtra("fromPageType", "shipping_address");
                startActivityForResult(intent, 3);
                break;
            }
        }


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and not passed to super; every other key falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new RefreshCartEvent(true));
            finish();
            return false;
        } else

        {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void initData() {
    }


}
