package net.elrotia.shop.part.coins.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 获取Checkin签到记录
 * effective_days： 连续打卡天数
 * rewards： 本周奖励领取情况
 * today： 今天是否已签到
 * checkin_type： 1 正常  2过期
 * */
data class CoinsCheckInNetBean(
    @SerializedName("checkin_type")val checkInType: Int,
    @SerializedName("effective_days")val effectiveDays: Int,
    var rewards: MutableList<CheckInReward>? = null,
    val today: Boolean,
    @SerializedName("is_subscribed")val isSubscribed: Boolean
):Serializable
