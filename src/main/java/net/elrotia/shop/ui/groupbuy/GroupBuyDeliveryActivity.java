/*
 * Shows delivery tracking for one tracking code. initData reads the tracking code and an address
 * bean from the launching intent, then builds a RecyclerView whose first section renders that
 * address and whose second renders logistics entries. Data comes from getNet_DeliveryList, which
 * runs when the load-more wrapper asks for more and again when the load page's retry listener
 * fires. Each response fills deliveryList, which the list adapter shares, then turns load-more off
 * so the logistics arrive as a single page. Back closes the screen; the rule icon is hidden but
 * still opens the rules screen when clicked.
 */
package net.elrotia.shop.ui.groupbuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.adapter.groupbuy.GroupBuyDeliveryAdapter;
import net.elrotia.shop.adapter.groupbuy.GroupBuyDeliveryAddressAdapter;
import net.elrotia.shop.bean.groupbuy.GroupBuyDeliveryItemBean;
import net.elrotia.shop.bean.groupbuy.GroupBuyDeliveryListBean;
import net.elrotia.shop.bean.groupbuy.TrackAddressBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.bargain.PageControl;
import net.elrotia.shop.http.ApiManager;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class GroupBuyDeliveryActivity extends BaseActivity implements View.OnClickListener {
	private GroupBuyDeliveryActivity ac;

	private RecyclerView                    recyclerView;
	private DelegateAdapter                 delegateAdapter;
	private ImageView                       ivBack;
	private ImageView                       ivRule;
	private TextView                        tv_title;
	private LoadMoreWrapper                 mWrapper;
	private LoadPage                        mLoadPage;
	/**
	 * Read from the TRACKINGCODE extra and sent as tracking_code in every logistics request.
	 */
	private String                          trackingCode;

	/**
	 * The same list object is given to groupBuyDeliveryAdapter, so items appended here show up
	 * after notifyDataSetChanged.
	 */
	private List<GroupBuyDeliveryItemBean> deliveryList = new ArrayList<>();
	/**
	 * Backing list of the address section; initData puts the one intent address into it.
	 */
	private List<TrackAddressBean>         addressList  = new ArrayList<>();

	private GroupBuyDeliveryAdapter        groupBuyDeliveryAdapter;
	GroupBuyDeliveryAddressAdapter groupBuyDeliveryAddressAdapter;
	/**
	 * The load-more callback hands this in, and the request callback uses it to stop further
	 * load-more calls.
	 */
	private LoadMoreAdapter.Enabled        loadMorenEnable;
	private TrackAddressBean               trackAddressBean;

	@Override protected void initView() {
		setContentView(R.layout.activity_groupbuy);
		ac = this;
		tv_title = findViewById(R.id.tv_title);
		tv_title.setText(R.string.text_delivery_status);

		ivBack = findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		ivRule = findViewById(R.id.iv_rule);
		// INVISIBLE rather than GONE, so the icon still takes up its space in the title bar.
		ivRule.setVisibility(View.INVISIBLE);
		ivRule.setOnClickListener(this);

		recyclerView = findViewById(R.id.rv_content);

		mLoadPage = findViewById(R.id.mLoadPage);
	}

	@Override protected void initData() {
		if (getIntent() != null) {
			trackingCode = getIntent().getStringExtra("TRACKINGCODE");
			trackAddressBean = (TrackAddressBean) getIntent().getSerializableExtra("TRACKINGCODEADDRESS");
			// Added before initsRecycleView runs, so the address adapter gets a list that already
			// holds its one item.
			addressList.add(trackAddressBean);
		}
		// The retry listener is set up before the recycler, whose load-more listener is what
		// issues requests.
		initLoadPage();
		initsRecycleView();

	}

	//获取物流信息
	private void getNet_DeliveryList() {
		Map<String, String> map = new HashMap<>(5);

		map.put("tracking_code", trackingCode);
		ApiManager.mPost(KiliUtils.getNewApiUrl("/buyer/v1/siteCode/order/logistics_info"), map, new CommonCallback() {
			@Override public void onError(Call call, Exception e) {
				mLoadPage.switchPage(1);
			}

			@Override public void onResponse(ResponseResult result) {
				// Every response dismisses the dialog and sets state 3. An error result then sets
				// state 1, the value onError also uses.
				cancelWeiXinDialog();
				mLoadPage.switchPage(3);
				if (result.hasError()) {
					mLoadPage.switchPage(1);
					ToastUtil.toast(result.error);
					// Load-more is switched off even on error, so the wrapper stops calling back;
					// a retry comes only through the load page listener.
					loadMorenEnable.setLoadMoreEnabled(false);
					return;
				}
				if (result.code == 200) {
					if (!TextUtils.isEmpty(result.datas)) {
						GroupBuyDeliveryListBean bean = JSON.parseObject(result.datas, GroupBuyDeliveryListBean.class);
						// Only a non-empty logistics_info is appended. A 200 with empty datas or
						// no entries leaves the list unchanged.
						if (bean != null && bean.logistics_info != null && bean.logistics_info.size() > 0) {
							// Appends without clearing, so a later successful request adds its
							// entries after the ones already shown.
							deliveryList.addAll(bean.logistics_info);
						}
					}
				} else {
					// For a non-200 code, a toast appears only when the server sent a message.
					if (!TextUtils.isEmpty(result.message)) {
						ToastUtil.toast(result.message);
					}
				}
				// Every non-error response reaches this point. The logistics are treated as one
				// page, so the wrapper is told to stop and the adapter redraws whatever
				// deliveryList now holds.
				loadMorenEnable.setLoadMoreEnabled(false);
				groupBuyDeliveryAdapter.notifyDataSetChanged();
			}
		});

	}

	private void initsRecycleView() {
		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

		delegateAdapter = new DelegateAdapter(layoutManager, false);
		recyclerView.setLayoutManager(layoutManager);

		final List<LayoutHelper> helpers = new LinkedList<>();
		// The layout manager gets the helper list before it is filled. Helpers are added in the
		// same order as their adapters: address section first, logistics second.
		layoutManager.setLayoutHelpers(helpers);
		SingleLayoutHelper singleLayoutHelperStatus = new SingleLayoutHelper();
		helpers.add(singleLayoutHelperStatus);
		groupBuyDeliveryAddressAdapter = new GroupBuyDeliveryAddressAdapter(ac, addressList, singleLayoutHelperStatus);
		delegateAdapter.addAdapter(groupBuyDeliveryAddressAdapter);

		SingleLayoutHelper singleLayoutHelperList = new SingleLayoutHelper();
		helpers.add(singleLayoutHelperList);
		groupBuyDeliveryAdapter = new GroupBuyDeliveryAdapter(ac, deliveryList, singleLayoutHelperList);
		delegateAdapter.addAdapter(groupBuyDeliveryAdapter);

		// Wraps the whole delegate adapter, so the load-more footer sits below both sections; the
		// "no more" footer is turned off.
		mWrapper = LoadMoreWrapper.with(delegateAdapter);
		mWrapper.setShowNoMoreEnabled(false)
				.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
					@Override public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
						// The handle is stored before the request so the response callback can
						// turn load-more off.
						loadMorenEnable = enabled;
						getNet_DeliveryList();

					}
				})
				.into(recyclerView);

	}

	private void initLoadPage() {
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override public void onGetData(View view) {
				// A retry resets the page to state 0, the same state initLoadPage starts with,
				// before it requests again.
				mLoadPage.switchPage(0);
				getNet_DeliveryList();
			}
		});
		mLoadPage.switchPage(0);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;

			case R.id.iv_rule:
				PageControl.toGroupBuyRulesActivity(ac, false);
				break;
		}
		// Runs after the switch for every click, including ids the switch does not handle.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
