/*
 * Hosts the free-voucher screen: it places a FreeVocherFragment in the frameContain container and
 * shows the user's available voucher count on the my-voucher row. The count is fetched from
 * URL_VOUCHER_COUNT at startup. It is fetched again whenever a LoginSuccessEvent or
 * GetVoucherEvent arrives on the main thread, so the row fills in after a login that happens while
 * the screen is open. The activity registers on the default EventBus in initData and unregisters
 * in onDestroy.
 */
package net.elrotia.shop.ui.voucher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.MessageFormat;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.event.GetVoucherEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FreeVoucherActivity extends BaseActivity {
    private final String TAG = FreeVoucherActivity.class.getSimpleName();
    private TextView tvRbMyVoucher;
    private LinearLayout llMyVoucher;
    private ImageView ivBack;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_free_voucher);
        llMyVoucher = findViewById(R.id.llMyVoucher);
        // Both clickable views are handled by this activity's onClick, which tells them apart by
        // view id.
        llMyVoucher.setOnClickListener(this);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvRbMyVoucher = findViewById(R.id.tvRbMyVoucher);
    }

    @Override
    protected void initData() {
        // The isRegistered check stops a repeated initData call from registering twice, which
        // EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment it already
        // holds, so adding only when the container is empty avoids stacking a second fragment.
        if (fm.findFragmentById(R.id.frameContain) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            FreeVocherFragment freeVocherFragment = new FreeVocherFragment();
            ft.add(R.id.frameContain, freeVocherFragment);
            ft.commit();
        }
        getVoucherCount();
    }

    private void getVoucherCount() {
        // Without a login there is no key to send, so the label keeps its layout text until a
        // login event calls this again.
        if (!KiliUtils.isLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().url(Constant.URL_VOUCHER_COUNT).params(params).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // A datas value that is not a JSON object throws here, and the catch leaves
                    // the label unchanged.
                    JSONObject data = new JSONObject(result.datas);
                    String used_count = data.optString("used_count");
                    String available_count = data.optString("available_count");
                    String expired_count = data.optString("expired_count");
                    String voucherCountFmt = getResources().getString(R.string.text_my_voucher);
                    // MessageFormat puts available_count into argument 0 of the text_my_voucher
                    // pattern.
                    String voucherCountStr = MessageFormat.format(voucherCountFmt, available_count);
                    tvRbMyVoucher.setText(voucherCountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llMyVoucher) {
            // The voucher list opens only when checkLogin returns true for this activity.
            if (KiliUtils.checkLogin(this, "FreeVoucher")) {
                PageControl.toVoucherListActivity(this);
            }
        } else if (id == R.id.ivBack) {
            finish();
        }
        // Runs for every click after the branch above, including views whose id matches neither
        // branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        getVoucherCount();
    }

    /**
     * A GetVoucherEvent posted anywhere in the app also refreshes the count, the same way a login
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(GetVoucherEvent event) {
        getVoucherCount();
    }
}
