/*
 * Loads and lists the log entries of either an after-sale return or a cancel-refund request,
 * chosen by the "STRISAFTERSALE" extra and keyed by the "STRAFTERSALERETURNID" extra. initView
 * builds a RecyclerView with a VirtualLayoutManager and a DelegateAdapter wrapping one
 * ProcessDetailsAdapter; initData then calls getNet_process_detail, whose parsed entries are
 * appended to processDetailLists, the list that adapter was built on. The close button finishes
 * the screen.
 */
package net.elrotia.shop.ui.aftersale;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.aftersale.ProcessDetailsAdapter;
import net.elrotia.shop.bean.aftersale.ProcessAndDetailsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class ProcessAndDetailsActivity extends BaseActivity {

    private ImageView ivClose;

    private RecyclerView recyclerView;
    private LoadMoreWrapper mWrapper;
    private DelegateAdapter delegateAdapter;
    private LoadPage mLoadPage;
    private String returnId;
    private boolean isAfterSale;
    /**
     * Passed to ProcessDetailsAdapter at construction; the response handler appends to this same
     * list and then notifies both adapters.
     */
    private List<ProcessAndDetailsBean> processDetailLists = new ArrayList<ProcessAndDetailsBean>();
    private ProcessDetailsAdapter processDetailsAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_process_detail);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvContent);
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        initsRecycleView();
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            returnId = getIntent().getStringExtra("STRAFTERSALERETURNID");
            // Defaults to true, so a caller that omits the flag gets the after-sale log.
            isAfterSale = getIntent().getBooleanExtra("STRISAFTERSALE", true);
        }
        // Without an id the screen closes before any request is made.
        if (TextUtils.isEmpty(returnId)) {
            finish();
            return;
        }

        mLoadPage.switchPage(0);
        getNet_process_detail();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void getNet_process_detail() {
        Map<String, String> stringMap = new HashMap<>();
        String url;
        // The same id goes to a different endpoint and parameter name per flow: return_id for
        // after-sale, cancel_refund_id for cancel-refund.
        if (isAfterSale) {
            url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/logs");
            stringMap.put("return_id", returnId);
        } else {
            url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cancelRefund/log");
            stringMap.put("cancel_refund_id", returnId);
        }
        ApiManager.mGet(url, stringMap, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Page 3 is shown for any response first, then replaced by page 2 when datas is
                // null or by page 1 when the result is null or its code is not 200.
                mLoadPage.switchPage(3);
                if (result != null && result.code == 200) {
                    if (result.datas != null) {
                        List<ProcessAndDetailsBean> record = JSON.parseArray(result.datas, ProcessAndDetailsBean.class);
                        processDetailLists.addAll(record);
                        processDetailsAdapter.notifyDataSetChanged();
                        // Both the inner adapter and the DelegateAdapter wrapping it are notified
                        // after the shared list grows.
                        delegateAdapter.notifyDataSetChanged();
                    } else {
                        mLoadPage.switchPage(2);
                    }
                } else {
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void initsRecycleView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);

        LinkedList<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);

        // A single layout helper is shared between the layout manager's helper list and
        // ProcessDetailsAdapter, which lays out its rows with it.
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper);

        processDetailsAdapter = new ProcessDetailsAdapter(this, processDetailLists, singleLayoutHelper);
        delegateAdapter.addAdapter(processDetailsAdapter);
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }


}
