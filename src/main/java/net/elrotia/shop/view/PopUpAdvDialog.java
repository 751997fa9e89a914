/*
 * Shows a full-screen-style ad pop-up without a title bar. onCreate loads the ad picture when an
 * ad was given and wires two taps: the picture calls the callback's onSubmit, and the delete icon
 * calls onCanceld. Each tap then dismisses the dialog and reports the click to the analytics
 * helper. Touches outside the dialog do not close it.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.PopUpAdv;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import net.elrotia.shop.common.ImageManager;

public class PopUpAdvDialog extends Dialog {
    protected int type = 0;
    protected String title;
    protected Activity mActivity;
    protected Context mContext;
    protected String image_url;
    protected PopUpAdvCallBack callback;
    /**
     * May be null; the picture view then keeps whatever the layout gives it, and it still responds
     * to taps.
     */
    protected PopUpAdv activeAdv;

    /**
     * callback must be non-null, because both tap handlers call it without a check.
     */
    public PopUpAdvDialog(Activity activity, PopUpAdv activeAdv, PopUpAdvCallBack callback) {
        super(activity, R.style.DialogAdvStyle);
        this.mActivity = activity;
        this.callback = callback;
        this.activeAdv = activeAdv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去除标题栏，注意：必须写在setContentView前面
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature request above has to come before setContentView, so it also precedes
        // super.onCreate here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pop_adv);
        ImageView ivPic = (ImageView) findViewById(R.id.iv_pic);
        ImageView ivDel = (ImageView) findViewById(R.id.iv_del);

        setCanceledOnTouchOutside(false);
        if (activeAdv != null) {
            ImageManager.load(getContext(), activeAdv.pic, ivPic);
        }

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so the handler sees the dialog still
                // showing.
                callback.onCanceld();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSubmit();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
