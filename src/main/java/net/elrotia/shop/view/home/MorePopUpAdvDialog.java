/*
 * Shows a home-page promotion image in a dialog and reports the user's choice to the caller's
 * PopUpAdvCallBack. The constructor only stores references, and the views are built in onCreate
 * when the dialog is first shown. Tapping the image calls onSubmit and tapping the delete icon
 * calls onCanceld. Either tap then dismisses the dialog and records the click with Sensors
 * analytics. Touches outside the window do not close it.
 */
package net.elrotia.shop.view.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.home.MorePopUpAdv;
import net.elrotia.shop.callback.PopUpAdvCallBack;
import net.elrotia.shop.common.ImageManager;

/**
 * 首页广告
 */
public class MorePopUpAdvDialog extends Dialog {

	protected Activity mActivity;
	protected PopUpAdvCallBack callback;
	protected MorePopUpAdv activeAdv;
	protected Context mContext;
	protected String image_url;
	protected String title;
	protected int type = 0;

	public MorePopUpAdvDialog(Activity mActivity, MorePopUpAdv activeAdv, PopUpAdvCallBack callback) {
		// R.style.DialogAdvStyle is passed to Dialog as the theme for the whole window.
		super(mActivity, R.style.DialogAdvStyle);
		this.mActivity = mActivity;
		this.callback = callback;
		this.activeAdv = activeAdv;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android only accepts window features before content is added, so this has to come before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pop_adv);
		ImageView ivPic = findViewById(R.id.iv_pic);
		ImageView ivDel = findViewById(R.id.iv_del);
		// This blocks only outside touches. The Back key can still cancel the dialog, and in that
		// case neither callback method runs.
		setCanceledOnTouchOutside(false);

		// With no ad, ivPic keeps whatever the layout gives it, and its click listener still calls
		// onSubmit.
		if (activeAdv != null) {
			ImageManager.load(getContext(), activeAdv.image_url, ivPic);
		}
		ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback fires before dismiss, so the caller sees the choice while the
				// dialog is still showing.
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
