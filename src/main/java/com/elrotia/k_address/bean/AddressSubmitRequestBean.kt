package com.elrotia.k_address.bean

import com.elrotia.base.mvvm.callback.databind.BooleanObservableField
import com.elrotia.base.mvvm.callback.databind.LongObservableField
import com.elrotia.base.mvvm.callback.databind.StringObservableField
import com.elrotia.base.mvvm.callback.livedata.StringLiveData

/** 提交地址的请求数据 */
data class AddressSubmitRequestBean(
        /**地址id*/
        var addressId: LongObservableField = LongObservableField(0),
        /**电话*/
        var phone: StringObservableField = StringObservableField(""),
        /**地区id*/
        var areaId: LongObservableField = LongObservableField(0),
        /**详细收货地址*/
        var doorAddress: StringObservableField = StringObservableField(""),
        var familyName: StringObservableField = StringObservableField(""),
        var givenName: StringObservableField = StringObservableField(""),
        /**自提点id*/
        var pickupStationId: LongObservableField = LongObservableField(0),
        var pickupStationAddress: StringLiveData = StringLiveData(),
        /**是否默认地址*/
        var defaultAddress: BooleanObservableField = BooleanObservableField(false),
        /**是否支持送货到家*/
        var isSupportToDoor: BooleanObservableField = BooleanObservableField(false),
        /**是否支持cod支付*/
        var isSupportCod: Boolean = false,
        /**是否支持自提*/
        var isSupportPickup: BooleanObservableField = BooleanObservableField(false),
        /**当前地址类型是否是自提*/
        var currentIsPickup: BooleanObservableField = BooleanObservableField(false)
)
