package net.elrotia.shop.view.recyclerView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Builds the request of one page for RefreshRecyclerViewLayout: params already hold "limit" and
 * "skip"; the second argument is the user action that asked for the page.
 */
public interface RefreshRecyclerNetConfig {

    Observable getNetObservable(Map params, int action);
}
