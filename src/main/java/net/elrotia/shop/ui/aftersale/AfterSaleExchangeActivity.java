/*
 * Shows one after-sale exchange case and lets the buyer choose how to send the item back, then
 * submits that choice. initData reads returnId from the launching intent, and loadingData fetches
 * the case details; its callback fills the header views and builds one radio button per return
 * mode the server offers. The checked mode, mirrored in return_mode, decides which address block
 * is shown and which picker the choice link opens. Pickers report back through onActivityResult,
 * which stores address_id or dlyp_id. submit checks the fields the chosen mode needs and posts
 * them; on success it notifies other screens through EventBus and closes this one.
 */
package net.elrotia.shop.ui.aftersale;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AfterSaleDetails;
import net.elrotia.shop.bean.PickUpAddrList;
import net.elrotia.shop.bean.ProposedSolution;
import net.elrotia.shop.bean.ReturnMode;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.CloseAfterSaleDetailEvent;
import net.elrotia.shop.event.CloseAfterSaleRefundEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.AddressListActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请/退款换货 售后
 */
public class AfterSaleExchangeActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: GET_ADDRESS
     * for the address list, VIEW_PICKUP for the pickup point list.
     */
    private static final int GET_ADDRESS = 1;
    private static final int VIEW_PICKUP = 2;
    /**
     * Case id from the launching intent; it is sent with both the details request and the process
     * request, and is passed on to the progress screen.
     */
    private String returnId;
    /**
     * The server-offered mode whose id is 3, which is the mail branch; its contacts, phone and
     * address are shown when that mode is checked. It stays null if the server offers no mode 3.
     */
    private ReturnMode returnMode;
    /**
     * Last pickup point returned by PickupSelectActivity, kept so that checking mode 2 again shows
     * it again.
     */
    private PickUpAddrList pickup;
    /**
     * address_id comes from the address picker and is cleared whenever mode 1 is checked; dlyp_id
     * comes from the pickup picker. submit requires whichever one matches the checked mode.
     */
    private String address_id, dlyp_id;
    private LoadPage mLoadPage;
    /**
     * Mirrors the checked radio button id (1, 2 or 3); it is 0 until a mode is checked, and in
     * that case the choice link opens nothing.
     */
    private int return_mode;
    private TextView tv_after_sale_details_status, tv_after_sale_details_no, tv_after_sale_details_time;
    private TextView tv_after_sale_progress;
    private TextView tv_after_sale_details_solution_time, tv_after_sale_details_service_mode, tv_after_sale_details_refund_amount;
    private RadioGroup rg_after_sale_apply_reason;
    private LinearLayout ll_after_sale_exchange_amount;
    private TextView tv_title_address, tv_choice, tv_express_desc;
    private LinearLayout ll_address, ll_express_no;
    private TextView tv_contact, tv_phone, tv_address;
    private EditText et_express_no, et_express_name;
    private Button btn_submit;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_aftersale_exchange_details);

        KiliUtils.initTitle(this, R.string.title_exchange_goods);
        initLoadPage();
        tv_after_sale_details_status = (TextView) findViewById(R.id.tv_after_sale_details_status);
        tv_after_sale_details_no = (TextView) findViewById(R.id.tv_after_sale_details_no);
        tv_after_sale_details_time = (TextView) findViewById(R.id.tv_after_sale_details_time);
        tv_after_sale_details_solution_time = (TextView) findViewById(R.id.tv_after_sale_details_solution_time);
        tv_after_sale_details_service_mode = (TextView) findViewById(R.id.tv_after_sale_details_service_mode);
        tv_after_sale_details_refund_amount = (TextView) findViewById(R.id.tv_after_sale_details_refund_amount);
        rg_after_sale_apply_reason = (RadioGroup) findViewById(R.id.rg_after_sale_apply_reason);
        ll_after_sale_exchange_amount = (LinearLayout) findViewById(R.id.ll_after_sale_exchange_amount);
        tv_after_sale_progress = (TextView) findViewById(R.id.tv_after_sale_progress);
        tv_title_address = (TextView) findViewById(R.id.tv_title_address);
        tv_choice = (TextView) findViewById(R.id.tv_choice);
        tv_express_desc = (TextView) findViewById(R.id.tv_express_desc);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_express_no = (LinearLayout) findViewById(R.id.ll_express_no);
        // Both blocks stay hidden until a return mode is checked, because what they show depends
        // on the mode.
        ll_address.setVisibility(View.GONE);
        ll_express_no.setVisibility(View.GONE);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_express_no = (EditText) findViewById(R.id.et_express_no);
        et_express_name = (EditText) findViewById(R.id.et_express_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // These clicks are handled by the activity itself in onClick.
        tv_choice.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_after_sale_progress.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Without a case id nothing can be loaded, so the screen shows a toast and closes before
        // any request is made.
        returnId = getIntent().getStringExtra("returnId");
        if (KiliUtils.isEmpty(returnId)) {
            ToastUtil.toast(getString(R.string.text_goods_not_exist));
            finish();
            return;
        }
        loadingData();
    }

    private void loadingData() {
        Map<String, String> map = new HashMap<>();
        map.put("return_id", returnId);
        map.put("is_address_select", "1");
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/show"), map, new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Uses the same load page state as a failed parse; the retry listener set in
                // initLoadPage then calls loadingData again.
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult response) {
                try {
                    // The page is switched before parsing, so an exception anywhere in this block
                    // switches it back to state 1.
                    mLoadPage.switchPage(3);
                    AfterSaleDetails details = new Gson().fromJson(response.datas, AfterSaleDetails.class);
                    if (details != null) {
                        tv_after_sale_details_no.setText("Aftersale no.: " + details.return_sn);
                        tv_after_sale_details_time.setText("Application time: " + details.apply_time);
                        tv_after_sale_details_status.setText(details.status_desc);
                        ProposedSolution solution = details.proposed_solution;
                        if (solution != null) {
                            tv_after_sale_details_solution_time.setText(solution.proposed_date);
                            tv_after_sale_details_service_mode.setText(solution.service_mode);
                            // The amount row shows only for a positive refund; for example, 12.5
                            // shows the currency sign followed by formatPrice("12.5"). Zero or a
                            // negative amount hides both views, and a null proposed_solution
                            // leaves them as the layout set them.
                            if (solution.refund_total_amount > 0) {
                                ll_after_sale_exchange_amount.setVisibility(View.VISIBLE);
                                tv_after_sale_details_refund_amount.setVisibility(View.VISIBLE);
                                tv_after_sale_details_refund_amount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(solution.refund_total_amount + ""));
                            } else {
                                tv_after_sale_details_refund_amount.setVisibility(View.GONE);
                                ll_after_sale_exchange_amount.setVisibility(View.GONE);
                            }
                        }
                        if (details.return_mode != null) {
                            for (ReturnMode mode : details.return_mode) {
                                // If several modes have id 3, the last one in the list wins.
                                if (mode.return_mode_id == 3) {
                                    returnMode = mode;
                                }
                                RadioButton rbSizeType = (RadioButton) LayoutInflater.from(getApplicationContext())
                                        .inflate(R.layout.rb_after_sale_reason, rg_after_sale_apply_reason, false);
                                rbSizeType.setText(mode.desc);
                                // Each button's id is the server's mode id, so checkedId here and
                                // getCheckedRadioButtonId in submit equal return_mode_id. For
                                // example, a mode with id 2 makes checkedId 2 and selects the
                                // pickup branch.
                                rbSizeType.setId(mode.return_mode_id);
                                rg_after_sale_apply_reason.addView(rbSizeType);
                            }
                            rg_after_sale_apply_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Any check shows the address block; an id other than 1, 2 or
                                    // 3 leaves every other view and return_mode as they were.
                                    ll_address.setVisibility(View.VISIBLE);
                                    if (checkedId == 1) {
                                        return_mode = 1;
                                        tv_title_address.setText(getString(R.string.exchange_return_door_title));
                                        tv_choice.setVisibility(View.VISIBLE);
                                        ll_express_no.setVisibility(View.GONE);
                                        tv_express_desc.setText(getString(R.string.exchange_express_desc_1));
                                        // Mode 1 forgets any earlier address, so the buyer must
                                        // pick one again through tv_choice before submit accepts
                                        // it.
                                        address_id = null;
                                        setAddress("", "", "");
                                    } else if (checkedId == 2) {
                                        return_mode = 2;
                                        tv_title_address.setText(getString(R.string.exchange_return_door_title));
                                        tv_choice.setVisibility(View.VISIBLE);
                                        ll_express_no.setVisibility(View.GONE);
                                        tv_express_desc.setText(getString(R.string.exchange_express_desc_2));
                                        // Mode 2 shows the last picked pickup point again; its id
                                        // is still held in dlyp_id.
                                        if (pickup != null) {
                                            setAddress(pickup.dlyp_truename, pickup.dlyp_mobile, pickup.addressD);
                                        } else {
                                            setAddress("", "", "");
                                        }
                                    } else if (checkedId == 3) {
                                        return_mode = 3;
                                        tv_title_address.setText(getString(R.string.exchange_return_mail_title));
                                        tv_choice.setVisibility(View.GONE);
                                        ll_express_no.setVisibility(View.VISIBLE);
                                        tv_express_desc.setText(getString(R.string.exchange_express_desc_3));
                                        // Mode 3 shows the return destination sent by the server;
                                        // the buyer only types the courier name and tracking
                                        // number.
                                        if (returnMode != null) {
                                            setAddress(returnMode.contacts, returnMode.conntacts_phone, returnMode.address);
                                        }
                                    }
                                    // Reports the check to the Sensors Data auto-tracking helper.
                                    SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    mLoadPage.switchPage(1);
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Fills the three contact views; callers pass empty strings to clear them.
     */
    private void setAddress(String name, String phone, String addressD) {
        tv_contact.setText(name);
        tv_phone.setText(phone);
        tv_address.setText(addressD);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_after_sale_progress:
                enterProgress();
                break;
            case R.id.tv_choice:
                // The picker that opens depends on return_mode. In mode 3 this link is hidden, and
                // with no mode checked nothing opens.
                if (return_mode == 1) {
                    Intent i = new Intent(this, AddressListActivity.class);
                    i.putExtra("addressFlag", "2");
                    startActivityForResult(i, GET_ADDRESS);
                } else if (return_mode == 2) {
                    Intent i = new Intent(this, PickupSelectActivity.class);
                    startActivityForResult(i, VIEW_PICKUP);
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
        // Every click that reaches this method is reported to the tracking helper, whichever
        // branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        // A value of -1 means no button is checked, so nothing is sent until a mode is chosen.
        if (rg_after_sale_apply_reason.getCheckedRadioButtonId() < 0) {
            ToastUtil.toast(getString(R.string.text_select_return_mode));
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("return_id", returnId);
        map.put("is_accept", "1");
        // Each branch adds the fields its mode needs and returns early with a toast if one is
        // missing, before any dialog or request. For example, mode 3 with a courier name but a
        // blank tracking number stops at the second check.
        if (return_mode == 1) {
            map.put("return_mode_id", "1");
            map.put("address_id", address_id);
            if (TextUtils.isEmpty(address_id)) {
                ToastUtil.toast(getString(R.string.text_select_address));
                return;
            }
        } else if (return_mode == 2) {
            map.put("return_mode_id", "2");
            if (TextUtils.isEmpty(dlyp_id)) {
                ToastUtil.toast(getString(R.string.text_select_pickup));
                return;
            }
            map.put("dlyp_id", dlyp_id);
        } else if (return_mode == 3) {
            map.put("return_mode_id", "3");
            if (TextUtils.isEmpty(et_express_name.getText().toString().trim())) {
                ToastUtil.toast(getString(R.string.text_enter_express_name));
                return;
            }
            if (TextUtils.isEmpty(et_express_no.getText().toString().trim())) {
                ToastUtil.toast(getString(R.string.text_enter_express_number));
                return;
            }
            map.put("express_no", et_express_no.getText().toString().trim());
            map.put("express_name", et_express_name.getText().toString().trim());
        }
        // The buyer can dismiss the progress dialog; it is also closed again in onError and
        // onAfter.
        weixinDialogInit(getString(R.string.wx_dialog_process));
        weixinDialog.setCancelable(true);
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
            public void onResponse(ResponseResult response) {
                if (response.code == 200) {
                    ToastUtil.toast("Success");
                    // On success both events are posted so that screens listening for them can
                    // close, and then this screen finishes. Any other code shows the server's
                    // error text and keeps the form open.
                    EventBus.getDefault().post(new CloseAfterSaleDetailEvent());
                    EventBus.getDefault().post(new CloseAfterSaleRefundEvent());
                    finish();
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken whenever data is non-null; resultCode is not checked.
        if (requestCode == GET_ADDRESS) {
            if (data != null) {
                // The stored id is what submit sends for mode 1. The picker's result has to carry
                // the extras under exactly these keys.
                address_id = data.getStringExtra("address_id");
                String addressD = data.getStringExtra("address");
                String tureName = data.getStringExtra("tureName");
                String mobPhone = data.getStringExtra("mobPhone");
                setAddress(tureName, mobPhone, addressD);
            }
        } else if (requestCode == VIEW_PICKUP) {
            if (data != null) {
                // Kept in pickup so that checking mode 2 again can redisplay it; dlyp_id is the
                // value submit sends.
                pickup = (PickUpAddrList) data.getSerializableExtra("pickup");
                if (pickup != null) {
                    dlyp_id = pickup.id;
                    setAddress(pickup.dlyp_truename, pickup.dlyp_mobile, pickup.addressD);
                }
            }
        }
    }

    //无数据初始化
    private void initLoadPage() {
        // Retrying from the load page switches back to state 0 and reloads the details. State 0 is
        // also set here before initData makes the first request.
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

    private void enterProgress(){
        // The progress screen receives the same returnId extra.
        Intent aftersaleExchangeIntent=new Intent(AfterSaleExchangeActivity.this,AfterSaleProgressActivity.class);
        aftersaleExchangeIntent.putExtra("returnId",returnId);
        startActivity(aftersaleExchangeIntent);

    }
}
