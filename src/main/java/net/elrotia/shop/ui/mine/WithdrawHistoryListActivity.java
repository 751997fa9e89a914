/*
 * Shows a paged list of withdrawal records together with a withdrawal total. initView binds the
 * views, gives the adapter the historyList instance itself and registers a load-more listener that
 * advances page and fetches again; initData fetches the first page. getListData sends the current
 * page, parses the response into a WithDrawCoinsHistoryInfo, sets the adapter's load-more state
 * from hasmore, replaces or extends historyList, and notifies the adapter. historyList and page
 * are the shared state between these callbacks.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.WithdrawListAdapter;
import net.elrotia.shop.bean.Message;
import net.elrotia.shop.bean.WithDrawCoinsHistory;
import net.elrotia.shop.bean.WithDrawCoinsHistoryInfo;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class WithdrawHistoryListActivity extends BaseActivity {
    private static final int IMAGE_PICKER = 5001;
    private TextView tv_title;
    private TextView  tv_amount;
    private RecyclerView rv_history;
    private List<WithDrawCoinsHistory> historyList = new ArrayList<WithDrawCoinsHistory>();
    private WithdrawListAdapter historyAdapter;
    /**
     * This is a 1-based page number sent as "page". Page 1 replaces historyList and every later
     * page is appended to it.
     */
    private int page = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_withdrawhistory_list);
        ArrayList<Message> listData = new ArrayList<>();
        ImageView iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        rv_history = findViewById(R.id.rv_list);
        tv_amount = findViewById(R.id.tv_amount);

        iv_back.setOnClickListener(this);
        // The adapter is built over historyList itself, so getListData only has to mutate that
        // list and call notifyDataSetChanged.
        historyAdapter = new WithdrawListAdapter(R.layout.item_withdrawcoins_list, historyList);
        rv_history.setAdapter(historyAdapter);
        tv_title.setText("Withdraw");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_history.setLayoutManager(mLayoutManager);
        //load more
        historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter moves forward before the request, so the response handler sees
                // page greater than 1 and appends.
                page++;
                getListData();
            }
        });
    }

    /**
     * For each entry j, the last assignment comes from i = j - 1, so displaytime ends true only
     * when j's time differs from the entry just before it. Entry 0 is never written. For times A,
     * A, B the flags on entries 1 and 2 become false and true.
     */
    private void clearSameTimeInfo(ArrayList<Message> dataList) {
        for (int i = 0; i < dataList.size(); i += 1) {
            for (int j = i + 1; j < dataList.size(); j += 1) {
                dataList.get(j).displaytime = !dataList.get(j).time.equals(dataList.get(i).time);
            }
        }
    }

    @Override
    protected void initData() {
        getListData();
    }

    private void getListData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cash/withdrawLogs"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures also end load-more, passing true rather than the false used when the
                // server reports no further pages.
                cancelWeiXinDialog();
                historyAdapter.loadMoreEnd(true);
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                // Only code 200 is parsed; any other code shows the server's error text and leaves
                // the list untouched.
                if (result.code == 200) {
                    WithDrawCoinsHistoryInfo historyInfo = JSON.parseObject(result.datas, WithDrawCoinsHistoryInfo.class);
                    // hasmore false stops further load-more requests; otherwise the footer is
                    // reset so scrolling to the end can request the next page.
                    if (!historyInfo.hasmore)
                        historyAdapter.loadMoreEnd(false);
                    else
                        historyAdapter.loadMoreComplete();
                    // Page 1 replaces the list, so a fresh load never stacks on top of older rows.
                    if (page == 1)
                        historyList.clear();
                    // The total comes from each response, so later pages overwrite it with the
                    // value the server sends for them.
                    tv_amount.setText(KiliUtils.getCurrencySign() + " " + KiliUtils.formatPrice(historyInfo.withdrawTotal + ""));
                    historyList.addAll(historyInfo.list);
                    historyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis() / 1000;//current seconds
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
        // The click goes to the Sensors analytics helper after it is handled, including after
        // finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
