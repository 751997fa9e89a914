/*
 * Shows a list of payment methods for one order pay_sn and sends the user to the screen for the
 * chosen method. The fields pay_type and mp_account are shared by the preselection in onCreate,
 * the grid click listener and the confirm listener, so the extras sent always reflect the last
 * method chosen. The adapter holds the selected index (cur_pos), and confirm reads the Payment at
 * that index. setIsVirtual must be called before confirm, because isVirtual picks the request URL
 * and is sent as isVirtualOrder. On the server path the host Activity must be a BaseActivity,
 * because its loading dialog is cast and used.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kili.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.shop.R;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.adapter.PaymentAdapter;
import net.elrotia.shop.bean.Payment;
import net.elrotia.shop.bean.PaymentEnum;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.pay.PinPayStepActivity;
import net.elrotia.shop.pay.PinPaySuccessActivity;
import net.elrotia.shop.track.Constant_Event;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.AirtelPayActivity;
import net.elrotia.shop.ui.mine.BankPayActivity;
import net.elrotia.shop.ui.mine.MpesaPayActivity;
import net.elrotia.shop.ui.mine.MtnPayActivity;
import net.elrotia.shop.ui.mine.OrderDetailActivity;
import net.elrotia.shop.ui.mine.OrderListActivity;
import net.elrotia.shop.ui.type.BuyStep1Activity;

import okhttp3.Call;

/**
 * Bottom dialog that lists the payment methods for one pay_sn. On confirm it either asks the
 * server for a garsatix payment (garsatix_status 1) or opens the method's own screen (garsatix_status
 * 0). Any other status only closes the dialog.
 */
public class PaymentDialog extends Dialog {
	/**
	 * Number sent as the "pay_type" extra: 1 MPESA, 2 AIRTEL, 3 BANK, 4 MTN, 6 PAYSTACK, 7
	 * BONGA_POINT. It stays -1 until a known code is seen.
	 */
	private int pay_type = -1;
	String pay_amount;
	/**
	 * Account passed to the payment screen. The Payment field it is read from depends on the code:
	 * mp_account for MPESA and BONGA_POINT, airtel_account for AIRTEL, and account for BANK and
	 * MTN. PAYSTACK keeps whatever value was set before.
	 */
	private String mp_account;
	String pay_sn;
	protected Activity mActivity;
	private PaymentAdapter mAdapter;
	ArrayList<Payment> payments;
	/**
	 * Set by getMpesaPayment to the first entry whose code is MPESA. It stays null when there is
	 * no such entry.
	 */
	private Payment mpesaPayment;
	private boolean isVirtual;

	/**
	 * Must be set before the user confirms, since both the garsatix URL and the isVirtualOrder
	 * extra read it at that moment.
	 */
	public void setIsVirtual(boolean isVirtual) {
		this.isVirtual = isVirtual;
	}

	/**
	 * The window-open tracking event fires here, at construction, not when the dialog is shown.
	 */
	public PaymentDialog(Activity context, ArrayList<Payment> payments, String pay_sn, String pay_amount) {
		super(context, R.style.dialog);
		this.mActivity = context;
		this.payments = payments;
		this.pay_sn = pay_sn;
		this.pay_amount = pay_amount;
		KiliTracker.getInstance().trackEvent(Constant_Event.ONLINE_PAY_WIN, Constant_Event.Action_Type.OPEN_WINDOW, Constant_Event.Ref_Type.PAY_SN, pay_sn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_payment);
		mAdapter = new PaymentAdapter(mActivity, 1, payments);
		GridView payMenuGrid = (GridView) findViewById(R.id.gridview);
		payMenuGrid.setAdapter(mAdapter);
		// Preselects from the first entry in the same way the grid listener does, so a confirm
		// with no tap still carries pay_type and mp_account. A non-null list must hold at least
		// one entry, since get(0) is read.
		if (payments != null) {
			Payment payment = payments.get(0);
			if (payment != null) {
				if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
					mp_account = payment.mp_account;
					pay_type = 1;
				}
				if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
					mp_account = payment.airtel_account;
					pay_type = 2;
				}
				if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
					mp_account = payment.account;
					pay_type = 3;
				}
				if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
					mp_account = payment.account;
					pay_type = 4;
				}
				if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
					pay_type = 6;
				}
				if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
					mp_account = payment.mp_account;
					pay_type = 7;
				}
			}
			// Runs only when the list is not null. Every entry must be non-null, because each
			// one's payment_code is read.
			getMpesaPayment();
		}

		TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
		TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing from checkout opens the order list and finishes the checkout screen, so
				// it is not left behind the order list.
				if (mActivity instanceof BuyStep1Activity) {
					mActivity.startActivity(new Intent(mActivity, OrderListActivity.class));
					mActivity.finish();
				}
				dismiss();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The Payment comes from the adapter's selected index, and pay_type is then
				// recomputed from its code. The three tracking events below fire before any
				// branch, even for an unknown status.
				Payment payment = payments.get(mAdapter.getCur_pos());
				KiliTracker.getInstance().trackEvent(Constant_Event.PAY_WIN_PROCESSED, Constant_Event.Action_Type.BUTTON, Constant_Event.Ref_Type.PAY_SN, pay_sn);
				KiliTracker.getInstance().trackEvent(Constant_Event.PAY_STEP, Constant_Event.Action_Type.OPEN_PAGE, Constant_Event.Ref_Type.PAY_SN, pay_sn);
				KiliTracker.getInstance().trackEvent(Constant_Event.PAYTYPE, Constant_Event.Action_Type.ICON_BUTTON, Constant_Event.Ref_Type.PAYTYPE, payment.payment_code);
				// With status 1 the dialog stays open while the request runs, and is dismissed
				// only once a usable response opens a screen.
				if (payment.garsatix_status == 1) {
					loadingGarsatixDatas(pay_sn, payment.payment_code);
				} else if (payment.garsatix_status == 0) {
					Intent intent = new Intent();
					if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
						intent.setClass(mActivity, MpesaPayActivity.class);
						pay_type = 1;
					} else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
						intent.setClass(mActivity, AirtelPayActivity.class);
						pay_type = 2;
					} else if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
						intent.setClass(mActivity, BankPayActivity.class);
						pay_type = 3;
					} else if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
						intent.setClass(mActivity, MtnPayActivity.class);
						pay_type = 4;
					} else if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
						intent.setClass(mActivity, WebViewActivity.class);
						intent.putExtra("title", "Payment");
						// The sn is appended after the query key. For example, pay_sn "P1" gives
						// the whole URL for /html/order/pay_stack.html?pay_sn=P1.
						intent.putExtra("data", KiliUtils.getWholeUrl("/html/order/pay_stack.html?pay_sn=") + pay_sn);
						pay_type = 6;
					} else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
						// BONGA_POINT reuses MpesaPayActivity. The screen can tell the two apart
						// by pay_type 7 and pay_code.
						intent.setClass(mActivity, MpesaPayActivity.class);
						pay_type = 7;
					} else {
						dismiss();
						return;
					}
					intent.putExtra("pay_sn", pay_sn);
					intent.putExtra("isVirtualOrder", isVirtual);
					// mp_account comes from the last grid selection or preselection, not from this
					// payment.
					intent.putExtra("mp_account", mp_account);
					intent.putExtra("pay_code", payment.payment_code);
					intent.putExtra("pay_type", pay_type);
					intent.putExtra("price", pay_amount);
					intent.putExtra("email", payment.email);
					mActivity.startActivity(intent);
					// The host is finished only for these four activity types. Any other host
					// stays under the new screen.
					if (mActivity instanceof BuyStep1Activity || mActivity instanceof OrderDetailActivity || mActivity instanceof PinPayStepActivity || mActivity instanceof PinPaySuccessActivity) {
						mActivity.finish();
					}
					dismiss();
				} else {
					dismiss();
				}
			}
		});
		payMenuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Payment payment = (Payment) parent.getItemAtPosition(position);
				if (payment != null) {
					if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
						mp_account = payment.mp_account;
						pay_type = 1;
						mAdapter.setCur_pos(position);
					} else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
						mp_account = payment.airtel_account;
						pay_type = 2;
						mAdapter.setCur_pos(position);
					} else if (PaymentEnum.BANK.getPayment_type().equals(payment.payment_code)) {
						mp_account = payment.account;
						pay_type = 3;
						mAdapter.setCur_pos(position);
					} else if (PaymentEnum.MTN.getPayment_type().equals(payment.payment_code)) {
						mp_account = payment.account;
						pay_type = 4;
						mAdapter.setCur_pos(position);
					} else if (PaymentEnum.PAYSTACK.getPayment_type().equals(payment.payment_code)) {
						pay_type = 6;
						mAdapter.setCur_pos(position);
					}else if (PaymentEnum.BONGA_POINT.getPayment_type().equals(payment.payment_code)) {
						mp_account = payment.mp_account;
						pay_type = 7;
						mAdapter.setCur_pos(position);
					}
				}
			}
		});
	}

	/**
	 * Scans in list order and stops at the first MPESA match. If there is no match, mpesaPayment
	 * keeps its previous value.
	 */
	private void getMpesaPayment() {
		for (Payment payment : payments) {
			if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
				mpesaPayment = payment;
				break;
			}
		}
	}

	/**
	 * Posts the login key, pay_sn and payment_code, switching to the virtual-order URL when
	 * isVirtual is set. The loading dialog is hidden again in onAfter, onError and onResponse.
	 */
	public void loadingGarsatixDatas(String pay_sn, String payment_code) {
		((BaseActivity) mActivity).weixinDialogInit(mActivity.getString(R.string.wx_dialog_process));
		String url = Constant.URL_GARSATIX;
		HashMap<String, String> par = new HashMap<String, String>();
		par.put("key", MyShopApplication.getInstance().getLoginKey());
		par.put("pay_sn", pay_sn);
		par.put("payment_code", payment_code);
		if (isVirtual) {
			url = Constant.URL_GARSATIX_VIRTAUL;
		}
		OkHttpUtils.post().url(url).params(par).build().execute(new CommonCallback() {
			@Override
			public void onAfter() {
				((BaseActivity) mActivity).cancelWeiXinDialog();
			}

			@Override
			public void onError(Call call, Exception e) {
				((BaseActivity) mActivity).cancelWeiXinDialog();
				LogUtils.e(e.toString());
			}

			@Override
			public void onResponse(ResponseResult response) {
				( (BaseActivity) mActivity).cancelWeiXinDialog();
				try {
					if (response.hasError()) {
						ToastUtil.toast(response.error);
					} else {
						String json = response.datas;
						Gson gson = new Gson();
						// datas is parsed as one Payment object. It carries the server's own
						// pay_sn, account and payment_code.
						Payment payment = gson.fromJson(json, new TypeToken<Payment>() {
						}.getType());
						if (payment != null) {
							Intent intent = new Intent();
							// Only MPESA and AIRTEL are routed from this response. Any other code
							// closes the dialog.
							if (PaymentEnum.MPESA.getPayment_type().equals(payment.payment_code)) {
								intent.setClass(mActivity, MpesaPayActivity.class);
								pay_type = 1;
							} else if (PaymentEnum.AIRTEL.getPayment_type().equals(payment.payment_code)) {
								intent.setClass(mActivity, AirtelPayActivity.class);
								pay_type = 2;
							} else {
								dismiss();
								return;
							}
							// The server's pay_sn and account are sent here, not the dialog's own.
							// The sn goes under "garsatix_pay_sn", and no "pay_sn" extra is set.
							intent.putExtra("isFromGarsatix", true);
							intent.putExtra("isVirtualOrder", isVirtual);
							intent.putExtra("garsatix_pay_sn", payment.pay_sn);
							intent.putExtra("mp_account", payment.account);
							intent.putExtra("pay_code", payment.payment_code);
							intent.putExtra("pay_type", pay_type);
							intent.putExtra("price", pay_amount);
							// Unlike the direct path, the host Activity is not finished here.
							mActivity.startActivity(intent);
							dismiss();
						} else {
							// A null parse leaves the dialog open and shows a "no pay way" toast.
							ToastUtil.toast(getContext().getString(R.string.text_no_pay_way));
						}
					}
				} catch (Exception e) {
					// Any exception while parsing or starting the screen is only printed, and the
					// dialog stays open.
					e.printStackTrace();
				}
			}
		});
	}
}
