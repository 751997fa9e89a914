/*
 * Static helpers that read, write and remove single values in Android SharedPreferences, plus the
 * file name and key strings the app stores under. Each call fetches the preferences afresh through
 * getSharePerference in private mode, so no state is held here. Overloads without a file argument
 * always use the file named config; overloads with one use the name passed in. Every write goes
 * through commit, whose boolean result is discarded.
 */
package com.elrotia.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    /**
     * This name is meant for the overloads that take a file argument. The default overloads use
     * config instead, so a value written through one set cannot be read through the other.
     */
    public static class SPFileName {
        public static final String CONFIG = "kiliconfig";
    }

    public static class SPKey {
        public static final String DATE = "DATEYMD";
        public static final String ShareCounter = "sharecounter";

    }


    /**
     * A key identifies a value only within one file, so the same key in config and in another file
     * names two separate entries.
     */
    public static final String SP_UPDATE_REMIND = "updateRemind";
    public static final String SP_SHARE_CONFIG = "share_config";

    /*待支付轮询时间-s*/
    public static final String MPESA_TIMEOUT_SECONDS = "mpesaTimeoutSeconds";
    public static final String SP_ADJUST_ID = "elrotia_adjust_id";
    public static final String SP_COUNTY_ID_KEY = "sp_county_id_key";
    public static final String SP_TOWN_ID_KEY = "sp_town_id_key";
    public static final String SP_COUNTY_NAME_KEY = "sp_county_name_key";
    public static final String SP_TOWN_NAME_KEY = "sp_town_name_key";
    public static final String SP_HISTORY_PHONE_LOGIN_KEY = "sp_history_phone_login_key";
    public static final String SP_HISTORY_ACCOUNT_LOGIN_KEY = "sp_history_account_login_key";
    public static final String SP_GOOGLE_LOGIN_KEY = "sp_google_login_key";
    public static final String SP_HAS_ADDRESS_KEY = "sp_has_address_key";
    public static final String SP_CART_COUNT = "cart_count";
    public static final String SP_ON_TAP_LOGIN_TIME_KEY = "sp_on_tap_login_time_key";
    public static final String SP_AIRTIME_PHONE_KEY = "sp_airtime_phone_key";
    public static final String SP_AFTER_SALE_URL = "after_sale_url";

    public static final String SP_KILICHOICE_IMG = "elrotia_choice_img";
    public static final String SP_KILICHOICE_EXPLAIN = "elrotia_choice_explain";
    public static final String SP_KILICHOICE_QUESTION = "elrotia_choice_question";
    public static final String SP_SWITCH_ASK = "elrotia_switch_askmodule";
    public static final String SP_GARSATIX_API_URL_PREFIX = "garsatixApiUrlPrefix";
    public static final String SP_GARSATIX_WALLET_API_URL_PREFIX = "garsatixWalletApiUrlPrefix";
    public static final String SP_GARSATIX_WALLET_TIPS = "sp_garsatix_wallet_tips";
    public static final String SP_GARSATIX_WALLET_TIPS_URL = "sp_garsatix_wallet_tips_url";
    public static final String SP_USER_TYPE = "sp_user_type";
    public static final String WALLET_STATUS = "walletstatus";
    public static final String TOP_UP_INVITED = "invited";
    public static final String GROUP_BUY_LOOKED = "groupbuyguide";
    public static final String CHOICE_GENDER = "choicegender";
    public static final String SELECTED_GOODS = "selectivegoods";
    public static final String REDEEM_GOODS = "redeem_goods";
    public static final String UNCLEARABLE = "unclearable";
    public static final String ACCOUNT_TOKEN = "token";
    //钱包是否显示余额
    public static final String WALLET_SHOW_BALANCE = "showWalletBalance";
    //搜索页 布局，结果页是否展示分割线
    public static final String SEARCH_SHOW_LINE = "showSearchResultLine";
    public static final String SP_QING_FLOW_URL = "qing_flow_url";

    // 保存字段
    public static void setString(Context context, String key, String value) {
        // commit writes to disk before returning, blocking the calling thread.
        getSharePerference(context).edit().putString(key, value).commit();
    }

    // 保存boolean型
    public static void setBoolean(Context context, String key, boolean value) {
        getSharePerference(context).edit().putBoolean(key, value).commit();
    }

    // 保存int型
    public static void setInt(Context context, String key, int value) {
        getSharePerference(context).edit().putInt(key, value).commit();
    }

    // 保存Long型
    public static void setLong(Context context, String key, long value) {
        getSharePerference(context).edit().putLong(key, value).commit();
    }

    // 获得字段
    public static String getString(Context context, String key) {
        // Returns an empty string, not null, for a missing key, so a stored empty string and an
        // absent key look the same.
        return getSharePerference(context).getString(key, "");
    }

    // 获取boolean
    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false. A key stored with another type makes SharedPreferences
        // throw ClassCastException.
        return getSharePerference(context).getBoolean(key, false);
    }

    // 获取int
    public static int getInt(Context context, String key, int defaultValue) {
        // The caller's default is returned for a missing key; for example, getInt(context,
        // SP_CART_COUNT, 0) yields 0 before any setInt.
        return getSharePerference(context).getInt(key, defaultValue);
    }

    // 获取Long
    public static long getLong(Context context, String key, long defaultValue) {
        return getSharePerference(context).getLong(key, defaultValue);
    }

    // 获得字段
    public static String getString(Context context, String file, String key) {
        // Same as the two-argument getString but against the named file. Values written by the
        // default overloads are seen here only when file is config.
        return getSharePerference(context, file).getString(key, "");
    }

    // 获取boolean
    public static boolean getBoolean(Context context, String file, String key) {
        return getSharePerference(context, file).getBoolean(key, false);
    }

    /**
     * Unlike the three-argument getBoolean, this lets the caller choose the value returned for a
     * missing key.
     */
    public static boolean getBoolean(Context context, String file, String key, boolean value) {
        return getSharePerference(context, file).getBoolean(key, value);
    }

    // 获取int
    public static int getInt(Context context, String file, String key, int defaultValue) {
        return getSharePerference(context, file).getInt(key, defaultValue);
    }

    // 获取Long
    public static long getLong(Context context, String file, String key, long defaultValue) {
        return getSharePerference(context, file).getLong(key, defaultValue);
    }

    // 保存字段
    public static void setString(Context context, String file, String key, String value) {
        // Writes into the named file, which SharedPreferences creates on the first write.
        getSharePerference(context, file).edit().putString(key, value).commit();
    }

    // 保存boolean型
    public static void setBoolean(Context context, String file, String key, boolean value) {
        getSharePerference(context, file).edit().putBoolean(key, value).commit();
    }

    // 保存int型
    public static void setInt(Context context, String file, String key, int value) {
        getSharePerference(context, file).edit().putInt(key, value).commit();
    }

    // 保存Long型
    public static void setLong(Context context, String file, String key, long value) {
        getSharePerference(context, file).edit().putLong(key, value).commit();
    }

    /**
     * Deletes only this key in the named file. A later getString then returns the empty string,
     * and getInt or getLong return the supplied default.
     */
    public static void remove(Context context, String file, String key) {
        getSharePerference(context, file).edit().remove(key).commit();
    }

    /**
     * Removes the key from the config file only; the same key in other files stays.
     */
    public static void remove(Context context, String key) {
        getSharePerference(context).edit().remove(key).commit();
    }

    /**
     * Always opens the file named config, in private mode so that only this app can access it.
     */
    public static SharedPreferences getSharePerference(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Each distinct name is a separate store, also opened in private mode.
     */
    public static SharedPreferences getSharePerference(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
