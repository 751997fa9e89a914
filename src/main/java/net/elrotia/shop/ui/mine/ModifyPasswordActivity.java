/*
 * Lets the signed-in user change their password. submit reads and trims the three fields, checks
 * them in order and stops at the first problem with a toast, then posts the old and new passwords
 * with the login key. The reply counts as success only when its data parses to a ResponseStatus
 * with status 1, which shows its message and closes the screen; initData does nothing.
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.ResponseStatus;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * Package-private fields; the repeat field is read only for the local match check.
     */
    EditText et_modify_password_old_pwd;
    EditText et_modify_password_renew;
    EditText et_modify_password_new;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_password);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_modify_pwd_submit).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.settings_item_change_pwd);
        et_modify_password_old_pwd = (EditText) findViewById(R.id.et_modify_password_old_pwd);
        et_modify_password_renew = (EditText) findViewById(R.id.et_modify_password_renew);
        et_modify_password_new = (EditText) findViewById(R.id.et_modify_password_new);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_modify_pwd_submit:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        // Trimming makes a whitespace-only entry count as empty and drops edge spaces before
        // sending.
        String oldPwd = et_modify_password_old_pwd.getText().toString().trim();
        String reNewPwd = et_modify_password_renew.getText().toString().trim();
        String newPwd = et_modify_password_new.getText().toString().trim();
        // Checks run old, new, repeat, then match; any failure toasts and returns before a request
        // is made.
        if (KiliUtils.isEmpty(oldPwd)) {
            ToastUtil.toast(getString(R.string.text_input_pwd_old));
            return;
        }
        if (KiliUtils.isEmpty(newPwd)) {
            ToastUtil.toast(getString(R.string.text_input_new_pwd));
            return;
        }
        if (KiliUtils.isEmpty(reNewPwd)) {
            ToastUtil.toast(getString(R.string.text_re_input_pwd_new));
            return;
        }
        // Compared after trimming, so "abc " and "abc" count as equal.
        if (!reNewPwd.equals(newPwd)) {
            ToastUtil.toast(getString(R.string.text_input_different));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("old_pass", oldPwd);
        // Only the new value is sent; the repeated entry stays on the device.
        params.put("new_pass", newPwd);
        OkHttpUtils.post().url(Constant.URL_MODIFY_PWD).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged; no toast is shown and the screen stays open.
                e.printStackTrace();
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    if (result.hasError()) {
                        // A result-level error is shown as a toast and the screen stays open.
                        ToastUtil.toast(result.error);
                    } else {
                        try {
                            // status 1 shows msg and closes; any other status shows its error
                            // text; a null status or a parse exception leaves the screen silently.
                            ResponseStatus status = new Gson().fromJson(result.datas, ResponseStatus.class);
                            if (status != null) {
                                if (status.status == 1) {
                                    ToastUtil.toast(status.msg);
                                    finish();
                                } else {
                                    ToastUtil.toast(status.error);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
