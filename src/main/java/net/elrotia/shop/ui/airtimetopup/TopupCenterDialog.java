/*
 * Builds a centered tips dialog with an optional title, main and sub text, and up to two buttons.
 * Callers store values through the setters, then show the dialog, and onCreate inflates the layout
 * and applies whatever was stored. Some setters also push their value straight to a view once it
 * exists, while others only store it and must be called before the first show. Close and cancel
 * dismiss the dialog and notify the cancel listener; the OK button only notifies the confirm
 * listener.
 */
package net.elrotia.shop.ui.airtimetopup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class TopupCenterDialog extends Dialog implements View.OnClickListener {
    private String mTitle;
    private CharSequence mContent;
    private TextView mTvContent;
    private TextView tvDialogTipsCancel;
    private TextView tvDialogTipsOk;
    private TopupCenterDialog.OnCancelListener mCancelListener;
    private OnConfirmListener mConfirmListener;
    private boolean isCancelVisible = true;
    private boolean isOkVisible = true;
    private String mOkText;
    private String mCancelText;
    /**
     * Holds a color resource id, not a color value; 0 means unset and leaves the layout's color.
     */
    private int contentColor;
    /**
     * -1 means no gravity was requested, so the layout's gravity stays.
     */
    private int mGravity = -1;
    private CharSequence mSubContent;
    private TextView tvContentSub;

    public TopupCenterDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mConfirmListener = listener;
    }

    public void setOnCancelListener(TopupCenterDialog.OnCancelListener listener) {
        mCancelListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Before onCreate the value is only stored; afterwards the view updates at once. A
     * SpannableString gets LinkMovementMethod so its clickable spans respond to taps.
     */
    public void setContent(CharSequence content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(content);
            if (content instanceof SpannableString) {
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Read only in onCreate, so changes after the dialog is created have no effect; the same holds
     * for setTitle, setOkVisible and setCancelText.
     */
    public void setCancelVisible(boolean cancelVisible) {
        isCancelVisible = cancelVisible;
    }

    public void setOkVisible(boolean okVisible) {
        isOkVisible = okVisible;
    }

    public void setOkText(String okText) {
        mOkText = okText;
        if (tvDialogTipsOk != null) {
            tvDialogTipsOk.setText(okText);
        }
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_tips_center);
        TextView tvDialogTipsTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        tvDialogTipsCancel = findViewById(R.id.tv_dialog_tips_cancel);
        tvDialogTipsOk = findViewById(R.id.tv_dialog_tips_ok);
        tvContentSub = findViewById(R.id.tv_content_sub);
        // A null title hides the title view; an empty non-null title keeps it visible with empty
        // text.
        if (mTitle != null) {
            tvDialogTipsTitle.setText(mTitle);
        } else {
            tvDialogTipsTitle.setVisibility(View.GONE);
        }

        // The sub text view is shown only if sub content was set before creation, with a fixed
        // 18sp size and a dark color.
        if (!TextUtils.isEmpty(mSubContent)) {
            tvContentSub.setVisibility(View.VISIBLE);
            tvContentSub.setTextSize(18f);
            tvContentSub.setTextColor(getContext().getResources().getColor(R.color.color_font_333333));
            tvContentSub.setText(mSubContent);
        }

        // Color and gravity are applied here only when main content exists at creation time.
        if (mContent != null) {
            mTvContent.setText(mContent);
            if (mContent instanceof SpannableString) {
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (contentColor != 0) {
                mTvContent.setTextColor(getContext().getResources().getColor(contentColor));
            }
            if (mGravity != -1) {
                mTvContent.setGravity(mGravity);
            }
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
        if (!TextUtils.isEmpty(mOkText)) {
            tvDialogTipsOk.setText(mOkText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            tvDialogTipsCancel.setText(mCancelText);
        }

        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDialogTipsCancel.setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);
    }

    public void setContentColor(int color) {
        contentColor = color;
        if (mTvContent != null) {
            mTvContent.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setContentGravity(int g) {
        mGravity = g;
        if (mTvContent != null) {
            mTvContent.setGravity(g);
        }
    }

    /**
     * After creation this sets the text only; whether the sub view is visible was decided in
     * onCreate.
     */
    public void setSubContent(String mSubContent) {
        this.mSubContent = mSubContent;
        if (tvContentSub != null) {
            tvContentSub.setText(mSubContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_dialog_tips_cancel:
                // The dialog is dismissed before the cancel listener runs.
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
            case R.id.tv_dialog_tips_ok:
                // OK does not dismiss; the confirm listener must call dismiss if the dialog should
                // close.
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

}
