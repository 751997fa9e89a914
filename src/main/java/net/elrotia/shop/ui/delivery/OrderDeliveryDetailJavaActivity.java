/*
 * Older tracking detail screen: it posts the order number and waybill number from the launching
 * intent to the tracking endpoint and shows the reply as an address section followed by tracking
 * entries. initData reads the extras, then sets up the load page and the list; getNet_DeliveryList
 * is called from the load page's data listener and from the load-more listener. The response
 * callback appends one address row per non-null waybill to addressList and refills deliveryList
 * with the waybills' tracking entries; both are the lists the section adapters received at
 * construction. After a 200 answer load-more is switched off.
 */
package net.elrotia.shop.ui.delivery;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.delivery.OrderDeliveryAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyDeliveryAddressAdapter;
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;
import net.elrotia.shop.bean.logistics.TrackDatasBean;
import net.elrotia.shop.bean.logistics.TrackingInfoItemBean;
import net.elrotia.shop.bean.logistics.TrackingInfosBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

/**
 *
 * 背 景：老版物流详情
 */
public class OrderDeliveryDetailJavaActivity extends BaseActivity implements View.OnClickListener {

    // ui
    private ImageView ivBack;
    private TextView tv_title;
    private ImageView ivRule;
    private RecyclerView recyclerView;
    private LoadPage mLoadPage;
    // data
    private String trackingCode;
    private String waybillNo;
    // list初始化
    private List<TrackingInfoItemBean> deliveryList = new ArrayList<>();
    /**
     * Address rows for the header section; this class only appends to it, one row per non-null
     * waybill of each parsed answer.
     */
    private List<TrackAddressBean> addressList = new ArrayList<>();
    private OrderDeliveryAdapter deliveryAdapter;
    // delegate
    private DelegateAdapter delegateAdapter;
    /**
     * Handle captured by the load-more listener and used by the response callback to switch
     * load-more off, so it must be set before a 200 answer arrives.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    private OrderDeliveryDetailJavaActivity ac;
    private LoadMoreWrapper mWrapper;
    /**
     * Address section adapter, notified each time a row is appended.
     */
    GroupBuyDeliveryAddressAdapter deliveryAddressAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_delivery);
        ac = this;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Query Delivery Information");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = (ImageView) findViewById(R.id.iv_rule);
        // The rule icon keeps its layout space but is hidden; a click on it still opens the rules
        // page.
        ivRule.setVisibility(View.INVISIBLE);
        ivRule.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
    }


    @Override
    protected void initData() {
        if (getIntent() != null) {
            trackingCode = getIntent().getStringExtra("TRACKINGCODE");
            waybillNo = getIntent().getStringExtra("WAYBILLNO");
        }

        initLoadPage();
        initsRecycleView();
    }

    /**
     * 物流详情
     */
    private void getNet_DeliveryList() {
        // Both keys go into the POST body as they are, even when one of them is null.
        Map<String, String> map = new HashMap<>(5);
        map.put("bizOrderNo", trackingCode);
        map.put("waybillNo", waybillNo);
        // POST through ApiManager to the express base URL plus /tracking/getTrackingInfos.
        ApiManager.mPost(KiliUtils.getExpressNewApiBaseUrl() + "/tracking/getTrackingInfos", map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // The dialog is dismissed before the code check, so it closes for error codes too.
                cancelWeiXinDialog();
                // Page 3 is set first; the branches below replace it with page 2 or page 1 when
                // there is nothing to show.
                mLoadPage.switchPage(3);
                if (200 == result.code) {
                    // TextUtils.isEmpty also covers null; the literal text "null" counts as empty
                    // data as well.
                    if (result.datas != null && !TextUtils.isEmpty(result.datas) && !"null".equals(result.datas)) {
                        TrackDatasBean bean = JSON.parseObject(result.datas, TrackDatasBean.class);
                        // If waybills is missing or empty nothing is cleared, so deliveryList
                        // keeps its earlier entries.
                        if (bean != null && bean.waybills != null && bean.waybills.size() > 0) {
                            // Cleared once, so after the loop the list holds the tracking entries
                            // of every waybill, in waybill order, as addressList keeps one row per
                            // waybill.
                            deliveryList.clear();
                            for (int i = 0; i < bean.waybills.size(); i++) {
                                TrackingInfosBean trackingInfosBean = bean.waybills.get(i);
                                if (trackingInfosBean != null) {
                                    // Example: two waybills, the first with three tracking entries
                                    // and the second with none, append two address rows and leave
                                    // three entries in deliveryList.
                                    TrackAddressBean addressBean = new TrackAddressBean(
                                            trackingInfosBean.receivePhone, trackingInfosBean.receiveName, trackingInfosBean.receiveAddress);

                                    addressList.add(addressBean);
                                    deliveryAddressAdapter.notifyDataSetChanged();
                                    if (trackingInfosBean.trackingInfos != null && trackingInfosBean.trackingInfos.size() > 0) {
                                        deliveryList.addAll(trackingInfosBean.trackingInfos);
                                    }
                                }
                            }
                        }
                    } else {
                        mLoadPage.setNoDataText("Sorry , No result");
                        mLoadPage.switchPage(2);
                    }
                    // Reached for both parsed and empty data, so load-more stops after one
                    // successful answer.
                    loadMorenEnable.setLoadMoreEnabled(false);
                } else {
                    // A non-200 code shows page 1 and the server's message if any; the return
                    // skips the detail refresh.
                    mLoadPage.switchPage(1);
                    if (!TextUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    return;
                }
                // Only the detail adapter is refreshed here; the address section was notified
                // inside the loop.
                deliveryAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initsRecycleView() {
        VirtualLayoutManager virtualLayoutManager3 = new VirtualLayoutManager(this);
        // The delegate merges the address and detail adapters into one RecyclerView adapter; the
        // order of addAdapter calls puts addresses first.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager3, false);
        recyclerView.setLayoutManager(virtualLayoutManager3);
        List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager3.setLayoutHelpers(helpers);

        // 0物流地址header
        SingleLayoutHelper helperLinear = new SingleLayoutHelper();
        helpers.add(helperLinear);
        deliveryAddressAdapter = new GroupBuyDeliveryAddressAdapter(ac, addressList, helperLinear);
        delegateAdapter.addAdapter(deliveryAddressAdapter);

        // 1物流详情
        SingleLayoutHelper deliveryHelperLinear = new SingleLayoutHelper();
        helpers.add(deliveryHelperLinear);
        deliveryAdapter = new OrderDeliveryAdapter(ac, deliveryList, deliveryHelperLinear);
        delegateAdapter.addAdapter(deliveryAdapter);// 绑定adapter

        // The wrapper adds a load-more footer with the no-more footer hidden; each request stores
        // the handle before fetching so the callback can disable further loading.
        mWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(false)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMorenEnable = enabled;
                        getNet_DeliveryList();// 刷新物流数据
                    }
                });
        mWrapper.into(recyclerView);
    }

    private void initLoadPage() {
        // Retry path: the load page resets to page 0 and posts the same two keys again.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getNet_DeliveryList();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.iv_rule) {
            PageControl.toGroupBuyRulesActivity(ac, false);

        }
        // Every click, including one matching neither id, is reported to the analytics helper
        // after it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
