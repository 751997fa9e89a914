/*
 * Shows a confirm/cancel dialog with a content note and up to three label/value rows, built from
 * values the caller stores through the setters before the dialog is shown. onCreate inflates the
 * layout, looks up the views and calls setData, so titles, visibility flags and cancel text set
 * after that are not applied, while setCustomContent and setOkText also write straight to the view
 * once it exists. Both buttons go through the shared onClick: cancel dismisses and then notifies
 * its listener, while confirm only notifies, leaving dismissal to the listener. Every click is
 * also reported to Sensors Data tracking.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class AfterSaleDialog extends Dialog implements View.OnClickListener {

    private TextView mTvContent;
    private TextView tvTitle1, tvTitle2, tvTitle3;
    private TextView tvTitleValue1, tvTitleValue2, tvTitleValue3;
    private TextView tvDialogTipsCancel, tvDialogTipsOk;
    private OnConfirmListener mConfirmListener;
    private OnCancelListener mCancelListener;
    private CharSequence mContent;
    private CharSequence title1Text, title2Text, title3Text;
    private CharSequence title1Value, title2Value, title3Value;
    private LinearLayout llTitle3;
    /**
     * Both buttons start visible; these flags are read only once, in onCreate.
     */
    private boolean isCancelVisible = true;
    private boolean isOkVisible = true;
    private String mOkText;
    private String mCancelText;


    /**
     * Applies the KiliAlertDialog theme; no views exist until onCreate runs.
     */
    public AfterSaleDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mConfirmListener = onConfirmListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mCancelListener = onCancelListener;
    }

    /**
     * This variant leaves title3Text and title3Value untouched, so a third row stored by an
     * earlier six-argument call is still shown.
     */
    public void setCustomTitle(CharSequence title1Text, CharSequence title1Value, CharSequence title2Text, CharSequence title2Value) {
        this.title1Text = title1Text;
        this.title2Text = title2Text;
        this.title1Value = title1Value;
        this.title2Value = title2Value;

    }

    /**
     * A non-empty title3Text is what makes setData show the third row; its value is written only
     * if title3Value is also non-empty.
     */
    public void setCustomTitle(CharSequence title1Text, CharSequence title1Value, CharSequence title2Text, CharSequence title2Value, CharSequence title3Text, CharSequence title3Value) {
        this.title1Text = title1Text;
        this.title2Text = title2Text;
        this.title3Text = title3Text;
        this.title1Value = title1Value;
        this.title2Value = title2Value;
        this.title3Value = title3Value;
    }

    /**
     * Before onCreate the text is only stored and later gets the note prefix in setData; after
     * onCreate it replaces the view text directly, without that prefix.
     */
    public void setCustomContent(CharSequence content) {
        mContent = content;
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }

    public void setCancelVisible(boolean isVisible) {
        isCancelVisible = isVisible;
    }

    public void setOkVisible(boolean isVisible) {
        isOkVisible = isVisible;
    }

    public void setOkText(String okText) {
        this.mOkText = okText;
        if (tvDialogTipsOk != null) {
            tvDialogTipsOk.setText(mOkText);
        }
    }

    /**
     * Unlike setOkText this only stores the value, so it must be called before the dialog is shown
     * to take effect.
     */
    public void setCancelText(String cancelText) {
        this.mCancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_aftersale);

        mTvContent = findViewById(R.id.tv_content);
        tvDialogTipsCancel = findViewById(R.id.tv_dialog_tips_cancel);
        tvDialogTipsOk = findViewById(R.id.tv_dialog_tips_ok);
        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitleValue1 = findViewById(R.id.tvTitleValue1);
        tvTitleValue2 = findViewById(R.id.tvTitleValue2);
        tvTitleValue3 = findViewById(R.id.tvTitleValue3);
        llTitle3 = findViewById(R.id.llTitle3);

        // setData writes into the views found above, so it must run after the findViewById calls.
        setData();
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
        // A null or empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(mOkText)) {
            tvDialogTipsOk.setText(mOkText);
        }
        if (!TextUtils.isEmpty(mCancelText)) {
            tvDialogTipsCancel.setText(mCancelText);
        }

        tvDialogTipsCancel.setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);
    }

    /**
     * Each row is written only when its text is non-empty, so otherwise the layout defaults stay;
     * the third row is hidden entirely when title3Text is empty, even if title3Value is set.
     */
    private void setData() {
        if (mContent != null) {
            // The content is appended to an HTML prefix and parsed, so any markup inside mContent
            // is interpreted as well.
            mTvContent.setText(Html.fromHtml("<font color='#F35000'>*Note:</font>" + mContent));
        }
        if (!TextUtils.isEmpty(title1Text)) {
            tvTitle1.setText(title1Text.toString());
        }
        if (!TextUtils.isEmpty(title2Text)) {
            tvTitle2.setText(title2Text.toString());
        }
        if (!TextUtils.isEmpty(title1Value)) {
            tvTitleValue1.setText(title1Value.toString());
        }
        if (!TextUtils.isEmpty(title2Value)) {
            tvTitleValue2.setText(title2Value.toString());
        }

        if (!TextUtils.isEmpty(title3Text)) {
            llTitle3.setVisibility(View.VISIBLE);
            tvTitle3.setText(title3Text);
            if (!TextUtils.isEmpty(title3Value)) {
                tvTitleValue3.setText(title3Value);
            }
        } else {
            llTitle3.setVisibility(View.GONE);
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Cancel dismisses before calling onCancel; confirm leaves the dialog open, so the confirm
     * listener must close it if needed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_tips_cancel:
                dismiss();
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
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
