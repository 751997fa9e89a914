/*
 * Lists free vouchers by category, with one tab per top-level category and a paged list below it
 * that loads more as the user scrolls. Start-up fetches the categories first, builds the tabs from
 * them and then requests page 1 of the first category; later tab selections, popup picks and login
 * events each restart at page 1 of the selected category. The page number, selected position, list
 * generation and load-more handle are shared by the tab listener, the load-more listener and the
 * request callbacks. The generation counter lets a new page-1 request cause answers to older
 * requests to be ignored, and the popup grid of categories selects a tab instead of loading
 * directly.
 */
package net.elrotia.shop.ui.voucher;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.vochers.FreeVoucherAdapter;
import net.elrotia.shop.bean.vocher.VoucherCategoryBean;
import net.elrotia.shop.bean.vocher.VoucherCategoryListBean;
import net.elrotia.shop.bean.vocher.VoucherCenterBean;
import net.elrotia.shop.bean.vocher.VoucherGoodsBean;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.SystemHelper;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.CommonCallback;
import net.elrotia.shop.http.ResponseResult;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.flow.FlowLayout;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeVocherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until the category request succeeds; tab positions and popup tag positions both index
     * into it.
     */
    private List<VoucherCategoryBean> categoryBeanList;
    private LoadPage mLoadPage;
    /**
     * Backing list shared with freeVoucherAdapter; replaced by a page-1 answer and appended to by
     * later pages.
     */
    private List<VoucherGoodsBean> voucherList = new ArrayList<>();
    private DelegateAdapter delegateAdapter;
    private FreeVoucherAdapter freeVoucherAdapter;
    private RecyclerView rvContent;
    private TabLayout tabLayout;
    /**
     * 0 means no list has been requested yet, which stops the load-more listener from sending
     * requests; set to 1 for each new list and raised by one for each load-more.
     */
    private int curPage = 0;
    /**
     * Counts the lists started by page 1 requests. Responses to requests from an earlier list are
     * dropped.
     */
    private int listGeneration = 0;
    /**
     * Index into categoryBeanList of the selected category; it is also the tab position and the
     * tag highlighted in the popup.
     */
    private int currentCategoryPos = 0;
    private LoadMoreWrapper mWrapper;
    /**
     * Footer handle stored on the first load-more call; responses use it to turn further loading
     * on or off.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;

    private RelativeLayout llShowMore;
    private PopupWindow popupWindow;
    /**
     * Anchor that the category popup is placed under.
     */
    private View viewLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so a recreated view does not register the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_free_vouchers, container, false);
        rvContent = view.findViewById(R.id.rvContent);
        mLoadPage = view.findViewById(R.id.mLoadPage);

        tabLayout = view.findViewById(R.id.tablayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        llShowMore = view.findViewById(R.id.llShowMore);
        llShowMore.setOnClickListener(this);
        viewLine = view.findViewById(R.id.viewLine);

        initData();
        return view;
    }

    /**
     * 类目
     *
     * @param flowAllTopCategory
     */
    private void setAllCategory(FlowLayout flowAllTopCategory) {
        // Rebuilds one tag per category each time the popup opens, highlighting the tag at
        // currentCategoryPos.
        flowAllTopCategory.removeAllViews();
        for (int i = 0; i < categoryBeanList.size(); i++) {
            // Copy of i for the click listener, which needs an effectively final value.
            int pos = i;
            String atrName = categoryBeanList.get(i).categoryName;
            TextView tag = (TextView) View.inflate(getActivity(), R.layout.item_tag_freevoucher, null);
            // Minimum width of half the screen width less a 30 dp margin makes each tag take
            // roughly half a row.
            tag.setMinWidth(SystemHelper.getScreenInfo(getActivity()).widthPixels / 2 - KiliUtils.dip2px(getActivity(), 30));
            if (i == currentCategoryPos) {
                tag.setTextColor(getActivity().getResources().getColor(R.color.color_money));
            } else {
                tag.setTextColor(getActivity().getResources().getColor(R.color.color_font_explain_666));
            }
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tag acts only while the popup is showing: it schedules selection of the
                    // matching tab, which triggers the reload, then closes the popup.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        setNewCategory(pos);
                        popupWindow.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            tag.setText(atrName);
            tag.setPadding(KiliUtils.dip2px(MyShopApplication.getInstance(), 10), KiliUtils.dip2px(MyShopApplication.getInstance(), 7), KiliUtils.dip2px(MyShopApplication.getInstance(), 10), KiliUtils.dip2px(MyShopApplication.getInstance(), 7));
            flowAllTopCategory.addView(tag);
        }
    }

    /**
     * 显示分类列表
     */
    private void showCategoryPopWindow() {
        // Nothing to show before the categories have loaded.
        if (categoryBeanList == null) {
            return;
        }
        View viewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.pop_vouchers_list, null);
        FlowLayout flowAllCategory = viewRoot.findViewById(R.id.flowAllCategory);

        // This llShowMore is the popup's own header, not the field of the same name; tapping it
        // closes the popup.
        RelativeLayout llShowMore = viewRoot.findViewById(R.id.llShowMore);
        llShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        setAllCategory(flowAllCategory);

        popupWindow = new PopupWindow(viewRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);//点击外部，PopWindow消失
        try {
            // Before Android N the popup drops down from viewLine. From N on it is placed by hand
            // just below viewLine and sized to the rest of the screen: with a 2000 px screen and
            // viewLine at y 300 with height 2, it is 1698 px tall and shown at y 302.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(viewLine);
            } else {
                int[] location = new int[2];
                viewLine.getLocationInWindow(location);
                popupWindow.setHeight(SystemHelper.getScreenHeight(MyShopApplication.getInstance()) - location[1] - viewLine.getHeight());
                popupWindow.showAtLocation(viewLine, Gravity.NO_GRAVITY, location[0], location[1] + viewLine.getHeight());
                popupWindow.update();
            }
        } catch (Exception e) {
            popupWindow.showAsDropDown(viewLine);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the popup does not outlive the fragment and its window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 设置类目到标签
     */
    private void setTabLayoutData() {
        if (categoryBeanList == null) return;

        // Adding the first tab to an empty TabLayout selects it before the listener below exists,
        // so no onTabSelected fires for it; getNet_TopCategory requests the first list directly
        // for that reason.
        for (int i = 0; i < categoryBeanList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categoryBeanList.get(i).categoryName));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each newly selected tab restarts at page 1 of its category. Reselecting the
                // current tab goes to the empty onTabReselected, so picking the current category
                // in the popup does not reload.
                currentCategoryPos = tab.getPosition();
                curPage = 1;
                getNet_getVouchList();

                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /***
     * 切换类目
     */
    private void setNewCategory(int position) {
        // Selects the tab after 200 ms; the selection then drives the reload through the tab
        // listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(position).select();
            }
        }, 200);
    }

    protected void initData() {
        // The recycler view and its adapters are set up before the category request, because the
        // voucher callbacks notify them.
        mLoadPage.switchPage(0);
        initsRecycleView();
        getNet_TopCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initsRecycleView() {

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        rvContent.setLayoutManager(virtualLayoutManager);
        List<LayoutHelper> helpers = new LinkedList<>();
        virtualLayoutManager.setLayoutHelpers(helpers);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        helpers.add(linearLayoutHelper);
        freeVoucherAdapter = new FreeVoucherAdapter(getActivity(), voucherList, linearLayoutHelper);
        delegateAdapter.addAdapter(freeVoucherAdapter);

        // The wrapper, not delegateAdapter, becomes the RecyclerView's adapter and adds the
        // load-more footer after the voucher rows.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled auto) {
                        loadMorenEnable = auto;
                        // Example: with page 1 shown, reaching the footer sets curPage to 2 and
                        // requests page 2; while curPage is still 0, nothing is requested.
                        if (curPage > 0) {
                            curPage++;
                            getNet_getVouchList();
                        }
                    }
                })
                .into(rvContent);
    }

    /**
     * 新版api获取分类接口
     */
    private void getNet_TopCategory() {

        // Sends no query parameters. An answer without usable data changes nothing; a 200 with
        // categories fills the tabs and starts page 1 of the first category, a 200 without
        // categories switches the load page to state 2, and any other code switches it to state 1.
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/categories/firstLevel");

        HashMap<String, String> params = new HashMap<>();

        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.toast(e.getMessage());
            }

            @Override
            public void onResponse(ResponseResult result) {

                if (result != null && result.getSafeJsonObjectDatas() != null) {
                    if (200 == result.code) {
                        VoucherCategoryListBean categoryListBean = JSON.parseObject(result.datas, VoucherCategoryListBean.class);
                        if (categoryListBean != null && categoryListBean.categories != null && categoryListBean.categories.size() > 0) {
                            mLoadPage.switchPage(3);
                            categoryBeanList = categoryListBean.categories;

                            setTabLayoutData();
                            //获取电子券的数据
                            curPage = 1;
                            // Position 0 matches the tab that TabLayout selected on its own when
                            // the first tab was added.
                            currentCategoryPos = 0;
                            getNet_getVouchList();
                        } else {
                            mLoadPage.switchPage(2);
                        }
                    } else {
                        mLoadPage.switchPage(1);
                    }
                }
            }
        });
    }


    /**
     * 新接口获取电子券数据
     */
    private void getNet_getVouchList() {

        String url = KiliUtils.getNewApiUrl("/v1/siteCode/vouchers/");
        Map<String, String> params = new HashMap<>();
        // cateId is sent only once categories are known, so requestCategoryId can be null.
        if (categoryBeanList != null && categoryBeanList.size() > 0) {
            params.put("cateId", categoryBeanList.get(currentCategoryPos).categoryId);
        }
        params.put("userId", MyShopApplication.getInstance().getMemberID());
        params.put("page", String.valueOf(curPage));
        // Only page-1 requests open a new generation; load-more requests share the generation of
        // the list they extend.
        if (curPage == 1) {
            listGeneration++;
        }
        // These captured values let the callbacks tell whether this request still belongs to the
        // list on screen. Example: page 1 of tab A gets generation 1; switching to tab B makes
        // generation 2, so A's late answer is dropped.
        final int generation = listGeneration;
        final int requestPage = curPage;
        final String requestCategoryId = params.get("cateId");

        OkHttpUtils.get().url(url).params(params).build().execute(new CommonCallback() {
            @Override
            public void onResponse(ResponseResult result) {
                if (generation != listGeneration) {
                    return;
                }
                if (result != null && result.getSafeJsonObjectDatas() != null) {
                    VoucherCenterBean voucherCenterBean = JSON.parseObject(result.datas, VoucherCenterBean.class);
                    if (voucherCenterBean != null) {
                        if (voucherCenterBean.vouchers != null) {
                            for (int i = 0; i < voucherCenterBean.vouchers.size(); i++) {
                                // A voucher counts as received when voucher_available is 0. c_id
                                // takes the category the request was made for.
                                voucherCenterBean.vouchers.get(i).hasReceived = voucherCenterBean.vouchers.get(i).voucher_available == 0;
                                voucherCenterBean.vouchers.get(i).c_id = requestCategoryId;
                            }
                            // curPage is read when the answer arrives, so a page-1 answer replaces
                            // the list and later pages append to it.
                            if (1 == curPage) {
                                voucherList.clear();
                            }
                            voucherList.addAll(voucherCenterBean.vouchers);
                            freeVoucherAdapter.notifyDataSetChanged();
                        }
                        // hasmore false stops further load-more calls until a response re-enables
                        // it. A list that came before the footer was first bound has no handle yet.
                        if (loadMorenEnable == null) {
                        } else if (!voucherCenterBean.hasmore) {
                            loadMorenEnable.setLoadMoreEnabled(false);
                        } else {
                            loadMorenEnable.setLoadMoreEnabled(true);
                        }
                    }
                    // Runs for every accepted answer with data, even when its voucher list is
                    // absent.
                    delegateAdapter.notifyDataSetChanged();
                }

            }

            // Failures leave the list as it is. A failed load-more steps the page number back and
            // lets the footer offer a retry.
            @Override
            public void onError(Call call, Exception e) {
                if (generation == listGeneration && requestPage > 1) {
                    // Example: a failed page-3 request sets curPage back to 2, so the next footer
                    // trigger asks for page 3 again.
                    curPage--;
                    mWrapper.setLoadMoreEnabled(true);
                    ToastUtil.toast(e.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the header row opens the popup; every click still goes to the tracker.
        if (v.getId() == R.id.llShowMore) {
            showCategoryPopWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Delivered on the main thread; reloads page 1 because the request sends the member id, which
     * a login can change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        curPage = 1;
        getNet_getVouchList();
    }

}
