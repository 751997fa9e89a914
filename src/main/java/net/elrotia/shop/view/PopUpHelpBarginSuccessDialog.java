/*
 * Tells a helper that their bargain help succeeded, reusing the bargain-success layout with the
 * button relabelled. The message is built as HTML in a fixed order: success text, the coloured
 * currency and amount, then the "off" text. The button forwards to an optional OnOkClickListener
 * without dismissing. Only the close icon dismisses the dialog, and outside touches are ignored.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;

/**
 * 帮忙砍价成功对话框
 */

public class PopUpHelpBarginSuccessDialog extends Dialog {
    protected String title;
    protected Activity mActivity;
    protected Context mContext;
    protected CancelDialog.OnOkClickListener callback;

    /**
     * Raw amount string from the caller's extra, formatted only when the message is built.
     */
    protected String cutMoney;


    public PopUpHelpBarginSuccessDialog(Activity activity, String extra, CancelDialog.OnOkClickListener callback) {
        super(activity, R.style.DialogAdvStyle);
        this.mActivity = activity;
        this.callback = callback;
        this.cutMoney = extra;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏，注意：必须写在setContentView前面
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bargainsuccess);
        Button button = (Button) findViewById(R.id.bt_invite);
        // The label is replaced because the shared layout belongs to the plain bargain-success
        // dialog.
        button.setText(R.string.text_bargain_invite_mybargain);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSubmit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tvNotice = (TextView) findViewById(R.id.tv_notice);
        // Html.fromHtml turns the font tag into a coloured span. The resource strings are
        // concatenated into markup unescaped, so any '<' or '&' in a translation would be parsed
        // as HTML.
        tvNotice.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_helpbargain_success) + " <font color='#F87622'>" + KiliUtils.getCurrencySign() + KiliUtils.formatPriceWithDecimal(cutMoney) + "</font> " + mActivity.getResources().getString(R.string.text_helpbargain_off)));
        ImageView ivDel = (ImageView) findViewById(R.id.iv_del);
        setCanceledOnTouchOutside(false);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
