/*
 * Lists the user's airtime top-up records page by page and opens the matching screen for a tapped
 * record. getTopupRecordList posts a "recordList" request for curPage with 20 rows, and each
 * successful page is appended to the shared list that the adapter reads, followed by
 * notifyDataSetChanged. Scrolling to the end advances curPage and loads again. Errors roll the
 * page back, and an empty page turns load-more off. initData requests the first page after
 * initView has built the list and its adapter.
 */
package net.elrotia.shop.ui.airtimetopup;

import net.elrotia.shop.part.topup.bean.RecordsBean;
import net.elrotia.shop.part.topup.bean.TopUpRecordsBean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.bean.IntentParam;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

public class TopupCenterRecordsActivity extends BaseActivity {

    private XRecyclerView mRvTopupRecords;

    /**
     * The page number is 1-based. It is incremented before each load-more and rolled back on
     * error, so a failed page is requested again on the next scroll.
     */
    private int curPage = 1;
    private TopUpCenterRecordsAdatper mTopUpCenterRecordsAdatper;
    /**
     * Accumulates every loaded page; the adapter holds this same list, so it is only appended to,
     * never replaced.
     */
    ArrayList<RecordsBean> list = new ArrayList<RecordsBean>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_topup_center_records);
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(true);
        ((TextView) findViewById(R.id.tv_title)).setText("Top up Records");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mRvTopupRecords = findViewById(R.id.rv_topup_records);
        //vertical list to display the orders
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvTopupRecords.setLayoutManager(linearLayoutManager);
        // Each tapped row reports its order number and status to the listener below.
        mTopUpCenterRecordsAdatper = new TopUpCenterRecordsAdatper(list);
        //the item's click listener of the recycleView
        mTopUpCenterRecordsAdatper.setOnItemClickListener(new TopUpCenterRecordsAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(String merchantOrderNo, int status) {
                if (status == 2 || status == 3)//jump to the results page，the status is 2 or 3
                {
                    IntentParam orderNoParam = new IntentParam("merchantOrderNo", merchantOrderNo);
                    KiliUtils.startAct(TopupCenterRecordsActivity.this, TopupResultActivity.class, orderNoParam);
                } else {//to more order detail page
                    IntentParam orderNoParam = new IntentParam("merchantOrderNo", merchantOrderNo);
                    KiliUtils.startAct(TopupCenterRecordsActivity.this, TopUpOrderDetailActivity.class, orderNoParam);
                }
            }
        });
        // Only end-of-list loading is used; pull-to-refresh is off, so onRefresh stays empty and
        // the list is never reset.
        mRvTopupRecords.setPullRefreshEnabled(false);
        mRvTopupRecords.setLoadingMoreEnabled(true);
        mRvTopupRecords.setLoadingMoreProgressStyle(17);
        // Footer texts for the loading state and the no-more state.
        mRvTopupRecords.setFootViewText(getString(R.string.xlistview_header_hint_loading), getString(R.string.text_no_more));
        mRvTopupRecords.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; onError and non-200 replies step it back.
                curPage++;
                getTopupRecordList();
            }
        });

        mRvTopupRecords.setAdapter(mTopUpCenterRecordsAdatper);
    }


    @Override
    protected void initData() {
        getTopupRecordList();
    }


    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getTopupRecordList() {
        JSONObject dataJson = new JSONObject();
        // Country and member id scope the records to the current user, and page and limit select
        // the slice; for example, page 3 with limit 20 asks for rows 41 to 60.
        dataJson.put("country", AreaConfig.getAreaCountryCode());
        dataJson.put("userId", MyShopApplication.getInstance().getMemberID());
        dataJson.put("page", curPage);
        dataJson.put("limit", 20);
        HashMap<String, String> param = new HashMap<>();
        param.put("re_method", "recordList");
        param.put("group", "airtime");
        param.put("data", dataJson.toJSONString());
        // Without a login the request is skipped and the parameters built above are discarded.
        if (!KiliUtils.checkLogin(this)) return;
        ApiManager.mPost(KiliUtils.getNewApiUrl("/activity/v1/siteCode/activity_post"), param, new CommonCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // loadMoreComplete runs after every request to reset the footer; the null check
                // covers replies that arrive after onDestroy has cleared the view.
                if (mRvTopupRecords != null)
                    mRvTopupRecords.loadMoreComplete();
            }

            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
                // The counter never drops below 1, so a failed first page is retried as page 1.
                if (curPage > 1) curPage--;
                LogUtils.e(e.toString());
                ToastUtil.toast(R.string.text_server_down);
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // A missing body or a literal "[]" ends handling without adding rows or changing
                // the page.
                if (result.datas == null || "[]".equals(result.datas))
                    return;
                try {
                    JSONObject responseJson = JSON.parseObject(result.datas);
                    int code = (int) responseJson.get("code");
                    String message = (String) responseJson.get("message");
                    if (code == 200) {
                        TopUpRecordsBean topUpRecordsBean = JSONObject.parseObject(responseJson.getString("data"), TopUpRecordsBean.class);
                        if (topUpRecordsBean != null) {
                            // A null or empty records list is taken as the end of the data, so
                            // load-more stays off for the rest of this screen's life.
                            if (topUpRecordsBean.getRecords() != null && topUpRecordsBean.getRecords().size() > 0) {
                                list.addAll(topUpRecordsBean.getRecords());
                                mTopUpCenterRecordsAdatper.notifyDataSetChanged();
                            } else {
                                mRvTopupRecords.setNoMore(true);
                            }
                        }
                    } else {
                        if (curPage > 1) curPage--;
                        ToastUtil.toast(message);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, and the page counter is not rolled back
                    // here.
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRvTopupRecords != null) {
            // Releases the XRecyclerView's resources and clears the field, so late network
            // callbacks skip it.
            mRvTopupRecords.destroy();
            mRvTopupRecords = null;
        }
    }
}
