/*
 * Loads the free airtime summary from the server when the page opens and again whenever a
 * TopupSucceedEvent arrives. The balance, the top-up minimum and the per-invite amount are kept as
 * strings and shown in two text views. The withdraw button compares balance with minimum to choose
 * between the withdraw dialog and the minimum-withdraw dialog, and hands both the same three
 * values. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.event.TopupSucceedEvent;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.contactstopup.AirtimeRecordsActivity;
import net.elrotia.shop.ui.contactstopup.ContactsActivity;
import net.elrotia.shop.view.dialog.MinWithdrawDialog;
import net.elrotia.shop.view.dialog.WithdrawAirtimeDialog;

import okhttp3.Call;

/**
 * Free airtime earned by inviting friends: the balance, what each invited friend brings, and the
 * ways on: withdraw the balance as airtime (from the minimum up; below it the page asks to keep
 * inviting), invite more friends, and the records.
 */
public class GetFreeAirtimeActivity extends BaseActivity {

    private TextView tvBalance;
    private TextView tvInviteEach;
    /**
     * All three start at "0", so a tap before the answer arrives compares 0 with 0 and opens the
     * withdraw dialog.
     */
    private String currentBalance = "0";
    private String topUpMin = "0";
    private String inviteEach = "0";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_get_free_airtime);
        KiliUtils.initTitle(this, R.string.free_airtime_title);
        tvBalance = findViewById(R.id.tv_free_airtime_balance);
        tvInviteEach = findViewById(R.id.tv_free_airtime_invite_each);
        findViewById(R.id.btn_free_airtime_withdraw).setOnClickListener(this);
        findViewById(R.id.btn_free_airtime_invite).setOnClickListener(this);
        findViewById(R.id.tv_free_airtime_records).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so refresh events reach only a live page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loadFreeAirtime();
    }

    private void loadFreeAirtime() {
        // The request body is an empty map; the answer's datas is read as a JSON object text.
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/free_airtime"), new HashMap<>(), new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(ResponseResult result) {
                // A code other than 200 or a missing datas leaves the fields and the shown texts
                // as they were.
                if (result.code != 200 || result.datas == null) return;
                try {
                    JSONObject data = new JSONObject(result.datas);
                    // optString gives "0" for a missing key, and a non-string value arrives as its
                    // text form.
                    currentBalance = data.optString("current_balance_airtime", "0");
                    topUpMin = data.optString("mobile_fee_top_up_min", "0");
                    inviteEach = data.optString("invite_each", "0");
                    tvBalance.setText(KiliUtils.getCurrencySign() + " " + currentBalance);
                    // The currency sign and amount fill the placeholder of the invite-each string
                    // resource.
                    tvInviteEach.setText(getString(R.string.free_airtime_invite_each, KiliUtils.getCurrencySign() + " " + inviteEach));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Opens the friends to invite, with what each of them brings. */
    public void keepInviting() {
        Intent intent = new Intent(this, ContactsActivity.class);
        // ContactsActivity reads the per-friend amount under "friend_can_get".
        intent.putExtra("friend_can_get", inviteEach);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_airtime_withdraw:
                Bundle args = new Bundle();
                args.putString("current_balance_airtime", currentBalance);
                args.putString("mobile_fee_top_up_min", topUpMin);
                args.putString("invite_each", inviteEach);
                // Both strings must parse and the balance must reach the minimum: balance "30"
                // with minimum "50" opens MinWithdrawDialog, "50" with "50" opens the withdraw
                // dialog, and an unparseable balance also gives MinWithdrawDialog.
                if (KiliUtils.canParseDouble(currentBalance) && KiliUtils.canParseDouble(topUpMin)
                        && Double.parseDouble(currentBalance) >= Double.parseDouble(topUpMin)) {
                    WithdrawAirtimeDialog dialog = new WithdrawAirtimeDialog();
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "withdraw");
                } else {
                    MinWithdrawDialog dialog = new MinWithdrawDialog();
                    dialog.setArguments(args);
                    dialog.show(getFragmentManager(), "minWithdraw");
                }
                break;
            case R.id.btn_free_airtime_invite:
                keepInviting();
                break;
            case R.id.tv_free_airtime_records:
                startActivity(new Intent(this, AirtimeRecordsActivity.class));
                break;
        }
        // Every click reaches analytics, whichever case matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** A withdrawal went through: the balance is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopupSucceed(TopupSucceedEvent event) {
        loadFreeAirtime();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from arriving at a page being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
