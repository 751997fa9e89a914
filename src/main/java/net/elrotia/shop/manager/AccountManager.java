/*
 * Resolves the current CountryInfo from a copy held in BaseApplication, or else from a JSON string
 * stored through MMKVManager. From that CountryInfo it derives the calling code, id, currency
 * symbol, currency and region code. saveCountryInfo writes to both places, so later reads find the
 * value in memory first. The class keeps no state of its own, and a shared instance is reached
 * through a nested holder.
 */
package net.elrotia.shop.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elrotia.data.manager.MMKVManager;
import com.elrotia.data.module.CountryInfo;
import com.orhanobut.logger.Logger;

import net.elrotia.shop.base.BaseApplication;

public class AccountManager {

    public AccountManager() {
    }

    /**
     * getCountryInfo never returns null, so this call needs no null check.
     */
    public int getCountryCode() {

        return getCountryInfo().getCallingCode();
    }

    public int getCountryId() {
        CountryInfo countryInfo = getCountryInfo();
        return countryInfo != null ? countryInfo.getId() : 0;
    }

    /**
     * Checks memory first, then parses the cached JSON and puts the result into BaseApplication so
     * later calls skip parsing. If neither exists, it returns a new blank CountryInfo that is not
     * stored, so the result is never null.
     */
    public CountryInfo getCountryInfo() {
        CountryInfo countryInfo = BaseApplication.getCountryInfo();
        if (countryInfo != null) {
            return countryInfo;
        } else {
            CountryInfo cache = getCountryInfoFromCache();
            if (cache != null) {
                BaseApplication.setCountryInfo(cache);
                return cache;
            }
        }
        return new CountryInfo();
    }

    public String getCountrySymbol() {
        CountryInfo countryInfo = getCountryInfo();
        if (countryInfo == null || TextUtils.isEmpty(countryInfo.getCurrencySymbol())) {
            return "";
        } else {
            return countryInfo.getCurrencySymbol();
        }
    }

    /** The currency code of the current country (null when the country has none). */
    public String getCurrencyUnit() {
        return getCountryInfo().getCurrency();
    }

    public String getRegionCode() {
        return getCountryInfo().getCode();
    }

    /**
     * Returns true only when both the in-memory copy and the stored string are missing, and it
     * checks the raw string without parsing it.
     */
    public boolean isCountryInfoEmpty() {
        CountryInfo countryInfo = BaseApplication.getCountryInfo();
        return countryInfo == null && TextUtils.isEmpty(getCountryInfoString());
    }


    public void saveCountryInfo(CountryInfo info) {
        BaseApplication.setCountryInfo(info);
        String country = JSON.toJSONString(info);
        Logger.i("country info:" + country);
        MMKVManager.INSTANCE.saveCountryInfo(country);
    }

    private CountryInfo getCountryInfoFromCache() {
        String countryInfoString = getCountryInfoString();
        if (TextUtils.isEmpty(countryInfoString)) {
            return null;
        }
        return JSON.parseObject(countryInfoString, CountryInfo.class);
    }

    private String getCountryInfoString() {
        return MMKVManager.INSTANCE.getCountryInfo();
    }


    public static AccountManager getInstance() {
        return AccountManagerSingleton.getInstance();
    }

    public static class AccountManagerSingleton {
        private static final AccountManager INSTANCE = new AccountManager();

        public static AccountManager getInstance() {
            return INSTANCE;
        }

        private AccountManagerSingleton() {
        }
    }
}
