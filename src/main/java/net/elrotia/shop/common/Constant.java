/*
 * Keeps the app's fixed strings: query addresses for server operations, the analytics channel name
 * and two cache folders. Each address constant is URL_CONTEXTPATH joined with a literal act and op
 * pair when the class loads, so all of them carry API_HOST until the host is swapped elsewhere.
 * getTrackingList is the only address assembled per call, since its waybill number is known only
 * then.
 */
package net.elrotia.shop.common;

import android.os.Environment;

/**
 * Request addresses of the older code. They are written for the default area's API host;
 * OkHttpUtils sends them to the host of the chosen area (OkHttpUtils.setOriginalUrl / switchUrl).
 * Each address names its action and operation after the constant, and callers append their
 * parameters with "&name=value".
 */
public class Constant {

    /** The host the addresses are written for: that of AreaConfig.DEFAULT_CONFIG. */
    public static final String API_HOST = "mobile.shop-ke.example";

    public static final String URL_CONTEXTPATH = "http://" + API_HOST + "/mobile/index.php?";

    /** The install channel reported to analytics. */
    public static final String CHANNEL = "google_play";

    /**
     * Resolved once, when Constant is first loaded, through
     * Environment.getExternalStorageDirectory(), then suffixed with elrotia/. The two public
     * folders add one more folder each, ending in a slash, so a caller appends only a file name,
     * as in CACHE_DIR_IMG_UPLOADING + "1.jpg". Only paths are built here; no folder is created.
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/elrotia/";
    /** Where downloaded patches are kept. */
    public static final String CACHE_DIR_PATCH = CACHE_DIR + "patch/";
    /** Where pictures are compressed before upload. */
    public static final String CACHE_DIR_IMG_UPLOADING = CACHE_DIR + "uploading/";

    /**
     * Constants run in ASCII order of their names, capitals before lower case, so add new ones in
     * place to spot duplicates. When a name has one word after URL_, op is index: URL_REFUND gives
     * act=refund&op=index, while URL_REFUND_INFO_NEW gives act=refund&op=info_new.
     */
    public static final String URL_ACCOUNT_OTHER_INFO = URL_CONTEXTPATH + "act=account&op=other_info";
    public static final String URL_ADDRESS_ADD = URL_CONTEXTPATH + "act=address&op=add";
    public static final String URL_ADDRESS_DETAILS = URL_CONTEXTPATH + "act=address&op=details";
    /**
     * op is detele here and for URL_CART_DETELE, while URL_DELETE_FAV and URL_DELETE_MSG put
     * delete in act; each string is sent exactly as written, so copy it unchanged when building a
     * similar address.
     */
    public static final String URL_ADDRESS_DETELE = URL_CONTEXTPATH + "act=address&op=detele";
    public static final String URL_ADDRESS_EDIT = URL_CONTEXTPATH + "act=address&op=edit";
    public static final String URL_ADDRESS_LIST = URL_CONTEXTPATH + "act=address&op=list";
    public static final String URL_ADD_CART = URL_CONTEXTPATH + "act=add&op=cart";
    /**
     * Shares act=add with URL_ADD_CART and differs only in op, cart_multi against cart;
     * URL_ADD_FAV also uses act=add.
     */
    public static final String URL_ADD_CART_MULTI = URL_CONTEXTPATH + "act=add&op=cart_multi";
    public static final String URL_ADD_FAV = URL_CONTEXTPATH + "act=add&op=fav";
    public static final String URL_AFTERSALE_PICKUP = URL_CONTEXTPATH + "act=aftersale&op=pickup";
    public static final String URL_AIRTELPAY = URL_CONTEXTPATH + "act=airtelpay&op=index";
    public static final String URL_ARTICLE_FAV = URL_CONTEXTPATH + "act=article&op=fav";
    public static final String URL_ARTICLE_IMG_UPLOAD = URL_CONTEXTPATH + "act=article&op=img_upload";
    public static final String URL_ARTICLE_LIST = URL_CONTEXTPATH + "act=article&op=list";
    public static final String URL_ARTICLE_PUBLISH = URL_CONTEXTPATH + "act=article&op=publish";
    public static final String URL_ARTICLE_UNFAV = URL_CONTEXTPATH + "act=article&op=unfav";
    public static final String URL_BIND_INVITE_CODE = URL_CONTEXTPATH + "act=bind&op=invite_code";
    public static final String URL_BONGAPOINT = URL_CONTEXTPATH + "act=bongapoint&op=index";
    /**
     * send_code and verify_code share act=buy and are distinct from URL_SEND_VALID_CODE and
     * URL_CHECK_VALID_CODE, which use act=send and act=check.
     */
    public static final String URL_BUY_SEND_CODE = URL_CONTEXTPATH + "act=buy&op=send_code";
    /**
     * The step number is part of op: step1 here, step1_voucher_code_check next, and step2_new for
     * the second step; this class has no plain step2 address.
     */
    public static final String URL_BUY_STEP1 = URL_CONTEXTPATH + "act=buy&op=step1";
    public static final String URL_BUY_STEP1_VOUCHER_CODE_CHECK = URL_CONTEXTPATH + "act=buy&op=step1_voucher_code_check";
    public static final String URL_BUY_STEP2_NEW = URL_CONTEXTPATH + "act=buy&op=step2_new";
    public static final String URL_BUY_VERIFY_CODE = URL_CONTEXTPATH + "act=buy&op=verify_code";
    public static final String URL_BUY_VOUCHER = URL_CONTEXTPATH + "act=buy&op=voucher";
    public static final String URL_BUY_VOUCHER_ORDER = URL_CONTEXTPATH + "act=buy&op=voucher_order";
    /**
     * voucher_order appears under act=buy as plain, _garsatix and _pin, beside voucher_pay_pin;
     * each is its own op string.
     */
    public static final String URL_BUY_VOUCHER_ORDER_GARSATIX = URL_CONTEXTPATH + "act=buy&op=voucher_order_garsatix";
    public static final String URL_BUY_VOUCHER_ORDER_PIN = URL_CONTEXTPATH + "act=buy&op=voucher_order_pin";
    public static final String URL_BUY_VOUCHER_PAY_PIN = URL_CONTEXTPATH + "act=buy&op=voucher_pay_pin";
    public static final String URL_CANCEL_REFUND_APPLY = URL_CONTEXTPATH + "act=cancel&op=refund_apply";
    public static final String URL_CANCEL_V_ORDER = URL_CONTEXTPATH + "act=cancel&op=v_order";
    public static final String URL_CART_CHECK_GOODS_STOCK = URL_CONTEXTPATH + "act=cart&op=check_goods_stock";
    public static final String URL_CART_DETELE = URL_CONTEXTPATH + "act=cart&op=detele";
    public static final String URL_CART_EDIT_QUANTITY = URL_CONTEXTPATH + "act=cart&op=edit_quantity";
    public static final String URL_CART_LIST_NEW = URL_CONTEXTPATH + "act=cart&op=list_new";
    public static final String URL_CART_NUM = URL_CONTEXTPATH + "act=cart&op=num";
    public static final String URL_CASHREWARD_INFO = URL_CONTEXTPATH + "act=cashreward&op=info";
    /**
     * Five addresses use act=check (flash_sale_goods, new_msg, pay_status, valid_code, version);
     * URL_GARSATIX_CHECK, URL_COINSREWARDS_CHECK and URL_MPESA_PIN_CHECK put check in op instead.
     */
    public static final String URL_CHECK_FLASH_SALE_GOODS = URL_CONTEXTPATH + "act=check&op=flash_sale_goods";
    public static final String URL_CHECK_NEW_MSG = URL_CONTEXTPATH + "act=check&op=new_msg";
    public static final String URL_CHECK_PAY_STATUS = URL_CONTEXTPATH + "act=check&op=pay_status";
    public static final String URL_CHECK_VALID_CODE = URL_CONTEXTPATH + "act=check&op=valid_code";
    public static final String URL_CHECK_VERSION = URL_CONTEXTPATH + "act=check&op=version";
    public static final String URL_CLEAR_ALL_VIEW_HISTORY = URL_CONTEXTPATH + "act=clear&op=all_view_history";
    public static final String URL_COINSRECORDS_INFO = URL_CONTEXTPATH + "act=coinsrecords&op=info";
    public static final String URL_COINSREWARDS_CHECK = URL_CONTEXTPATH + "act=coinsrewards&op=check";
    public static final String URL_COINSREWARDS_INFO = URL_CONTEXTPATH + "act=coinsrewards&op=info";
    public static final String URL_CONFIRM_TOP_UP = URL_CONTEXTPATH + "act=confirm&op=top_up";
    public static final String URL_CUSTOMER_SERVICE_ENQUERY_DELETE = URL_CONTEXTPATH + "act=customer&op=service_enquery_delete";
    public static final String URL_CUSTOMER_SERVICE_ENQUERY_LIST = URL_CONTEXTPATH + "act=customer&op=service_enquery_list";
    public static final String URL_CUSTOMER_SERVICE_ENQUERY_TYPE = URL_CONTEXTPATH + "act=customer&op=service_enquery_type";
    public static final String URL_CUSTOMER_SERVICE_SUBMIT = URL_CONTEXTPATH + "act=customer&op=service_submit";
    /**
     * The one name in mixed case; its act and op are still lower case, act=category&op=childer_ad.
     * It comes after the URL_CUSTOMER_ constants because in ASCII order lower-case letters follow
     * capitals.
     */
    public static final String URL_Category_Childer_AD = URL_CONTEXTPATH + "act=category&op=childer_ad";
    public static final String URL_DELETE_FAV = URL_CONTEXTPATH + "act=delete&op=fav";
    public static final String URL_DELETE_MSG = URL_CONTEXTPATH + "act=delete&op=msg";
    /**
     * This and URL_EVALUATIONLISTNEW are two different acts, evaluationlist and evaluationlistnew,
     * both with op=index; the extra NEW changes the act, not the op.
     */
    public static final String URL_EVALUATIONLIST = URL_CONTEXTPATH + "act=evaluationlist&op=index";
    public static final String URL_EVALUATIONLISTNEW = URL_CONTEXTPATH + "act=evaluationlistnew&op=index";
    public static final String URL_FAVORITES_LIST = URL_CONTEXTPATH + "act=favorites&op=list";
    /**
     * act=garsatix has three ops here: index, check and virtaul. URL_UPLOAD_GARSATIX_ITEM and the
     * two order addresses ending in GARSATIX reach other acts.
     */
    public static final String URL_GARSATIX = URL_CONTEXTPATH + "act=garsatix&op=index";
    public static final String URL_GARSATIX_CHECK = URL_CONTEXTPATH + "act=garsatix&op=check";
    public static final String URL_GARSATIX_VIRTAUL = URL_CONTEXTPATH + "act=garsatix&op=virtaul";
    public static final String URL_GETPAYCOINS = URL_CONTEXTPATH + "act=getpaycoins&op=index";
    public static final String URL_GETWITHDRAWWALLETINFO = URL_CONTEXTPATH + "act=getwithdrawwalletinfo&op=index";
    /**
     * From here through URL_GET_VOUCHER, seventeen addresses share act=get and differ only in op;
     * URL_GETPAYCOINS and URL_GETWITHDRAWWALLETINFO are not among them, since each whole word is
     * its act with op=index.
     */
    public static final String URL_GET_ADV_INFO = URL_CONTEXTPATH + "act=get&op=adv_info";
    public static final String URL_GET_CITY = URL_CONTEXTPATH + "act=get&op=city";
    public static final String URL_GET_CITY_GOODS_DETAIL = URL_CONTEXTPATH + "act=get&op=city_goods_detail";
    public static final String URL_GET_FLASH_CONDITION = URL_CONTEXTPATH + "act=get&op=flash_condition";
    public static final String URL_GET_GOODS_FEEDBACK_RECOMAND = URL_CONTEXTPATH + "act=get&op=goods_feedback_recomand";
    public static final String URL_GET_GOODS_FILTER_INFO = URL_CONTEXTPATH + "act=get&op=goods_filter_info";
    public static final String URL_GET_GOODS_FREESHIPPING_INFO = URL_CONTEXTPATH + "act=get&op=goods_freeshipping_info";
    public static final String URL_GET_GOODS_GROUPBUY_RECOMAND = URL_CONTEXTPATH + "act=get&op=goods_groupbuy_recomand";
    public static final String URL_GET_GOODS_NEWARRIVAL_INFO = URL_CONTEXTPATH + "act=get&op=goods_newarrival_info";
    public static final String URL_GET_GOODS_SPECIAL_INFO = URL_CONTEXTPATH + "act=get&op=goods_special_info";
    public static final String URL_GET_GOODS_TODAYDEAL_INFO = URL_CONTEXTPATH + "act=get&op=goods_todaydeal_info";
    public static final String URL_GET_MESSAGE = URL_CONTEXTPATH + "act=get&op=message";
    public static final String URL_GET_PAY_INFO = URL_CONTEXTPATH + "act=get&op=pay_info";
    public static final String URL_GET_PICK_UP = URL_CONTEXTPATH + "act=get&op=pick_up";
    public static final String URL_GET_POSTAGE_TIPS = URL_CONTEXTPATH + "act=get&op=postage_tips";
    public static final String URL_GET_PROFILE_INFO = URL_CONTEXTPATH + "act=get&op=profile_info";
    public static final String URL_GET_VOUCHER = URL_CONTEXTPATH + "act=get&op=voucher";
    public static final String URL_GOODSCLASS = URL_CONTEXTPATH + "act=goodsclass&op=index";
    public static final String URL_GOODSLIST = URL_CONTEXTPATH + "act=goodslist&op=index";
    public static final String URL_GOODS_DETAILS_NEW = URL_CONTEXTPATH + "act=goods&op=details_new";
    public static final String URL_HISTORY_VIEW = URL_CONTEXTPATH + "act=history&op=view";
    public static final String URL_HOME = URL_CONTEXTPATH + "act=home&op=index";
    public static final String URL_HOT_CATEGORY = URL_CONTEXTPATH + "act=hot&op=category";
    public static final String URL_INTEREST = URL_CONTEXTPATH + "act=interest&op=index";
    public static final String URL_KILI_INTEGRAL_DETAILS = URL_CONTEXTPATH + "act=kili&op=integral_details";
    public static final String URL_LIFESTYLE_HOME = URL_CONTEXTPATH + "act=lifestyle&op=home";
    public static final String URL_LOGIN = URL_CONTEXTPATH + "act=login&op=index";
    public static final String URL_MINIMUM_POINT_TRIAL = URL_CONTEXTPATH + "act=minimum&op=point_trial";
    public static final String URL_MOBILE_TOP_UP_RECORD = URL_CONTEXTPATH + "act=mobile&op=top_up_record";
    public static final String URL_MODIFY_PWD = URL_CONTEXTPATH + "act=modify&op=pwd";
    public static final String URL_MORE_CLASS = URL_CONTEXTPATH + "act=more&op=class";
    /**
     * The pay addresses differ in shape: airtelpay and mpesapay are acts with op=index, MTN uses
     * act=mtn&op=pay, and the PIN pair uses act=mpesa with op pin or pin_check.
     */
    public static final String URL_MPESAPAY = URL_CONTEXTPATH + "act=mpesapay&op=index";
    public static final String URL_MPESA_PIN = URL_CONTEXTPATH + "act=mpesa&op=pin";
    public static final String URL_MPESA_PIN_CHECK = URL_CONTEXTPATH + "act=mpesa&op=pin_check";
    public static final String URL_MTN_PAY = URL_CONTEXTPATH + "act=mtn&op=pay";
    public static final String URL_MV2WISH = URL_CONTEXTPATH + "act=mv2wish&op=index";
    public static final String URL_MY_INFO = URL_CONTEXTPATH + "act=my&op=info";
    public static final String URL_MY_INFO_RECOMMEND = URL_CONTEXTPATH + "act=my&op=info_recommend";
    public static final String URL_NEWUSER_NEWLIST = URL_CONTEXTPATH + "act=newuser&op=newlist";
    public static final String URL_NEWUSER_ONEAREA = URL_CONTEXTPATH + "act=newuser&op=onearea";
    public static final String URL_NEW_ARRIVAL_CATEGORY = URL_CONTEXTPATH + "act=new&op=arrival_category";
    public static final String URL_ORDER_APP_LIST = URL_CONTEXTPATH + "act=order&op=app_list";
    public static final String URL_ORDER_CANCEL_BATCH = URL_CONTEXTPATH + "act=order&op=cancel_batch";
    public static final String URL_ORDER_DETAIL = URL_CONTEXTPATH + "act=order&op=detail";
    public static final String URL_ORDER_DETAIL_UNPAY = URL_CONTEXTPATH + "act=order&op=detail_unpay";
    /**
     * evaluate and evaluate_again are separate ops under act=order.
     */
    public static final String URL_ORDER_EVALUATE = URL_CONTEXTPATH + "act=order&op=evaluate";
    public static final String URL_ORDER_EVALUATE_AGAIN = URL_CONTEXTPATH + "act=order&op=evaluate_again";
    public static final String URL_ORDER_GOODS = URL_CONTEXTPATH + "act=order&op=goods";
    /**
     * payment_list2 sits under act=order, while URL_VIRTAUL_PAYMENT_LIST uses act=virtaul with
     * op=payment_list; the trailing 2 is part of the op string.
     */
    public static final String URL_ORDER_PAYMENT_LIST2 = URL_CONTEXTPATH + "act=order&op=payment_list2";
    public static final String URL_ORDER_RECEIVE = URL_CONTEXTPATH + "act=order&op=receive";
    public static final String URL_PITA_INFO = URL_CONTEXTPATH + "act=pita&op=info";
    public static final String URL_REDEEM_GOODS_FAV = URL_CONTEXTPATH + "act=redeem&op=goods_fav";
    public static final String URL_REDEEM_GOODS_INFO = URL_CONTEXTPATH + "act=redeem&op=goods_info";
    public static final String URL_REDEEM_GOODS_LIKE = URL_CONTEXTPATH + "act=redeem&op=goods_like";
    /**
     * Five addresses use act=refund: index here, then detail, info, info_new and log;
     * URL_CANCEL_REFUND_APPLY reaches act=cancel instead.
     */
    public static final String URL_REFUND = URL_CONTEXTPATH + "act=refund&op=index";
    public static final String URL_REFUND_DETAIL = URL_CONTEXTPATH + "act=refund&op=detail";
    public static final String URL_REFUND_INFO = URL_CONTEXTPATH + "act=refund&op=info";
    public static final String URL_REFUND_INFO_NEW = URL_CONTEXTPATH + "act=refund&op=info_new";
    public static final String URL_REFUND_LOG = URL_CONTEXTPATH + "act=refund&op=log";
    public static final String URL_REGISTER = URL_CONTEXTPATH + "act=register&op=index";
    public static final String URL_REG_REWARDS_TIPS = URL_CONTEXTPATH + "act=reg&op=rewards_tips";
    public static final String URL_SAVE_ADID = URL_CONTEXTPATH + "act=save&op=adid";
    public static final String URL_SCRATCHCARDINFO = URL_CONTEXTPATH + "act=scratchcardinfo&op=index";
    public static final String URL_SCRATCHCARDINFO_PREVIEW = URL_CONTEXTPATH + "act=scratchcardinfo&op=preview";
    public static final String URL_SEARCH_AUTO_COMPLETE = URL_CONTEXTPATH + "act=search&op=auto_complete";
    public static final String URL_SELECTED_GOODS = URL_CONTEXTPATH + "act=selected&op=goods";
    public static final String URL_SELECTED_GOODS_DETAILS = URL_CONTEXTPATH + "act=selected&op=goods_details";
    public static final String URL_SELECTED_GOODS_FAV = URL_CONTEXTPATH + "act=selected&op=goods_fav";
    public static final String URL_SELECTED_GOODS_TABS = URL_CONTEXTPATH + "act=selected&op=goods_tabs";
    public static final String URL_SELECTIVE_GOODS_REDEEM_LIST = URL_CONTEXTPATH + "act=selective&op=goods_redeem_list";
    /**
     * Shares op=valid_code with URL_CHECK_VALID_CODE; the two differ only in act, send against
     * check.
     */
    public static final String URL_SEND_VALID_CODE = URL_CONTEXTPATH + "act=send&op=valid_code";
    public static final String URL_SHARE_STATISTICS = URL_CONTEXTPATH + "act=share&op=statistics";
    public static final String URL_SHIPFORM = URL_CONTEXTPATH + "act=shipform&op=index";
    public static final String URL_SPECIAL = URL_CONTEXTPATH + "act=special&op=index";
    public static final String URL_SPLASH_INFO = URL_CONTEXTPATH + "act=splash&op=info";
    /**
     * Store favourites use act=store with ops add_favorites and delete, unlike URL_ADD_FAV and
     * URL_DELETE_FAV, which put add and delete in act with op=fav.
     */
    public static final String URL_STORE_ADD_FAVORITES = URL_CONTEXTPATH + "act=store&op=add_favorites";
    public static final String URL_STORE_DELETE = URL_CONTEXTPATH + "act=store&op=delete";
    public static final String URL_STORE_GOODS_CLASS = URL_CONTEXTPATH + "act=store&op=goods_class";
    public static final String URL_STORE_GOODS_LIST_ALL = URL_CONTEXTPATH + "act=store&op=goods_list_all";
    public static final String URL_STORE_INFO = URL_CONTEXTPATH + "act=store&op=info";
    public static final String URL_STORE_LISE_STATE = URL_CONTEXTPATH + "act=store&op=lise_state";
    public static final String URL_SUBMIT_INTEREST = URL_CONTEXTPATH + "act=submit&op=interest";
    public static final String URL_SUBMIT_PROFILE = URL_CONTEXTPATH + "act=submit&op=profile";
    public static final String URL_THIRD_LOGIN = URL_CONTEXTPATH + "act=third&op=login";
    /**
     * This and URL_TOPUP_MPESAPAY use act=topup, while the URL_TOP_UP_ constants use act=top with
     * an op starting up_; the underscore in the name decides which act is reached.
     */
    public static final String URL_TOPUP_AIRTELPAY = URL_CONTEXTPATH + "act=topup&op=airtelpay";
    public static final String URL_TOPUP_MPESAPAY = URL_CONTEXTPATH + "act=topup&op=mpesapay";
    public static final String URL_TOP_GOODS = URL_CONTEXTPATH + "act=top&op=goods";
    /**
     * Ends with &category_id=, so the caller appends only the value: URL_TOP_GOODS_LIST_CATEGORY +
     * "12" ends in op=goods_list_category&category_id=12. Appending "&category_id=12" instead
     * would send the key twice, the first time empty.
     */
    public static final String URL_TOP_GOODS_LIST_CATEGORY = URL_CONTEXTPATH + "act=top&op=goods_list_category&category_id=";
    public static final String URL_TOP_GOODS_POP_RANKING = URL_CONTEXTPATH + "act=top&op=goods_pop_ranking";
    /**
     * Like the category address above, it ends with &scene_id=, so only the id is appended; with
     * "5" it ends in op=goods_pop_scene_page&scene_id=5.
     */
    public static final String URL_TOP_GOODS_POP_SCENE_PAGE = URL_CONTEXTPATH + "act=top&op=goods_pop_scene_page&scene_id=";
    public static final String URL_TOP_UP_FREE_RECHARGE = URL_CONTEXTPATH + "act=top&op=up_free_recharge";
    public static final String URL_TOP_UP_GENERATE_ORDER = URL_CONTEXTPATH + "act=top&op=up_generate_order";
    public static final String URL_TOP_UP_GENERATE_ORDER_GARSATIX = URL_CONTEXTPATH + "act=top&op=up_generate_order_garsatix";
    public static final String URL_TOP_UP_INFO = URL_CONTEXTPATH + "act=top&op=up_info";
    public static final String URL_TRENDDEAL_CATEGORY = URL_CONTEXTPATH + "act=trenddeal&op=category";
    public static final String URL_UPDATE_CHECKIN = URL_CONTEXTPATH + "act=update&op=checkin";
    public static final String URL_UPDATE_PROFILE = URL_CONTEXTPATH + "act=update&op=profile";
    public static final String URL_UPDATE_PWD_BY_EMAIL = URL_CONTEXTPATH + "act=update&op=pwd_by_email";
    /**
     * Six addresses share act=upload and differ only in op: avatar, bank_log, comment_image,
     * feedback_image, garsatix_item and image; URL_ARTICLE_IMG_UPLOAD uses act=article instead.
     */
    public static final String URL_UPLOAD_AVATAR = URL_CONTEXTPATH + "act=upload&op=avatar";
    public static final String URL_UPLOAD_BANK_LOG = URL_CONTEXTPATH + "act=upload&op=bank_log";
    public static final String URL_UPLOAD_COMMENT_IMAGE = URL_CONTEXTPATH + "act=upload&op=comment_image";
    public static final String URL_UPLOAD_FEEDBACK_IMAGE = URL_CONTEXTPATH + "act=upload&op=feedback_image";
    public static final String URL_UPLOAD_GARSATIX_ITEM = URL_CONTEXTPATH + "act=upload&op=garsatix_item";
    public static final String URL_UPLOAD_IMAGE = URL_CONTEXTPATH + "act=upload&op=image";
    public static final String URL_USERCOINS_INFO = URL_CONTEXTPATH + "act=usercoins&op=info";
    public static final String URL_USER_FOLLOW = URL_CONTEXTPATH + "act=user&op=follow";
    /**
     * follow and unfollow are separate ops under act=user, as fav and unfav are under act=article.
     */
    public static final String URL_USER_UNFOLLOW = URL_CONTEXTPATH + "act=user&op=unfollow";
    public static final String URL_VIRTAUL_PAYMENT_LIST = URL_CONTEXTPATH + "act=virtaul&op=payment_list";
    /**
     * This and URL_VOUCHER are distinct addresses, act=vocher and act=voucher, both with op=index;
     * using one in place of the other sends a different action.
     */
    public static final String URL_VOCHER = URL_CONTEXTPATH + "act=vocher&op=index";
    public static final String URL_VOUCHER = URL_CONTEXTPATH + "act=voucher&op=index";
    public static final String URL_VOUCHER_COUNT = URL_CONTEXTPATH + "act=voucher&op=count";
    public static final String URL_VOUCHER_ORDER_LIST = URL_CONTEXTPATH + "act=voucher&op=order_list";
    public static final String URL_WALLET_INFO = URL_CONTEXTPATH + "act=wallet&op=info";

    /** The tracking events of a waybill. */
    public static String getTrackingList(String waybillNo) {
        // Built per call by plain concatenation with no URL encoding: getTrackingList("AB12")
        // returns URL_CONTEXTPATH + "act=tracking&op=list&waybill_no=AB12". A number containing &
        // or spaces alters the query, null becomes the text "null", and further parameters go
        // after it as &name=value.
        return URL_CONTEXTPATH + "act=tracking&op=list&waybill_no=" + waybillNo;
    }
}
