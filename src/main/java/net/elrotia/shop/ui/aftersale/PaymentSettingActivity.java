/*
 * Shows the user's bound phone and saved bank cards and lets the user pick one card to hand back
 * to the caller. On each resume it shows the stored phone right away, then reloads the cards from
 * the server; the reply replaces the phone text and refills the list that backs the adapter.
 * Choosing a card returns it with result code 203 and closes the screen. Adding a card requires a
 * stored phone, and without one the user is told to bind a phone first.
 */
package net.elrotia.shop.ui.aftersale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BankAdapter;
import net.elrotia.shop.bean.Bank;
import net.elrotia.shop.bean.PaymentSetting;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.BindPhoneActivity;

import okhttp3.Call;

public class PaymentSettingActivity extends BaseActivity {

    private TextView tv_payment_setting_phone_add;
    private TextView tv_payment_setting_phone;
    private TextView tv_payment_setting_set_up;
    private ListView lv_bank_list;

    private BankAdapter mAdapter;
    /**
     * This list is passed to the adapter in initData and is only ever cleared and refilled in
     * place, never reassigned.
     */
    private List<Bank> mBanks = new ArrayList<>();
    /**
     * The caller passes this id in, and it is handed to the adapter; nothing else in this class
     * reads it.
     */
    private String defBankId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_payment_setting);
        KiliUtils.initTitle(this, R.string.text_payment_setting);
        tv_payment_setting_phone_add = (TextView) findViewById(R.id.tv_payment_setting_phone_add);
        tv_payment_setting_phone = (TextView) findViewById(R.id.tv_payment_setting_phone);
        tv_payment_setting_set_up = (TextView) findViewById(R.id.tv_payment_setting_set_up);
        lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);

        tv_payment_setting_phone_add.setOnClickListener(this);
        tv_payment_setting_set_up.setOnClickListener(this);
        findViewById(R.id.tv_payment_setting_bank_add).setOnClickListener(this);
        lv_bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped position is used as an index into mBanks; any failure is caught
                    // and logged, and the screen stays open.
                    Bank selectBank = mBanks.get(position);
                    //返回给上个页面
                    Intent intent = new Intent();
                    intent.putExtra("selectedBank", selectBank);
                    // The caller receives result code 203, with the chosen bank under the
                    // "selectedBank" extra.
                    setResult(203, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        defBankId = getIntent().getStringExtra("defBankId");
        mAdapter = new BankAdapter(mBanks, defBankId);
        lv_bank_list.setAdapter(mAdapter);
    }

    private void loadingData() {
        HashMap<String, String> params = new HashMap<>();
        // An empty parameter map is posted; onResume calls this, so the cards are fetched again
        // every time the screen comes back.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/bankcards"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A null result or a parse failure ends in the catch, which leaves the current
                    // list and phone display unchanged.
                    PaymentSetting setting = new Gson().fromJson(result.datas, PaymentSetting.class);
                    showPhoneNumber(setting.member_phone);
                    // A missing or empty card list shows the set-up prompt and clears the rows;
                    // otherwise the prompt is hidden and the rows are replaced.
                    if (setting.bank_card_list == null || setting.bank_card_list.size() == 0) {
                        tv_payment_setting_set_up.setVisibility(View.VISIBLE);
                        mBanks.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        tv_payment_setting_set_up.setVisibility(View.GONE);
                        mBanks.clear();
                        mBanks.addAll(setting.bank_card_list);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPhoneNumber(String phoneNumber) {
        // Switches between the add-phone prompt and the phone text, so only one of them is visible
        // at a time.
        if (KiliUtils.isEmpty(phoneNumber)) {
            tv_payment_setting_phone_add.setVisibility(View.VISIBLE);
            tv_payment_setting_phone.setVisibility(View.GONE);
        } else {
            tv_payment_setting_phone_add.setVisibility(View.GONE);
            tv_payment_setting_phone.setVisibility(View.VISIBLE);
            tv_payment_setting_phone.setText(phoneNumber);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add link and the empty-list prompt both start the same add flow.
            case R.id.tv_payment_setting_bank_add:
            case R.id.tv_payment_setting_set_up:
                enterBankAdd();
                break;
            case R.id.tv_payment_setting_phone_add:
                enterBindPhone();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void enterBankAdd() {
        // The check uses the phone stored in the application object, which is the number the add
        // screen sends its SMS code to.
        String bindPhone = MyShopApplication.getInstance().getPhone();
        if (KiliUtils.isEmpty(bindPhone)) {
            ToastUtil.toast(getString(R.string.text_bind_phone_first));
            return;
        }
        Intent intent = new Intent(this, BankAddActivity.class);
        startActivity(intent);
    }

    private void enterBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the add-card or bind-phone screen runs this again, which refreshes both
        // the phone and the card list.
        showPhoneNumber(MyShopApplication.getInstance().getPhone());
        loadingData();
    }
}
