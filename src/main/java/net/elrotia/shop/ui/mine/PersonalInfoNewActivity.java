/*
 * Lets the user set gender, first and last name, and birthday, either as a step of registration or
 * as a standalone edit. The profile is fetched on resume and fills the form. The save button
 * validates the names and posts the form, and the reply decides the next step. In registration,
 * each forward path opens SelectInterestedNewActivity with the same four extras and finishes this
 * screen: Skip, a save without rewards, closing the reward dialog, or letting its five-second
 * countdown run out. Outside registration, a successful save toasts the server message and closes.
 * The reward dialog's close icon and its countdown share the isFinish flag, so only one of them
 * navigates.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.ProfileData;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImeUtil;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.SpUtil;
import com.elrotia.base.utils.TimeUtil;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;

import okhttp3.Call;

public class PersonalInfoNewActivity extends BaseActivity {
    private CheckBox cbMale;
    private CheckBox cbFemale;
    /**
     * Gender code sent as sex: "1" for male, "2" for female. It starts as male and is then
     * overwritten by the checkboxes, the stored choicegender preference and the loaded profile.
     */
    private String mSex = "1";
    /**
     * Read from the launching Intent in initData. It switches between registration mode, where the
     * tips and Skip are shown and the reward dialog can appear, and plain edit mode.
     */
    private boolean isFromRegister;
    private Button btSelectSexFinish;
    private Dialog mDialog;
    /**
     * Set when the reward dialog is closed by hand, so the countdown's onFinish does not open the
     * next screen a second time.
     */
    private boolean isFinish;
    private EditText edtFirstname;
    private EditText edtLastname;
    private EditText edtPhone;
    private String signUpLoginSource;
    private LinearLayout llBirthday;
    private TextView tvBirthday;
    /**
     * Countdown label inside the reward dialog; it is assigned only when the dialog is first built
     * and is rewritten on each timer tick.
     */
    private TextView tvDialogsecond;
    /**
     * isForceLogin, goType and signUpLoginSource are only forwarded to
     * SelectInterestedNewActivity; nothing else on this screen reads them.
     */
    private String isForceLogin = "";
    private String goType;
    private String mAge;
    private boolean isProfileLoaded;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_sex_new);
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType = getIntent().getStringExtra("goType");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        tv_right.setText("Skip");
        tv_title.setText(R.string.text_profile);
        KiliUtils.initTitle(this, R.string.text_profile);

        cbMale = (CheckBox) findViewById(R.id.cb_check_male);
        cbFemale = (CheckBox) findViewById(R.id.cb_check_famale);
        cbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pair behaves like radio buttons: checking one clears the other and sets
                // mSex. Clicking an already checked box clears it without changing mSex, so mSex
                // keeps the last chosen value even with both boxes clear.
                if (cbMale.isChecked()) {
                    cbFemale.setChecked(false);
                    mSex = "1";
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbFemale.isChecked()) {
                    cbMale.setChecked(false);
                    mSex = "2";
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A stored choicegender preference preselects female before the profile request returns; a
        // loaded profile then overrides it.
        if (SpUtil.getBoolean(this, "choicegender")) {
            cbFemale.setChecked(true);
            cbMale.setChecked(false);
            mSex = "2";
        }
        edtFirstname = (EditText) findViewById(R.id.ed_first_name);
        edtLastname = (EditText) findViewById(R.id.ed_last_name);
        edtPhone = (EditText) findViewById(R.id.ed_phone);
        btSelectSexFinish = (Button) findViewById(R.id.bt_select_sex_finish);
        btSelectSexFinish.setOnClickListener(this);
        llBirthday = (LinearLayout) findViewById(R.id.ll_birthday);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap. The chosen date is written to tvBirthday in
                // DATE_PATTERN_2 form, and submitSex later sends that text unchanged.
                TimePickerView pvTime = new TimePickerBuilder(PersonalInfoNewActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvBirthday.setText(TimeUtil.getFormatDate(TimeUtil.DATE_PATTERN_2, date));
                    }
                }).build();
                // Closes the keyboard left open by the name fields before the picker is shown.
                ImeUtil.hideSoftInput(PersonalInfoNewActivity.this);
                pvTime.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_select_sex_age).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        // Outside registration the button reads as save and both the tips block and the Skip
        // action are hidden; registration mode shows both.
        if (!isFromRegister) {
            btSelectSexFinish.setText(getString(R.string.text_save));
            findViewById(R.id.ll_tips).setVisibility(View.GONE);
            findViewById(R.id.tv_right).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        }
        KiliUtils.uploadGpsAdid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched on resume until it has loaded once. Returning to this screen
        // afterwards keeps unsaved edits.
        if (!isProfileLoaded) getProfileInfo();
    }

    /*
    * get user info
    * */
    private void getProfileInfo() {
        HashMap<String, String> map = new HashMap<>();
        // Sent with an empty parameter map; on code 200 the datas JSON is parsed into ProfileData
        // and copied into the form.
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/profile"), map, new CommonCallback() {
            @Override
            public void onResponse(ResponseResult results) {
                cancelWeiXinDialog();
                ResponseResult result = results;
                if (result.code == 200) {
                    ProfileData data = JSON.parseObject(result.datas, ProfileData.class);
                    // Returning here leaves isProfileLoaded false, so the next onResume requests
                    // the profile again; a non-200 code and onError leave it false too.
                    if (data == null) return;
                    isProfileLoaded = true;
                    mSex = data.sex;
                    // Any sex other than "1", including null, is shown and stored as female; for
                    // example, "0" becomes "2".
                    if ("1".equals(mSex)) {
                        cbMale.setChecked(true);
                        cbFemale.setChecked(false);
                    } else {
                        cbFemale.setChecked(true);
                        cbMale.setChecked(false);
                        mSex = "2";
                    }
                    tvBirthday.setText(data.birthday);
                    edtFirstname.setText(data.first_name);
                    edtLastname.setText(data.last_name);
                } else {
                    ToastUtil.toast(result.error);
                }
            }

            @Override
            public void onError(Call call, Exception error) {
                cancelWeiXinDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Skip forwards the flow's extras to interest selection without saving anything,
                // then closes this screen.
                Intent intent = new Intent(PersonalInfoNewActivity.this, SelectInterestedNewActivity.class);
                intent.putExtra("isFromRegister", isFromRegister);
                intent.putExtra("isForceLogin", isForceLogin);
                intent.putExtra("signUpLoginSource", signUpLoginSource);
                intent.putExtra("goType", goType);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_select_sex_finish:
                submitSex();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*
    * validate and submit the profile
    * */
    private void submitSex() {
        if ("0".equals(mSex)) {
            ToastUtil.toast(getString(R.string.text_select_gender));
            return;
        }
        // Both names are trimmed and required, checked first name then last name with the same
        // prompt. The birthday is not checked and may be sent as an empty string.
        String firstName = edtFirstname.getText().toString().trim();
        String lastName = edtLastname.getText().toString().trim();
        edtPhone.getText().toString().trim();
        if (KiliUtils.isEmpty(firstName)) {
            ToastUtil.toast(getString(R.string.text_enter_name));
            return;
        }
        if (KiliUtils.isEmpty(lastName)) {
            ToastUtil.toast(getString(R.string.text_enter_name));
            return;
        }
        String birthday = tvBirthday.getText().toString().trim();
        Map map = new HashMap();
        map.put("sex", mSex + "");
        map.put("birthday", birthday);
        map.put("first_name", firstName);
        map.put("last_name", lastName);
        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/update_profile"), map, new CommonCallback() {
            @Override public void onResponse(ResponseResult result) {
                // Any exception thrown while parsing or navigating is printed and leaves the
                // screen open with no message.
                try {
                    if (result.code == 200) {
                        ProfileData data = JSON.parseObject(result.datas, ProfileData.class);
                        // A null parse returns silently, leaving the form open for another save.
                        if (data == null) return;
                        // From registration, a non-empty cash_rewards opens the reward dialog and
                        // empty rewards move on to interest selection. Otherwise it toasts and
                        // closes.
                        if (!KiliUtils.isEmpty(data.cash_rewards)) {
                            if (isFromRegister) {
                                showFinishDialog(data.cash_rewards);
                            } else {
                                ToastUtil.toast(result.message);
                                finish();
                            }
                        } else if (isFromRegister) {
                            Intent intent = new Intent(PersonalInfoNewActivity.this, SelectInterestedNewActivity.class);
                            intent.putExtra("isFromRegister", isFromRegister);
                            intent.putExtra("signUpLoginSource", signUpLoginSource);
                            intent.putExtra("isForceLogin", isForceLogin);
                            intent.putExtra("goType", goType);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.toast(result.message);
                            finish();
                        }
                    } else {
                        ToastUtil.toast(result.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(Call call, Exception error) {
                ToastUtil.toast("Save failed, please try again.");
            }
        });
    }

    /*
    * show finish dialog
    * */
    private void showFinishDialog(String amount) {
        // The dialog is built once and then reused, so the close handler, the countdown label and
        // the amount text all come from the first call; later calls only restart the timer and
        // show the dialog again.
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(this, R.layout.dialog_gaidpersonal_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tv_counttime = (TextView) mDialog.findViewById(R.id.tv_counttime);
            tvDialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView tvAmount = (TextView) mDialog.findViewById(R.id.tv_amount);
            tvAmount.setText("+" + amount);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before navigating so the still-running countdown skips its own
                    // navigation when it finishes.
                    isFinish = true;
                    mDialog.dismiss();
                    Intent intent = new Intent(PersonalInfoNewActivity.this, SelectInterestedNewActivity.class);
                    intent.putExtra("isFromRegister", isFromRegister);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("goType", goType);
                    startActivity(intent);
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // start() begins a fresh five-second count each time the dialog is shown.
        countDownDialogTimer.start();
        mDialog.show();
    }

    /**
     * Runs for five seconds with a tick each second. The label shows whole seconds left by integer
     * division; for example, 3999 ms reads as 3s.
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvDialogsecond.setText("Close and continue (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // When time runs out the dialog is dismissed, and the next screen opens only if the
            // close icon was not used.
            if (mDialog != null) {
                if (!isFinish) {
                    Intent intent = new Intent(PersonalInfoNewActivity.this, SelectInterestedNewActivity.class);
                    intent.putExtra("isFromRegister", isFromRegister);
                    intent.putExtra("signUpLoginSource", signUpLoginSource);
                    intent.putExtra("isForceLogin", isForceLogin);
                    intent.putExtra("goType", goType);
                    startActivity(intent);
                    finish();
                }
                mDialog.dismiss();
            }
        }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared before the forced onFinish() so that call finds no dialog and
        // neither navigates nor dismisses. cancel() then stops any pending ticks.
        if (mDialog != null) mDialog.dismiss();
        mDialog = null;
        countDownDialogTimer.onFinish();
        countDownDialogTimer.cancel();
    }

    /**
     * Opens MainV3Activity with position 0 in the Intent, then closes this screen.
     */
    private void enterHomePage() {
        Intent it = new Intent();
        it.setClass(this, MainV3Activity.class);
        it.putExtra("position", 0);
        startActivity(it);
        finish();
    }
}
