/*
 * Shows the tracking detail of one shipment: a code taken from the launching intent is sent to the
 * v2 tracking endpoint, and the reply fills a header section and a flat list of tracking entries.
 * initData reads the intent extras, then sets up the load page and the list; getNet_DeliveryList
 * is called from the load page's data listener and from the load-more listener. The response
 * callback refills headerList and multiDeliveryList, the same lists the two section adapters
 * received at construction, then notifies those adapters so the list redraws. After a 200 answer,
 * or when no code is available, load-more is switched off so no further page is requested.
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

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.delivery.DeliveryHeaderAdapter;
import net.elrotia.shop.adapter.delivery.OrderDeliveryMultiAdapter;
import net.elrotia.shop.bean.logistics.NewNodeInfo;
import net.elrotia.shop.bean.logistics.NewTrackDatasBean;
import net.elrotia.shop.bean.logistics.NewTrackInfo;
import net.elrotia.shop.bean.logistics.TrackCompBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

/**
 *
 * 背 景：物流详情
 */
public class NewOrderDeliveryDetailJavaActivity extends BaseActivity implements View.OnClickListener {

    // ui
    private ImageView ivBack;
    private TextView tv_title;
    private ImageView ivRule;
    private RecyclerView recyclerView;
    private LoadPage mLoadPage;
    // data
    DeliveryHeaderAdapter deliveryHeaderAdapter;
    /**
     * Preferred lookup key; waybillNo is used only when this is null or empty.
     */
    private String trackingCode;
    private String waybillNo;
    // list初始化
    private List<TrackCompBean> headerList = new ArrayList<>();
    /**
     * Tracking entries of all nodes flattened in node order, backing the multi-package section.
     */
    private List<NewTrackInfo> multiDeliveryList = new ArrayList<>();
    // delegate
    private DelegateAdapter delegateAdapter;
    /**
     * Handle captured by the load-more listener; getNet_DeliveryList uses it to switch load-more
     * off, so it must be set before that method reaches those calls.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;
    /**
     * Activity reference that the listener classes pass to adapters and navigation as context.
     */
    private NewOrderDeliveryDetailJavaActivity ac;
    private LoadMoreWrapper mWrapper;
    private OrderDeliveryMultiAdapter multiDeliveryAdapter;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_delivery);
        ac = this;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Query Delivery Information");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = (ImageView) findViewById(R.id.iv_rule);
        // The rule icon keeps its layout space but is hidden; a click on it is still routed to the
        // rules page.
        ivRule.setVisibility(View.INVISIBLE);
        ivRule.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
    }


    @Override
    protected void initData() {
        // Either extra may be absent; the fetch falls back from one to the other and shows the
        // no-result text if both are empty.
        if (getIntent() != null) {
            trackingCode = getIntent().getStringExtra("TRACKINGCODE");
            waybillNo = getIntent().getStringExtra("WAYBILLNO");
        }

        initLoadPage();
        initsRecycleView();
    }

    /**
     * 新版物流跟踪详情接口地址
     */
    private String getNewOrderApi(String trackingCode) {
        // Example: trackingCode "ABC" gives the base URL followed by
        // /tracking/getTrackingInfos/v2/ABC, with the code appended as is.
        return KiliUtils.getExpressNewApiBaseUrl() + "/tracking/getTrackingInfos/v2/" + trackingCode;
    }

    /**
     * 物流详情
     */
    private void getNet_DeliveryList() {
        // Query parameters sent with the GET: language "en" and identity "1".
        Map<String, String> map = new HashMap<>(5);
        map.put("langType", "en");
        map.put("identity", "1");

        String trackCode;
        // Example: trackingCode "" and waybillNo "W1" give trackCode "W1".
        if (!TextUtils.isEmpty(trackingCode)) {
            trackCode = trackingCode;
        } else if (!TextUtils.isEmpty(waybillNo)) {
            trackCode = waybillNo;
        } else {
            // With no key there is nothing to request, so the no-result text is shown and
            // load-more is turned off before any network call.
            ToastUtil.toast("Sorry , No result");
            mLoadPage.setNoDataText("Sorry , No result");
            mLoadPage.switchPage(2);
            loadMorenEnable.setLoadMoreEnabled(false);
            return;
        }
        OkHttpUtils.get().url(getNewOrderApi(trackCode)).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network failure only the page switches; load-more stays enabled and the
                // dialog is not dismissed.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // The dialog is dismissed before any check, so it closes even for a null result or
                // an error code.
                cancelWeiXinDialog();
                if (result == null) {
                    return;
                }
                // Page 3 is set first; the branches below replace it with page 2 or page 1 when
                // there is nothing to show.
                mLoadPage.switchPage(3);
                if (200 == result.code) {
                    // TextUtils.isEmpty also covers null; the literal text "null" counts as empty
                    // data as well.
                    if (result.datas != null && !TextUtils.isEmpty(result.datas) && !"null".equals(result.datas)) {
                        // The lists are cleared before parsing, so a response without waybill nodes
                        // leaves them empty rather than stale.
                        multiDeliveryList.clear();
                        headerList.clear();
                        NewTrackDatasBean bean = JSON.parseObject(result.datas, NewTrackDatasBean.class);
                        // Without a waybill or its node list, the just-cleared lists stay empty
                        // and the adapters redraw an empty screen.
                        if (bean != null && bean.waybill != null && bean.waybill.nodeInfos != null) {
                            TrackCompBean compBean = new TrackCompBean();
                            compBean.bizOrderNo = bean.bizOrderNo;
                            compBean.waybillNo = bean.waybill.waybillNo;
                            compBean.waybillStatusCode = bean.waybill.waybillStatusCode;
                            compBean.selfPick = bean.waybill.selfPick;
                            headerList.add(compBean);

                            deliveryHeaderAdapter.notifyDataSetChanged();

                            List<NewNodeInfo> nodeInfos = bean.waybill.nodeInfos;
                            // Each node's name and code are copied onto its first tracking entry,
                            // marking where that node's group starts in the flat list; e.g. node A
                            // with two entries and node B with an empty list give two rows, the
                            // first carrying A's name and code.
                            for (int i = 0; i < nodeInfos.size(); i++) {
                                if (nodeInfos.get(i).trackingInfo != null && nodeInfos.get(i).trackingInfo.size() > 0) {
                                    nodeInfos.get(i).trackingInfo.get(0).nodeName = nodeInfos.get(i).nodeName;
                                    nodeInfos.get(i).trackingInfo.get(0).nodeCode = nodeInfos.get(i).nodeCode;
                                }
                                if (nodeInfos.get(i).trackingInfo != null) {
                                    multiDeliveryList.addAll(nodeInfos.get(i).trackingInfo);
                                }
                            }
                        }
                        multiDeliveryAdapter.notifyDataSetChanged();
                    } else {
                        mLoadPage.setNoDataText("Sorry , No result");
                        mLoadPage.switchPage(2);
                    }
                    // Reached for both parsed and empty data, so load-more stops after one
                    // successful answer.
                    loadMorenEnable.setLoadMoreEnabled(false);
                } else {
                    // A non-200 code shows page 1 and the server's message if any; the return
                    // skips the delegate refresh at the end.
                    mLoadPage.switchPage(1);
                    if (!TextUtils.isEmpty(result.error)) {
                        ToastUtil.toast(result.error);
                    }
                    return;
                }
                // Refreshes the combined adapter after both section adapters were notified.
                delegateAdapter.notifyDataSetChanged();

            }
        });
    }

    private void initsRecycleView() {
        VirtualLayoutManager virtualLayoutManager3 = new VirtualLayoutManager(this);
        // The delegate merges the header and multi-package adapters into one RecyclerView adapter;
        // the order of addAdapter calls sets section order, header first.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager3, false);
        recyclerView.setLayoutManager(virtualLayoutManager3);
        List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager3.setLayoutHelpers(helpers);

        // 0物流地址header 此处使用的是新版deliveryHeaderAdapter
        SingleLayoutHelper helperLinear = new SingleLayoutHelper();
        helpers.add(helperLinear);
        deliveryHeaderAdapter = new DeliveryHeaderAdapter(ac, headerList, helperLinear);
        delegateAdapter.addAdapter(deliveryHeaderAdapter);// 绑定adapter

        // 1物流详情多包裹
        SingleLayoutHelper multiHelperLinear = new SingleLayoutHelper();
        helpers.add(multiHelperLinear);
        multiDeliveryAdapter = new OrderDeliveryMultiAdapter(ac, multiDeliveryList, multiHelperLinear);
        delegateAdapter.addAdapter(multiDeliveryAdapter);// 绑定adapter

        // The wrapper adds a load-more footer around the delegate with the no-more footer hidden;
        // each load-more request stores the handle before fetching so the fetch can disable
        // further loading.
        mWrapper = LoadMoreWrapper.with(delegateAdapter)
                .setShowNoMoreEnabled(false)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        loadMorenEnable = enabled;
                        getNet_DeliveryList();// 刷新多包裹数据
                    }
                });
        mWrapper.into(recyclerView);
    }

    private void initLoadPage() {
        // Retry path: the load page resets to page 0 and fetches again with the same key.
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
