/*
 * Wraps a RecyclerView in a pull-to-refresh layout and drives paged loading through a supplied
 * RefreshRecyclerNetConfig. The entry points (firstLoad, onRefresh, refresh, onLoadMore and the
 * prefetch) set the shared action code and then call loadPage. The start, success, empty and error
 * handlers switch on that code to pick the page to show (loading, content, empty or error), to
 * finish the header or footer animation, and to replace or append adapter rows. currentPage,
 * COUNT, cachedList and the prefetch flags are shared by these handlers. With prefetch on, each
 * successful page requests the next one and keeps it until the user loads more, and an optional
 * footer item shows the load-more status.
 */
package net.elrotia.shop.view.recyclerView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.elrotia.shop.R;
import net.elrotia.shop.base.BaseRefreshViewLayout;
import net.elrotia.shop.bean.FootLoadMoreBean;
import net.elrotia.shop.bean.ServerErrorMessageBean;
import net.elrotia.shop.constant.Constant;
import net.elrotia.shop.databinding.ViewRefreshRecyclerviewLayoutBinding;
import net.elrotia.shop.interfaces.RefreshRecyclerLoadStatusListener;
import net.elrotia.shop.manager.RefreshConfigManager;
import net.elrotia.shop.rxjava.RxJavaDataHelper;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.retrofithelper.rxexception.DefaultErrorBundle;
import net.elrotia.shop.widget.retrofithelper.rxexception.ErrorManager;
import net.elrotia.shop.widget.retrofithelper.rxschedulers.RxSchedulersHelper;

/**
 * The binding supplies the refresh layout (mBinding.refresh) and the list
 * (mBinding.baseRecyclerView) that the methods below work on.
 */
public class RefreshRecyclerViewLayout extends BaseRefreshViewLayout<ViewRefreshRecyclerviewLayoutBinding> {

    /**
     * Bean behind the load-more footer; created lazily by showLoadMoreStatus and set back to null
     * when the footer is removed.
     */
    public FootLoadMoreBean loadMoreBean;
    /**
     * True once showLoadMoreStatus has run past its early returns; reset by
     * removeLoadMoreStatusView.
     */
    public boolean loadMoreStatusAdded;
    /**
     * When true, the footer only takes status 1, so error and empty results leave it unchanged.
     */
    public boolean specialJudgment = false;
    /**
     * Supplies the request Observable for each page; while it is null, loadPage shows the error
     * page instead.
     */
    public RefreshRecyclerNetConfig netConfig;
    public Observable netObservable;
    /**
     * These two flags gate the empty and error pages for the first load (action 1) only.
     */
    public boolean handleError = true;
    public boolean handleEmpty = true;

    public RefreshRecyclerViewLayout(@NonNull Context context) {
        super(context);
    }

    public RefreshRecyclerViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        action = 1;
        setRefreshDataNotShowLoading(false);
        loadPage(1);
    }

    // 设置布局文件id
    @Override
    public int getLayoutId() {
        return R.layout.view_refresh_recyclerview_layout;
    }

    @Override
    public void initEvent(Context context) {
        super.initEvent(context);
        // Both swipe gestures go through this class's onRefresh and onLoadMore, so the action
        // codes are set for user gestures too.
        getRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                RefreshRecyclerViewLayout.this.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                RefreshRecyclerViewLayout.this.onRefresh();
            }
        });
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
        RefreshConfigManager.getInstance().initRefreshConfig(context);
        setRefreshLayout(mBinding.refresh);
        // Item changes, such as the footer rebinding after an adapter refresh, are applied without
        // a change animation.
        mBinding.baseRecyclerView.getItemAnimator().setChangeDuration(0);
    }

    // 显示加载更多状态
    public final void showLoadMoreStatus(int status) {
        //如果不需要添加不显示
        if (!mBuilder.getAddLoadMoteStatusView()) {
            return;
        }
        // Status 1 is set after success, 2 on error and 3 on empty; with specialJudgment on, only
        // 1 gets through.
        if (status!=1&&specialJudgment){
            return;
        }

        BaseDataBindingAdapter adapter = mBuilder.getAdapter();
        Integer key = Constant.ADAPTER_FOOT_KEY.LOAD_MORE_STATUS_FOOT_KEY;
        // The footer is added only when the flag, the adapter's own lookup and the bean all show
        // it absent, so repeated calls never add a second footer.
        if (!loadMoreStatusAdded&& !adapter.footContains(key) && loadMoreBean == null) {
            loadMoreBean = new FootLoadMoreBean();
            adapter.addSingleFootConfig(key, R.layout.foot_recycler_load_more, loadMoreBean);
        }
        loadMoreStatusAdded = true;
        // Covers a footer that exists while this layout holds no bean for it; the status is then
        // left as it was.
        if (loadMoreBean != null) {
            loadMoreBean.status = status;
        }
        // A full adapter refresh makes the footer rebind with its new status.
        mBuilder.getAdapter().refresh();
    }

    /**
     * 删除加载更多的状态显示foot
     */
    public void removeLoadMoreStatusView() {
        //如果不需要添加不显示
        if (!mBuilder.getAddLoadMoteStatusView() && specialJudgment && !loadMoreStatusAdded) {
            return;
        }

        // The return above happens only when all three conditions hold; otherwise an existing
        // footer is removed and the bean and flag are reset, so the next showLoadMoreStatus adds a
        // fresh one.
        BaseDataBindingAdapter adapter = mBuilder.getAdapter();
        Integer key = Constant.ADAPTER_FOOT_KEY.LOAD_MORE_STATUS_FOOT_KEY;
        if (adapter.footContains(key)) {
            adapter.removeFoot(key, R.layout.foot_recycler_load_more, loadMoreBean);
            loadMoreBean = null;
        }
        loadMoreStatusAdded = false;

    }

    // 请求数据
    public final void loadPage(int pageIndex) {
        Map<String, Object> body = new HashMap<>();
        body.put("limit", 20);
        if (pageIndex > 1) {
            BaseDataBindingAdapter adapter = mBuilder.getAdapter();
            if (adapter != null && adapter.getListData() != null && adapter.getListData().size() != 0) {
                adapter.getListData().size();
            }
        }
        // Offset paging: with COUNT 20, page 1 sends skip 0 and page 3 sends skip 40, each with
        // limit 20.
        body.put("skip",  (pageIndex - 1) * COUNT);
        if (netConfig == null) {
            initPageManager();
            mRecyclerPageManger.showPageError();
            return;
        }
        createBuilder();
        setRefreshLoaderMore(mBuilder.isRefresh(),mBuilder.isLoadMore());
        // The config gets both the body and the action, so it can tell a first load, a refresh, a
        // load-more and a prefetch apart.
        netObservable = netConfig.getNetObservable(body, action);
        // COUNT is read back after the config has seen the body, so a limit it changes is used for
        // later skips and for the full-page checks; the skip above still used the earlier COUNT.
        Integer count = (Integer) body.get("limit");
        COUNT = count;
        // Object mode only hands the raw result to the status listener and never fills the
        // adapter; list mode feeds the success, empty and error handlers.
        if (mBuilder.isDataObject()) {
            netObservable.doOnDispose(new Action() {
                @Override
                public void run() {
                    Logger.d("refreshRecycler==  dispose");
                }
            }).compose(RxJavaDataHelper.handleResult()).compose(RxSchedulersHelper.applyIoTransformer()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    Logger.d("onSubscribe : " + Thread.currentThread().getName());
                    // requestNetStart gets the Disposable, so the first-load loading page can hold
                    // it.
                    requestNetStart(d);
                }

                @Override
                public void onNext(Object o) {
                    Logger.d("refreshRecycler==  onNext");
                    if (o==null) {
                        requestNetEmpty();
                    }else if (mRefreshRecyclerLoadStatusListener!=null){
                        mRefreshRecyclerLoadStatusListener.onSucceed(o,action);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    //获取错误消息返回给当前ui
                    ServerErrorMessageBean messageBean = ErrorManager.handleError(new DefaultErrorBundle((Exception) e),isShowErrorToast);
                    requestNetError(messageBean.message,messageBean.code);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            netObservable.compose(RxJavaDataHelper.handleResult()).compose(RxSchedulersHelper.applyIoTransformer()).subscribe(new Observer() {
                // 列表数据不为空时按成功处理，否则显示空页面
                public void onListResult(List list) {
                    if (list != null && list.size() != 0) {
                        // The adapter is updated before the listener is told, so the listener sees
                        // the new rows.
                        requestNetSuccess(list);
                        if (mRefreshRecyclerLoadStatusListener!=null){
                            mRefreshRecyclerLoadStatusListener.onSucceed(list,action);
                        }
                    } else {
                        requestNetEmpty();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    requestNetStart(d);
                }

                @Override
                public void onNext(Object o) {
                    onListResult((List) o);
                }

                @Override
                public void onError(Throwable e) {
                    //获取错误消息返回给当前ui
                    ServerErrorMessageBean messageBean = ErrorManager.handleError(new DefaultErrorBundle(new IllegalAccessException(e.getMessage())),isShowErrorToast);
                    requestNetError(messageBean.message,messageBean.code);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    // 下来刷新
    @Override
    public void onRefresh() {
        // Action 2 makes the handlers finish the header animation; if the builder asks for a
        // refresh callback, the outside listener gets the event instead of loadPage(1).
        action = 2;
        setRefreshDataNotShowLoading(false);
        if (mBuilder.isRefreshCallBack()){
            mRefreshLoadMoreListener.onRefresh();
        }else {
            onRequestRefreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 赖在更多
    @Override
    public void onLoadMore() {
        // With prefetch on, a page that has already arrived is appended at once. A full cached
        // page (e.g. 20 of COUNT 20) starts another prefetch, while 12 items stops it. In the
        // latter case this method still falls through to the regular load-more below.
        if(mBuilder.isLoadMoreSecondPage()){
            if(mBuilder.isLoaderMoreSecondPageSuccess()){
                mBuilder.getAdapter().addAll(cachedList);
                setIsLoaderMoreSecondPageIng(false);
                setIsLoaderMoreSecondPageSuccess(false);
                if (cachedList.size() >= COUNT) {
                    // A full cached page starts the next prefetch, and the footer finishes at once
                    // because this tap needs no network request.
                    onLoadMoreSecondPage();
                    finishFootLoadMore();
                    return;
                }
            }else if(mBuilder.isLoaderMoreSecondPageIng()){
                // The tap is remembered, so the action 5 success branch appends the page as soon
                // as it lands instead of caching it.
                pendingSecondPage = true;
                return;
            }
        }
        // Reached when prefetch is off, when the cached page was short, or when the prefetch ended
        // empty or with an error; a normal action 3 request follows.
        setRefreshDataNotShowLoading(false);
        action = 3;
        if(mBuilder.isLoadMoreCallBack()){
            mRefreshLoadMoreListener.onLoadMore();
        }else{
            onRequestLoadMoreData();
        }

    }

    // 预加载下一页
    public void onLoadMoreSecondPage() {
        if (!mBuilder.isLoadMoreSecondPage()) {
            return;
        }
        // Action 5 routes results to the prefetch branches; the flags mark a request in flight
        // with no result yet, and currentPage only advances when the page arrives.
        action = 5;
        setRefreshDataNotShowLoading(false);
        setLoadMoreDataNotShowLoading(false);
        setIsLoaderMoreSecondPageIng(true);
        setIsLoaderMoreSecondPageSuccess(false);
        loadMoreSecondPage(true);
        loadPage(currentPage + 1);
    }

    // 加载更多
    public void onRequestLoadMoreData() {
        // Leaves action untouched, so the result is handled by whatever action the caller set.
        loadPage(currentPage+1);
    }

    // 刷新数据
    public void onRequestRefreshData() {
        loadPage(1);
    }

    //请求刷新
    @Override
    public void refresh() {
        super.refresh();
        // Action 6 replaces the list like a first load on success and clears the adapter on empty;
        // unlike the other entry points it passes true to setRefreshDataNotShowLoading.
        action = 6;
        setRefreshDataNotShowLoading(true);
        loadPage(1);
    }

    // 刷新成功
    @Override
    public void refreshSucc() {
        super.refreshSucc();
        // Once the base class reports a successful refresh, the footer is set to status 1.
        showLoadMoreStatus(1);
    }

    //请求 空页面
    @Override
    public void requestNetEmpty() {
        Logger.d("requestNetEmpty is return2");
        // The footer takes status 3 for every action before the per-action handling.
        showLoadMoreStatus(3);
        switch (action) {
            case 1:
                if (handleEmpty){
                    showPageEmpty();
                }
                break;
            case 2:
                // A pull refresh that returns nothing shows the empty page, stops the header and
                // drops the old rows.
                showPageEmpty();
                finishHeadRefresh();
                if (mBuilder.getAdapter() != null) {
                    mBuilder.getAdapter().clear();
                }
                break;
            case 3:
                // 上拉加载数据为空
                finishFootLoadMore();
                break;
            case 6:
                //刷新结果为空
                showPageEmpty();
                if (mBuilder.getAdapter() != null) {
                    mBuilder.getAdapter().clear();
                }

                break;
            case 5:
                // A prefetch with no data is no longer in flight or successful, so the next
                // onLoadMore falls through to a normal request.
                setIsLoaderMoreSecondPageEmpty(true);
                setIsLoaderMoreSecondPageIng(false);
                break;
        }
        // The base class handling runs last for every action.
        super.requestNetEmpty();
    }

    //失败
    @Override
    public void requestNetError(String message, int code) {
        if (TextUtils.isEmpty(message)) {
            message = "页面加载失败,请稍后重试";
        }
        setErrorMsg(message);
        // The footer takes status 2 for every action; action 6 has no branch below and keeps its
        // currentPage.
        showLoadMoreStatus(2);
        switch (action) {
            case 1:
                currentPage = 1;
                if (handleError){
                    showPageError();
                }
                break;
            case 2:
                currentPage = 1;
                finishHeadRefresh();
                break;
            case 3:
                finishFootLoadMore();
                break;
            case 5:
                // Same as the empty case: the prefetch stops counting as in flight, so onLoadMore
                // makes a normal request.
                setIsLoaderMoreSecondPageError(true);
                setIsLoaderMoreSecondPageIng(false);
                break;
        }
        super.requestNetError(message,code);
    }

    // 请求接口数据成功
    public void requestNetObjectSuccess(List list, int action) {
        // For callers that got the data themselves: null or empty lists take the empty path,
        // others the success path, both driven by the action field.
        if (list == null || list.size() == 0) {
            requestNetEmpty();
        } else {
            Logger.d("requestNetObjectSuccess" + list.size());
            requestNetSuccess(list);
        }
    }
    // 请求接口数据成功，并回调监听
    public void requestNetObjectSuccessCallback(List list, int action) {
        // Like requestNetObjectSuccess, but the status listener is also told, with the action
        // passed in.
        if (list == null || list.size() == 0) {
            requestNetEmpty();
        } else {
            Logger.d("requestNetObjectSuccess" + list.size());
            requestNetSuccess(list);
            if(mRefreshRecyclerLoadStatusListener!=null){
                mRefreshRecyclerLoadStatusListener.onSucceed(list,action);
            }
        }
    }

    @Override
    public void requestNetStart(Disposable disposable) {
        super.requestNetStart(disposable);
        switch (action) {
            // Only the first load shows the full-page loading view with its Disposable; a prefetch
            // marks itself in flight again.
            case 1:
                initPageManager();
                mRecyclerPageManger.showPageLoading(disposable);
                break;
            case 5:
                setIsLoaderMoreSecondPageIng(true);
                break;
        }
    }

    //成功
    @Override
    @SuppressWarnings("unchecked")
    public void requestNetSuccess(List list) {
        super.requestNetSuccess(list);
        switch (action) {
            case 1:
            case 6:
                isFirstIn = false;
                // 首次加载或主动刷新成功
                currentPage = 1;
                mBuilder.getAdapter().refresh(list);
                // With prefetch on, this sets action to 5 and fires the next request, so the steps
                // after it must not depend on action.
                onLoadMoreSecondPage();
                showLoadMoreStatus(1);
                showPageContent();
                setIsLoaderMore(true);
                Logger.d("Binding.baseRecyclerView" + (mBinding.baseRecyclerView.getVisibility() == VISIBLE));
                break;
            case 2:
                // 下拉刷新成功
                showPageContent();
                currentPage = 1;
                // An empty pull-refresh result keeps the old rows here.
                if (list != null && list.size() != 0) {
                    mBuilder.getAdapter().refresh(list);
                }
                finishHeadRefresh();
                onLoadMoreSecondPage();
                showLoadMoreStatus(1);
                break;
            case 3:
                // currentPage only moves when rows arrive, so an empty page is requested again
                // next time.
                if (list != null && list.size() != 0) {
                    // 不为空才增加页标
                    currentPage++;
                    mBuilder.getAdapter().addAll(list);
                }
                onLoadMoreSecondPage();
                finishFootLoadMore();
                showLoadMoreStatus(1);
                break;
            case 4:
                // Action 4 prepends rows with addAllTop and advances currentPage even when the
                // list is empty.
                currentPage++;
                if (list != null && list.size() != 0) {
                    mBuilder.getAdapter().addAllTop(list);
                }
                break;
            case 5:
                // The prefetched page counts as loaded at once, so the next prefetch asks for the
                // page after it.
                currentPage++;
                if(cachedList!=null){
                    cachedList.clear();
                }
                setIsLoaderMoreSecondPageIng(false);
                // If the user asked for more while this request was in flight, the page is
                // appended now; with COUNT 20, a page of 20 starts another prefetch and a page of
                // 12 stops.
                if(pendingSecondPage){
                    pendingSecondPage = false;
                    mBuilder.getAdapter().addAll(list);
                    finishFootLoadMore();
                    setIsLoaderMoreSecondPageSuccess(false);
                    if (list.size() >= COUNT) {
                        onLoadMoreSecondPage();
                    }
                }else{
                    //这次要保存，并且延迟添加到主列表
                    cachedList = list;
                    // The flag lets the next onLoadMore append cachedList without a request.
                    setIsLoaderMoreSecondPageSuccess(true);
                }
                break;
        }
    }

    // Need separate judgment
    public void setSpecialJudgment(boolean specialJudgment) {
        this.specialJudgment = specialJudgment;
    }

    public void setAddLoadMoteStatusView(boolean addLoadMoteStatusView) {
        // createBuilder runs first so the builder exists to take the flag.
        createBuilder();
        mBuilder.setAddLoadMoteStatusView(addLoadMoteStatusView);
    }

    //设置是否处理空页面和错误页面
    public void setIsHandlerEmptyAndError(boolean isHandlerEmpty, boolean isHandlerError) {
        // The builder is created first so the flags can be stored on it. The fields gate the
        // first-load empty and error pages.
        createBuilder();
        this.handleEmpty = isHandlerEmpty;
        this.handleError = isHandlerError;
        mBuilder.setIsHandlerEmpty(isHandlerEmpty);
        mBuilder.setIsHandlerError(isHandlerError);
    }

    public void setRefreshRecyclerNetConfig(RefreshRecyclerNetConfig netConfig) {
        this.netConfig = netConfig;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mBinding.baseRecyclerView;
    }

    // 显示加载更多状态
    public void handleLoadMoreStatusView(List list, int action) {
        // Shows status 1 whatever list and action are passed.
        showLoadMoreStatus(1);
    }

    /**
     * Set when load-more is asked for while a prefetch is in flight; cleared when that prefetch
     * succeeds.
     */
    public boolean pendingSecondPage;
    /**
     * The last prefetched page, waiting for onLoadMore to append it.
     */
    public List cachedList;

}
