/*
 * Shows an editable quantity prefilled with the given text. When OK is tapped, it hands the typed
 * text back through OnQuanlityChange and closes. The close icon dismisses without calling back.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.elrotia.shop.R;

public class EditNumDialog extends Dialog {
	protected Context mContext;
	protected String num;
    private OnQuanlityChange mOnQuanlityChange;
	public EditNumDialog(Context context, String num,OnQuanlityChange mOnQuanlityChange) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.num = num;
		this.mOnQuanlityChange = mOnQuanlityChange;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_edit_num);
		ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
		final EditText et_num = (EditText) findViewById(R.id.et_num);
		TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
		et_num.setText(num);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be null. The text is passed exactly as typed, with no numeric
				// check, so it can be empty or non-numeric and the receiver must parse it.
				if(mOnQuanlityChange!=null) {
					mOnQuanlityChange.onChange(et_num.getText().toString());
				}
				dismiss();
			}
		});

	}
	/**
	 * Receives the edited quantity as raw text, once per OK tap.
	 */
	public interface OnQuanlityChange {
	    public void onChange(String num);
	}
}
