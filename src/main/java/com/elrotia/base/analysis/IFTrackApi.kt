/*
 * Declares the shop events every tracker reports, each taking the current Activity and a goods id,
 * with init inherited from ITrack.
 */
package com.elrotia.base.analysis

import android.app.Activity

interface IFTrackApi : ITrack {
    fun addCart(ac: Activity, goodsId: String, amount: Double)

    fun orderConfirmBuy(ac: Activity, goodsId: String, amount: Double, num: Int)

    fun orderNow(ac: Activity, goodsId: String, amount: Double, num: Int)

    fun visitGoodsDetail(ac: Activity, goodsId: String, price: Double)
}
