/*
 * Shows one flash-sale time slot as a paged list: a countdown row above a single-column goods
 * list, both fed through a virtual-layout DelegateAdapter that a load-more footer wraps. Every
 * data change goes through getNet_flashsaleGoodsList, which reads the shared curPage and
 * choicedGcId fields. Callers set curPage to 1 to restart, and the load-more listener increments
 * it to append. A page-1 response clears the goods, and the first such response with data builds
 * the category list for the hosting FlashSaleNewActivity. Scroll events show or hide the
 * activity's sort bar and the scroll-to-top button.
 */
package net.elrotia.shop.ui.flashsale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.elrotia.core.okhttp.OkHttpUtils;
import net.elrotia.shop.R;
import net.elrotia.shop.adapter.PaddingTopVlayoutAdapter;
import net.elrotia.shop.adapter.flashsale.CountDownTImeAdapter;
import net.elrotia.shop.adapter.flashsale.FlashSaleItemAdapter;
import net.elrotia.shop.bean.flashsale.CategoryStatusBean;
import net.elrotia.shop.bean.flashsale.ResFSDetailData;
import net.elrotia.shop.bean.flashsale.ResFSGoodsInfoBean;
import net.elrotia.shop.bean.flashsale.ResFSSceneBean;
import net.elrotia.shop.callback.TimerEndCallback;
import net.elrotia.shop.common.KiliUtils;
import net.elrotia.shop.common.LogUtils;
import net.elrotia.shop.common.MyShopApplication;
import net.elrotia.shop.common.bargain.NewConstant;
import net.elrotia.shop.event.FlashSaleUpdateEvent;
import net.elrotia.shop.event.LoginSuccessEvent;
import net.elrotia.shop.http.MyStringCallback;
import net.elrotia.shop.ui.BaseFragment;
import com.elrotia.widgets.loading.LoadPage;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlashSaleNewFragment extends BaseFragment implements TimerEndCallback {
    /**
     * Page number sent to the server. It starts at 0, so the first load-more callback raises it to
     * 1 and that response takes the page-1 path that clears goodsList. Restarts set it to 1
     * directly.
     */
    public int curPage = 0;
    /**
     * An "All" entry at index 0 followed by the server's categories. It is filled once per
     * fragment.
     */
    private List<CategoryStatusBean> goodsCategoryList = new ArrayList<>();
    /**
     * Holds at most one value, the scene's remaining milliseconds, which the countdown adapter
     * displays. It is emptied when the timer ends.
     */
    private List<Long> countDownTimeList = new ArrayList<>();
    /**
     * The same list object is handed to FlashSaleItemAdapter, so it is changed in place and the
     * adapter is notified afterwards rather than given a new list.
     */
    private List<ResFSGoodsInfoBean> goodsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout tRefreshLayout;
    private ResFSSceneBean scene;
    private String mGoodsId;
    private String mSort;
    /**
     * Passed unchanged to the activity's refreshCategoryData together with the category list.
     */
    private int index;
    private LoadMoreWrapper mWrapper;
    private DelegateAdapter delegateAdapter;
    private CountDownTImeAdapter countDownTImeAdapter;
    private FlashSaleItemAdapter goodsItemAdapter;
    private PaddingTopVlayoutAdapter paddingTopAdapter;
    private String choicedGcId = "";//选中的category
    private LinearLayout llLoading;
    public List<CategoryStatusBean> getGoodsCategoryList(){
        return goodsCategoryList;
    }

    /**
     * Stores the arguments in a Bundle so they survive re-creation of the fragment. The keys must
     * match the ones read in onCreate.
     */
    public static FlashSaleNewFragment newInstance(ResFSSceneBean scene,String goodId,String sort,int index) {
        FlashSaleNewFragment fragment = new FlashSaleNewFragment();
        Bundle b = new Bundle();
        b.putSerializable("STRFLASHSALESCENE", scene);
        b.putString("goodsId", goodId);
        b.putString("sort", sort);
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the event handlers can run while no
        // view exists. In that case getNet_flashsaleGoodsList returns early because its view
        // fields are null.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        try {
            scene = (ResFSSceneBean) getArguments().getSerializable("STRFLASHSALESCENE");
            mGoodsId = getArguments().getString("goodsId");
            mSort = getArguments().getString("sort");
            index = getArguments().getInt("index");
            // A missing scene closes the host activity. Any exception while reading the arguments
            // is only printed, which leaves the fields unset.
            if(scene == null){
                getActivity().finish();
            }else{
                // Only a positive remaining time produces a countdown row. Otherwise the countdown
                // list stays empty.
                if(scene.remain_msec > 0)  countDownTimeList.add(scene.remain_msec);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_newflashsale, container, false);
        initView();
        initsRecycleView();
        return mView;
    }

    private void initsRecycleView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setLayoutManager(layoutManager);

        List<LayoutHelper> helpers = new LinkedList<>();
        layoutManager.setLayoutHelpers(helpers);
        //子布局
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        helpers.add(singleLayoutHelper);
        // The countdown adapter is added before the goods adapter, so its row sits above the
        // goods. It receives this fragment as its TimerEndCallback, which leads to endsTime.
        countDownTImeAdapter = new CountDownTImeAdapter(getActivity(), countDownTimeList,singleLayoutHelper,this);
        delegateAdapter.addAdapter(countDownTImeAdapter);
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
        helpers.add(layoutHelper);

        goodsItemAdapter = new FlashSaleItemAdapter (getActivity(), goodsList, layoutHelper,scene);
        delegateAdapter.addAdapter(goodsItemAdapter);
        // The wrapper, not delegateAdapter, is attached to the RecyclerView. It adds the footer
        // and calls onLoadMore when that footer is reached.
        mWrapper = LoadMoreWrapper.with(delegateAdapter);
        mWrapper.setShowNoMoreEnabled(true)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(final LoadMoreAdapter.Enabled enabled) {
                        // The Enabled handle is kept so the response callback can turn further
                        // loading on or off according to hasmore.
                        loadMorenEnable = enabled;
                        curPage++;
                        getNet_flashsaleGoodsList();
                    }
                }).into(recyclerView);
        // Marks the list as built. changePos only sends a request once this is set.
        isLoadView = true;
    }

    private void initView() {
        recyclerView = mView.findViewById(R.id.rv_content);
        tRefreshLayout = mView.findViewById(R.id.tRefreshLayout);
        ivScrollTop = mView.findViewById(R.id.iv_scroll_top);
        tRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        tRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the response replaces goodsList.
                curPage = 1;
                getNet_flashsaleGoodsList();
            }
        });
        // Load-more in the refresh layout stays off because paging is done by the LoadMoreWrapper
        // footer.
        tRefreshLayout.setEnableLoadMore(false);
        initLoadPage();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.i("FlashSaleNewFragment", "onScrollStateChanged:" + newState);
                // Idle and dragging both clear isOperation. This lets the next onScrolled act
                // once, so the sort bar is toggled at most once per gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isOperation = false;
                    //判断是否到顶部
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                        ivScrollTop.setVisibility(View.GONE);
                        // At the top the sort bar is shown, and isOperation is set so that a
                        // trailing onScrolled cannot hide it again.
                        if (getActivity() != null && getActivity() instanceof FlashSaleNewActivity) {
                            isOperation = true;
                            ((FlashSaleNewActivity) getActivity()).showSort(0);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first onScrolled after isOperation is cleared acts. If dy > 0 it hides
                // the sort bar and the button, and if dy < 0 it shows both. If dy == 0 it uses up
                // the flag without any change.
                if (getActivity() != null && getActivity() instanceof FlashSaleNewActivity && !isOperation) {
                    isOperation = true;
                    if (dy > 0) {
                        ((FlashSaleNewActivity) getActivity()).hideSort(0);
                        ivScrollTop.setVisibility(View.GONE);
                    }
                    if (dy < 0) {
                        ((FlashSaleNewActivity) getActivity()).showSort(0);
                        ivScrollTop.setVisibility(View.VISIBLE);
                    }
                }
                LogUtils.i("FlashSaleNewFragment", "onScrolled:" + dy);
            }
        });
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                ivScrollTop.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private boolean isOperation;
    private ImageView ivScrollTop;

    /**
     * A preselected entry with an empty gc_id. choicedGcId also starts as "", so the default
     * request matches this entry.
     */
    private CategoryStatusBean getAllCategory() {
        CategoryStatusBean bean = new CategoryStatusBean();
        bean.gc_name = "All";
        bean.gc_id = "";
        bean.isChoiced = true;
        return bean;
    }

    /**
     * Stays null until the first load-more callback. Responses that arrive before then only change
     * the footer.
     */
    private LoadMoreAdapter.Enabled loadMorenEnable;

    /**
     * The category list is built from the first page-1 response that has data. Later refreshes and
     * category changes never rebuild it.
     */
    private boolean isFirstLoadCategory = true;

    private void getNet_flashsaleGoodsList() {
        // All four fields are set only in onCreateView, so an event or a timer end that comes
        // before the view exists sends no request.
        if(llLoading == null || mLoadPage == null || tRefreshLayout == null || mWrapper == null) return;
        llLoading.setVisibility(View.VISIBLE);
        String url = KiliUtils.getNewApiUrl("/v1/siteCode/flashsales/goods");
        Map<String, String> params = new HashMap<>();
        params.put("gc_id_1", choicedGcId);
        params.put("page", String.valueOf(curPage));
        params.put("size", String.valueOf(NewConstant.Number.PageSize));
        params.put("user_id", MyShopApplication.getInstance().getMemberID());
        // Every load, pull-to-refresh included, sends mSort.
        params.put("sort", mSort);
        params.put("goods_id", mGoodsId);
        // The hour parameter is sent only when a scene is present.
        if(scene != null){
            params.put("hour", scene.hour);
        }
        OkHttpUtils.get().url(url).params(params).build().execute(new MyStringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // The error path and the response path set different LoadPage states. Both hide
                // the spinner and end the refresh animation.
                mLoadPage.switchPage(1);
                llLoading.setVisibility(View.GONE);
                tRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(final String response) {
                tRefreshLayout.finishRefresh();
                llLoading.setVisibility(View.GONE);
                try {
                    mLoadPage.switchPage(3);
                    ResFSDetailData resFSDetailData = new Gson().fromJson(response, ResFSDetailData.class);
                    // A category change sets curPage to 1, so its response clears goodsList before
                    // adding and replaces the items. Pages 2, 3 and later skip this block and
                    // append.
                    if(curPage == 1) {
                        if ((resFSDetailData != null && resFSDetailData.data != null) && isFirstLoadCategory) {
                            goodsCategoryList.clear();
                            goodsCategoryList.add(getAllCategory());
                            isFirstLoadCategory = false;//只循环一次
                            if (resFSDetailData.data.categories != null && resFSDetailData.data.categories.size() > 0) {
                                goodsCategoryList.addAll(resFSDetailData.data.categories);
                                // The activity receives the categories only when the server sent
                                // at least one. Otherwise the list holds just "All", and the flag
                                // is still cleared.
                                if(getActivity() != null)((FlashSaleNewActivity)getActivity()).refreshCategoryData(goodsCategoryList,index);
                            }
                        }
                        goodsList.clear();
                    }
                    if(resFSDetailData != null && resFSDetailData.data != null){
                        if(resFSDetailData.data.goods != null && resFSDetailData.data.goods.size() > 0){
                            goodsList.addAll(resFSDetailData.data.goods);
                        }
                        // If hasmore is true, load-more is enabled again and the no-more footer is
                        // hidden. If it is false, or the data block is missing, paging stops and
                        // the no-more footer shows.
                        if (resFSDetailData.data.hasmore) {
                            if (loadMorenEnable != null)
                                loadMorenEnable.setLoadMoreEnabled(true);
                            mWrapper.setShowNoMoreEnabled(false);
                        } else {
                            if (loadMorenEnable != null)
                                loadMorenEnable.setLoadMoreEnabled(false);
                            mWrapper.setShowNoMoreEnabled(true);
                        }
                    }else{
                        if (loadMorenEnable != null)
                            loadMorenEnable.setLoadMoreEnabled(false);
                        mWrapper.setShowNoMoreEnabled(true);
                    }
                    // Both adapters are notified, because the delegate maps positions across the
                    // countdown and goods sections.
                    goodsItemAdapter.notifyDataSetChanged();
                    delegateAdapter.notifyDataSetChanged();

                }catch (Exception e){
                    // An exception in parsing or in the updates stops further paging and shows the
                    // no-more footer. goodsList keeps what it held when the exception was thrown.
                    e.printStackTrace();
                    if (loadMorenEnable != null) loadMorenEnable.setLoadMoreEnabled(false);
                    mWrapper.setShowNoMoreEnabled(true);
                    delegateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The countdown adapter calls this when the timer runs out. It removes the countdown row,
     * reloads page 1 and asks the activity to refresh for this scene.
     */
    @Override
    public void endsTime() {
        countDownTimeList.clear();
        countDownTImeAdapter.notifyDataSetChanged();
        curPage = 1;
        getNet_flashsaleGoodsList();
        ((FlashSaleNewActivity)getActivity()).refreshFragment(scene);
    }

    public void changePos(CategoryStatusBean bean) {
        // The chosen category and page 1 are always stored. The request itself is sent only after
        // the list has been built.
        choicedGcId = bean.gc_id;
        curPage = 1;
        if(isLoadView){
            if(recyclerView != null){
                recyclerView.scrollToPosition(0);
            }
            getNet_flashsaleGoodsList();
        }
    }

    private LoadPage mLoadPage;
    private boolean isLoadView = false;

    private void initLoadPage(){
        llLoading = mView.findViewById(R.id.llLoading);
        mLoadPage = (LoadPage) mView.findViewById(R.id.mLoadPage);
        // The LoadPage starts in the same state that a successful response sets.
        mLoadPage.switchPage(3);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashNeedUpdate(FlashSaleUpdateEvent event) {
        // An event reloads the list only when it names a scene with the same hour as this
        // fragment's scene. Other events are ignored.
        if(event != null && event.needUpdateScene != null && scene != null && scene.hour.equals(event.needUpdateScene.hour)){
            curPage = 1;
            getNet_flashsaleGoodsList();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Reloads page 1, because each request carries the member id taken from the application.
        curPage = 1;
        getNet_flashsaleGoodsList();
    }
}
