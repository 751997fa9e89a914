/*
 * Collects a name from a text field and posts it as member_truename, together with the stored
 * login key, to the profile-update endpoint. The button handler rejects blank input with a toast
 * and otherwise calls linkUserName. The screen closes only when the server returns datas equal to
 * "1".
 */
package net.elrotia.shop.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

/**
 * 第三方链接，
 */
public class ThirdLinkActivity extends BaseActivity {

    private Button btn_link;
    private EditText et_nickname;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_third_link);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.title_bind));
        btn_link = (Button) findViewById(R.id.btn_link);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        iv_back.setOnClickListener(this);
        btn_link.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * A transport error toasts the exception message, or its toString when the message is null; a
     * response whose hasError is true toasts the error text and leaves the screen open.
     */
    public void linkUserName(final String content) {
        String url = Constant.URL_UPDATE_PROFILE;
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("member_truename", content);
        data.put("key", MyShopApplication.getInstance().getLoginKey());

        OkHttpUtils.post()
                .url(url)
                .params(data)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        ToastUtil.toast(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onResponse(ResponseResult response) {
                        if (response != null) {
                            if (response.hasError()) {
                                ToastUtil.toast(response.error);
                                return;
                            }
                            try {
                                // Any datas other than "1" leaves the screen open with no message;
                                // a null datas throws inside the try and is only logged.
                                if (response.datas.equals("1")) {//成功
                                    finish();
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
            case R.id.btn_link:
                String nickname = et_nickname.getText().toString();
                // Whitespace-only input counts as blank; the tracking call is repeated here
                // because the early return skips the one at the end.
                if (nickname == null || nickname.trim().equals("")) {
                    ToastUtil.toast(R.string.text_enter_username);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                linkUserName(nickname);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the soft keyboard first, then finishes only after a 100 ms delay posted to the
     * inherited mHandler.
     */
    private void back() {
        SystemHelper.hideInputMode(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThirdLinkActivity.this.finish();
            }
        }, 100);
    }
}
