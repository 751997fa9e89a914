/*
 * Builds a package tracking screen from one request keyed by the intent's tracking code, or its
 * waybill number when the code is empty. For each waybill in the answer whose number equals the
 * intent's waybillNo, addSubView appends three sections to the shared DelegateAdapter: driver
 * comment, waybill header and tracking entries. A separate comment request runs on every onResume
 * and refills a list shared by all driver sections. checkShow and hiddenAllShow later swap a
 * section's entries between its stored copy in dataRecords and null, using the order in which
 * sections were added.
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
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.delivery.DeliveryDriverAdapter;
import net.elrotia.shop.adapter.delivery.DeliveryHeaderAdapter;
import net.elrotia.shop.adapter.delivery.OrderDeliveryMultiAdapter;
import net.elrotia.shop.bean.driver.DriverCommentBean;
import net.elrotia.shop.bean.logistics.MultiTrackDatasBean;
import net.elrotia.shop.bean.logistics.NewNodeInfo;
import net.elrotia.shop.bean.logistics.NewNodeInfos;
import net.elrotia.shop.bean.logistics.NewTrackInfo;
import net.elrotia.shop.bean.logistics.TrackCompBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

//多运单快递详情页
public class MultipleDeliveryDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView ivBack, ivRule;
    private RecyclerView recyclerView;

    private LoadPage mLoadPage;
    private MultipleDeliveryDetailActivity ac;
    private String trackingCode;
    private String waybillNo;
    private DelegateAdapter delegateAdapter;
    private DeliveryDriverAdapter deliveryDriverAdapter;
    /**
     * Grows by three helpers for each waybill added by addSubView, in the same order the section
     * adapters are added.
     */
    private List<LayoutHelper> helpers= new LinkedList<>();
    /**
     * One list for every driver section, so a single comment answer updates all of them at once.
     */
    private List<DriverCommentBean>driverCommentBeanList= new ArrayList<>();
    private boolean isShowMore=false;
    /**
     * Entry adapters in the order addSubView created them; checkShow indexes into this list.
     */
    private List<OrderDeliveryMultiAdapter> orderDeliveryMultiAdapters=new ArrayList<>();
    /**
     * Keyed by the waybill's position in the response as a string, e.g. "1", holding a copy of
     * that waybill's entries.
     */
    private Map<String, List<NewTrackInfo>>dataRecords=new HashMap<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_delivery);
        ac = this;
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Package Tracking");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        ivRule = (ImageView) findViewById(R.id.iv_rule);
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
        // The retry listener is set and page 0 shown before the first request starts.
        initLoadPage();
        initsRecycleView();

        // Runs once per initData; later attempts come only from the load page's retry listener.
        getNet_DeliveryList();
    }

    @Override
    protected void onResume() {
        // The comment is fetched again on every resume, not once, so driver sections reflect the
        // latest answer each time the screen comes back.
        super.onResume();

            if (!TextUtils.isEmpty(waybillNo)){
                getNet_driverComment(waybillNo);
            }
    }

    private void getNet_driverComment(String waybillNo) {
        Map<String, String> params = new HashMap<>();


        // The waybill number is appended to the path without encoding; failures are ignored and
        // leave the list unchanged.
        ApiManager.mGet(KiliUtils.getJavaExpressApiUrl("/oms/oms/comment/getCommentInfo/" + waybillNo), params, new net.elrotia.shop.http.CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200) {
                    Gson gson = new Gson();
                    DriverCommentBean driverCommentBean = gson.fromJson(result.datas,DriverCommentBean.class);
                    // An answer with canComment false empties the list, so an entry shown
                    // earlier is removed.
                    driverCommentBeanList.clear();
                    if (null!=driverCommentBean&&driverCommentBean.canComment){
                        driverCommentBeanList.add(driverCommentBean);
                    }
                    // Stays null until the first addSubView; after that it holds only the most
                    // recently created driver adapter.
                    if (null!=deliveryDriverAdapter)
                        deliveryDriverAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }


    private void getNet_DeliveryList() {
        Map<String, String> params = new HashMap<>(5);
        // The request always asks for English text with identity "1".
        params.put("langType", "en");
        params.put("identity", "1");

        // The tracking code wins when both are set; e.g. code "" and waybill "W1" gives no = "W1".
        // With neither, only a toast appears and the load page is left as it was.
        String no="";
        if(!TextUtils.isEmpty(trackingCode)){
            no = trackingCode;
        }else if(!TextUtils.isEmpty(waybillNo)){
            no = waybillNo;
        }else{
            ToastUtil.toast("Sorry , No result");
            return;
        }
        OkHttpUtils.get().url(KiliUtils.getTrackingInfo(no)).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    cancelWeiXinDialog();
                    // A null result returns before any page switch, leaving the page set earlier.
                    if(result==null)return;
                    mLoadPage.switchPage(3);
                    //返回正常
                    if (200 == result.code) {
                        // Missing, empty and the literal text "null" are all treated as no data.
                        if(result.datas==null||TextUtils.isEmpty(result.datas)||"null".equals(result.datas)){
                            mLoadPage.setNoDataText("Sorry , No result");
                            mLoadPage.switchPage(2);
                        }else{
                            MultiTrackDatasBean trackingBean = JSON.parseObject(result.datas, MultiTrackDatasBean.class);

                            if(trackingBean != null && trackingBean.waybillList != null && trackingBean.waybillList.size() > 0){
                                isShowMore = true;
                                for (int i = 0; i < trackingBean.waybillList.size(); i++) {
                                    // Sections are added only for a waybill matching the intent's
                                    // number; with an empty waybillNo nothing is added, even when
                                    // the tracking code found results. For waybills ["A","B"] and
                                    // waybillNo "B", only addSubView(1, ...) runs.
                                    if(!TextUtils.isEmpty(waybillNo)){
                                        if(waybillNo.equals(trackingBean.waybillList.get(i).waybillNo)){
                                            addSubView(i,trackingBean.bizOrderNo,trackingBean.waybillList.get(i));
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        //返回异常
                        mLoadPage.switchPage(1);
                        // The toast appears only when the server sent error text; the error page
                        // is shown either way.
                        if(!TextUtils.isEmpty(result.error)){
                            ToastUtil.toast(result.error);
                        }
                        return;
                    }
                    // Reached only on code 200, after any sections were added, so the outer
                    // adapter sees the new sections.
                    delegateAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });

    }
    /**
     * k is a position in orderDeliveryMultiAdapters, and its string form is also the dataRecords
     * key. A true flag restores the stored entries; false hands the adapter null.
     */
    public void checkShow(int k,boolean isEven) {
        OrderDeliveryMultiAdapter adapter=orderDeliveryMultiAdapters.get(k);
        if(isEven){
            adapter.setData(dataRecords.get(String.valueOf(k)));

        }else{
            adapter.setData(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets every entry adapter's data to null without notifying any of them, so a refresh is left
     * to the caller.
     */
    public void hiddenAllShow(){
        for (int i = 0; i < (orderDeliveryMultiAdapters!=null?orderDeliveryMultiAdapters.size():0); i++) {
            orderDeliveryMultiAdapters.get(i).setData(null);
        }
    }

    /**
     * Appends three sections in a fixed order: driver, header, then entries. k comes from the
     * waybill's position in the response.
     */
    private void addSubView(final int k, String bizOrderNo,NewNodeInfos trackingBean) {
        List<TrackCompBean> list=new ArrayList<>();
        List<NewTrackInfo> datas=new ArrayList<>();
        final List<Integer> indexs=new ArrayList<>();
        //获取司机信息
        LinearLayoutHelper lineDriver = new LinearLayoutHelper();
        helpers.add(lineDriver);
        // Each call makes a new driver adapter over the same shared comment list and replaces the
        // field.
        deliveryDriverAdapter = new DeliveryDriverAdapter(ac,driverCommentBeanList,lineDriver);
        delegateAdapter.addAdapter(deliveryDriverAdapter);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        helpers.add(layoutHelper);

        final DeliveryHeaderAdapter headerAdapter = new DeliveryHeaderAdapter(ac, list, layoutHelper);
        delegateAdapter.addAdapter(headerAdapter);

        LinearLayoutHelper layoutHelper2 = new LinearLayoutHelper();
        helpers.add(layoutHelper2);
        final OrderDeliveryMultiAdapter orderDeliveryMultiAdapter=new OrderDeliveryMultiAdapter(ac, datas, layoutHelper2);
        delegateAdapter.addAdapter(orderDeliveryMultiAdapter);

        // The header list always holds exactly one bean copied from this waybill and the order
        // number.
        TrackCompBean trackCompBean = new TrackCompBean();
        trackCompBean.bizOrderNo=bizOrderNo;
        trackCompBean.waybillNo = trackingBean.waybillNo;
        trackCompBean.waybillStatusCode = trackingBean.waybillStatusCode;
        trackCompBean.selfPick = trackingBean.selfPick;
        list.add(trackCompBean);
        headerAdapter.notifyDataSetChanged();

        List<NewNodeInfo> nodeInfos = trackingBean.nodeInfos;
        // For each node with tracking entries, its name, code and network id are copied onto the
        // first entry only, and then all its entries are appended. E.g. a node with 3 entries
        // followed by one with none adds 3 entries.
        for (int i = 0; i < nodeInfos.size(); i++) {
            if(nodeInfos.get(i).trackingInfo!=null&&nodeInfos.get(i).trackingInfo.size()>0){
                nodeInfos.get(i).trackingInfo.get(0).nodeName=(nodeInfos.get(i).nodeName);
                nodeInfos.get(i).trackingInfo.get(0).nodeCode=(nodeInfos.get(i).nodeCode);
                nodeInfos.get(i).trackingInfo.get(0).networkId=(nodeInfos.get(i).networkId);
                datas.addAll(nodeInfos.get(i).trackingInfo);
            }
        }
        indexs.add(k);
        // Stores a separate copy, so later changes to datas are not seen through dataRecords.
        dataRecords.put(String.valueOf(k),new ArrayList<>(datas));
        orderDeliveryMultiAdapters.add(orderDeliveryMultiAdapter);
        orderDeliveryMultiAdapter.notifyDataSetChanged();

    }

    /**
     * The helpers list starts empty; sections are added only when the response arrives.
     */
    private void initsRecycleView(){
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setLayoutHelpers(helpers);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initLoadPage() {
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
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_rule) {
            // The back button finishes the screen, and the rule icon opens the rules page with
            // false as its flag.
            PageControl.toGroupBuyRulesActivity(ac, false);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
