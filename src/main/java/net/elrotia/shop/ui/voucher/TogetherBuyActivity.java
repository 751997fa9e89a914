/*
 * Builds a group-buy page for one voucher out of a single RecyclerView with three stacked
 * sections: the voucher card, a sticky sort bar and a two-column grid of recommended goods. The
 * voucher comes from the launching intent and supplies the category and store for every goods
 * request. Pages load through a LoadMoreWrapper. Its onLoadMore callback hands over the enable
 * handle and triggers loadingGoodsListData. setSortWay rewinds to page 1 and reloads, and the
 * response code decides whether the grid is cleared, appended to and whether more pages may load.
 * The shared state curPage, sortType and loadMorenEnable ties these calls together.
 */
package net.elrotia.shop.ui.voucher;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.part.main.activity.MainV3Activity;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.feedback.FeedbackRecomandAdapter;
import net.elrotia.shop.adapter.vochers.TogetherBuyNavAdapter;
import net.elrotia.shop.adapter.vochers.TogetherBuyVoucherAdapter;
import net.elrotia.shop.bean.GoodsList;
import net.elrotia.shop.bean.feedback.RecomandResultBean;
import net.elrotia.shop.bean.vocher.GroupBuySortType;
import net.elrotia.shop.bean.vocher.VoucherGoodsBean;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

public class TogetherBuyActivity extends BaseActivity {
	

	private ImageView ivBack;
	private DelegateAdapter delegateAdapter;
	private RecyclerView recyclerView;
	private TogetherBuyVoucherAdapter togetherBuyVoucherAdapter;
	private TogetherBuyNavAdapter togetherBuyNavAdapter;
	private FeedbackRecomandAdapter recomandAdapter;
	private TextView tvTitle;
	private RelativeLayout rlCarContainer;

	/**
	 * Read once from the "STRVOUCHERINFO" extra. It is the only item in the voucher section, and
	 * its c_id and store_id go into every goods request.
	 */
	private VoucherGoodsBean tempVoucherGoodsBean;
	private List<VoucherGoodsBean> titleList = new ArrayList<>();
	private List<String>            navList   = new ArrayList<>();
	private List<GoodsList>         recomandList = new ArrayList<>();
	private LoadMoreWrapper mWrapper;
	/**
	 * Assigned only inside onLoadMore. onResponse dereferences it, so a response expects at least
	 * one onLoadMore callback to have happened first.
	 */
	private LoadMoreAdapter.Enabled loadMorenEnable;
	/**
	 * A 1-based page number. Page 1 makes the response clear the grid first, and each code-200
	 * response moves it forward by one.
	 */
	private int curPage = 1;
	private int sortType = 0;//Sort by： Default 0：comprehensive sorting，1：Top selling，3：Latest product，

	private LoadPage mLoadPage;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_rv_base_card);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.White));
        ivBack = (ImageView) findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this);
		recyclerView = (RecyclerView) findViewById(R.id.rvContent);
		mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getResources().getString(R.string.title_togetherbuy));
		rlCarContainer = (RelativeLayout) findViewById(R.id.rlCarContainer);
		rlCarContainer.setOnClickListener(this);

	}
	@Override
	protected void initData() {
		if(getIntent() != null){
			// Must be read before initsRecycleView, which adds this bean as the voucher section's
			// single item.
			tempVoucherGoodsBean = (VoucherGoodsBean) getIntent().getSerializableExtra("STRVOUCHERINFO");
		}
		initsRecycleView();
		mLoadPage.switchPage(3);
	}
	/**
	 * Builds the sections in order: voucher card, nav bar, goods grid. Each one gets its own
	 * LayoutHelper in layoutHelpers and its own sub-adapter in delegateAdapter.
	 */
	private void initsRecycleView() {
		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		delegateAdapter = new DelegateAdapter(layoutManager, false);
		recyclerView.setLayoutManager(layoutManager);
		List<LayoutHelper> layoutHelpers = new LinkedList<>();
		layoutManager.setLayoutHelpers(layoutHelpers);
		//优惠券
		titleList.add(tempVoucherGoodsBean);
		SingleLayoutHelper voucherLayoutHelper=new SingleLayoutHelper();
		layoutHelpers.add(voucherLayoutHelper);
		togetherBuyVoucherAdapter = new TogetherBuyVoucherAdapter(this,titleList,voucherLayoutHelper);
		delegateAdapter.addAdapter(togetherBuyVoucherAdapter);

		//nav
		navList.add("nav");
		StickyLayoutHelper linearLayoutHelper=new StickyLayoutHelper(true);
		layoutHelpers.add(linearLayoutHelper);
		togetherBuyNavAdapter=new TogetherBuyNavAdapter(this,navList,linearLayoutHelper);
		delegateAdapter.addAdapter(togetherBuyNavAdapter);

		//商品列表
		GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
		// With auto-expand off, a lone item on the last row keeps half width instead of stretching
		// across both columns.
		gridLayoutHelper.setAutoExpand(false);
		layoutHelpers.add(gridLayoutHelper);
		recomandAdapter = new FeedbackRecomandAdapter(this, recomandList, gridLayoutHelper);
		recomandAdapter.setTrafficSourceType("voucher_center");
		delegateAdapter.addAdapter(recomandAdapter);


		// The wrapper, not delegateAdapter, becomes the RecyclerView's adapter. initData never
		// requests goods itself, so page 1 is fetched when the wrapper first calls onLoadMore.
		// With setShowNoMoreEnabled the footer shows a no-more state once loading is disabled.
		mWrapper = LoadMoreWrapper.with(delegateAdapter)
				.setShowNoMoreEnabled(true)
				.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
					@Override
					public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
						loadMorenEnable = enabled;
						loadingGoodsListData();
					}
				});
		mWrapper.into(recyclerView);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 进入购物车页面
	 */
	private void enterCartList(){
		// Continues only when checkLogin returns true. It sends a broadcast with action "80003"
		// before it opens MainV3Activity, then closes this page.
		if(KiliUtils.checkLogin(this, "activity_cart")){
			Intent intent = new Intent(this, MainV3Activity.class);
			sendBroadcast(new Intent("80003"));
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick (View v) {
		if (v.getId() == R.id.iv_back) {
			this.finish();
		}else if (v.getId() == R.id.rlCarContainer) {
			enterCartList();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Maps the sort type to the server's sort code and reloads from page 1. DEFAULT and Popular
	 * both map to 0, Latest to 3, TopSlale to 1, and the two price orders to 4 and 5. For example,
	 * priceLowToHigh sends sort=4. A type outside these branches keeps the previous code.
	 */
	public void setSortWay(GroupBuySortType type) {
		curPage = 1;
		if (type == GroupBuySortType.DEFAULT) {
			sortType = 0;
		}else if (type == GroupBuySortType.Popular) {
			sortType = 0;
		}else if (type == GroupBuySortType.Latest) {
			sortType = 3;
		}else if (type == GroupBuySortType.TopSlale) {
			sortType = 1;
		}else if (type == GroupBuySortType.priceLowToHigh) {
			sortType = 4;
		}else if (type == GroupBuySortType.priiceHignToLow) {
			sortType = 5;
		}
		loadingGoodsListData();
	}
	/**
	 * Shows the loading dialog first. Each callback below closes it with cancelWeiXinDialog.
	 */
	public void loadingGoodsListData() {
		weixinDialogInit();

		String url = Constant.URL_GET_GOODS_GROUPBUY_RECOMAND;

		Map<String, String> params = new HashMap<>(10);
		params.put("key", MyShopApplication.getInstance().getLoginKey());
		params.put("cid_1", tempVoucherGoodsBean.c_id);
		params.put("store_id",tempVoucherGoodsBean.store_id);
		params.put("curpage", String.valueOf(curPage));
		params.put("size", "10");
		// Code 0 is never sent, so the default and Popular orders both omit the sort parameter and
		// leave ordering to the server.
		if (sortType != 0) {
			params.put("sort", String.valueOf(sortType));
		}

		OkHttpUtils
				.get()
				.params(params)
				.url(url)
				.build()
				.execute(new CommonCallback(){

					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(e.toString());
						cancelWeiXinDialog();
					}

					@Override
					public void onResponse(ResponseResult result) {
						cancelWeiXinDialog();
						// An error result only shows a toast. curPage, the load-more flag and the
						// adapters are left as they were.
						if(result.hasError()){
							ToastUtil.toast(result.error);
							return;
						}
						/**
						 *  表示此时接口调取成功，而且有数据返回
						 *  根据返回的数据更新页面
						 */
						if(200 == result.code){
							RecomandResultBean recomandResultBean = JSON.parseObject(result.datas,RecomandResultBean.class);
							if (1 == curPage){
								recomandList.clear();
							}

							if (null != recomandResultBean && null != recomandResultBean.goods && recomandResultBean.goods.size() > 0){
								recomandList.addAll(recomandResultBean.goods);
								recomandAdapter.notifyDataSetChanged();
							}

							curPage++;
						}

						// The server's hasmore flag turns the wrapper's load-more on or off. When
						// it is off, the footer stops calling onLoadMore and shows its no-more
						// state.
						if(!result.hasmore){
                            loadMorenEnable.setLoadMoreEnabled(false);
						}else{
                            loadMorenEnable.setLoadMoreEnabled(true);
						}

						delegateAdapter.notifyDataSetChanged();
					}
				});
	}
}
