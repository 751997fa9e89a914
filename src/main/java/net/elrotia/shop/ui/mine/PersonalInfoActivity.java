/*
 * Lets the user set a gender, an age range and a name, either right after registration or later as
 * a profile edit. initData picks the mode from the isFromRegister extra. In edit mode it relabels
 * the finish button, hides the tips and fills the form from the profile request. Taps on the
 * gender rows and the age row update mSex and mAge, and the finish button submits them. submitSex
 * needs a gender, an age and a non-blank name before it posts, and it closes the screen only when
 * the server answers with success.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kili.okhttp.OkHttpUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 选择性别
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * 0 means no gender has been chosen yet. selectSex stores 1 for male and stores any other
     * value it is given, which it shows as female. submitSex sends the value as a string such as
     * "1".
     */
    private int mSex;
    private ImageView iv_select_sex_ok_male;
    private ImageView iv_select_sex_ok_female;
    private TextView tv_select_sex_age;
    private Button bt_select_sex_finish;
    private EditText et_select_sex_nick_name;
    private TextView tv_select_sex_tips;
    /**
     * Age range text. It is either one of items picked in the dialog or the range loaded from the
     * profile, and it is stored without the unit suffix, which is added only for display.
     */
    private String mAge;
    /**
     * Choices for the age dialog. The picked entry is copied as it is into mAge and sent as
     * age_range.
     */
    private String[] items = {"Less than 18", "18-25", "25-40", "40-55", "Above 55"};

    @Override
    protected void initData() {
        // The extra defaults to false when absent, so any caller that doesn't set it gets edit
        // mode with a profile load. This branch uses views found in initView, so initView must
        // have run first.
        if (!getIntent().getBooleanExtra("isFromRegister", false)) {
            bt_select_sex_finish.setText(getString(R.string.text_save));
            tv_select_sex_tips.setVisibility(View.GONE);
            getProfileInfo();
        }
    }

    private void getProfileInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        // Posts the login key. The callback shows the progress dialog from onBefore to onAfter,
        // and a failed request leaves the form unchanged because onError does nothing.
        OkHttpUtils.post().url(Constant.URL_GET_PROFILE_INFO).params(map).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }
                    // datas is parsed as a JSON object. If it isn't valid JSON, the exception is
                    // caught below and the form stays unfilled.
                    JSONObject jb = new JSONObject(responseResult.datas).optJSONObject("member_profile");
                    if (jb == null) return;
                    int sex = jb.optInt("member_sex");//性别
                    // optInt gives 0 for a missing member_sex, which leaves the gender unselected.
                    // A value of 2, for example, ticks the female icon and sets mSex to 2.
                    if (sex != 0) {
                        selectSex(sex);
                    }
                    String ageRange = jb.optString("member_age_range");//年龄
                    // A filled range such as "18-25" becomes mAge and is shown with the age unit
                    // appended, so a later save can go through without reopening the dialog.
                    if (!KiliUtils.isEmpty(ageRange)) {
                        mAge = ageRange;
                        tv_select_sex_age.setText(mAge + getString(R.string.text_age_unit));
                    }
                    String trueName = jb.optString("member_truename");
                    if (!KiliUtils.isEmpty(trueName)) {
                        et_select_sex_nick_name.setText(trueName);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_sex);
        TextView tv_select_sex_skip = (TextView) findViewById(R.id.tv_select_sex_skip);
        tv_select_sex_skip.setOnClickListener(this);
        KiliUtils.addUnderLine(tv_select_sex_skip);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.text_profile);
        tv_select_sex_tips = (TextView) findViewById(R.id.tv_select_sex_tips);
        findViewById(R.id.rl_select_sex_ok_male).setOnClickListener(this);
        findViewById(R.id.rl_select_sex_ok_female).setOnClickListener(this);
        bt_select_sex_finish = (Button) findViewById(R.id.bt_select_sex_finish);
        bt_select_sex_finish.setOnClickListener(this);
        findViewById(R.id.ll_select_sex_age).setOnClickListener(this);
        iv_select_sex_ok_male = (ImageView) findViewById(R.id.iv_select_sex_ok_male);
        iv_select_sex_ok_female = (ImageView) findViewById(R.id.iv_select_sex_ok_female);
        tv_select_sex_age = (TextView) findViewById(R.id.tv_select_sex_age);
        et_select_sex_nick_name = (EditText) findViewById(R.id.et_select_sex_nick_name);
        iv_back.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_sex_skip:
                finish();
                break;
            case R.id.rl_select_sex_ok_male:
                selectSex(1);
                break;
            case R.id.rl_select_sex_ok_female:
                selectSex(2);
                break;
            case R.id.bt_select_sex_finish:
                submitSex();
                break;
            // The dialog has no title. Choosing an entry updates mAge and the age label through
            // simpleListDialog's item listener.
            case R.id.ll_select_sex_age:
                AlertDialog.Builder builder = simpleListDialog(this, null);
                builder.create().show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // Runs after every branch, including those that call finish, so each tap is reported to
        // the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The checks run in the order gender, age, name, and the first missing one shows its toast and
     * stops. The name is trimmed, so a name made only of spaces counts as empty.
     */
    private void submitSex() {
        if (mSex == 0) {
            ToastUtil.toast(getString(R.string.text_select_gender));
            return;
        }
        if (KiliUtils.isEmpty(mAge)) {
            ToastUtil.toast(getString(R.string.text_select_age));
            return;
        }
        String nickName = et_select_sex_nick_name.getText().toString().trim();
        if (KiliUtils.isEmpty(nickName)) {
            ToastUtil.toast(getString(R.string.text_enter_name));
            return;
        }
        String url = Constant.URL_SUBMIT_PROFILE;
        Map map = new HashMap();
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        map.put("sex", "" + mSex);
        map.put("age_range", mAge);
        map.put("truename", nickName);
        OkHttpUtils.post().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult responseResult) {
                try {
                    if (responseResult.hasError()) {
                        ToastUtil.toast(responseResult.error);
                        return;
                    }

                    String datas = responseResult.datas;
                    // Only a datas of exactly "success" closes the screen; any other body without
                    // an error leaves it open with no message. The optional msg toast is shown
                    // after finish is requested.
                    if ("success".equals(datas)) {
                        finish();
                        if (!KiliUtils.isEmpty(responseResult.msg)) {
                            ToastUtil.toast(responseResult.msg);
                        }
                    }
                } catch (Exception e) {
                    // Also catches failures in the finish or toast calls and answers them with the
                    // server-down message.
                    e.printStackTrace();
                    ToastUtil.toast(getString(R.string.text_server_down));
                }
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                weixinDialogInit(getString(R.string.progress_dialog_process));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                cancelWeiXinDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast(getString(R.string.text_server_down));
            }
        });

    }

    /**
     * Ticks one icon and hides the other with INVISIBLE, which keeps its space in the layout. 1
     * means male and every other value means female.
     */
    private void selectSex(int i) {
        if (i == 1) {
            iv_select_sex_ok_male.setVisibility(View.VISIBLE);
            iv_select_sex_ok_female.setVisibility(View.INVISIBLE);
        } else {
            iv_select_sex_ok_female.setVisibility(View.VISIBLE);
            iv_select_sex_ok_male.setVisibility(View.INVISIBLE);
        }
        mSex = i;
    }


    /**
     * Builds the list dialog over items without showing it; the caller creates and shows it. The
     * listener writes the chosen entry into mAge, so which 1 gives "18-25".
     */
    public AlertDialog.Builder simpleListDialog(Context context, String dialogTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(dialogTitle)
                .setIcon(R.drawable.ic_launcher)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        mAge = items[which];
                        tv_select_sex_age.setText(mAge + getString(R.string.text_age_unit));
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        return builder;
    }
}
