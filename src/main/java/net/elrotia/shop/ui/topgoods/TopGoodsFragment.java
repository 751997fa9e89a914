/*
 * Builds the top-selection shopping page: a pull-to-refresh list whose header holds a banner, a
 * category grid, a horizontal new-arrivals strip and a popular-selection grid, with scene blocks
 * as the list rows. onCreateView wires the views and starts the first request; loadUIData fetches
 * the page and, for page 1, rebuilds the header and list adapter from the parsed result. The
 * shared curPage field drives that choice and is reset by pull-to-refresh. The LoadPage widget
 * switches between loading, error and content states around each request, and its retry callback
 * re-runs the same request.
 */
package net.elrotia.shop.ui.topgoods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.BannerDefaultImageAdapter;
import net.elrotia.shop.adapter.GoodsTopGoodsNewAdapter;
import net.elrotia.shop.adapter.TopGoodsCategoryAdapter;
import net.elrotia.shop.adapter.TopGoodsPopRankingAdapter;
import net.elrotia.shop.adapter.TopGoodsSceneAdapter;
import net.elrotia.shop.bean.Goods;
import net.elrotia.shop.bean.TopGoodsCategory;
import net.elrotia.shop.bean.TopGoodsListResult;
import net.elrotia.shop.bean.TopGoodsScene;
import net.elrotia.shop.common.CommonCode;
import net.elrotia.shop.common.Constant;
import net.elrotia.shop.common.ImageManager;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.track.KiliTracker;
import net.elrotia.shop.ui.BaseFragment;
import net.elrotia.shop.ui.CommonFragmentActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

public class TopGoodsFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private XListView xlv_top_goods;
    /**
     * One-based page number sent as curpage; only a response that arrives while it is 1 rebuilds
     * the header and adapter.
     */
    private int curPage = 1;
    private ImageView iv_back2top;
    /**
     * Kept so the next page-1 load can remove the old header before adding a new one; otherwise
     * each refresh would stack another header.
     */
    private View hearView;
    private LoadPage mLoadPage;
    private Banner mBanner;
    private List<Goods> recGoods = new ArrayList<>();

    /**
     * The request starts right after initView, so the list and LoadPage already exist when the
     * callback touches them.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_goods, container, false);
        initView(view);
        loadUIData();
        return view;
    }

    public void initView(View view) {
        final View title = view.findViewById(R.id.in_title);
        // The title bar is shown only when hosted by CommonFragmentActivity; any other host gets
        // no title bar.
        if (getActivity() instanceof CommonFragmentActivity) {
            title.setVisibility(View.VISIBLE);
            KiliUtils.initTitle(this, view, R.string.text_top_selection_2);
        } else {
            title.setVisibility(View.GONE);
        }
        initLoadPage(view);
        xlv_top_goods = (XListView) view.findViewById(R.id.xlv_top_goods);
        xlv_top_goods.setPullRefreshEnable(true);
        xlv_top_goods.setXListViewListener(this);
        // Pull-to-load-more is turned off here, and a "no more" footer is appended at the end of
        // initView instead.
        xlv_top_goods.setPullLoadEnable(false);
        KiliUtils.setRefreshTime(xlv_top_goods);

        iv_back2top = (ImageView) view.findViewById(R.id.iv_home_back2top);
        iv_back2top.setOnClickListener(this);
        xlv_top_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem counts header rows too, so the back-to-top button appears once
                // the list has scrolled past its first two positions.
                if (firstVisibleItem > 1) {
                    iv_back2top.setVisibility(View.VISIBLE);
                } else {
                    iv_back2top.setVisibility(View.GONE);
                }
            }
        });

        View mFootView = LayoutInflater.from(getContext()).inflate(R.layout.footer_no_more, xlv_top_goods, false);
        xlv_top_goods.addFooterView(mFootView);
    }

    public void onRefresh() {
        // Resetting to page 1 makes the response rebuild the whole header and adapter rather than
        // append.
        curPage = 1;
        loadUIData();
        KiliUtils.setRefreshTime(xlv_top_goods);
    }

    public void onLoadMore() {
        // The response handler acts only when curPage is 1, so a higher page here reaches only
        // stopRefresh and the LoadPage switches.
        curPage++;
        loadUIData();

    }

    private void trackBannerView(int pos) {
        // pos is already 1-based when it arrives and is sent as a string, e.g. the second banner
        // page sends "2".
        KiliTracker.getInstance().trackGoodsView("banner", "top_selection_page", "main_banner", ""+pos, "");
    }

    private void initLoadPage(View hasDataView) {
        mLoadPage = (LoadPage) hasDataView.findViewById(R.id.mLoadPage);
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                // loading
                mLoadPage.switchPage(0);
                loadUIData();
            }
        });
        // Starts in the loading state before the first response arrives; the retry listener above
        // returns to it on each retry.
        mLoadPage.switchPage(0);
    }

    public void loadUIData() {
        Map<String, String> params = new HashMap<>();
        // The page parameter always carries the fixed value 10, while curpage carries the current
        // page number.
        params.put("page", "10");
        params.put("curpage", curPage + "");
        params.put("ver", "2");
        // The login key goes out with every request, so the server can tailor the result to the
        // logged-in user.
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().params(params).url(Constant.URL_TOP_GOODS).build().execute(new CommonCallback() {
            public void onError(Call call, final Exception e) {
                LogUtils.e(e.toString());
                // The pull-to-refresh indicator is stopped on failure as well as on success, or it
                // would keep spinning.
                xlv_top_goods.stopRefresh();
                // error
                mLoadPage.switchPage(1);
            }

            public void onResponse(ResponseResult result) {
                try {
                    xlv_top_goods.stopRefresh();
                    // success
                    mLoadPage.switchPage(3);
                    // The content page is shown first and then replaced by the error page when the
                    // server reports an error, so an error always wins.
                    if (result.hasError()) {
                        if (!KiliUtils.isEmpty(result.error))
                            ToastUtil.toast(result.error);
                        mLoadPage.switchPage(1);
                        return;
                    }
                    // Gson returns null for empty input, so an empty datas string and an
                    // unparsable null both end on the error page below.
                    final TopGoodsListResult listResult = new Gson().fromJson(result.datas, TopGoodsListResult.class);
                    if (listResult == null || KiliUtils.isEmpty(result.datas)) {
                        mLoadPage.switchPage(1);
                        return;
                    }
                    if (curPage == 1) {
                        recGoods.clear();
                        if (hearView != null) {
                            //previous add header before, so need remove
                            xlv_top_goods.removeHeaderView(hearView);
                        }
                        // A fresh header is inflated on every page-1 load, and each section either
                        // fills itself from listResult or hides itself when its list is empty.
                        hearView = LayoutInflater.from(getContext()).inflate(R.layout.header_top_goods, xlv_top_goods, false);
                        initBanner(hearView, listResult);
                        initCategory(hearView, listResult);
                        initNewArrival(hearView, listResult);
                        initPopularSelection(hearView, listResult);
                        // The header is added before the new adapter is set, matching the ListView
                        // rule that headers wrap the adapter set afterwards.
                        xlv_top_goods.addHeaderView(hearView);
                        initSubject(listResult.block_list);
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void initSubject(List<TopGoodsScene> res) {
        // A new adapter replaces the old one on each page-1 load, so the rows always reflect only
        // the latest block_list.
        TopGoodsSceneAdapter adapter = new TopGoodsSceneAdapter(res);
        xlv_top_goods.setAdapter(adapter);
    }

    private void initPopularSelection(View hearView, TopGoodsListResult listResult) {
        LinearLayout rl_top_goods_header_pop = (LinearLayout) hearView.findViewById(R.id.rl_top_goods_header_pop);
        MyGridView mGridView = (MyGridView) hearView.findViewById(R.id.mgv_top_goods_header_pop_sel);
        // A null or empty popular list hides the whole section, including its "more" row, so no
        // click handler is attached.
        if(listResult.popular_selected_goods_list==null || listResult.popular_selected_goods_list.size()==0){
            rl_top_goods_header_pop.setVisibility(View.GONE);
            return;
        }
        rl_top_goods_header_pop.setVisibility(View.VISIBLE);
        RelativeLayout rl_pop_sel = (RelativeLayout) hearView.findViewById(R.id.rl_top_goods_pop_sel);
        rl_pop_sel.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header row opens the full ranking screen; the tracker call records the
                // navigation with the target screen name.
                KiliUtils.startAct(getContext(), TopGoodsPopRankingActivity.class);
                KiliTracker.getInstance().trackGoodsClick("navigation", "top_selection_page",
                        "popular_selection", "", "TopGoodsPopRanking");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TopGoodsPopRankingAdapter adapter = new TopGoodsPopRankingAdapter(listResult.popular_selected_goods_list);
        mGridView.setAdapter(adapter);
    }

    private void initCategory(View hearView, final TopGoodsListResult result) {
        LinearLayout ll_category = (LinearLayout) hearView.findViewById(R.id.ll_category);
        MyGridView gv_category = (MyGridView) hearView.findViewById(R.id.gv_category);
        // With no categories the whole category block is hidden and no adapter or click listener
        // is set.
        if (result.class_list == null || result.class_list.size() == 0) {
            ll_category.setVisibility(View.GONE);
            return;
        }
        ll_category.setVisibility(View.VISIBLE);
        TopGoodsCategoryAdapter adapter = new TopGoodsCategoryAdapter(getContext(), result.class_list);
        gv_category.setAdapter(adapter);
        gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到GC
                try {
                    // The clicked position indexes straight into class_list, which is the same
                    // list the grid adapter was built from.
                    TopGoodsCategory category = result.class_list.get(position);
                    if (category != null) {
                        Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
                        // The category object travels as an Intent extra, so TopGoodsCategory must
                        // be Serializable or Parcelable for putExtra to accept it; target 8 is
                        // read by CommonFragmentActivity.
                        intent.putExtra("target", 8);
                        intent.putExtra("category", category);
                        startActivity(intent);
                        KiliTracker.getInstance().trackGoodsClick("navigation", "top_selection_page",
                                "hot_category", ""+(position+1), "search_page");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the Sensors click is recorded even if opening the
                // category failed.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void initNewArrival(View headerView, final TopGoodsListResult result) {
        View ll_new = headerView.findViewById(R.id.ll_new);
        try {
            // Only null hides this section; an empty list still shows it with an empty strip.
            if (result.new_selected_goods_list == null) {
                ll_new.setVisibility(View.GONE);
                return;
            } else ll_new.setVisibility(View.VISIBLE);
            RecyclerView mRecyclerView = (RecyclerView) headerView.findViewById(R.id.rlv_new);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            // The strip scrolls sideways, unlike the vertical outer list.
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            GoodsTopGoodsNewAdapter mAdapter = new GoodsTopGoodsNewAdapter(getActivity(), result.new_selected_goods_list);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickLitener(new GoodsTopGoodsNewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        Goods goods = result.new_selected_goods_list.get(position);
                        String type = "top_selection";
                        String position1 = "new_arrival";
                        // Opens goods detail with source "top_selection" and slot "new_arrival",
                        // while the tracker labels the same click "weekly_discovery".
                        KiliUtils.enterGoodsDetails(goods.goods_id, type, position1);
                        KiliTracker.getInstance().trackGoodsClick("selection", "top_selection_page",
                                "weekly_discovery", ""+(position+1), "goods_detail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            // Any failure while setting up the strip hides the section instead of leaving it half
            // built.
            e.printStackTrace();
            ll_new.setVisibility(View.GONE);
        }

    }


    private void initBanner(View view, final TopGoodsListResult listResult) {
        // mBanner is re-looked-up in each new header, so it always points at the banner of the
        // header currently shown.
        mBanner = (Banner) view.findViewById(R.id.mBanner);
        if (listResult.adv_list == null || listResult.adv_list.size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            mBanner.setAdapter(new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(listResult.adv_list, ImageView.ScaleType.CENTER_CROP) {
                @Override
                public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner data, int position, int size) {
                    try {
                        // The app background colour serves as the placeholder while the image
                        // loads.
                        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.app_bg_color));
                        ImageManager.load(getContext(), data.image, cd, holder.imageView);
                        // Click handling is attached during every bind, so a recycled holder
                        // always carries the click target of the banner data it shows.
                        CommonCode.onBannerClick(getActivity(), holder.imageView, data.type, data.data, data.title, "top_selection_page", data, "main_banner", position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).setIndicator(new RectangleIndicator(getActivity()))
                    .setIndicatorRadius(KiliUtils.dip2px(getActivity(), 3))
                    .setIndicatorSelectedColor(getActivity().getResources().getColor(R.color.color_orange_F76900))
                    .setIndicatorNormalColor(getActivity().getResources().getColor(R.color.color_white_transparent_99))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(getActivity(), 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(getActivity(), 12))
                    .setIndicatorHeight(KiliUtils.dip2px(getActivity(), 6))
                    .addBannerLifecycleObserver(getActivity()).setLoopTime(5000);
            //激活滚动监听
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Banner positions are 0-based, so one is added to report 1-based views.
                    trackBannerView(position+1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first banner page is tracked as soon as the banner is set up.
            trackBannerView(1);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_home_back2top) {
            // Jumps straight to the list top without scrolling animation.
            xlv_top_goods.setSelection(0);
        }
        // Runs for every click, not only the back-to-top button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
