/*
 * Shows one after-sale request fetched from the server by the return id passed in the launching
 * intent, and lets the buyer act on it. initView binds the views and registers on the event bus,
 * initData checks the id, and loadingData posts it and fills the screen from the parsed response.
 * Depending on the request status, the proposed solution is drawn by one of two helpers, either
 * read-only or with accept and arbitration buttons. Those buttons, the cancel flow and the
 * progress link open other screens or call the server with the same return id. The screen closes
 * itself after a cancel succeeds, when certain child results arrive, or when a close event is
 * posted.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.AfterSaleDetailsPicAdapter;
import net.elrotia.shop.bean.AfterSaleDetails;
import net.elrotia.shop.bean.ProposedSolution;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.CloseAfterSaleDetailEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.other.SinglePictureActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后详情
 */
@Deprecated
public class AfterSaleDetailsActivity extends BaseActivity {
    /**
     * Loading container whose pages are switched by number: 0 is set before each request, 1 on
     * failure, 3 once a response arrives.
     */
    private LoadPage mLoadPage;
    private LinearLayout ll_after_sale_details_type, ll_after_sale_details_intervention_reason, ll_after_sale_solution, ll_after_sale_details_operable,
            ll_after_sale_details_operable_not, ll_after_sale_details_operable_not_refund, ll_after_sale_details_operable_not_exchange, ll_after_sale_details_reject_reason,
            ll_after_sale_details_refund_amount, ll_content;
    private TextView tv_after_sale_details_bank_type, tv_after_sale_details_bank_account, tv_after_sale_details_bank_account_name,
            tv_after_sale_details_solution_time, tv_after_sale_details_service_mode, tv_after_sale_details_solution, tv_after_sale_details_status, tv_after_sale_manager, tv_after_sale_details_reject_reason,
            tv_after_sale_details_back_man, tv_after_sale_details_back_number, tv_after_sale_details_back_address, tv_after_sale_details_back_phone, tv_after_sale_details_solution_desc,
            tv_after_sale_details_refund_amount, tv_after_sale_details_intervention_reason, tv_after_sale_details_no, tv_after_sale_details_time, tv_after_sale_details_no_order, tv_goods_name, tv_goods_num, tv_after_sale_details_desc;
    private RadioButton rb_after_sale_details_reason, rb_after_sale_details_type, rb_after_sale_details_back_way;
    private Button bt_after_sale_details_accept, bt_after_sale_details_arbitration, btn_cancel;
    private View line_after_sale_details_arbitration;
    private TextView tv_after_sale_details_refund_amount_detail;
    private ImageView iv_after_sale_details_pic;
    /**
     * Reads from the pics list below, so that list must be changed in place and followed by
     * notifyDataSetChanged for the grid to refresh.
     */
    private AfterSaleDetailsPicAdapter mAdapter;
    /**
     * Backing list for the picture grid and for the item click handler; it is only replaced when
     * the response carries a non-empty picture list.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * returnId comes from the intent and is sent with every request and child screen; goodsId is
     * set only when the response has goods info, and stays null otherwise.
     */
    private String returnId, goodsId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_aftersale_details);
        KiliUtils.initTitle(this, R.string.text_apply_after_sale_details);

        MyGridView myGridView = (MyGridView) findViewById(R.id.mgv_after_sale_details_pic);
        // The adapter gets the same pics instance, so later clear/addAll calls are seen without
        // making a new adapter.
        myGridView.setAdapter(mAdapter = new AfterSaleDetailsPicAdapter(pics, this));
        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in pics inside a try, so a position with no matching
                // entry is printed and ignored instead of crashing the click.
                try {
                    String pic = pics.get(position);
                    Intent intent = new Intent(AfterSaleDetailsActivity.this, SinglePictureActivity.class);
                    intent.putExtra("pic", pic);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The analytics helper is called after the try, so the click is tracked even when
                // opening the picture fails.
                SensorsDataAutoTrackHelper.trackListView(parent,view,position);
            }
        });
        tv_after_sale_details_refund_amount_detail = (TextView) findViewById(R.id.tv_after_sale_details_refund_amount_detail);
        ll_after_sale_details_type = (LinearLayout) findViewById(R.id.ll_after_sale_details_type);
        tv_after_sale_details_reject_reason = (TextView) findViewById(R.id.tv_after_sale_details_reject_reason);
        tv_after_sale_manager = (TextView) findViewById(R.id.tv_after_sale_manager);
        tv_after_sale_details_refund_amount = (TextView) findViewById(R.id.tv_after_sale_details_refund_amount);
        tv_after_sale_details_service_mode = (TextView) findViewById(R.id.tv_after_sale_details_service_mode);
        tv_after_sale_details_solution_time = (TextView) findViewById(R.id.tv_after_sale_details_solution_time);
        tv_after_sale_details_solution = (TextView) findViewById(R.id.tv_after_sale_details_solution);
        tv_after_sale_details_status = (TextView) findViewById(R.id.tv_after_sale_details_status);
        ll_after_sale_solution = (LinearLayout) findViewById(R.id.ll_after_sale_solution);
        ll_after_sale_details_operable = (LinearLayout) findViewById(R.id.ll_after_sale_details_operable);
        ll_after_sale_details_operable_not = (LinearLayout) findViewById(R.id.ll_after_sale_details_operable_not);
        ll_after_sale_details_operable_not_refund = (LinearLayout) findViewById(R.id.ll_after_sale_details_operable_not_refund);
        ll_after_sale_details_operable_not_exchange = (LinearLayout) findViewById(R.id.ll_after_sale_details_operable_not_exchange);
        ll_after_sale_details_refund_amount = (LinearLayout) findViewById(R.id.ll_after_sale_details_refund_amount);
        ll_after_sale_details_intervention_reason = (LinearLayout) findViewById(R.id.ll_after_sale_details_intervention_reason);
        ll_after_sale_details_reject_reason = (LinearLayout) findViewById(R.id.ll_after_sale_details_reject_reason);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        tv_after_sale_details_no = (TextView) findViewById(R.id.tv_after_sale_details_no);
        tv_after_sale_details_no_order = (TextView) findViewById(R.id.tv_after_sale_details_no_order);
        tv_after_sale_details_time = (TextView) findViewById(R.id.tv_after_sale_details_time);
        tv_after_sale_details_solution_desc = (TextView) findViewById(R.id.tv_after_sale_details_solution_desc);
        iv_after_sale_details_pic = (ImageView) findViewById(R.id.iv_after_sale_details_pic);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_goods_num = (TextView) findViewById(R.id.tv_goods_num);
        tv_after_sale_details_desc = (TextView) findViewById(R.id.tv_after_sale_details_desc);
        tv_after_sale_details_bank_type = (TextView) findViewById(R.id.tv_after_sale_details_bank_type);
        tv_after_sale_details_bank_account = (TextView) findViewById(R.id.tv_after_sale_details_bank_account);
        tv_after_sale_details_bank_account_name = (TextView) findViewById(R.id.tv_after_sale_details_bank_account_name);
        tv_after_sale_details_intervention_reason = (TextView) findViewById(R.id.tv_after_sale_details_intervention_reason);
        tv_after_sale_details_back_man = (TextView) findViewById(R.id.tv_after_sale_details_back_man);
        tv_after_sale_details_back_number = (TextView) findViewById(R.id.tv_after_sale_details_back_number);
        tv_after_sale_details_back_address = (TextView) findViewById(R.id.tv_after_sale_details_back_address);
        tv_after_sale_details_back_phone = (TextView) findViewById(R.id.tv_after_sale_details_back_phone);
        rb_after_sale_details_reason = (RadioButton) findViewById(R.id.rb_after_sale_details_reason);
        rb_after_sale_details_type = (RadioButton) findViewById(R.id.rb_after_sale_details_type);
        rb_after_sale_details_back_way = (RadioButton) findViewById(R.id.rb_after_sale_details_back_way);
        bt_after_sale_details_accept = (Button) findViewById(R.id.bt_after_sale_details_accept);
        bt_after_sale_details_arbitration = (Button) findViewById(R.id.bt_after_sale_details_arbitration);
        line_after_sale_details_arbitration = findViewById(R.id.line_after_sale_details_arbitration);

        // These four click targets share the activity's onClick, which dispatches on view id.
        findViewById(R.id.tv_after_sale_details_progress).setOnClickListener(this);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        bt_after_sale_details_arbitration.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        // Called last because the retry listener it installs calls loadingData, which needs the
        // views found above.
        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // A retry first returns the container to page 0 and then repeats the same request
                // that initData started.
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        returnId = getIntent().getStringExtra("returnId");
        // Without a return id no request can be made, so the screen shows a toast, finishes, and
        // returns before loadingData runs.
        if (KiliUtils.isEmpty(returnId)) {
            ToastUtil.toast(getString(R.string.text_return_id_null));
            finish();
            return;
        }
        loadingData();

    }


    private void loadingData() {
        // The body carries only return_id; every field shown below comes from the response datas
        // parsed into AfterSaleDetails.
        Map<String, String> paramSon = new HashMap<>();
        paramSon.put("return_id", returnId);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/show"), paramSon, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure switches to page 1, whose retry listener leads back to
                // loadingData.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Page 3 is set before parsing, so if parsing or any binding step below
                    // throws, the catch switches to page 1 instead.
                    mLoadPage.switchPage(3);
                    AfterSaleDetails details = new Gson().fromJson(result.datas, AfterSaleDetails.class);
                    if (details != null) {
                        tv_after_sale_details_status.setText(details.status_desc);
                        // order_info is read without a null check, so a response lacking it throws
                        // here and the catch shows page 1.
                        tv_after_sale_details_no_order.setText(getString(R.string.text_original_order_no) + details.order_info.order_sn);
                        tv_after_sale_details_no.setText(getString(R.string.text_apply_id) + details.return_sn);
                        tv_after_sale_details_time.setText(getString(R.string.text_apply_time) + details.apply_time);
                        // The cancel button is shown only when cancel_isuse is exactly 1; any
                        // other value hides it.
                        if (details.cancel_isuse == 1) {
                            btn_cancel.setVisibility(View.VISIBLE);
                        } else {
                            btn_cancel.setVisibility(View.GONE);
                        }
                        if (details.proposed_solution != null) {
                            ll_after_sale_solution.setVisibility(View.VISIBLE);
                            // The manager label is first made visible, then hidden again when
                            // solution_manager is neither 1 nor 2.
                            tv_after_sale_manager.setVisibility(View.VISIBLE);
                            //售后方案责任人
                            if (details.proposed_solution.solution_manager == 1) {
                                tv_after_sale_manager.setText(R.string.text_solution_by_seller);
                            } else if (details.proposed_solution.solution_manager == 2) {
                                tv_after_sale_manager.setText(R.string.text_solution_by_kili);
                            } else {
                                tv_after_sale_manager.setVisibility(View.GONE);
                            }
                            // Only status 2 or 7 gets the operable layout with buttons; every
                            // other status gets the read-only layout, and the two layouts are
                            // always set to opposite visibility.
                            if (details.status == 2 || details.status == 7) {
                                //可操作状态
                                ll_after_sale_details_operable.setVisibility(View.VISIBLE);
                                ll_after_sale_details_operable_not.setVisibility(View.GONE);
                                showOperableSolution(details.proposed_solution, details);
                            } else {
                                //不可操作状态
                                ll_after_sale_details_operable_not.setVisibility(View.VISIBLE);
                                ll_after_sale_details_operable.setVisibility(View.GONE);
                                showUnOperableSolution(details.proposed_solution);

                            }
                            //拒绝理由
                            if (KiliUtils.isEmpty(details.proposed_solution.reject_reason)) {
                                ll_after_sale_details_reject_reason.setVisibility(View.GONE);
                            } else {
                                ll_after_sale_details_reject_reason.setVisibility(View.VISIBLE);
                                tv_after_sale_details_reject_reason.setText(details.proposed_solution.reject_reason);
                            }
                        }
                        //商品信息
                        if (details.goods_info != null) {
                            ImageManager.load(getApplicationContext(), details.goods_info.goods_image_url, R.drawable.ic_goods_default, iv_after_sale_details_pic);
                            tv_goods_name.setText(KiliUtils.formatTitle(details.goods_info.goods_name));
                            tv_goods_num.setText("Quantity：" + details.goods_info.goods_num);
                            // Stored so the ll_content click can open the goods page; onClick
                            // skips the jump while this is still empty.
                            goodsId = details.goods_info.goods_id;
                        }
                        //申请描述
                        tv_after_sale_details_desc.setText(details.desc);
                        //售后原因
                        rb_after_sale_details_reason.setText(details.reason_title);
                        //申请类型
                        if (KiliUtils.isEmpty(details.service_type_name)) {
                            ll_after_sale_details_type.setVisibility(View.GONE);
                        } else {
                            ll_after_sale_details_type.setVisibility(View.VISIBLE);
                            rb_after_sale_details_type.setText(details.service_type_name);
                        }
                        //图片
                        List<String> pic_list = details.pic_list;
                        // A null or empty picture list leaves pics untouched, so pictures from an
                        // earlier load stay on screen.
                        if (pic_list != null && pic_list.size() != 0) {
                            pics.clear();
                            pics.addAll(pic_list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }
            }
        });
    }

    //显示不可操作的方案
    private void showUnOperableSolution(ProposedSolution proposed_solution) {
        // Fills the read-only view; the caller has already checked that proposed_solution is not
        // null.
        tv_after_sale_details_solution_time.setText(proposed_solution.proposed_date);
        tv_after_sale_details_service_mode.setText(proposed_solution.service_mode);
        //退款金额
        if (!KiliUtils.isEmpty(proposed_solution.refund_amount)) {
            ll_after_sale_details_refund_amount.setVisibility(View.VISIBLE);
            // The breakdown line below is refreshed only on this branch, so with no refund amount
            // it keeps whatever it last showed.
            tv_after_sale_details_refund_amount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + proposed_solution.refund_total_amount));
            showRefundAmountExplain(proposed_solution);
        } else {
            ll_after_sale_details_refund_amount.setVisibility(View.GONE);
        }
        // Type 1 appends to the text already in the amount view, so this must run after the amount
        // is set above; type 2 changes nothing when bankcard_info is null, and other types change
        // nothing here.
        if (proposed_solution.refund_type == 1) {
            //退还优惠券
            tv_after_sale_details_refund_amount.setText(tv_after_sale_details_refund_amount.getText().toString().trim() + " (Voucher)");
        } else if (proposed_solution.refund_type == 3) {
            //原路退回
            ll_after_sale_details_operable_not_refund.setVisibility(View.VISIBLE);
            tv_after_sale_details_bank_type.setText(getString(R.string.text_payment_method) + "Original payment refund");
            //原路退回不需要填写支付账号和支付账户名
            tv_after_sale_details_bank_account.setVisibility(View.GONE);
            tv_after_sale_details_bank_account_name.setVisibility(View.GONE);
        } else if (proposed_solution.refund_type == 2) {
            //银行转账
            if (proposed_solution.bankcard_info != null) {
                ll_after_sale_details_operable_not_refund.setVisibility(View.VISIBLE);
                // Each line joins a localized label with the raw bank card field, for example the
                // payment-method label followed by the card type.
                tv_after_sale_details_bank_type.setText(getString(R.string.text_payment_method) + proposed_solution.bankcard_info.type);
                tv_after_sale_details_bank_account.setText(getString(R.string.text_payment_account) + proposed_solution.bankcard_info.account_no);
                tv_after_sale_details_bank_account_name.setText(getString(R.string.text_account_name) + proposed_solution.bankcard_info.account_name);
                // Both account lines are made visible again because the type 3 branch hides them.
                tv_after_sale_details_bank_account.setVisibility(View.VISIBLE);
                tv_after_sale_details_bank_account_name.setVisibility(View.VISIBLE);
            }
        }
        //客户介入理由
        if (!KiliUtils.isEmpty(proposed_solution.appeal_content)) {
            ll_after_sale_details_intervention_reason.setVisibility(View.VISIBLE);
            tv_after_sale_details_intervention_reason.setText(proposed_solution.appeal_content);
        } else {
            ll_after_sale_details_intervention_reason.setVisibility(View.GONE);
        }
        //退货物流
        if (proposed_solution.af_address != null) {
            ll_after_sale_details_operable_not_exchange.setVisibility(View.VISIBLE);
            rb_after_sale_details_back_way.setText(proposed_solution.af_address.return_goods_desc);
            tv_after_sale_details_back_man.setText(getString(R.string.text_contacts) + proposed_solution.af_address.door_name);
            tv_after_sale_details_back_address.setText(proposed_solution.af_address.door_address);
            // The express line is hidden unless a tracking number exists; when shown it holds two
            // lines, the express name and then the tracking number.
            if (KiliUtils.isEmpty(proposed_solution.af_address.express_no)) {
                tv_after_sale_details_back_number.setVisibility(View.GONE);
            } else {
                tv_after_sale_details_back_number.setVisibility(View.VISIBLE);
                tv_after_sale_details_back_number.setText(getString(R.string.text_express_name) + proposed_solution.af_address
                        .express_name + "\n" + getString(R.string.text_express_number) + proposed_solution.af_address
                        .express_no);
            }
            tv_after_sale_details_back_phone.setText(getString(R.string.text_contact_number) + proposed_solution.af_address.door_mobile);
        }
    }

    //显示可操作的方案
    private void showOperableSolution(final ProposedSolution proposed_solution, AfterSaleDetails details) {
        // The amount handling repeats the read-only path: visibility from refund_amount, text from
        // refund_total_amount, then the breakdown line.
        tv_after_sale_details_solution_time.setText(proposed_solution.proposed_date);
        tv_after_sale_details_service_mode.setText(proposed_solution.service_mode);
        if (!KiliUtils.isEmpty(proposed_solution.refund_amount)) {
            ll_after_sale_details_refund_amount.setVisibility(View.VISIBLE);
            tv_after_sale_details_refund_amount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + proposed_solution.refund_total_amount));
            showRefundAmountExplain(proposed_solution);
        } else {
            ll_after_sale_details_refund_amount.setVisibility(View.GONE);
        }
        // With manager 1 the arbitration button is shown, and status 7 also hides the accept
        // button and its divider, leaving arbitration as the only action; any other manager value
        // hides arbitration and relabels both the solution title and the accept button.
        if (proposed_solution.solution_manager == 1) {
            //售后方案由商家负责， 可以申请客服介入
            bt_after_sale_details_arbitration.setVisibility(View.VISIBLE);
            if (details.status == 7) {//申请被拒
                bt_after_sale_details_accept.setVisibility(View.GONE);
                line_after_sale_details_arbitration.setVisibility(View.GONE);
                tv_after_sale_details_solution_desc.setText(getString(R.string.text_after_sale_tips_reject_shop));
            }
        } else {//售后方案由客服负责，只能由客服介入。
            tv_after_sale_details_solution_desc.setText(getString(R.string.text_after_sale_tips_intervened));
            line_after_sale_details_arbitration.setVisibility(View.GONE);
            bt_after_sale_details_arbitration.setVisibility(View.GONE);
            tv_after_sale_details_solution.setText(getResources().getString(R.string.text_Arbitration_solution));
            bt_after_sale_details_accept.setText(getResources().getString(R.string.text_fill_information));
        }
        //接受方案
        bt_after_sale_details_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the accept press is handled here, not in the shared onClick, because this
                // button never gets the activity as its listener.
                acceptSolution(proposed_solution.return_type);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
    }

    /**
     * 退款金额说明
     */
    private void showRefundAmountExplain(ProposedSolution proposed_solution) {
        // Builds a text such as "A Cash + B Voucher" from the non-zero parts of the refund, where
        // type counts how many parts were added; numbers print in the default string form of their
        // field type.
        try {
            String allString = "";
            int type = 0;
            if (proposed_solution.refund_amount_cash != 0) {
                // Cash is the first part and has no leading separator; every later part is added
                // with " + " or " - " in front.
                allString += proposed_solution.refund_amount_cash + " Cash";
                type++;
            }
            if (proposed_solution.refund_cash_rewards != 0) {
                allString += " + " + proposed_solution.refund_cash_rewards + " Cash Rewards";
                type++;
            }
            if (proposed_solution.refund_voucher_price != 0) {
                allString += " + " + proposed_solution.refund_voucher_price + " Voucher";
                type++;
            }
            if (proposed_solution.refund_shipping_fee != 0) {
                type++;
                // A positive shipping fee is added as postage; a negative one is printed with its
                // sign dropped after a " - " separator, e.g. -5 gives " - 5 Shipping Fee".
                if (proposed_solution.refund_shipping_fee > 0) {
                    allString += " + " + proposed_solution.refund_shipping_fee + " Postage";
                } else {
                    allString += " - " + Math.abs(proposed_solution.refund_shipping_fee) + " Shipping Fee";
                }
            }
            // With zero cash the text starts with " + " and those three characters are cut, e.g.
            // rewards 3 and voucher 2 give "3 Cash Rewards + 2 Voucher".
            if (allString.startsWith(" + ")) {
                allString = allString.substring(3);
            }
            // With fewer than two parts the line is hidden, which also covers a lone negative
            // shipping fee whose text would start with " - ".
            if (type < 2) {
                tv_after_sale_details_refund_amount_detail.setVisibility(View.GONE);
            } else {
                tv_after_sale_details_refund_amount_detail.setVisibility(View.VISIBLE);
                tv_after_sale_details_refund_amount_detail.setText("(" + allString + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Switches on the view id for the four views that got the activity as their listener in
        // initView.
        switch (v.getId()) {
            case R.id.tv_after_sale_details_progress://售后进程
                enterProgress();
                break;
            case R.id.ll_content://商品详情
                if (!KiliUtils.isEmpty(goodsId)) KiliUtils.enterGoodsDetails(goodsId, "order_detail", "after_sale");
                break;
            case R.id.btn_cancel://取消申请
                cancelAfterSale();
                break;
            case R.id.bt_after_sale_details_arbitration://申请仲裁
                applyArbitration();
                break;
        }
        // Every click that reaches this method is tracked, including ids that no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    //申请仲裁
    private void applyArbitration() {
        // The arbitration screen is opened for a result with request code 200, so its result comes
        // back through onActivityResult.
        Intent intent = new Intent(getApplicationContext(), AfterSaleArbitrationActivity.class);
        intent.putExtra("returnId", returnId);
        startActivityForResult(intent, 200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; any child started for a result that returns 201 or 202
        // closes this screen, whatever the request code was.
        if (resultCode == 201 || resultCode == 202) {
            finish();
        }
    }


    //接受方案
    private void acceptSolution(int returnType) {
        // Values 3 and 4 both open the exchange screen, and a return type outside 1 to 4 does
        // nothing.
        switch (returnType) {
            case 1://退货退款
                Intent intent = new Intent(getApplicationContext(), AfterSaleRefundActivity.class);
                intent.putExtra("returnId", returnId);
                // Return type 1 uses the same refund screen as type 2, with this flag set, and is
                // not started for a result.
                intent.putExtra("isRefundAndExchange", true);
                startActivity(intent);
                break;
            case 2://退款
                intent = new Intent(getApplicationContext(), AfterSaleRefundActivity.class);
                intent.putExtra("returnId", returnId);
                // Only the plain refund is started for a result, with request code 201, so its
                // outcome can close this screen.
                startActivityForResult(intent, 201);
                break;
            case 3://换货
            case 4:
                intent = new Intent(getApplicationContext(), AfterSaleExchangeActivity.class);
                intent.putExtra("returnId", returnId);
                startActivity(intent);
                break;
        }
    }

    //取消申请
    private void cancelAfterSale() {
        // The cancel request is sent only after the buyer confirms in this dialog; the dismiss
        // button just closes it.
        final Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_after_sale_operation_tips);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        tv_title.setText(getString(R.string.text_cancel_aftersale));
        tv_content.setText(getString(R.string.text_cancel_apply_after_sale_tips));
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so a second tap cannot send a
                // second cancel.
                dialog.dismiss();
                cancelApi();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    //取消申请 提交
    private void cancelApi() {
        // The progress dialog opened here is closed on error, success and failure alike, so it
        // never stays on screen after the callback.
        weixinDialogInit(getString(R.string.wx_dialog_process));
        Map<String, String> map = new HashMap<>();
        map.put("return_id", returnId);
        // Sent to the process endpoint with is_cancel set to "1" for the same return id.
        map.put("is_cancel", "1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Only code 200 counts as success and closes the screen; any other code shows the
                // server error text and keeps the screen open.
                if (result.code == 200) {
                    cancelWeiXinDialog();
                    ToastUtil.toast(getResources().getString(R.string.text_cancelled));
                    finish();
                } else {
                    cancelWeiXinDialog();
                    ToastUtil.toast(result.error);
                }

            }
        });
    }

    //售后进程
    private void enterProgress() {
        Intent intent = new Intent(this, AfterSaleProgressActivity.class);
        intent.putExtra("returnId", returnId);
        startActivity(intent);
    }

    /**
     * Runs on the main thread, so finish is called there no matter which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseAfterSaleDetailEvent(CloseAfterSaleDetailEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
