/*
 * Shows the logged-in user's recently viewed goods as a paged list with pull-to-refresh and
 * load-more, and lets the user open an item, jump to the cart or clear the whole history. initView
 * wires the views and the LoadPage retry hook, then initData runs a forced-login check before the
 * first loadData. The shared page field drives every request: onRefresh resets it to 1, onLoadMore
 * raises it, and onPageLoadFailed lowers it again when a later page fails. Each loadData response
 * either replaces the list (page 1) or appends to it, and sets whether load-more and the Clear
 * button stay available.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.HistoryViewAdapter;
import net.elrotia.shop.bean.FavoritesList;
import net.elrotia.shop.bean.GoodsViewRecord;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.type.GoodsDetailsActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class HistoryViewActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Created in initView on the UI thread, so the delayed refresh and load-more runnables run on
	 * that thread and may touch the list and the page counter directly.
	 */
	private Handler mXLHandler;
	private TextView tv_title;
	private TextView tv_right;
	private HistoryViewAdapter adapter;
	private XListView listViewID;
	private ArrayList<GoodsViewRecord> goodsViewRecords;
	/**
	 * Page counter sent as curpage. It starts at 1, and a value above 1 means results are appended
	 * rather than replacing the list.
	 */
	public int page = 1;
	private LoadPage mLoadPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.favgoods_list_view);
		mXLHandler = new Handler();
		ImageView back = findViewById(R.id.iv_back);
		tv_title = findViewById(R.id.tv_title);
		tv_right = findViewById(R.id.tv_right);
		tv_right.setText("Clear");
		findViewById(R.id.iv_favgoodslist_cart).setOnClickListener(this);
		mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
		// Retry hook of the loading widget: it shows state 0 again, then refetches whatever page
		// the counter currently holds.
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {

			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				loadData();

			}
		});
		mLoadPage.switchPage(0);
		listViewID = findViewById(R.id.listViewID);
		goodsViewRecords = new ArrayList<>();
		adapter = new HistoryViewAdapter(HistoryViewActivity.this);
		listViewID.setAdapter(adapter);
		back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		listViewID.setXListViewListener(this);
		listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				try {
					// The list's positions count header rows, so the header count is subtracted to
					// index goodsViewRecords. If the index falls out of range, the catch swallows
					// the error and no screen opens, but the click is still tracked.
					int position = i - listViewID.getHeaderViewsCount();
					GoodsViewRecord goods = goodsViewRecords.get(position);
					Intent item = new Intent(HistoryViewActivity.this, GoodsDetailsActivity.class);
					item.putExtra("goods_id", goods.goods_id);
					item.putExtra("trafficSourceType", "recently_views");
					startActivity(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
				SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
			}
		});
		tv_title.setText(getResources().getString(R.string.text_mine_history));
	}

	/**
	 * Asks for confirmation before deleting. Only the positive button calls deleteFav with the
	 * entry's fav id, and both buttons report the click to analytics.
	 */
	public void showDelDialog(FavoritesList bean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_title).setMessage(R.string.dialog_content_del_fav);
		builder.setPositiveButton(R.string.btn_del, new AlertDialog.OnClickListener() {

			@Override public void onClick(DialogInterface dialogInterface, int i) {
				deleteFav(bean.getFav_id());
				SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
			}
		}).setNegativeButton(R.string.btn_cancel, new AlertDialog.OnClickListener() {

			@Override public void onClick(DialogInterface dialogInterface, int i) {
				SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
			}
		}).create().show();
	}

	@Override
	protected void initData() {
		// loadData runs only when the login check passes. Otherwise the loading widget shows state
		// 1, the state also used for a failed first page.
		if (KiliUtils.checkForceLogin(this,"activity_recently_viewed")) {
			loadData();
		} else {
			mLoadPage.switchPage(1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void loadData() {
		// curpage carries the counter and page is always 10. Both go in the query string, while
		// the login key goes as a post parameter.
		String url = Constant.URL_HISTORY_VIEW + "&curpage=" + page + "&page=10";
		HashMap<String, String> headers = new HashMap<>();
		headers.put("key", myApplication.getLoginKey());
		KiliUtils.setRefreshTime(listViewID);
		OkHttpUtils.post().url(url).params(headers).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				onPageLoadFailed();
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				e.printStackTrace();
			}

			@Override
			public void onResponse(ResponseResult responseResult) {
				// Both pull indicators are stopped before any checks, so they end even when the
				// result is null or reports an error.
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				if (responseResult == null) return;
				if (responseResult.hasError()) {
					onPageLoadFailed();
					ToastUtil.toast(responseResult.error);
					return;
				}
				try {
					if (responseResult.code == 200) {
						mLoadPage.switchPage(3);
						// hasmore decides whether another load-more is allowed. A last page turns
						// the footer off, and a later refresh that reports more data turns it back
						// on.
						if (!responseResult.hasmore) {
							listViewID.setPullLoadEnable(false);
						} else {
							listViewID.setPullLoadEnable(true);
						}
						// Clearing only on page 1 makes a refresh replace the list, while pages 2,
						// 3 and so on are appended after the rows already shown.
						if (page == 1) {
							goodsViewRecords.clear();
						}
						String goodsbrowse_list = new JSONObject(responseResult.datas).getString("goodsbrowse_list");
						Gson gson = new Gson();
						ArrayList<GoodsViewRecord> infos = gson.fromJson(goodsbrowse_list, new TypeToken<ArrayList<GoodsViewRecord>>() {
						}.getType());
						goodsViewRecords.addAll(infos);
						adapter.setGoodsViewRecords(goodsViewRecords);
						adapter.notifyDataSetChanged();

						//是否有数据
						if (goodsViewRecords.size() == 0) {
							mLoadPage.switchPage(2);
							tv_right.setVisibility(View.GONE);
						} else {
							tv_right.setVisibility(View.VISIBLE);
						}
					} else {
						onPageLoadFailed();
					}
				} catch (Exception e) {
					onPageLoadFailed();
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Rolls the counter back so the next load-more asks for the same page again. For example, if
	 * loading page 3 fails, page returns to 2 and the next pull requests 3. A failure on page 1
	 * cannot roll back, so it shows the error state 1 instead.
	 */
	private void onPageLoadFailed() {
		if (page > 1) {
			page--;
		} else {
			mLoadPage.switchPage(1);
		}
	}

	/**
	 * 删除收藏
	 */
	public void deleteFav(String fav_id) {
		String url = Constant.URL_DELETE_FAV;
		HashMap<String, String> headers = new HashMap<>();
		headers.put("fav_id", fav_id);
		headers.put("key", myApplication.getLoginKey());
		OkHttpUtils.post().url(url).params(headers).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(ResponseResult responseResult) {
				if (responseResult == null) return;
				if (responseResult.hasError()) {
					ToastUtil.toast(responseResult.error);
					return;
				}
				try {
					if (responseResult.datas.equals("1")) {
						ToastUtil.toast(R.string.toast_del_success);
						loadData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Routes the back arrow, the cart icon and the Clear text. Every click, handled or not, is
		// then reported to analytics.
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_favgoodslist_cart:
				enterCartList();
				break;
			case R.id.tv_right:
				clearAllHistory();
				break;
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * On success the local list is emptied without refetching. Both pulls are disabled, so the
	 * empty list cannot be refreshed or paged while this screen stays open. Transport errors show
	 * a toast; the progress dialog is closed in onAfter.
	 */
	private void clearAllHistory() {
		Map<String, String> params = new HashMap();
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.post().url(Constant.URL_CLEAR_ALL_VIEW_HISTORY).params(params).build().execute(new CommonCallback() {


			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
				weixinDialogInit(getString(R.string.progress_dialog_process));
				setWeixinCancelable(true);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				cancelWeiXinDialog();
			}

			@Override
			public void onError(Call call, Exception e) {
				ToastUtil.toast("Failed to clear history");
				e.printStackTrace();
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					// A null result throws at this call and is swallowed by the catch, so the list
					// and the pull settings stay as they were.
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					//删除
					listViewID.setPullLoadEnable(false);
					listViewID.setPullRefreshEnable(false);
					goodsViewRecords.clear();
					adapter.notifyDataSetChanged();
					mLoadPage.switchPage(2);
					ToastUtil.toast(getString(R.string.text_successful));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Does nothing unless the login check passes. Otherwise it broadcasts an intent with action
	 * "80003", starts MainV3Activity and finishes this screen.
	 */
	private void enterCartList() {
		if (KiliUtils.checkLogin(this,"activity_cart")) {
			Intent intentB = new Intent(this, MainV3Activity.class);
			Intent intent = new Intent("80003");
			sendBroadcast(intent);
			startActivity(intentB);
			this.finish();
		}
	}

	@Override
	public void onRefresh() {
		// The counter is reset inside the delayed runnable, so it changes only when the request
		// actually starts, one second after the pull.
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				loadData();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Incremented just before the request. If that page fails, onPageLoadFailed undoes
				// the increment.
				page++;
				loadData();
			}
		}, 1000);
	}
}
