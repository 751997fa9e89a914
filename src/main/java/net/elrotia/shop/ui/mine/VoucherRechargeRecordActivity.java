/*
 * Shows the user's voucher recharge records as a paged list with pull-to-refresh and load-more.
 * curPage is shared by every load: onResume and refresh set it to 1, load-more raises it, and
 * loadingListData captures it so a response for a page that is no longer current is dropped. Page
 * 1 replaces the list, later pages append, and the server's hasmore flag turns load-more on or
 * off. The LoadPage widget is switched as a load starts, fails, returns nothing or returns
 * records, and its retry callback reloads the current page.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.VoucherRechargeRecordAdapter;
import net.elrotia.shop.bean.VoucherRechargeRecord;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class VoucherRechargeRecordActivity extends BaseActivity implements XListView.IXListViewListener {
    private VoucherRechargeRecordAdapter mAdapter;
    /**
     * 1-based page index of the latest request; it is public and changed from several callbacks.
     */
    public int curPage = 1;
    private List<VoucherRechargeRecord> mRecords = new ArrayList<>();
    private XListView xListView;
    private LoadPage mLoadPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_voucher_recharge_record);
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // Retry shows the LoadPage's first page and reloads whatever curPage holds.
                mLoadPage.switchPage(0);
                loadingListData();
            }
        });
        xListView = findViewById(R.id.xlv_voucher_recharge_record);
        mAdapter = new VoucherRechargeRecordAdapter(this, mRecords);
        xListView.setAdapter(mAdapter);
        xListView.setXListViewListener(this);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(getText(R.string.text_mobile_topup_record));
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    public void loadingListData() {
        // The page number goes in the URL's curpage query parameter; only the login key travels in
        // the body.
        String url = Constant.URL_VOUCHER_ORDER_LIST + "&page=10&curpage=" + curPage;
        Map<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        // Captured so the callbacks can tell whether curPage moved on while this request was in
        // flight. Example: load-more sets curPage to 2, then a refresh resets it to 1 before page
        // 2 answers; the page-2 response sees 2 != 1 and is ignored.
        final int requestPage = curPage;
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                if (requestPage != curPage) return;
                xListView.stopLoadMore();
                xListView.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (requestPage != curPage) return;
                    mLoadPage.switchPage(3);
                    xListView.setPullLoadEnable(true);
                    xListView.stopLoadMore();
                    xListView.stopRefresh();
                    if (result.hasError()) {
                        // Steps curPage back so the next load-more asks for the failed page again;
                        // page 1 is never lowered. Example: a failed page 3 leaves curPage at 2,
                        // and the next load-more requests 3.
                        if (curPage > 1) curPage--;
                        ToastUtil.toast(result.error);
                        return;
                    }
                    // A first-page response replaces the list, which is how refresh and onResume
                    // drop rows loaded earlier.
                    if (curPage == 1) {
                        mRecords.clear();
                    }
                    //hasmore 为true, 表示还有数据
                    if (!result.hasmore) {
                        xListView.setPullLoadEnable(false);
                    } else xListView.setPullLoadEnable(true);
                    // Throws if datas lacks "voucher_order_list"; the catch below then shows the
                    // same LoadPage page used for network errors.
                    String goodsList_str = new JSONObject(result.datas).getString("voucher_order_list");
                    Gson mGson = new Gson();
                    ArrayList<VoucherRechargeRecord> records = mGson.fromJson(goodsList_str, new TypeToken<ArrayList<VoucherRechargeRecord>>() {
                    }.getType());
                    mRecords.addAll(records);
                    mAdapter.notifyDataSetChanged();
                    // Checked after adding, so this shows only when the list is still empty after
                    // this response.
                    if (mRecords != null && mRecords.size() == 0) {
                        mLoadPage.switchPage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, discarding pages loaded before.
        curPage = 1;
        mLoadPage.switchPage(0);
        loadingListData();
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    public void onRefresh() {
        // Both refresh and load-more wait 1000 ms on mHandler before loading.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                curPage = 1;
                // Load-more stays off until the page-1 response turns it back on.
                xListView.setPullLoadEnable(false);
                loadingListData();
                KiliUtils.setRefreshTime(xListView);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Raised before the request; a response that reports an error lowers it again in
                // onResponse.
                curPage++;
                loadingListData();
            }
        }, 1000);
    }
}
