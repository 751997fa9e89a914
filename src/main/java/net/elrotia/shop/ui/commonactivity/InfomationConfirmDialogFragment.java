/*
 * A dialog that shows a title, a message and two prices, with the original price struck through.
 * Close, cancel and confirm actions are reported through two optional listener interfaces. setdata
 * has to be called before the first show, because onCreate reads the stored values only once when
 * it builds the views. Close and cancel both dismiss the dialog and then notify the cancel
 * listener. Confirm only notifies the confirm listener and does not dismiss.
 */
package net.elrotia.shop.ui.commonactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class InfomationConfirmDialogFragment extends Dialog implements View.OnClickListener {
    private OnConfirmListener mConfirmListener;
    private OnCancelListener mCancelListener;
    private TextView mTvContent;
    private TextView tvDialogTipsCancel;
    private TextView tvDialogTipsOk;
    private String mTitle;
    private CharSequence mContent;
    private String originPrice;
    private String minPrice;
    private TextView tvOriginPrice;
    private TextView tvMinPrice;


    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    /**
     * Only stores the values. A call made after onCreate has run does not update the views already
     * filled.
     */
    public void setdata(String mTitle, String mContent, String originPrice, String minPrice) {
        this.mTitle = mTitle;
        this.originPrice = originPrice;
        this.minPrice = minPrice;
        this.mContent = mContent;
    }



    public InfomationConfirmDialogFragment(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_info_confirm);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        tvDialogTipsCancel = (TextView) findViewById(R.id.tv_dialog_tips_cancel);
        tvDialogTipsOk = (TextView) findViewById(R.id.tv_dialog_tips_ok);
        tvOriginPrice = (TextView) findViewById(R.id.tvOriginPrice);
        // OR-ing keeps the paint's existing flags and adds only the strike-through bit.
        tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvMinPrice = (TextView) findViewById(R.id.tvMinPrice);

        // A null or empty title hides the title view. Empty content or prices leave the text that
        // the layout already shows.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
        if (!TextUtils.isEmpty(originPrice)){
            tvOriginPrice.setText(originPrice);
        }
        if (!TextUtils.isEmpty(minPrice)){
            tvMinPrice.setText(minPrice);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDialogTipsCancel.setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_close falls through into the cancel case, so both buttons behave the same way.
            case R.id.iv_close:
            case R.id.tv_dialog_tips_cancel:
                // The dialog is dismissed before the cancel listener runs.
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
            // Confirm does not dismiss the dialog; the listener has to do that if the dialog
            // should close.
            case R.id.tv_dialog_tips_ok:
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
