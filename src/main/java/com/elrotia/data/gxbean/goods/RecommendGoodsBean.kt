/*
 * Wraps a recommended goods list that Gson fills from whichever of three JSON keys the response
 * uses.
 */
package com.elrotia.data.gxbean.goods

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RecommendGoodsBean(
    @SerializedName(value = "listings", alternate = ["data", "recommendations"])
    var listings: List<GoodsInfo>? = null
) : Serializable
