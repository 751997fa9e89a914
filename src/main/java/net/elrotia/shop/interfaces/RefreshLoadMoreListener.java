/*
 * Paired callbacks for list refresh and loading more items.
 */
package net.elrotia.shop.interfaces;

public interface RefreshLoadMoreListener {

    void onRefresh();

    void onLoadMore();

}
