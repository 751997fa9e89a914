/*
 * Edits one profile field chosen by the update_type extra, which picks the title, the hint and the
 * form field name. Gender uses two tappable rows whose checkmarks stay in step with currentsex, 1
 * or 2; every other type reads the text box. updateInfo posts the value with the login key. When
 * datas is "1", it returns the value to the caller as the "content" extra with RESULT_OK and
 * finishes.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class UpdateProfileActivity extends BaseActivity {

    private RelativeLayout rl_content,rl_male,rl_female;
    private LinearLayout ll_gender;
    private EditText et_content;
    private ImageView iv_female_select,iv_male_select;
    private Button btn_submit;
    /**
     * Holds the update_type extra, -1 when absent, and is compared against ProfileActivity's
     * UPDATE_ constants.
     */
    private int update_type;
    /**
     * Gender code sent to the server, 1 for male and 2 for female; it stays 0 only if gender mode
     * opens with no userinfo and no row is tapped.
     */
    private int currentsex = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_profile);
        update_type = this.getIntent().getIntExtra("update_type", -1);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rl_male = (RelativeLayout) findViewById(R.id.rl_male);
        rl_female = (RelativeLayout) findViewById(R.id.rl_female);
        ll_gender = (LinearLayout) findViewById(R.id.ll_gender);
        iv_female_select = (ImageView) findViewById(R.id.iv_female_select);
        iv_male_select = (ImageView) findViewById(R.id.iv_male_select);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        if (update_type == ProfileActivity.UPDATE_NICKNAME) {
            tv_title.setText(getResources().getString(R.string.title_update_nickname));
            et_content.setHint(R.string.enter_nickname);
        }else if (update_type == ProfileActivity.UPDATE_GENDER) {
            tv_title.setText(getResources().getString(R.string.title_update_gender));
            if (MyShopApplication.getInstance().userinfo != null){
                // Any stored sex other than 2, including 0, preselects male.
                if (MyShopApplication.getInstance().userinfo.sex == 2)
                {
                    currentsex = 2;
                    iv_male_select.setVisibility(View.GONE);
                    iv_female_select.setVisibility(View.VISIBLE);
                } else
                {
                    currentsex = 1;
                    iv_male_select.setVisibility(View.VISIBLE);
                    iv_female_select.setVisibility(View.GONE);
                }

            }
            // Gender mode hides the text box and shows the two selector rows in its place.
            rl_content.setVisibility(View.GONE);
            ll_gender.setVisibility(View.VISIBLE);

        }
        else if (update_type == ProfileActivity.UPDATE_PHONE || update_type == ProfileActivity.UPDATE_ADDRESS) {
            // phone and address keep the default title and hint
        } else if (update_type == ProfileActivity.UPDATE_FACEBOOK) {
            tv_title.setText(getResources().getString(R.string.title_update_facebook));
            et_content.setHint(R.string.enter_facebook_info);
        } else if (update_type == ProfileActivity.UPDATE_TWITTER) {
            tv_title.setText(getResources().getString(R.string.title_update_twitter));
            et_content.setHint(R.string.enter_twitter_info);
        }

        btn_submit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_male.setOnClickListener(this);
        rl_female.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Gender sends the int as a string, e.g. 2 becomes "2"; other types send the raw
                // text untrimmed, which may be empty.
                if (update_type == ProfileActivity.UPDATE_GENDER) {
                    updateInfo(currentsex + "");
                } else {
                    String content = et_content.getText().toString();
                    updateInfo(content);
                }

                break;
            case R.id.rl_male://点击选择男
                iv_male_select.setVisibility(View.VISIBLE);
                iv_female_select.setVisibility(View.GONE);
                currentsex = 1;
                break;
            case R.id.rl_female://点击选择女
                iv_male_select.setVisibility(View.GONE);
                iv_female_select.setVisibility(View.VISIBLE);
                currentsex = 2;
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initData() {

    }

    public void updateInfo(final String content) {

        String url = Constant.URL_UPDATE_PROFILE;
        HashMap<String, String> data = new HashMap<String, String>();
        // Exactly one field is added per known type. For UPDATE_PHONE, -1 or any other value, the request
        // carries only the key.
        if (update_type == ProfileActivity.UPDATE_NICKNAME) {
            data.put("member_truename", content);
        }
        else if (update_type == ProfileActivity.UPDATE_GENDER) {
            data.put("member_sex", content);
        } else if (update_type == ProfileActivity.UPDATE_ADDRESS) {
            data.put("member_areainfo", content);
        } else if (update_type == ProfileActivity.UPDATE_FACEBOOK) {
            data.put("member_ww", content);
        } else if (update_type == ProfileActivity.UPDATE_TWITTER) {
            data.put("member_qq", content);
        }
        // The key comes from the inherited myApplication and is added for every type.
        data.put("key", myApplication.getLoginKey());
        OkHttpUtils.post()
                .url(url)
                .params(data)
                .build()
                .execute(new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // Uses the exception message when present, otherwise its toString, so the
                        // toast never gets a null message.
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
                                if (response.datas.equals("1")) {//成功
                                    ToastUtil.toast(R.string.toast_profile_success);
                                    // The caller receives the exact string that was submitted, not
                                    // a value read back from the server.
                                    setResult(RESULT_OK, new Intent().putExtra("content", content));
                                    finish();
                                }


                            } catch (Exception e) {
                                // Reached if datas is null; the exception is only logged and the
                                // screen stays open.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

}
