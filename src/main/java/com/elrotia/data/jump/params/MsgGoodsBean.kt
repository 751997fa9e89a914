/*
 * Holds one product's id, name, picture, unit, integer price and two traffic-source strings as an
 * immutable Serializable value where every property has a default.
 */
package com.elrotia.data.jump.params

import java.io.Serializable

data class MsgGoodsBean(val goodsId: Long = 0,
                        val goodsName: String? = null,
                        val goodsPic: String? = null,
                        val goodsUnit: String? = null,
                        val goodsPrice: Int = 0,
                        val internalLatestTrafficSourceType: String? = null,
                        val insideLatestTrafficSourceValue: String? = null): Serializable
