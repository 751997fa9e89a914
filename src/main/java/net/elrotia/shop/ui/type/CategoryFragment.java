/*
 * Shows a category browser with first-level categories on the left and, on the right, a banner
 * followed by the selected category's children. On view creation it asks the cache manager for the
 * cached category tree under one tag. Cached data is parsed when present or reported available;
 * when the manager reports it unavailable, the first-level list is fetched from the network
 * instead. Selecting a left entry (the first one automatically after each parse) requests that
 * category's banner and then fills the right pane, either from the cached tree or from a children
 * request. cacheExist and allCategorysData record whether the current list came from cache, and so
 * decide which path the children take.
 */
package net.elrotia.shop.ui.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.CategoryOneAdapter;
import net.elrotia.shop.adapter.EmptyVlayoutAdapter;
import net.elrotia.shop.adapter.category.CategoryBannerAdapter;
import net.elrotia.shop.adapter.category.CategoryParentItemAdapter;
import net.elrotia.shop.bean.Category;
import net.elrotia.shop.bean.HomeNavAdv;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.common.cache.NetCacheCallback;
import net.elrotia.shop.common.cache.NetCacheManager;
import com.elrotia.data.db.entity.CdnCacheEntity;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.home.SearchActivity;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.json.JSONObject;

public class CategoryFragment extends BaseFragment {
	private Activity ac;
	private List<HomeNavAdv> bannerList;
	private CategoryBannerAdapter bannerAdapter;
	private List<Category> categoryList;
	private CategoryParentItemAdapter parentItemAdapter;

	private DelegateAdapter delegateAdapter;
	private ListView lvCategoryOne;
	private List<Category> mCategoryOnes;
	private CategoryOneAdapter mCategoryOneAdapter;
	private RecyclerView rvCategoryRight;
	private Disposable subscribe;
	private LoadPage mLoadPage;
	/**
	 * True only after parseData handled cached data. checkBannerInfo and checkCategoryTwoData read
	 * it to decide whether children can come from allCategorysData.
	 */
	private boolean cacheExist = false;
	/**
	 * The whole cached tree, each entry carrying its own child list. It is set to null after a
	 * network parse, so every later selection requests its children.
	 */
	private List<Category> allCategorysData;

	/**
	 * Both lists are created here so the adapters built in initsRecycleView receive non-null lists
	 * before any data arrives.
	 */
	public CategoryFragment() {
		bannerList = new ArrayList<>();
		categoryList = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_older_category, container, false);
		ac = getActivity();
		initView(view);
		setTitleBarPadding(view);
		// initData must follow initView, because the cache and network callbacks use mLoadPage and
		// lvCategoryOne, which initView assigns.
		initData();
		return view;
	}

	/**
	 * Builds the right pane as three vlayout sections in the order they are added: a single
	 * banner, a single empty spacer and a linear list of child categories. Each adapter is paired
	 * with the helper created just before it.
	 */
	private void initsRecycleView() {
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
		delegateAdapter = new DelegateAdapter(layoutManager, false);
		rvCategoryRight.setLayoutManager(layoutManager);
		List<LayoutHelper> helpers = new LinkedList<>();
		layoutManager.setLayoutHelpers(helpers);

		SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
		helpers.add(singleLayoutHelper);
		bannerAdapter = new CategoryBannerAdapter(singleLayoutHelper, ac, bannerList);
		delegateAdapter.addAdapter(bannerAdapter);

		SingleLayoutHelper emptyLayoutHelper = new SingleLayoutHelper();
		helpers.add(emptyLayoutHelper);
		EmptyVlayoutAdapter emptyAdapter = new EmptyVlayoutAdapter(getActivity(), emptyLayoutHelper);
		delegateAdapter.addAdapter(emptyAdapter);

		LinearLayoutHelper parentItemLayoutHelper = new LinearLayoutHelper();
		helpers.add(parentItemLayoutHelper);
		parentItemAdapter = new CategoryParentItemAdapter(parentItemLayoutHelper, ac);
		delegateAdapter.addAdapter(parentItemAdapter);
		rvCategoryRight.setAdapter(delegateAdapter);
	}

	private void initData() {
		checkCategoryOneData();
	}

	@Override
	public void onDestroy() {
		if (null != subscribe && !subscribe.isDisposed()) {
			subscribe.dispose();
		}

		super.onDestroy();
	}

	public void initView(View rootView) {
		rootView.findViewById(R.id.ll_main_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SearchActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		lvCategoryOne = (ListView) rootView.findViewById(R.id.lv_category_one);
		rvCategoryRight = (RecyclerView) rootView.findViewById(R.id.rv_category_right);
		initsRecycleView();
		// Marks the tapped entry as selected and loads its banner and children. Any exception is
		// printed, and the tap is still tracked afterwards.
		lvCategoryOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					mCategoryOneAdapter.setSelectedPos(position);
					Category one = mCategoryOnes.get(position);
					checkBannerInfo(one.gc_id, one.gc_name);
				} catch (Exception e) {
					e.printStackTrace();
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		// The search icon is a glyph from the bundled icon font, so the TextView needs this
		// typeface to render it.
		Typeface iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont.ttf");
		TextView tvSearchIconView = (TextView) rootView.findViewById(R.id.tv_searchicon);
		tvSearchIconView.setTypeface(iconfont);

		initLoadPage(rootView);
	}

	private void initLoadPage(View rootView) {
		mLoadPage = (LoadPage) rootView.findViewById(R.id.mLoadPage);
		// The load page's retry action shows page 0 and restarts from the cache check, not from
		// the network request.
		mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
			@Override
			public void onGetData(View view) {
				mLoadPage.switchPage(0);
				checkCategoryOneData();
			}
		});
	}

	/**
	 * Reads a JSON array of Category into the left list. With cached input, the full tree is kept
	 * so children can be read locally; with network input it is dropped. A non-empty list gets a
	 * new adapter, and its first entry is selected automatically. A null or empty list switches to
	 * page 2, and a parse exception switches to page 1. If the cache manager reports data through
	 * both localCache and cacheAvailable, this runs once for each report and requests the first
	 * entry each time.
	 */
	private void parseData(String data, boolean isLocalCache) {
		mLoadPage.switchPage(3);
		try {
			List<Category> lsCategorys = new Gson().fromJson(data, new TypeToken<ArrayList<Category>>() {
			}.getType());
			mCategoryOnes = lsCategorys;
			if (isLocalCache) {
				cacheExist = true;
				allCategorysData = lsCategorys;
			} else {
				cacheExist = false;
				allCategorysData = null;
			}
			if (null != mCategoryOnes && mCategoryOnes.size() > 0) {
				mCategoryOneAdapter = new CategoryOneAdapter(getContext(), mCategoryOnes);
				lvCategoryOne.setAdapter(mCategoryOneAdapter);
				checkBannerInfo(mCategoryOnes.get(0).gc_id, mCategoryOnes.get(0).gc_name);
			} else {
				mLoadPage.switchPage(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
			mLoadPage.switchPage(1);
		}
	}

	/**
	 * The manager answers through callbacks. Only unavailable() triggers the network request.
	 * cacheAvailable() with available false does nothing.
	 */
	private void checkCategoryOneData() {
		NetCacheManager.getInstance().getCacheInfoListByTag("front_class_and_brand", new NetCacheCallback() {
			@Override
			public void localCache(String tag, CdnCacheEntity localCacheEntity) {
				/*本地有缓存，解析显示本地内容*/
				if (localCacheEntity != null && !TextUtils.isEmpty(localCacheEntity.getData())) {
					parseData(localCacheEntity.getData(), true);
				} else {
					// No usable local data: the loading page stays up until a later callback
					// parses data or fetches it.
					mLoadPage.setVisibility(View.VISIBLE);
					mLoadPage.switchPage(0);
				}
			}

			@Override
			public void cacheAvailable(String tag, boolean available, CdnCacheEntity localCacheEntity) {
				/*缓存可用时，解析显示缓存内容*/
				if (available) {
					parseData(localCacheEntity.getData(), true);
				}
			}

			@Override
			public void unavailable(String tag, CdnCacheEntity localCacheEntity) {
				/*缓存不可用的时候，获取网络数据，显示网络内容*/
				getCategoryOneData();
			}
		});
	}

	/**
	 * Fetches the first-level list. Here datas is a JSON object whose "categories" value holds the
	 * array. It is parsed as non-cached, so children are later requested one category at a time.
	 */
	public void getCategoryOneData() {
		mLoadPage.setVisibility(View.VISIBLE);
		mLoadPage.switchPage(0);
		String url = KiliUtils.getNewApiUrl("/v1/siteCode/front-categories/first-level");
		OkHttpUtils.get().url(url).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
				mLoadPage.switchPage(1);
			}

			@Override
			public void onResponse(ResponseResult result) {

				mLoadPage.switchPage(3);
				if (result.hasError()) {
					ToastUtil.toast(result.error);
					mLoadPage.switchPage(1);
					return;
				}
				try {
					JSONObject objDatas = new JSONObject(result.datas);
					String dataCategoryList = objDatas.getString("categories");
					parseData(dataCategoryList, false);
				} catch (Exception e) {
					e.printStackTrace();
					mLoadPage.switchPage(1);
				}
			}
		});
	}

	/**
	 * With a cache, the children are shown at once from the cached tree, before the banner
	 * request. Every path of the banner callback then calls checkCategoryTwoData, so they are
	 * shown a second time from the same data.
	 */
	private void checkBannerInfo(String gcId, String gcName) {
		if (cacheExist) {
			checkCategoryTwoData(gcId, gcName);
		}
		getBannerInfo(gcId, gcName);
	}

	/**
	 * Without a cache, the children are requested only from this callback. A server error or a
	 * failed request (onError) still goes on to request the children.
	 */
	private void getBannerInfo(String gcId, String gcName) {
		String url = Constant.URL_Category_Childer_AD;
		HashMap<String, String> paramHashMap = new HashMap<String, String>(5);
		paramHashMap.put("gc_id", gcId);
		// The login key is sent along with gc_id on the banner request.
		paramHashMap.put("key", MyShopApplication.getInstance().getLoginKey());
		OkHttpUtils.get().url(url).params(paramHashMap).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
				checkCategoryTwoData(gcId, gcName);
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					mLoadPage.switchPage(3);
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						mLoadPage.switchPage(1);
						checkCategoryTwoData(gcId, gcName);
						return;
					}
					JSONObject objDatas = new JSONObject(result.datas);
					// The "adv" array replaces bannerList, and the adapter is given the new list
					// through setNewData.
					String dataAd = objDatas.getString("adv");
					bannerList = new Gson().fromJson(dataAd, new TypeToken<List<HomeNavAdv>>() {
					}.getType());
					bannerAdapter.setFirstCategoryName(gcName);
					bannerAdapter.setNewData(bannerList);
				} catch (Exception e) {
					e.printStackTrace();
					mLoadPage.switchPage(1);
				}
				// Reached after success and after a parse exception, so the children are still
				// loaded when the banner fails.
				checkCategoryTwoData(gcId, gcName);
			}
		});
	}

	/**
	 * Searches the cached tree by gc_id. On a miss the loop leaves i equal to the size, for
	 * example i = 3 with 3 entries, and the children are requested instead. gcId must be non-null
	 * here, because it is the receiver of equals.
	 */
	private void checkCategoryTwoData(String gcId, String gcName) {
		if (cacheExist && allCategorysData != null) {
			int i = 0;
			for (i = 0; i < allCategorysData.size(); i++) {
				if (gcId.equals(allCategorysData.get(i).gc_id)) {
					List<Category> child = allCategorysData.get(i).child;
					showCategoryTwoData(child, gcName);
					break;
				}
			}
			if (i >= allCategorysData.size()) {
				getCategoryTwoData(gcId, gcName);
			}
		} else {
			getCategoryTwoData(gcId, gcName);
		}
	}

	/**
	 * Refills the shared categoryList in place. A null or empty child list clears the previous
	 * category's children, shows a toast and leaves the section empty. notifyDataSetChanged on the
	 * delegate refreshes every section, the banner included.
	 */
	private void showCategoryTwoData(List<Category> child, String gcName) {
		try {
			categoryList.clear();
			if (null != child && child.size() > 0) {
				categoryList.addAll(child);
			} else {
				ToastUtil.toast(getString(R.string.text_category_no_sub));
			}
			parentItemAdapter.setRootGCName(gcName);
			parentItemAdapter.setNewData(categoryList);
			delegateAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getCategoryTwoData(String gc_id, String gc_name) {
		String url = KiliUtils.getNewApiUrl("/v1/siteCode/front-categories/children");
		// The progress dialog is only scheduled, 2000 ms ahead. onAfter removes the pending task
		// and cancels the dialog, so a request that ends sooner never shows it.
		MyShopApplication.getHandler().postDelayed(showLoadDialogTask, 2000);
		HashMap<String, String> paramHashMap = new HashMap<String, String>(5);
		paramHashMap.put("gc_id", gc_id);
		OkHttpUtils.get().url(url).params(paramHashMap).build().execute(new CommonCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.toString());
				mLoadPage.switchPage(1);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				cancelWeiXinDialog();
				MyShopApplication.getHandler().removeCallbacks(showLoadDialogTask);
			}

			@Override
			public void onResponse(ResponseResult result) {
				try {
					if (result.hasError()) {
						ToastUtil.toast(result.error);
						return;
					}
					// Unlike the first-level call, datas here is the JSON array itself. On a
					// server error only a toast appears, and the right pane keeps its current
					// content.
					List<Category> child = new Gson().fromJson(result.datas, new TypeToken<List<Category>>() {
					}.getType());
					showCategoryTwoData(child, gc_name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * A single Runnable instance is used, so removeCallbacks in onAfter can match the one that was
	 * posted.
	 */
	final Runnable showLoadDialogTask = new ShowLoadDialogTask();

	class ShowLoadDialogTask implements Runnable {
		public void run() {
			try {
				// The dialog can be dismissed by touching outside it. An exception while opening
				// it is printed, not rethrown.
				setCanceledOnTouchOutSide(true);
				loadDialogInit(getString(R.string.wx_dialog_process));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The back key while this tab shows: the category page keeps nothing of its own to close, so
	 * it leaves the key to its host.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
