/*
 * Shows a paged list of selected goods grouped under tabs supplied by the server. onCreateView
 * builds the views, then getTabData fetches the tab list and fills the TabLayout; adding the first
 * tab to the emptied layout selects it, and onTabSelected stores that tab's id and calls
 * getGoodsData for page 1. Pull-to-refresh and load-more call getGoodsData again with page reset
 * or advanced, and each response either replaces or extends mSelectiveGoodzz, the list the adapter
 * was built with. Two LoadPage overlays report status: mLoadPage until a goods response first gets
 * through without error, and mLoadPage2 after that. Like counts arrive through EventBus while the
 * fragment is registered.
 */
package net.elrotia.shop.ui.selective;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.SelectiveGoodsAdapter;
import net.elrotia.shop.bean.GoodsSelective;
import net.elrotia.shop.bean.SelectiveGoodsResult;
import net.elrotia.shop.bean.SubjectSelectiveGoods;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.RefreshLikeNumEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectiveGoodsSelectedFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    private XListView xlv_selective_goods;
    private LoadPage mLoadPage, mLoadPage2;
    /**
     * getGoodsData clears and appends to this list in place, which keeps it the same list the
     * adapter was built with, then notifies the adapter.
     */
    private List<GoodsSelective> mSelectiveGoodzz = new ArrayList<>();
    private SelectiveGoodsAdapter mSelectiveGoodsAdapter;
    /**
     * Page index sent as curpage, starting at 1; page 1 also means the list is replaced rather
     * than extended.
     */
    private int page = 1;
    /**
     * Counter bumped by each getGoodsData call; callbacks that carry an older number return early,
     * so a slow response for a previous tab or page cannot overwrite the current one.
     */
    private int mGoodsRequestId;
    private TabLayout tabs_selective_goods;
    /**
     * Entries are in the same order as the TabLayout tabs, so a tab's position indexes its entry
     * here.
     */
    private List<SubjectSelectiveGoods> mTabs;
    /**
     * Id of the selected tab, sent as sl_id; it is left out of the request while empty.
     */
    private String mTabId;
    /**
     * Stays true until a goods response without error is handled, and until then status goes to
     * mLoadPage instead of mLoadPage2.
     */
    private boolean isFirstTabSelected = true;
    private View line_selected_tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selective_goods_selected, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        xlv_selective_goods = view.findViewById(R.id.xlv_selective_goods_selected);
        mSelectiveGoodsAdapter = new SelectiveGoodsAdapter(SelectiveGoodsSelectedFragment.this, mSelectiveGoodzz);
        xlv_selective_goods.setAdapter(mSelectiveGoodsAdapter);
        xlv_selective_goods.setXListViewListener(this);
        xlv_selective_goods.setOnItemClickListener(this);
        // Load-more stays off until a response reports hasmore.
        xlv_selective_goods.setPullLoadEnable(false);
        line_selected_tabs = view.findViewById(R.id.line_selected_tabs);
        tabs_selective_goods = (TabLayout) view.findViewById(R.id.tabs_selective_goods_selected);

        tabs_selective_goods.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts from page 1 at the top of the list, with load-more off until
                // its first response says there is more.
                xlv_selective_goods.setPullLoadEnable(false);
                xlv_selective_goods.setSelection(0);
                // mTabs is assigned before any tab is added, so it holds an entry for every tab
                // position.
                mTabId = mTabs.get(tab.getPosition()).id;
                page = 1;
                getGoodsData();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabs_selective_goods.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs_selective_goods.setTabMode(TabLayout.MODE_SCROLLABLE);
        KiliUtils.setRefreshTime(xlv_selective_goods);
        mLoadPage = view.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                // Retrying reloads the tabs, which selects the first tab again and so reloads the
                // goods as well.
                getTabData();
            }
        });
        mLoadPage2 = view.findViewById(R.id.mLoadPage2);
        mLoadPage2.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage2.switchPage(0);
                getTabData();
            }
        });
        // mLoadPage starts in state 0, the one set before each request, and mLoadPage2 in state 3,
        // the one set on a response; only mLoadPage is used until the first goods load succeeds.
        mLoadPage.switchPage(0);
        mLoadPage2.switchPage(3);
    }

    private void getGoodsData() {
        // Only a page-1 load puts an overlay into state 0; a load-more leaves the overlays as they
        // are.
        if (page == 1) {
            if (isFirstTabSelected) {
                mLoadPage.switchPage(0);
            } else {
                mLoadPage2.switchPage(0);
            }
        }
        // For page 3 the query gets "&curpage=3&page=10"; only curpage changes between requests.
        String url = Constant.URL_SELECTED_GOODS + "&curpage=" + page + "&page=10";
        Map<String, String> map = new HashMap<>();
        map.put("key", MyShopApplication.getInstance().getLoginKey());
        if (!KiliUtils.isEmpty(mTabId)) {
            map.put("sl_id", mTabId);
        }
        // Captured before sending so each callback can tell whether a newer request has started
        // since.
        final int requestId = ++mGoodsRequestId;
        OkHttpUtils.get().url(url).params(map).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (requestId != mGoodsRequestId) {
                    return;
                }
                if (isFirstTabSelected) {
                    mLoadPage.switchPage(1);
                } else {
                    mLoadPage2.switchPage(1);
                }
                if (page > 1) page--;
            }

            @Override
            public void onResponse(ResponseResult result) {
                if (requestId != mGoodsRequestId) {
                    return;
                }
                try {
                    if (isFirstTabSelected) {
                        mLoadPage.switchPage(3);
                    } else {
                        mLoadPage2.switchPage(3);
                    }
                    if (result.hasError()) {
                        if (page > 1) page--;
                        ToastUtil.toast(result.error);
                        if (isFirstTabSelected) {
                            mLoadPage.switchPage(1);
                        } else {
                            mLoadPage2.switchPage(1);
                        }
                    } else {

                        // hasmore decides whether the next pull may load another page.
                        if (result.hasmore) {
                            xlv_selective_goods.setPullLoadEnable(true);
                        } else {
                            xlv_selective_goods.setPullLoadEnable(false);
                        }

                        // A parse failure here lands in the catch below, which puts the overlay
                        // into state 1.
                        SelectiveGoodsResult selectiveGoodsResult = new Gson().fromJson(result.datas, SelectiveGoodsResult.class);
                        if (selectiveGoodsResult != null) {
                            List<GoodsSelective> selected_goods_list = selectiveGoodsResult.selected_goods_list;
                            if (selected_goods_list != null) {
                                // Page 1, from a tab switch or a refresh, replaces the list; later
                                // pages append to it.
                                if (page == 1) {
                                    mSelectiveGoodzz.clear();
                                }
                                mSelectiveGoodzz.addAll(selected_goods_list);
                                mSelectiveGoodsAdapter.notifyDataSetChanged();
                            }
                        }
                        // Set after any error-free response, so later page-1 loads report through
                        // mLoadPage2.
                        isFirstTabSelected = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isFirstTabSelected) {
                        mLoadPage.switchPage(1);
                    } else {
                        mLoadPage2.switchPage(1);
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Unlike the other two callbacks, this one does not check requestId before
                // stopping the refresh and load-more indicators.
                xlv_selective_goods.stopLoadMore();
                xlv_selective_goods.stopRefresh();
            }
        });
    }

    private void initData() {
        getTabData();
        // EventBus rejects registering the same subscriber twice, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshLikeNumEvent event) {
        // Delivered on the main thread, so the adapter can update the like count for that goods id
        // directly.
        mSelectiveGoodsAdapter.refreshLikeNum(event.likeNum, event.selectedGoodsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getTabData() {
        String url = Constant.URL_SELECTED_GOODS_TABS;
        OkHttpUtils.get().url(url).build().execute(new CommonCallback() {

            @Override
            public void onError(Call call, Exception e) {
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    if (result.hasError()) {
                        ToastUtil.toast(result.error);
                        mLoadPage.switchPage(1);
                    } else {
                        // TypeToken keeps the List element type, which a plain class literal would
                        // lose to erasure.
                        List<SubjectSelectiveGoods> goods = new Gson().fromJson(result.datas, new TypeToken<List<SubjectSelectiveGoods>>() {}.getType());
                        if (goods != null) {
                            mTabs = goods;
                            if (mTabs != null && mTabs.size() > 0) {
                                // Clearing first lets a retry rebuild the tabs; adding the first
                                // tab to the now empty layout selects it, which triggers
                                // onTabSelected and the first goods load.
                                tabs_selective_goods.removeAllTabs();
                                for (SubjectSelectiveGoods subject : mTabs) {
                                    tabs_selective_goods.addTab(tabs_selective_goods.newTab().setText(subject.gc_name));
                                }
                                // With a single tab, the strip and its divider are hidden, yet
                                // that tab is still selected and its goods load.
                                if (mTabs.size() < 2) {
                                    line_selected_tabs.setVisibility(View.GONE);
                                    tabs_selective_goods.setVisibility(View.GONE);
                                } else {
                                    tabs_selective_goods.setVisibility(View.VISIBLE);
                                    line_selected_tabs.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty tab list puts mLoadPage into state 2 and no goods are
                                // requested.
                                mLoadPage.switchPage(2);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadPage.switchPage(1);
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getGoodsData();
        KiliUtils.setRefreshTime(xlv_selective_goods);
    }

    @Override
    public void onLoadMore() {
        // onError and an error result roll page back, so a failed load-more asks for it again.
        page++;
        getGoodsData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // ListView positions count header rows, so they are subtracted to index
            // mSelectiveGoodzz; a header or footer row gives an index outside the list, and the
            // resulting exception is only logged.
            int position2 = position - xlv_selective_goods.getHeaderViewsCount();
            Intent intent = new Intent(getContext(), SelectiveGoodsDetailsActivity.class);
            intent.putExtra("selected_goods_id", mSelectiveGoodzz.get(position2).selected_goods_id);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tracking runs even if opening the details screen failed.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
