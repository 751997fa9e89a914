/*
 * String constants that name where a goods list page was opened from, together with one key and
 * two prefix values. The file holds no logic; callers compare or pass these exact strings, so
 * changing a value changes what any reader of that string receives.
 */
package net.elrotia.shop.common;

public class EventTrackConstant {
    public static final String GOODS_LIST_PAGE_FROM_CATEGORY             = "goods_list_page_from_category";
    public static final String GOODS_LIST_PAGE_FROM_HOME_CATEGORY        = "goods_list_page_from_home_category";
    public static final String GOODS_LIST_PAGE_FROM_SEARCH_RECOMMEND_LIST = "goods_list_page_from_search_recommend_list";
    public static final String GOODS_LIST_PAGE_FROM_SEARCH_HISTORY        = "goods_list_page_from_search_history";
    public static final String GOODS_LIST_PAGE_FROM_HOT_KEY_LIST          = "goods_list_page_from_hot_key_list";
    public static final String GOODS_LIST_PAGE_FROM_HOT_KEY_SEARCH        = "goods_list_page_from_hot_key_search";
    public static final String GOODS_LIST_PAGE_FROM_CUSTOM_KEY_SEARCH     = "goods_list_page_from_custom_key_search";  //搜索列表相关
    public static final String GOODS_LIST_PAGE_FROM_KIM_KONG              = "goods_list_page_from_kim_kong";  //金刚区
    public static final String GOODS_LIST_PAGE_FROM_VOUCHER_LIST          = "goods_list_page_from_voucher_list";  //voucher列表
    public static final String GOODS_LIST_PAGE_FROM_CATEGORY_ALL          = "goods_list_page_from_category_all";
    public static final String GOODS_LIST_PAGE_FROM_NEW_ARRIVALS_BANNER   = "goods_list_page_from_new_arrivals_banner"; //新品首发


    /**
     * The trailing comment marks this as the key under which one of the values above is passed
     * along.
     */
    public static final String GOODS_LIST_PAGE_TRACK_FROM_KEY             = "goods_list_page_track_from_key"; //传递参数key

    /**
     * Both values here end in an underscore, so any text appended after them stays separated from
     * the prefix.
     */
    public static final String CATEGORY_ACTIVITY_                         = "category_activity_"; //类目page
    public static final String HOT_CATEGORY_ACTIVITY_                     = "hot_category_activity_"; //热卖page
}
