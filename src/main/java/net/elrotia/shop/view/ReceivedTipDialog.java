/*
 * Shows a tip sheet that slides up from the bottom and is as wide as the display. The type picks
 * the text: 2 swaps in the voucher-payment title and tips, and any other value keeps the layout's
 * own text. The close icon only dismisses. The submit button calls the optional OnOkClickListener
 * first and then dismisses. Every tap is reported to the analytics helper.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;

public class ReceivedTipDialog extends Dialog {
    private CancelDialog.OnOkClickListener mOnOkClickListener;

    /**
     * Default 1 is what the two-argument constructor leaves in place.
     */
    protected int type = 1;
    protected Activity mActivity;

    public ReceivedTipDialog(Activity activity, int type, CancelDialog.OnOkClickListener c) {
        super(activity, R.style.Down2UpDialogStyle);
        this.mActivity = activity;
        this.type = type;
        this.mOnOkClickListener = c;
    }

    public ReceivedTipDialog(Activity activity, CancelDialog.OnOkClickListener c) {
        super(activity, R.style.Down2UpDialogStyle);
        this.mActivity = activity;
        this.mOnOkClickListener = c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏，注意：必须写在setContentView前面
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple_tip);
        Window window = this.getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Writes into the window's attribute object so the sheet spans the full display width
        // instead of wrapping its content.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.Down2UpDialogAnimStyle);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);

        // Only 2 is checked, so 1 and every other value show the layout's default texts.
        if (type == 2) {
            tvTitle.setText(mActivity.getString(R.string.dialog_title_tips));
            tvTips.setText(mActivity.getString(R.string.tips_voucher_payment));
        }


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog dismisses whether or not one was given.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onSubmit();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
