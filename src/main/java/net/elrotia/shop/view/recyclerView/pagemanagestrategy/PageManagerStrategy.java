/*
 * Implements the list states with a PageManager laid over the builder's recycler view. The
 * PageManager is created lazily on the first state shown and reused afterwards. A retry from its
 * error page goes to the retry listener if one is set. The loading text and Disposable are
 * ignored.
 */
package net.elrotia.shop.view.recyclerView.pagemanagestrategy;

import io.reactivex.disposables.Disposable;

import net.elrotia.shop.widget.pagemanage.PageManager;

/**
 * Shows the states as whole pages laid over the list (PageManager); a tap on the error page retries.
 */
public class PageManagerStrategy extends LoadingManageStrategy {

    private PageManager pageManager;

    public PageManagerStrategy(PageManageBuilder builder) {
        super(builder);
    }

    private PageManager pageManager() {
        // Built only once: a later setBuilder with another recycler view does not move the
        // existing pages.
        if (pageManager == null) {
            pageManager = PageManager.init(mBuilder.getRecyclerView(), () -> {
                if (mPageErrorRetryListener != null) mPageErrorRetryListener.errorRetry();
            });
        }
        return pageManager;
    }

    @Override
    public void showPageLoading(String loadingContent, Disposable disposable) {
        pageManager().showLoading();
    }

    @Override
    public void showPageContent() {
        pageManager().showContent();
    }

    @Override
    public void showPageEmpty(String emptyMsg) {
        pageManager().showEmpty(emptyMsg, mBuilder.getEmptyImageRes());
    }

    @Override
    public void showPageError(String errorContent) {
        pageManager().showError(errorContent);
    }
}
