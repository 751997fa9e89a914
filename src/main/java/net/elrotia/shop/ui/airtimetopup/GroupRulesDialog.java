/*
 * Shows the group-buy rules in a dialog, with a title, a close icon and an OK button. In onCreate
 * the dialog inflates its layout, shows a loading panel and requests the rules for
 * NewConstant.Str.actId through ApiAgent. The callback hides the panel and fills the content view.
 * On a network error it puts a fixed rules string there instead. The setters store values that
 * onCreate applies when it runs. setContent and setOkText also update the views directly once they
 * exist. The confirm and cancel listeners run from onClick.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.groupbuy.GroupBuyRulesBean;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.ApiAgent;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;

import okhttp3.Call;

public class GroupRulesDialog extends Dialog implements View.OnClickListener {
    private OnConfirmListener mConfirmListener;//确认按钮点击回调
    private GroupRulesDialog.OnCancelListener mCancelListener;//取消按钮点击回调

    private boolean isCancelVisible = true;//取消按钮是否可见。
    private boolean isOkVisible = true;//确认按钮是否可见。
    private String mOkText;//确认按钮文字。
    private String mCancelText;//取消按钮文字。

    private String mTitle;//标题
    /**
     * Text applied in onCreate right after the rules request starts. Whenever the callback fills
     * the content, it writes over this text.
     */
    private CharSequence mContent;//提示文字

    /**
     * These views stay null until onCreate runs. That is why the setters check them before use.
     */
    private TextView mTvContent;
    private LinearLayout llLoading;

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public void setOnCancelListener(GroupRulesDialog.OnCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    /**
     * Only read in onCreate, so a title set after the dialog is created is not shown.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Stores the text for onCreate, and writes it to the view right away if onCreate has already
     * run.
     */
    public void setContent(CharSequence content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setCancelVisible(boolean visible) {
        isCancelVisible = visible;
    }

    public void setOkVisible(boolean visible) {
        isOkVisible = visible;
    }

    /**
     * Stores the label for onCreate, and updates the button now if onCreate has already run.
     */
    public void setOkText(String okText) {
        mOkText = okText;
        if (tvDialogTipsOk != null) {
            tvDialogTipsOk.setText(okText);
        }
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    private TextView tvDialogTipsOk;

    public GroupRulesDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    /**
     * Request body for the rules call. fastjson writes its single public field, so the body is a
     * JSON object with an actId key.
     */
    public class RequestPrams {
        public String actId;
    }

    /*获取团购规则*/
    private void getNet_Rules() {
        llLoading.setVisibility(View.VISIBLE);
        RequestPrams requestParams = new RequestPrams();
        requestParams.actId = NewConstant.Str.actId;
        String params = JSON.toJSONString(requestParams);
        ApiAgent.proxyNoLogin(getContext(), NewConstant.httpMethod.getGroupBuyRule, params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows the fixed rules text from resources, so the dialog is
                // never left empty after an error.
                mTvContent.setText(R.string.text_groupbuy_dgrules);
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(ResponseResult response) {
                llLoading.setVisibility(View.GONE);
                if (response.code == 200) {
                    if (!TextUtils.isEmpty(response.error)) {
                        ToastUtil.toast(response.error);
                    } else {
                        if (!TextUtils.isEmpty(response.datas)) {
                            GroupBuyRulesBean data = JSON.parseObject(response.datas, GroupBuyRulesBean.class);
                            if (data != null && data.data != null && !TextUtils.isEmpty(data.data.rules)) {
                                // Turns each two-character sequence of a backslash and an "n" in
                                // the server text into a real line break. For example, "a\nb" sent
                                // as literal characters becomes two lines.
                                mTvContent.setText(data.data.rules.replace("\\n", "\n"));
                            }
                        }
                    }
                }
            }
        }, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_group_rules);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        llLoading = (LinearLayout) findViewById(R.id.llLoading);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        tvDialogTipsOk = (TextView) findViewById(R.id.tv_dialog_tips_ok);

        getNet_Rules();
        if (mContent != null) {
            mTvContent.setText(mContent);
        }

        // The button is hidden as GONE, so it takes no space when isOkVisible is false.
        tvDialogTipsOk.setVisibility(isOkVisible ? View.VISIBLE : View.GONE);//控制确定按钮可见性。

        if (!TextUtils.isEmpty(mOkText)) {
            tvDialogTipsOk.setText(mOkText);
        }

        // Only the close icon and the OK button get this listener here.
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close and cancel ids share one path. It dismisses first and then calls the cancel
        // listener. The OK path calls the confirm listener before it dismisses.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_dialog_tips_cancel://取消
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
            case R.id.tv_dialog_tips_ok://确认
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
                dismiss();
                break;
        }
        // Reports every click to the analytics SDK, whatever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 确认按钮的监听
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * 取消按钮的监听。
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
