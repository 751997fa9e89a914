/*
 * Builds and starts Android Intents for the shop's screens from one stateless singleton. Most
 * methods take a nullable host Activity or Context, and many return early when it is null. The
 * get...Intent builders hold the target class and extras, and the matching to... methods start
 * those Intents, so both paths carry the same keys. toAndroidActivity and toDeepLinkActivity turn
 * a JSON action or a deep-link Uri into one of these jumps. Several branches start from
 * KtxActivityManger's current Activity rather than the one passed in, and login-gated branches ask
 * UserManager.needToLogin before opening anything.
 */
package net.elrotia.shop.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.gx.k_user.ui.UserSecuritySettingActivity
import com.gx.k_user.ui.UserVerifyPhoneActivity
import com.elrotia.data.ext.lifecycle.KtxActivityManger
import com.elrotia.data.gxbean.details.DetailsGoodsInfoIntentParamsBean
import com.elrotia.data.jump.PageJumpUtils
import com.elrotia.data.manager.UserManager
import com.elrotia.data.track.TrafficSourceTrackBean
import com.elrotia.k_address.activitys.AddressListActivity
import com.elrotia.widgets.ToastUtil
import com.orhanobut.logger.Logger

import net.elrotia.shop.bean.BannerIntentActivityBean
import net.elrotia.shop.bean.NativePayResult
import net.elrotia.shop.manager.NavigateManager
import net.elrotia.shop.part.category.CategoryAllActivity
import net.elrotia.shop.part.coins.ui.CoinsCenterActivity
import net.elrotia.shop.part.coins.ui.CoinsRewardsListActivity
import net.elrotia.shop.part.comment.activity.MyCommentListActivity
import net.elrotia.shop.part.goods.activity.GoodsListActivity
import net.elrotia.shop.part.goods.activity.VoucherEligibleGoodsListActivity
import net.elrotia.shop.part.goodsdetails.GoodsDetailNewActivity
import net.elrotia.shop.part.main.activity.MainV3Activity
import net.elrotia.shop.part.main.activity.SwitchCountryActivity
import net.elrotia.shop.part.main.bean.ChannelsItemInfo
import net.elrotia.shop.part.mine.activity.FollowedStoreListActivity
import net.elrotia.shop.part.mine.activity.RecentViewedActivity
import net.elrotia.shop.part.mine.activity.WishListActivity
import net.elrotia.shop.part.order.activity.OrderListV2Activity
import net.elrotia.shop.part.order.activity.PlaceOrderActivity
import net.elrotia.shop.part.order.activity.ShoppingCartV2Activity
import net.elrotia.shop.part.order.bean.net.PlaceOrderPreNetBean
import net.elrotia.shop.part.pay.activity.MpesaPayBillActivity
import net.elrotia.shop.part.pay.activity.PayResultActivity

/**
 * Holds no fields, so each jump depends only on its arguments and on the Activity stack that
 * KtxActivityManger reports.
 */
object IntentController {
    /**
     * 需要传递参数sale_order_id
     */
    @JvmOverloads
    fun toPayResultJump(act: Activity?, billId: Long, payAmount: Double, timeLeftHour:Long, isCod: Boolean, saleOrderId: Long) {
        // The extra keys set here are the ones PayResultActivity reads, so renaming a key on only
        // one side loses the value; "timeLeft" carries the value of timeLeftHour.
        val intent = Intent(act, PayResultActivity::class.java)
        intent.putExtra("bill_id", billId)
        intent.putExtra("pay_amount", payAmount)
        intent.putExtra("timeLeft", timeLeftHour)
        intent.putExtra("is_cod", isCod)//是否是cod支付
        intent.putExtra("sale_order_id", saleOrderId)
        // When act is null the Intent is built but never started.
        act?.startActivity(intent)
    }
    /**
     * 跳转[net.elrotia.shop.part.main.activity.MainV3Activity]
     */
    fun toOpenMainActivity(activity: FragmentActivity?) {
        if (activity == null) return
        // The check lets an existing main page be reused instead of stacking a second instance on
        // top of the caller.
        if (KtxActivityManger.isOpenActivity(MainV3Activity::class.java)) {// 判断本地是否有Main页，有则返回
            KtxActivityManger.returnToActivity(MainV3Activity::class.java)// MainActivity保证只有一个
        } else {// 没有则开启Main页
            // This path also finishes the passed activity.
            toMainActivity(activity)
        }
    }

    fun toMainActivity(splashActivity: FragmentActivity?) {
        if (splashActivity == null) return
        splashActivity.startActivity(Intent(splashActivity, MainV3Activity::class.java))
        // Finishing the caller after the start removes it from the back stack, so Back from the
        // main page does not return to it.
        splashActivity.finish()
    }
    fun toMainActivity(splashActivity: FragmentActivity?, position: Int) {
        if (splashActivity == null) return
        val intent = Intent(splashActivity, MainV3Activity::class.java)
        intent.putExtra("position", position)
        splashActivity.startActivity(intent)
        // The caller is finished unless it is already a MainV3Activity, so the main page can send
        // itself a new "position" without closing itself.
        if (splashActivity !is MainV3Activity) splashActivity.finish()
    }
    /**
     * 跳转[net.elrotia.shop.part.main.activity.MainV3Activity]
     */
    @JvmStatic
    fun returnToMainActivity() {
        KtxActivityManger.returnToActivity(MainV3Activity::class.java)// MainActivity保证只有一个
    }


    fun toSettingActivity(activity: FragmentActivity?) {
        if (activity == null) return
        val intent = Intent(activity, net.elrotia.shop.part.mine.activity.SettingsActivity::class.java)
        activity.startActivity(intent)
    }

    fun toVoucherActivity(activity: FragmentActivity?, position: Int) {
        val intent = getVoucherActivityIntent(activity, position)
        activity?.startActivity(intent)
    }

    /**
     * toAndroidActivity passes position 0 for "voucherCenter" and 1 for "myVoucher".
     */
    fun getVoucherActivityIntent(activity: Context?, position: Int): Intent {
        var intent = Intent(activity, net.elrotia.shop.part.voucher.ui.VoucherListActivity::class.java)
        intent.putExtra("position", position)
        return intent
    }

    /**
     * 跳转地址管理页
     */
    @JvmStatic
    fun toShoppingAddressListActivity(appCompatActivity: FragmentActivity?, isItemClick: Boolean) {
        appCompatActivity?.startActivity(getAddressListActivityIntent(appCompatActivity, isItemClick))
    }

    /**
     * 跳转地址管理页
     */
    fun getAddressListActivityIntent(appCompatActivity: Context?, isItemClick: Boolean): Intent? {
        // Unlike getWishListActivityIntent, this builder returns null for a null context instead
        // of building an Intent.
        var intent = if (appCompatActivity != null) Intent(appCompatActivity, AddressListActivity::class.java) else null
        // toAndroidActivity sets this to true for the "addressList" action and to false for
        // "manageAddress".
        intent?.putExtra("is_item_select", isItemClick)
        return intent
    }

    /**
     * 跳转购物车
     */
    @JvmStatic
    fun toShoppingCartActivity(appCompatActivity: FragmentActivity?) {
        appCompatActivity?.startActivity(Intent(appCompatActivity, ShoppingCartV2Activity::class.java))
    }

    /**
     * 跳转订单列表页
     */
    fun toOrderListActivity(appCompatActivity: FragmentActivity?, position: Int) {
        appCompatActivity?.startActivity(getOrderListActivityIntent(appCompatActivity,position))
    }

    /**
     * 跳转订单列表页
     */
    fun getOrderListActivityIntent(appCompatActivity: Context?,position:Int ): Intent? {
        // Returns null for a null context, the same way as getAddressListActivityIntent; the
        // position extra is only set on a non-null Intent.
        var intent =  if (appCompatActivity != null) Intent(appCompatActivity, OrderListV2Activity::class.java) else null
        intent?.putExtra("position", position)
        return intent
    }

    /**
     * 跳转收藏列表页
     */
    fun toWishListActivity(appCompatActivity: FragmentActivity?) {
        appCompatActivity?.startActivity(getWishListActivityIntent(appCompatActivity))
    }

    fun getWishListActivityIntent(appCompatActivity: Context?) = Intent(appCompatActivity, WishListActivity::class.java)

    /**
     * native 跳转商品分类页
     */
    fun toGoodsCategoryActivity(activity: FragmentActivity?, trafficSourceTrackBean: TrafficSourceTrackBean?) {
        if (activity == null) return
        val intent = Intent(activity, CategoryAllActivity::class.java)
        intent.putExtra("trafficSourceTrackBean", trafficSourceTrackBean)
        activity.startActivity(intent)
    }

    fun toMineRewardsActivity(activity: FragmentActivity?) {
        activity?.startActivity(getMineRewardsActivityIntent(activity))
    }

    fun getMineRewardsActivityIntent(activity: Context?) =Intent(activity,CoinsCenterActivity::class.java)
    fun getMineBalanceLogActivityIntent(activity: Context?) =Intent(activity,CoinsRewardsListActivity::class.java)
    /**
     * mine balance log list
     */
    fun toMineBalanceLogActivity(activity: FragmentActivity?) {
        activity?.startActivity(getMineBalanceLogActivityIntent(activity))
    }

    /**
     * switch another country page
     */
    fun toSwitchCountryActivity(appCompatActivity: FragmentActivity?) {
        appCompatActivity?.startActivity(Intent(appCompatActivity, SwitchCountryActivity::class.java))
    }

    fun toStoreFollowListActivity(activity: FragmentActivity?) {
        val intent = Intent(activity, FollowedStoreListActivity::class.java)
        activity?.startActivity(intent)
    }
    /**
     * 品牌列表
     */
    fun toMoreBrandActivity(activity: FragmentActivity?) {
        val intent = Intent(activity, net.elrotia.shop.part.main.activity.BrandsActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * 打开pay page
     */
    fun toMPesaPayBillActivity(act: Activity?,nativePayResult:NativePayResult?,lefttime:Long,isTopUpPay:Boolean?) {
        val intent = Intent(act, MpesaPayBillActivity::class.java)
        intent.putExtra("nativePayResult", nativePayResult)
        // This page reads "timeleft" in lowercase, unlike the "timeLeft" key of the pay result
        // page, so each key must match its own receiver.
        intent.putExtra("timeleft", lefttime)
        // Because isTopUpPay is a nullable Boolean, Kotlin resolves this to the Serializable
        // overload, so the receiver may find a null value here.
        intent.putExtra("isTopUpPay", isTopUpPay)
        act?.startActivity(intent)
    }

    //deepLink
    fun toDeepLinkActivity(data: Uri) {
        // Only the pageType query parameter is read; any other parameters in the Uri are ignored.
        val pageType = data.getQueryParameter("pageType")
        // A missing or empty pageType is logged and nothing opens.
        if (TextUtils.isEmpty(pageType)) {
            Logger.d("params err")
            return
        }
        // Both recognised values open app page 4 on the current Activity and differ only in the
        // order tab name; any other pageType does nothing.
        if (pageType == "payFail") {
            NavigateManager.toAppActivity(KtxActivityManger.getCurrentActivity(), 4,
                    "unpaidOrders", "", TrafficSourceTrackBean("default", "", ""))
        } else if (pageType == "paySuccess") {
            NavigateManager.toAppActivity(KtxActivityManger.getCurrentActivity(), 4,
                    "toBeShippedOrders", "", TrafficSourceTrackBean("default", "", ""))
        }
    }

    /**
     * 去到账户安全页面
     */
    fun toAccountSafeSettingActivity(activity: FragmentActivity?) {
        val intent = Intent(activity, UserSecuritySettingActivity::class.java)
        activity?.startActivity(intent)
    }

    /**
     * deep link or intent action jump.
     */
    fun toAndroidActivity(value: String?, activity: FragmentActivity?, isDefaultToMain: Boolean, trafficSourceType: String) {
        if (activity == null) return
        // The string is parsed into an action name plus a params list whose items destructure into
        // key and value.
        val intentBean = JSON.parseObject(value, BannerIntentActivityBean::class.java)
        val data = intentBean.params
        // Only the source type is known at this point, so the other two tracking fields are null.
        val trafficSourceTrackBean = TrafficSourceTrackBean(trafficSourceType, null, null)

        // Every matched branch returns, including gated branches whose login check fails, so only
        // an unmatched action reaches the main-page fallback below.
        when (intentBean.action) {
            "storeDetails" -> {
                // The store id is the first param's value whatever its key, and it is parsed with
                // toLong.
                PageJumpUtils.toStore(data!![0].value!!.toLong(), trafficSourceTrackBean)
                return
            }
            "addressList" -> {
                // The current foreground Activity is used here instead of the activity argument.
                toShoppingAddressListActivity(KtxActivityManger.getCurrentActivity()!!, true)
                return
            }
            "flashList" -> {
                toFlashSalesListActivity(KtxActivityManger.getCurrentActivity()!!,trafficSourceTrackBean)
                return
            }

            "flashSaleDetails" -> {// .flash skuId listingId activityId
                var skuId = ""
                var listingId = ""
                var activityId = ""
                // Params are matched by key, so their order does not matter; a repeated key keeps
                // its last value, and a missing key stays "".
                data!!.forEach {
                    val (key, value) = it
                    if (key == "skuId") skuId = value ?: ""
                    if (key == "activityId") activityId = value ?: ""
                    if (key == "listingId") listingId = value ?: ""
                }
                // At least one of listingId or skuId must be present; activityId alone opens
                // nothing.
                if (TextUtils.isEmpty(listingId) && TextUtils.isEmpty(skuId)) {
                    return
                }
                val activityInfo = DetailsGoodsInfoIntentParamsBean()
                // Values that are not numbers become 0: listingId "abc" with skuId "12" opens
                // listing 0 with sku 12.
                activityInfo.activityId = activityId.toLongOrNull() ?: 0L
                // This action always sets activity type 1 on the details page.
                activityInfo.activityType = 1
                GoodsDetailNewActivity.startGoodsDetailsActivity(activity, listingId.toLongOrNull() ?: 0L, skuId.toLongOrNull() ?: 0L, trafficSourceTrackBean, activityInfo, false, null)
                return
            }

            "search" -> {
                // The keyword is the first param's value whatever its key; an empty or absent
                // params list gives "".
                val keyword = if (data != null && data.size > 0) data[0].value else ""
                GoodsListActivity.startKeywordsGoodsListActivity(activity, keyword!!, null, null, trafficSourceTrackBean)
                return
            }

            "coins" -> {
                // When needToLogin returns true the rewards page is not opened, and the early
                // return also skips the main-page fallback.
                if (!UserManager.needToLogin(true, false)) toMineRewardsActivity(activity)
                return
            }

            "coinsLog" -> {
                if (!UserManager.needToLogin(true, false)) toMineBalanceLogActivity(activity)
                return
            }
            "voucherCenter" -> {
                // Position 0 on the voucher page, against 1 for "myVoucher".
                toVoucherActivity(KtxActivityManger.getCurrentActivity()!!, 0)
                return
            }
            "myVoucher" -> {
                toVoucherActivity(KtxActivityManger.getCurrentActivity()!!, 1)
                return
            }
            "orderList" -> {
                // The order list always opens at position 0 from this action.
                toOrderListActivity(KtxActivityManger.getCurrentActivity()!!, 0)
                return
            }

            /**
             * need login
             */
            "wishList" -> {
                if (!UserManager.needToLogin(true, false)) toWishListActivity(activity)
                return
            }
            "manageAddress" -> {
                if (!UserManager.needToLogin(true, false)) toShoppingAddressListActivity(activity, false)
                return
            }
            "accountVerify" -> {
                // Starts from the passed activity, while "bindPhone" below starts the same screen
                // from the current foreground Activity.
                if (!UserManager.needToLogin(true, false)) UserVerifyPhoneActivity.startActivity(activity, "")
                return
            }
            "bindPhone" -> {
                if (!UserManager.needToLogin(true, false)) UserVerifyPhoneActivity.startActivity(KtxActivityManger.getCurrentActivity()!!, "")
                return
            }

            "paySuccess" -> {
                var billId = ""
                // Only the "billId" param is read; the bill id is the only real value sent, since
                // the amount, time, COD flag and sale order id are fixed to zero or false.
                data!!.forEach { (key, value) ->
                    if (key == "billId") billId = value ?: ""
                }
                // A missing billId opens nothing; a non-numeric one reaches toLong.
                if (TextUtils.isEmpty(billId)) return
                toPayResultJump(KtxActivityManger.getCurrentActivity()!!, billId.toLong(), 0.0,0, false, 0)
                return
            }
            "payFail" -> {
                var billId = ""
                data!!.forEach { (key, value) ->
                    if (key == "billId") billId = value ?: ""
                    if (key == "failReason") {
                    }
                }
                if (TextUtils.isEmpty(billId)) return
                // Sends the same extras as the "paySuccess" branch, so the result page gets
                // identical data from both actions.
                toPayResultJump(KtxActivityManger.getCurrentActivity()!!, billId.toLong(), 0.0,0, false, 0)
                return
            }
        }
        // unknown action falls back to the main page
        if (isDefaultToMain) toMainActivity(activity)
    }   // jump native page end


    /**
     * 跳转订单确认页
     */
    fun toPlaceOrderDetailsActivity(appCompatActivity: FragmentActivity?, orderPreDetailsBean: PlaceOrderPreNetBean?, source: Int) {
        if (appCompatActivity == null) return
        val intent = Intent(appCompatActivity, PlaceOrderActivity::class.java)
        // The pre-order bean and the source int are the only data the order confirmation page gets
        // from this method.
        intent.putExtra("placeOrderData", orderPreDetailsBean)
        intent.putExtra("source", source)
        appCompatActivity.startActivity(intent)
    }

    fun toRecentViewActivity(appCompatActivity: FragmentActivity?) {
        if (appCompatActivity == null)
            return
        val intent = Intent(appCompatActivity, RecentViewedActivity::class.java)
        // The "url" extra is always the fixed value "recent-views".
        intent.putExtra("url", "recent-views")
        appCompatActivity.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun toVoucherGoodsListActivity(context: Context?, fromType:Int, id: Long, trafficSourceTrackBean: TrafficSourceTrackBean?) {
        val intent = Intent(context, VoucherEligibleGoodsListActivity::class.java)
        // Only id and the traffic bean go into the Intent; the page gets no other extras from this
        // method.
        intent.putExtra("id", id)
        intent.putExtra("trafficSourceTrackBean", trafficSourceTrackBean)
        context?.startActivity(intent)
    }

    /**
     * 新品列表页
     */
    @JvmOverloads
    fun toGoodsNewArrivalListActivity(activity: FragmentActivity?, goodsInfo: ChannelsItemInfo?) {
        if (activity == null) return
        // The target page builds its own Intent, so the extra keys are defined there rather than
        // here.
        net.elrotia.shop.part.newarrivals.NewArrivalsListActivity.start(activity, goodsInfo)
    }

    /**
     * 我的评论列表页
     */
    fun toMyCommentListActivity(activity: FragmentActivity?) {
        val intent = Intent(activity, MyCommentListActivity::class.java)
        activity?.startActivity(intent)
    }

    /*
    * 快抢列表页
    * */
    fun getFlashSalesListActivityIntent(activity: Context?) = Intent(activity, net.elrotia.shop.part.flashsales.activity.FlashSaleListActivity::class.java)

    fun toFlashSalesListActivity(activity: Context?, trafficSourceTrackBean: TrafficSourceTrackBean?) {
        val intent = getFlashSalesListActivityIntent(activity)
        // Flash sale pages read tracking data under "trafficSourceIntentKey", not the
        // "trafficSourceTrackBean" key used by the category and voucher goods pages.
        intent.putExtra("trafficSourceIntentKey", trafficSourceTrackBean)
        activity?.startActivity(intent)
    }

    /**
     * fast goods list activity
     */
    @JvmOverloads
    fun toFlashSalesListActivity(activity: Context?, sessionId: Int, skuId: Long, trafficSourceTrackBean: TrafficSourceTrackBean?) {
        val intent = getFlashSalesListActivityIntent(activity)
        intent.putExtra("trafficSourceIntentKey", trafficSourceTrackBean)
        // sessionId is stored as an Int and skuId as a Long; a receiver reading either with the
        // other getter's type gets its default value instead.
        intent.putExtra("sessionId", sessionId)
        intent.putExtra("skuId", skuId)
        activity?.startActivity(intent)
    }

    /**
     * 去到系统浏览器
     */
    fun toStsyemWeb(activity: FragmentActivity?, url: String?) {
        if (activity == null)
            return
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // startActivity throws ActivityNotFoundException when no installed app handles
            // ACTION_VIEW for the Uri; the catch below turns that, or any other exception, into a
            // toast.
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.toast("Open failed: Your phone does not have the related application installed.")
        }
    }
}
