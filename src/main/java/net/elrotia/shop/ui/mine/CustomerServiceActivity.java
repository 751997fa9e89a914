/*
 * A feedback form that lets the user pick an enquiry type and submit a message. On creation,
 * loadData fetches the enquiry types and switches the LoadPage between its pages. It preselects
 * the first type and only then builds the dropdown popup, whose adapter reads the shared datas
 * list. Choosing a popup row updates the label and type_id, which submitFeedback sends along with
 * the typed content and the login key. A 200 reply shows a success toast and closes the page half
 * a second later. The records button opens CustomerServiceListActivity.
 */
package net.elrotia.shop.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.bean.EnqueryType;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class CustomerServiceActivity extends BaseActivity {
    private LoadPage mLoadPage;
    private EditText et_content;
    private ImageView imageBack;
    private TextView tvTel;
    private TextView tv_enquery_type, tv_submit;
    /**
     * Filled by loadData and read by EnqueryTypeAdapter; it stays null until the first successful
     * load.
     */
    private ArrayList<EnqueryType> datas;
    /**
     * Null until enquiry types load successfully, which is why onClick checks it first.
     */
    protected PopupWindow mTypePopWindow;
    private TextView tv_records;
    /**
     * Starts as the first loaded type's id and changes when a popup row is tapped. It is sent
     * as-is with the feedback.
     */
    private String type_id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_service);
        imageBack = (ImageView) findViewById(R.id.imageBack);
        tv_records = (TextView) findViewById(R.id.textFavritesEditButton);
        et_content = findViewById(R.id.et_content);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // The LoadPage retry action switches back to page 0 and repeats the enquiry-type request.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadData();
            }
        });
        mLoadPage.switchPage(0);
        findViewById(R.id.rl_customer_service_type).setOnClickListener(this);
        tv_enquery_type = findViewById(R.id.tv_enquery_type);
        tv_submit = findViewById(R.id.tv_submit);
        tv_enquery_type.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_records.setOnClickListener(this);
        // Types are requested here rather than in initData, which is left empty.
        loadData();
    }

    @Override
    protected void initData() {

    }

    private void setOnlineTel() {
        tvTel.setText("Customer Care Line: " + MyShopApplication.mAreaConfig.hotline);
    }

    /**
     * Posts the key, the current type_id and the trimmed content. A cancelable progress dialog is
     * closed on either outcome.
     */
    public void submitFeedback(String content) {
        String url = Constant.URL_CUSTOMER_SERVICE_SUBMIT;
        HashMap<String, String> tmpparams = new HashMap();
        tmpparams.put("key", myApplication.getLoginKey());
        tmpparams.put("type_id", type_id);
        tmpparams.put("consult_content", content);
        setWeixinCancelable(true);
        weixinDialogInit(getString(R.string.wx_dialog_process));
        OkHttpUtils.post().url(url).params(tmpparams).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                cancelWeiXinDialog();
            }

            @Override
            public void onResponse(ResponseResult result) {
                cancelWeiXinDialog();
                try {
                    // A reply carrying an error shows it and stops here; only code 200 counts as
                    // success.
                    if (result != null && result.hasError()) {
                        ToastUtil.toast(result.error);
                        return;
                    }
                    if (result.code == 200) {
                        ToastUtil.toast(R.string.text_feedback_success);
                        // Finishing is delayed 500 ms through mHandler so the success toast
                        // appears before the page closes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textFavritesEditButton:   //记录
                startActivity(new Intent(this, CustomerServiceListActivity.class));
                break;
            case R.id.tv_enquery_type:
            case R.id.rl_customer_service_type:
                // the popup exists only after the enquiry types have loaded
                if (mTypePopWindow == null) {
                    break;
                }
                // Each tap on the label or its row toggles the dropdown, anchored under
                // tv_enquery_type.
                if (mTypePopWindow.isShowing()) {
                    LogUtils.e("关闭");
                    mTypePopWindow.dismiss();
                } else {
                    mTypePopWindow.showAsDropDown(tv_enquery_type);
                    LogUtils.e("显示");
                }
                break;
            case R.id.tv_submit:
                String content = et_content.getText().toString().trim();
                // Blank or whitespace-only content is rejected before any request is made.
                if (KiliUtils.isEmpty(content)) {
                    ToastUtil.toast(R.string.text_feedback_content_null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                submitFeedback(content);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the dropdown once the types are known. Its list reads datas through
     * EnqueryTypeAdapter and spans the full width, sized to its rows.
     */
    private void initTypePopWindow() {
        // 下拉popwindow
        View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_customer_service_enquiry_type, null);
        mTypePopWindow = new PopupWindow(v);
        mTypePopWindow.setFocusable(true);
        ListView mListView = (ListView) v.findViewById(R.id.mListView);


        EnqueryTypeAdapter mAdapter = new EnqueryTypeAdapter();

        mListView.setAdapter(mAdapter);

        mTypePopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTypePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This later call wins over the setFocusable(true) above, so the popup ends up not
        // focusable.
        mTypePopWindow.setFocusable(false);
        // Together with setOutsideTouchable, the background drawable lets a touch outside the
        // popup dismiss it.
        mTypePopWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopWindow.setContentView(v);
        mTypePopWindow.setOutsideTouchable(true);
        mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Requests the enquiry types with the login key. It is called from initView and again from the
     * LoadPage retry action.
     */
    public void loadData() {
        String url = Constant.URL_CUSTOMER_SERVICE_ENQUERY_TYPE;
        HashMap<String, String> tmpparams = new HashMap();
        tmpparams.put("key", myApplication.getLoginKey());
        OkHttpUtils.post().url(url).params(tmpparams).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
                e.printStackTrace();
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (result != null) {
                    if (result.hasError()) {
                        mLoadPage.switchPage(1);
                        ToastUtil.toast(result.error);
                        return;
                    }

                    try {
                        // Page 3 is set before parsing, so any parse failure or empty list below
                        // overrides it with page 1.
                        mLoadPage.switchPage(3);
                        JSONObject jsonObject = new JSONObject(result.datas);
                        // The type list is nested as a JSON string under type_list inside
                        // result.datas, then mapped to EnqueryType by Gson.
                        String typeList = jsonObject.optString("type_list");
                        Gson gson = new Gson();
                        datas = gson.fromJson(typeList, new TypeToken<ArrayList<EnqueryType>>() {
                        }.getType());
                        // An empty list counts as a failure: no type is preselected and the popup
                        // is never built.
                        if (datas != null && datas.size() > 0) {
                            tv_enquery_type.setText(datas.get(0).mct_name);
                            type_id = datas.get(0).mct_id;
                            initTypePopWindow();
                        } else {
                            mLoadPage.switchPage(1);
                        }

                    } catch (Exception e) {
                        mLoadPage.switchPage(1);
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Binds datas to the popup rows and reads the live list through getCount, so an empty or null
     * list yields no rows.
     */
    private class EnqueryTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the EnqueryType; callers must index datas to
            // get the type.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EnqueryType enqueryType = datas.get(position);
            // Each call inflates a fresh row using the text field of the top-up history layout,
            // without reusing convertView.
            View view = LayoutInflater.from(MyShopApplication.getInstance()).inflate(R.layout.item_mobile_top_up_history, parent, false);
            TextView tv_item_mobile_top_up_history_phone = view.findViewById(R.id.tv_item_mobile_top_up_history_phone);
            tv_item_mobile_top_up_history_phone.setText(enqueryType.mct_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap makes this row's type current for the label and for the next submit,
                    // then closes the popup.
                    if (enqueryType != null) {
                        tv_enquery_type.setText(enqueryType.mct_name);
                        type_id = enqueryType.mct_id;
                        if (mTypePopWindow != null) {
                            mTypePopWindow.dismiss();
                        }

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return view;
        }
    }
}
