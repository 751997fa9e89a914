/*
 * Shows the logged-in user's customer-service enquiries in a paged pull-to-refresh list and lets
 * one be deleted. initView builds the screen and starts the first load. loadConsults posts the
 * current page number and login key; its callback parses the consult_list array from the response
 * datas and appends it to the shared consults list, which feeds the adapter. Refresh and load-more
 * each wait one second on mXLHandler, then reset or advance page before calling loadConsults
 * again. A successful delete from showDelDialog resets page to 1 and reloads, so the list is
 * rebuilt from the first page.
 */
package net.elrotia.shop.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.ConsultListViewAdapter;
import net.elrotia.shop.bean.Consult;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class CustomerServiceListActivity  extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private XListView listViewID;
	private ConsultListViewAdapter adapter;
	private LoadPage mLoadPage;
	private Handler mXLHandler;
	private ImageView iv_menu;
	/**
	 * Accumulates entries across pages; it is cleared only when a page-1 response succeeds, and is
	 * handed to the adapter after each append.
	 */
	private ArrayList<Consult> consults;
	/**
	 * One-based page number sent as curpage; onRefresh and successful deletes reset it to 1, and
	 * onLoadMore increments it before loading.
	 */
	public int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.favgoods_list_view);
		mXLHandler = new Handler();
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.tv_title)).setText(getResources().getString(R.string.title_consult_list));
		iv_menu.setImageResource(R.drawable.ic_consult_msg);
		mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
		// A retry from the load page switches it back to state 0 and repeats the request with
		// whatever page value is current.
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				loadConsults();
			}
		});
		mLoadPage.switchPage(0);
		listViewID = (XListView) findViewById(R.id.listViewID);
		listViewID.setDividerHeight(20);
		// The list must exist before loadConsults runs below, since its callback clears and
		// appends to it.
		consults = new ArrayList<Consult>();
		adapter = new ConsultListViewAdapter(this);
		listViewID.setAdapter(adapter);
		iv_back.setOnClickListener(this);
		iv_menu.setOnClickListener(this);
		listViewID.setXListViewListener(this);
		loadConsults();
	}

	/**
	 * Only the positive button deletes, passing the given id to deleteConsult; both buttons report
	 * the click to the analytics helper.
	 */
	public void showDelDialog(final String id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_title)
				.setMessage(R.string.dialog_content_del_fav);
		builder.setPositiveButton(R.string.btn_del,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteConsult(id);
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				});
		builder.setNegativeButton(R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SensorsDataAutoTrackHelper.trackDialog(dialog, which);
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	public void loadConsults() {
		String url = Constant.URL_CUSTOMER_SERVICE_ENQUERY_LIST + "&curpage=" + page + "&page="
				+ 10;
		HashMap<String, String> params = new HashMap<>();
		params.put("key", myApplication.getLoginKey());
		// The list's refresh time is stamped before every request, load-more requests included.
		KiliUtils.setRefreshTime(listViewID);
		OkHttpUtils.post().url(url)
				.params(params).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				// A network failure switches the load page to state 1 and stops both list
				// indicators, leaving existing rows in place.
				mLoadPage.switchPage(1);
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				e.printStackTrace();
			}
			@Override
			public void onResponse(ResponseResult result) {
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				if (result != null) {
					if (result.hasError()) {
						mLoadPage.switchPage(1);
						ToastUtil.toast(result.error);
					}else {
						try {
							if (result.code == 200) {
								mLoadPage.switchPage(3);
								// The server's hasmore flag decides whether pulling up can fetch
								// another page.
								if (!result.hasmore) {
									listViewID.setPullLoadEnable(false);
								} else {
									listViewID.setPullLoadEnable(true);
								}
								// Clearing only on page 1 makes a refresh replace the list while
								// later pages append; for example, page 2 bringing 7 entries on
								// top of 10 existing ones gives 17 rows.
								if (page == 1)consults.clear();
								JSONObject dataObject = new JSONObject(result.datas);
								String  consult_list = dataObject.getString("consult_list");
								Gson gson = new Gson();
								ArrayList<Consult> list = gson.fromJson(consult_list, new TypeToken<ArrayList<Consult>>(){}.getType());
								consults.addAll( list);
								adapter.setDatas(consults);
								adapter.notifyDataSetChanged();
								// Checked after the append, so state 2 is shown only when the
								// accumulated list, not just this page, is empty.
								if (consults.size() == 0) {
									mLoadPage.switchPage(2);
								}
							} else {
								mLoadPage.switchPage(1);
							}
						} catch (Exception e) {
							// Any parse failure, such as a missing consult_list key, also ends in
							// state 1.
							mLoadPage.switchPage(1);
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	/**
	 * Posts the enquiry id with the login key; a 200 response toasts success and reloads from page
	 * 1, while other outcomes only log or toast the server error.
	 */
	public void deleteConsult(String id) {
		String url = Constant.URL_CUSTOMER_SERVICE_ENQUERY_DELETE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("key", myApplication.getLoginKey());
		OkHttpUtils.post().url(url).params(params).build()
				.execute(new CommonCallback() {
					@Override
					public void onError(Call call, Exception e) {
						e.printStackTrace();
					}

					@Override
					public void onResponse(ResponseResult result) {
						if (result != null) {
							if (result.hasError()) {
								ToastUtil.toast(result.error);
							}else {
								try {
									if (result.code == 200) {
										ToastUtil.toast(R.string.toast_del_success);
										page = 1;
										loadConsults();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_menu:
			// This list finishes right after starting CustomerServiceActivity, so going back from
			// there does not return here.
			Intent intent = new Intent(this,CustomerServiceActivity.class);
			startActivity(intent);
			finish();
			break;
		}
        // Tracking runs after the switch for every clicked view, including ones that finish the
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);		
	}
	@Override
	public void onRefresh() {
		// Waits one second on mXLHandler before resetting to page 1 and reloading.
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				loadConsults();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		// Advances page before loading, so after the one-second delay the request asks for the
		// next page.
		mXLHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page++;
				loadConsults();
			}
		}, 1000);
	}

}
