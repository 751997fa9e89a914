/*
 * Sends taps from store CMS blocks, vouchers, JSON payloads and generic links to the matching
 * native screen, web page or main-screen position. toAppActivity is the central dispatcher keyed
 * by an integer type. For the app-activity type it passes a string page key to toOtherActivity,
 * and toSensorFocusActivity works out a type from a JSON key before calling toAppActivity. Most
 * branches give the next screen a TrafficSourceTrackBean with an adjusted sourcePage, and many
 * account pages open only when UserManager.needToLogin() returns false. The object keeps no
 * mutable state of its own and reads user, storage and URL data from UserManager, MMKVManager and
 * HttpConstant.
 */
package net.elrotia.shop.manager

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.gx.k_user.ui.UserVerifyEmailActivity
import com.gx.k_user.ui.UserVerifyPhoneActivity
import com.gx.k_user.ui.UserVerifyWhatsAppActivity
import com.elrotia.base.utils.EncryptionUtils
import com.elrotia.base.utils.TimeUtil
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.ext.util.isInt
import com.elrotia.data.ext.util.isNumber
import com.elrotia.data.http.HttpConstant
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.MMKVManager
import com.elrotia.data.manager.UserManager
import com.elrotia.data.module.WebViewInfo
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.k_address.activitys.AddressAddEditActivity
import com.elrotia.widgets.ToastUtil
import net.elrotia.shop.part.cms.CmsActivity
import net.elrotia.shop.part.comment.activity.CommentDetailsKtActivity
import net.elrotia.shop.part.eventvenue.EventVenueActivity
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.activity.LimitedOfferGoodsListActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.kforce.activity.KForceMainActivity
import net.elrotia.shop.part.loading.LoadingActivity
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.topup.ui.TopUpCenterActivity
import net.elrotia.shop.part.voucher.bean.VoucherMineBean
import net.elrotia.shop.utils.IntentController
import org.json.JSONObject
import java.net.URL

object NavigateManager {
    const val OPERATION = 1001
    // 跳转app活动页
    const val APP_ACTIVITY_TYPE = 4
    /**
     * Integer type codes matched by the when in toAppActivity; a code with no branch there falls
     * to the unsupported-type toast.
     */
    const val STORE_TYPE = 6
    const val GOODS_DETAILS_TYPE = 5
    const val GOODS_DETAILS_SKU_TYPE = 10
    const val ORDER_DETAILS_TYPE = 8
    const val AFTER_SALE_DETAILS_TYPE = 9
    const val REVIEW_DETAILS_PAGE = 68
    const val EVENT_VENUE_PAGE = 99
    const val WEB_URL_TYPE = 1
    /**
     * Substring searched for in a WEB_URL_TYPE value; it is tested only after the "/special/" and
     * "/c/" checks fail, so those patterns win when a URL contains more than one.
     */
    const val NEW_USER_URL = "/newUserUrl/"

    /**
     * String page keys compared exactly, case included, by toOtherActivity; a key with no branch
     * there shows the unsupported-type toast.
     */
    const val HOME_PAGE = "home"
    const val ALL_CATEGORY_PAGE = "allCategory"
    const val FLASH_SALE_PAGE = "flashSale"
    const val VOUCHER_CENTER_PAGE = "voucherCenter"
    const val TODAY_DEAL_PAGE = "todayDeal"
    const val WHAT_NEW_PAGE = "newArrivals"
    const val AIRTIME_TOP_UP_PAGE = "airtimeTopUp"
    const val DATA_TOP_UP_PAGE = "dataTopUp"
    const val ACCOUNT_PAGE = "account"
    const val MESSAGE_PAGE = "message"
    const val CART_PAGE = "cart"
    const val SETTING_PAGE = "setting"
    const val PROFILE_PAGE = "personalInformation"
    const val MY_ADDRESS_PAGE = "addressList"
    const val MY_VOUCHER_PAGE = "myVoucher"
    const val UNPAID_ORDER_LIST_PAGE = "unpaidOrders"
    const val TO_BE_SHIPPED_ORDER_LIST_PAGE = "toBeShippedOrders"
    const val SHIPPED_ORDER_PAGE = "shippedOrders"
    const val COMPLETED_ORDER_PAGE = "completedOrders"
    const val CANCELLED_ORDER_PAGE = "canceledOrders"
    const val RECENT_VIEW_PAGE = "recentlyViewed"
    const val WISH_LIST_PAGE = "wishList"
    const val MY_REVIEWS_PAGE = "pendingReviewsProducts"
    const val COINS_PAGE = "coins"
    const val FOLLOW_STORE_PAGE = "followedStores"
    const val NAME_EDITING = "nameEditing"
    const val BIO_EDITING = "bioEditing"
    const val BIRTHDAY_EDITING = "birthdayEditing"
    const val GENDER_EDITING = "genderEditing"
    const val PHONE_BINDING = "phoneBinding"
    const val WHATS_APP_BINDING = "bindWhatsapp"
    const val EMAIL_BINDING = "emailBinding"
    const val MY_AFTER_SALES_PAGE = "myAfterSales"
    const val EXTERNAL_WEB_PAGE = "externalWebPage"
    const val FAQ_PAGE = "faq"
    const val INVITE_FRIENDS = "inviteFriends"
    const val CUSTOMER_SERVICE_PAGE = "customerService"
    const val ADD_NEW_ADDRESS = "addNewAddress"

    const val K_FORCE_PAGE = "kForce"
    const val EMAIL_SUBSCRIPTIONS = "emailSetting"

    //搜索商品
    const val SEARCH_KEYWORDS_TYPE = 2
    //搜索店铺的分类商品
    const val SEARCH_CATEGORY_TYPE = 3

    //本地sdk跳搜索的品牌商品列表
    const val SEARCH_BRAND_TYPE = 7

    //cms商品详情去搜索商品带后台分类id
    const val SEARCH_BACKEND_CATEGORY_TYPE = 11

    const val CUSTOM_TYPE = 13

    const val STATION_MESSAGE_TYPE = 12

    //类型说明：product代表商品；key代表搜索；category代表类别；url代表url；其他无动作
    fun onStoreCmsNavigator(activity: FragmentActivity, storeId: Long, type: String, value: String, trafficSourceTrackBean: TrafficSourceTrackBean) {
        // Matches the type exactly; any other type string, and a product value that is not a
        // number, ends the call without navigation or toast.
        when (type) {
            "product" -> {
                //value是商品id
                if (value.isNumber()) {
                    // sourcePage becomes "productDetails" only when the caller's
                    // insideLatestTrafficSourceValue is null or empty, otherwise null; copy leaves
                    // the caller's bean unchanged.
                    GoodsDetailNewActivity.startGoodsDetailsActivity(activity, listingId = value.toLong(), trafficSourceTrackBean = trafficSourceTrackBean.copy(
                            sourcePage = if (trafficSourceTrackBean.insideLatestTrafficSourceValue.isNullOrEmpty()) "productDetails" else null
                    ))
                }
            }

            "key" -> {
                //搜索商品传递空
                GoodsListActivity.startKeywordsGoodsListActivity(activity, value, storeId, null, trafficSourceTrackBean)
            }

            "category" -> {
                //店铺分类商品
                GoodsListActivity.startGoodsListActivity(activity, storeId = storeId, categoryIds = arrayListOf(value), trafficSourceTrackBean = trafficSourceTrackBean)
            }

            "url" -> {
                //value是url
                val webViewInfo = WebViewInfo(url = value, trafficSourceTrackBean = trafficSourceTrackBean)
                // Store URLs open in the web view as given, with no /special/ or /c/ routing of
                // the kind toAppActivity applies.
                PageJumpUtils.toWeb(webViewInfo)
            }
        }
    }

    /**
     * 代金券 点击 跳转 针对App活动页处理
     */
    fun onVoucherNavigator(activity: FragmentActivity, voucherMineBean: VoucherMineBean, trafficSourceTrackBean: TrafficSourceTrackBean) {
        // Branches are checked in order: limitType 3 wins whatever the ownerType; then ownerType
        // 2; then the category case; anything left goes to the main screen at position 0.
        if (voucherMineBean.limitType == 3) {
            //跳商品
            IntentController.toVoucherGoodsListActivity(activity, fromType = 1, id = voucherMineBean.genId, trafficSourceTrackBean = trafficSourceTrackBean)
        } else {
            // This path passes null tracking to the store page, so the trafficSourceTrackBean
            // argument is dropped here.
            if (voucherMineBean.ownerType == 2) {
                //跳店铺
                PageJumpUtils.toStore(storeId = voucherMineBean.storeId, trafficSourceTrackBean = null)
            } else {
                // Both conditions and a non-empty category list are needed, so the non-null
                // assertions below depend on this check. Example: ownerType 1, limitType 2,
                // categoryIds [12, 34] gives classifyId ["12", "34"].
                if (voucherMineBean.ownerType == 1 && voucherMineBean.limitType == 2 &&
                    !voucherMineBean.limiter?.categoryIds.isNullOrEmpty()
                ) {
                    //跳分类商品
                    val list = voucherMineBean.limiter!!.categoryIds!!.map { it.toString() }
                    GoodsListActivity.startGoodsListActivity(activity, classifyId = list, trafficSourceTrackBean = trafficSourceTrackBean)
                } else {
                    //跳首页
                    toMainActivity(activity, 0)
                }
            }
        }
    }

    /**
     * Starts MainV3Activity with the index in the "position" extra; how that screen reads it is
     * defined there.
     */
    private fun toMainActivity(activity: FragmentActivity, index: Int) {
        val intent = Intent(activity, MainV3Activity::class.java)
        intent.putExtra("position", index)
        activity.startActivity(intent)
    }

    /**
     * Opens customer service as an in-app web page with no share action and a fixed title.
     */
    fun toCustomService() {
        val url = HttpConstant.getSaleSmartlyUrl()
        PageJumpUtils.toWeb(WebViewInfo(url = url, title = "Customer Service", hasShare = false))
    }

    fun toKForcePage(activity: FragmentActivity) {
        // The token is Base64 of the user id followed by the current time in whole seconds for the
        // user's time zone. Example: user id 42 and a time of 5000 ms join to "425" before
        // encoding.
        val token = EncryptionUtils.encryptionByBase64(UserManager.getUserId().toString() + (TimeUtil.getCurrentTime(UserManager.getTimeZone()) / 1000).toString())
        val kForceProfileStatus = MMKVManager.getInt("kforce_profile_status")
        // Only stored status 1 or 3 opens the web application page with the token appended to its
        // URL; every other stored value opens the native KForce screen.
        if (kForceProfileStatus == 1 || kForceProfileStatus == 3) {
            val url = HttpConstant.getKForceApplicationUrl() + token
            PageJumpUtils.toWeb(WebViewInfo(url = url, title = "KForce", hasShare = true, hasToolbar = true))
        } else {
            KForceMainActivity.startActivity(activity)
        }
    }

    // 跳转app活动页
    fun toAppActivity(activity: FragmentActivity?, type: Int, value: String?, name: String? = null, trafficSourceTrackBean: TrafficSourceTrackBean) {
        // Returns silently for a null activity, a type of zero or less, or a null or empty value,
        // so every branch below can treat value as non-empty.
        if (activity == null || type <= 0 || value.isNullOrEmpty()) return
        when (type) {
            REVIEW_DETAILS_PAGE ->
                CommentDetailsKtActivity.startActivity(activity, value, trafficSourceTrackBean = trafficSourceTrackBean)
            EVENT_VENUE_PAGE ->
                EventVenueActivity.start(activity, value, sourceTrack = trafficSourceTrackBean.copy(sourcePage = value))

            WEB_URL_TYPE -> {
                if (value.contains("/special/")) {
                    try {
                        val url = URL(value)
                        val path = url.path
                        val last = path.split("/").last()
                        if (last.isNotEmpty()) {
                            EventVenueActivity.start(activity, last, sourceTrack = trafficSourceTrackBean.copy(sourcePage = "specialPage_$last"))
                        } else {
                            PageJumpUtils.toWeb(WebViewInfo(url = value, trafficSourceTrackBean = trafficSourceTrackBean))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        PageJumpUtils.toWeb(WebViewInfo(url = value, trafficSourceTrackBean = trafficSourceTrackBean))
                    }
                }else if (value.contains("/c/")) {
                    try {
                        val url = URL(value)
                        val path = url.path
                        val last = path.split("/").last()
                        // CmsActivity receives the whole URL path, e.g. "/c/summer", not just its
                        // last segment; the query string is not part of url.path.
                        CmsActivity.start(activity, path, trafficSourceTrackBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        PageJumpUtils.toWeb(WebViewInfo(url = value, trafficSourceTrackBean = trafficSourceTrackBean))
                    }
                } else if (value.contains(NEW_USER_URL)) {
                    // New-user links go through LoadingActivity with type "new_user" and the full
                    // URL as value.
                    LoadingActivity.start(activity, type = "new_user", value = value, trafficSourceTrackBean = trafficSourceTrackBean)
                } else {
                    PageJumpUtils.toWeb(WebViewInfo(url = value, trafficSourceTrackBean = trafficSourceTrackBean))
                }
            }

            APP_ACTIVITY_TYPE ->
                toOtherActivity(activity, value, trafficSourceTrackBean)

            STORE_TYPE -> {
                // Non-numeric ids are dropped silently here and in the goods, SKU and order
                // branches, with no toast.
                if (value.isNumber()) {
                    PageJumpUtils.toStore(storeId = value.toLong(), trafficSourceTrackBean = trafficSourceTrackBean.copy(sourcePage = "store_${value}"))
                }
            }

            GOODS_DETAILS_TYPE -> {
                if (value.isNumber()) {
                    // Same sourcePage rule as the CMS product branch: "productDetails" only when
                    // no inside source value is set yet.
                    GoodsDetailNewActivity.startGoodsDetailsActivity(activity, listingId = value.toLong(), trafficSourceTrackBean = trafficSourceTrackBean.copy(
                            sourcePage = if (trafficSourceTrackBean.insideLatestTrafficSourceValue.isNullOrEmpty()) "productDetails" else null
                    ))
                }
            }

            ORDER_DETAILS_TYPE -> {
                if (value.isNumber()) {
                    // The status passed with every order is the fixed value 3.
                    PageJumpUtils.toOrderDetails(orderId = value.toLong(), status = 3)
                }
            }

            AFTER_SALE_DETAILS_TYPE -> {
                // The value is appended without a numeric check. Example: "77" gives the
                // after-sale base URL followed by "77/detail".
                val url = HttpConstant.getAfterSaleWebUrl() + "$value/detail"
                PageJumpUtils.toWeb(WebViewInfo(url, hasToolbar = true))
            }

            GOODS_DETAILS_SKU_TYPE -> {
                if (value.isNumber()) {
                    GoodsDetailNewActivity.startGoodsDetailsActivity(activity, skuId = value.toLong(), trafficSourceTrackBean = trafficSourceTrackBean.copy(
                            sourcePage = if (trafficSourceTrackBean.insideLatestTrafficSourceValue.isNullOrEmpty()) "productDetails" else null)
                    )
                }
            }

            SEARCH_KEYWORDS_TYPE ->
                GoodsListActivity.startKeywordsGoodsListActivity(activity, value, null, null, trafficSourceTrackBean.copy(sourcePage = "search_$value"))

            //搜索店铺的分类商品
            SEARCH_CATEGORY_TYPE ->
                GoodsListActivity.startFrontAllCategoryGoodsListActivity(activity, catId = value, catName = name ?: "", trafficSourceTrackBean = trafficSourceTrackBean.copy(sourcePage = "category_$value"))

            //本地sdk跳搜索的品牌商品列表
            SEARCH_BRAND_TYPE ->
                GoodsListActivity.startGoodsListActivity(activity, brandId = value, brandName = name, trafficSourceTrackBean = trafficSourceTrackBean.copy(sourcePage = "brand_$value"))

            //店铺分类商品 需要后台的分类id
            SEARCH_BACKEND_CATEGORY_TYPE -> {
                var list = ArrayList<String>()
                // A comma-separated value becomes several backend category ids. Example: "12,34"
                // gives ["12", "34"] while "12" gives ["12"]; sourcePage keeps the raw value,
                // "category_12,34".
                if (value.isNotEmpty() && value.contains(",")) {
                    list = value.split(",") as ArrayList<String>
                } else {
                    list.add(value)
                }
                GoodsListActivity.startGoodsListActivity(activity, classifyId = list, classifyName = name,trafficSourceTrackBean = trafficSourceTrackBean.copy(sourcePage = "category_$value"))
            }

            STATION_MESSAGE_TYPE -> {
                // Opens only for a user who does not need to log in and a value that isInt
                // accepts, which becomes the message type.
                if (!UserManager.needToLogin() && value.isInt()) {
                    val intValue = value.toInt()
                    PageJumpUtils.toStationMessageList(msgType = intValue)
                }
            }
            CUSTOM_TYPE -> {
                try {
                    // Expects "native:<class name>" with an optional query. Example:
                    // "native:com.x.Page?requireLogin=1" splits on ":" into list[1]
                    // "com.x.Page?requireLogin=1", then on "?" into class "com.x.Page". Only
                    // list[1] is used, so any text after a second colon is ignored.
                    if (value.isNotEmpty() && value.contains("native:")) {
                        var list = value.split(":")
                        if (list[1].contains("?")) {
                            var first = list[1].split("?")
                            // With requireLogin=1 in the query and no logged-in user, the login
                            // page opens and the requested class is not started.
                            if (first[1].contains("requireLogin=1")) {
                                // 页面需要登录
                                if (!UserManager.isLogin()) {
                                    PageJumpUtils.toLogin()
                                    return
                                }
                            }
                            val intent = Intent()
                            // The class is started by name within the current package, with no
                            // extras and no tracking bean.
                            intent.setClassName(activity, first[0])
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setClassName(activity, list[1])
                            activity.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {

                }

            }
            else -> {
                // Reached for any positive type with no branch above, including OPERATION, whose
                // value 1001 is not matched.
                ToastUtil.toast("The navigation type is not supported, Please upgrade the APP version")
            }

        }
    }

    fun toSensorFocusActivity(jsonObject: JSONObject) {
        try {
            var value: String?
            var kId: String?
            for (key in jsonObject.keys()) {
                // opt returns the value as stored, and toString turns a number into text, so
                // numeric values are accepted as well as strings.
                value = jsonObject.opt(key)?.toString()
                // Keys and values are visited in the order keys() returns them; the first pair
                // with both non-empty ends the loop, whether or not it leads anywhere.
                if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
                    // Only the key's last character is used as the type, so only single-digit
                    // codes are reachable. Example: key "jump5" with value "123" gives type 5 and
                    // opens goods details for listing 123.
                    kId = key.last().toString()
                    if (kId.isInt() && KtxActivityManger.getCurrentActivity() != null) {
                        // Tracking is fixed to "sensorFocus" and "sensorCustomize" with the value
                        // as the third field; an empty name is passed, so category and brand pages
                        // get blank names.
                        toAppActivity(KtxActivityManger.getCurrentActivity(), kId.toInt(), value, "", TrafficSourceTrackBean("sensorFocus", "sensorCustomize", value))
                        return
                    }
                    return
                }
            }
        } catch (e: Exception) {
            // A JSON error or navigation failure is only printed; the caller gets no result either
            // way.
            e.printStackTrace()
        }

    }

    /**
     * 跳转其他界面
     */
    fun toOtherActivity(activity: FragmentActivity, value: String, trafficSourceTrackBean: TrafficSourceTrackBean? = null) {
        // Keys match exactly and case-sensitively; trafficSourceTrackBean is null when called
        // without it, and only some branches use it.
        when (value) {
            MESSAGE_PAGE -> {
                // Like every page guarded by needToLogin below, nothing opens here when that check
                // returns true.
                if (!UserManager.needToLogin()) {
                    toMainActivity(activity, 2)
                }
            }

            HOME_PAGE -> {
                toMainActivity(activity, 0)
            }

            CART_PAGE -> {
                toMainActivity(activity, 3)
            }

            ALL_CATEGORY_PAGE -> {
                //跳全部分类页
                trafficSourceTrackBean?.insideLatestTrafficSourceValue = "allCategory"
                IntentController.toGoodsCategoryActivity(activity, trafficSourceTrackBean = trafficSourceTrackBean)
            }

            WHAT_NEW_PAGE -> {
                //跳全部最新商品列表
                IntentController.toGoodsNewArrivalListActivity(activity, null)
            }

            FLASH_SALE_PAGE -> {
                //跳闪购商品列表
                trafficSourceTrackBean?.insideLatestTrafficSourceValue = "flashSale"
                IntentController.toFlashSalesListActivity(activity, trafficSourceTrackBean = trafficSourceTrackBean)
            }

            TODAY_DEAL_PAGE -> {
                //跳限时特惠商品列表
                trafficSourceTrackBean?.insideLatestTrafficSourceValue = "todayDeal"
                // With no bean supplied, a default homePage/todaysDeal bean is built so the screen
                // always gets tracking.
                LimitedOfferGoodsListActivity.start(activity, sourceTrackBean = trafficSourceTrackBean
                        ?: TrafficSourceTrackBean("homePage", "todaysDeal", "todayDeal"))
            }

            VOUCHER_CENTER_PAGE -> {
                //跳代金券中心
                IntentController.toVoucherActivity(activity, position = 0)
            }

            WISH_LIST_PAGE -> {
                //跳收藏列表
                IntentController.toWishListActivity(activity)
            }

            AIRTIME_TOP_UP_PAGE -> {
                // 空中充值
                TopUpCenterActivity.start(activity, isData = false)
            }

            DATA_TOP_UP_PAGE -> {
                // 流量充值
                TopUpCenterActivity.start(activity, isData = true)
            }

            ACCOUNT_PAGE -> {
                // tab account
                IntentController.toMainActivity(activity, 4)
            }

            SETTING_PAGE -> {
                IntentController.toSettingActivity(activity)
            }

            PROFILE_PAGE -> {
                if (!UserManager.needToLogin()) {
                    PageJumpUtils.toUserProfiles()
                }
            }

            MY_ADDRESS_PAGE -> {
                if (!UserManager.needToLogin()) {
                    PageJumpUtils.toMyAddressList(false)
                }
            }

            MY_VOUCHER_PAGE -> {
                // tab voucher
                IntentController.toVoucherActivity(activity, position = 1)
            }

            RECENT_VIEW_PAGE -> {
                if (!UserManager.needToLogin()) {
                    // tab recently viewed
                    IntentController.toRecentViewActivity(activity)
                }
            }
            UNPAID_ORDER_LIST_PAGE -> {
                if (!UserManager.needToLogin()) {
                    // The five order-list keys differ only in the index passed, 0 to 4 in
                    // declaration order, all behind the same login check.
                    IntentController.toOrderListActivity(activity, 0)
                }
            }

            TO_BE_SHIPPED_ORDER_LIST_PAGE -> {
                if (!UserManager.needToLogin()) {
                    IntentController.toOrderListActivity(activity, 1)
                }
            }

            SHIPPED_ORDER_PAGE -> {
                if (!UserManager.needToLogin()) {
                    IntentController.toOrderListActivity(activity, 2)
                }
            }

            COMPLETED_ORDER_PAGE -> {
                if (!UserManager.needToLogin()) {
                    IntentController.toOrderListActivity(activity, 3)
                }
            }

            CANCELLED_ORDER_PAGE -> {
                if (!UserManager.needToLogin()) {
                    IntentController.toOrderListActivity(activity, 4)
                }
            }

            MY_REVIEWS_PAGE -> {
                if (!UserManager.needToLogin()) {
                    IntentController.toMyCommentListActivity(activity)
                }
            }

            COINS_PAGE -> {
                if (!UserManager.needToLogin()) {
                    // tab coins
                    IntentController.toMineRewardsActivity(activity)
                }
            }

            FOLLOW_STORE_PAGE -> {
                if (!UserManager.needToLogin()) {
                    // tab followed stores
                    IntentController.toStoreFollowListActivity(activity)
                }
            }

            NAME_EDITING -> {
                if (!UserManager.needToLogin()) {
                    // Each editing key passes its own field code and current value: 1 with the
                    // nickname, 2 with the bio, 3 with the gender text, 4 with the birthday. A
                    // missing profile passes null.
                    PageJumpUtils.toEditProfiles(activity, 1, UserManager.getUserInfo().profile?.nickname)
                }
            }

            BIO_EDITING -> {
                if (!UserManager.needToLogin()) {
                    PageJumpUtils.toEditProfiles(activity, 2, UserManager.getUserInfo().profile?.bio)
                }
            }

            BIRTHDAY_EDITING -> {
                if (!UserManager.needToLogin()) {
                    // The birthday is formatted as yyyy-MM-dd in the country's time zone, falling
                    // back to Africa/Nairobi when country info or its zone is null.
                    PageJumpUtils.toEditProfiles(activity, 4, TimeUtil.getTimeForTimeZone(UserManager.getUserInfo().profile?.birthday, "yyyy-MM-dd",
                            UserManager.getCountryInfo()?.timeZone ?: "Africa/Nairobi"))
                }
            }

            GENDER_EDITING -> {
                if (!UserManager.needToLogin()) {
                    // A null profile or gender is passed as 0 to getGenderText.
                    PageJumpUtils.toEditProfiles(activity, 3, UserManager.getGenderText(UserManager.getUserInfo().profile?.gender
                            ?: 0))
                }
            }

            PHONE_BINDING -> {
                if (!UserManager.needToLogin()) {
                    // The bound phone, WhatsApp number or email is passed to its verify screen and
                    // may be null when the profile or field is absent.
                    val phone = UserManager.getUserInfo().profile?.phone
                    UserVerifyPhoneActivity.startActivity(activity, phone)
                }
            }
            WHATS_APP_BINDING -> {
                if (!UserManager.needToLogin()) {
                    val phone = UserManager.getUserInfo().profile?.whatsAppPhone
                    UserVerifyWhatsAppActivity.startActivity(activity, phone)
                }
            }
            EMAIL_BINDING -> {
                if (!UserManager.needToLogin()) {
                    val email = UserManager.getUserInfo().profile?.email
                    UserVerifyEmailActivity.startActivity(activity, email)
                }
            }
            MY_AFTER_SALES_PAGE -> {
                if (!UserManager.needToLogin()) {
                    // The base after-sale URL opens the list, while AFTER_SALE_DETAILS_TYPE
                    // appends an id and "/detail" to the same base.
                    val url = HttpConstant.getAfterSaleWebUrl()
                    val webViewInfo = WebViewInfo(url = url, title = "Return/Refund", hasToolbar = true)
                    PageJumpUtils.toWeb(webViewInfo)
                }
            }

            FAQ_PAGE -> {
                // The FAQ page has no login check, unlike the account pages around it.
                val url = HttpConstant.getFaqWebUrl()
                val webViewInfo = WebViewInfo(url = url, title = "FAQ", hasToolbar = true)
                PageJumpUtils.toWeb(webViewInfo)
            }

            K_FORCE_PAGE -> {
                // Handled by toKForcePage, which decides between web and native by the stored
                // profile status.
                toKForcePage(activity)
            }

            CUSTOMER_SERVICE_PAGE -> {
                toCustomService()
            }

            ADD_NEW_ADDRESS -> {
                if (!UserManager.needToLogin()) {
                    //新增地址
                    AddressAddEditActivity.startAddressSelectActivityForResult(activity, null, 0)
                }
            }
            EMAIL_SUBSCRIPTIONS -> {
                // Opens with no login check and no tracking data.
                PageJumpUtils.toEmailSetting()
            }
            else ->
                ToastUtil.toast("The navigation type is not supported, Please upgrade the APP version")
        }
    }
}
