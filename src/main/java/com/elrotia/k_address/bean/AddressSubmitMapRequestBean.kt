package com.elrotia.k_address.bean

import java.io.Serializable

/**
 * 文件描述：提交地址
 */
data class AddressSubmitMapRequestBean(
    var addressId: Long = 0,
    var phone: String? = null,
    var areaId: String? = null,
    var doorAddress: String? = null, // 详细地址
    var familyName: String? = null,  // 姓
    var givenName: String? = null,// 名
    var pickupStationId:Long = 0,//自提点ID
    var pickupStationAddress:String? = null,//自提点地址
    var defaultAddress:Boolean = false,//是否设为默认地址
    var isSupportToDoor:Boolean = false,
    var isSupportCod:Boolean = false,
    var isSupportPickup:Boolean = false,
    var currentIsPickup:Boolean = false //标记当前是到店取还是送上门
):Serializable
