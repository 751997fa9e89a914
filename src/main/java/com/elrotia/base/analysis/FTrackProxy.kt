/*
 * Forwards every tracking call unchanged to the wrapped IFTrackApi, so callers keep one fixed
 * object while the real tracker is chosen at construction.
 */
package com.elrotia.base.analysis

import android.app.Activity
import android.content.Context

/**
 * The tracker is fixed for the proxy's lifetime, and no method adds logic, catches errors or
 * checks arguments.
 */
class FTrackProxy(private val tracker: IFTrackApi) : IFTrackApi {
    override fun addCart(ac: Activity, goodsId: String, amount: Double) {
        tracker.addCart(ac, goodsId, amount)
    }

    override fun init(context: Context, url: String, regionCode: String?, debuggable: Boolean) {
        tracker.init(context, url, regionCode, debuggable)
    }

    override fun orderConfirmBuy(ac: Activity, goodsId: String, amount: Double, num: Int) {
        tracker.orderConfirmBuy(ac, goodsId, amount, num)
    }

    override fun orderNow(ac: Activity, goodsId: String, amount: Double, num: Int) {
        tracker.orderNow(ac, goodsId, amount, num)
    }

    override fun visitGoodsDetail(ac: Activity, goodsId: String, price: Double) {
        tracker.visitGoodsDetail(ac, goodsId, price)
    }
}
