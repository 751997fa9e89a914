/*
 * Shows the pickup stations for one area and hands the tapped station back to the calling screen.
 * initView reads the area, province, selected id and delivery type from the intent, or shows a
 * toast and closes if "area_id" is missing. It then wires the list and buttons and calls
 * loadingAddressListData. That method posts to one of two endpoints and parses the reply into
 * mPickupStationList. It marks the station whose id matches the preselected id and refreshes the
 * adapter. A row tap records an analytics event and returns the station under result code 3.
 */
package net.elrotia.shop.ui.type;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.PickupListAdapter;
import net.elrotia.shop.adapter.delivery.PickupStationItemAdapter;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.PickupStationBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.ShareDialogFragment;

import okhttp3.Call;

public class PickupListActivity extends BaseActivity implements View.OnClickListener {

    private static final String BACK_DES = "1.Go back to previous page and choose doorstep delivery.";
    private static final String JOIN_US_DES = "2.Join us to open pickup station in your city.";
    private static final String SHARE_DES = "3.Share with your friends to open pickup stations.";
    private static final String JOIN_US_DES1 = "Join to be Marketo pickup station if you have a physical shop.";
    private static final String SHARE_DES1 = "Select pickup station in the city center or use delivery to doorstep service.";

    private LinearLayout mLlBackContainer;
    private TextView mTvBackDoorStep;
    private TextView mTvJoinUs;
    private Button mBtnJoinUs;
    private TextView mTvShareStations;
    private Button mBtnContinue;
    private PickupListAdapter adapter;
    /**
     * Chooses which endpoint loadingAddressListData posts to; it is read from the intent before
     * the first load starts.
     */
    private boolean isFromAfterSale = false;
    private View in_pick_up_list_no_data;
    private String dlypType;
    /**
     * Sent as the "area_id" request parameter. Starts at "0" but is overwritten from the intent
     * before any request is made.
     */
    private String mAreaId = "0";
    private String mProvinceId;
    private String mSelectedId;
    private LoadPage mLoadPage;
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a freshly parsed list on each successful load, so it always refers to the most
     * recently parsed list rather than a list that is edited in place.
     */
    private ArrayList<PickupStationBean> mPickupStationList = new ArrayList<>();
    private PickupStationItemAdapter mPickupItemAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pickup_list);
        initLoadPage();
        if (getIntent().hasExtra("area_id")) {
            mAreaId = getIntent().getStringExtra("area_id");
            mProvinceId = getIntent().getStringExtra("province_id");
            if (getIntent().hasExtra("selectedBean")) {
                mSelectedId = getIntent().getStringExtra("selectedBean");
            }
            // Optional; loadingAddressListData only sends "dlyp_type" when this is non-empty.
            dlypType = getIntent().getStringExtra("DLYPTYPE");
            mLlBackContainer = findViewById(R.id.ll_back_container);
            mTvBackDoorStep = findViewById(R.id.tv_back_doorstep);
            mTvJoinUs = findViewById(R.id.tv_join_us);

            mBtnJoinUs = findViewById(R.id.btn_join_us);
            mBtnJoinUs.setOnClickListener(this);

            mTvShareStations = findViewById(R.id.tv_share_stations);
            mBtnContinue = findViewById(R.id.btn_continue);
            mRecyclerView = findViewById(R.id.rv_pickup_station);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Switches off nested scrolling on the list, so it does not take part in a parent's
            // nested-scroll handling.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mPickupItemAdapter = new PickupStationItemAdapter(mPickupStationList);
            mRecyclerView.setAdapter(mPickupItemAdapter);
            mBtnContinue.setOnClickListener(this);

            // The back-to-doorstep hint is hidden, and the two remaining hint views get the
            // JOIN_US_DES1 and SHARE_DES1 texts.
            mLlBackContainer.setVisibility(View.GONE);
            mTvJoinUs.setText(JOIN_US_DES1);
            mTvShareStations.setText(SHARE_DES1);
            // This must be read before loadingAddressListData runs a few lines below, because the
            // endpoint choice depends on it.
            isFromAfterSale = getIntent().getBooleanExtra("isFromAfterSale", false);
            ImageView back = findViewById(R.id.iv_back);
            TextView title = findViewById(R.id.tv_title);
            in_pick_up_list_no_data = findViewById(R.id.in_pick_up_list_no_data);
            title.setText(getResources().getString(R.string.address_manage_title));
            findViewById(R.id.bt_no_pick_up_back).setOnClickListener(this);

            adapter = new PickupListAdapter(this);
            back.setOnClickListener(this);

            loadingAddressListData();
            mPickupItemAdapter.setOnItemClickListener(new PickupStationItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Indexes the field that onResponse last replaced and passed to the adapter,
                    // so a position refers to the newest loaded list.
                    PickupStationBean selectedAddress = mPickupStationList.get(position);
                    if (null != selectedAddress) {

                        // Each property is added only when its value is non-empty, so the event
                        // carries zero to three of the station name, type and id.
                        Map<String, String> pd = new HashMap(5);
                        if (!KiliUtils.isEmpty(selectedAddress.getAddressD())) {
                            pd.put("pickupStationName", selectedAddress.getAddressD());
                        }
                        if (!KiliUtils.isEmpty(selectedAddress.getAddressName())) {
                            pd.put("pickupStationType", selectedAddress.getAddressName());
                        }
                        if (!KiliUtils.isEmpty(selectedAddress.getId())) {
                            pd.put("pickupStationID", selectedAddress.getId());
                        }
                        KiliTracker.getInstance().trackEvent("selectPickupStation", pd);

                        Intent intent = new Intent();
                        intent.putExtra("pickup", selectedAddress);
                        // The caller gets the station under the "pickup" extra, with result code
                        // 3.
                        setResult(3, intent);
                        finish();
                    }
                }
            });

        } else {
            // Without "area_id" there is nothing to query, so the screen closes before any views
            // or listeners are set up.
            ToastUtil.toast("No Address Info");
            finish();
            return;
        }
    }

    private void initLoadPage() {

        mLoadPage = findViewById(R.id.mLoadPage);
        // On retry, the page goes back to state 0, the same state set before the first load, and
        // then the request is issued again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);

                loadingAddressListData();
            }
        });

        mLoadPage.switchPage(0);
    }

    public void loadingAddressListData() {

        String url = Constant.URL_GET_PICK_UP;
        // After-sale pickups use their own endpoint. Everything else, including the parameters and
        // the parsing, is shared.
        if (isFromAfterSale) {
            url = Constant.URL_AFTERSALE_PICKUP;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("key", myApplication.getLoginKey());
        if (!TextUtils.isEmpty(dlypType)) {
            param.put("dlyp_type", dlypType);
        }
        param.put("area_id", mAreaId);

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
                // State 3 is set as soon as any reply arrives. Only a non-200 code later moves the
                // page to state 1, the same state a network error sets.
                mLoadPage.switchPage(3);
                if (result != null) {
                    // A server error is shown as a toast, and the list is left as it was.
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    try {
                        if (result.code == 200) {
                            mPickupStationList = new Gson().fromJson(result.datas, new TypeToken<ArrayList<PickupStationBean>>() {
                            }.getType());
                            // An empty or null result shows the no-data view and returns early,
                            // before any row is marked or the adapter is refreshed.
                            if (mPickupStationList == null || mPickupStationList.size() == 0) {
                                in_pick_up_list_no_data.setVisibility(View.VISIBLE);
                                return;
                            }
                            in_pick_up_list_no_data.setVisibility(View.GONE);
                            for (PickupStationBean bean : mPickupStationList) {
                                // If no "selectedBean" extra was passed, mSelectedId is null, so
                                // equals never matches and no row is marked.
                                if (null != bean && bean.getId().equals(mSelectedId)) {
                                    bean.setSelected(true);
                                }
                            }
                            mPickupItemAdapter.refreshData(mPickupStationList);
                            mPickupItemAdapter.notifyDataSetChanged();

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
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.bt_no_pick_up_back:
                finish();
                break;
            case R.id.btn_join_us:
                // A stored "kiliAgent" link takes priority. Otherwise the link is chosen by
                // region, with Kenya or test checked first. If no region matches, nothing opens.
                String agentForm = SpUtil.getString(this, "kiliAgent");
                if (!KiliUtils.isEmpty(agentForm)) {
                    KiliUtils.enterBrowser(this, agentForm);
                } else {
                    if (AreaConfig.isKenya() || AreaConfig.isTest()) {
                        KiliUtils.enterBrowser(this, "https://m.shop-ke.example/application");
                    } else if (AreaConfig.isUganda()) {
                        KiliUtils.enterBrowser(this, "https://m.shop-ug.example/application");
                    } else if (AreaConfig.isNigeria()) {
                        KiliUtils.enterBrowser(this, "https://m.shop-ng.example/application");
                    }
                }
                break;
            case R.id.btn_continue:
                finish();
                break;
        }
        // Runs after the switch for every click, including the ones that have just called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void shareStations() {
        try {
            String shareUrl = "https://short.example/invite";
            // The dialog gets empty first and third arguments, and the message text embeds the
            // same invite URL passed as the link.
            ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance("", shareUrl, "", "You are invited to be MarketoShop to earn ksh50,000 or more monthly by offering your space as Marketo pickup point. Click " + shareUrl);
            shareDialogFragment.show(getSupportFragmentManager(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
