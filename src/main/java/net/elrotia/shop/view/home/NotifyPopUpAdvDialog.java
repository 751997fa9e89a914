/*
 * Shows a fixed notification-promotion picture in the same dialog layout as the ad dialog and
 * forwards taps to a PopUpAdvCallBack. Only the delete icon records the current time, under the
 * preference key "notify_home_pop", for callers that want to throttle how often the dialog
 * appears. Tapping the picture calls onSubmit without saving a time. Either tap dismisses the
 * dialog and is tracked by Sensors analytics.
 */
package net.elrotia.shop.view.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import net.elrotia.shop.common.SpUtil;

/**
 * 首页通知弹框
 */
public class NotifyPopUpAdvDialog extends Dialog {

	protected Activity mActivity;
	protected PopUpAdvCallBack callback;
	protected String title;

	public NotifyPopUpAdvDialog(Activity mActivity, PopUpAdvCallBack callback) {
		super(mActivity, R.style.DialogAdvStyle);
		this.mActivity = mActivity;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pop_adv);
		ImageView ivPic = findViewById(R.id.iv_pic);
		ImageView ivDel = findViewById(R.id.iv_del);
		setCanceledOnTouchOutside(false);

		// The drawable is set as the view's background, not its image source.
		ivPic.setBackgroundResource(R.drawable.ic_pop);

		ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long now = System.currentTimeMillis();
				// The time is stored in epoch milliseconds. Only this close path writes it.
				SpUtil.setLong(mActivity, "notify_home_pop", now);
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
