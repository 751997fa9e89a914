/*
 * Collects a written reason from the buyer and posts it, with the case's return id, to the
 * after-sale process endpoint. initData reads that id from the "returnId" extra and closes the
 * screen if it is empty. onClick routes the close icon and the submit button. submit checks the
 * text and asks for confirmation in a dialog. submitApi sends the request and, on a 200 code,
 * finishes with result code 201 for the starting activity.
 */
package net.elrotia.shop.ui.aftersale;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class AfterSaleArbitrationActivity extends BaseActivity {
    private EditText et_arbitration_reason;
    /**
     * Read from the "returnId" intent extra in initData and sent as return_id; every request from
     * this screen depends on it.
     */
    private String returnId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_aftersale_arbitration);
        et_arbitration_reason = findViewById(R.id.et_arbitration_reason);
        Button btn_arbitration_submit = findViewById(R.id.btn_arbitration_submit);
        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        btn_arbitration_submit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        returnId = getIntent().getStringExtra("returnId");
        // When KiliUtils.isEmpty flags the id, the user gets a toast and the screen closes, since
        // submitting without a return_id would be meaningless.
        if (KiliUtils.isEmpty(returnId)) {
            ToastUtil.toast(getString(R.string.text_after_sale_null));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.btn_arbitration_submit:
                submit();
                break;
        }
        // Runs after the switch for every click, including the close icon, so each tap is tracked
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void submit() {
        // Trimming makes whitespace-only input count as empty in the check below.
        String content = et_arbitration_reason.getText().toString().trim();
        if (KiliUtils.isEmpty(content)) {
            ToastUtil.toast(getString(R.string.text_enter_reason));
            return;
        }
        // The request is only sent from the dialog's OK button; cancel just dismisses. The dialog
        // is handed to submitApi so it stays open until the server answers.
        Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_after_sale_operation_tips);
        dialog.findViewById(R.id.tv_dialog_tips_ok).setOnClickListener(v -> {
            submitApi(content, dialog);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.findViewById(R.id.tv_dialog_tips_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    private void submitApi(String content, Dialog dialog) {
        weixinDialogInit(getString(R.string.wx_dialog_process));
        Map<String, String> params = new HashMap<>();
        params.put("return_id", returnId);
        // Same endpoint the details screen uses with is_cancel "1"; here is_accept "0" is sent
        // together with the typed content.
        params.put("is_accept", "0");
        params.put("content", content);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/after/process"), params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error both dialogs close and no message is shown. Any exception
                // while closing them is printed instead of being thrown.
                try {
                    cancelWeiXinDialog();
                    dialog.dismiss();
                } catch (Exception throwables) {
                    throwables.printStackTrace();
                }
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Only a 200 code closes the confirmation dialog and finishes with result 201.
                    // Any other code hides just the progress dialog and shows result.error,
                    // leaving the confirmation open so OK can be pressed again.
                    if (result.code == 200) {
                        cancelWeiXinDialog();
                        dialog.dismiss();
                        setResult(201);
                        finish();
                    } else {
                        cancelWeiXinDialog();
                        ToastUtil.toast(result.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
