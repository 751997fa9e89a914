/*
 * Base custom view that pairs a RecyclerView, supplied by the subclass, with a pull-to-refresh
 * layout and a page-state manager for loading, error and empty views. Most setters lazily create
 * one shared PageManageBuilder and write options into it. The bind methods put the adapter into
 * that builder and attach it to the RecyclerView. initPageManager then hands the builder to a
 * RecyclerPageManger and a LoadingManageStrategy. initPageManager must run before showPageError,
 * showPageContent or showPageEmpty, because only it creates the manager. The requestNet methods
 * keep one live Disposable and forward each result to an optional status listener, tagged with the
 * current action.
 */
package net.elrotia.shop.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

import net.elrotia.shop.interfaces.PageErrorRetryListener;
import net.elrotia.shop.interfaces.RefreshLoadMoreListener;
import net.elrotia.shop.interfaces.RefreshRecyclerLoadStatusListener;
import net.elrotia.shop.utils.CommonUtils;
import net.elrotia.shop.utils.UIUtils;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.LoadingManageStrategy;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.PageManageBuilder;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.PageManagerStrategy;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.RecyclerFootPageManageStrategy;
import net.elrotia.shop.view.recyclerView.pagemanagestrategy.RecyclerPageManger;
import net.elrotia.shop.widget.databindingadapter.BaseBindingItemPresenter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;
import net.elrotia.shop.widget.databindingadapter.BaseDataBindingDecorator;

/**
 * Generic over the data-binding type of the layout the subclass inflates; subclasses supply the
 * RecyclerView and the refresh and load-more callbacks.
 */
public abstract class BaseRefreshViewLayout<D extends ViewDataBinding> extends BaseCustomView<D> implements PageErrorRetryListener {
    /**
     * Action codes for the operation in progress; getAction returns one of them and the status
     * listener receives it with each callback.
     */
    public static final int ACTION_FIRST_LOAD = 1;
    public static final int ACTION_REFRESH = 2;
    public static final int ACTION_LOAD_MORE = 3;
    /**
     * 当用户设置了二次分页后，顶部分页
     */
    public static final int ACTION_TOP_LOAD_MORE = 4;
    /**
     * 当用户设置了二次分页后，再次分页
     */
    public static final int ACTION_SECOND_LOAD_MORE = 5;

    /**
     * Page-level refresh, separate from the pull-down refresh in ACTION_REFRESH.
     */
    public static final int ACTION_PAGE_REFRESH = 6;
    /**
     * Set to true in initView, so a newly built view counts as entered for the first time until
     * setIsFristIn changes it.
     */
    protected boolean isFirstIn;
    /**
     * Subscription of the request in flight; requestNetStart replaces it and onDestroy disposes
     * it.
     */
    public Disposable disposable;
    protected PageManageBuilder mBuilder;
    protected RecyclerPageManger mRecyclerPageManger;
    public LoadingManageStrategy loadingManageStrategy;
    protected RefreshLoadMoreListener mRefreshLoadMoreListener;
    protected RefreshRecyclerLoadStatusListener mRefreshRecyclerLoadStatusListener;
    /**
     * Page size; 20 items are requested per page unless a subclass changes it.
     */
    protected int COUNT = 20;//页面最大数量
    /**
     * Pages are counted from 1; refreshSucc puts this back to 1.
     */
    protected int currentPage = 1;//当前页面
    protected int action;//当前用户操作
    public RefreshLayout refreshLayout;
    /**
     * Set to true in initView; it is only stored here, for subclasses to read when an error
     * arrives.
     */
    protected boolean isShowErrorToast;//显示错误提示信息
    public BaseRefreshViewLayout(Context context) {
        this(context, null);
    }

    public BaseRefreshViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // Defaults are set here rather than in field initialisers, so they are applied when the
        // base class calls initView.
        isFirstIn = true;
        isShowErrorToast = true;
    }

    @Override
    public void initEvent(Context context) {

    }

    @Override
    public void initData(Context context) {

    }

    /**
     * 创建builder
     */
    public void createBuilder() {
        // Lazy creation shared by every configuration setter, so options set in any order go into
        // the same builder; after onDestroy clears it, the next setter builds a new one.
        if (mBuilder == null) {
            mBuilder = new PageManageBuilder(getContext());
        }
    }

    /**
     * 创建Manage 配置
     *
     * @param builder
     */
    public void create(PageManageBuilder builder) {
        this.mBuilder = builder;
    }

    /**
     * 创建RecyclerView 配置
     *
     * @param adapter
     */
    public void create(BaseDataBindingAdapter adapter) {
        createBuilder();
        mBuilder.setAdapter(adapter);
    }

    /**
     * 绑定适配器
     */
    public final void bindAdapter(BaseDataBindingAdapter adapter, boolean loaderMore, RecyclerView.LayoutManager layoutManager) {
        // The adapter goes into the builder before it is attached, so initPageManager can later
        // read it back with getAdapter.
        createBuilder();
        mBuilder.setAdapter(adapter);

        // A null layout manager falls back to a vertical LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        // This call also touches the refresh layout, so getRefreshLayout must already return a
        // layout when an adapter is bound.
        setIsLoaderMore(loaderMore);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    /**
     * 绑定适配器
     */
    public final void bindManagerAdapter(BaseDataBindingAdapter adapter, boolean loaderMore, RecyclerView.LayoutManager layoutManager) {
        // Same as bindAdapter, except that load-more is set before the RecyclerView is wired, and
        // CommonUtils gets the layout manager once the adapter is attached.
        createBuilder();
        mBuilder.setAdapter(adapter);
        setIsLoaderMore(loaderMore);
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());//默认是列表
        }
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        // Receives the final layout manager, including the default LinearLayoutManager when null
        // was passed.
        CommonUtils.setManagerConfig(layoutManager, getRecyclerView());
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;

    }

    /**
     * Every RecyclerView helper here goes through this, so it must return the same view each time.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 刷新
     */
    public void refresh() {

    }

    /**
     * 第一次进入要做的刷新
     */
    public void firstLoad() {

    }


    /**
     * 初始PageManger
     */
    public void initPageManager() {
        // Needs a builder that already exists, which means a bind, create or configuration setter
        // has run first.
        mBuilder.setRecyclerView(getRecyclerView());
        mBuilder.setAdapter(mBuilder.getAdapter());
        // The manager is created once and reused; later calls only give it the current builder and
        // strategy.
        if (mRecyclerPageManger == null) {
            mRecyclerPageManger = new RecyclerPageManger();
        }

        // An existing strategy, including one placed directly in the public field, is kept and
        // only receives the current builder.
        if (loadingManageStrategy == null) {
            //普通管理类型
            if (mBuilder.getChoosePageManager()) {
                loadingManageStrategy = new PageManagerStrategy(mBuilder);
            } else {
                loadingManageStrategy = new RecyclerFootPageManageStrategy(mBuilder);
            }
        } else {
            loadingManageStrategy.setBuilder(mBuilder);
        }
        mRecyclerPageManger.setBuilder(mBuilder);
        mRecyclerPageManger.setPageManagerStrategy(loadingManageStrategy);
        // Registers this view as the retry target, so a retry from the error state ends in
        // errorRetry and then firstLoad.
        loadingManageStrategy.setPageErrorRetryListener(this);
    }


    public void setOnLoadMoreListener(RefreshLoadMoreListener mRefreshLoadMoreListener) {
        this.mRefreshLoadMoreListener = mRefreshLoadMoreListener;
    }

    public abstract void onRefresh();

    public abstract void onLoadMore();

    /**
     * 设置二次分页的数据是否为空
     *
     * @param isLoaderMoreSecondPageEmpty true : 第二页的数据为空，false：不是为空
     */
    public void setIsLoaderMoreSecondPageEmpty(boolean isLoaderMoreSecondPageEmpty) {
        // The second-page flags write straight into mBuilder without createBuilder, so the builder
        // has to exist already.
        mBuilder.setIsLoaderMoreSecondPageEmpty(isLoaderMoreSecondPageEmpty);
    }

    /**
     * 设置二次分页，且当前是二次分页
     *
     * @param isLoaderMoreSecondPageIng
     */
    public void setIsLoaderMoreSecondPageIng(boolean isLoaderMoreSecondPageIng) {
        mBuilder.setIsLoaderMoreSecondPageIng(isLoaderMoreSecondPageIng);
    }

    /**
     * 设置二次分页，且当前二次分页成功
     *
     * @param isLoaderMoreSecondPageSuccess
     */
    public void setIsLoaderMoreSecondPageSuccess(boolean isLoaderMoreSecondPageSuccess) {
        mBuilder.setIsLoaderMoreSecondPageSuccess(isLoaderMoreSecondPageSuccess);
    }

    /**
     * 设置二次分页，且当前二次分页错误
     *
     * @param isLoaderMoreSecondPageError
     */
    public void setIsLoaderMoreSecondPageError(boolean isLoaderMoreSecondPageError) {
        mBuilder.setLoaderMoreSecondPageError(isLoaderMoreSecondPageError);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        getRecyclerView().setItemAnimator(animator);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        getRecyclerView().addOnScrollListener(onScrollListener);
    }

    /**
     * 是否需要当是二次分页的时候，不显示之前的数据
     *
     * @param loadMoreSecondPage
     */
    public void loadMoreSecondPage(boolean loadMoreSecondPage) {
        createBuilder();
        mBuilder.setLoadMoreSecondPage(loadMoreSecondPage);
    }

    /**
     * 是否二次分页
     *
     * @param isCanLoaderMoreSecond 在请求网络之前设置，中途有可能去掉二级分页，如果当前分页大于1，不在进行二级分页，如果当前未分页，则可以继续进行
     */
    public void setIsAuthLoadMoreSecondPage(boolean isCanLoaderMoreSecond) {
        // Per its original note, it should be set before the request, and once paging has gone
        // past the first page no second-level paging starts.
        createBuilder();
        mBuilder.setIsAuthLoadMoreSecondPage(isCanLoaderMoreSecond);
    }

    public void setAdapter(BaseDataBindingAdapter adapter) {
        // Shorthand for a load-more-enabled adapter with the default linear layout manager;
        // setLoadMoreAdapter has the same effect.
        bindAdapter(adapter, true, null);
    }

    public void setAdapter(BaseDataBindingAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        bindAdapter(adapter, true, layoutManager);
    }

    /**
     * 加载行为
     */
    public void setLoadMoreAdapter(BaseDataBindingAdapter adapter) {
        bindAdapter(adapter, true, null);
    }

    /**
     * 加载行为 适合于 LayoutManager需要配置
     */
    public void setLoadMoreAdapter(BaseDataBindingAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        bindAdapter(adapter, true, layoutManager);
    }

    /**
     * 不加载更多
     */
    public void setNotLoadMoreAdapter(BaseDataBindingAdapter adapter) {
        // Binds the adapter with load-more turned off in both the builder and the refresh layout.
        bindAdapter(adapter, false, null);
    }

    public void setRecyclerViewBackgroundRes(int backgroundRes) {
        getRecyclerView().setBackgroundResource(backgroundRes);
    }

    public void setRootViewBackgroundRes(int backgroundRes) {
        // Sets the background on the refresh layout's own root view, not on the RecyclerView.
        getRefreshLayout().getLayout().setBackgroundResource(backgroundRes);
    }

    public void setHeadRefreshView(RefreshHeader headRefresh) {
        getRefreshLayout().setRefreshHeader(headRefresh);
    }

    /**
     * 结束加载更多
     */
    public void finishFootLoadMore() {
        getRefreshLayout().finishLoadMore(true);
    }

    /**
     * 结束刷新
     */
    public void finishHeadRefresh() {
        getRefreshLayout().finishRefresh(true);
    }

    /**
     * 刷新成功要重置为第一页
     */
    public void refreshSucc() {
        currentPage = 1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean isFirstIn() {
        return isFirstIn;
    }

    public void setIsFristIn(boolean isFristIn) {
        this.isFirstIn = isFristIn;
    }

    /**
     * Updates the builder flag and the refresh layout together, so the stored option and the pull
     * gesture stay the same.
     */
    private void setIsRefresh(boolean isRefresh) {
        createBuilder();
        mBuilder.setRefresh(isRefresh);
        getRefreshLayout().setEnableRefresh(isRefresh);
    }

    /**
     * 绑定适配器 只有当使用自定义的PageManageStrategy的时候才能使用
     */
    public void setManagerAdapter(BaseDataBindingAdapter adapter) {
        // The Manager variants run bindManagerAdapter; load-more is false here and true in
        // setLoadManagerAdapter.
        bindManagerAdapter(adapter, false, null);
    }

    public void setLoadManagerAdapter(BaseDataBindingAdapter adapter) {
        bindManagerAdapter(adapter, true, null);
    }

    /**
     * 绑定适配器 适合于 LayoutManager需要配置 只有当使用自定义的PageManageStrategy的时候才能使用
     */
    public void setManagerAdapter(BaseDataBindingAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        bindManagerAdapter(adapter, false, layoutManager);
    }

    public void setLoadManagerAdapter(BaseDataBindingAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        bindManagerAdapter(adapter, true, layoutManager);
    }

    /**
     * Depends on mRecyclerPageManger, which only initPageManager creates.
     */
    public void showPageError() {
        mRecyclerPageManger.showPageError();
        Logger.d("showPageError");
    }

    public void showPageContent() {
        mRecyclerPageManger.showContent();
    }

    public void showPageEmpty() {
        mRecyclerPageManger.showPageEmpty();
    }

    public void requestNetStart(Disposable disposable) {
        // Disposes of the previous request before storing the new one, so only the latest request
        // can still deliver results; for example, a refresh started during a load-more cancels the
        // load-more.
        if (this.disposable != null) {
            this.disposable.dispose();
            this.disposable = null;
        }
        this.disposable = disposable;
        // The listener is optional; each callback passes action so it can tell a first load from a
        // refresh or a load-more.
        if (mRefreshRecyclerLoadStatusListener != null) {
            mRefreshRecyclerLoadStatusListener.onStart(action);
        }
    }

    /**
     * titleTip is passed to the listener unchanged along with the message and the action.
     */
    public void requestNetError(String errorMsg, int titleTip) {
        if (mRefreshRecyclerLoadStatusListener != null) {
            mRefreshRecyclerLoadStatusListener.onError(errorMsg, titleTip, action);
        }
    }

    /**
     * Empty in the base class; subclasses that display results override it.
     */
    public void requestNetSuccess(List list) {

    }

    /**
     * Unlike start and error, this callback is all that happens here; the empty page view is shown
     * separately through showPageEmpty.
     */
    public void requestNetEmpty() {
        if (mRefreshRecyclerLoadStatusListener != null)
            mRefreshRecyclerLoadStatusListener.onEmpty(action);
    }


    public void setRefreshRecyclerLoadStatusListener(RefreshRecyclerLoadStatusListener refreshRecyclerLoadStatusListener) {
        this.mRefreshRecyclerLoadStatusListener = refreshRecyclerLoadStatusListener;
    }

    /**
     * 错误重试的
     */
    @Override
    public void errorRetry() {
        // Both firstLoad and errorRetry are empty here, so overriding firstLoad also decides what
        // a retry from the error view does.
        firstLoad();
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 跳转到指定位置
     */
    public void scrollToPosition(int index) {
        getRecyclerView().scrollToPosition(index);
    }

    public void smoothScrollToPosition(int index) {
        getRecyclerView().smoothScrollToPosition(index);
    }

    /**
     * Creates the builder on demand, so callers always receive a builder, and it is the same one
     * the setters write into.
     */
    public PageManageBuilder getBuilder() {
        createBuilder();
        return mBuilder;
    }

    public void setIsShowErrorStatus(boolean isShowErrorStatus) {
        createBuilder();
        mBuilder.setShowErrorStatus(isShowErrorStatus);
    }

    public void setIsShowEmptyStatus(boolean isShowEmptyStatus) {
        createBuilder();
        mBuilder.setShowEmptyStatus(isShowEmptyStatus);
    }

    public void setErrorMsg(String errorMsg) {
        createBuilder();
        mBuilder.setRetryMsg(errorMsg);
    }

    /**
     * The resource ID is turned into a string when this is called, so the builder stores only the
     * text.
     */
    public void setErrorMsg(int errorMsg) {
        createBuilder();
        mBuilder.setRetryMsg(UIUtils.getString(errorMsg));
    }

    public void setEmptyMsg(String emptyMsg) {
        createBuilder();
        mBuilder.setEmptyMsg(emptyMsg);
    }

    public void setEmptyMsg(int emptyMsg) {
        createBuilder();
        mBuilder.setEmptyMsg(UIUtils.getString(emptyMsg));
    }

    public void setIsLoadMoreCallBack(boolean isLoadMoreCallBack) {
        createBuilder();
        mBuilder.setIsLoadMoreCallBack(isLoadMoreCallBack);
    }

    public void setIsRefreshCallBack(boolean isRefreshCallBack) {
        createBuilder();
        mBuilder.setIsRefreshCallBack(isRefreshCallBack);
    }

    /**
     * 设置pageManager的背景
     *
     * @param backgroundRes 资源
     */
    public void setPageManagerBackgroundRes(int backgroundRes) {
        createBuilder();
        mBuilder.setPageManagerBackgroundRes(backgroundRes);
    }

    public void setEmptyRes(int emptyRes) {
        createBuilder();
        mBuilder.setEmptyImageRes(emptyRes);
    }

    public void setErrorRes(int errorRes) {
        createBuilder();
        mBuilder.setErrorImageRes(errorRes);
    }

    public void setShowNoNet(boolean showNoNet) {
        createBuilder();
        mBuilder.setShowNoNet(showNoNet);
    }

    public void setIsShowPageManager(boolean choosePageManager) {
        createBuilder();
        mBuilder.setChoosePageManager(choosePageManager);
    }

    public void setAdapterItemPresenter(BaseBindingItemPresenter itemPresenter) {
        // Does nothing, without error, when no adapter has been bound yet or the presenter is
        // null; setAdapterItemDecorator follows the same rule.
        if (mBuilder.getAdapter() == null) {
            return;
        }
        if (itemPresenter == null)
            return;
        mBuilder.getAdapter().setItemPresenter(itemPresenter);
    }

    public void setAdapterItemDecorator(BaseDataBindingDecorator itemDecorator) {
        if (mBuilder.getAdapter() == null) {
            return;
        }
        if (itemDecorator == null)
            return;
        mBuilder.getAdapter().setItemDecorator(itemDecorator);
    }

    public void setLoadingMsg(String loadingMsg) {
        createBuilder();
        mBuilder.setLoadingMsg(loadingMsg);
    }

    public void setChangeDuration(int duration) {
        // Changes the animator the RecyclerView currently holds, so any animator set through
        // setItemAnimator must be in place first.
        getRecyclerView().getItemAnimator().setChangeDuration(duration);
    }

    public void setIsShowErrorToast(boolean isShowErrorToast) {
        this.isShowErrorToast = isShowErrorToast;
    }

    /**
     * 是否加载更多，是否刷新
     */
    public void setRefreshLoaderMore(boolean isRefresh, boolean isLoaderMore) {
        // Both halves update the builder and the refresh layout, so this method also needs a
        // refresh layout to be available.
        setIsLoaderMore(isLoaderMore);
        setIsRefresh(isRefresh);
    }

    /**
     * 设置是否加载更多
     */
    public void setIsLoaderMore(boolean isLoaderMore) {
        createBuilder();
        mBuilder.setLoadMore(isLoaderMore);
        // Turning load-more off here also disables the refresh layout's footer loading.
        getRefreshLayout().setEnableLoadMore(isLoaderMore);
    }

    /**
     * 设置Http请求类型 false：Model类型，true:Map类型
     */
    public void setIsDatObject(boolean isDatObject) {
        createBuilder();
        mBuilder.setIsDataObject(isDatObject);
    }

    public void setRefreshDataNotShowLoading(boolean refreshDataNotShowLoading) {
        createBuilder();
        mBuilder.setRefreshDataNotShowLoading(refreshDataNotShowLoading);
    }

    public void setLoadMoreDataNotShowLoading(boolean loadMoreDataNotShowLoading) {
        createBuilder();
        mBuilder.setLoadMoreDataNotShowLoading(loadMoreDataNotShowLoading);
    }

    /**
     * 设置pageManger的布局都顶部还是底部 true表示顶部，反则底部有默认的处理
     */
    public void setPageLayoutTop(boolean loadMoreDataNotShowLoading) {
        createBuilder();
        mBuilder.setPageLayoutTop(loadMoreDataNotShowLoading);
    }


    /**
     * Disposes of the pending request and drops the builder, the manager and the strategy.
     * Configuration setters rebuild the builder, but the page-state methods need initPageManager
     * to run again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
        mBuilder = null;
        disposable = null;
        mRecyclerPageManger = null;
        loadingManageStrategy = null;
    }

    /**
     * @return 手动操作的行为类型
     */
    public int getAction() {
        // Returns the action that the status listener callbacks also receive.
        return action;
    }
}
