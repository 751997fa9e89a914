/*
 * Gathers the fixed strings and prebuilt events that analytics tracking code shares: keys under
 * which a user's latest traffic source is recorded, the values allowed for its module, type and
 * value, screen names, click names, share types, login and delivery method labels, and a set of
 * KAEvent custom events. Every member is a compile-time const String except the BizEvent entries,
 * which are KAEvent.CustomEvent instances created once, when that nested object is first accessed.
 * Several strings repeat within or across groups, so code that reads back only the string cannot
 * tell which constant produced it.
 */
package com.elrotia.data.track

import com.elrotia.analytics.KAEvent

/**
 * Has no state or methods; the nested objects only group the constants by role, so a reference
 * reads as TrackConstant.TrafficSourceType.HOT and so on.
 */
object TrackConstant {
    //用户来源渠道类型，模块，值
    const val K_TRAFFIC_SOURCE_TYPE_KEY = "internal_latest_traffic_source_type"
    const val K_TRAFFIC_SOURCE_MODULE = "internal_latest_traffic_source_module"
    /**
     * The string starts with "inside_" while the type and module keys start with "internal_", so
     * the three keys share no common prefix and each has to be referenced by its constant rather
     * than built from a pattern.
     */
    const val K_TRAFFIC_SOURCE_VALUE = "inside_latest_traffic_source_value"

    const val TRAFFIC_SOURCE_TYPE_KEY = "internalLatestTrafficSourceType"
    const val TRAFFIC_SOURCE_MODULE = "internalLatestTrafficSourceModule"
    const val TRAFFIC_SOURCE_VALUE = "insideLatestTrafficSourceValue"
    /**
     * The external keys use "Last" where the internal ones use "Latest", and the value key below
     * also leaves out "Source". Any lookup must use these exact strings.
     */
    const val EXTERNAL_TRAFFIC_SOURCE_TYPE = "externalLastTrafficSourceType"
    const val EXTERNAL_TRAFFIC_SOURCE_CHANNEL = "externalLastTrafficSourceChannel"
    const val EXTERNAL_TRAFFIC_SOURCE_VALUE = "externalLastTrafficValue"

    /**
     * 来源模块定义
     */
    object TrafficSourceModule {
        //详情页
        const val PRODUCT_DETAILS_MODULE = "productDetails"
        /**
         * Module values name the area of the app a visit came from. They are plain strings, so
         * adding or renaming one needs no other change here.
         */
        const val BRAND_MODULE = "brand"
        const val WEB_PAGE_MODULE = "web"
        const val ACCOUNT_CENTER_MODULE = "accountCenter"
        const val HOT_SALE_MODULE = "hotSale"
        const val SPECIAL_SOURCE = "special"
        const val WISH_LIST_MODULE = "wishList"
        const val SINGLE_DETAILS_MODULE = "singleDetails"
        const val MESSAGE_CENTER_MODULE = "messageCenter"
        const val GOODS_DETAILS_MODULE = "goodsDetails"
        const val CATEGORY_MODULE = "category"
        const val PAY_RESULT_MODULE = "payResult"
        const val PUSH_MODULE = "push"
        const val LIVE_CHAT_MODULE = "liveChat"
        const val SEARCH_MODULE = "search"
        const val ORDER_DETAILS_MODULE = "orderDetails"
        const val REDEEM_MODULE = "redeem"
        const val PLACE_ORDER_MODULE = "placeOrder"
        const val ORDER_LIST_MODULE = "orderList"
        const val VOUCHER_MODULE = "voucher"
        const val AIRTIME_TOP_UP = "airtimeTopUp"
        const val COINS_MODULE = "coins"
        const val HOME_PAGE_MODULE = "homePage"
        const val CART_MODULE = "cart"
        const val DEEP_LINK_MODULE = "deeplink"
        /**
         * Holds the same string as REDEEM_MODULE above, so the two constants cannot be told apart
         * in recorded data.
         */
        const val REDEEM_SOURCE = "redeem"
        const val COMMENT_SOURCE = "comment"
        const val STORE_SOURCE = "store"
        const val RECENT_VIEWED_SOURCE = "recentViewed"
        const val SELECTIVE_SOURCE = "selective"
        /**
         * Holds the same string as STORE_SOURCE, so the two are interchangeable once stored.
         */
        const val STORE_MODULE = "store"
        const val SENSOR_FOCUS_MODULE = "sensorFocus"
    }

    /**
     * Type values say which entry point inside a module led the user on. Some are full values and
     * some, marked by a leading underscore, are only suffixes.
     */
    object TrafficSourceType {
        //搜索栏
        const val ENTER_SEARCH = "enterSearch"
        const val MAIN_ICON = "mainIcon"
        //分类
        const val CATEGORY = "category"
        const val HOT_CATEGORY = "hotCategory"
        //产品列表
        const val ALL_PRODUCT = "allProduct"
        const val ALL_CATEGORY = "allCategory"
        //热销
        const val HOT = "hot"
        const val HOME = "home"
        const val LAUNCH_SOURCE = "launch"
        //品牌
        const val BRAND = "brand"
        const val APP_PUSH = "appPush"
        const val SIMILAR_PRODUCT = "similarProduct"
        const val RECOMMEND = "recommend"
        /**
         * The only type value written in snake_case; it must be matched exactly as written.
         */
        const val REVIEW_LIST = "review_list"
        const val SHARE = "share"
        const val COMMENT = "comment"
        const val GIFT = "gift"
        /**
         * Differs from COMMENT only by the trailing "s", so each comparison has to use the exact
         * constant.
         */
        const val COMMENT_MESSAGES = "comments"
        const val SENSOR_CUSTOMIZE = "sensorCustomize"
        const val POPUP = "popup"
        const val LABEL_SEARCH = "labelSearch"
        const val HISTORY_SEARCH = "historySearch"
        const val HOT_SEARCH = "hotSearch"
        const val RELATED_SEARCH = "relatedSearch"
        const val STORE_RELATED = "storeRelated"
        const val CORRECTION_SEARCH = "correctionSearch"
        const val ROTATING_SUGGESTION_SEARCH = "rotatingSuggestionSearch"
        const val BUY_AGAIN = "buyAgain"
        const val DEEP_LINK = "deepLink"
        const val GROUP_BUY_SOURCE = "groupBuy"

        //上新
        const val WHATS_NEW = "whatsNew"
        const val FLASH_SALE = "flashSale"
        const val PROMOTIONS = "promotions"
        /**
         * The leading underscore means this is a suffix meant to follow another string: "abc" +
         * HOT_CATEGORY_VERTICAL_BANNER gives "abc_verticalBanner". It is not the same as
         * VERTICAL_BANNER, which has no underscore.
         */
        const val HOT_CATEGORY_VERTICAL_BANNER = "_verticalBanner"
        const val HOT_CATEGORY_PROMOTION_MULTIPLE_BANNER = "_promoMultipleBanner"
        const val PROMOTION_MULTIPLE_BANNER = "promoMultipleBanner"
        const val VERTICAL_BANNER = "verticalBanner"
        const val CENTER_BANNER = "centerBanner"
        const val SELLER_SEND = "sellerSend"
        const val ORDER_UPDATES = "orderUpdates"

        const val VOUCHER_GOODS_VALUE = "voucherGoods"
        /**
         * Same string as TrafficSourceModule.REDEEM_MODULE and REDEEM_SOURCE, so "redeem" is
         * recorded identically whether it fills the type or the module field.
         */
        const val REDEEM_SOURCE = "redeem"
        const val AFTER_SALE_MODULE = "afterSale"

        const val NEW_ARRIVALS_BANNER = "whatsNewFullBanner"
        const val TODAY_DEAL_VALUE = "todaysDeal"
        const val SYSTEM_MESSAGE = "systemMessage"
        const val SENSOR_FOCUS_LINK = "sensorFocusLink"
        /**
         * Also a suffix: "abc" + CAROUSEL_BANNER gives "abc_carouselBanner".
         */
        const val CAROUSEL_BANNER = "_carouselBanner"
        const val FOLLOW_STORE = "followStore"
        const val VOUCHER = "voucher"
        const val CROSS_STORE_SPEND_SAVE = "crossStoreSpendSave"
        const val NEW_USER_PAGE_CONTAINER = "newUserPageContainer"
    }

    /**事件名和代码位*/
    object AppElementClickName {
        /**
         * Click names are kept apart from the BizEvent events. The clickAddToCart and
         * confirmAddToCart pairs below separate the first tap from its later confirmation.
         */
        const val CLICK_SHARE_PRODUCT = "clickShareProduct"
        const val CLICK_ADD_NEW_ADDRESS = "clickAddNewAddress"
        const val CLICK_PLACE_ORDER = "clickPlaceOrder"
        const val CLICK_FACEBOOK_LOGIN = "clickFacebookLogin"
        const val CLICK_GOOGLE_LOGIN = "clickGoogleLogin"
        const val CLICK_SEND_CODE = "clickSendCode"

        const val CLICK_ADD_TO_CART = "clickAddToCart"
        const val CLICK_ORDER_NOW = "clickOrderNow"
        const val CONFIRM_ADD_TO_CART = "confirmAddToCart"
        const val CONFIRM_ORDER_NOW = "confirmOrderNow"
        const val CLICK_CHECK_OUT = "clickCheckOut"
    }

    //页面名
    object ScreenName {
        const val PASSWORD_LOGIN_SCREEN = "passwordLoginSignUp"
        const val SMS_EMAIL_LOGIN_SCREEN = "loginSignUpEmailOrSms"
        /**
         * Same string as TrafficSourceType.FLASH_SALE. Screen names and type values share one
         * vocabulary in places but sit in different fields.
         */
        const val FLASH_SALE_LIST_SCREEN = "flashSale"//闪购列表页面
        const val WISH_LIST_SCREEN = "productFavoriteList"//收藏页面
        const val FOLLOW_STORES_SCREEN = "storeFollowerList"//用户关注的店铺列表页面
        const val RECENTLY_VIEWED_SCREEN = "historyViewList"//最近浏览页面
        /**
         * Unlike most screen names, this one and the two dialog and activity entries below are
         * PascalCase, and the match is case-sensitive.
         */
        const val HOT_CATEGORY_SCREEN = "HotCategoryFragment"//商品分类页面
        const val ALL_CATEGORY_SCREEN = "allCategoriesNavigation"
        const val STORE_SCREEN = "store"//店铺页面
        const val MESSAGE_CENTER_SCREEN = "messageCenter"//消息中心页面
        const val MY_ADDRESS_LIST_SCREEN = "addressList"//我的地址页面

        const val ADDRESS_ADD_EDIT_SCREEN = "addEditAddress"//新增/编辑地址页面

        const val PENDING_REVIEWS_SCREEN = "pendingReviewProductsList"
        const val REVIEWED_SCREEN = "reviewedProductsList"
        const val COINS_CENTER_SCREEN = "coinCenter"
        const val DATA_TOP_UP_SCREEN = "dataTopUp"
        const val AIRTIME_TOP_UP_SCREEN = "airtimeTopUp"
        const val VOUCHER_LIST_SCREEN = "voucherList"
        const val VOUCHER_CENTER_SCREEN = "voucherCenter"
        const val CART_SCREEN = "cart"
        const val PLACE_ORDER_SCREEN = "orderSubmit"
        const val ACCOUNT_SCREEN = "accountCenter"
        const val HOME_SCREEN = "home"//首页
        const val HELP_PAY_SCREEN = "HelpPayDialog"//代付页面
        const val QUICK_REGISTER_IMPROVE_PAGE_SCREEN = "QuickRegisterImproveActivity"//快速注册页面

        const val NEW_ARRIVALS_SCREEN = "newArrival"//焕新上市

        //搜索中心
        const val SEARCH_SCREEN = "search"
    }

    //用户来源渠道值，值
    object TrafficSourceValue {
        /**
         * A filler value for when no more specific source applies.
         */
        const val DEFAULT_VALUE = "default"
        const val ALL_CATEGORY_VALUE = "allCategory"
        const val HOT_SALE_VALUE = "hotSale"
        const val ALL_BRAND_VALUE = "allBrand"
        /**
         * Ends with an underscore, so it is a prefix for an id or name to follow. For example,
         * CATEGORY_VALUE + "12" gives "category_12". BRAND_VALUE, SPECIAL_PAGE_VALUE, STORE_VALUE
         * and SEARCH_VALUE work the same way.
         */
        const val CATEGORY_VALUE = "category_"
        const val BRAND_VALUE = "brand_"
        const val FLASH_SALE_VALUE = "flashSale"
        const val SPECIAL_PAGE_VALUE = "specialPage_"
        const val STORE_VALUE = "store_"
        const val PRODUCT_DETAILS_VALUE = "productDetails"
        const val SEARCH_VALUE = "search_"
        /**
         * Same string as TrafficSourceType.CENTER_BANNER, but this one goes in the value field.
         */
        const val CENTER_BANNER = "centerBanner"
        const val HOT_BRAND_VALUE = "hotBrand"

        const val PENDING_REVIEWS = "pendingReview"
        const val REVIEWED = "reviewed"
        const val RECOMMEND = "recommend"

        const val HOME_PAGE_TILE_AREA_VALUE = "homePageTileArea"
    }

    /**
     * From here down, each share type labels the kind of page being shared, and all use the
     * "share" prefix except BIND.
     */
    const val BIND = "bind"
    const val H5_SHARE_TYPE = "sharePage"
    const val HELP_PAY_SHARE_TYPE = "shareInviteToPay"
    const val STORE_SHARE_TYPE = "shareStore"
    const val PRODUCT_SHARE_TYPE = "shareProduct"
    const val NEW_ARRIVAL_SHARE_TYPE = "shareNewArrival"
    const val FLASH_SALE_SHARE_TYPE = "shareFlashSale"
    const val SPECIAL_SHARE_TYPE = "sharePromotionsPage"

    const val REGISTER_SOURCE_NORMAL = "normal"

    //业务埋点事件
    object BizEvent {
        //注册成功
        val REGISTER_EVENT_NAME = KAEvent.CustomEvent("registerSuccess", "1.0.0")
        //登录成功
        val LOGIN_EVENT_NAME = KAEvent.CustomEvent("loginSuccess", "1.0.0")

        /**
         * These are val rather than const because a KAEvent.CustomEvent object cannot be a
         * compile-time constant. Each property holds one shared instance for the app's lifetime.
         */
        val ADD_ADDRESS_EVENT_NAME = KAEvent.CustomEvent("addAddressSuccess", "1.0.0")
        val EDIT_ADDRESS_EVENT_NAME = KAEvent.CustomEvent("editAddressSuccess", "1.0.0")
        //浏览活动页
        val VIEW_PROMO_CMS_SCREEN = KAEvent.CustomEvent("viewPromoCmsPage", "1.0.0")
        //浏览
        val GOODS_DETAILS_BROWSE_EVENT = KAEvent.CustomEvent("viewProductDetail", "1.0.0")
        /**
         * Every BizEvent entry passes the same "1.0.0" as its second argument; only the event name
         * string differs.
         */
        val EVENT_VENUE_SCREEN_EVENT = KAEvent.CustomEvent("viewSpecialScreen", "1.0.0")
        //联系店铺
        val CONTACT_EVENT = KAEvent.CustomEvent("user_contact", "1.0.0")
        //购物车加单
        val ADD_CART_EVENT = KAEvent.CustomEvent("addToCart", "1.0.0")
        //添加收藏
        val ADD_TO_FAVORITE_EVENT = KAEvent.CustomEvent("addToFavorites", "1.0.0")
        //推送到达
        val RECEIVED_NOTIFY_EVENT = KAEvent.CustomEvent("receivedNotify", "1.0.0")
        //推送点击
        val CLICK_NOTIFY_EVENT = KAEvent.CustomEvent("clickNotify", "1.0.0")
        //搜索
        val SEARCH_EVENT = KAEvent.CustomEvent("search", "1.0.0")
        //显示支付弹窗
        val SHOW_PAY_EVENT = KAEvent.CustomEvent("showPayDialog", "1.0.0")
        //立即支付
        val PAY_NOW_EVENT = KAEvent.CustomEvent("confirmToPay", "1.0.0")
        //支付提交
        val SUBMIT_PAY_EVENT = KAEvent.CustomEvent("submitPaySuccess", "1.0.0")
        //下单页面浏览
        val PLACE_ORDER_SCREEN_EVENT = KAEvent.CustomEvent("viewPlaceOrder", "1.0.0")
        //选择充值额度
        val SELECT_TOP_UP_EVENT = KAEvent.CustomEvent("selectTopUp", "1.0.0")
        //确认充值
        val CONFIRM_TOP_UP_EVENT = KAEvent.CustomEvent("confirmTopUp", "1.0.0")
        //展示分享弹窗
        val SHOW_SHARE_DIALOG_EVENT = KAEvent.CustomEvent("clickToShareButton", "1.0.0")
        //点击分享渠道
        val CLICK_SHARE_CHANNEL_EVENT = KAEvent.CustomEvent("clickToShareChannel", "1.0.0")
        //快速注册绑定
        val QUICK_REGISTER_BIND_EVENT = KAEvent.CustomEvent("quickRegisterBind", "1.0.0")

        //广告商品曝光
        val EXPOSURE_AD_PRODUCT_EVENT_NAME = KAEvent.CustomEvent("exposureProduct", "1.0.0")
        //列表商品曝光
        val IMPRESSION_PRODUCT_EVENT_NAME = KAEvent.CustomEvent("impressionProduct", "1.0.0")

        //用户选择配送方式
        val ADDRESS_CHOOSE_METHOD = KAEvent.CustomEvent("addressChooseMethod", "1.0.0")
        //选择自取点
        val CHOOSE_PICKUP_STATION = KAEvent.CustomEvent("choosePickupStation", "1.0.0")
        //选择一级地址
        val Choose_First_Tier_Address =
            KAEvent.CustomEvent("chooseFirstTierAddress", "1.0.0")
        //选择二级地址
        val Choose_Second_Tier_Address =
            KAEvent.CustomEvent("chooseSecondTierAddress", "1.0.0")
        //选择三级地址
        val Choose_Third_Tier_Address =
            KAEvent.CustomEvent("chooseThirdTierAddress", "1.0.0")
    }

    //addElementClickName
    const val ADD_TO_CART_ELEMENT_ID = "addToCart"
    //BuyNow
    const val BUY_NOW_ELEMENT_ID = "buyNow"
    //选择登录方式的名称
    const val LOGIN_METHOD_PHONE_CODE = "phoneCode"
    /**
     * The one-tap variants below are a base method name plus "_oneTapLogin", so "phone" becomes
     * "phone_oneTapLogin".
     */
    const val LOGIN_METHOD_EMAIL_CODE = "emailCode"
    const val LOGIN_METHOD_PHONE = "phone"
    const val LOGIN_METHOD_EMAIL = "email"
    const val LOGIN_METHOD_FACEBOOK = "facebook"
    const val LOGIN_METHOD_GOOGLE = "google"
    const val LOGIN_METHOD_PHONE_ONE_TAP = "phone_oneTapLogin"
    const val LOGIN_METHOD_EMAIL_ONE_TAP = "email_oneTapLogin"
    const val LOGIN_METHOD_GOOGLE_ONE_TAP = "google_oneTapLogin"

    //addAddress
    const val ADD_ADDRESS_ELEMENT_ID = "addAddress"

    //跨店满减筛选
    const val SPEND_SAVE_FILTER_TYPE = TrafficSourceType.CROSS_STORE_SPEND_SAVE

    //快速注册绑定方式
    const val QUICK_REGISTER_BIND_TYPE = "quick_register_bind_type"
    /**
     * Written in snake_case like the K_ keys, unlike the camelCase source keys above.
     */
    const val QUICK_REGISTER_BIND_METHOD = "quick_register_bind_method"

    //地址收货方式
    const val ADDRESS_RECEIPT_METHOD_PICK_UP = "pickupStation"
    /**
     * Pairs with ADDRESS_RECEIPT_METHOD_PICK_UP as the two delivery choices a user can record.
     */
    const val ADDRESS_RECEIPT_METHOD_DOOR = "deliveryToDoorstep"
}
