/*
 * A themed AlertDialog with a title, a message, an optional close icon and confirm and cancel
 * buttons, all configured through setKiliDialog. setKiliDialog only stores values; onCreate finds
 * the views and initData applies them, so it has to be called before the dialog is first shown.
 * Any empty text hides its view, and each visible button runs its callback and then cancels the
 * dialog.
 */
package net.elrotia.shop.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.callback.SingleCallback;

public class KiliDialog extends AlertDialog {

    private ImageView ivClose;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    private String title, content, confirmText, cancelText;

    private SingleCallback confirmListener, cancelListener;
    /**
     * Controls only whether the close icon is visible; no click handler is attached to it here.
     */
    private boolean isShowFork;

    public KiliDialog(@NonNull Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    public KiliDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pub);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_tips_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_dialog_tips_ok);
        // Must run after the views are found; it reads the stored fields only this once, on first
        // creation.
        initData();
    }


    private void initData() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (isShowFork) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        // A button appears only with non-empty text, so a callback passed with null or empty text
        // can never run; e.g. confirmText "OK" with cancelText null shows just the confirm button.
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirmListener != null) {
                        confirmListener.call();
                    }
                    // cancel() rather than dismiss(), so any cancel listener registered on the
                    // dialog also fires after the button callback.
                    KiliDialog.this.cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            tvConfirm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.call();
                    }
                    // Same order as confirm: the callback runs first, then the dialog is
                    // cancelled.
                    KiliDialog.this.cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        } else {
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Stores values only; calling it after the dialog has been created does not change the views
     * already set up.
     */
    public void setKiliDialog(String title, String content, boolean isShowFork, String confirmText, SingleCallback confirmListener, String cancelText, SingleCallback cancelListener) {
        this.title = title;
        this.content = content;
        this.isShowFork = isShowFork;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
    }
}
