/*
 * Builds a centered tip dialog whose title, message, buttons and up to two input fields are set
 * through setters before it is shown, then applied to the views once in onCreate. Clicks on the
 * close icon and on the cancel and OK buttons all go to one onClick, which routes them to the
 * optional cancel or confirm callback. The getters read the entered text straight from the
 * EditText views, so they only work after onCreate has found those views.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class CommonCenterDialog extends Dialog implements View.OnClickListener {

    /**
     * These fields are read only in onCreate, so a setter called after the dialog has first been
     * created changes the field but not what is on screen.
     */
    private String mTitle;
    private String mContent;
    private String mOkText;

    private TextView tvDialogTipsCancel;
    private TextView tvDialogTipsOk;
    private String mEditTextContent;
    private String mSecondEditTextContent;
    private String mHint;
    private String mSecondHint;
    /**
     * Both buttons start visible and both input fields start hidden, so a dialog with no
     * visibility setters called shows a two-button message.
     */
    private boolean isCancelVisible = true;
    private boolean isOkVisible = true;
    private boolean isEditVisible;
    private boolean showSecondEdittext;
    private EditText etEnterInfo;
    private EditText mEtEnterSecondInfo;
    private OnConfirmListener mConfirmListener;
    private OnCancelListener mCancelListener;

    public void setOnConfirmListener(OnConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }

    public void setOnCancelListener(OnCancelListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }

    public void setSecondEdittextVisible() {
        showSecondEdittext = true;
    }

    /**
     * Returns the first field's text with surrounding whitespace trimmed; before onCreate runs,
     * etEnterInfo is still null.
     */
    public String getEnterContent() {
        return etEnterInfo.getText().toString().trim();
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setCancelVisible(boolean cancelVisible) {
        isCancelVisible = cancelVisible;
    }

    public void setEditTextVisible(boolean editTextVisible) {
        isEditVisible = editTextVisible;
    }

    public void setOkVisible(boolean okVisible) {
        isOkVisible = okVisible;
    }

    public void setOkText(String mOkText) {
        this.mOkText = mOkText;
    }

    public void setEditTextHint(String mHint) {
        this.mHint = mHint;
    }

    public void setSecondEditTextHint(String mHint) {
        this.mSecondHint = mHint;
    }

    public void setEditText(String mEditTextContent) {
        this.mEditTextContent = mEditTextContent;
    }

    public void setSecondEditTextContent(String mEditTextContent) {
    }

    /**
     * Works like getEnterContent for the second field, and reads it whether or not the field was
     * made visible.
     */
    public String getSecondEditTextContent() {
        return mEtEnterSecondInfo.getText().toString().trim();
    }

    public CommonCenterDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips_center);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        tvDialogTipsCancel = findViewById(R.id.tv_dialog_tips_cancel);
        tvDialogTipsOk = findViewById(R.id.tv_dialog_tips_ok);
        etEnterInfo = findViewById(R.id.et_enter_info);
        mEtEnterSecondInfo = findViewById(R.id.et_enter_second_info);


        // A null title hides the title view entirely, while a null content leaves the content
        // view's existing text untouched.
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (mContent != null) {
            tvContent.setText(mContent);
        }
        if (isCancelVisible) {
            tvDialogTipsCancel.setVisibility(View.VISIBLE);
        } else {
            tvDialogTipsCancel.setVisibility(View.GONE);
        }
        if (isOkVisible) {
            tvDialogTipsOk.setVisibility(View.VISIBLE);
        } else {
            tvDialogTipsOk.setVisibility(View.GONE);
        }
        if (isEditVisible) {
            etEnterInfo.setVisibility(View.VISIBLE);
        } else {
            etEnterInfo.setVisibility(View.GONE);
        }

        if (mHint != null) {
            etEnterInfo.setHint(mHint);
        }

        if (showSecondEdittext) {
            mEtEnterSecondInfo.setVisibility(View.VISIBLE);
        } else {
            mEtEnterSecondInfo.setVisibility(View.GONE);
        }

        if (mSecondHint != null) {
            mEtEnterSecondInfo.setHint(mSecondHint);
        }

        if (mEditTextContent != null) {
            etEnterInfo.setText(mEditTextContent);
        }

        if (mOkText != null) {
            tvDialogTipsOk.setText(mOkText);
        }
        // The close icon is not kept in a field; it shares this dialog's onClick with the two
        // buttons.
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDialogTipsCancel.setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Close and cancel fall through to the same branch, where the dialog is dismissed first
        // and the cancel callback runs afterwards. OK does not dismiss, so a confirm listener that
        // wants the dialog gone must dismiss it itself. This also lets the listener keep the
        // dialog open, for example after checking the entered text.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_dialog_tips_cancel:
                CommonCenterDialog.this.dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
            case R.id.tv_dialog_tips_ok:
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
                break;
        }
        // Every click on the three views is reported to the analytics helper after any callback
        // has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The callbacks take no arguments, so a listener reads the input through getEnterContent or
     * getSecondEditTextContent.
     */
    public interface OnConfirmListener {
        public void onConfirm();
    }

    public interface OnCancelListener {
        public void onCancel();
    }
}
