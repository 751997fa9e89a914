/*
 * Holds the base URLs for each service the app talks to and switches them together between the
 * Dev, Test and Pro sets. A system-property override can then point them all at one server.
 * setAppEnvUrl saves the chosen environment through MMKVManager, rewrites the mutable base fields
 * and then reapplies the override, so the override is applied last. The is* checks read the saved
 * environment back rather than the fields. The remaining functions build web page addresses by
 * joining BASE_H5_URL or BASE_K_H5_URL with a fixed path, so they use whatever those fields hold
 * at call time.
 */
package com.elrotia.data.http

import com.elrotia.data.manager.MMKVManager

object HttpConstant {

    /**
     * These are the values that get saved for the environment. setAppEnvUrl matches its argument
     * against them exactly, so any other spelling, including a different letter case, falls
     * through to Pro.
     */
    const val DEV_ENV = "Dev"
    const val PRO_ENV = "Pro"
    const val TEST_ENV = "Test"

    /**初始环境url*/
    const val BASE_PRODUCT_URL = "https://mall-api.shop.example"
    const val BASE_TEST_URL = "https://mall-api.shop-test.example"
    private const val BASE_DEV_URL = "https://mall-api.shop-dev.example"

    /**
     * The Java, gateway, pay and after-sale bases end in a slash while the others do not.
     * applyServerSetting keeps that split by adding a slash only to that group.
     */
    private const val BASE_GW_JAVA_PRODUCT_URL ="https://gw.shop.example/"
    private const val BASE_GW_JAVA_DEBUG_URL ="https://gw.shop-test.example/"


    private const val BASE_JAVA_PRODUCT_URL = "https://j.api.shop.example/"
    private const val BASE_JAVA_DEBUG_URL = "https://java-gw.shop-test.example/"

    const val BASE_BI_PRODUCT_URL = "https://bi.shop.example"


    private const val BASE_PAY_PRODUCT_URL = "https://pay.shop.example/cashier/"
    private const val BASE_PAY_DEBUG_URL = "https://pay-cashier.shop-test.example/"


    private const val BASE_IMG_PRODUCT_URL = "https://img.shop.example"
    private const val BASE_IMG_DEBUG_URL = "https://img.shop-test.example"

    private const val BASE_NEW_AFTER_SALE_PRODUCT_URL = "https://aftersale-api.shop-ke.example/"
    private const val BASE_NEW_AFTER_SALE_TEST_URL = "https://aftersale-api.shop-test.example/"

    //在线聊天socket
    private const val BASE_SOCKET_PRO_URL ="https://chat-api-pre.shop-ke.example"
    private const val BASE_SOCKET_DEBUG_URL ="https://chat-api.shop-test.example"


    private const val BASE_K_H5_PRODUCT_URL = "https://m.shop-ke.example"
    private const val BASE_K_H5_TEST_URL = "https://wap-gw.shop-test.example"
    private const val BASE_K_H5_DEV_URL = "https://wap-gw.shop-test.example"
    //cms
    private const val BASE_CMS_PRO_URL ="https://cms-api.shop.example"
    private const val BASE_CMS_DEBUG_URL ="https://cms-api.shop-test.example"

    /**
     * BASE_H5_URL starts from this value, and none of the three environment setters reassign it.
     * Only applyServerSetting changes it, so pages built from BASE_H5_URL point here in every
     * environment unless the server setting is present.
     */
    private var BASE_H5_PRODUCT_URL = "https://www.shop-ke.example"

    /**当前url*/
    var BASE_URL = BASE_PRODUCT_URL
    var BASE_H5_URL: String = BASE_H5_PRODUCT_URL
    var BASE_K_H5_URL: String = BASE_K_H5_PRODUCT_URL
    var BASE_CMS_URL: String = BASE_CMS_PRO_URL
    var BASE_JAVA_URL: String = BASE_JAVA_PRODUCT_URL
    var BASE_GW_JAVA_URL: String = BASE_GW_JAVA_PRODUCT_URL
    var BASE_PAY_URL: String = BASE_PAY_PRODUCT_URL
    var BASE_IMG_URL: String = BASE_IMG_PRODUCT_URL
    var BASE_NEW_AFTER_SALE_URL: String = BASE_NEW_AFTER_SALE_PRODUCT_URL
    var BASE_SOCKET_URL: String = BASE_SOCKET_PRO_URL

    /**
     * 设置开发环境的url
     */
    private fun setDevEnvUrl() {
        // The choice is saved first. isDev, isTest and isPro compare against this saved value.
        MMKVManager.saveAppEnvironment(DEV_ENV)
        BASE_URL = BASE_DEV_URL
        BASE_K_H5_URL = BASE_K_H5_DEV_URL
        BASE_IMG_URL = BASE_IMG_DEBUG_URL
        BASE_JAVA_URL = BASE_JAVA_DEBUG_URL
        BASE_GW_JAVA_URL = BASE_GW_JAVA_DEBUG_URL
        BASE_NEW_AFTER_SALE_URL = BASE_NEW_AFTER_SALE_TEST_URL
        BASE_PAY_URL = BASE_PAY_DEBUG_URL
        BASE_SOCKET_URL = BASE_SOCKET_DEBUG_URL
        BASE_CMS_URL = BASE_CMS_DEBUG_URL
    }

    /**
     * 设置生产环境的url
     */
    private fun setProEnvUrl() {
        // Resets every field the other setters touch to its production value, so switching back
        // after Dev or Test leaves no debug host in those fields.
        MMKVManager.saveAppEnvironment(PRO_ENV)
        BASE_URL = BASE_PRODUCT_URL
        BASE_K_H5_URL = BASE_K_H5_PRODUCT_URL
        BASE_IMG_URL = BASE_IMG_PRODUCT_URL
        BASE_JAVA_URL = BASE_JAVA_PRODUCT_URL
        BASE_GW_JAVA_URL = BASE_GW_JAVA_PRODUCT_URL
        BASE_PAY_URL = BASE_PAY_PRODUCT_URL
        BASE_NEW_AFTER_SALE_URL = BASE_NEW_AFTER_SALE_PRODUCT_URL
        BASE_SOCKET_URL = BASE_SOCKET_PRO_URL
        BASE_CMS_URL = BASE_CMS_PRO_URL

    }
    /**
     * 设置测试环境的url
     */
    private fun setTestEnvUrl() {
        // Assigns the same fields as the Dev setter. Only BASE_URL and BASE_K_H5_URL take
        // Test-specific constants; the other debug hosts are shared by both.
        MMKVManager.saveAppEnvironment(TEST_ENV)
        BASE_URL = BASE_TEST_URL
        BASE_K_H5_URL = BASE_K_H5_TEST_URL
        BASE_IMG_URL = BASE_IMG_DEBUG_URL
        BASE_JAVA_URL = BASE_JAVA_DEBUG_URL
        BASE_GW_JAVA_URL = BASE_GW_JAVA_DEBUG_URL
        BASE_PAY_URL = BASE_PAY_DEBUG_URL
        BASE_NEW_AFTER_SALE_URL = BASE_NEW_AFTER_SALE_TEST_URL
        BASE_SOCKET_URL = BASE_SOCKET_DEBUG_URL
        BASE_CMS_URL = BASE_CMS_DEBUG_URL

    }

    /** 设置app的环境url */
    fun setAppEnvUrl(env: String?) {
        // Null or an unknown name goes to the else branch and selects Pro, which also saves Pro as
        // the environment. For example, setAppEnvUrl("dev") saves "Pro" because the match is
        // case-sensitive.
        when (env) {
            DEV_ENV -> setDevEnvUrl()
            TEST_ENV -> setTestEnvUrl()
            PRO_ENV -> setProEnvUrl()
            else -> setProEnvUrl()
        }
        // Runs after the environment setter so that, when the server setting exists, it overwrites
        // the values just chosen. In the reverse order the environment hosts would replace the
        // override.
        applyServerSetting()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the BASE_* fields. Placed above them, their initializers would run afterwards and
     * undo the override. It does not call MMKVManager, so loading this object saves no
     * environment.
     */
    init {
        applyServerSetting()
    }

    /**
     * The setting "elrotia.server" (a system property, e.g. http://127.0.0.1:8090) points every base
     * URL at that one server, whatever the environment; without it the URLs above stay. The chat
     * socket has a setting of its own, "elrotia.socket", set by the stand-in chat host.
     */
    private fun applyServerSetting() {
        // Returns early when the property is absent, leaving every field as it was. trimEnd drops
        // all trailing slashes, so a value given with one or several ends up bare, and the
        // slash-terminated bases below get exactly one.
        val root = System.getProperty("elrotia.server")?.trimEnd('/') ?: return
        BASE_URL = root
        BASE_H5_URL = root
        BASE_K_H5_URL = root
        BASE_CMS_URL = root
        BASE_IMG_URL = root
        // The socket host can differ from root; when its own property is absent, the socket uses
        // root as well. This value also has its trailing slashes stripped but gets none added.
        BASE_SOCKET_URL = System.getProperty("elrotia.socket")?.trimEnd('/') ?: root
        BASE_JAVA_URL = "$root/"
        BASE_GW_JAVA_URL = "$root/"
        BASE_PAY_URL = "$root/"
        BASE_NEW_AFTER_SALE_URL = "$root/"
    }

    /**是否是生产环境*/
    fun isPro(): Boolean {
        // Reads the saved environment, not the current URLs, so it still reports Pro after the
        // server setting has redirected every base.
        return PRO_ENV == MMKVManager.getAppEnvironment()
    }


    /** 是否是测试环境 */
    fun isTest(): Boolean {
        return TEST_ENV == MMKVManager.getAppEnvironment()
    }

    /** 是否是 开发环境 */
    fun isDev(): Boolean {
        // Like isPro, this compares exact strings. A saved value matching none of the three names
        // makes all three checks return false.
        return DEV_ENV == MMKVManager.getAppEnvironment()
    }




    //订单物流跟踪 h5
    private const val H5_ORDER_TRACKER = "/logistics/"
    /**
     * Built on BASE_K_H5_URL, which does follow the environment, unlike the BASE_H5_URL pages
     * below. orderNo is appended as given, so "A12" gives BASE_K_H5_URL + "/logistics/A12".
     */
    fun getOrderTackerWebUrl(orderNo: String): String {
        return BASE_K_H5_URL + H5_ORDER_TRACKER + orderNo
    }

    //help center
    private const val H5_FAQ = "/help-center/home?s_id=1004&bs_type=1&c_id=1020"
    fun getFaqWebUrl(): String {
        return BASE_H5_URL + H5_FAQ
    }
    private const val H5_AFTER_SALE = "/after-sale/"
    fun getAfterSaleWebUrl(): String {
        return BASE_H5_URL + H5_AFTER_SALE
    }

    private const val H5_AI_CUSTOMER_URL = "/chatAi.html"
    fun getAICustomerUrl(): String {
        return BASE_H5_URL + H5_AI_CUSTOMER_URL
    }
    private const val H5_SALE_SMARTLY_URL = "/salesmartly_ssq.html"
    fun getSaleSmartlyUrl(): String {
        return BASE_H5_URL + H5_SALE_SMARTLY_URL
    }
    //pay Terms Conditions
    private const val H5_TERMS_CONDITIONS = "/help-center/oh_3537?c_id=1083&s_id=1004&bs_type=1"
    fun getTermsConditionsUrl(): String {
        return BASE_H5_URL + H5_TERMS_CONDITIONS
    }

    /***find sharing Help Pay*/
    private const val H5_SHARE_HELP_PAY = "/orders/proxy-payment"
    fun getHelpPayShareUrl(billId: String): String {
        // billId is appended after "?billId=" exactly as passed, with no encoding applied here.
        return BASE_H5_URL + H5_SHARE_HELP_PAY+"?billId=$billId"
    }

    //pay Privacy Policy
    private const val H5_PRIVACY_POLICY = "/help-center/oh_3467?c_id=1083&s_id=1004&bs_type=1"
    fun getPrivacyPolicyUrl(): String {
        return BASE_H5_URL + H5_PRIVACY_POLICY
    }

    private const val H5_FLASH_SALES = "/flash-sales"
    fun getFlashSalesUrl(): String {
        return BASE_H5_URL + H5_FLASH_SALES
    }
    //close account
    private const val H5_CLOSE_ACCOUNT = "/closeAccount"
    /**
     * Uses BASE_K_H5_URL, like the logistics page, so this address changes with the environment.
     */
    fun getCloseAccountsWebUrl(): String {
        return BASE_K_H5_URL + H5_CLOSE_ACCOUNT
    }
    private const val H5_NEW_ARRIVAL = "/new-arrival"
    fun getNewArrivalUrl(): String {
        return BASE_H5_URL + H5_NEW_ARRIVAL
    }

    //默认退货政策url
    private const val H5_DEFAULT_RETURN_POLICY = "/help-center/oh_3348?s_id=1004&bs_type=1&c_id=1083"
    fun getDefaultReturnPolicyUrl(): String {
        return BASE_H5_URL + H5_DEFAULT_RETURN_POLICY
    }
    private const val H5_REVIEW_RULE = "/help-center/oh_3578?s_id=1004&bs_type=1&c_id=1118"
    fun getReviewRulesWebUrl(): String {
        return BASE_H5_URL + H5_REVIEW_RULE
    }
    //DS return policy
    private const val H5_DS_RETURN_POLICY = "/help-center/oh_3506?s_id=1004&bs_type=1&c_id=1098"
    fun getDSReturnPolicyUrl(): String {
        return BASE_H5_URL + H5_DS_RETURN_POLICY
    }
    //FBK return policy
    private const val H5_FBK_RETURN_POLICY = "/help-center/oh_3507?s_id=1004&bs_type=1&c_id=1098"
    fun getFBKReturnPolicyUrl(): String {
        return BASE_H5_URL + H5_FBK_RETURN_POLICY
    }
    //Global store return policy
    private const val H5_GS_RETURN_POLICY = "/help-center/oh_3504?s_id=1004&bs_type=1&c_id=1098"
    fun getGSReturnPolicyUrl(): String {
        return BASE_H5_URL + H5_GS_RETURN_POLICY
    }
    /**
     * voucher
     */
    private const val H5_VOUCHER_HOW_TO_USE = "/help-center/oh_3515?s_id=1004&bs_type=1&c_id=1094"
    fun getVoucherHowToUseUrl(): String {
        return BASE_H5_URL + H5_VOUCHER_HOW_TO_USE
    }

    /**
     *  会场页
     */
    private const val H5_EVENT_VENUE = "/special/"
    fun getEventVenueWebUrl(eventId: String): String {
        return BASE_H5_URL + H5_EVENT_VENUE + eventId
    }
    /**
     *  cms 页面
     */
    fun getCmsWebUrl(path: String): String {
        // path is joined directly, so it must bring its own leading slash. "promo" would produce
        // the host name run together with the path.
        return BASE_H5_URL+path
    }
    private const val H5_LOGIN_MM = "/help-center/oh_3467?c_id=1083"
    fun getLoginPrivacyWebUrl(): String {
        return BASE_H5_URL + H5_LOGIN_MM
    }

    /**
     * 多国家介绍
     */
    private const val H5_MULTI_COUNTY_INTRO = "/help-center/oh_3065?s_id=1004&bs_type=1&c_id=1020"
    fun getMultiCountyIntroWebUrl(): String {
        return BASE_H5_URL + H5_MULTI_COUNTY_INTRO
    }

    /**
     * 店铺首页
     */
    private const val H5_STORE = "/store/"
    /**
     * storeId 42 yields BASE_H5_URL + "/store/42". The same base-plus-path-plus-id pattern is used
     * by the order proof and listing pages.
     */
    fun getStoreUrl(storeId: Long): String {
        return BASE_H5_URL + H5_STORE + storeId
    }
    /**
     * 订单详情->订单conf
     */
    private const val H5_ORDER_PROOF = "/orders/proof-of-order/"
    fun getOrderProofUrl(shipOrderId: Long): String {
        return BASE_H5_URL + H5_ORDER_PROOF + shipOrderId
    }

    /**
     * 购物小心陷阱
     */
    private const val H5_SHOPPING_SECURITY = "/help-center/oh_3509?s_id=1004&bs_type=1&c_id=1086"
    fun getShoppingSecurityUrl(): String {
        return BASE_H5_URL + H5_SHOPPING_SECURITY
    }

    /**
     * 商品详情页
     */
    private const val H5_LISTING = "/listing/"
    fun getListingUrl(listingId: Long): String {
        return BASE_H5_URL + H5_LISTING + listingId
    }
    /**
     * 签到规则
     */
    private const val H5_CHECK_IN_RULES = "/help-center/oh_3582?c_id=1095"
    fun getCheckInRulesWebUrl(): String {
        return BASE_H5_URL + H5_CHECK_IN_RULES
    }


    /**
     * kcoin 规则
     */
    private const val H5_COINS_RULES = "/help-center/oh_3529?c_id=1095"
    fun getCoinsRulesWebUrl(): String {
        return BASE_H5_URL + H5_COINS_RULES
    }

    /**
     * kforce 规则
     */
    private const val H5_KFORCE_PROGRAM_RULES = "/help-center/kforce-program-rules"
    fun getKForceRulesUrl(): String {
        return BASE_H5_URL + H5_KFORCE_PROGRAM_RULES
    }
    private const val H5_KFORCE_WALLET = "/help-center/oh_3450?c_id=1086&s_id=1004&bs_type=1"
    fun getKForceWalletUrl(): String {
        return BASE_H5_URL + H5_KFORCE_WALLET
    }
    /**
     *  kforce 注册
     */
    private const val H5_KFORCE_REGISTER ="/kforce/register?userToken="
    /**
     * The path ends with an empty userToken query parameter, so the caller appends the token value
     * straight onto the returned string.
     */
    fun getKForceRegisterUrl(): String {
        return BASE_H5_URL + H5_KFORCE_REGISTER
    }

    /**
     * 申请kforce
     */
    private const val H5_KFORCE_APPLICATION ="/kforce/application?userToken="
    /**
     * Has the same open userToken parameter as the register page; the token must be appended by
     * the caller.
     */
    fun getKForceApplicationUrl(): String {
        return BASE_H5_URL + H5_KFORCE_APPLICATION
    }
    /**
     * 什么是kforce
     */
    private const val H5_WHAT_IS_KFORCE = "/help-center/what-is-kforce"
    fun getWhatIsKForceUrl(): String {
        return BASE_H5_URL + H5_WHAT_IS_KFORCE
    }
    /**
     * kforce 佣金网格
     */
    private const val H5_KFORCE_COMMISSION_GRID = "/help-center/kforce-commission-grid"
    fun getKForceCommissionGridUrl(): String {
        return BASE_H5_URL + H5_KFORCE_COMMISSION_GRID
    }
    /**
     * kforce 预估佣金
     */
    private const val H5_KFORCE_ESTIMATED_COMMISSION = "/help-center/understanding-your-estimated-commission"
    /**
     * Like every page getter here, this reads BASE_H5_URL at call time, so an address built before
     * a later server override keeps the old host.
     */
    fun getKForceEstimatedCommissionUrl(): String {
        return BASE_H5_URL + H5_KFORCE_ESTIMATED_COMMISSION
    }


}
