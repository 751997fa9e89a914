/*
 * A themed dialog using the dialog_imgs layout, with an OK label that can be hidden or renamed
 * before it is shown. The setters only store values, and onCreate applies them when the dialog is
 * first created. A click on OK runs the confirm listener and then dismisses.
 */
package net.elrotia.shop.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class ImagesDialog extends Dialog implements View.OnClickListener {
    private TextView tvDialogTipsOk;
    private String mOkText;
    /**
     * Defaults to showing OK; read only in onCreate, so changing it after the first show has no
     * effect.
     */
    private boolean isOkVisible = true;
    private OnConfirmListener mConfirmListener;
    private OnCancelListener mCancelListener;

    public ImagesDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }


    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mConfirmListener = onConfirmListener;
    }

    /**
     * An overload, not an override, of Dialog.setOnCancelListener because the parameter is this
     * class's own interface; the listener runs only from onClick, not on back-press or
     * outside-touch cancel.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mCancelListener = onCancelListener;
    }


    public void setOkVisible(boolean okVisible) {
        isOkVisible = okVisible;
    }


    /**
     * Works at any time: before onCreate the text is kept for onCreate, afterwards it is set on
     * the view directly.
     */
    public void setOkText(String okText) {
        mOkText = okText;
        if (tvDialogTipsOk != null) {
            tvDialogTipsOk.setText(okText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imgs);

        tvDialogTipsOk = (TextView) findViewById(R.id.tv_dialog_tips_ok);
        if (isOkVisible) {
            tvDialogTipsOk.setVisibility(View.VISIBLE);
        } else {
            tvDialogTipsOk.setVisibility(View.GONE);
        }

        // An empty or null text keeps the label from the layout.
        if (!TextUtils.isEmpty(mOkText)) {
            tvDialogTipsOk.setText(mOkText);
        }

        tvDialogTipsOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Confirm runs its listener before dismiss, while cancel dismisses first and then calls
        // its listener.
        switch (view.getId()) {
            case R.id.tv_dialog_tips_ok:
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_dialog_tips_cancel:
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
