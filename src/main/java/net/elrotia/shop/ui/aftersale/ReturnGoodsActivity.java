/*
 * Lets the buyer choose how goods for one after-sale return are sent back, then submits that
 * choice. The return id comes from the launching intent. initData fetches the delivery modes
 * allowed for that return, updateUI reveals one radio button per mode and checks a default, and
 * the radio listener copies the matching mode's contact, address and notes into the shared text
 * views while recording the mode id in mReturnModeId. The submit button goes through
 * checkAfterCommit to one of three validating confirm dialogs, and confirming any of them posts
 * the mode, pick-up point id and waybill fields. For mode 2 the address texts are replaced by the
 * pick-up point returned from PickupSelectActivity.
 */
package net.elrotia.shop.ui.aftersale;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PickUpAddrList;
import net.elrotia.shop.bean.aftersale.ReturnTypeBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.dialog.AfterSaleDialog;

import okhttp3.Call;
import okhttp3.Request;

public class ReturnGoodsActivity extends BaseActivity {

    /**
     * Request code that ties the PickupSelectActivity launch in onClick to its result in
     * onActivityResult.
     */
    private static final int VIEW_PICKUP = 0x112;

    private LinearLayout mLlWaybillInfoContainer;

    private TextView mTvReturnAddress;

    private TextView mTvAddressTitle;
    private TextView mTvNoteTop;
    private TextView mTvNoteBottom;
    private TextView mTvReturnNote;

    /**
     * Delivery modes from the last successful fetch; it starts empty, so the radio listener's
     * loops do nothing before data arrives.
     */
    private List<ReturnTypeBean> mReturnTypeBeanList = new ArrayList<>();
    /**
     * Replaced in initData by the intent extra, which is null if the extra is absent; it is sent
     * as return_id on both requests.
     */
    private String mReturnId = "";
    private TextView mTvReturnSeller;
    private TextView mTvReturnPhone;

    /**
     * Holds "1", "2" or "3" once a radio button is checked, and null before that; it picks the
     * confirm dialog and is posted as return_mode_id.
     */
    private String mReturnModeId;
    private RadioButton mRadioButtonExpress;
    private RadioButton mRadioButtonKilishop;
    private RadioButton mRadioButtonDoor;
    private EditText mEtExpressNum;
    private EditText mEtExpressName;
    private LoadPage mLoadPage;
    private TextView mTvNameConsignee;
    private LinearLayout mChooseKilishopContainer;
    /**
     * Id of the pick-up point chosen in PickupSelectActivity; it stays null until one is picked
     * and keeps its value when the buyer later switches to another mode.
     */
    private String mDlypId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_return_goods);
        // On API 23 and up the status bar is coloured white and the light-status-bar flag is set,
        // so its icons draw dark over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.color_white), 0);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mTvNoteTop = findViewById(R.id.tv_return_note);
        mTvNoteBottom = findViewById(R.id.tv_bottom_note);
        mLoadPage = findViewById(R.id.return_load_page);
        mTvNameConsignee = findViewById(R.id.tv_name_consignee);
        ((TextView) findViewById(R.id.tv_title)).setText("Return Goods");
        // These three views share one listener, the activity's onClick: back, the pick-up point
        // row and submit.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_choose_kilishop_container).setOnClickListener(this);
        findViewById(R.id.btn_aftersale_sumbit).setOnClickListener(this);
        mTvReturnSeller = findViewById(R.id.tv_return_seller);
        mTvReturnPhone = findViewById(R.id.tv_return_phone);
        mTvReturnAddress = findViewById(R.id.tv_return_address);
        mTvReturnNote = findViewById(R.id.tv_return_note);

        mRadioButtonExpress = findViewById(R.id.radio_btn_express);
        mRadioButtonKilishop = findViewById(R.id.radio_btn_kilishop);
        mRadioButtonDoor = findViewById(R.id.radio_btn_door_to_door);

        mChooseKilishopContainer = findViewById(R.id.ll_choose_kilishop_container);
        mLlWaybillInfoContainer = findViewById(R.id.ll_waybill_info_container);

        mTvAddressTitle = findViewById(R.id.tv_address_title);

        mEtExpressNum = findViewById(R.id.et_express_number);
        mEtExpressName = findViewById(R.id.et_express_name);

        // The load page's retry callback repeats the same fetch that initData starts.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                getReturnType();
            }
        });

        RadioGroup radioGroupDeliveryType = findViewById(R.id.radio_group_delivery_type);
        radioGroupDeliveryType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case sets the mode id, the consignee label and which of the address title,
                // pick-up row and waybill block are shown, then copies texts from the bean with
                // the same mode number. If no bean matches, the previous mode's texts stay; if
                // several match, the last one in the list wins.
                switch (checkedId) {
                    case R.id.radio_btn_door_to_door:

                        if (mRadioButtonDoor.isChecked()) {

                            // Mode 1 hides both the pick-up row and the waybill inputs, so only
                            // the bean's contact and address are shown.
                            mReturnModeId = "1";
                            mTvNameConsignee.setText(R.string.return_name);
                            mTvAddressTitle.setVisibility(View.VISIBLE);
                            mChooseKilishopContainer.setVisibility(View.GONE);
                            mLlWaybillInfoContainer.setVisibility(View.GONE);

                            mTvAddressTitle.setText(R.string.return_we_only_support_original_address_collection);

                            for (ReturnTypeBean typeBean : mReturnTypeBeanList) {
                                if (typeBean != null && typeBean.getReturn_mode_id() == 1) {
                                    mTvReturnAddress.setText(typeBean.getAddress());
                                    mTvReturnPhone.setText(typeBean.getConntacts_phone());
                                    mTvReturnSeller.setText(typeBean.getContacts());

                                    mTvNoteTop.setText(typeBean.getNote_1());
                                    mTvNoteBottom.setText(typeBean.getNote_2());
                                }
                            }
                        }
                        break;
                    case R.id.radio_btn_express:

                        if (mRadioButtonExpress.isChecked()) {

                            // Mode 3 is the only mode that shows the waybill inputs, which
                            // showG4SConfirmDialog later validates.
                            mReturnModeId = "3";
                            mTvNameConsignee.setText(R.string.return_consignee);

                            mChooseKilishopContainer.setVisibility(View.GONE);

                            mTvAddressTitle.setVisibility(View.VISIBLE);
                            mLlWaybillInfoContainer.setVisibility(View.VISIBLE);

                            mTvAddressTitle.setText(R.string.return_please_send_to_the_following_address);

                            for (ReturnTypeBean typeBean : mReturnTypeBeanList) {
                                if (typeBean != null && typeBean.getReturn_mode_id() == 3) {
                                    mTvReturnAddress.setText(typeBean.getAddress());
                                    mTvReturnPhone.setText(typeBean.getConntacts_phone());
                                    mTvReturnSeller.setText(typeBean.getContacts());

                                    mTvNoteTop.setText(typeBean.getNote_1());
                                    mTvNoteBottom.setText(typeBean.getNote_2());
                                }
                            }


                        }
                        break;
                    case R.id.radio_btn_kilishop:
                        if (mRadioButtonKilishop.isChecked()) {

                            // Mode 2 hides the address title and shows the pick-up row; the bean
                            // texts set here are overwritten when a pick-up point comes back in
                            // onActivityResult.
                            mReturnModeId = "2";
                            mTvNameConsignee.setText(R.string.return_consignee);

                            mLlWaybillInfoContainer.setVisibility(View.GONE);
                            mTvAddressTitle.setVisibility(View.GONE);

                            mChooseKilishopContainer.setVisibility(View.VISIBLE);

                            for (ReturnTypeBean typeBean : mReturnTypeBeanList) {
                                if (typeBean != null && typeBean.getReturn_mode_id() == 2) {
                                    mTvReturnAddress.setText(typeBean.getAddress());
                                    mTvReturnPhone.setText(typeBean.getConntacts_phone());
                                    mTvReturnSeller.setText(typeBean.getContacts());

                                    mTvNoteTop.setText(typeBean.getNote_1());
                                    mTvNoteBottom.setText(typeBean.getNote_2());
                                }
                            }
                        }
                        break;
                }
                // Reports the change to the analytics helper after the switch, whichever case ran.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    @Override
    protected void initData() {
        // Read before the fetch because getReturnType sends it as return_id.
        mReturnId = getIntent().getStringExtra("STRAFTERSALERETURNID");

        getReturnType();
    }

    private void getReturnType() {
        // Shows page state 0 while the request runs; each failure path below switches to 1 and
        // success switches to 3, where the retry listener can start the fetch again.
        mLoadPage.switchPage(0);

        HashMap<String, String> params = new HashMap<>();
        params.put("return_id", mReturnId);

        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/deliveryType"), params, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult res) {
                try {
                    // Only code 200 with a parsable datas array counts as success. A non-200 code,
                    // a null parse result, or any exception thrown while parsing or updating views
                    // ends on page 1.
                    if (res.code == 200) {
                        mLoadPage.switchPage(3);

                        List<ReturnTypeBean> returnTypeBeanList = JSON.parseArray(res.datas, ReturnTypeBean.class);
                        if (returnTypeBeanList != null) {
                            // The parsed list replaces the old one whole, so the radio listener
                            // reads the new beans from here on.
                            mReturnTypeBeanList = returnTypeBeanList;
                            updateUI();
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    } else {
                        mLoadPage.switchPage(1);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void updateUI() {

        // Shows one radio button per non-null bean. Ids 1 and 2 map to their own buttons, and
        // every other id, not only 3, shows the express button. Buttons are only made visible
        // here, never hidden.
        for (ReturnTypeBean returnTypeBean : mReturnTypeBeanList) {
            if (returnTypeBean != null) {

                if (returnTypeBean.getReturn_mode_id() == 1) {
                    mRadioButtonDoor.setVisibility(View.VISIBLE);
                } else if (returnTypeBean.getReturn_mode_id() == 2) {
                    mRadioButtonKilishop.setVisibility(View.VISIBLE);
                } else {
                    mRadioButtonExpress.setVisibility(View.VISIBLE);
                }
            }
        }

        // The default is door first, then express, then the pick-up mode. Checking a button fires
        // the group listener, which fills the texts and sets mReturnModeId. For beans with ids 2
        // and 3, express wins and the mode becomes "3". If no non-null bean exists, nothing is
        // checked and the mode stays null.
        if (mRadioButtonDoor.getVisibility() == View.VISIBLE) {
            mRadioButtonDoor.setChecked(true);
        } else if (mRadioButtonExpress.getVisibility() == View.VISIBLE) {
            mRadioButtonExpress.setChecked(true);
        } else if (mRadioButtonKilishop.getVisibility() == View.VISIBLE) {
            mRadioButtonKilishop.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only for the pick-up request code and only when an intent came back with a non-null
        // pickup extra; otherwise the earlier selection and texts stay.
        if (requestCode == VIEW_PICKUP && data != null) {
            PickUpAddrList pickUpAddrList = (PickUpAddrList) data.getSerializableExtra("pickup");
            if (pickUpAddrList != null) {
                // mDlypId is what submitReturn posts and what showKiliShopConfirmDialog requires;
                // the three text views are the ones the radio listener filled from the mode bean.
                mDlypId = pickUpAddrList.id;
                mTvReturnSeller.setText(pickUpAddrList.dlyp_truename);
                mTvReturnAddress.setText(pickUpAddrList.addressD);
                mTvReturnPhone.setText(pickUpAddrList.dlyp_mobile);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_aftersale_sumbit:
                checkAfterCommit();
                break;
            case R.id.ll_choose_kilishop_container:
                startActivityForResult(new Intent(ReturnGoodsActivity.this, PickupSelectActivity.class), VIEW_PICKUP);
                break;
        }

        // Click tracking runs after the switch for every view, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSendSelfConfirmDialog() {
        // All three contact texts must be non-empty. Unlike the waybill check, they are checked
        // untrimmed, so text made only of spaces passes.
        if (mTvReturnSeller == null || mTvReturnSeller.getText() == null || TextUtils.isEmpty(mTvReturnSeller.getText().toString())
                || mTvReturnPhone == null || mTvReturnPhone.getText() == null || TextUtils.isEmpty(mTvReturnPhone.getText().toString())
                || mTvReturnAddress == null || mTvReturnAddress.getText() == null || TextUtils.isEmpty(mTvReturnAddress.getText().toString())) {
            ToastUtil.toast(getResources().getString(R.string.return_please_fill_in_the_address_information));
            return;
        }

        // Each confirm dialog is built fresh and wired to submitReturn before it is filled and
        // shown.
        AfterSaleDialog afterSaleDialog = new AfterSaleDialog(this);
        setSutmitListener(afterSaleDialog);

        afterSaleDialog.setCustomTitle("Name:", mTvReturnSeller.getText().toString(), "Phone:", mTvReturnPhone.getText().toString(), "Address:", mTvReturnAddress.getText().toString());
        afterSaleDialog.setCustomContent(getResources().getString(R.string.aftersale_door_notice));
        afterSaleDialog.show();
    }

    /**
     * Express needs both the courier name and the waybill number typed in. Whitespace-only input
     * is treated as empty, matching the trimmed values sent in submitReturn.
     */
    private void showG4SConfirmDialog() {
        if (mEtExpressName == null || mEtExpressName.getText() == null || TextUtils.isEmpty(mEtExpressName.getText().toString().trim())
                || mEtExpressNum == null || mEtExpressNum.getText() == null || TextUtils.isEmpty(mEtExpressNum.getText().toString().trim())) {
            ToastUtil.toast(getResources().getString(R.string.return_please_fill_in_the_waybill_information));
            return;
        }

        AfterSaleDialog afterSaleDialog = new AfterSaleDialog(this);
        setSutmitListener(afterSaleDialog);

        // The dialog shows the untrimmed inputs; submitReturn trims them before posting.
        afterSaleDialog.setCustomTitle("Courier Name:", mEtExpressName.getText().toString(), "Waybill No.:", mEtExpressNum.getText().toString());
        afterSaleDialog.setCustomContent(getResources().getString(R.string.aftersale_g4s_notice));
        afterSaleDialog.show();
    }

    private void showKiliShopConfirmDialog() {
        // The address text is filled from the Elrotia mode bean as soon as that mode is checked,
        // so a chosen pick-up point is also required through mDlypId.
        if (mTvReturnAddress == null || mTvReturnAddress.getText() == null || TextUtils.isEmpty(mTvReturnAddress.getText().toString())
                || TextUtils.isEmpty(mDlypId)) {
            ToastUtil.toast(getResources().getString(R.string.return_choose_kilishop_text));
            return;
        }

        AfterSaleDialog afterSaleDialog = new AfterSaleDialog(this);
        setSutmitListener(afterSaleDialog);

        // This dialog shows only the address as consignee; the name and phone texts are left out.
        afterSaleDialog.setCustomTitle("Delivery Type:", "Client send to Kilishop", "Consignee:", mTvReturnAddress.getText().toString());
        afterSaleDialog.setCustomContent(getResources().getString(R.string.aftersale_kilishop_notice));
        afterSaleDialog.show();
    }

    /**
     * Confirm on any dialog leads to the same submitReturn, which reads the current fields at that
     * moment; cancel only closes the dialog.
     */
    private void setSutmitListener(AfterSaleDialog afterSaleDialog) {
        afterSaleDialog.setOnConfirmListener(new AfterSaleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                submitReturn();
            }
        });
        afterSaleDialog.setOnCancelListener(new AfterSaleDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // The inner class uses the method parameter directly, which Java allows because it
                // is effectively final.
                afterSaleDialog.cancel();
            }
        });
    }

    private void checkAfterCommit() {
        // Dispatches on the mode string. Any value other than "1" or "2", including null before a
        // mode is checked, goes to the waybill dialog.
        if ("1".equals(mReturnModeId)) {
            showSendSelfConfirmDialog();
        } else if ("2".equals(mReturnModeId)) {
            showKiliShopConfirmDialog();
        } else {
            showG4SConfirmDialog();
        }
    }

    private void submitReturn() {
        // All five fields are posted for every mode, so the unused ones carry whatever they hold:
        // the waybill inputs may be empty, and dlyp_id may be null or a point picked before the
        // buyer switched modes.
        HashMap<String, String> params = new HashMap<>();
        params.put("return_id", mReturnId);
        params.put("return_mode_id", mReturnModeId);
        params.put("dlyp_id", mDlypId);
        params.put("express_no", mEtExpressNum.getText().toString().trim());
        params.put("express_name", mEtExpressName.getText().toString().trim());

        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/aftersales/inputAddress"), params, new CommonCallback() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

                // Opens the dialog from weixinDialogInit before the request is sent; both outcome
                // callbacks below close it again with cancelWeiXinDialog.
                weixinDialogInit();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Closing is wrapped so an exception from cancelWeiXinDialog is only logged; a
                // network error shows nothing to the buyer.
                try {
                    cancelWeiXinDialog();
                } catch (Exception e1) {
                    LogUtils.e(e1.toString());
                }
            }

            @Override
            public void onResponse(ResponseResult resp) {

                cancelWeiXinDialog();

                // On success the server message is shown and the screen closes. On failure,
                // message is preferred over error, and nothing is shown when both are empty.
                if (resp.code == 200) {
                    ToastUtil.toast(resp.message);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(resp.message)) {
                        ToastUtil.toast(resp.message);
                    } else if (!TextUtils.isEmpty(resp.error)) {
                        ToastUtil.toast(resp.error);
                    }
                }
            }
        });
    }
}
