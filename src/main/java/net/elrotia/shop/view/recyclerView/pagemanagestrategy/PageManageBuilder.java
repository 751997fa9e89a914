/*
 * Holds the options of one refreshable list as mutable fields. Each field has a getter and a
 * setter that returns the same builder so calls chain, e.g. new
 * PageManageBuilder(ctx).setAdapter(a).setRecyclerView(rv).setEmptyMsg(text). No value is checked
 * or derived, and a field keeps its default until set. RecyclerPageManger reads its texts and
 * switches on every call, so a later change applies to the next state shown. PageManagerStrategy
 * reads the recycler view only once, when it first builds its page manager.
 */
package net.elrotia.shop.view.recyclerView.pagemanagestrategy;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import net.elrotia.shop.widget.databindingadapter.BaseDataBindingAdapter;

/**
 * The settings of a refreshable list: its adapter and recycler view, paging and refresh switches,
 * second-page prefetch state, and the texts, images and background of its loading, empty and error
 * pages.
 */
public class PageManageBuilder {

    /**
     * Fixed at construction; every other setting can change at any time.
     */
    private final Context context;
    /**
     * Null until setAdapter is called; nothing here checks it.
     */
    private BaseDataBindingAdapter adapter;
    /**
     * The view PageManagerStrategy lays its state pages over. It must be set before that strategy
     * first shows a state, because it is read only then.
     */
    private RecyclerView recyclerView;
    /**
     * This and the next five second-page flags default to false and are only stored and returned.
     * The builder does not keep them consistent with one another, so several can be true at once.
     */
    private boolean choosePageManager;
    private boolean loaderMoreSecondPageEmpty;
    private boolean loaderMoreSecondPageIng;
    private boolean loaderMoreSecondPageSuccess;
    private boolean loaderMoreSecondPageError;
    private boolean loadMoreSecondPage;
    private boolean authLoadMoreSecondPage;
    /**
     * Defaults: refresh, load-more, the error and empty pages and both handler switches start on,
     * and every other flag starts off.
     */
    private boolean refresh = true;
    private boolean loadMore = true;
    /**
     * When false, RecyclerPageManger.showPageError does nothing, so the list keeps whatever state
     * it showed before.
     */
    private boolean showErrorStatus = true;
    /**
     * When false, RecyclerPageManger.showPageEmpty does nothing in the same way.
     */
    private boolean showEmptyStatus = true;
    /**
     * Text RecyclerPageManger passes to the error state, or null unless set.
     */
    private String retryMsg;
    /**
     * Text RecyclerPageManger passes to the empty state, or null unless set.
     */
    private String emptyMsg;
    /**
     * Text RecyclerPageManger passes to the loading state, or null unless set.
     */
    private String loadingMsg;
    private boolean loadMoreCallBack;
    private boolean refreshCallBack;
    /**
     * -1 means no background has been chosen, while the image resource ids below default to 0.
     */
    private int pageManagerBackgroundRes = -1;
    /**
     * Image PageManagerStrategy passes along with every empty state.
     */
    private int emptyImageRes;
    private int errorImageRes;
    private boolean showNoNet;
    private boolean dataObject;
    private boolean refreshDataNotShowLoading;
    private boolean loadMoreDataNotShowLoading;
    private boolean pageLayoutTop;
    private boolean addLoadMoteStatusView;
    /**
     * handlerEmpty and handlerError default to true and are only stored and returned here.
     */
    private boolean handlerEmpty = true;
    private boolean handlerError = true;

    public PageManageBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BaseDataBindingAdapter getAdapter() {
        return adapter;
    }

    public PageManageBuilder setAdapter(BaseDataBindingAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PageManageBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public boolean getChoosePageManager() {
        return choosePageManager;
    }

    public PageManageBuilder setChoosePageManager(boolean choosePageManager) {
        this.choosePageManager = choosePageManager;
        return this;
    }

    public boolean isLoaderMoreSecondPageEmpty() {
        return loaderMoreSecondPageEmpty;
    }

    public PageManageBuilder setIsLoaderMoreSecondPageEmpty(boolean loaderMoreSecondPageEmpty) {
        this.loaderMoreSecondPageEmpty = loaderMoreSecondPageEmpty;
        return this;
    }

    public boolean isLoaderMoreSecondPageIng() {
        return loaderMoreSecondPageIng;
    }

    public PageManageBuilder setIsLoaderMoreSecondPageIng(boolean loaderMoreSecondPageIng) {
        this.loaderMoreSecondPageIng = loaderMoreSecondPageIng;
        return this;
    }

    public boolean isLoaderMoreSecondPageSuccess() {
        return loaderMoreSecondPageSuccess;
    }

    public PageManageBuilder setIsLoaderMoreSecondPageSuccess(boolean loaderMoreSecondPageSuccess) {
        this.loaderMoreSecondPageSuccess = loaderMoreSecondPageSuccess;
        return this;
    }

    public boolean isLoaderMoreSecondPageError() {
        return loaderMoreSecondPageError;
    }

    public PageManageBuilder setLoaderMoreSecondPageError(boolean loaderMoreSecondPageError) {
        this.loaderMoreSecondPageError = loaderMoreSecondPageError;
        return this;
    }

    public boolean isLoadMoreSecondPage() {
        return loadMoreSecondPage;
    }

    public PageManageBuilder setLoadMoreSecondPage(boolean loadMoreSecondPage) {
        this.loadMoreSecondPage = loadMoreSecondPage;
        return this;
    }

    public boolean isAuthLoadMoreSecondPage() {
        return authLoadMoreSecondPage;
    }

    public PageManageBuilder setIsAuthLoadMoreSecondPage(boolean authLoadMoreSecondPage) {
        this.authLoadMoreSecondPage = authLoadMoreSecondPage;
        return this;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public PageManageBuilder setRefresh(boolean refresh) {
        this.refresh = refresh;
        return this;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public PageManageBuilder setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        return this;
    }

    public boolean isShowErrorStatus() {
        return showErrorStatus;
    }

    public PageManageBuilder setShowErrorStatus(boolean showErrorStatus) {
        this.showErrorStatus = showErrorStatus;
        return this;
    }

    public boolean isShowEmptyStatus() {
        return showEmptyStatus;
    }

    public PageManageBuilder setShowEmptyStatus(boolean showEmptyStatus) {
        this.showEmptyStatus = showEmptyStatus;
        return this;
    }

    public String getRetryMsg() {
        return retryMsg;
    }

    public PageManageBuilder setRetryMsg(String retryMsg) {
        this.retryMsg = retryMsg;
        return this;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public PageManageBuilder setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
        return this;
    }

    public String getLoadingMsg() {
        return loadingMsg;
    }

    public PageManageBuilder setLoadingMsg(String loadingMsg) {
        this.loadingMsg = loadingMsg;
        return this;
    }

    public boolean isLoadMoreCallBack() {
        return loadMoreCallBack;
    }

    public PageManageBuilder setIsLoadMoreCallBack(boolean loadMoreCallBack) {
        this.loadMoreCallBack = loadMoreCallBack;
        return this;
    }

    public boolean isRefreshCallBack() {
        return refreshCallBack;
    }

    public PageManageBuilder setIsRefreshCallBack(boolean refreshCallBack) {
        this.refreshCallBack = refreshCallBack;
        return this;
    }

    public int getPageManagerBackgroundRes() {
        return pageManagerBackgroundRes;
    }

    public PageManageBuilder setPageManagerBackgroundRes(int pageManagerBackgroundRes) {
        this.pageManagerBackgroundRes = pageManagerBackgroundRes;
        return this;
    }

    public int getEmptyImageRes() {
        return emptyImageRes;
    }

    public PageManageBuilder setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
        return this;
    }

    public int getErrorImageRes() {
        return errorImageRes;
    }

    public PageManageBuilder setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public boolean isShowNoNet() {
        return showNoNet;
    }

    public PageManageBuilder setShowNoNet(boolean showNoNet) {
        this.showNoNet = showNoNet;
        return this;
    }

    public boolean isDataObject() {
        return dataObject;
    }

    public PageManageBuilder setIsDataObject(boolean dataObject) {
        this.dataObject = dataObject;
        return this;
    }

    public boolean isRefreshDataNotShowLoading() {
        return refreshDataNotShowLoading;
    }

    public PageManageBuilder setRefreshDataNotShowLoading(boolean refreshDataNotShowLoading) {
        this.refreshDataNotShowLoading = refreshDataNotShowLoading;
        return this;
    }

    public PageManageBuilder setLoadMoreDataNotShowLoading(boolean loadMoreDataNotShowLoading) {
        this.loadMoreDataNotShowLoading = loadMoreDataNotShowLoading;
        return this;
    }

    public boolean isShowPageLayoutTop() {
        return pageLayoutTop;
    }

    public PageManageBuilder setPageLayoutTop(boolean pageLayoutTop) {
        this.pageLayoutTop = pageLayoutTop;
        return this;
    }

    public boolean getAddLoadMoteStatusView() {
        return addLoadMoteStatusView;
    }

    public PageManageBuilder setAddLoadMoteStatusView(boolean addLoadMoteStatusView) {
        this.addLoadMoteStatusView = addLoadMoteStatusView;
        return this;
    }

    public boolean getIsHandlerEmpty() {
        return handlerEmpty;
    }

    public PageManageBuilder setIsHandlerEmpty(boolean handlerEmpty) {
        this.handlerEmpty = handlerEmpty;
        return this;
    }

    public boolean getIsHandlerError() {
        return handlerError;
    }

    public PageManageBuilder setIsHandlerError(boolean handlerError) {
        this.handlerError = handlerError;
        return this;
    }
}
