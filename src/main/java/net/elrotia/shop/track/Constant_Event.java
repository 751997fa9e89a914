/*
 * Defines the string vocabulary for tracked events: Action_Type names the kind of interaction,
 * Ref_Type names the kind of object an event points at, PARAMS_REF_TYPE and PARAMS_REF_ID are the
 * two parameter keys, and the remaining outer fields name screens and controls grouped by app
 * area. Every field is public, static and not final, so a reassignment anywhere is seen by every
 * later reader. Each value is its field name in lower case, for example HOME_BANNER is
 * "home_banner", except the two PARAMS_ keys.
 */
package net.elrotia.shop.track;

public class Constant_Event {
    /**
     * Kinds of interaction: opening a page or a window, or pressing a button, with buttons further
     * split into image, icon, product, category and text variants, plus DEFAULT; all values are
     * distinct within this class.
     */
    public static class Action_Type {
        public static String OPEN_PAGE = "open_page";

        public static String OPEN_WINDOW = "open_window";

        public static String BUTTON = "button";


        public static String IMAGE_BUTTON = "image_button";
        public static String ICON_BUTTON = "icon_button";
        public static String SKU_BUTTON = "sku_button";
        public static String CAT_BUTTON = "cat_button";
        public static String TEXT_BUTTON = "text_button";

        public static String DEFAULT = "default";
    }

    /**
     * Kinds of referenced object, such as product, category, order, payment, voucher, member or
     * shipment; values are distinct here, but PAYTYPE holds the same "paytype" string as the outer
     * PAYTYPE field.
     */
    public static class Ref_Type {
        public static String SKU = "sku";
        public static String POSITION = "position";
        public static String CAT = "cat";
        public static String KEY = "key";
        public static String ATTRIBUTES = "attributes";
        public static String ORDER = "order";
        public static String PAYTYPE = "paytype";
        public static String PAY_SN = "pay_sn";
        public static String NUMBER = "number";
        public static String PHONE = "phone";
        public static String VCODE = "vcode";
        public static String VOUCHER = "voucher";
        public static String STATUS = "status";
        public static String BRAND = "brand";
        public static String TOPIC = "topic";
        public static String CLASSIFY = "classify";
        public static String ARTICLE = "article";
        public static String MEMBER = "member";
        public static String REFERRAL = "referral";
        public static String SHIPPMENT = "shippment";
    }

    /**
     * Unlike the other fields, the value drops the PARAMS_ prefix, giving "ref_type", the same
     * text as the Record field name ref_type.
     */
    public static String PARAMS_REF_TYPE = "ref_type";

    /**
     * Same pattern as the key above: the value is "ref_id", matching Record.ref_id, so a reference
     * is carried as a type string plus an id string.
     */
    public static String PARAMS_REF_ID = "ref_id";

    //首页模块
    public static String HOME_BANNER = "home_banner";
    /**
     * Home screen blocks; more home entries follow in the HOME_MN_ group and the later HOME_
     * fields.
     */
    public static String HOME_TD = "home_td";
    public static String HOME_GS = "home_gs";
    public static String HOME_AIRTIME = "home_airtime";
    public static String HOME_SPECIALS = "home_specials";
    public static String HOME_HOTCAKE = "home_hotcake";
    public static String HOME_HOTCAT = "home_hotcat";

    /**
     * Search entry and the product and goods result lists it leads to.
     */
    public static String HOME_SEARCH = "home_search";
    public static String SEARCH_BUTTON = "search_button";
    public static String SKU_LIST = "sku_list";
    public static String GOODS_LIST = "goods_list";

    //分类模块
    public static String CATEGORY_BUTTON = "category_button";
    public static String CATEGORY = "category";

    //产品详情
    public static String SKU_DETAIL = "sku_detail";
    public static String SKU_SAVE = "sku_save";
    public static String SKU_SHARE = "sku_share";

    /**
     * Links shown from a product to other products, a store and the app's own channel.
     */
    public static String LINKED_SKU = "linked_sku";
    public static String LINKED_STORE = "linked_store";
    public static String LINKED_ELROTIA = "linked_elrotia";

    public static String SKU_HELP = "sku_help";
    public static String SKU_PRODUCT_DETAIL = "sku_product_detail";
    public static String PRODUCT_DETAIL = "product_detail";
    public static String SKU_SHOP = "sku_shop";
    public static String SHOP = "shop";
    public static String SKU_FEEDBACK = "sku_feedback";

    /**
     * Purchase flow from a product: buy now, the attribute window and value pick, add to cart, and
     * checkout either directly or from the cart.
     */
    public static String SKU_BUYNOW = "sku_buynow";
    public static String SKU_ATTR_WIN = "sku_attr_win";
    public static String SKU_ATTR_VALUE = "sku_attr_value";
    public static String ADD_TO_CART = "add_to_cart";
    public static String CHECK_OUT = "check_out";
    public static String CHECK_OUT_CART = "check_out_cart";
    public static String SKU_CART = "sku_cart";
    public static String CART = "cart";

    /**
     * Order submission and payment steps, from the submit page and payment-mode choice through the
     * online payment window to its processed state.
     */
    public static String SUBMIT_PAGE = "submit_page";
    public static String SUBMIT_ONLINE = "submit_online";
    public static String SUBMIT_PAYONDELIVERY = "submit_payondelivery";
    public static String SUBMIT_BUTTON = "submit_button";
    public static String SUCCESS_SUBMIT_ORDER = "success_submit_order";
    public static String ONLINE_PAY_WIN = "online_pay_win";
    /**
     * Holds "paytype", identical to Ref_Type.PAYTYPE, so code comparing only the string value
     * cannot tell which constant produced it.
     */
    public static String PAYTYPE = "paytype";
    public static String PAY_WIN_PROCESSED = "pay_win_processed";
    public static String PAY_STEP = "pay_step";

    // Flash Sale
    public static String HOME_FLASH = "home_flash";

    /**
     * Flash sale screen, its time tabs and the products listed under them.
     */
    public static String FLASH_SALES = "flash_sales";
    public static String TIME_TAB = "time_tab";
    public static String FLASH_SKU = "flash_sku";


    // 个体中心
    public static String ACCOUNT = "account";
    /**
     * Account centre actions: phone verification codes, and links to orders, favourites, shops,
     * addresses, vouchers and point balances.
     */
    public static String GET_VCODE = "get_vcode";
    public static String BIND_PHONE = "bind_phone";
    public static String VERIFY_PHONE = "verify_phone";
    public static String SHARE_VCODE = "share_vcode";
    public static String ACCOUNT_ORDER = "account_order";
    public static String ACCOUNT_FAV = "account_fav";
    public static String ACCOUNT_SHOP = "account_shop";
    public static String ACCOUNT_ADDR = "account_addr";
    public static String ACCOUNT_VOUCHER = "account_voucher";
    public static String ACCOUNT_KILIBOBS = "account_kilibobs";
    public static String ACCOUNT_SIGNBOBS = "account_signbobs";


    // Kilibobs
    public static String KILIBOBS = "kilibobs";
    public static String KILIBOBS_REDEEM = "kilibobs_redeem";
    public static String REDEEM_BUTTON = "redeem_button";

    //订单管理
    public static String MY_ORDERS = "my_orders";
    /**
     * Order management list, its tabs, details, and pay-now from the list or the detail page.
     */
    public static String ORDERS_TAB = "orders_tab";
    public static String ORDERS_DETAIL = "orders_detail";
    public static String LIST_PAYNOW = "list_paynow";
    public static String DETAILS_PAYNOW = "details_paynow";


    //设置
    public static String ACCOUNT_SETTINGS = "account_settings";
    /**
     * Settings screen and the actions reachable from it.
     */
    public static String SETTINGS = "settings";
    public static String CHECK_UPDATE = "check_update";
    public static String ABOUT_US = "about_us";
    public static String PROFILES = "profiles";
    public static String MODIFY_PASSWORD = "modify_password";
    public static String SUBMIT_FEEDBACK = "submit_feedback";

    //PUSH
    public static String VIEW_PUSH = "view_push";
    public static String HOMEPAGE_MAINMBANNER = "homepage_mainmbanner";

    //downloading
    public static String DOWNLOAD_CLICK = "download_click";
    public static String DOWNLOAD_STATUS = "download_status";

    /**
     * Further home screen shortcuts and sections, including brand, guess and life blocks.
     */
    public static String HOME_MN_TD = "home_mn_td";
    public static String HOME_NM_GS = "home_nm_gs";
    public static String HOME_MN_5K = "home_mn_5k";
    public static String HOME_MN_ORDER = "home_mn_order";
    public static String HOME_MN_LIFE = "home_mn_life";
    public static String HOME_MN_MSG = "home_mn_msg";
    public static String HOME_MN_CASH = "home_mn_cash";
    public static String HOME_MN_CAT = "home_mn_cat";
    public static String HOME_MN_ICON = "home_mn_icon";
    public static String HOME_TD_HOT = "home_td_hot";
    public static String HOME_BRAND = "home_brand";

    public static String HOME_GUESS = "home_guess";
    public static String HOME_GUESS_SHOP = "home_guess_shop";
    public static String HOME_LIFE = "home_life";

    /**
     * Life content: topics, tabs, list, detail with buy, related items, and share, follow and save
     * actions.
     */
    public static String LIFE_TOPIC = "life_topic";
    public static String LIFE_TAB = "life_tab";
    public static String LIFE_LIST = "life_list";
    public static String LIFE_DETAIL = "life_detail";
    public static String LIFE_DETAIL_BUY = "life_detail_buy";
    public static String LIFE_RELATED = "life_related";
    public static String LIFE_SHARE = "life_share";
    public static String LIFE_FOLLOW = "life_follow";
    public static String LIFE_SAVE = "life_save";

    /**
     * Cash and referral channels, with invite sharing split by channel into Facebook, Twitter and
     * SMS.
     */
    public static String CASH_CHANNEL = "cash_channel";
    public static String CASH_DETAIL = "cash_detail";
    public static String REFERRAL_CHANNEL = "referral_channel";
    public static String REFERRAL_INVITE_BTN = "referral_invite_btn";
    public static String REFERRAL_VIA_FB = "referral_via_fb";
    public static String REFERRAL_VIA_TW = "referral_via_tw";
    public static String REFERRAL_VIA_SMS = "referral_via_sms";
    public static String SKU_FEEDBACK_LINK = "sku_feedback_link";
    public static String SKU_DETAIL_CIRCLE = "sku_detail_circle";
    public static String SKU_DETAIL_LINK = "sku_detail_link";

    /**
     * Product page extras: shipping, cash on delivery, the feedback, detail and help tabs, chat
     * and returns.
     */
    public static String SKU_SHIPPMENT = "sku_shippment";
    public static String SKU_COD = "sku_cod";
    public static String SKU_EXT_TAB_FEED = "sku_ext_tab_feed";
    public static String SKU_EXT_TAB_DETAIL = "sku_ext_tab_detail";
    public static String SKU_EXT_TAB_HELP = "sku_ext_tab_help";
    public static String SKU_CHAT = "sku_chat";
    public static String SKU_RETURN = "sku_return";

    /**
     * Billing option choices, separating cash on delivery, online payment and cash with its info
     * view.
     */
    public static String BILL_OPTION_COD = "bill_option_cod";
    public static String BILL_OPTION_ONLINE = "bill_option_online";
    public static String BILL_OPTION_CASH = "bill_option_cash";
    public static String BILL_OPTION_CASH_INFO = "bill_option_cash_info";

    public static String HOME_CAT = "home_cat";
    public static String HOME_TODAY_DEAL_MORE = "home_today_deal_more";
    public static String HOME_REC = "home_rec";

    /**
     * Selective area: selected goods with a want action, and redeemable goods that can be bought
     * normally or redeemed.
     */
    public static String SELECTIVE_SELECTED = "selective_selected";
    public static String SELECTIVE_SELECTED_GOODS = "selective_selected_goods";
    public static String SELECTIVE_SELECTED_GOODS_WANT = "selective_selected_goods_want";
    public static String SELECTIVE_REDEEM = "selective_redeem";
    public static String SELECTIVE_REDEEM_GOODS = "selective_redeem_goods";
    public static String SELECTIVE_REDEEM_GOODS_BUY_NORMAL = "selective_redeem_goods_buy_normal";
    public static String SELECTIVE_REDEEM_GOODS_REDEEM = "selective_redeem_goods_redeem";
}
