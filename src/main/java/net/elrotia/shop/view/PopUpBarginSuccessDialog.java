/*
 * Congratulates the user on a bargain cut, showing the cut amount in the message with the amount
 * coloured. The invite button passes the tap to an optional OnOkClickListener but leaves the
 * dialog open. Only the close icon dismisses it, and outside touches are ignored. Every tap is
 * also reported to the analytics helper.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.BargainResultBean;
import net.elrotia.shop.common.KiliUtils;

/**
 * 砍价成功对话框
 */
public class PopUpBarginSuccessDialog extends Dialog {
    protected String title;
    protected Activity mActivity;
    protected Context mContext;
    protected CancelDialog.OnOkClickListener callback;
    /**
     * Must be non-null when the dialog is created, because onCreate reads its cutAmount directly.
     */
    protected BargainResultBean.BargainResultStateBean bargainResultStateBean;

    public PopUpBarginSuccessDialog(Activity activity, BargainResultBean.BargainResultStateBean bargainResultStateBean, CancelDialog.OnOkClickListener callback) {
        super(activity, R.style.DialogAdvStyle);
        this.mActivity = activity;
        this.callback = callback;
        this.bargainResultStateBean = bargainResultStateBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏，注意：必须写在setContentView前面
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bargainsuccess);
        Button button = (Button) findViewById(R.id.bt_invite);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss() follows, so the dialog stays up unless the listener closes it.
                if (callback != null) {
                    callback.onSubmit();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView tvNotice = (TextView) findViewById(R.id.tv_notice);
        // cutCash is the currency sign plus the formatted amount. For example, a sign "$" and
        // amount "1.50" give "$1.50".
        String cutCash = KiliUtils.getCurrencySign() + KiliUtils.formatPriceWithDecimal(bargainResultStateBean.cutAmount);
        String ystr = mActivity.getResources().getString(R.string.text_bargain_success, cutCash);
        SpannableStringBuilder style = new SpannableStringBuilder(ystr);
        // Colours the range where cutCash appears in the formatted string, wherever the
        // translation of text_bargain_success places it.
        int cutStart = ystr.indexOf(cutCash);
        // indexOf gives -1 when the formatted string does not contain cutCash verbatim. The
        // message is then shown with no colour instead of failing on a bad span range.
        if (cutStart >= 0) {
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#F87622")), cutStart, cutStart + cutCash.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvNotice.setText(style);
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
