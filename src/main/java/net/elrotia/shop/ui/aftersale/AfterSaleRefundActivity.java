/*
 * Lets the user confirm how an after-sale refund is paid out, then submits that choice. initData
 * reads "returnId" and "isRefundAndExchange"; loadingData fetches the plan from the show endpoint,
 * fills amounts and tips and checks a default option. The RadioGroup listener turns the checked
 * option into selRefundType (1, 2 or 3) and toggles the bank-card panels. enterBankList and
 * onActivityResult swap the chosen card, and submit validates before submitApi posts to the
 * process endpoint. On success an exchange goes on to AfterSaleExchangeActivity, otherwise result
 * 202 is set, and the screen finishes. EventBus registration lasts from initView to onDestroy so a
 * CloseAfterSaleRefundEvent can close it.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AfterSaleRefundPlan;
import net.elrotia.shop.bean.Bank;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.CloseAfterSaleRefundEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 售后 - 退款
 */
public class AfterSaleRefundActivity extends BaseActivity {

    private TextView tv_after_sale_refund_bank_type;
    private TextView tv_after_sale_refund_bank_account;
    private TextView tv_after_sale_refund_bank_name;
    private TextView tv_after_sale_refund_bank_money;
    private TextView tv_refund_solution,
            tv_refund_money,
            tv_accept_bank_desc,
            tv_refund_voucher,       //kg coin + 代金券
            tv_refund_cash,       //cash
            tv_original_payment_desc;
    private RadioButton rb_bank;
    private RadioGroup rg_payment;
    private LoadPage mLoadPage;
    private Button buttonSubmit;

    /**
     * Containers whose visibility follows the loaded plan and the checked refund option.
     */
    private LinearLayout ll_after_sale_bank,
            ll_after_sale_refund_bank_info,
            ll_after_sale_refund_bank_info_no_card, //no card
            ll_after_sale_refund_origin,
            ll_refund_cr_voucher;

    private String returnId;
    /**
     * Null until the first successful show response; the radio listener checks this before reading
     * refund_account_info.
     */
    private AfterSaleRefundPlan afterSaleRefundPlan;
    // 退款类型
    private int selRefundType;
    // 银行卡
    private Bank mSelectedBank;

    /**
     * When true, the button reads text_next, submit skips the confirmation dialog, and success
     * opens the exchange screen instead of setting result 202.
     */
    private boolean isRefundAndExchange;               //退款退货 - 在这里用作换货的表示

    @Override
    protected void initView() {
        setContentView(R.layout.activity_after_sale_refund);
        KiliUtils.initTitle(this, R.string.text_after_sale_confirm);
        // The isRegistered check avoids EventBus throwing when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        ll_after_sale_bank = findViewById(R.id.ll_after_sale_bank);
        tv_original_payment_desc = findViewById(R.id.tv_original_payment_desc);
        ll_after_sale_refund_origin = findViewById(R.id.ll_after_sale_refund_origin);
        ll_after_sale_refund_bank_info = findViewById(R.id.ll_after_sale_refund_bank_info);
        ll_after_sale_refund_bank_info_no_card = findViewById(R.id.ll_after_sale_refund_bank_info_no_card);
        ll_refund_cr_voucher = findViewById(R.id.ll_refund_cr_voucher);

        tv_refund_solution = findViewById(R.id.tv_refund_solution);
        tv_refund_money = findViewById(R.id.tv_refund_money);
        tv_accept_bank_desc = findViewById(R.id.tv_accept_bank_desc);
        tv_refund_voucher = findViewById(R.id.tv_refund_voucher);
        tv_refund_cash = findViewById(R.id.tv_refund_cash);

        tv_after_sale_refund_bank_type = findViewById(R.id.tv_after_sale_refund_bank_type);
        tv_after_sale_refund_bank_account = findViewById(R.id.tv_after_sale_refund_bank_account);
        tv_after_sale_refund_bank_name = findViewById(R.id.tv_after_sale_refund_bank_name);
        tv_after_sale_refund_bank_money = findViewById(R.id.tv_after_sale_refund_bank_money);

        rg_payment = findViewById(R.id.rg_payment);
        // Maps the checked id to selRefundType: rb_voucher 1, rb_bank 2, rb_original_payment 3.
        // Voucher hides both bank panels; bank shows the no-card or the card panel depending on
        // refund_account_info, once the plan is loaded; original payment changes only the type.
        rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_voucher) {
                    selRefundType = 1;

                    ll_after_sale_refund_bank_info.setVisibility(View.GONE);
                    ll_after_sale_refund_bank_info_no_card.setVisibility(View.GONE);
                }

                if (i == R.id.rb_bank) {
                    selRefundType = 2;

                    // 银行卡
                    if (afterSaleRefundPlan != null) {
                        if (afterSaleRefundPlan.refund_account_info == null) {
                            ll_after_sale_refund_bank_info_no_card.setVisibility(View.VISIBLE);
                            ll_after_sale_refund_bank_info.setVisibility(View.GONE);
                        } else {
                            ll_after_sale_refund_bank_info_no_card.setVisibility(View.GONE);
                            ll_after_sale_refund_bank_info.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (i == R.id.rb_original_payment) {
                    selRefundType = 3;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup,i);
            }
        });
        // Kept so loadingData can disable the bank option when the plan has no return_bank.
        rb_bank = findViewById(R.id.rb_bank);

        buttonSubmit = findViewById(R.id.btn_ok);
        // Submit and both bank-card links are routed through onClick.
        buttonSubmit.setOnClickListener(this);
        findViewById(R.id.tv_after_sale_refund_add_bank_card).setOnClickListener(this);
        findViewById(R.id.tv_after_sale_refund_change_bank_change).setOnClickListener(this);

        initLoadPage();
    }

    private void initLoadPage() {
        mLoadPage = findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadingData();
            }
        });
        mLoadPage.switchPage(0);
    }

    @Override
    protected void initData() {
        returnId = getIntent().getStringExtra("returnId");
        isRefundAndExchange = getIntent().getBooleanExtra("isRefundAndExchange",false);
        if (KiliUtils.isEmpty(returnId)) {
            ToastUtil.toast(getString(R.string.text_after_sale_null));
            finish();
            return;
        }
        // buttonSubmit is found in initView, so this needs initView to have run first.
        if (isRefundAndExchange) {
            buttonSubmit.setText(getString(R.string.text_next));
        }
        loadingData();
    }

    private void loadingData() {
        Map<String, String> map = new HashMap<>(10);
        map.put("is_account_select", "1");
        map.put("return_id", returnId);
        // Posts return_id with is_account_select set to "1" to the show endpoint; parse or fill
        // errors show page 1 like network errors.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/show"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // 网络错误
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // 如果成功返回了
                    mLoadPage.switchPage(3);
                    afterSaleRefundPlan = new Gson().fromJson(result.datas, AfterSaleRefundPlan.class);

                    // UI
                    tv_refund_solution.setText(afterSaleRefundPlan.service_mode);
                    tv_refund_money.setText(afterSaleRefundPlan.refund_amount);

                    // Without return_bank the bank tip is hidden and rb_bank disabled, so a card
                    // refund cannot be picked.
                    if (afterSaleRefundPlan.return_bank != null) {
                        tv_accept_bank_desc.setText(afterSaleRefundPlan.return_bank.tips);
                        tv_after_sale_refund_bank_money.setText(afterSaleRefundPlan.return_bank.refund_amount);
                    } else {
                        tv_accept_bank_desc.setVisibility(View.GONE);
                        rb_bank.setEnabled(false);
                    }

                    // 退款类型: 1 代金券, 2 银行卡, 3 原路退回
                    if (afterSaleRefundPlan.accept_original != null) {
                        ll_after_sale_refund_origin.setVisibility(View.VISIBLE);
                        ll_after_sale_bank.setVisibility(View.GONE);
                        tv_original_payment_desc.setText(afterSaleRefundPlan.accept_original.tips);
                        rg_payment.check(R.id.rb_original_payment);
                    } else {
                        ll_after_sale_refund_origin.setVisibility(View.GONE);
                        if (afterSaleRefundPlan.return_bank != null) {
                            rg_payment.check(R.id.rb_bank);
                        }
                    }

                    // Runs after the default is checked, so showBankInfo sees the type the
                    // listener just set. For example, with no accept_original but a return_bank,
                    // the type is 2 and the card panel shows.
                    if (afterSaleRefundPlan.refund_account_info != null) {
                        showBankInfo(afterSaleRefundPlan.refund_account_info);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // 如果出错了
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    /**
     * Shows the card panel only when the type is 2, else hides both panels. It always fills the
     * labelled type, account number and name, and records the card as mSelectedBank, whose id
     * submit sends as account_id.
     */
    private void showBankInfo(Bank bank) {
        // bank
        if(selRefundType ==  2){
            ll_after_sale_refund_bank_info_no_card.setVisibility(View.GONE);
            ll_after_sale_refund_bank_info.setVisibility(View.VISIBLE);
        }else{
            ll_after_sale_refund_bank_info_no_card.setVisibility(View.GONE);
            ll_after_sale_refund_bank_info.setVisibility(View.GONE);
        }

        tv_after_sale_refund_bank_type.setText(getString(R.string.text_payment_method) + bank.type);
        tv_after_sale_refund_bank_account.setText(getString(R.string.text_payment_account) + bank.account_no);
        tv_after_sale_refund_bank_name.setText(getString(R.string.text_account_name) + bank.account_name);

        mSelectedBank = bank;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submit();
                break;

            case R.id.tv_after_sale_refund_add_bank_card:
            case R.id.tv_after_sale_refund_change_bank_change:
                enterBankList();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 进入银行卡列表
    private void enterBankList() {
        // The current card id goes along as defBankId when there is one; the request code is 203.
        Intent intent = new Intent(this, PaymentSettingActivity.class);
        if (mSelectedBank != null && !KiliUtils.isEmpty(mSelectedBank.id)) {
            intent.putExtra("defBankId", mSelectedBank.id);
        }
        startActivityForResult(intent, 203);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This compares resultCode, not requestCode, with 203. A null data intent throws inside
        // the try and is only logged.
        if (resultCode == 203) {                  //修改银行帐号成功返回
            try {
                Bank bank = (Bank) data.getSerializableExtra("selectedBank");
                if (bank != null) {
                    mSelectedBank = bank;
                    showBankInfo(mSelectedBank);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 提交
    private void submit() {
        // 0 means no option has been checked yet.
        if (selRefundType == 0) {
            ToastUtil.toast(getString(R.string.text_choose_back_way));
            return;
        }

        // bankId stays "" without a card, which options 1 and 3 accept; option 2 is stopped below
        // unless a card id exists.
        String bankId = "";
        if (mSelectedBank != null) {
            bankId = mSelectedBank.id;
        }

        if (selRefundType == 2 && KiliUtils.isEmpty(bankId)) {
            ToastUtil.toast(getString(R.string.text_select_bank));
            return;
        }
        // The exchange flow submits at once; the other flow first shows a confirmation dialog
        // whose OK dismisses it and then submits.
        if (isRefundAndExchange){
            submitApi(bankId);
        } else {
            Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_after_sale_operation_tips);
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            TextView tvContent = dialog.findViewById(R.id.tv_content);
            tvTitle.setText(R.string.text_confirm_aftersale_plan);
            tvContent.setText(R.string.text_confirmation_plan_content);

            // A final copy is needed because the anonymous listener captures it, and bankId is
            // reassigned above.
            final String finalBankId = bankId;
            dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    submitApi(finalBankId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            dialog.show();
        }

    }

    private void submitApi(String bankId) {
        // Shows a progress dialog, which onError and onAfter close.
        weixinDialogInit(getString(R.string.wx_dialog_process));

        Map map = new HashMap(10);
        map.put("return_id", returnId);
        map.put("account_id", bankId);
        map.put("is_account_select", "1");
        map.put("is_accept", "1");
        // The chosen option is sent as a string, e.g. 2 becomes "2".
        map.put("refund_type", selRefundType + "");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process"), map, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                // Only code 200 counts as success; any other code toasts result.error and keeps
                // the screen open so the user can try again.
                if (result.code == 200) {
                    ToastUtil.toast(getString(R.string.text_successful));

                    if (isRefundAndExchange) {
                        Intent intent = new Intent(getApplicationContext(), AfterSaleExchangeActivity.class);
                        intent.putExtra("returnId", returnId);
                        startActivity(intent);
                    } else {
                        // 202 tells the calling screen that the plan was accepted; it is set only
                        // outside the exchange flow.
                        setResult(202);
                    }
                    finish();
                } else {
                    ToastUtil.toast(result.error);
                }
            }
        });
    }

    /**
     * Lets other screens close this one through EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseAfterSaleRefundEvent(CloseAfterSaleRefundEvent pEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
