/*
 * Reports shop events to the Facebook app-events SDK. Each tracking method builds a product Bundle
 * with buildParams, adds count fields where needed, and logs through a new AppEventsLogger for the
 * given Activity. Errors are printed and swallowed rather than reaching the caller, and init does
 * nothing, so no setup order is needed.
 */
package com.elrotia.base.analysis

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.util.Currency

/**
 * currency is a currency code string placed in every event's params. The class is open, so
 * subclasses can reuse the protected helpers.
 */
open class FacebookTrack(val currency: String?) : IFTrackApi {
    protected fun buildParams(goodsId: String, isProductList: Boolean): Bundle {
        val params = Bundle()
        // Every caller in this class passes false, so the content type is always product.
        params.putString("fb_content_type", if (isProductList) "product_group" else "product")
        params.putString("fb_content_id", goodsId)
        params.putString("fb_currency", currency)
        Logger.t("FacebookTrack").i("currency:$currency")
        return params
    }

    protected fun getLogger(ac: Activity): AppEventsLogger {
        return AppEventsLogger.newLogger(ac)
    }

    override fun init(context: Context, url: String, regionCode: String?, debuggable: Boolean) {
    }

    override fun addCart(ac: Activity, goodsId: String, price: Double) {
        try {
            getLogger(ac).logEvent("fb_mobile_add_to_cart", price, buildParams(goodsId, false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun orderConfirmBuy(ac: Activity, goodsId: String, price: Double, num: Int) {
        try {
            val params = buildParams(goodsId, false)
            params.putInt("fb_num_items", num)
            // Currency.getInstance throws on a null or unknown code, and the catch below then
            // drops the purchase event.
            getLogger(ac).logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun orderNow(ac: Activity, goodsId: String, price: Double, num: Int) {
        try {
            val params = buildParams(goodsId, false)
            params.putInt("fb_num_items", num)
            params.putInt("fb_payment_info_available", 1)
            getLogger(ac).logEvent("fb_mobile_initiated_checkout", price, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun visitGoodsDetail(ac: Activity, goodsId: String, price: Double) {
        try {
            getLogger(ac).logEvent("fb_mobile_content_view", price, buildParams(goodsId, false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
