/*
 * Shows a product's reviews as a paged list with sort controls. Each load appends goods_id, the
 * page number and a page size of 10 to the URL as query text, and sends the login key and the
 * current sort code as parameters. Page 1 replaces the list, and later pages are appended. The two
 * radio buttons and the star popup set the sort code and reload from page 1. Pull-to-refresh and
 * load-more run after a 1000 ms delay, and the response's hasmore flag turns load-more on or off.
 */
package net.elrotia.shop.ui.type;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.EvaluationListViewAdapter;
import net.elrotia.shop.bean.Evaluation;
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

/**
 * 商品详情评论列表
 */
public class EvaluationListNewActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private ArrayList<Evaluation> datas;
	private EvaluationListViewAdapter adapter;
	private XListView listViewID;
	private String goods_id;
	/**
	 * The 1-based page sent as curpage. It is reset to 1 by each sort change and refresh, and
	 * incremented by load-more.
	 */
	public int page = 1;
	private Handler mXLHandler;
	private RadioButton rb_moreHelpful;
	/**
	 * The sort code sent with each load. "1" and "2" come from the helpful and newest buttons, and
	 * "3" and "4" come from the star popup.
	 */
	private String sort = "1";
	private RadioButton rb_newest;
	private RadioButton rb_threeStar;
	private LoadPage mLoadPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.header_radiobutton_list_view);
		mXLHandler = new Handler();
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(getResources().getString(R.string.text_reviews));

		// Without this extra goods_id stays null, and string concatenation puts the text "null"
		// into the URL.
		if (getIntent().hasExtra("goods_id")) {
			goods_id = getIntent().getStringExtra("goods_id");
		}

		rb_moreHelpful = (RadioButton) findViewById(R.id.rb_helpful);
		rb_newest = (RadioButton) findViewById(R.id.rb_newest);
		rb_threeStar = (RadioButton) findViewById(R.id.rb_three_star);

		mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				loadFavorites();
			}
		});
		mLoadPage.switchPage(0);

		listViewID = (XListView) findViewById(R.id.listViewID);
		listViewID.setDividerHeight(0);
		// datas is owned here and passed to the adapter after every load, so appending pages
		// relies on it keeping earlier items.
		datas = new ArrayList<Evaluation>();
		adapter = new EvaluationListViewAdapter(this);
		listViewID.setAdapter(adapter);
		iv_back.setOnClickListener(this);
		listViewID.setXListViewListener(this);

		loadFavorites();

		rb_threeStar.setOnClickListener(this);
		rb_moreHelpful.setOnClickListener(this);
		rb_newest.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Both refresh and load-more indicators are stopped before the result is checked, so neither
	 * keeps spinning. Example: after page 1 returns 10 items, page 2 with 10 more leaves datas at
	 * 20. A page 1 reply with no items switches to page 2. A code other than 200, or a parse
	 * exception, switches to page 1.
	 */
	public void loadFavorites() {
		String parmsUrl = "&goods_id=" + goods_id + "&curpage=" + page + "&page=" + 10;
		String url = Constant.URL_EVALUATIONLISTNEW + parmsUrl;
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("key", myApplication.getLoginKey());
		paramHashMap.put("sort", sort);
		KiliUtils.setRefreshTime(listViewID);
		OkHttpUtils.get().url(url).params(paramHashMap).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				mLoadPage.switchPage(1);
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				e.printStackTrace();
			}


			@Override
			public void onResponse(ResponseResult result) {
				listViewID.stopLoadMore();
				listViewID.stopRefresh();
				if (null != result) {
					if (result.hasError()) {
						mLoadPage.switchPage(1);
						ToastUtil.toast(result.error);
						return;
					}
					try {
						if (result.code == 200) {
							mLoadPage.switchPage(3);
							boolean hasmore = result.hasmore;
							if (!hasmore) {
								listViewID.setPullLoadEnable(false);
							} else {
								listViewID.setPullLoadEnable(true);
							}
							if (page == 1) {
								datas.clear();
							}
							JSONObject json = new JSONObject(result.datas);
							String goods_eval_list = json.getString("goods_eval_list");

							ArrayList<Evaluation> evaluationList = new Gson().fromJson(goods_eval_list, new TypeToken<ArrayList<Evaluation>>() {
							}.getType());
							datas.addAll(evaluationList);
							adapter.setDatas(datas);
							adapter.notifyDataSetChanged();
							if (datas.size() == 0) {
								mLoadPage.switchPage(2);
							}
						} else {
							mLoadPage.switchPage(1);
						}

					} catch (Exception e) {
						mLoadPage.switchPage(1);
						e.printStackTrace();
					}
				}
			}
		});
	}


	/**
	 * 删除收藏
	 */
	public void deleteFav(String fav_id) {
		String url = Constant.URL_DELETE_FAV;
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("fav_id", fav_id);
		paramHashMap.put("key", myApplication.getLoginKey());


		OkHttpUtils.post().url(url).params(paramHashMap).build().execute(new CommonCallback() {


			@Override
			public void onError(Call call, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(ResponseResult result) {
				if (null != result) {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					try {
						String datas = result.datas;
						if (datas.equals("1")) {
							ToastUtil.toast(R.string.toast_del_success);
							loadFavorites();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


	/**
	 * Helpful and newest reload at once from page 1. The star button only opens the popup, and the
	 * reload happens when an option is picked. Every click, back included, is tracked after the
	 * switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rb_helpful:
				sort = "1";
				page = 1;
				loadFavorites();
				break;
			case R.id.rb_newest:
				sort = "2";
				page = 1;
				loadFavorites();
				break;
			case R.id.rb_three_star:
				showShipTypeSelect();
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * The popup is anchored below the helpful button, 4 dp lower. Being focusable and
	 * outside-touchable with a background drawable lets a tap outside dismiss it.
	 */
	private void showShipTypeSelect() {
		View contentView = View.inflate(this, R.layout.pop_evaluate_star_select, null);
		// mutate() gives this view its own drawable, so an alpha of 20 out of 255 does not change
		// other users of the same background.
		contentView.findViewById(R.id.view_back).getBackground().mutate().setAlpha(20);
		final PopupWindow popShipTypeSelect = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popShipTypeSelect.setFocusable(true);
		popShipTypeSelect.setOutsideTouchable(true);
		popShipTypeSelect.setBackgroundDrawable(new BitmapDrawable());
		popShipTypeSelect.showAsDropDown(rb_moreHelpful, 0, KiliUtils.dip2px(getApplicationContext(), 4));
		RadioGroup rgShipTypeSelect = (RadioGroup) contentView.findViewById(R.id.rg_goods_list_filter_shipping);
		rgShipTypeSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any choice closes the popup first. Then the less-than option sets sort "3", the
				// more-than option sets "4", and each relabels the star button and reloads page 1.
				popShipTypeSelect.dismiss();

				switch (checkedId) {
					case R.id.rb_less3star:
						rb_threeStar.setText("Less than 3 star");
						sort = "3";
						page = 1;
						loadFavorites();
						break;
					case R.id.rb_more3star:
						sort = "4";
						page = 1;
						loadFavorites();
						rb_threeStar.setText("More than 3 star");
						break;
				}
				SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
			}
		});


	}

	/**
	 * The page is reset inside the delayed task, so the reload always starts from page 1 when it
	 * runs.
	 */
	@Override
	public void onRefresh() {
		mXLHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 1;
				loadFavorites();
			}
		}, 1000);
	}

	@Override
	public void onLoadMore() {
		// The increment happens when the task runs, so each queued load-more advances the page
		// once.
		mXLHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page++;
				loadFavorites();
			}
		}, 1000);
	}
}
