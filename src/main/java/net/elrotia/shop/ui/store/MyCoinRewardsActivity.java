/*
 * Shows a user's coin balance and a paged list of coin records, with header links to other coin,
 * order, referral and withdrawal screens. initView builds a RecyclerView whose adapter carries an
 * inflated header holding the balance and FAQ views. When the launching intent carries a
 * CoinsUserInfo, the balance is filled in at once. initData then fires two tagged requests,
 * loadingData for the records page at curPage and getCoinData for fresh balances, and each
 * switches the LoadPage overlay when it answers. Reaching the end of the list raises curPage and
 * calls loadingMoreData, which lowers curPage again on failure and tells the adapter whether more
 * pages remain; onDestroy cancels the tagged requests.
 */
package net.elrotia.shop.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CoinsTaskListAdapter;
import net.elrotia.shop.bean.CashRewardsFaqAnswerInfo;
import net.elrotia.shop.bean.CoinsRecords;
import net.elrotia.shop.bean.CoinsRecordsList;
import net.elrotia.shop.bean.CoinsUserInfo;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.mine.CartNewActivity;
import net.elrotia.shop.view.FunctionPopWindow;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class MyCoinRewardsActivity extends BaseActivity {
	private CollapsingToolbarLayout mCollapsingToolbarLayout;
	/**
	 * Header TextViews are found on the inflated header view, not the activity layout, so they
	 * must be looked up through header.findViewById.
	 */
	private TextView tvCoins, tvCoinsused, tvEarncoin, tvLoginearncoin, tvAnswer1, tvAnswer2, tvCoinEarned, tvWithdrawDanwei;
	private TextView tv_dialogsecond;
	private RecyclerView recyclerView;

	private CoinsTaskListAdapter coinsTaskAdapter;
	private List<Goods> mGoodsz = new ArrayList<>();
	private int storeCollect;
	private String storeId;
	private String storeName;
	private boolean isLike;
	private boolean isRefresh;
	private FunctionPopWindow functionPopWindow;
	private Dialog mDialog;
	private ImageView iv_question1, iv_question2;
	/**
	 * Balance data, first taken from the intent's "data" extra and later replaced by getCoinData;
	 * setData and the share button both read it.
	 */
	private CoinsUserInfo coinsUserInfo;
	private LoadPage mLoadPage;

	private NestedScrollView nsview;

	/**
	 * List handed to the adapter's constructor; loadingData clears it when page 1 comes back
	 * non-empty.
	 */
	private List<CoinsRecords> coinsTasks = new ArrayList<>();
	/**
	 * 1-based page number sent as curpage; raised before each load-more request and lowered again
	 * when that request fails.
	 */
	public int curPage = 1;
	/**
	 * Value of the intent's "from" extra; "DailyCoins" makes the earn-more link close this screen
	 * instead of opening a new one.
	 */
	private String from;

    @Override
	protected void initView() {
		setContentView(R.layout.activity_mycoinrewards);
		from = getIntent().getStringExtra("from");
		// The header is inflated without a parent and later added to the adapter, so its views are
		// reached only through this reference.
		View header = View.inflate(this, R.layout.header_mycoinsreward, null);
		recyclerView = findViewById(R.id.rv_coinslist);
		coinsUserInfo = (CoinsUserInfo) getIntent().getSerializableExtra("data");
		tvCoins = header.findViewById(R.id.tv_mycoins);
		tvCoinsused = header.findViewById(R.id.tv_used);
		tvEarncoin = header.findViewById(R.id.tv_earned);
		tvLoginearncoin = header.findViewById(R.id.tv_loginearncoins);
		tvAnswer1 = header.findViewById(R.id.tv_answer1);
		tvAnswer2 = header.findViewById(R.id.tv_answer2);
		tvWithdrawDanwei = header.findViewById(R.id.tv_withdrawdanwei);
		// Must come after setContentView because it looks up the LoadPage in the activity layout;
		// it sets page state 0 until a request answers.
		initLoadPage();
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		header.findViewById(R.id.tv_withdraw_cashable).setOnClickListener(this);
		tv_title.setText("My Coins");
		iv_back.setOnClickListener(this);
		findViewById(R.id.iv_menu).setBackgroundResource(R.drawable.ic_share_transparent);
		findViewById(R.id.iv_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Falls back to a text with no number when no balance has arrived yet, either from
				// the intent or from getCoinData.
				if (coinsUserInfo != null) {
					KiliUtils.share(MyCoinRewardsActivity.this, "I have earned " + coinsUserInfo.getTotal() + " coins on Shopper shopping app. Kindly claim your coins rewards every day. " +
							"Download Shopper app here: https://play.google.com/store/apps/details?id=net.elrotia.shop");

				} else {
					KiliUtils.share(MyCoinRewardsActivity.this, "I have earned some coins on Shopper shopping app. Kindly claim your coins rewards every day. " +
							"Download Shopper app here: https://play.google.com/store/apps/details?id=net.elrotia.shop");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		coinsTasks = new ArrayList<>();
		coinsTaskAdapter = new CoinsTaskListAdapter(R.layout.item_coinrecords, coinsTasks);
		coinsTaskAdapter.addHeaderView(header);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		// Each end-of-list event moves to the next page before requesting it; loadingMoreData
		// undoes the step if the page fails.
		coinsTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				curPage++;
				loadingMoreData();

			}
		});
		recyclerView.setAdapter(coinsTaskAdapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		// Shows intent-supplied balances right away; getCoinData overwrites them when it answers.
		if (coinsUserInfo != null) {
			setData();
		}

		KiliUtils.addUnderLine((TextView) header.findViewById(R.id.tv_earnmore));
		header.findViewById(R.id.ll_question1).setOnClickListener(this);
		header.findViewById(R.id.tv_voucherExchange).setOnClickListener(this);
		header.findViewById(R.id.ll_question2).setOnClickListener(this);
		header.findViewById(R.id.tv_earnmore).setOnClickListener(this);
		header.findViewById(R.id.tv_checkin).setOnClickListener(this);
		header.findViewById(R.id.tv_referral).setOnClickListener(this);
		header.findViewById(R.id.tv_otherrewards).setOnClickListener(this);
		header.findViewById(R.id.tv_order).setOnClickListener(this);
		header.findViewById(R.id.tv_withdraw).setOnClickListener(this);

		iv_question1 = header.findViewById(R.id.iv_question1);
		iv_question2 = header.findViewById(R.id.iv_question2);
		// Both FAQ answers start with a down arrow; onClick flips each arrow together with its
		// answer's visibility.
		iv_question2.setBackgroundResource(R.drawable.ic_arrow_down_gray);
		iv_question1.setBackgroundResource(R.drawable.ic_arrow_down_gray);
	}

	/**
	 * Fetches the FAQ figures and renders them into the second answer; a network error is only
	 * logged and a server error only toasted, leaving that text as it was.
	 */
	private void loadCashFaqInfo() {
		String url = Constant.URL_CASHREWARD_INFO;

		Map<String, String> params = new HashMap<String, String>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.get()
				.url(url)
				.tag(this)
				.params(params)
				.build()
				.execute(new CommonCallback() {
					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(e.toString());
					}

					@Override
					public void onResponse(ResponseResult result) {
						if (result.hasError()) {
							ToastUtil.toast(result.error);
						} else {
							CashRewardsFaqAnswerInfo cashRewardsFaqAnswerInfo = JSON.parseObject(result.datas, CashRewardsFaqAnswerInfo.class);
							setAnswerData(cashRewardsFaqAnswerInfo);
						}
					}
				});
	}

	private void setAnswerData(CashRewardsFaqAnswerInfo cashRewardsFaqAnswerInfo) {
		// The deduction rate arrives as a string and is parsed with Integer.valueOf, so a value
		// that is not a whole number throws NumberFormatException. Example: rate "5" fills the
		// format with "5%" and "50" (5 × 10), next to the exchange rate and the maximum deduction.
		String deductionRate = cashRewardsFaqAnswerInfo.getOrder_cash_rewards_deduction();
		int deductionPower = Integer.valueOf(deductionRate);
		tvAnswer2.setText(String.format(getString(R.string.text_coinrewards_answer_new),
				cashRewardsFaqAnswerInfo.getCash_rewards_exchange_rate(), deductionRate + "%", deductionPower * 10 + "",
				cashRewardsFaqAnswerInfo.getMax_cash_rewards_deduction()));
	}

	private void setData() {
		tvCoins.setText(coinsUserInfo.getTotal() + " Coins");
		// Removes every minus sign from total_new, so a spent amount sent as "-120" shows as "120
		// Coins".
		tvCoinsused.setText(coinsUserInfo.getTotal_new().replace("-","") + " Coins");
		tvEarncoin.setText(coinsUserInfo.getTotal_cashable() + " Coins");
	}


	private void loadingMoreData() {

		// The page size is fixed at 10 in the query, and the same 10 is the threshold below that
		// decides whether more pages exist.
		String url = Constant.URL_COINSRECORDS_INFO+"&curpage=" + curPage + "&page=10";

		Map<String, String> params = new HashMap<String, String>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.get()
				.url(url)
				.tag(this)
				.params(params)
				.build()
				.execute(new CommonCallback() {
					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(e.toString());
						// Puts the adapter into its failed load-more state. curPage goes back to
						// the last page that came, so a retry asks for the failed one again.
						if (curPage > 1) curPage--;
						coinsTaskAdapter.loadMoreFail();
					}

					@Override
					public void onResponse(ResponseResult result) {
						if (result.hasError()) {
							// A server-side error is treated like a network failure: the page step
							// is undone and the adapter shows its failed state.
							if (curPage > 1) curPage--;
							coinsTaskAdapter.loadMoreFail();
							ToastUtil.toast(result.error);
						} else {
							CoinsRecordsList coinsRecordList = JSON.parseObject(result.datas, CoinsRecordsList.class);
							if (coinsRecordList.getList() != null && coinsRecordList.getList().size() > 0) {
								if (curPage == 1) {
									coinsTaskAdapter.setNewData(coinsRecordList.getList());
								}
								coinsTaskAdapter.addData(coinsRecordList.getList());
							}
							// A short page marks the end. With 7 records loadMoreEnd stops further
							// requests, while exactly 10 keeps load-more on so the next scroll
							// asks for curPage + 1.
							if (coinsRecordList.getList() == null || coinsRecordList.getList().size() < 10) {
								coinsTaskAdapter.loadMoreEnd(false);
							} else {
								coinsTaskAdapter.loadMoreComplete();
							}
						}
					}
				});

	}


	private void initLoadPage() {
		mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
		// The LoadPage retry action reloads the records at the current curPage; it does not repeat
		// getCoinData.
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				loadingData();
			}
		});
		mLoadPage.switchPage(0);
	}

	/**
	 * On API 19 and up, makes the status and navigation bars translucent through window flags.
	 */
	private void initStateBar() {
		//设置状态栏透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

	}

	@Override
	protected void initData() {
		// Both requests start together and may answer in either order; each reply switches the
		// LoadPage, so the later one decides its final state.
		loadingData();
		getCoinData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		KiliUtils.isLogin();
	}


	private void getCoinData() {
		String url = Constant.URL_USERCOINS_INFO;

		Map<String, String> params = new HashMap<String, String>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.get()
				.url(url)
				.tag(this)
				.params(params)
				.build()
				.execute(new CommonCallback() {
					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(e.toString());
					}

					@Override
					public void onResponse(ResponseResult result) {
						// State 3 is set first and replaced by state 1 only when the server
						// reports an error; a network failure only logs and leaves the overlay as
						// it was.
						mLoadPage.switchPage(3);
						if (result.hasError()) {
							mLoadPage.switchPage(1);
							ToastUtil.toast(result.error);
						} else {
							// Replaces the intent-supplied balance, so later shares report this
							// total.
							coinsUserInfo = JSON.parseObject(result.datas, CoinsUserInfo.class);
							setData();
						}
					}
				});
	}


	public void loadingData() {

		// Uses whatever curPage holds: 1 on first entry, or the last page reached when the
		// LoadPage retry calls it.
		String url = Constant.URL_COINSRECORDS_INFO + "&curpage=" + curPage + "&page=10";

		Map<String, String> params = new HashMap<String, String>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.get()
				.url(url)
				.tag(this)
				.params(params)
				.build()
				.execute(new CommonCallback() {
					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(e.toString());
						mLoadPage.switchPage(1);
						coinsTaskAdapter.loadMoreFail();
					}

					@Override
					public void onResponse(ResponseResult result) {
						mLoadPage.switchPage(3);
						if (result.hasError()) {
							mLoadPage.switchPage(1);
							ToastUtil.toast(result.error);
						} else {
							CoinsRecordsList coinsRecordList = JSON.parseObject(result.datas, CoinsRecordsList.class);
							if (coinsRecordList.getList() != null && coinsRecordList.getList().size() > 0) {
								// Page 1 replaces old records by clearing the list given to the
								// adapter before addData appends the new ones. An empty reply
								// leaves the list untouched, and no end-of-list signal is sent
								// here.
								if (curPage == 1) {
									coinsTasks.clear();
								}
								coinsTaskAdapter.addData(coinsRecordList.getList());
							}
						}
					}
				});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests still in flight that carry this activity as their tag; all four
		// requests in this class are tagged with it.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.ll_question1:

				if (tvAnswer1.getVisibility() == View.VISIBLE) {
					tvAnswer1.setVisibility(View.GONE);

					iv_question1.setBackgroundResource(R.drawable.ic_arrow_down_gray);
				} else {
					tvAnswer1.setVisibility(View.VISIBLE);
					iv_question1.setBackgroundResource(R.drawable.ic_arrow_up_gray);
				}
				break;
			case R.id.ll_question2:
				if (tvAnswer2.getVisibility() == View.VISIBLE) {
					tvAnswer2.setVisibility(View.GONE);
					iv_question2.setBackgroundResource(R.drawable.ic_arrow_down_gray);

				} else {
					tvAnswer2.setVisibility(View.VISIBLE);
					iv_question2.setBackgroundResource(R.drawable.ic_arrow_up_gray);
				}

				break;
			case R.id.tv_checkin:
				KiliUtils.startAct(this, CoinRewardsActivity.class);

				break;
			case R.id.tv_earnmore:
				// When opened from the daily-coins screen, this link closes the activity to go
				// back there; from any other source, or with no source, it opens
				// CoinRewardsActivity.
				if (from != null) {
					if(from.equals("DailyCoins"))
						finish();
					else
						KiliUtils.startAct(this, CoinRewardsActivity.class);
				} else {
					KiliUtils.startAct(this, CoinRewardsActivity.class);
				}

				break;
			case R.id.tv_order:
				Intent intent = new Intent(this, CartNewActivity.class);
				// Tells the cart it was opened from the coins screen through its "from" extra.
				intent.putExtra("from", "coins");
				startActivity(intent);

				break;
			case R.id.tv_otherrewards:

				KiliUtils.startAct(this, CoinTaskListActivity.class);
				break;
			case R.id.tv_referral:
				Intent referalinte = new Intent(this, WebViewActivity.class);
				String url = KiliUtils.getWholeUrl("/invitFriends");
				// userId is appended with "?", and the encoded userName with "&" after it or "?"
				// alone. Without user info, the bare invite URL is passed.
				if (myApplication.userinfo != null) {
					// Example: member_id "42" and userName "Ann Lee" give
					// /invitFriends?userId=42&userName=Ann%20Lee after the whole-URL prefix.
					if (myApplication.userinfo.member_id != null)
						url += "?userId=" + myApplication.userinfo.member_id;
					if (myApplication.userinfo.userName != null)
						url += (myApplication.userinfo.member_id != null ? "&" : "?") + "userName=" + Uri.encode(myApplication.userinfo.userName);
					referalinte.putExtra("data", url);
				} else {

					referalinte.putExtra("data", url);
				}
				referalinte.putExtra("title", "Invite Friends");
				startActivity(referalinte);

				break;
			case R.id.tv_voucherExchange:
				PageControl.toCoinToCouponActivity(this);
				break;

			// Both withdraw links open the same screen.
			case R.id.tv_withdraw:
			case R.id.tv_withdraw_cashable:
				startActivity(new Intent(this, WithDrawCoinRewardsActivity.class));

				break;
			default:
				break;
		}
		// Reached after every case, including back, so each click is reported to the analytics
		// helper.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
