/*
 * Shows a rule dialog whose title, body, button texts and button visibility are collected through
 * setters and applied once in onCreate. setContent and setOkText also write straight to their
 * views once these exist, so they work before and after the dialog is shown; the other setters
 * take effect only if called before the first show. Close dismisses and then notifies the cancel
 * listener, while OK only notifies the confirm listener and leaves dismissing to it.
 */
package net.elrotia.shop.ui.wishlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class WishListRuleDialog extends Dialog implements View.OnClickListener {
    private WishListRuleDialog.OnCancelListener mCancelListener;
    private OnConfirmListener mConfirmListener;
    private CharSequence mContent;
    private String mTitle;
    private String mCancelText;
    private String mOkText;
    /**
     * Both buttons are visible unless a setter turns them off before onCreate.
     */
    private boolean isCancelVisible = true;
    private boolean isOkVisible = true;
    private TextView mTvContent,tvDialogTipsOk;

    public WishListRuleDialog(Context context) {
        super(context, R.style.KiliAlertDialog);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.mConfirmListener = confirmListener;
    }

    /**
     * This overloads Dialog's setOnCancelListener with the dialog's own interface; the listener is
     * called from onClick, not from the platform's cancel handling.
     */
    public void setOnCancelListener(WishListRuleDialog.OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); the
     * value is stored for the layout's title view and is not the window title.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setContent(CharSequence mContent) {
        this.mContent = mContent;
        // Before onCreate the view is still null, so the value is only stored and applied later in
        // onCreate.
        if (mTvContent != null)
            mTvContent.setText(mContent);
    }

    public void setCancelVisible(boolean visible) {
        isCancelVisible = visible;
    }

    public void setOkVisible(boolean visible) {
        isOkVisible = visible;
    }

    public void setOkText(String ok) {
        mOkText = ok;
        if (tvDialogTipsOk != null)
            tvDialogTipsOk.setText(mOkText);
    }

    public void setCancelText(String cancelText) {
        this.mCancelText = cancelText;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wishlist_rule);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        tvDialogTipsOk = (TextView) findViewById(R.id.tv_dialog_tips_ok);
        // Only null hides the title; an empty string keeps the view visible with no text.
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (mContent != null) {
            mTvContent.setText(mContent);
        }
        if (isOkVisible) {
            tvDialogTipsOk.setVisibility(View.VISIBLE);
        } else {
            tvDialogTipsOk.setVisibility(View.GONE);
        }
        // A null or empty OK text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mOkText)) {
            tvDialogTipsOk.setText(mOkText);
        }
        TextView tvDialogTipsCancel = (TextView) findViewById(R.id.tv_dialog_tips_cancel);
        // The cancel view is looked up with a null check, so a layout without it still works.
        if (tvDialogTipsCancel != null) {
            tvDialogTipsCancel.setVisibility(isCancelVisible ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(mCancelText)) {
                tvDialogTipsCancel.setText(mCancelText);
            }
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        tvDialogTipsOk.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        // Close dismisses first and then calls the cancel listener, so the listener runs while the
        // dialog is already dismissing.
        case R.id.iv_close:
        case R.id.tv_dialog_tips_cancel:
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
            break;
        // OK does not dismiss; the confirm listener decides whether the dialog closes.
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
