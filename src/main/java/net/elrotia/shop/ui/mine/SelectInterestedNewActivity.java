/*
 * Lets the user pick interest categories from a grid and sends the chosen ids to the server. On
 * each resume the category list is fetched again and replaces the shared interests list. The grid
 * adapter and the tap handler both read that list and toggle each item's selected flag. Submitting
 * joins the selected ids. After a successful save the screen closes, unless it was opened from
 * registration; then a reward dialog with a five-second countdown is shown. Closing that dialog or
 * letting the countdown end either opens the new-user area, opens the voucher list or just
 * finishes, depending on the isForceLogin and signUpLoginSource extras.
 */
package net.elrotia.shop.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.Interested;
import net.elrotia.shop.bean.InterestingData;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.store.NewUserAreaListActivity;
import net.elrotia.shop.ui.voucher.MyVoucherListActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectInterestedNewActivity extends BaseActivity {
    /**
     * Set when the dialog's close icon is tapped, so the countdown's onFinish does not run the
     * routing a second time.
     */
    private boolean isFinish;
    /**
     * Read in initData from the isFromRegister extra, defaulting to false; it decides whether a
     * successful submit shows the reward dialog or just finishes.
     */
    private boolean isFromRegister;
    private Button bt_select_interested_submit;
    /**
     * Shared by the adapter, the item click handler and submit; each element's selected value, 1
     * or 0, is the only record of the user's choice.
     */
    private List<Interested> interests = new ArrayList<Interested>();
    private GridView mgv_select_interested;
    private MyAdapter mAdapter;
    /**
     * Built on the first showFinishDialog call and reused after that; onDestroy dismisses it and
     * sets it to null.
     */
    private Dialog mDialog;
    private TextView tv_dialogsecond;
    /**
     * Overwritten in initView with the isForceLogin extra, which is null when the extra is absent;
     * a null value sends routing on to signUpLoginSource.
     */
    private String isForceLogin = "";

    private String signUpLoginSource;

    private String goType;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_interested_new);
        isForceLogin = getIntent().getStringExtra("isForceLogin");
        goType=getIntent().getStringExtra("goType");


        mgv_select_interested = findViewById(R.id.mgv_select_interested);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.text_interested);
        iv_back.setOnClickListener(this);
        bt_select_interested_submit = findViewById(R.id.bt_select_interested_submit);
        bt_select_interested_submit.setOnClickListener(this);

        // A tap flips that interest's selected value between 1 and 0 and redraws the grid so the
        // checkmark follows.
        mgv_select_interested.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Interested interested=interests.get(position);
                if (interested.selected==1){
                    interested.selected=0;
                }else {
                    interested.selected=1;
                }
                mAdapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        signUpLoginSource = getIntent().getStringExtra("signUpLoginSource");
        //是否是首次进入
        if (!isFromRegister){
            // Outside registration the submit button reads as a save action instead of its layout
            // text.
            bt_select_interested_submit.setText(getString(R.string.text_save));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here means that toggles not yet submitted are replaced by the server's
        // selected values whenever a non-empty list comes back.
        getInterest();
    }

    private void getInterest() {
        HashMap<String, String> mParam = new HashMap<>();
        ApiManager.mGet(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/favorite_class"), mParam, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                // Only code 200 is parsed; datas must be a JSON object whose favorite_class field
                // holds the array of interests, and malformed JSON ends the callback without a
                // message.
                if (response.code == 200) {
                    JSONObject jsonObject=null;
                    try {
                        jsonObject=new JSONObject(response.datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    ArrayList<Interested> list = (ArrayList<Interested>) JSON.parseArray(jsonObject.optString("favorite_class"), Interested.class);
                    if (list != null && list.size() > 0) {
                        // reloaded on every resume, so replace instead of appending
                        interests.clear();
                        interests.addAll(list);
                    }
                    // A fresh adapter is attached after every success, even when the returned
                    // array was empty and the old items were kept.
                    mAdapter = new MyAdapter();
                    mgv_select_interested.setAdapter(mAdapter);
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_select_interested_submit:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit() {
        if (interests==null){
            return;
        }
        // Builds a comma-separated id string, e.g. selected ids 3 and 7 give "3,7,".
        String ids="";
        for (Interested interested : interests){
            if (interested.selected==1){
                ids=ids+interested.id+",";
            }
        }
        // With nothing selected, ids stays empty, so a prompt is shown and no request is sent.
        if (KiliUtils.isEmpty(ids)){
            ToastUtil.toast(getString(R.string.text_select_item));
            return;
        }

        Map<String, String> param = new HashMap<>();
        // Cuts the trailing comma, so "3,7," is sent as "3,7"; ids holds at least one "id," pair
        // here, so the cut index is never negative.
        param.put("favorite_class", ids.substring(0,ids.length()-1));

        ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/update_favorite_class"), param, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult response) {
                cancelWeiXinDialog();
                if (response.code == 200) {
                    // From registration the screen stays open and the reward dialog decides where
                    // to go next; when cash_rewards is empty no dialog appears and the user stays
                    // on this screen.
                    if (isFromRegister){
                        InterestingData datas=JSON.parseObject(response.datas,InterestingData.class);
                        if (!KiliUtils.isEmpty(datas.cash_rewards)) {
                            showFinishDialog(datas.cash_rewards);
                        }
                    }else {
                        finish();
                    }
                    // Any server message is toasted in both branches.
                    if (!KiliUtils.isEmpty(response.msg))
                        ToastUtil.toast(response.msg);
                } else {
                    ToastUtil.toast(response.error);
                }
            }
        });
    }

    /**
     * The dialog is created and wired only on the first call; later calls restart the countdown
     * and show the same dialog, keeping the amount text set the first time.
     */
    private void showFinishDialog(String cash_rewards) {
        if (mDialog == null) {
            mDialog = DialogUtil.getUp2DownDialog(SelectInterestedNewActivity.this, R.layout.dialog_gaidintereting_coins);
            ImageView iv_close = (ImageView) mDialog.findViewById(R.id.iv_close);
            TextView tv_counttime = (TextView) mDialog.findViewById(R.id.tv_counttime);

            // The countdown label that the timer rewrites every second.
            tv_dialogsecond = (TextView) mDialog.findViewById(R.id.tv_counttime);
            TextView textView = (TextView) mDialog.findViewById(R.id.tv_amount);
            textView.setText("+"+cash_rewards);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isFinish = true;
                    mDialog.dismiss();
                    // A non-null isForceLogin finishes the screen and first opens the new-user
                    // area unless its value is the literal "isForceLogin". Otherwise a
                    // signUpLoginSource of "voucher" opens the voucher list and any other non-null
                    // value just finishes. With neither extra, the new-user area opens.
                    if (isForceLogin!=null) {
                        if (!"isForceLogin".equals(isForceLogin)) {
                            enterNewUserZone();
                        }
                        finish();
                    } else if (signUpLoginSource!=null){
                        if ("voucher".equals(signUpLoginSource)){
                            enterVoucherPage();
                        }else{
                            finish();
                        }
                    }else{
                        enterNewUserZone();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The timer starts before the isFinishing check, so it runs even when the dialog is not
        // shown.
        countDownDialogTimer.start();
        if(!SelectInterestedNewActivity.this.isFinishing())
            mDialog.show();
    }
    /**
     * A five-second countdown ticking once a second; onTick shows whole seconds by integer
     * division, e.g. 3999 ms remaining reads "Complete (3s)".
     */
    private CountDownTimer countDownDialogTimer = new CountDownTimer(5 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_dialogsecond.setText("Complete (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            if (null != mDialog) {
                // Uses the same routing as the close icon, skipped when isFinish shows the user
                // already closed the dialog.
                if (!isFinish) {
                    if (isForceLogin!=null) {
                        if (!"isForceLogin".equals(isForceLogin)) {
                            enterNewUserZone();
                        }
                        finish();
                    } else if (signUpLoginSource!=null){
                        if ("voucher".equals(signUpLoginSource)){
                            enterVoucherPage();
                        }else{
                            finish();
                        }
                    }else{
                        enterNewUserZone();
                    }
                }
                mDialog.dismiss();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        // mDialog is nulled before onFinish is called directly, so that call's null check skips
        // both routing and dismiss; cancel then stops any pending ticks.
        countDownDialogTimer.onFinish();
        countDownDialogTimer.cancel();
    }


    /**
     * Each getView call inflates a fresh cell; the selection marker is visible only when selected
     * is 1.
     */
    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return interests==null?0:interests.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId both return the position itself, not the Interested object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Interested bean=interests.get(position);
            View view=View.inflate(getApplicationContext(), R.layout.item_select_interest_new,null);
            ImageView iv_item_select_interest=view.findViewById(R.id.iv_item_select_interest);
            ImageView iv_item_select_interest_select=view.findViewById(R.id.iv_item_select_interest_select);
            TextView tv_item_select_interest_name=view.findViewById(R.id.tv_item_select_interest_name);

            ImageManager.load(getApplicationContext(),bean.image,iv_item_select_interest);
            if (bean.selected==1){
                iv_item_select_interest_select.setVisibility(View.VISIBLE);
            }else {
                iv_item_select_interest_select.setVisibility(View.GONE);
            }
            tv_item_select_interest_name.setText(bean.name);
            return view;
        }
    }

    private void enterHomePage() {

        Intent intent = new Intent();
        intent.setClass(this, MainV3Activity.class);
        // Passes position 0 to the main screen, then closes this one.
        intent.putExtra("position", 0);
        startActivity(intent);
        finish();
    }

    private void enterVoucherPage() {
        Intent intent = new Intent();
        // Opens the voucher list with position extra 1 and closes this screen.
        intent.setClass(this, net.elrotia.shop.part.voucher.ui.VoucherListActivity.class).putExtra("position", 1);
        startActivity(intent);
        finish();
    }

    private void enterNewUserZone() {
        Intent intent = new Intent(this, NewUserAreaListActivity.class);
        // CLEAR_TOP brings an existing NewUserAreaListActivity in the task to the front and closes
        // the activities above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
