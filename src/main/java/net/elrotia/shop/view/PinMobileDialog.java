/*
 * A slide-up bottom sheet that shows a title and a tip, and reports confirmation through
 * CancelDialog.OnOkClickListener. type picks the text: 2 swaps in the voucher-payment title and
 * tips, and any other value keeps the layout's own text. Submit calls onSubmit when a listener was
 * given, then dismisses; the close icon only dismisses.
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

import net.elrotia.shop.R;

public class PinMobileDialog extends Dialog {

    protected Activity mActivity;
    private CancelDialog.OnOkClickListener mOnOkClickListener;
    /**
     * The two-argument constructor leaves this at 1, which keeps the layout's default text.
     */
    protected int type = 1;

    public PinMobileDialog(Activity context, int type, CancelDialog.OnOkClickListener mOnOkClickListener) {
        super(context, R.style.Down2UpDialogStyle);
        this.mActivity = context;
        this.type = type;
        this.mOnOkClickListener = mOnOkClickListener;
    }

    public PinMobileDialog(Activity context, CancelDialog.OnOkClickListener mOnOkClickListener) {
        super(context, R.style.Down2UpDialogStyle);
        this.mActivity = context;
        this.mOnOkClickListener = mOnOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pin_mobile);
        Window window = getWindow();
        // Bottom gravity together with the Down2Up animation makes the sheet rise from the bottom
        // edge, sized to the display width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.Down2UpDialogAnimStyle);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_tips = (TextView) findViewById(R.id.tv_tips);
        // Only 2 is checked. For example, type 3 shows the same text as type 1.
        if (type == 2) {
            tv_title.setText(mActivity.getString(R.string.dialog_title_tips));
            tv_tips.setText(mActivity.getString(R.string.tips_voucher_payment));
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before dismiss, so the listener still sees the dialog as showing.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onSubmit();
                }
                dismiss();
            }
        });
    }
}
