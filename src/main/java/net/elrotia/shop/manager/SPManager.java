/*
 * Reads and writes small settings in shared preferences through SharedPrefsUtils: the search
 * setting as JSON, a per-country notification count and a refresh value stored as text.
 */
package net.elrotia.shop.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import net.elrotia.shop.bean.SearchSettingBean;
import net.elrotia.shop.utils.SharedPrefsUtils;

public class SPManager {

    /**
     * 搜索配置的读取与保存
     */
    public static class SearchConfig {
        /**
         * Returns null when nothing is stored or the string is empty; otherwise fastjson rebuilds
         * the bean.
         */
        public static SearchSettingBean getSearchConfig() {
            String searchSettingBeanStr = SharedPrefsUtils.getStringPreference("HomeSearchSettingBean");
            if (!TextUtils.isEmpty(searchSettingBeanStr)) {
                return JSON.parseObject(searchSettingBeanStr, SearchSettingBean.class);
            }
            return null;
        }


        /**
         * A null bean is ignored, so this cannot clear the stored setting.
         */
        public static void saveSearchSetting(SearchSettingBean searchSettingBean) {
            if (searchSettingBean != null) {
                SharedPrefsUtils.setStringPreference("HomeSearchSettingBean", JSON.toJSONString(searchSettingBean));
            }
        }
    }

    public static class NotificationNumData {
        public static int getNumber() {
            // The key is the country id followed by "number", e.g. id 3 reads "3number", so each
            // country keeps its own count, defaulting to 0.
            return SharedPrefsUtils.getIntegerPreference(AccountManager.getInstance().getCountryId() + "number", 0);
        }

        public static void saveNumber(int number) {
            SharedPrefsUtils.setIntegerPreference(AccountManager.getInstance().getCountryId() + "number", number);

        }
    }

    public static class DataRefresh {
        public static int get() {
            String clear = SharedPrefsUtils.getStringPreference("HomeDataRefresh");
            // Missing, empty or non-numeric text, such as "abc", yields 0.
            if (TextUtils.isEmpty(clear)) return 0;
            try {
                return Integer.parseInt(clear);
            } catch (Exception e) {
                return 0;
            }

        }
    }
}
