package net.elrotia.shop.part.coins.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson maps the key is_earned. params stays a raw JSON string whose shape depends on type.
 */
data class CheckInReward(val days: Int, @SerializedName("is_earned") val isEarned: Boolean, val params: String, val type: Int): Serializable
// params: String
// no. 1 coins, no. 2 free shipping voucher, no. 3 credit voucher  json.parse(params)
// {"amount":200}                   --- coins
// {"spend": 0, "reward": 200}      --- credit voucher
