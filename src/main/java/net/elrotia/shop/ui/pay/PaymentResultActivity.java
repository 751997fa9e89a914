/*
 * Shows whether the payment identified by the "pay_sn" extra went through, and offers follow-up
 * navigation. initData stores pay_sn and calls loadData, which asks the server for the payment
 * status. The LoadPage widget shows a loading page until the reply arrives and an error page on
 * failure. Its retry callback calls loadData again with the same pay_sn. A status of 1 switches
 * the header to the success layout, any other value keeps the layout's default texts, and a
 * non-empty recommendation list fills the list view. The stored payStatus later decides which
 * order tab the view-order button opens.
 */
package net.elrotia.shop.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GoodsListAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.OrderState;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyListView;

import okhttp3.Call;

import org.json.JSONObject;

public class PaymentResultActivity extends BaseActivity {
    private LoadPage mLoadPage;
    private ImageView ivPaymentResultStatus;
    private TextView tvPaymentResultStatus;
    private TextView tvPaymentResultUnchangedExplain;
    private TextView tvPaymentResultTips;
    private MyListView mlvPaymentResult;
    private GoodsListAdapter mAdapter;
    private TextView tvPaymentResultBuyMore;
    private String paySn;
    /**
     * Stays 0 until a reply arrives, so tapping view order before then opens the pending-payment
     * tab.
     */
    private int payStatus;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_payment_result);

        KiliUtils.initTitle(this, R.string.text_payment_result);

        tvPaymentResultUnchangedExplain = (TextView) findViewById(R.id.tv_payment_result_unchanged_explain);
        tvPaymentResultTips = (TextView) findViewById(R.id.tv_payment_result_tips);
        tvPaymentResultStatus = (TextView) findViewById(R.id.tv_payment_result_status);
        ivPaymentResultStatus = (ImageView) findViewById(R.id.iv_payment_result_status);

        mlvPaymentResult = (MyListView) findViewById(R.id.mlv_payment_result);

        tvPaymentResultBuyMore = (TextView) findViewById(R.id.tv_payment_result_buy_more);
        // Both buttons route to this activity's onClick, which switches on the view id.
        findViewById(R.id.tv_payment_result_view_order).setOnClickListener(this);
        findViewById(R.id.tv_payment_result_buy_more).setOnClickListener(this);

        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // 0: loading page
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        // The loading page is shown right away, because initData starts the request without
        // touching the widget.
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        paySn = getIntent().getStringExtra("pay_sn");
        loadData();
    }

    private void loadData() {
        // The capacity argument only sizes the map; two entries are stored in it.
        Map<String, String> params = new HashMap<>(5);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        params.put("pay_sn", paySn);

        OkHttpUtils.post().url(Constant.URL_CHECK_PAY_STATUS).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // 1: error page
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // 3: content page
                    mLoadPage.switchPage(3);
                    JSONObject jsonObject = new JSONObject(result.datas);
                    // optInt yields 0 when status is missing, which is handled the same way as an
                    // unpaid result.
                    int status = jsonObject.optInt("status");
                    String rec_list = jsonObject.optString("rec_list");
                    payStatus = status;
                    if (status == 1) {
                        ivPaymentResultStatus.setImageResource(R.drawable.ic_payment_success);
                        tvPaymentResultStatus.setText(getString(R.string.text_pay_success));
                        tvPaymentResultUnchangedExplain.setVisibility(View.GONE);
                        tvPaymentResultTips.setText(getString(R.string.text_pay_completion));
                        tvPaymentResultBuyMore.setText(getString(R.string.text_continue_shopping));
                    } else {
                        // In the non-success case the header keeps whatever the layout defines,
                        // and only the completion tip is hidden.
                        tvPaymentResultTips.setVisibility(View.GONE);
                    }
                    Gson gson = new Gson();
                    // optString gives an empty string when rec_list is missing. The check below
                    // leaves the list view without an adapter when Gson yields null or an empty
                    // list.
                    ArrayList<GoodsList> goodsLists = gson.fromJson(rec_list, new TypeToken<ArrayList<GoodsList>>() {
                    }.getType());
                    if (goodsLists != null && goodsLists.size() > 0) {
                        // A new adapter is attached on each successful reply, so a retry replaces
                        // the recommendations rather than adding to them.
                        mAdapter = new GoodsListAdapter(PaymentResultActivity.this);
                        mlvPaymentResult.setAdapter(mAdapter);
                        mAdapter.setGoodsLists(goodsLists);
                        mAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_payment_result_view_order:
                intent = new Intent(this, OrderListActivity.class);
                // Example: payStatus 1 opens the order list on pending dispatch, while 0 or any
                // other status opens pending payment.
                if (payStatus == 1) {
                    intent.putExtra("state", OrderState.STATE_PENDING_DISPATCH);

                } else {
                    intent.putExtra("state", OrderState.STATE_PENDING_PAYMENT);
                }
                startActivity(intent);
                // This screen closes after navigating in both branches, so going back does not
                // return to the result.
                finish();
                break;
            case R.id.tv_payment_result_buy_more:
                KiliUtils.enterHomePage(this);
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
