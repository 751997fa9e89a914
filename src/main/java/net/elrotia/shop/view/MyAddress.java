/*
 * Dialog holding an address form with a switch between self-pickup and physical-address delivery.
 * The constructor inflates the layout and looks up every widget into public fields, so callers
 * fill the spinners and read the inputs directly. isPickUp starts true, but the tab colours and
 * visible panel come from the layout until changePickUpState runs. Callers therefore call it once
 * to make the display match the flag. Tapping either tab switches mode only when the mode actually
 * changes.
 */
package net.elrotia.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import net.elrotia.shop.R;

public class MyAddress extends Dialog implements android.view.View.OnClickListener {
	public Button btu_on;
	public Button btu_off;

	public MyAddress(Context context) {

		super(context, R.style.MyProgressDialog);
		// The content is set in the constructor rather than in onCreate, so every public field is
		// filled as soon as the object exists.
		this.setContentView(R.layout.my_address_dialog);
		btu_on = (Button) this.findViewById(R.id.btn_update_download);
		btu_off = (Button) this.findViewById(R.id.btn_update_cancel);
		spinner_shengID = (Spinner) findViewById(R.id.spinner_shengID);
		spinner_shiID = (Spinner) findViewById(R.id.spinner_shiID);
		spinner_quID = (Spinner) findViewById(R.id.spinner_quID);
		ll_deliver_type = (LinearLayout) findViewById(R.id.ll_deliver_type);
		ll_selfpick = (LinearLayout) findViewById(R.id.ll_selfpick);
		ll_address = (LinearLayout) findViewById(R.id.ll_address);
		tv_physical_addr = (TextView) findViewById(R.id.tv_physical_addr);
		tv_selfpick = (TextView) findViewById(R.id.tv_selfpick);
		et_selfpick = (EditText) findViewById(R.id.et_selfpick);
		tv_selfpick.setOnClickListener(this);
		tv_physical_addr.setOnClickListener(this);
	}
	
	/**
	 * Although declared after the constructor, this initializer runs before the constructor body,
	 * so isPickUp is already true there.
	 */
	public boolean isPickUp = true;
	public Spinner spinner_shengID;
	public Spinner spinner_shiID;
	public Spinner spinner_quID;
	public LinearLayout ll_deliver_type;
	public LinearLayout ll_selfpick;
	public LinearLayout ll_address;
	public TextView tv_physical_addr;
	public TextView tv_selfpick;
	public EditText et_selfpick;

	/**
	 * The selected tab gets the filled background with white text, and the other gets the outline
	 * background with #ff7f3f text. Only the matching panel stays visible.
	 */
	public void changePickUpState(boolean is_pick_up) {
		isPickUp = is_pick_up;
		if (isPickUp) {
			tv_selfpick.setBackgroundResource(R.drawable.add_to_car_button_normal);
			tv_selfpick.setTextColor(Color.parseColor("#ffffff"));
			tv_physical_addr.setBackgroundResource(R.drawable.register_btn_bg);
			tv_physical_addr.setTextColor(Color.parseColor("#ff7f3f"));
			ll_selfpick.setVisibility(View.VISIBLE);
			ll_address.setVisibility(View.GONE);
		} else {
			tv_selfpick.setBackgroundResource(R.drawable.register_btn_bg);
			tv_selfpick.setTextColor(Color.parseColor("#ff7f3f"));
			tv_physical_addr.setBackgroundResource(R.drawable.add_to_car_button_normal);
			tv_physical_addr.setTextColor(Color.parseColor("#ffffff"));
			ll_selfpick.setVisibility(View.GONE);
			ll_address.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_selfpick:
			// Tapping the tab that is already selected skips the redraw.
			if (!isPickUp) {
				changePickUpState(true);
			}
			break;
		case R.id.tv_physical_addr:
			if (isPickUp) {
				changePickUpState(false);
			}
			break;
		}
	}
}
