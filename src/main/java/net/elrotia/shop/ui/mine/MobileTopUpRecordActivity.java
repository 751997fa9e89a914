/*
 * Shows the signed-in user's mobile top-up records as a paged list loaded from the server.
 * initView wires the XListView to an adapter built over the shared mRecords list, and initLoadPage
 * hooks the LoadPage retry listener. initData posts the current page, parses the order_list array
 * out of the response data with Gson, appends it to mRecords and notifies the adapter. Load-more
 * raises page and calls initData again, and each response's hasmore flag decides whether load-more
 * stays enabled.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.MobileTopUpRecordAdapter;
import net.elrotia.shop.bean.MobileTopUpRecord;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class MobileTopUpRecordActivity extends BaseActivity {
    private LoadPage mLoadPage;

    /**
     * One-based page number sent as curpage; it is only ever incremented, so each response adds
     * rows after the earlier ones.
     */
    private int page = 1;
    /**
     * Passed to the adapter at construction and only appended to, followed by
     * notifyDataSetChanged.
     */
    private List<MobileTopUpRecord> mRecords = new ArrayList<>();

    private XListView xlv_mobile_top_up_record;
    private MobileTopUpRecordAdapter mAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mobile_top_up_record);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.text_mobile_topup_record);
        findViewById(R.id.iv_back).setOnClickListener(this);

        xlv_mobile_top_up_record = (XListView) findViewById(R.id.xlv_mobile_top_up_record);
        mAdapter = new MobileTopUpRecordAdapter(this, mRecords);
        xlv_mobile_top_up_record.setAdapter(mAdapter);
        // Both pull gestures start disabled; load-more is turned on only after a response reports
        // hasmore.
        xlv_mobile_top_up_record.setPullRefreshEnable(false);
        xlv_mobile_top_up_record.setPullLoadEnable(false);
        xlv_mobile_top_up_record.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after page 1 with hasmore the next call sends
                // curpage=2.
                page++;
                initData();
            }
        });

        xlv_mobile_top_up_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The list position counts header rows, so the header count is subtracted to
                    // index mRecords; a bad index is caught below.
                    int adapterPosition = position - xlv_mobile_top_up_record.getHeaderViewsCount();
                    MobileTopUpRecord record = mRecords.get(adapterPosition);
                    int state = record.state;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Kept outside the try so the click is tracked even when the record lookup throws.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The retry switches the LoadPage back to state 0 and re-requests the current
                // page.
                mLoadPage.switchPage(0);
                initData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        // The body carries the login key, the page number as curpage and a fixed "page" value of
        // "10".
        params.put("key", myApplication.getLoginKey());
        params.put("curpage", page + "");
        params.put("page", "10");
        OkHttpUtils.post().url(Constant.URL_MOBILE_TOP_UP_RECORD + "&curpage=" + page).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // A network failure switches the LoadPage to state 1.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // State 3 is set first; the error and empty-first-page branches below switch
                    // it again.
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        finish();
                        mLoadPage.switchPage(1);
                    } else {
                        // The last page (hasmore false) disables load-more, so onLoadMore cannot
                        // ask past it.
                        if (result.hasmore) {
                            xlv_mobile_top_up_record.setPullLoadEnable(true);
                        } else {
                            xlv_mobile_top_up_record.setPullLoadEnable(false);
                        }
                        // datas is parsed as a JSON object; getString throws if order_list is
                        // absent, which lands in the catch.
                        JSONObject jsonObject = new JSONObject(result.datas);
                        String orderList = jsonObject.getString("order_list");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds MobileTopUpRecord objects rather than maps.
                        Type listType = new TypeToken<ArrayList<MobileTopUpRecord>>() {
                        }.getType();
                        ArrayList<MobileTopUpRecord> orders = new Gson().fromJson(orderList, listType);
                        if (orders != null && orders.size() > 0) {
                            mRecords.addAll(orders);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result switches to state 2 only for page 1; an empty later
                            // page leaves the rows already shown.
                            if (page == 1)
                                mLoadPage.switchPage(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure closes the screen after logging.
                    finish();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button closes; every click is still passed to the tracker.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
