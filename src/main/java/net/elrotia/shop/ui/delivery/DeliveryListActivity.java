/*
 * Shows the tracking entries for one waybill number passed in the intent under "WAYBILLNO".
 * initView reads the number and starts the request right away, or shows load page 3 when it is
 * empty. initData wires the retry listener and builds a two-section list (a count section, then
 * the entries section) over one shared list. The response handler clears and refills that list in
 * place and notifies the entries adapter, so the adapters must exist before the response arrives.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.delivery.DeliveryListAdapter;
import net.elrotia.shop.adapter.delivery.DeliveryListNumAdapter;
import net.elrotia.shop.bean.driver.DeliveryListItemBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

/**
 * 已发货 跟踪物流
 */

public class DeliveryListActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title;
    private ImageView ivBack;
    private RecyclerView recyclerView;
    private DeliveryListAdapter deliveryListAdapter;
    public DeliveryListNumAdapter deliveryListNumAdapter;
    /**
     * Shared by both section adapters, so refilling it in place changes what both of them show
     * without handing them a new list.
     */
    private List<DeliveryListItemBean> deliveryList = new ArrayList<>();
    private LoadPage mLoadPage;
    private String waybillNo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_delivery_list);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("Logistics Details");
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);

        // With no intent neither the request nor any page switch happens here.
        if (getIntent() != null) {
            waybillNo = getIntent().getStringExtra("WAYBILLNO");
            if (!TextUtils.isEmpty(waybillNo)) {
                getNet_moreLogist();
            }else {
                // No number means no request, so the screen goes straight to page 3.
                mLoadPage.switchPage(3);
            }
        }
    }

    /**
     * Stacks two single-column sections in one RecyclerView: the count header, then the entries,
     * in the order their helpers and adapters are added. Both adapters get the same deliveryList.
     */
    private void initsRecycleView(){
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);
        List<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);
        LinearLayoutHelper headHelper = new LinearLayoutHelper(1);
        helpers.add(headHelper);
        deliveryListNumAdapter = new DeliveryListNumAdapter(this, deliveryList, headHelper);
        delegateAdapter.addAdapter(deliveryListNumAdapter);
        LinearLayoutHelper itemLayoutHelper = new LinearLayoutHelper(1);
        helpers.add(itemLayoutHelper);
        deliveryListAdapter = new DeliveryListAdapter(this, deliveryList, itemLayoutHelper);
        delegateAdapter.addAdapter(deliveryListAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }
    @Override
    protected void initData() {
        // The retry listener switches to page 0 and repeats the same request with the stored
        // waybillNo.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                getNet_moreLogist();
            }
        });
        // Only a non-empty number gets page 0 here; the empty case was already sent to page 3 in
        // initView.
        if (!TextUtils.isEmpty(waybillNo)) {
            mLoadPage.switchPage(0);
        }
        initsRecycleView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
        // Runs for every clicked view, after the back button is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends an empty parameter map; the waybill number travels only inside the URL built by
     * Constant.getTrackingList.
     */
    private void getNet_moreLogist() {
        HashMap<String, String> params = new HashMap<>(5);
        OkHttpUtils.get().url(Constant.getTrackingList(waybillNo)).params(params).build().execute(new CommonCallback() {
            // Failures show the error state, from which the retry listener can request again.
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result.code == 200) {
                    mLoadPage.switchPage(3);

                    Gson gson = new Gson();
                    // When the datas field is absent, Gson gives null, so the list below ends up
                    // empty and not stale.
                    List<DeliveryListItemBean> itemBeanList = gson.fromJson(result.datas, new TypeToken<ArrayList<DeliveryListItemBean>>() {
                    }.getType());
                    deliveryList.clear();
                    if (itemBeanList != null) {
                        deliveryList.addAll(itemBeanList);
                    }
                    // Only the entries adapter is notified, even though the count adapter reads
                    // the same list.
                    deliveryListAdapter.notifyDataSetChanged();

                } else {

                    // Any code other than 200 shows the server message and the error page, from
                    // which retry is possible.
                    ToastUtil.toast(result.message);
                    mLoadPage.switchPage(1);
                }
            }
        });

    }
}
