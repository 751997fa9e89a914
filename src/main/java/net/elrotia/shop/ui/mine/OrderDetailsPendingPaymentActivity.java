/*
 * Shows an order that is unpaid or partly paid, fetched by the pay serial from the launching
 * intent, and lets the user pay for it or cancel it. initView binds the views and starts a
 * separate recommend request. initData then relabels the amount rows for the pre-sale mode and
 * calls loadData, whose response sets orderDetails and goodsList and fills each section of the
 * screen. initView has to run first, because the later steps write into the views it finds.
 * orderDetails is shared state, read by the balance timer, the click handlers, the dialogs and the
 * pay sheet. Paying opens ContinuePayDialog, and cancelling always passes a yes/no confirm before
 * cancelOrder posts to the batch cancel endpoint.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.RecommendGoodsListRecyclerAdapter;
import net.elrotia.shop.adapter.SpacesItemDecoration;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.OrderDetailsPendingPayment;
import net.elrotia.shop.bean.OrderDetailsPendingPaymentResult;
import net.elrotia.shop.bean.ReceiverInfo;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.DialogUtil;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import net.elrotia.shop.view.CommonTipsDialog;
import com.elrotia.widgets.counttime.CountdownView;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyListView;
import net.elrotia.shop.view.dialog.ContinuePayDialog;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Most fields are views bound once in initView. orderDetails and goodsList stay null until
 * loadData's response arrives, so the handlers below either null-check them or can only be reached
 * after a load has set them.
 */
public class OrderDetailsPendingPaymentActivity extends BaseActivity {
	/**
	 * Pay serial read from the intent in initData and sent as pay_sn by loadData; the pay and
	 * cancel actions use orderDetails.pay_sn from the response instead.
	 */
	private String paySn;

	private RelativeLayout mLlItemDiscountContainer;
	private TextView tvOrderDetailsPendingPaymentTotalPrice;
	private TextView tvOrderDetailsPpAddress;
	private TextView tvOrderDetailsPpName;
	private TextView tvOrderDetailsPpSn;
	private TextView tvOrderDetailsPpTime;
	private TextView tvOrderDetailsPpGoodsTotal;
	private TextView tvOrderDetailsOrderType;
	private TextView tvOrderDetailsPpPostage;
	private TextView tvOrderDetailsPpPostageFree;
	private TextView tvOrderDetailsPpVoucherAmount;
	private TextView tvOrderDetailsPpItemDiscount;
	private TextView tvOrderDetailsPpPayAmount;
	private TextView tvOrderDetailsStatus;
	private TextView tvOrderDetailsPendingPaymentTotalPriceTxt;
	private TextView tvOrderDetailsPpPayAmountTxt;
	private TextView tvOrderDetailsPpPayPaidTxt;
	private TextView tvOrderDetailsPpPayPaid;
	private TextView tvOrderDetailsPendingPaymentCancel;
	private TextView tvOrderDetailsPendingPaymentPay;
	private MyListView mlvOrderDetailsGoods;
	/**
	 * Replaced on each successful load from order_group_list and read later at tap or tick time,
	 * so handlers always see the latest loaded order.
	 */
	private OrderDetailsPendingPayment orderDetails;
	private MyAdapter mAdapter;
	/**
	 * Points at orderDetails.goods_list; MyAdapter and the item click both index it by position,
	 * so rows and taps stay aligned with the same list.
	 */
	private List<Goods> goodsList;
	private TextView tvOrderNo;
	private TextView tvOrderTitle;
	private TextView tvOrderTime;
	private TextView tvOrderPayMethod;
	private TextView tvCopy;
	private NestedScrollView svOrderDetailsPendingPayment;
	private RelativeLayout mLlShippingVoucherContainer;
	private RelativeLayout llOrderDetailsPpVoucher;
	private LinearLayout llOrderDetailTipsContainer;
	private TextView mTvShippingVoucherAmount;
	private LoadPage mLoadPage;
	/**
	 * Created only when the order has a balance with seconds left, and cancelled in onDestroy.
	 */
	private PayBalanceTimer mCountDownTimer;
	private TextView tvOrderDetailBalanceTip;
	private TextView tvOrderDetailPpTax;
	private LinearLayout llOrderDetailsPendingPaymentBottom;
	private RecyclerView rvContent;
	private LinearLayout llRecomandTitle;
	private RecommendGoodsListRecyclerAdapter mRecommendGoodsAdapter;
	/**
	 * Backing list handed to the recommend adapter at construction; getRecommend changes its
	 * contents in place, so the adapter keeps the same reference.
	 */
	private List<Goods> mRecGoods = new ArrayList<>();

	/**
	 * Renders the balance tip from the paid amount, the amount still due and the remaining time
	 * formatted by getCountDownTime. PayBalanceTimer calls it on every tick, and with 0 on finish.
	 * Any exception, such as orderDetails not yet set or a format failure, hides the tip instead
	 * of leaving stale text.
	 */
	private void showRemainTime(long remainTime) {
		try {
            // Concatenating with an empty string turns the numeric amount into the text form that
            // formatPrice is given elsewhere.
            String orderAmountStr = "" + orderDetails.receive_amount;
            String amountStr = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderAmountStr);

            String payAmountStr = "" + orderDetails.pay_amount;
            String payAmount = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(payAmountStr);

            String time = KiliUtils.getCountDownTime(remainTime);
            tvOrderDetailBalanceTip.setVisibility(View.VISIBLE);
            // The resource is filled with paid amount, due amount and time, in that order, and the
            // result is parsed as HTML before display.
            tvOrderDetailBalanceTip.setText(Html.fromHtml(getString(R.string.text_pay_balance_tip, amountStr, payAmount, time)));
        } catch (Exception e) {
			e.printStackTrace();
            tvOrderDetailBalanceTip.setVisibility(View.GONE);
        }
    }

	@Override
	protected void initView() {
		setContentView(R.layout.activity_order_details_pending_payment);
		((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_order_detail));
		tvOrderTime = findViewById(R.id.tvOrderTime);
		tvOrderNo = findViewById(R.id.tvOrderNo);
		tvCopy = findViewById(R.id.tvCopy);
		tvOrderTitle = findViewById(R.id.tvOrderTitle);
		tvOrderPayMethod = findViewById(R.id.tvOrderPayMethod);
		tvOrderDetailBalanceTip = findViewById(R.id.tv_order_detail_balance_tip);
		tvOrderDetailPpTax = findViewById(R.id.tv_order_detail_pp_tax);
		svOrderDetailsPendingPayment = findViewById(R.id.sv_order_details_pending_payment);
		llOrderDetailTipsContainer = findViewById(R.id.ll_order_detail_tips_container);
		llOrderDetailsPpVoucher = findViewById(R.id.ll_order_details_pp_voucher);
		tvOrderDetailsPpItemDiscount = findViewById(R.id.tv_order_details_pp_item_discount);
		tvOrderDetailsPpPayAmountTxt = findViewById(R.id.tv_order_details_pp_pay_amount_txt);
		tvOrderDetailsPendingPaymentTotalPriceTxt = findViewById(R.id.tv_order_details_pending_payment_total_price_txt);
		tvOrderDetailsPendingPaymentTotalPrice = findViewById(R.id.tv_order_details_pending_payment_total_price);
		tvOrderDetailsPpName = findViewById(R.id.tv_order_details_pp_name);
		tvOrderDetailsPpPayPaidTxt = findViewById(R.id.tv_order_details_pp_pay_paid_txt);
		tvOrderDetailsPpAddress = findViewById(R.id.tv_order_details_pp_address);
		tvOrderDetailsPpSn = findViewById(R.id.tv_order_details_pp_sn);
		tvOrderDetailsPpTime = findViewById(R.id.tv_order_details_pp_time);
		tvOrderDetailsPpGoodsTotal = findViewById(R.id.tv_order_details_pp_goods_total);
		tvOrderDetailsOrderType = findViewById(R.id.tv_order_details_order_type);
		tvOrderDetailsStatus = findViewById(R.id.tv_order_details_status);
		tvOrderDetailsPpPostage = findViewById(R.id.tv_order_details_pp_postage);
		tvOrderDetailsPpPostageFree = findViewById(R.id.tv_order_details_pp_postage_free);
		tvOrderDetailsPpVoucherAmount = findViewById(R.id.tv_order_details_pp_voucher_amount);
		tvOrderDetailsPpPayAmount = findViewById(R.id.tv_order_details_pp_pay_amount);
		tvOrderDetailsPendingPaymentPay = findViewById(R.id.tv_order_details_pending_payment_pay);
		tvOrderDetailsPpPayPaid = findViewById(R.id.tv_order_details_pp_pay_paid);
		tvOrderDetailsPendingPaymentCancel = findViewById(R.id.tv_order_details_pending_payment_cancel);
		llOrderDetailsPendingPaymentBottom = findViewById(R.id.ll_order_details_pending_payment_bottom);
		tvOrderDetailsPendingPaymentCancel.setText(getString(R.string.order_cancel));
		mlvOrderDetailsGoods = findViewById(R.id.mlv_order_details_goods);
		// Opens the goods page for the tapped row. position indexes goodsList directly, which
		// holds because MyAdapter shows one row per item of that list. The try catches any failure
		// so the tracking call after it still runs.
		mlvOrderDetailsGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Goods goods = goodsList.get(position);
					Intent intent = new Intent(getApplicationContext(), GoodsDetailsActivity.class);
					intent.putExtra("goods_id", goods.goods_id);
					intent.putExtra("trafficSourceType", goods.tst);
					intent.putExtra("present", "pending_payment");
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});

		mLlShippingVoucherContainer = findViewById(R.id.ll_order_details_shipping_voucher);
		mTvShippingVoucherAmount = findViewById(R.id.tv_order_details_shipping_voucher_amount);

		llRecomandTitle = findViewById(R.id.ll_rec_mine);
		rvContent = findViewById(R.id.rvContent);
		// Nested scrolling is off so the grid moves with the outer NestedScrollView rather than
		// scrolling by itself.
		rvContent.setNestedScrollingEnabled(false);
		// Two vertical columns, staggered so cards of different heights pack without row gaps.
		StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		rvContent.setLayoutManager(staggeredGridLayoutManager);
		SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(0);
		rvContent.addItemDecoration(spacesItemDecoration);
		rvContent.setAnimation(null);
		// The adapter holds mRecGoods itself, so later edits to that list followed by
		// notifyDataSetChanged update the grid.
		mRecommendGoodsAdapter = new RecommendGoodsListRecyclerAdapter(R.layout.item_recommend_stagger_list, mRecGoods);
		rvContent.setAdapter(mRecommendGoodsAdapter);
		// Recommendations load independently of the order request; their result only shows the
		// title and fills the grid.
		getRecommend();

		// All three views route to this activity's onClick, which switches on the view id.
		findViewById(R.id.iv_back).setOnClickListener(this);
		tvOrderDetailsPendingPaymentPay.setOnClickListener(this);
		tvOrderDetailsPendingPaymentCancel.setOnClickListener(this);

		//actual discount
		mLlItemDiscountContainer = findViewById(R.id.ll_item_discount_container);

		// Created here but attached in loadData, and only once goods_list is non-null.
		mAdapter = new MyAdapter();

		initLoadPage();
	}

	/**
	 * Posts the login key to the recommend endpoint and parses the recommend field of datas as a
	 * Goods list. Errors are only logged. A null or empty list leaves the title and the grid as
	 * they were.
	 */
	private void getRecommend() {
		String url = Constant.URL_MY_INFO_RECOMMEND;
		HashMap<String, String> params = new HashMap<>(5);
		params.put("key", myApplication.getLoginKey());
		OkHttpUtils.post().url(url).params(params)
				.build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				LogUtils.e(e.toString());
			}

			@Override
			public void onResponse(ResponseResult result) {
				if (result != null) {
					try {
						// optString gives an empty string when recommend is absent; the null and
						// size check below covers an empty parse result.
						JSONObject jo = new JSONObject(result.datas);
						String recommend = jo.optString("recommend");
						List<Goods> goodsData = new Gson().fromJson(recommend, new TypeToken<ArrayList<Goods>>() {
						}.getType());

						if (goodsData != null && goodsData.size() > 0) {
							llRecomandTitle.setVisibility(View.VISIBLE);
							mRecommendGoodsAdapter.setBelongArea("order_details");
							mRecommendGoodsAdapter.setCurrentPageType("order_details_you_may_also_like");
							mRecommendGoodsAdapter.setBelongArea("recommended_for_you");
							// Clear then addAll keeps the same list instance that the adapter was
							// built with.
							mRecGoods.clear();
							mRecGoods.addAll(goodsData);
							mRecommendGoodsAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Appends one gray 12sp TextView per tip to the tips container, with a 15-pixel empty View
	 * between consecutive tips. For three tips that is text, gap, text, gap, text: five children.
	 * An empty array adds nothing.
	 */
	private void addTips(String[] order_tips) {
		for (int i = 0; i < order_tips.length; i++) {
			if (i != 0) {
				View v = new View(this);
				int space = 15;
				v.setMinimumHeight(space);
				llOrderDetailTipsContainer.addView(v);
			}

			TextView tv = new TextView(this);
			tv.setText(order_tips[i]);
			tv.setTextSize(12);
			tv.setTextColor(Color.parseColor("#AFB1B7"));
			// Adds 2 pixels of extra spacing per line and scales line height by 1.1.
			tv.setLineSpacing(2, 1.1f);
			llOrderDetailTipsContainer.addView(tv);
		}
	}

	/**
	 * Binds the load page and sets its retry hook, which switches back to page 0 and repeats
	 * loadData. The first switch to page 0 happens here, before any request returns.
	 */
	private void initLoadPage() {
		mLoadPage = findViewById(R.id.mLoadPage);
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				loadData();
			}
		});
		mLoadPage.switchPage(0);
	}

	/**
	 * Reads the pay serial and pre-sale mode from the intent, relabels the amount rows for mode 1
	 * or 2, then starts the order request. Any other mode, including the default 0, keeps the
	 * layout's own labels.
	 */
	@Override
	protected void initData() {
		paySn = getIntent().getStringExtra("paySn");

		//2 尾款支付
		int preSellMoneyType = getIntent().getIntExtra("preSellMoneyType", 0);
		if (preSellMoneyType == 1) {
			//1 定金支付
			tvOrderDetailsPpPayAmountTxt.setText(R.string.text_prepayment);
			tvOrderDetailsPendingPaymentTotalPriceTxt.setText(R.string.text_pay_amount_deposit);
		} else if (preSellMoneyType == 2) {
			tvOrderDetailsPpPayAmountTxt.setText(R.string.text_balance);
			tvOrderDetailsPendingPaymentTotalPriceTxt.setText(R.string.text_pay_amount_balance);
			tvOrderDetailsPpPayPaidTxt.setText(R.string.text_paid_deposit);
		}

		loadData();

		//scroll to top
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				svOrderDetailsPendingPayment.scrollTo(0, 0);
			}
		}, 500);
	}

	/**
	 * Takes milliseconds and stores the new timer in mCountDownTimer so onDestroy can stop it.
	 */
	private void startCountDown(long time) {
        mCountDownTimer = new PayBalanceTimer(time);
        mCountDownTimer.start();
    }

	@Override
	protected void onDestroy() {
		// onFinish is called directly so the tip is drawn with zero time, then cancel stops any
		// further callbacks; super.onDestroy runs last.
		if (mCountDownTimer != null) {
			mCountDownTimer.onFinish();
			mCountDownTimer.cancel();
		}

		super.onDestroy();
	}

	/**
	 * GETs the unpaid order detail by pay serial and login key. A transport error, an error result
	 * or an exception while binding ends on page 1, and an error result also toasts the server
	 * message. Otherwise page 3 shows and the receiver, amounts, tips, goods list and foot bar are
	 * filled. A null result reaches page 3 with nothing bound.
	 */
	public void loadData() {
		HashMap<String, String> params = new HashMap<>(10);
		String url = Constant.URL_ORDER_DETAIL_UNPAY;
		params.put("pay_sn", paySn);
		params.put("key", myApplication.getLoginKey());
		OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				LogUtils.e(e.toString());
				mLoadPage.switchPage(1);
			}

			@Override
			public void onResponse(ResponseResult result) {
				// Page 3 is set before the error check, so an error result passes through 3 before
				// ending on 1.
				mLoadPage.switchPage(3);

				if (result != null) {
					if (result.hasError()) {
						mLoadPage.switchPage(1);
						ToastUtil.toast(result.error);
						return;
					}

					try {
						// receiver_info and order_group_list are taken separately; either may be
						// null, and each block below checks its own.
						OrderDetailsPendingPaymentResult r = new Gson().fromJson(result.datas, OrderDetailsPendingPaymentResult.class);
						ReceiverInfo receiverInfo = r.receiver_info;
						orderDetails = r.order_group_list;
						if (receiverInfo != null) {
							String nameAndPhone = "";
							if (!KiliUtils.isEmpty(receiverInfo.name)) {
								// Six spaces separate name from phone: name A and phone B give "A
								// B". With only one of them present, only that value shows.
								nameAndPhone = nameAndPhone + receiverInfo.name + "      ";
							}
							if (!KiliUtils.isEmpty(receiverInfo.phone)) {
								nameAndPhone = nameAndPhone + receiverInfo.phone;
							}

							tvOrderDetailsPpName.setText(nameAndPhone);
							tvOrderDetailsPpAddress.setText(receiverInfo.address);
						}

						if (orderDetails != null) {
							KiliUtils.showTax(tvOrderDetailPpTax, orderDetails.tax_total);

							tvOrderNo.setText("Order No.:" + orderDetails.order_sn);
							tvOrderTime.setText("Order Time:" + KiliUtils.getDateTime(orderDetails.add_time));
							// The listener reads orderDetails at click time, so after a reload it
							// copies the newest order number; an empty number copies nothing.
							tvCopy.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String orderNo = orderDetails.order_sn;
									if (!KiliUtils.isEmpty(orderNo)) {
										KiliUtils.setClipboard(orderNo);
									}
									SensorsDataAutoTrackHelper.trackViewOnClick(v);
								}
							});
							// The title keeps its layout text when current_state is empty, while
							// the status row below is set even then.
							if (!TextUtils.isEmpty(orderDetails.current_state)) {
								tvOrderTitle.setText(orderDetails.current_state);
							}
							tvOrderPayMethod.setText("Payment method:" + orderDetails.order_type);
							tvOrderDetailsPpSn.setText(orderDetails.order_sn);
							tvOrderDetailsPpTime.setText(KiliUtils.getDateTime(orderDetails.add_time));
							tvOrderDetailsPpGoodsTotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.goods_amount));
							tvOrderDetailsOrderType.setText(orderDetails.order_type);
							tvOrderDetailsStatus.setText(orderDetails.current_state);
							tvOrderDetailsPpPostage.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.postage_amount));
							// The free postage row shows the credit amount with a leading minus
							// sign.
							tvOrderDetailsPpPostageFree.setText("-" + KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.credits_postage_amount));
							// voucher_amount is numeric, so any positive value shows the voucher
							// row and zero or less hides it.
							if (orderDetails.voucher_amount > 0) {
								llOrderDetailsPpVoucher.setVisibility(View.VISIBLE);
								tvOrderDetailsPpVoucherAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderDetails.voucher_amount));
							} else {
								llOrderDetailsPpVoucher.setVisibility(View.GONE);
							}
							tvOrderDetailsPpPayAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderDetails.pay_amount));
							// The total row starts as pay_amount; the balance branch below
							// rewrites it with receive_amount.
							tvOrderDetailsPendingPaymentTotalPrice.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderDetails.pay_amount));
							tvOrderDetailsPpPayPaid.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice("" + orderDetails.receive_amount));

							//actual amount
							tvOrderDetailsPpGoodsTotal.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.goods_amount));
							tvOrderDetailsPpItemDiscount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.item_discount));

							//tips
							if (orderDetails.order_tips != null) {
								llOrderDetailTipsContainer.setVisibility(View.VISIBLE);
								addTips(orderDetails.order_tips);
							} else {
								llOrderDetailTipsContainer.setVisibility(View.GONE);
							}

							//free voucher
							if ("0".equals(orderDetails.credits_postage_amount)) {
								mLlShippingVoucherContainer.setVisibility(View.GONE);
							} else {
								mLlShippingVoucherContainer.setVisibility(View.VISIBLE);
								mTvShippingVoucherAmount.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderDetails.credits_postage_amount));
							}

							//item discount
							if ("0".equals(orderDetails.item_discount)) {
								//hide
								mLlItemDiscountContainer.setVisibility(View.GONE);
							} else {
								//show
								mLlItemDiscountContainer.setVisibility(View.VISIBLE);
							}

							// The adapter is attached only for a non-null list; with null, the
							// list view keeps whatever adapter it had.
							goodsList = orderDetails.goods_list;
							if (goodsList != null) {
								mlvOrderDetailsGoods.setAdapter(mAdapter);
							}

							// Both amounts positive is read as a part-paid order: receive_amount
							// is what was already paid and pay_amount is what is still due. For
							// example, receive 500 and pay 1500 gives the button "Pay Balance "
							// plus the sign and 1500, with 500 in the header.
							// The foot bar shows with the loaded order only, never under the loading or error page.
							llOrderDetailsPendingPaymentBottom.setVisibility(View.VISIBLE);
							// Both amounts must be above zero; an order with nothing paid yet
							// falls through to the state checks below even if money is due.
							boolean hasBalance = orderDetails.pay_amount > 0 && orderDetails.receive_amount > 0;
							if (hasBalance) {
								String payAmountStr = "" + orderDetails.pay_amount;
								String payAmount = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(payAmountStr);
								tvOrderDetailsPendingPaymentPay.setText("Pay Balance " + payAmount);

								tvOrderDetailsPendingPaymentTotalPriceTxt.setText("You have paid: ");
								String orderAmountStr = "" + orderDetails.receive_amount;
                                String amountStr = KiliUtils.getCurrencySign() + KiliUtils.formatPrice(orderAmountStr);
								tvOrderDetailsPendingPaymentTotalPrice.setText(amountStr);
								//Pay the balance countdown
                                if (orderDetails.surplus_second > 0) {
                                    // surplus_second is in seconds. 120 seconds starts a 120000 ms
                                    // timer that redraws the tip about once a second; zero or less
                                    // starts no timer.
                                    startCountDown(orderDetails.surplus_second * 1000);
                                }
							} else if (orderDetails.order_state != 10) {
								//没有尾款 并且不是 待付款，隐藏底部付款和取消按钮
								llOrderDetailsPendingPaymentBottom.setVisibility(View.GONE);
							} else if (orderDetails.forbidden_pay) {
								// With paying forbidden, the cancel prompt appears at once and the
								// pay button is disabled and greyed, while the cancel button stays
								// usable.
								showOrderCancelDialog();
								tvOrderDetailsPendingPaymentPay.setEnabled(false);
								tvOrderDetailsPendingPaymentPay.setBackgroundResource(R.drawable.shape_gray_aaa);
							} else if (orderDetails.storageRelease > 0 || orderDetails.orderCancelTime > 0) {
								// Shown only when at least one countdown is positive; with both at
								// zero, no dialog appears.
								showPayTimeDialog(orderDetails.storageRelease, orderDetails.orderCancelTime);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						mLoadPage.switchPage(1);
					}
				}
			}
		});

	}

	/**
	 * Shows two countdowns given in seconds. The first, with its tip text, is hidden when
	 * storageRelease is not positive. The second is always started with orderCancelTime times
	 * 1000. OK closes the dialog and opens the pay sheet; close only dismisses it.
	 */
	private void showPayTimeDialog(long storageRelease, long orderCancelTime) {
		final Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_order_details_pay_time);

		TextView tipsKeep = dialog.findViewById(R.id.tv_tips_keep);
		CountdownView countdownView = dialog.findViewById(R.id.countdownView);
		CountdownView countdownView2 = dialog.findViewById(R.id.countdownView2);

		if (storageRelease > 0) {
			countdownView.start(storageRelease * 1000);
		} else {
			tipsKeep.setVisibility(View.GONE);
			countdownView.setVisibility(View.GONE);
		}
		countdownView2.start(orderCancelTime * 1000);

		dialog.findViewById(R.id.tv_dialog_order_pay_time_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Checked again because this runs later, on a tap, and reads the field at that
				// moment.
				if (orderDetails == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}
				if (KiliUtils.isEmpty(orderDetails.pay_mark)) {
					getPayMethod(orderDetails.pay_sn, orderDetails.pay_amount);
				} else {
					getPayMethod(orderDetails.pay_sn, orderDetails.pay_amount);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		dialog.show();
	}

	/**
	 * Countdown with a one-second interval, bound to this activity. Each tick and the finish
	 * redraw the balance tip through showRemainTime, so it keeps no state of its own.
	 */
	class PayBalanceTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         */
        PayBalanceTimer(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

		@Override
		public void onTick(long millisUntilFinished) {
			showRemainTime(millisUntilFinished);
		}

		@Override
		public void onFinish() {
            // At finish the tip is drawn with zero time remaining rather than hidden.
            showRemainTime(0);
        }
	}

	/**
	 * Prompt used when paying is forbidden. Its action button leads to a separate yes/no confirm
	 * before any request is sent. The sold out row is filled from out_stock_goods before the
	 * dialog shows.
	 */
	private void showOrderCancelDialog() {
		final Dialog dialog = DialogUtil.getKiliAlertDialog(this, R.layout.dialog_order_details_order_cancel);

		dialog.findViewById(R.id.tv_dialog_order_cancel_action).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showOrderCancelConfirmDialog();
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		//sold out
		showSoldOut(dialog);

		dialog.show();
	}

	/**
	 * Fills up to three thumbnail slots from out_stock_goods in list order; slot n shows when the
	 * list has at least n items. Two items show slots one and two, and items past the third are
	 * not shown. A null or empty list hides the whole row. Any exception is printed and the dialog
	 * still shows.
	 */
	private void showSoldOut(Dialog dialog) {
		try {
			View soldOutContainer = dialog.findViewById(R.id.ll_order_cancel_sold_out);
			List<Goods> goodsList = orderDetails.out_stock_goods;
			if (goodsList == null || goodsList.size() == 0) {
				soldOutContainer.setVisibility(View.GONE);
				return;
			}

			View fl1 = dialog.findViewById(R.id.fl_order_cancel_sold_out_1);
			View fl2 = dialog.findViewById(R.id.fl_order_cancel_sold_out_2);
			View fl3 = dialog.findViewById(R.id.fl_order_cancel_sold_out_3);

			ImageView iv1 = dialog.findViewById(R.id.iv_order_cancel_sold_out_1);
			ImageView iv2 = dialog.findViewById(R.id.iv_order_cancel_sold_out_2);
			ImageView iv3 = dialog.findViewById(R.id.iv_order_cancel_sold_out_3);

			if (goodsList.size() > 0) {
				Goods goods = goodsList.get(0);
				fl1.setVisibility(View.VISIBLE);
				ImageManager.load(this, goods.goods_image_url, iv1);
			}

			if (goodsList.size() > 1) {
				Goods goods = goodsList.get(1);
				fl2.setVisibility(View.VISIBLE);
				ImageManager.load(this, goods.goods_image_url, iv2);
			}

			if (goodsList.size() > 2) {
				Goods goods = goodsList.get(2);
				fl3.setVisibility(View.VISIBLE);
				ImageManager.load(this, goods.goods_image_url, iv3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Yes dismisses and then posts the batch cancel with the order's pay serial; No only
	 * dismisses.
	 */
	private void showOrderCancelConfirmDialog() {
		final CommonTipsDialog dialog = new CommonTipsDialog(OrderDetailsPendingPaymentActivity.this, "Notice", "Are you sure to cancel the order ?", "Yes", "No", false);
		dialog.setClickListener(new CommonTipsDialog.OnButtonClickListener() {
			@Override
			public void onOk() {
				dialog.dismiss();

				cancelOrder(Constant.URL_ORDER_CANCEL_BATCH, orderDetails.pay_sn);
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Shared handler for back, pay and cancel. When the order has not loaded, pay and cancel only
	 * track the tap and return. Otherwise pay opens the pay sheet and cancel opens the yes/no
	 * dialog. Every other path reaches the tracking call at the end, so each tap is tracked once.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_order_details_pending_payment_pay:
				if (orderDetails == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				if (KiliUtils.isEmpty(orderDetails.pay_mark)) {
					// pay_amount is the amount still due, so in the balance case the sheet opens
					// for the balance rather than the full order.
					getPayMethod(orderDetails.pay_sn, orderDetails.pay_amount);
				} else {
					getPayMethod(orderDetails.pay_sn, orderDetails.pay_amount);
				}
				break;
			case R.id.tv_order_details_pending_payment_cancel:
				if (orderDetails == null) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					return;
				}

				showCancelDialog();
				break;
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}


	/**
	 * System alert with yes and no buttons. Yes posts the batch cancel for orderDetails.pay_sn and
	 * is reached only after onClick's null check; no just closes. Both buttons are tracked.
	 */
	public void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_title).setMessage(R.string.order_dialog_cancel_tips);
		builder.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelOrder(Constant.URL_ORDER_CANCEL_BATCH, orderDetails.pay_sn);

				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}

		});
		builder.setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				SensorsDataAutoTrackHelper.trackDialog(dialog, which);
			}
		});
		builder.create().show();
	}

	/**
	 * Shows the progress dialog and posts the login key, with orderId sent as pay_sn; callers pass
	 * orderDetails.pay_sn. The progress dialog is closed on error, on response and in onAfter. A
	 * datas value of exactly "1" counts as success; any other value toasts failure, and an error
	 * result toasts its own message.
	 */
	public void cancelOrder(String url, String orderId) {
		weixinDialogInit(getString(R.string.wx_dialog_process));
		HashMap<String, String> params = new HashMap<>(5);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("pay_sn", orderId);
		OkHttpUtils.post().url(url).params(params)
				.build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
				cancelWeiXinDialog();
			}

			@Override
			public void onAfter() {
				cancelWeiXinDialog();
			}

			@Override
			public void onResponse(ResponseResult result) {
				cancelWeiXinDialog();
				try {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
					} else {
						if ("1".equals(result.datas)) {
							// Only the two buttons are hidden; the order views keep their loaded
							// text until the next load.
							tvOrderDetailsPendingPaymentCancel.setVisibility(View.GONE);
							tvOrderDetailsPendingPaymentPay.setVisibility(View.GONE);
							ToastUtil.toast(getApplicationContext().getString(R.string.toast_operation_success));
						} else {
							ToastUtil.toast(getApplicationContext().getString(R.string.text_failed));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Rows for goodsList; getCount returns 0 until a list is set. getItem returns the position
	 * itself rather than the Goods, so callers index goodsList. Each getView inflates a fresh row
	 * and sets image, title, price and attribute from the Goods at that position.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList == null ? 0 : goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_goods_order_details_pending_payment, parent, false);
			ImageView iv_order_details_pd_img = convertView.findViewById(R.id.iv_order_details_pd_img);
			TextView tv_order_details_pd_goods_name = convertView.findViewById(R.id.tv_order_details_pd_goods_name);
			TextView tv_order_details_pd_goods_price = convertView.findViewById(R.id.tv_order_details_pd_goods_price);
			TextView tv_order_details_pd_goods_attr = convertView.findViewById(R.id.tv_order_details_pd_goods_attr);
			Goods goods = goodsList.get(position);
			ImageManager.load(getApplicationContext(), goods.goods_image, R.drawable.ic_goods_default, iv_order_details_pd_img);
			tv_order_details_pd_goods_name.setText(KiliUtils.formatTitle(goods.goods_name));
			tv_order_details_pd_goods_price.setText(KiliUtils.getCurrencySign() + KiliUtils.formatPrice(goods.goods_price));
			tv_order_details_pd_goods_attr.setText(goods.goods_attr);
			return convertView;
		}
	}

	/**
	 * Collects goods_image from each order line in list order, and returns an empty list when
	 * there are no goods; the pay sheet receives it as its image list.
	 */
	private ArrayList<String> getImgsList() {
		ArrayList<String> imgList = new ArrayList<>();
		if (goodsList != null && goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				imgList.add(goodsList.get(i).goods_image);
			}
		}
		return imgList;
	}

	/**
	 * Opens the continue-pay sheet with orderDetails.order_sn, the given total, the pay serial and
	 * the goods images, tagged "continue pay". orderDetails must already be set, which each caller
	 * checks first.
	 */
	public void getPayMethod(String paySn, double payTotal) {
		ContinuePayDialog.newInstance(orderDetails.order_sn, payTotal, paySn, getImgsList()).show(getSupportFragmentManager(), "continue pay");
	}
}
