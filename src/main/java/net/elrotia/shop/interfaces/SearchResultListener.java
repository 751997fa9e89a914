/*
 * Search callback: success carries a SearchInfo, failure carries nothing.
 */
package net.elrotia.shop.interfaces;

import net.elrotia.shop.bean.SearchInfo;

public interface SearchResultListener {

    void onSuccess(SearchInfo data);

    void onFail();

}
