/*
 * Shows a bottom-anchored shipping tip sheet with two tip texts and an optional HTML delay
 * statement. The caller passes the host Activity, an optional OK listener and the delay text to
 * the constructor, and onCreate builds the view once the dialog is shown. The wording and
 * highlighted phrase of both tip texts depend on AreaConfig.isNigeria(). The close icon only
 * dismisses. The OK button calls the listener's onSubmit before dismissing. Both clicks are
 * reported to the Sensors Data auto-track helper.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.AreaConfig;
import net.elrotia.shop.common.KiliUtils;

public class ShippingTipDialog extends Dialog {
    protected Activity mActivity;
    /**
     * May be null; the OK handler checks it before calling onSubmit, so the button still dismisses
     * without a listener.
     */
    private CancelDialog.OnOkClickListener mOnOkClickListener;
    /**
     * HTML-formatted delay notice; when KiliUtils.isEmpty reports it empty, its view is hidden.
     */
    private String gsDelayTips;

    public ShippingTipDialog(Activity activity, CancelDialog.OnOkClickListener mOnOkClickListener,String gsDelayTips) {
        super(activity, R.style.Down2UpDialogStyle);
        this.mActivity = activity;
        this.mOnOkClickListener = mOnOkClickListener;
        this.gsDelayTips = gsDelayTips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KiliUtils.initThirdApiKey();
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView; Android rejects a feature request made after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shipping_tip_2);
        Window dialogWindow = getWindow();
        // 表示从底部出现
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取屏幕的宽度(PX)
        WindowManager m = mActivity.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Display.getWidth returns the screen width in pixels and is stored straight into the
        // dialog's layout params, so the sheet spans the full display width.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dialogWindow.setWindowAnimations(R.style.Down2UpDialogAnimStyle);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView textViewG = (TextView) findViewById(R.id.tv_dialog_shipping_tip_2_g);
        TextView textViewM = (TextView) findViewById(R.id.tv_dialog_shipping_tip_2_m);

        TextView textDelayStatement = (TextView) findViewById(R.id.tv_dialog_shipping_tip_gs_delay_statement);
        // Html.fromHtml turns markup in the delay text into styled spans. GONE rather than
        // INVISIBLE means an empty notice takes no space in the sheet.
        if(!KiliUtils.isEmpty(gsDelayTips)){
            textDelayStatement.setVisibility(View.VISIBLE);
            textDelayStatement.setText(Html.fromHtml(gsDelayTips));
        }else {
            textDelayStatement.setVisibility(View.GONE);
        }

        // Each branch colours the text from its key phrase onward. If a localized string lacks the
        // phrase, indexOf returns -1 and that start index is passed on unchanged.
        if (AreaConfig.isNigeria()) {
            //部分文本颜色
            String textG = mActivity.getString(R.string.text_shipping_tip_global_ng);
            String textM = mActivity.getString(R.string.text_shipping_tip_ksh_ng);
            KiliUtils.setPartTextColor(textViewG, textG, textG.indexOf("15 days"), textG.length(), mActivity.getResources().getColor(R.color.app_head_bg));
            // The end index is start + 10 because "pay online" is ten characters long: "pay" (3),
            // a space (1) and "online" (6). Only that phrase is coloured, unlike the global text,
            // which is coloured to its end.
            KiliUtils.setPartTextColor(textViewM, textM, textM.indexOf("pay online"), textM.indexOf("pay online") + 10, mActivity.getResources().getColor(R.color.app_head_bg));

        } else {
            //部分文本颜色
            String textG = mActivity.getString(R.string.text_shipping_tip_global);
            String textM = mActivity.getString(R.string.text_shipping_tip_ksh);
            KiliUtils.setPartTextColor(textViewG, textG, textG.indexOf("30 days"), textG.length(), mActivity.getResources().getColor(R.color.app_head_bg));
            KiliUtils.setPartTextColor(textViewM, textM, textM.indexOf("pay online"), textM.indexOf("pay online") + 10, mActivity.getResources().getColor(R.color.app_head_bg));
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.bt_dialog_shipping_tip_2_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onSubmit runs before dismiss, so the listener still sees the dialog as showing.
                if (mOnOkClickListener != null) //执行确定按钮事件
                    mOnOkClickListener.onSubmit();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
