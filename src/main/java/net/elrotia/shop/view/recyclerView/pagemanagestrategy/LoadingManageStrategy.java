/*
 * Abstract base for the ways a list shows its loading, content, empty and error states. Subclasses
 * draw each state, read their options from the shared PageManageBuilder and call the retry
 * listener held here.
 */
package net.elrotia.shop.view.recyclerView.pagemanagestrategy;

import io.reactivex.disposables.Disposable;

import net.elrotia.shop.interfaces.PageErrorRetryListener;

/**
 * How a refreshable list shows its loading, content, empty and error states.
 */
public abstract class LoadingManageStrategy {

    protected PageManageBuilder mBuilder;
    protected PageErrorRetryListener mPageErrorRetryListener;

    public LoadingManageStrategy(PageManageBuilder builder) {
        this.mBuilder = builder;
    }

    public void setBuilder(PageManageBuilder builder) {
        this.mBuilder = builder;
    }

    public void setPageErrorRetryListener(PageErrorRetryListener pageErrorRetryListener) {
        this.mPageErrorRetryListener = pageErrorRetryListener;
    }

    /**
     * The Disposable arrives with the loading state, and each subclass decides whether to use it.
     */
    public abstract void showPageLoading(String loadingContent, Disposable disposable);

    public abstract void showPageContent();

    public abstract void showPageEmpty(String emptyMsg);

    public abstract void showPageError(String errorContent);
}
