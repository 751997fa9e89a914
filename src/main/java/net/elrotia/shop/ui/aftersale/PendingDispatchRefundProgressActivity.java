/*
 * Shows refund progress for the order named by the "orderId" intent extra. initView binds the
 * views and the list adapter, then initData checks the id and calls loadingData, which posts
 * order_id and the login key to the refund detail URL. On success the refund info fills the
 * header, showing either a reject-reason line or a refund detail block, and the refund log entries
 * are appended to mProgresses, which MyAdapter draws as a vertical timeline. The LoadPage retry
 * listener runs the same request again.
 */
package net.elrotia.shop.ui.aftersale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.RefundDetailResult;
import net.elrotia.shop.bean.RefundProgress;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyListView;

import okhttp3.Call;

/**
 * 退款进度
 */
public class PendingDispatchRefundProgressActivity extends BaseActivity {

    private TextView tvOrderNumber;// 订单编号
    private TextView tvRefundStatus;// 退款状态
    private TextView tvRejectReason;// 驳回原因
    /**
     * Holds the refund method, amount and description, and is shown only when the refund has no
     * refuse reason.
     */
    private LinearLayout llRefundDetail;
    private TextView tvRefundDetailMethod;// 退款方式
    private TextView tvRefundDetailMoney;// 退款金额
    private TextView tvRefundDetailDesc;// 退款方式说明
    private LoadPage mLoadPage;

    private String orderId;
    /**
     * Backs MyAdapter and is only ever appended to, so each successful loadingData call adds its
     * log entries after any already held.
     */
    private List<RefundProgress> mProgresses = new ArrayList<>();
    private MyAdapter mAdapter;

    /**
     * 初始化视图
     */
    protected void initView() {
        setContentView(R.layout.activity_refund_progress);
        KiliUtils.initTitle(this, R.string.text_refund_progress);
        MyListView mMyListView = findViewById(R.id.mlv_refund_progress);
        llRefundDetail = (LinearLayout) findViewById(R.id.ll_refund_detail);
        tvOrderNumber = (TextView) findViewById(R.id.tv_refund_progress_order_no);
        tvRefundStatus = (TextView) findViewById(R.id.tv_refund_progress_status);
        tvRejectReason = (TextView) findViewById(R.id.tv_refund_reject_reason);
        tvRefundDetailMethod = (TextView) findViewById(R.id.tv_refund_detail_method);
        tvRefundDetailMoney = (TextView) findViewById(R.id.tv_refund_detail_money);
        tvRefundDetailDesc = (TextView) findViewById(R.id.tv_refund_detail_desc);
        // The adapter is kept in a field because the loadingData callback notifies it once log
        // entries arrive, so it must exist before the request is sent.
        mMyListView.setAdapter(mAdapter = new MyAdapter());
        initLoadPage();
    }

    /**
     * 加载视图
     */
    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // The retry path goes back to page 0 before requesting again, the same page
                // initLoadPage starts on.
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        //获取上级页面传递过来的数据
        orderId = getIntent().getStringExtra("orderId");
        // Without an order id there is nothing to request, so the screen shows a toast and closes;
        // the return keeps loadingData from running after finish().
        if (KiliUtils.isEmpty(orderId)) {
            ToastUtil.toast("Order information not exist");
            finish();
            return;
        }
        loadingData();
    }

    private void loadingData() {
        //加载api
        Map<String, String> params = new HashMap<>(10);
        params.put("order_id", orderId);
        // The login key is sent alongside the order id in the same form parameters.
        params.put("key", myApplication.getLoginKey());
        OkHttpUtils.post()
                .url(Constant.URL_REFUND_DETAIL)
                .params(params)
                .build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                LogUtils.e(e.toString());
                // A network failure switches to page 1, the page every failure path here uses and
                // the one whose retry listener reloads.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                //加载数据
                if (result != null) {
                    try {
                        if (!result.hasError()) {
                            // Page 3 is set before parsing, so a parse failure or a missing
                            // refundInfo throws into the catch, which switches to page 1 instead.
                            mLoadPage.switchPage(3);
                            RefundDetailResult refundDetailResult = new Gson().fromJson(result.datas, RefundDetailResult.class);
                            String reason = refundDetailResult.refundInfo.refuseReason;
                            tvOrderNumber.setText(refundDetailResult.refundInfo.orderSn);
                            tvRefundStatus.setText(refundDetailResult.refundInfo.refundDesc);
                            // An empty refuse reason selects the detail block: refuseReason ""
                            // fills method, amount and description, while a non-empty reason shows
                            // only that text and hides the block.
                            if (KiliUtils.isEmpty(reason)) {
                                tvRejectReason.setVisibility(View.GONE);
                                llRefundDetail.setVisibility(View.VISIBLE);
                                tvRefundDetailMethod.setText(refundDetailResult.refundInfo.refundMethod);// 退款方式
                                tvRefundDetailMoney.setText(KiliUtils.formatPrice2(refundDetailResult.refundInfo.refundAmount));// 退款金额
                                tvRefundDetailDesc.setText(refundDetailResult.refundInfo.refundMethodDesc);// 退款方式说明
                            } else {
                                tvRejectReason.setVisibility(View.VISIBLE);
                                tvRejectReason.setText(reason);
                                llRefundDetail.setVisibility(View.GONE);
                            }

                            // A null or empty log leaves the list and adapter untouched.
                            if (refundDetailResult.refundLog != null && refundDetailResult.refundLog.size() > 0) {
                                mProgresses.addAll(refundDetailResult.refundLog);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.toast(result.error);
                            mLoadPage.switchPage(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadPage.switchPage(1);
                    }
                }
            }

        });
    }

    /**
     * Renders one timeline row per mProgresses entry, marking the first entry differently and
     * trimming the connector lines at both ends.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mProgresses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the entry, so anything needing the entry must read
            // mProgresses directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so visibility set on
            // one row never carries over to another.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_refund_progress, parent, false);
            ImageView ivStatus = view.findViewById(R.id.iv_item_after_sale_progress);
            TextView tvTitle = view.findViewById(R.id.tv_item_after_sale_progress_title);
            TextView tvDesc = view.findViewById(R.id.tv_item_after_sale_progress_desc);
            TextView tvTime = view.findViewById(R.id.tv_item_after_sale_progress_time);
            TextView tvManager = view.findViewById(R.id.tv_item_after_sale_progress_manager);
            View line1 = view.findViewById(R.id.line_item_after_sale_progress_1);
            View line2 = view.findViewById(R.id.line_item_after_sale_progress_2);

            RefundProgress progress = mProgresses.get(position);
            if (KiliUtils.isEmpty(progress.message)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(progress.message);
            }
            // The time is hidden when empty; since rows are always freshly inflated, the visible
            // case needs no explicit setVisibility.
            if (KiliUtils.isEmpty(progress.time)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(progress.time);
            }
            // The status is recomputed from the position on each call, whatever the server sent:
            // with three entries, row 0 gets status 1 and the end icon, rows 1 and 2 get status 0
            // and the un-do icon.
            if (position == 0) {
                progress.status = 1;
            } else {
                progress.status = 0;
            }
            switch (progress.status) {
                case 0:
                    ivStatus.setImageResource(R.drawable.ic_after_sale_un_do);
                    break;
                case 1:
                    ivStatus.setImageResource(R.drawable.ic_after_sale_end);
                    break;
            }
            // The top row hides the line above its icon and the last row the line below; a single
            // entry hides both, leaving only the icon.
            if (position == 0) {
                line1.setVisibility(View.INVISIBLE);
            }
            if (position == mProgresses.size() - 1) {
                line2.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    @Override
	public void onClick(View v) {
		// Clicks here only reach the analytics tracker; no view in this screen is routed to a
		// handler.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
