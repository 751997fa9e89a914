/*
 * Builds the top-selection screen as one pull-to-refresh XListView whose header holds a banner, a
 * category grid, a horizontal new-arrivals strip and a popular-selection grid, with scene blocks
 * as the list rows. A single GET request in loadUIData feeds all of it: when curPage is 1, its
 * JSON replaces the header and the row adapter, and LoadPage is switched between states 0, 1 and 3
 * around the request. initView starts the first load and wires up the list, the back button and
 * the back-to-top button. onRefresh and the LoadPage retry listener call loadUIData again. Taps on
 * sections open other screens and report events through KiliTracker and
 * SensorsDataAutoTrackHelper.
 */
package net.elrotia.shop.ui.topgoods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.ui.CommonFragmentActivity;
import com.elrotia.widgets.loading.LoadPage;
import net.elrotia.shop.view.MyGridView;
import net.elrotia.shop.view.XListView;

import okhttp3.Call;

public class TopGoodsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private TextView tv_title;
    private LoadPage mLoadPage;

    private Banner mBanner;
    /**
     * Page number sent as "curpage". onRefresh resets it to 1 and onLoadMore adds 1, and only a
     * response received while it is 1 rebuilds the screen.
     */
    private int curPage = 1;
    private XListView xlv_top_goods;
    private List<Goods> recGoods = new ArrayList<>();
    /**
     * Header inflated by the last page-1 response. It is kept so the next page-1 response can
     * remove it before adding a fresh one, which leaves exactly one such header on the list.
     */
    private View hearView;
    /**
     * Back-to-top button whose visibility follows the scroll position through the scroll listener
     * set in initView.
     */
    private ImageView iv_back2top;

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response rebuild the header and rows instead of being
        // ignored.
        curPage = 1;
        loadUIData();
        KiliUtils.setRefreshTime(xlv_top_goods);
    }

    @Override
    public void onLoadMore() {
        // Advances the page, but onResponse applies data only when curPage is 1, so a load for
        // page 2 or later changes nothing on screen; initView also turns pull-to-load off.
        curPage++;
        loadUIData();
    }

    /**
     * Reports a banner impression with the slide number turned into a string, e.g. index 2 is sent
     * as "2", and an empty final field.
     */
    private void trackBannerView(int index) {
        KiliTracker.getInstance().trackGoodsView("banner",
                "top_selection_page",
                "main_banner",
                index + "",
                "");
    }

    /**
     * 初始化数据异常的View
     */
    private void initLoadPage(View rootView) {
        // Looked up in the activity's own layout; the rootView argument is not used.
        mLoadPage = (LoadPage) findViewById(R.id.mLoadPage);
        // The retry hook resets LoadPage to state 0 and sends the same request again with the
        // current curPage.
        mLoadPage.setGetDataListener(new LoadPage.GetDataListener() {
            @Override
            public void onGetData(View view) {
                mLoadPage.switchPage(0);
                loadUIData();
            }
        });
        mLoadPage.switchPage(0);
    }

    public void loadUIData() {
        // "page" is always the fixed "10", "curpage" carries curPage (e.g. "2" after one
        // load-more), "ver" is "2" and "key" is the login key from the application object.
        Map<String, String> params = new HashMap<>();
        params.put("page", "10");
        params.put("curpage", "" + curPage);
        params.put("ver", "2");
        params.put("key", MyShopApplication.getInstance().getLoginKey());
        OkHttpUtils.get().params(params).url(Constant.URL_TOP_GOODS).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.toString());
                // A network failure ends the pull-to-refresh animation and puts LoadPage in state
                // 1, the same state used for error responses and parse failures.
                xlv_top_goods.stopRefresh();
                mLoadPage.switchPage(1);
            }

            @Override
            public void onResponse(ResponseResult result) {
                try {
                    // Refresh is stopped and LoadPage set to state 3 before the result is checked;
                    // each failure branch below then switches it to 1.
                    xlv_top_goods.stopRefresh();
                    mLoadPage.switchPage(3);
                    if (result.hasError()) {
                        if (!KiliUtils.isEmpty(result.error)) {
                            ToastUtil.toast(result.error);
                        }
                        mLoadPage.switchPage(1);
                    } else {
                        // Gson returns null for a null or empty datas string, and the next check
                        // turns that into state 1 as well.
                        final TopGoodsListResult topGoodsListResult = new Gson().fromJson(result.datas, TopGoodsListResult.class);
                        if (topGoodsListResult != null && !KiliUtils.isEmpty(result.datas)) {
                            // Only the first page is applied: the header is rebuilt from scratch
                            // and the row adapter replaced, while responses for later pages fall
                            // through with no effect.
                            if (curPage == 1) {
                                recGoods.clear();
                                if (hearView != null) {
                                    xlv_top_goods.removeHeaderView(hearView);
                                }
                                // Inflating with the list as parent but not attaching gives the
                                // header the list's layout params; addHeaderView below attaches it
                                // once all four sections are filled.
                                hearView = LayoutInflater.from(TopGoodsActivity.this).inflate(R.layout.header_top_goods, xlv_top_goods, false);
                                initBanner(hearView, topGoodsListResult);
                                initCategory(hearView, topGoodsListResult);
                                initNewArrival(hearView, topGoodsListResult);
                                initPopularSelection(hearView, topGoodsListResult);
                                xlv_top_goods.addHeaderView(hearView);
                                initSubject(topGoodsListResult.block_list);
                            }
                        } else {
                            mLoadPage.switchPage(1);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building views is logged and ends in state 1.
                    LogUtils.e(e.toString());
                    mLoadPage.switchPage(1);
                }
            }
        });
    }

    private void initSubject(List<TopGoodsScene> block_list) {
        // A new adapter on each page-1 response replaces all rows with the latest block_list.
        TopGoodsSceneAdapter sceneAdapter = new TopGoodsSceneAdapter(block_list);
        xlv_top_goods.setAdapter(sceneAdapter);
    }

    private void initPopularSelection(View hearView, final TopGoodsListResult topGoodsListResult) {
        LinearLayout llPopSel = hearView.findViewById(R.id.rl_top_goods_header_pop);
        MyGridView gvPopSel = hearView.findViewById(R.id.mgv_top_goods_header_pop_sel);
        // A null or empty popular list hides the whole section, title included.
        if (topGoodsListResult.popular_selected_goods_list == null || topGoodsListResult.popular_selected_goods_list.size() == 0) {
            llPopSel.setVisibility(View.GONE);
        } else {
            llPopSel.setVisibility(View.VISIBLE);
            RelativeLayout rlTitle = hearView.findViewById(R.id.rl_top_goods_pop_sel);
            // The title row opens the ranking screen and reports the navigation click before
            // Sensors records it.
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KiliUtils.startAct(TopGoodsActivity.this, TopGoodsPopRankingActivity.class);
                    KiliTracker.getInstance().trackGoodsClick("navigation", "top_selection_page", "popular_selection", "", "TopGoodsPopRanking");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            gvPopSel.setAdapter(new TopGoodsPopRankingAdapter(topGoodsListResult.popular_selected_goods_list));
        }
    }

    private void initCategory(View hearView, final TopGoodsListResult topGoodsListResult) {
        LinearLayout llCategory = hearView.findViewById(R.id.ll_category);
        MyGridView gvCategory = hearView.findViewById(R.id.gv_category);
        // A null or empty class_list hides the section.
        if (topGoodsListResult.class_list == null || topGoodsListResult.class_list.size() == 0) {
            llCategory.setVisibility(View.GONE);
        } else {
            llCategory.setVisibility(View.VISIBLE);
            gvCategory.setAdapter(new TopGoodsCategoryAdapter(TopGoodsActivity.this, topGoodsListResult.class_list));
            gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3) {
                    try {
                        // arg2 is the tapped position in class_list. An out-of-range index or a
                        // failed start is caught and printed, and Sensors tracking still runs
                        // after the catch.
                        TopGoodsCategory selectedCategory = topGoodsListResult.class_list.get(arg2);
                        if (selectedCategory != null) {
                            Intent intent = new Intent(TopGoodsActivity.this, CommonFragmentActivity.class);
                            // Opens CommonFragmentActivity with target 8 and the chosen category
                            // object as extras.
                            intent.putExtra("target", 8);
                            intent.putExtra("category", selectedCategory);
                            startActivity(intent);
                            // The tracked position is 1-based: the third cell (arg2 2) is sent as
                            // "3".
                            KiliTracker.getInstance().trackGoodsClick("navigation", "top_selection_page", "hot_category", (arg2 + 1)+"", "search_page");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, arg2);
                }
            });
        }
    }

    private void initNewArrival(View hearView, final TopGoodsListResult topGoodsListResult) {
        View llNew = hearView.findViewById(R.id.ll_new);

        try {
            // Unlike the other sections, only null hides this one; an empty list keeps it visible
            // with no items.
            if (topGoodsListResult.new_selected_goods_list == null) {
                llNew.setVisibility(View.GONE);
                return;
            } else {
                llNew.setVisibility(View.VISIBLE);
            }
            RecyclerView rlvNew = (RecyclerView) hearView.findViewById(R.id.rlv_new);
            //布局
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            //设置为水平布局，所以要设置方向
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            //给RecyclerView设置布局管理器
            rlvNew.setLayoutManager(layoutManager);
            GoodsTopGoodsNewAdapter adapter = new GoodsTopGoodsNewAdapter(this, topGoodsListResult.new_selected_goods_list);
            rlvNew.setAdapter(adapter);
            // A tap opens goods details for the tapped item's goods_id and reports it 1-based,
            // e.g. position 0 as "1". Errors such as a bad position are printed and ignored.
            adapter.setOnItemClickLitener(new GoodsTopGoodsNewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        KiliUtils.enterGoodsDetails(topGoodsListResult.new_selected_goods_list.get(position).goods_id, "top_selection", "new_arrival");
                        KiliTracker.getInstance().trackGoodsClick("selection", "top_selection_page", "weekly_discovery", (position + 1)+"", "goods_detail");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while setting up the strip hides the section.
            e.printStackTrace();
            llNew.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化顶部图片
     */
    private void initBanner(View hearView, final TopGoodsListResult topGoodsListResult) {
        mBanner = hearView.findViewById(R.id.mBanner);
        // Hidden when adv_list is null or empty. In that case no adapter, indicator or page
        // listener is set and no impression is reported.
        if (topGoodsListResult.adv_list == null || topGoodsListResult.adv_list.size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner> adapter = new BannerDefaultImageAdapter<net.elrotia.shop.bean.Banner>(topGoodsListResult.adv_list, ImageView.ScaleType.CENTER_CROP) {
                @Override
                public void onBindView(BannerImageHolder holder, net.elrotia.shop.bean.Banner data, int position, int size) {
                    try {
                        // Each bind loads the slide image over an app-background colour drawable
                        // and attaches click handling to that slide's image view.
                        ColorDrawable bgDrawable = new ColorDrawable(TopGoodsActivity.this.getResources().getColor(R.color.app_bg_color));
                        //apdter load image
                        ImageManager.load(TopGoodsActivity.this, data.image, bgDrawable, holder.imageView);
                        // Passes this slide's own position, together with its type, data and title.
                        CommonCode.onBannerClick(TopGoodsActivity.this, holder.imageView, data.type, data.data, data.title, "top_selection_page", data, "main_banner", position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Indicator sizes are given in dp and converted to pixels: a 3 dp radius, 6 dp height,
            // 6 dp normal width and 12 dp selected width. Slides advance every 5000 ms.
            mBanner.setAdapter(adapter)
                    .setIndicator(new RectangleIndicator(this))
                    .setIndicatorRadius(KiliUtils.dip2px(this, 3))
                    .setIndicatorSelectedColor(getResources().getColor(R.color.color_orange_F76900))
                    .setIndicatorNormalColor(getResources().getColor(R.color.color_white_transparent_99))
                    .setIndicatorNormalWidth(KiliUtils.dip2px(this, 6))
                    .setIndicatorSelectedWidth(KiliUtils.dip2px(this, 12))
                    .setIndicatorHeight(KiliUtils.dip2px(this, 6))
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setLoopTime(5000);
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page positions are 0-based, so the slide at position 0 is tracked as 1.
                    trackBannerView(position + 1);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first slide is reported once here with the same index 1 that position 0 gets
            // from the listener.
            trackBannerView(1);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_top_goods);
        // The request starts before the views below are looked up; its callback reads
        // xlv_top_goods and mLoadPage, which are assigned later in this method.
        loadUIData();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.text_top_selection);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initLoadPage(null);
        xlv_top_goods = (XListView) findViewById(R.id.xlv_top_goods);
        xlv_top_goods.setPullRefreshEnable(true);
        xlv_top_goods.setXListViewListener(this);
        xlv_top_goods.setPullLoadEnable(false);
        KiliUtils.setRefreshTime(xlv_top_goods);
        iv_back2top = (ImageView) findViewById(R.id.iv_home_back2top);
        iv_back2top.setOnClickListener(this);
        xlv_top_goods.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears once the first visible list position is 2 or more and hides
                // again at 0 or 1.
                if (firstVisibleItem > 1) {
                    iv_back2top.setVisibility(View.VISIBLE);
                } else {
                    iv_back2top.setVisibility(View.GONE);
                }
            }
        });

        // A fixed end-of-list footer, added once and kept below all rows for the activity's
        // lifetime.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.footer_no_more, xlv_top_goods, false);
        xlv_top_goods.addFooterView(footerView);
    }

    @Override
    public void onClick(View v) {
        // Both buttons fall through to the Sensors click tracking after the switch.
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.iv_home_back2top: {
                xlv_top_goods.setSelection(0);//返回顶部
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initData() {
    }
}
