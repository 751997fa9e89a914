/*
 * Shows a title-less reward alert after a sign-in, built from a point count and share data passed
 * to the constructor. onCreate fills a sentence containing the point count and a separate number
 * view. It wires the close icon to dismiss and one share button to ShareUtil.shareFacebook
 * followed by dismiss. The tv_layout_sign_in_alert_twitter button only dismisses. Every click is
 * reported to the Sensors Data auto-track helper.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ShareUtil;

public class SignInDialog extends Dialog {
    protected Activity mActivity;
    private String content;
    private String title;
    private String shareUrl;
    private String pointNum;
    private String shareImg;
    /**
     * Arguments arrive as title, content, shareImg, shareUrl, pointNum, in a different order from
     * the fields. Title and content are used only for sharing, since the shown heading is built
     * from pointNum.
     */
    public SignInDialog(Activity activity, String title, String content, String shareImg, String shareUrl, String pointNum) {
        super(activity, R.style.KiliAlertDialog);
        this.mActivity = activity;
        this.content = content;
        this.title = title;
        this.shareUrl = shareUrl;
        this.pointNum = pointNum;
        this.shareImg = shareImg;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KiliUtils.initThirdApiKey();
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sign_in_alert);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvPoinum = (TextView) findViewById(R.id.tv_sign_in_alert_num);
        // pointNum is concatenated as given. A null value would read "null" in both this sentence
        // and the number view.
        tvTitle.setText("You have got " +pointNum + " Kilibobs today!");
        tvPoinum.setText(pointNum);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_layout_sign_in_alert_facebook).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The share is started before dismiss and is given the host Activity rather than
                // the dialog.
                ShareUtil.shareFacebook(mActivity,title,content,shareImg,shareUrl);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.tv_layout_sign_in_alert_twitter).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
