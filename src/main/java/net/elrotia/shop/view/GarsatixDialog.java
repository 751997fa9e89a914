/*
 * Lets the user pick a payment channel from a grid of GarsatixItem entries and forwards the choice
 * to an M-Pesa or Airtel payment screen. pay_type is first taken from the first entry's name, and
 * it changes only when a grid item named MPESA or AIRTEL is tapped, which also moves the adapter's
 * current position. OK reads the item at that position and starts the screen for pay_type with the
 * item's code, paybill, serial number and amount. Cancel opens the order list and finishes the
 * host activity.
 */
package net.elrotia.shop.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.GarsatixItemAdapter;
import net.elrotia.shop.bean.GarsatixItem;
import net.elrotia.shop.ui.mine.AirtelPayActivity;
import net.elrotia.shop.ui.mine.MpesaPayActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;

public class GarsatixDialog extends Dialog {
	protected Activity mActivity;
	private GarsatixItemAdapter mAdapter;
    /**
     * pay_type stays -1 while no entry named MPESA or AIRTEL has been chosen, and in that case OK
     * just closes the dialog.
     */
    ArrayList<GarsatixItem> payments;
    // 1: MPESA, 2: AIRTEL
    private int pay_type = -1;
	private String mp_account;

	public GarsatixDialog(Activity context, ArrayList<GarsatixItem> payments) {
		super(context, R.style.dialog);
		this.mActivity = context;
        this.payments = payments;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_garsatix);
        mAdapter = new GarsatixItemAdapter(mActivity, payments);
        GridView payMenuGrid = (GridView) findViewById(R.id.gridview);
        payMenuGrid.setAdapter(mAdapter);
        // An empty, non-null list makes get(0) throw. A first entry with any other name leaves
        // pay_type at -1.
        if(payments != null){
            GarsatixItem payment = payments.get(0);
            if (payment != null){
                if ("MPESA".equals(payment.name)) {
                    pay_type = 1;
				}
                if ("AIRTEL".equals(payment.name)) {
                    pay_type = 2;
				}
            }
        }
		TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, OrderListActivity.class));
                dismiss();
                // The dialog is dismissed before its host activity finishes, so it does not
                // outlive the window it belongs to.
                mActivity.finish();
            }
        });
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item comes from the adapter's position, while pay_type is tracked here. The
				// two agree after a tap because onItemClick sets both together.
				GarsatixItem garsatixItem = payments.get(mAdapter.getCur_pos());
				Intent intent = new Intent();
				if(pay_type == 1){
					intent.setClass(mActivity, MpesaPayActivity.class);
				}else if(pay_type == 2){
					intent.setClass(mActivity, AirtelPayActivity.class);
				}else{
					dismiss();
					return;
				}
				intent.putExtra("isFromGarsatix", true);
				intent.putExtra("pay_code", garsatixItem.name);
				intent.putExtra("mp_account", garsatixItem.paybill);
				intent.putExtra("pay_type", pay_type);
				intent.putExtra("garsatix_pay_sn", garsatixItem.pay_sn);
				intent.putExtra("price", garsatixItem.pay_amount);
				mActivity.startActivity(intent);
				dismiss();
			}
		});
        payMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GarsatixItem payment = (GarsatixItem) parent.getItemAtPosition(position);
                if (payment != null) {
					// Tapping an entry with any other name changes neither the selection nor
					// pay_type.
					if ("MPESA".equals(payment.name)) {
						pay_type = 1;
						mAdapter.setCur_pos(position);
					} else if ("AIRTEL".equals(payment.name)) {
						pay_type = 2;
						mAdapter.setCur_pos(position);
					}
				}
			}
		});
	}
}
