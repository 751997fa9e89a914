package com.elrotia.data.gxbean.goods

import java.io.Serializable

/*
 *************************************************
 *
 * 赠品
 *
 *************************************************
 */
data class DetailsGiftBean(val giftActivities: List<GiftActivityBean>? = null) : Serializable
