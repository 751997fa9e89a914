/*
 * Shows the user's Kilibobs balance, read from the cached user info, above a list of point log
 * entries that grows page by page through load-more only. The curPage counter starts at 1, rises
 * on each load-more, and is lowered again when a request fails so the same page can be retried.
 * Taps on the rules link open a web page, and the redeem area hands off to
 * KiliUtils.enterIntegralMall.
 */
package net.elrotia.shop.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.KilibobsAdapter;
import net.elrotia.shop.bean.IntegralDetails;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.h5.WebViewActivity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.json.JSONObject;

public class KilibobsActivity extends BaseActivity {

	private TextView tv_kilibobs_num;
	private XListView lv_kilibobs;


	private KilibobsAdapter mAdapter;
	/**
	 * Entries from every loaded page are appended here and never cleared. This same list was given
	 * to the adapter's constructor.
	 */
	private ArrayList<IntegralDetails> integrals = new ArrayList<>();
	private int curPage = 1;
	
	@Override
	protected void initView() {
		setContentView(R.layout.activity_kilibobs);
		TextView textView = findViewById(R.id.tv_title);
		tv_kilibobs_num = findViewById(R.id.tv_kilibobs_num);
		textView.setText("Kilibobs");
		
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_kilibobs_rules).setOnClickListener(this);
		findViewById(R.id.ll_kilibos_redeem).setOnClickListener(this);

		lv_kilibobs = findViewById(R.id.lv_kilibobs);
		// Pull-to-refresh is turned off, matching the empty onRefresh below, so the list can only
		// grow through load-more.
		lv_kilibobs.setPullRefreshEnable(false);
		lv_kilibobs.setPullLoadEnable(true);
		mAdapter = new KilibobsAdapter(integrals);
		lv_kilibobs.setAdapter(mAdapter);
		
		lv_kilibobs.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			
			}
			
			@Override
			public void onLoadMore() {
				curPage++;
				getIntegralDetails();
			}
		});
	}

	@Override
	protected void initData() {
		String point = null;
		try {
			// Reading the point value inside try keeps a missing user info from crashing the
			// screen. If point is null or empty, the label keeps its layout text.
			point = myApplication.userinfo.point;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!KiliUtils.isEmpty(point)) {
			tv_kilibobs_num.setText(getString(R.string.text_my_kilibobs) + point);
		}
		
		getIntegralDetails();
	}
	
	private void getIntegralDetails() {
		// The login key and the page number travel in the query string, and no post parameters are
		// added.
		String url = Constant.URL_KILI_INTEGRAL_DETAILS+"&key="+myApplication.getLoginKey()+"&curpage="+curPage;
		OkHttpUtils.post().url(url).build().execute(new CommonCallback() {
			
			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
				lv_kilibobs.stopLoadMore();
				// Undo the increment so the next load-more asks for the same page. Page 1 is never
				// lowered below 1.
				if (curPage > 1) curPage--;
			}
			
			@Override
			public void onResponse(ResponseResult responseResult) {
				try {
					// Stopped first so the footer spinner ends even when the error branch returns
					// early.
					lv_kilibobs.stopLoadMore();
					if (responseResult.hasError()) {
						if (curPage > 1) curPage--;
						ToastUtil.toast(responseResult.error);
						return;
					}
					String log_list = new JSONObject(responseResult.datas).getString("log_list");
					Gson gson = new Gson();
					ArrayList<IntegralDetails> integralDetailsList = gson.fromJson(log_list,
						new TypeToken<ArrayList<IntegralDetails>>() {
						}.getType());
					
					// An empty or null page adds nothing and skips the adapter refresh, but
					// hasmore is still checked below.
					if (integralDetailsList != null && integralDetailsList.size() > 0) {
						integrals.addAll(integralDetailsList);
						mAdapter.notifyDataSetChanged();
					}
					
					// Once the server reports no more pages, load-more stays disabled, and nothing
					// in this screen turns it back on.
					if (!responseResult.hasmore) {
						lv_kilibobs.setPullLoadEnable(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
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
			case R.id.tv_kilibobs_rules:
				Intent intent = new Intent(this, WebViewActivity.class);
				// The rules page is opened by passing its full URL, built by
				// KiliUtils.getWholeUrl, and a title to WebViewActivity.
				intent.putExtra("data", KiliUtils.getWholeUrl("/html/kilibobs_rules.html"));
				intent.putExtra("title", "Rules");
				startActivity(intent);
				break;
			case R.id.ll_kilibos_redeem:
				KiliUtils.enterIntegralMall(this);
				break;
		}

		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
