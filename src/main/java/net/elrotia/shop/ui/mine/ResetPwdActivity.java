/*
 * Password-reset screen where the user enters an email that is posted, together with
 * client=android, to the reset-by-email endpoint. onClick rejects a blank field before calling
 * resetByEmail. The response handler parses a ResponseStatus, and on success opens
 * LoginNewActivity and finishes. Back hides the soft keyboard, then finishes after a short delay
 * on mHandler.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.ResponseStatus;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class ResetPwdActivity extends BaseActivity {
    Button btn_reset;
    /**
     * Source of the email address; its text is read only when the reset button is clicked.
     */
    private EditText et_email;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_pwd);

        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_reset_pwd));

        Button btn_reset = (Button) findViewById(R.id.btn_reset);

        et_email = (EditText) findViewById(R.id.et_email);

        iv_back.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
    }

    public void resetByEmail(String email) {
        String url = Constant.URL_UPDATE_PWD_BY_EMAIL;
        // The email goes into the request exactly as typed, including any surrounding spaces,
        // because only the blank check trims.
        HashMap<String, String> param = new HashMap<>();
        param.put("email", email);
        param.put("client", "android");
        OkHttpUtils
                .post()
                .url(url)
                .params(param)
                .build()
                .execute(new CommonCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        // Network errors are printed only; no toast tells the user the request
                        // failed.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(ResponseResult datas) {
                        // Error text wins over the parsed status. Only status 1 counts as success,
                        // and any other status shows responseStatus.error.
                        if (datas != null) {
                            if (datas.hasError()) {
                                ToastUtil.toast(datas.error);
                                return;
                            }
                            try {
                                ResponseStatus responseStatus = new Gson().fromJson(datas.datas, ResponseStatus.class);
                                // If the body parses to null, nothing is shown and the screen
                                // stays open.
                                if (responseStatus != null) {
                                    if (responseStatus.status == 1) {
                                        ToastUtil.toast(responseStatus.msg);
                                        // Opens the login screen before finishing, so the user
                                        // lands there instead of returning to the previous screen.
                                        startActivity(new Intent(ResetPwdActivity.this, LoginNewActivity.class));
                                        finish();
                                    } else {
                                        ToastUtil.toast(responseStatus.error);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.btn_reset:
                String email = et_email.getText().toString();
                // Blank means empty or only whitespace; for example, "  " shows the input prompt
                // and sends nothing.
                if (email == null || email.trim().equals("")) {
                    ToastUtil.toast(R.string.text_input_email);
                } else {
                    resetByEmail(email);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 返回
    private void back() {
        // The keyboard hide is requested first, and finish runs 100 ms later through mHandler.
        SystemHelper.hideInputMode(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }


    /**
     * No intent extras or initial data are needed; all work starts from button clicks.
     */
    @Override
    protected void initData() {

    }

}
