/*
 * Shows a title-less pop-up with one promotional image, loaded by Glide from the ActiveAdv's pic
 * field, and a close icon. Tapping the image calls the callback's onSubmit and then dismisses.
 * Tapping the close icon only dismisses. Taps outside the dialog are ignored, so the user has to
 * act through one of the two icons or the back key.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.ActiveAdv;

public class AdvPopDialog extends Dialog {
	protected Activity mActivity;
	protected Context mContext;
	protected String title;
	protected String image_url;
	protected int type = 0;
    protected CancelDialog.OnOkClickListener callback;
    protected ActiveAdv activeAdv;

    public AdvPopDialog(Activity context,ActiveAdv activeAdv,CancelDialog.OnOkClickListener callback) {
		super(context, R.style.dialog);
		this.mActivity = context;
        this.callback = callback;
        this.activeAdv = activeAdv;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pop_adv);
		ImageView iv_pic = (ImageView) findViewById(R.id.iv_pic);
		ImageView iv_del = (ImageView) findViewById(R.id.iv_del);
        setCanceledOnTouchOutside(false);
        // With a null activeAdv the image stays empty, but it is still clickable and still
        // forwards to the callback.
        if (activeAdv != null) {
            Glide.with(getContext()).load(activeAdv.pic).centerCrop().into(iv_pic);
        }
		// 关闭
		iv_del.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The callback is not null-checked, so a null listener given to the constructor
                // throws here when the image is tapped.
                callback.onSubmit();
                dismiss();
            }
        });
	}
}
