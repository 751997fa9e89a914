/*
 * Keeps search settings in a static in-memory copy backed by SPManager storage; saving writes
 * storage first, then the cache.
 */
package net.elrotia.shop.utils;

import net.elrotia.shop.bean.SearchSettingBean;
import net.elrotia.shop.manager.SPManager;

public class SearchConfigUtil {

    public static SearchSettingBean cachedSearchSetting = null;

    public static SearchSettingBean getDefSearchSetting() {
        // Reads storage directly, ignoring the cache, and never returns null.
        final SearchSettingBean award = SPManager.SearchConfig.getSearchConfig();
        if (award != null) {
            return award;
        }
        return new SearchSettingBean();
    }

    public static SearchSettingBean getSearchSettingBean() {
        SearchSettingBean cached = cachedSearchSetting;
        if (cached != null) {
            return cached;
        }
        // Until a setting is saved, every call reads storage and may return null.
        return SPManager.SearchConfig.getSearchConfig();

    }

    public static void setSearchSettingBean(SearchSettingBean searchSettingBean) {
        SPManager.SearchConfig.saveSearchSetting(searchSettingBean);
        cachedSearchSetting = searchSettingBean;
    }

}
