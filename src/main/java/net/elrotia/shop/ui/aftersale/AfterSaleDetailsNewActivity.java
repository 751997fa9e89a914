/*
 * Shows the detail of one after-sale or refund case in a RecyclerView made of four stacked
 * sub-adapters, and offers accept and cancel actions. initView reads the case id and the
 * isAfterSale mode from the intent, sets the title and builds the adapters over list fields that
 * updateUI later refills. initData shows the loading state and runs a wallet check. onResume posts
 * a list-refresh event and fetches the details. The cancel button picks the after-sale or refund
 * cancellation flow by isAfterSale. Each successful action posts RefreshRefundAftersaleListEvent
 * and reloads the details, so the page and any list screen stay in step.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.aftersale.AfterSaleConnectSellerAdapter;
import net.elrotia.shop.adapter.aftersale.AfterSaleGoodsAdapter;
import net.elrotia.shop.adapter.aftersale.AfterSaleStausAdapter;
import net.elrotia.shop.adapter.aftersale.AfterSaleSubTitleAdapter;
import net.elrotia.shop.bean.OrderGoods;
import net.elrotia.shop.bean.aftersale.AfterSaleDetailBean;
import net.elrotia.shop.bean.aftersale.AfterSaleGoodsInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.RefreshRefundAftersaleListEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.dialog.ImagesDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AfterSaleDetailsNewActivity extends BaseActivity {
    private LinearLayout llDetailOperation;
    private TextView tvCancelAftersale;
    private RecyclerView recyclerView;
    /**
     * Holds either an after-sale return id or a cancel-refund id, depending on isAfterSale;
     * getNet_aftersaleDetails sends it under a different parameter name in each mode.
     */
    private String returnId = "";
    private LoadPage mLoadPage;
    private ImageView ivClose;
    private TextView tvTitle;
    private DelegateAdapter delegateAdapter;
    /**
     * Defaults to true, also when the extra is absent. It selects the title, the cancel flow and
     * the details endpoint. Its value is also passed to the subtitle adapter once, when that
     * adapter is built.
     */
    private boolean isAfterSale = true;
    private LoadMoreWrapper mWrapper;
    /**
     * Last parsed detail response, null until the first successful load; acceptCase and
     * getNet_CancelRefund both check it for null before reading nested fields.
     */
    private AfterSaleDetailBean afterSaleDetailBean;

    private AfterSaleStausAdapter afterSaleStausAdapter;
    private AfterSaleSubTitleAdapter afterSaleSubTitleAdapter;
    private AfterSaleGoodsAdapter afterSaleGoodsAdapter;
    private AfterSaleConnectSellerAdapter afterSaleConnectSellerAdapter;

    /**
     * The four list fields feed the four sub-adapters created in initsRecycleView. updateUI clears
     * and refills these same instances rather than replacing them, then notifies each adapter.
     */
    private List<AfterSaleDetailBean> afterSaleInfoLists = new ArrayList<>();
    private List<String> connectList = new ArrayList<>();
    private List<OrderGoods> goodsList = new ArrayList<>();
    private List<AfterSaleGoodsInfo> connectSellerList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_after_sale);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        tvCancelAftersale = findViewById(R.id.tvCancelAftersale);
        tvCancelAftersale.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvContent);
        llDetailOperation = findViewById(R.id.llDetailOperation);
        mLoadPage = findViewById(R.id.mLoadPage);
        tvTitle = findViewById(R.id.tvTitle);


        // The extra may be absent, leaving returnId null; the TextUtils.isEmpty check below treats
        // null and "" alike.
        if (getIntent() != null) {
            returnId = getIntent().getStringExtra("STRAFTERSALERETURNID");
            isAfterSale = getIntent().getBooleanExtra("STRISAFTERSALE", true);
            if (isAfterSale) {
                tvTitle.setText(R.string.text_aftersale_status);
            } else {
                tvTitle.setText(R.string.text_refund_status);
            }
        }
        // finish() only schedules the close and does not return, so initsRecycleView still runs
        // and the adapters exist even on this path.
        if (TextUtils.isEmpty(returnId)) finish();
        initsRecycleView();
    }

    @Override
    protected void initData() {
        // Puts the load page in state 0 before any data arrives; the details response later moves
        // it to 3, or to 1 or 2 on failure or empty data.
        mLoadPage.switchPage(0);
        getWalletData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvCancelAftersale:
                // One button serves both modes; isAfterSale, fixed in initView, decides which
                // confirmation dialog and request follow.
                if (isAfterSale) {
                    cancelAfterSale();
                } else {
                    cancelRefund();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until details have loaded. if_accept == 1 wins over if_may_address, so a case
     * with both flags set is accepted rather than sent to the return-goods page.
     */
    public void acceptCase() {
        if (afterSaleDetailBean != null && afterSaleDetailBean.operation_type != null) {
            if (1 == afterSaleDetailBean.operation_type.if_accept) {
                getNet_accept();
            } else if (1 == afterSaleDetailBean.operation_type.if_may_address) {
                PageControl.toReturnGoods(this, returnId);
            }
        }
    }

    /**
     * Called from a network callback, so the isFinishing check keeps the dialog from being shown
     * on a closing activity.
     */
    public void showToWalletDialog() {
        if (!isFinishing()) {
            new ImagesDialog(this).show();
        }
    }

    /**
     * GET tagged with this activity and carrying the login key. The dialog appears only when the
     * code is not 200 and datas is non-empty; for example, code 200 shows nothing. Network errors
     * are ignored.
     */
    private void getWalletData() {
        String url_getWalletData = Constant.URL_GETWITHDRAWWALLETINFO;
        Map<String, String> params = new HashMap<>(10);
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(url_getWalletData).tag(this).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(ResponseResult result) {
                if (200 != result.code) {
                    if (!TextUtils.isEmpty(result.datas)) {
                        showToWalletDialog();
                    }
                }
            }
        });
    }

    //同意申请
    public void getNet_accept() {
        // The progress dialog is hidden in both callbacks. On 200 the details are reloaded, list
        // screens are told to refresh, and the server's message is shown.
        weixinDialogInit();
        Map<String, String> params = new HashMap<>();
        params.put("return_id", returnId);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/refundAccept"), params,
                new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancelWeiXinDialog();
                    }

                    @Override
                    public void onResponse(ResponseResult result) {
                        cancelWeiXinDialog();
                        if (result.code == 200) {
                            getNet_aftersaleDetails();
                            EventBus.getDefault().post(new RefreshRefundAftersaleListEvent());
                            ToastUtil.toast(result.message);
                        } else {
                            ToastUtil.toast(result.error);
                        }
                    }


                });

    }

    // 请求平台系统介入
    public void askForIntervention() {
        // Request code 200. The arbitration screen finishes with result 201 after a successful
        // submit, and onResume then refetches the details when this screen returns to the
        // foreground.
        Intent intent = new Intent(getApplicationContext(), AfterSaleArbitrationActivity.class);
        intent.putExtra("returnId", returnId);
        startActivityForResult(intent, 200);
    }

    // 取消申请退款
    public void cancelRefund() {
        // Shares its layout with the arbitration and after-sale cancel dialogs; only the title and
        // content text are set here. OK dismisses first, then starts the request.
        Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_after_sale_operation_tips);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_title.setText(getString(R.string.text_cancel_application));
        tv_content.setText(getString(R.string.text_cancel_apply_refund_tips));
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(v -> {
            dialog.dismiss();
            getNet_CancelRefund();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    public void cancelAfterSale() {
        // Same dialog as cancelRefund apart from the content text; confirming leads to the
        // after-sale process endpoint rather than the refund cancel URL.
        Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_after_sale_operation_tips);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tv_title.setText(getString(R.string.text_cancel_application));
        tv_content.setText(getString(R.string.text_cancel_apply_after_sale_tips));
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(v -> {
            dialog.dismiss();
            getNet_CancelAfterSale();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    /**
     * Uses the same endpoint as the arbitration screen, but with is_cancel "1" and no content. On
     * 200 it toasts, posts the refresh event and reloads the details.
     */
    private void getNet_CancelAfterSale() {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        Map<String, String> params = new HashMap<>();
        params.put("return_id", returnId);
        params.put("is_cancel", "1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                if (result.code == 200) {
                    ToastUtil.toast(getResources().getString(R.string.text_cancelled));
                    EventBus.getDefault().post(new RefreshRefundAftersaleListEvent());
                    getNet_aftersaleDetails();
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    private void getNet_CancelRefund() {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        HashMap<String, String> params = new HashMap<>(10);
        String url = Constant.URL_CANCEL_REFUND_APPLY;
        // order_id is added only when the whole chain down to a non-empty order_id is present;
        // otherwise only refund_cancel_id and key are sent.
        if (afterSaleDetailBean != null && afterSaleDetailBean.order_goods_info != null && afterSaleDetailBean.order_goods_info.order_info != null && !TextUtils.isEmpty(afterSaleDetailBean.order_goods_info.order_info.order_id))
            params.put("order_id", afterSaleDetailBean.order_goods_info.order_info.order_id);
        params.put("refund_cancel_id", returnId);//售后id
        params.put("key", myApplication.getLoginKey());
        // Uses OkHttpUtils with the login key in the parameters, unlike the ApiManager calls
        // elsewhere in this class.
        OkHttpUtils.post().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                try {
                    if (result != null) {
                        // Success needs both no error and code 200. When hasError is false but the
                        // code differs, no toast appears and the page is not reloaded. A null
                        // result is ignored.
                        if (!result.hasError()) {
                            if (result.code == 200) {
                                ToastUtil.toast(getResources().getString(R.string.text_cancelled));
                                EventBus.getDefault().post(new RefreshRefundAftersaleListEvent());
                                getNet_aftersaleDetails();//更新页面
                            }
                        } else {
                            ToastUtil.toast(result.error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 售后/退款详情
     */
    public void getNet_aftersaleDetails() {
        // The endpoint and parameter name follow the mode; for example, refund mode calls
        // cancelRefund/info with cancel_refund_id = returnId.
        String url;
        Map<String, String> params = new HashMap<>();
        if (isAfterSale) {
            url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/info");
            params.put("return_id", returnId);
        } else {
            url = KiliUtils.getNewApiUrl("/buyer/v1/siteCode/cancelRefund/info");
            params.put("cancel_refund_id", returnId);
        }
        ApiManager.mGet(url, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure leaves the load page in state 1, the same state used for a
                // non-200 or null result below.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Switches to 3 first, and the branches below override it. A 200 code with datas
                // stays at 3, a 200 code with null datas goes to 2, and any other outcome goes to
                // 1.
                mLoadPage.switchPage(3);
                if (result != null) {
                    if (result.code == 200) {
                        //解析数据
                        if (result.datas != null) {
                            AfterSaleDetailBean bean = JSON.parseObject(result.datas, AfterSaleDetailBean.class);
                            updateUI(bean);
                            // Refreshes the outer DelegateAdapter after updateUI has already
                            // notified each sub-adapter.
                            delegateAdapter.notifyDataSetChanged();
                        } else {
                            mLoadPage.switchPage(2);
                        }
                    } else mLoadPage.switchPage(1);
                } else mLoadPage.switchPage(1);
            }
        });
    }

    /**
     * Returns early if the activity is finishing or the bean is null, leaving the previous data on
     * screen. The cancel bar is visible only when operation_type.if_cancel equals 1.
     */
    private void updateUI(AfterSaleDetailBean afterSaleDetail) {
        if (isFinishing()) return;
        if (afterSaleDetail == null) return;
        afterSaleDetailBean = afterSaleDetail;
        if (afterSaleDetail.operation_type != null) {
            if (afterSaleDetail.operation_type.if_cancel == 1)
                llDetailOperation.setVisibility(View.VISIBLE);
            else llDetailOperation.setVisibility(View.GONE);
        } else llDetailOperation.setVisibility(View.GONE);

        afterSaleInfoLists.clear();
        // The status section always holds exactly one element, the whole detail bean.
        afterSaleInfoLists.add(afterSaleDetail);
        afterSaleStausAdapter.notifyDataSetChanged();

        connectList.clear();
        // The subtitle section always shows one fixed string, whatever the response contains.
        connectList.add(getResources().getString(R.string.refund_accept_connect));
        afterSaleSubTitleAdapter.notifyDataSetChanged();

        goodsList.clear();
        // Goods are copied only when goods_info has at least one item; for example, an empty
        // goods_info leaves goodsList empty.
        if (afterSaleDetail != null && afterSaleDetail.order_goods_info != null && afterSaleDetail.order_goods_info.goods_info != null && afterSaleDetail.order_goods_info.goods_info.size() > 0)
            goodsList.addAll(afterSaleDetail.order_goods_info.goods_info);
        afterSaleGoodsAdapter.notifyDataSetChanged();

        connectSellerList.clear();
        // Unlike goods, this section is filled whenever goods_info is non-null, even when it is
        // empty, and it receives the whole order_goods_info object.
        if (afterSaleDetail != null && afterSaleDetail.order_goods_info != null && afterSaleDetail.order_goods_info.goods_info != null)
            connectSellerList.add(afterSaleDetail.order_goods_info);
        afterSaleConnectSellerAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        // Runs on first display and again whenever the screen returns from anything it started.
        // Each time it posts a list refresh and refetches the details, and any exception is
        // printed instead of crashing the resume.
        super.onResume();
        try {
            EventBus.getDefault().post(new RefreshRefundAftersaleListEvent());
            getNet_aftersaleDetails();//更新页面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The order of addAdapter calls sets the on-screen section order: status, subtitle, goods,
     * then contact seller. Each section gets its own SingleLayoutHelper, added to the helpers list
     * that the layout manager receives.
     */
    private void initsRecycleView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        recyclerView.setLayoutManager(virtualLayoutManager);
        final List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);
        SingleLayoutHelper layoutHelper1 = new SingleLayoutHelper();
        helpers.add(layoutHelper1);
        afterSaleStausAdapter = new AfterSaleStausAdapter(this, afterSaleInfoLists, layoutHelper1);
        delegateAdapter.addAdapter(afterSaleStausAdapter);

        SingleLayoutHelper layoutHelper2 = new SingleLayoutHelper();
        helpers.add(layoutHelper2);
        // Built after initView has read the intent, so the subtitle adapter receives the real
        // returnId and mode rather than the field defaults.
        afterSaleSubTitleAdapter = new AfterSaleSubTitleAdapter(this, connectList, layoutHelper2, returnId,
                isAfterSale);
        delegateAdapter.addAdapter(afterSaleSubTitleAdapter);

        SingleLayoutHelper layoutHelper3 = new SingleLayoutHelper();
        helpers.add(layoutHelper3);
        afterSaleGoodsAdapter = new AfterSaleGoodsAdapter(this, goodsList, layoutHelper3);
        delegateAdapter.addAdapter(afterSaleGoodsAdapter);

        SingleLayoutHelper layoutHelper4 = new SingleLayoutHelper();
        helpers.add(layoutHelper4);
        afterSaleConnectSellerAdapter = new AfterSaleConnectSellerAdapter(this, connectSellerList, layoutHelper4);
        delegateAdapter.addAdapter(afterSaleConnectSellerAdapter);
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

}
