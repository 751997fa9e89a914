package net.elrotia.shop.view.recyclerView.pagemanagestrategy;

import io.reactivex.disposables.Disposable;

/**
 * Passes the list's page states to its strategy, with the texts kept in the builder; the empty and
 * error pages show only when the builder allows them.
 */
public class RecyclerPageManger {

    private PageManageBuilder mBuilder;
    private LoadingManageStrategy mPageManagerStrategy;

    public void setBuilder(PageManageBuilder builder) {
        this.mBuilder = builder;
    }

    public void setPageManagerStrategy(LoadingManageStrategy pageManagerStrategy) {
        this.mPageManagerStrategy = pageManagerStrategy;
    }

    public void showPageLoading(Disposable disposable) {
        mPageManagerStrategy.showPageLoading(mBuilder.getLoadingMsg(), disposable);
    }

    public void showContent() {
        mPageManagerStrategy.showPageContent();
    }

    public void showPageEmpty() {
        if (!mBuilder.isShowEmptyStatus()) return;
        mPageManagerStrategy.showPageEmpty(mBuilder.getEmptyMsg());
    }

    public void showPageError() {
        if (!mBuilder.isShowErrorStatus()) return;
        mPageManagerStrategy.showPageError(mBuilder.getRetryMsg());
    }
}
